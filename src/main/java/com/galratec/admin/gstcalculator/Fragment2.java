/*
 * A simple-interest calculator screen hosted as a fragment. The user enters a principal and an
 * annual rate, picks a start and an end date from two date pickers, and taps calculate. The click
 * handler checks the four inputs in order and parses both dates as dd/MM/yyyy in UTC. It takes the
 * whole days between them and writes the interest, and the principal plus interest, to two result
 * views with two decimals. The same click starts loading an interstitial ad whose listener shows
 * it as soon as it loads; that ad is the only state kept between calls.
 */
package com.galratec.admin.gstcalculator;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Fragment2 extends Fragment {
    /**
     * The current interstitial: replaced in onCreateView, shown and then destroyed by its own
     * listener in onAdLoaded, and destroyed again in onDestroy if still set.
     */
    private InterstitialAd interstitialAd;

    public Fragment2() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new interstitial is built each time the view is created, after the previous one is
        // released. The last one is released in onDestroy.
        if (interstitialAd != null){
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(getActivity(),"YOUR_PLACEMENT_ID");
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener(){

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("FBAudienceNetwork", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("FBAudienceNetwork", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FBAudienceNetwork", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }
            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FBAudienceNetwork", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();

                // The ad is destroyed straight after show() is called on it, so each load displays
                // at most once.
                interstitialAd.destroy();
            }
            @Override
            public void onAdClicked(Ad ad) {
                Log.d("FBAudienceNetwork", "Interstitial ad clicked!");
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("FBAudienceNetwork", "Interstitial ad impression logged!");
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View root = inflater.inflate(R.layout.fragment_fragment2, container, false);
        final TextView in_date1 = (TextView) root.findViewById(R.id.in_date1);
        final TextView in_date = (TextView) root.findViewById(R.id.in_date);
        final EditText editText = (EditText) root.findViewById(R.id.textView130);
        final EditText editText1 = (EditText) root.findViewById(R.id.editText1);
        final TextView textView9 = (TextView) root.findViewById(R.id.textView9);
        final TextView textView10 = (TextView) root.findViewById(R.id.textView10);

        Button clearText = (Button) root.findViewById(R.id.clearbtn);
        // Resets both inputs, both results and both dates, so the next calculate click starts
        // validation again from the principal.
        clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                editText1.setText("");
                textView9.setText("");
                textView10.setText("");
                in_date.setText("");
                in_date1.setText("");
            }
        });
        final RelativeLayout relativeLayout = root.findViewById(R.id.relativeLayout);
        // Touching the background hides the soft keyboard; returning true consumes the whole touch
        // gesture on this layout.
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager iMM = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                iMM.hideSoftInputFromWindow(relativeLayout.getWindowToken(), 0);
                return true;
            }
        });


        ImageButton imageButton = (ImageButton) root.findViewById(R.id.img_button);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker always opens on today's date, not on any date picked earlier.
                Calendar calendar = Calendar.getInstance();

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dt = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // i, i1 and i2 are year, zero-based month and day, so month index 2 is
                        // written as 3. Single-digit days and months such as "5/3/..." still parse
                        // with the dd/MM/yyyy pattern below.
                        in_date.setText(i2+"/"+(i1+1)+"/"+i);
                    }
                }, year, month, day);
                dt.getDatePicker().setCalendarViewShown(true);
                dt.setTitle("Select date");
                dt.show();

            }
        });
        ImageButton imageButton1 = (ImageButton) root.findViewById(R.id.img_button1);
        imageButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar calendar = Calendar.getInstance();

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Same as the start-date picker, but the result goes to the end-date field.
                DatePickerDialog dt = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

                        in_date1.setText(i2+"/"+(i1+1)+"/"+i);


                    }
                }, year, month, day);
                dt.getDatePicker().setCalendarViewShown(true);
                dt.setTitle("Select date");
                dt.show();

            }
        });
        Button calculator_button = (Button) root.findViewById(R.id.button3);
        calculator_button.setOnClickListener(new View.OnClickListener() {
            // These fields look up the same views as the outer locals and shadow them inside
            // onClick.
            final TextView textView9 = (TextView) root.findViewById(R.id.textView9);
            final EditText editText1 = (EditText) root.findViewById(R.id.editText1);
            final EditText editText = (EditText) root.findViewById(R.id.textView130);
            final TextView textView10 = (TextView) root.findViewById(R.id.textView10);
            @Override
            public void onClick(View v) {
                // Checks run in order (principal, rate, start date, end date). Only the first
                // empty one gets a toast, and nothing is computed until all four are filled.
                if (editText.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity().getApplicationContext(), "Enter Principal Amount", Toast.LENGTH_SHORT).show();
                    InputMethodManager iMM = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    iMM.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } else if (editText1.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity().getApplicationContext(), "Enter Interest %", Toast.LENGTH_SHORT).show();
                    InputMethodManager iMM = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    iMM.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } else if (in_date.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity().getApplicationContext(), "Select Start Date", Toast.LENGTH_SHORT).show();
                    InputMethodManager iMM = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    iMM.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } else if (in_date1.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity().getApplicationContext(), "Select End Date", Toast.LENGTH_SHORT).show();
                    InputMethodManager iMM = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    iMM.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } else {
                    // If the current ad reports it has already loaded, the handler returns here
                    // and leaves the result fields unchanged.
                    if (interstitialAd != null && interstitialAd.isAdLoaded()){
                        return;
                    }
                    // loadAd() is asynchronous; the calculation below runs immediately, without
                    // waiting for the ad.
                    interstitialAd.loadAd(); // ad is shown once it has loaded

                    //Calculate Total Interest
                    InputMethodManager iMM = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    iMM.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    String dte = "dd/MM/yyyy";
                    SimpleDateFormat sdf = new SimpleDateFormat(dte);
                    // Dates are read in UTC, so a change to summer time doesn't make a day short.
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // Stays 0 if either date fails to parse. In that case the interest comes out
                    // as 0.00 and the total equals the principal.
                    float result = 0;
                    String cd = in_date.getText().toString();
                    String cd1 = in_date1.getText().toString();
                    long diff;
                    try {
                        Date date1 = sdf.parse(cd);
                        Date date2 = sdf.parse(cd1);

                        // Negative when the end date is before the start date, which gives
                        // negative interest.
                        diff = date2.getTime() - date1.getTime();
                        // The division is long integer division, so any part-day remainder is
                        // dropped before the value becomes a float. For example, 30 days gives
                        // 2592000000 / 86400000 = 30.
                        result = (diff / (1000 * 60 * 60 * 24));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Double principal;
                    Double rate;
                    try {
                        // Text that is not a number, such as a lone ".", throws
                        // NumberFormatException. The handler then shows a toast and returns
                        // without touching the results.
                        principal = Double.valueOf(editText.getText().toString());
                        rate = Double.valueOf(editText1.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity().getApplicationContext(), "Enter a Valid Number", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Double time = Double.valueOf(result);
                    // Simple interest on a 365-day year: principal × rate / 100 / 365 × days. For
                    // example, principal 1000, rate 12 and 30 days give 120 / 365 × 30 ≈ 9.863.
                    double interest = (((((principal*rate)/100)/365)*time));
                    Double total = principal + interest;
                    // String.format rounds to two decimals with the default locale. So 9.863 shows
                    // as "9.86" and the total 1009.863 as "1009.86", and some locales use a comma
                    // separator.
                    String total_interest = String.format("%.2f", interest);
                    textView9.setText(total_interest);
                    String total_amount = String.format("%.2f", total);
                    textView10.setText(total_amount);

                }
            }
        });

        return root;
    }


    @Override
    public void onDestroy() {
        // Releases the last interstitial before the fragment's own teardown runs.
        if (interstitialAd != null){
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    public interface OnFragmentInteractionListener {
    }

}
