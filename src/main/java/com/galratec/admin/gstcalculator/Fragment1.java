/*
 * Runs a tax calculator screen that either adds a percentage to an entered net amount or strips it
 * out of an entered gross amount, and shows net, tax and gross in three result views. The add and
 * remove buttons write those views, the clear button empties them, and the popup button reads them
 * back to build a dialog that splits the tax into two equal halves and offers copy, share-sheet
 * and single-app sharing of a text summary. The popup button also starts loading an interstitial
 * ad whose listener shows it once loaded. The ad object is the only state kept in a field; it is
 * replaced in onCreateView and released there and in onDestroy.
 */
package com.galratec.admin.gstcalculator;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Scanner;

/**
 * Keeps no calculation state in fields: every result the popup needs is read back from the result
 * views, so those views act as the shared state between the buttons.
 */
public class Fragment1 extends Fragment {

    /**
     * Created on every onCreateView, which first releases the previous one. The last one is
     * released in onDestroy.
     */
    private InterstitialAd interstitialAd;
    boolean squareState;

    public interface OnFragmentInteractionListener {

    }

    /**
     * Order matters here: the previous ad is released before a new one is made, the listener is
     * attached before anything can call loadAd, and only then are the views inflated and the
     * button handlers wired to them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A fragment instance can get a new view while it stays alive, so this can run more than
        // once; releasing first keeps only one live ad per fragment.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(getActivity(), "YOUR_PLACEMENT_ID");
        // Every callback only logs except onAdLoaded; loading is started by the popup button, so
        // that callback is what puts the ad on screen.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
      /* Interstitial displayed callback */
                Log.e("FBAudienceNetwork", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
      /* Interstitial dismissed callback */
                Log.e("FBAudienceNetwork", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
      /* Ad error callback */
                Log.e("FBAudienceNetwork", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("FBAudienceNetwork", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
                // The ad is released right after show; the field still refers to this released
                // object until the next onCreateView or onDestroy.
                interstitialAd.destroy();
            }

            @Override
            public void onAdClicked(Ad ad) {
      /* Ad clicked callback */
                Log.d("FBAudienceNetwork", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
      /* Ad impression logged callback */
                Log.d("FBAudienceNetwork", "Interstitial ad impression logged!");
            }
        };

        // Must be set before the popup button calls loadAd, or the loaded callback would not reach
        // this listener.
        interstitialAd.setAdListener(interstitialAdListener);

        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        final View v = inflater.inflate(R.layout.fragment_fragment1, container, false);

        // Two inputs (amount and rate percent) and three outputs (net, tax, gross); they are final
        // so the anonymous listeners below can capture them.
        final EditText editText = (EditText) v.findViewById(R.id.textView130);
        final EditText editText1 = (EditText) v.findViewById(R.id.editText1);
        final TextView textView3 = (TextView) v.findViewById(R.id.textView3);
        final TextView textView4 = (TextView) v.findViewById(R.id.textView4);
        final TextView textView5 = (TextView) v.findViewById(R.id.textView5);

        Button btn = (Button) v.findViewById(R.id.clearbtn);
        // Emptying the three result views also makes the popup button refuse to open until a new
        // calculation fills them.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                editText1.setText("");
                textView3.setText("");
                textView4.setText("");
                textView5.setText("");
            }
        });

        final RelativeLayout relativeLayout = v.findViewById(R.id.relativeLayout);
        // Tapping the background hides the soft keyboard; returning true consumes the touch.
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(relativeLayout.getWindowToken(), 0);
                return true;
            }
        });

        // addGSTButton onClick
        Button button = (Button) v.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // checking editText is empty
                if (editText.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity().getApplicationContext(),
                            "Please Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (editText1.getText().toString().trim().length() == 0) {   // checking editText1 is empty
                    Toast.makeText(getActivity().getApplicationContext(),
                            "Please Enter GST %", Toast.LENGTH_SHORT).show();
                } else {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    // These lookups return the same view objects already captured above; they only
                    // shadow the outer names.
                    EditText editText = (EditText) v.findViewById(R.id.textView130);
                    TextView textView3 = (TextView) v.findViewById(R.id.textView3);
                    EditText editText1 = (EditText) v.findViewById(R.id.editText1);
                    TextView textView4 = (TextView) v.findViewById(R.id.textView4);
                    TextView textView5 = (TextView) v.findViewById(R.id.textView5);

                    String text1 = editText.getText().toString();
                    Double amount;
                    Double rate;
                    // Both values are parsed before any view is written, so a bad number leaves
                    // the previous results untouched. Double.valueOf also accepts forms such as
                    // 1e3.
                    try {
                        amount = Double.valueOf(editText.getText().toString());
                        rate = Double.valueOf(editText1.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity().getApplicationContext(),
                                "Please Enter a Valid Number", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The net view gets the amount exactly as typed, not reformatted to two
                    // decimals.
                    textView3.setText(text1);
                    // Example: amount 1000 and rate 18 give tax 180 and gross 1180, shown as
                    // 180.00 and 1180.00 in the default locale's number format.
                    Double gst = amount * rate / 100;

                    textView4.setText(String.format("%.2f", gst));

                    Double gross = amount + gst;

                    textView5.setText(String.format("%.2f", gross));
                }
            }
        });

        // removeGST button onClick
        Button button1 = (Button) v.findViewById(R.id.button1);
        // Mirror of the add handler, except the entered amount is treated as gross and the net is
        // derived from it.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // checking editText is empty
                if (editText.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity().getApplicationContext(),
                            "Please Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (editText1.getText().toString().trim().length() == 0) {   // checking editText1 is empty
                    Toast.makeText(getActivity().getApplicationContext(),
                            "Please Enter GST %", Toast.LENGTH_SHORT).show();
                } else {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    EditText editText = (EditText) v.findViewById(R.id.textView130);
                    TextView textView3 = (TextView) v.findViewById(R.id.textView3);
                    EditText editText1 = (EditText) v.findViewById(R.id.editText1);
                    TextView textView4 = (TextView) v.findViewById(R.id.textView4);
                    TextView textView5 = (TextView) v.findViewById(R.id.textView5);

                    String text3 = editText.getText().toString();
                    Double gross;
                    Double rate;
                    try {
                        gross = Double.valueOf(editText.getText().toString());
                        rate = Double.valueOf(editText1.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getActivity().getApplicationContext(),
                                "Please Enter a Valid Number", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Here the gross view gets the typed text unchanged, while net and tax are
                    // formatted.
                    textView5.setText(text3);

                    // Example: gross 1180 at rate 18 gives 1180 × 100 / 118 = 1000, so net 1000.00
                    // and tax 180.00. A rate of -100 divides by zero, which in double arithmetic
                    // yields an infinite value rather than an exception.
                    Double net = gross * 100 / (100 + rate);

                    textView3.setText(String.format("%.2f", net));

                    // Tax is taken from the unrounded net, and each is rounded on its own: gross
                    // 100 at 18 gives net 84.7457… shown as 84.75 and tax 15.2542… shown as 15.25.
                    Double gst = gross - net;

                    textView4.setText(String.format("%.2f", gst));
                }
            }
        });

        // Popup
        final Button popupButton = (Button) v.findViewById(R.id.button5);
        // Opens the summary dialog from the results already on screen; only the rate is read again
        // from its input.
        popupButton.setOnClickListener(new View.OnClickListener() {
            private Context applicationContext;

            public Context getApplicationContext() {
                return applicationContext;
            }

            @Override
            public void onClick(View v) {
                // checking editText is empty
                if (editText.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity().getApplicationContext(),
                            "Please Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (editText1.getText().toString().trim().length() == 0) {   // checking editText1 is empty
                    Toast.makeText(getActivity().getApplicationContext(),
                            "Please Enter GST %", Toast.LENGTH_SHORT).show();
                } else if(textView3.getText().toString().trim().length() == 0 || textView4.getText().toString().trim().length() == 0
                        || textView5.getText().toString().trim().length() == 0)
                {
                    Toast.makeText(getActivity().getApplicationContext(),
                            "Click Calculate Button", Toast.LENGTH_SHORT).show();
                }
                else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                }
                else {
                    // loadAd is asynchronous; the dialog below is shown at once, and the listener
                    // shows the ad over it when loading finishes.
                    interstitialAd.loadAd();

                    final Dialog dialog = new Dialog(getContext());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.popup_layout); // your custom view.
                    dialog.show();
                    // The size is applied to the window attributes after show, in raw pixels.
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    params.width = 1500;
                    params.height = 1400;
                    dialog.getWindow().setAttributes(params);

                    // Lookups go through the dialog, so these ids resolve in the popup layout even
                    // where an id name also exists in the fragment's layout.
                    TextView netAmount = (TextView) dialog.findViewById(R.id.textView130);
                    TextView gstAmount = (TextView) dialog.findViewById(R.id.textView131);
                    TextView gstTotal = (TextView) dialog.findViewById(R.id.textView132);
                    TextView igstAmount = (TextView) dialog.findViewById(R.id.textView133);
                    TextView cgstAmount = (TextView) dialog.findViewById(R.id.textView134);
                    TextView sgstAmount = (TextView) dialog.findViewById(R.id.textView135);
                    TextView igstPercent = (TextView) dialog.findViewById(R.id.textView127);
                    TextView cgstPercent = (TextView) dialog.findViewById(R.id.textView128);
                    TextView sgstPercent = (TextView) dialog.findViewById(R.id.textView129);

                    // Net, tax and gross are copied as displayed strings, so the dialog shows the
                    // same rounding as the fragment.
                    String text5 = textView4.getText().toString();
                    String text7 = textView5.getText().toString();
                    String text6 = textView3.getText().toString();
                    // textView4 was formatted in the default locale, so it is read back in that
                    // locale, where the decimal separator may be a comma.
                    Double gst = new Scanner(textView4.getText().toString()).nextDouble();
                    // The split uses the rounded tax shown on screen: 180.00 gives two halves of
                    // 90.00, while the full amount is repeated in the IGST row.
                    Double halfGst = gst / 2;
                    netAmount.setText(text6);
                    gstAmount.setText(text5);
                    gstTotal.setText(text7);
                    igstAmount.setText(text5);
                    cgstAmount.setText(String.format("%.2f", halfGst));
                    sgstAmount.setText(String.format("%.2f", halfGst));

                    // The rate comes from the current input, not from the last calculation; if it
                    // no longer parses, the already shown dialog is dismissed before the toast.
                    Double rate;
                    try {
                        rate = Double.valueOf(editText1.getText().toString());
                    } catch (NumberFormatException e) {
                        dialog.dismiss();
                        Toast.makeText(getActivity().getApplicationContext(),
                                "Please Enter a Valid Number", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The format has one specifier, so the extra "%" argument is ignored and the
                    // sign is appended afterwards: rate 18 shows "18.00 %" and each half "9.00 %".
                    String igst = String.format("%.2f", rate, "%");
                    igstPercent.setText(igst + " %");
                    Double halfRate = rate / 2;
                    String cgst = String.format("%.2f", halfRate, "%");
                    cgstPercent.setText(cgst + " %");
                    String sgst = String.format("%.2f", halfRate, "%");
                    sgstPercent.setText(sgst + " %");


                    // Close button
                    final ImageView closeButton = (ImageView) dialog.findViewById(R.id.closebtn);
                    closeButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Only closes the dialog; the fragment's result views keep their
                            // values, so the popup can be opened again.
                            dialog.dismiss();
                        }
                    });

                    // Image Button Copy Implement Code...
                    final ImageView imageViewcopy = (ImageView) dialog.findViewById(R.id.copybtn);
                    // The summary is rebuilt from the dialog's views at click time, the same way
                    // in all three sharing handlers.
                    imageViewcopy.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            TextView netAmount = (TextView) dialog.findViewById(R.id.textView130);
                            TextView gstAmount = (TextView) dialog.findViewById(R.id.textView131);
                            TextView gstTotal = (TextView) dialog.findViewById(R.id.textView132);
                            TextView igstAmount = (TextView) dialog.findViewById(R.id.textView133);
                            TextView cgstAmount = (TextView) dialog.findViewById(R.id.textView134);
                            TextView sgstAmount = (TextView) dialog.findViewById(R.id.textView135);
                            TextView igstPercent = (TextView) dialog.findViewById(R.id.textView127);
                            TextView cgstPercent = (TextView) dialog.findViewById(R.id.textView128);
                            TextView sgstPercent = (TextView) dialog.findViewById(R.id.textView129);

                            // Copy to Clipboard Coding
                            String text = "GST Calculation" + "\n" +
                                    "Net Amount : " + netAmount.getText().toString() + "\n" +
                                    "GST Amount : " + gstAmount.getText().toString() + "\n" +
                                    "Gross Amount : " + gstTotal.getText().toString() + "\n" +
                                    "IGST @" + igstPercent.getText().toString() + " : " + igstAmount.getText().toString() + "\n" +
                                    "CGST @" + cgstPercent.getText().toString() + " : " + cgstAmount.getText().toString() + "\n" +
                                    "SGST @" + sgstPercent.getText().toString() + " : " + sgstAmount.getText().toString() + "\n" +
                                    "Click here to download this App : http://app-download.example/get";

                            // Any failure while copying is only logged; the user sees a toast just
                            // on success.
                            try {
                                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("simple text", text);
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(getActivity().getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                            } catch (Exception ex) {
                                // Logged with an empty tag.
                                Log.e("", ex.getMessage());
                            }
                        }
                    });

                    // Image Button Share Implement Code...
                    final ImageView imageViewshare = (ImageView) dialog.findViewById(R.id.sharebtn);
                    // Sends the same summary through the system share sheet so the user picks the
                    // receiving app.
                    imageViewshare.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            TextView netAmount = (TextView) dialog.findViewById(R.id.textView130);
                            TextView gstAmount = (TextView) dialog.findViewById(R.id.textView131);
                            TextView gstTotal = (TextView) dialog.findViewById(R.id.textView132);
                            TextView igstAmount = (TextView) dialog.findViewById(R.id.textView133);
                            TextView cgstAmount = (TextView) dialog.findViewById(R.id.textView134);
                            TextView sgstAmount = (TextView) dialog.findViewById(R.id.textView135);
                            TextView igstPercent = (TextView) dialog.findViewById(R.id.textView127);
                            TextView cgstPercent = (TextView) dialog.findViewById(R.id.textView128);
                            TextView sgstPercent = (TextView) dialog.findViewById(R.id.textView129);

                            String text = "GST Calculation" + "\n" +
                                    "Net Amount : " + netAmount.getText().toString() + "\n" +
                                    "GST Amount : " + gstAmount.getText().toString() + "\n" +
                                    "Gross Amount : " + gstTotal.getText().toString() + "\n" +
                                    "IGST @" + igstPercent.getText().toString() + " : " + igstAmount.getText().toString() + "\n" +
                                    "CGST @" + cgstPercent.getText().toString() + " : " + cgstAmount.getText().toString() + "\n" +
                                    "SGST @" + sgstPercent.getText().toString() + " : " + sgstAmount.getText().toString() + "\n" +
                                    "Click here to download this App : http://app-download.example/get";

                            // ACTION_SEND with text/plain makes the text the single payload in
                            // EXTRA_TEXT.
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("text/plain");
                            share.putExtra(Intent.EXTRA_TEXT, text);
                            try {
                                startActivity(Intent.createChooser(share, "Share via"));
                            } catch (Exception ex) {
                                Log.e("", ex.getMessage());
                            }


                        }
                    });


                    // whatsapp sharebtn code...
                    final ImageView imageViewwhatsapp = (ImageView) dialog.findViewById(R.id.whatsappbtn);
                    // Same summary as the share button, but the intent is limited to one app
                    // package.
                    imageViewwhatsapp.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            TextView netAmount = (TextView) dialog.findViewById(R.id.textView130);
                            TextView gstAmount = (TextView) dialog.findViewById(R.id.textView131);
                            TextView gstTotal = (TextView) dialog.findViewById(R.id.textView132);
                            TextView igstAmount = (TextView) dialog.findViewById(R.id.textView133);
                            TextView cgstAmount = (TextView) dialog.findViewById(R.id.textView134);
                            TextView sgstAmount = (TextView) dialog.findViewById(R.id.textView135);
                            TextView igstPercent = (TextView) dialog.findViewById(R.id.textView127);
                            TextView cgstPercent = (TextView) dialog.findViewById(R.id.textView128);
                            TextView sgstPercent = (TextView) dialog.findViewById(R.id.textView129);


                            String text = "GST Calculation" + "\n" +
                                    "Net Amount : " + netAmount.getText().toString() + "\n" +
                                    "GST Amount : " + gstAmount.getText().toString() + "\n" +
                                    "Gross Amount : " + gstTotal.getText().toString() + "\n" +
                                    "IGST @" + igstPercent.getText().toString() + " : " + igstAmount.getText().toString() + "\n" +
                                    "CGST @" + cgstPercent.getText().toString() + " : " + cgstAmount.getText().toString() + "\n" +
                                    "SGST @" + sgstPercent.getText().toString() + " : " + sgstAmount.getText().toString() + "\n" +
                                    "Click here to download this App : http://app-download.example/get";

                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("text/plain");
                            // setPackage restricts resolution to that package, so only that app
                            // can receive the text; any exception from startActivity is logged and
                            // not shown.
                            share.setPackage("com.whatsapp");
                            share.putExtra(Intent.EXTRA_TEXT, text);
                            try {
                                startActivity(Intent.createChooser(share, "Share Image"));
                            } catch (Exception ex) {
                                Log.e("", ex.getMessage());
                            }
                        }
                    });
                }
            }
        });
        // The returned view is the one every listener above captured.
        return v;
    }

    // start next Level
    private void startNextLevel() {

    }

    /**
     * Releases whichever ad onCreateView created last; onCreateView only releases an older one
     * when it runs again.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
