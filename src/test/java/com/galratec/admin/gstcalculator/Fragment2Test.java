/*
 * Robolectric tests for the simple-interest page. They fill the principal, rate, start date and
 * end date fields, with dates as day/month/year, and click button3. They then read the interest
 * and total views or the latest toast. The date helpers go through the real picker dialogs, which
 * must open on today's date.
 */
package com.galratec.admin.gstcalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class Fragment2Test {
    private View screen;

    @Before
    public void startApp() {
        screen = MainActivityTest.startScreen(Fragment2.class);
    }

    private void set(int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Checks that the picker opens on today's date before moving it. Clicking the positive button
     * writes the chosen date into the field, and idling the looper runs any work that was posted.
     */
    private void pickDate(int button, int year, int month, int day) {
        screen.findViewById(button).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), picker.getYear());
        assertEquals(today.get(Calendar.MONTH), picker.getMonth());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
        picker.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From 1/1/2024 to 31/1/2024 is 30 days, the span the expected interest of 98.63 is based on.
     */
    private void calculate() {
        set(R.id.textView130, "10000");
        set(R.id.editText1, "12");
        set(R.id.in_date, "1/1/2024");
        set(R.id.in_date1, "31/1/2024");
        screen.findViewById(R.id.button3).performClick();
    }

    @Test
    public void startDateIsPickedFromToday() {
        pickDate(R.id.img_button, 2024, Calendar.JANUARY, 1);
        // Calendar.JANUARY is 0, yet the field shows 1: months are written one-based and without
        // zero padding.
        assertEquals("1/1/2024", text(R.id.in_date));
    }

    @Test
    public void endDateIsPickedFromToday() {
        pickDate(R.id.img_button1, 2024, Calendar.JANUARY, 31);
        assertEquals("31/1/2024", text(R.id.in_date1));
    }

    @Test
    public void calculateGivesDailySimpleInterestAndAsksForAnAd() {
        calculate();
        // Interest is 10000 × 12 / 100 × 30 / 365 = 98.63 and the total is 10000 + 98.63 =
        // 10098.63, so a year counts as 365 days and the span as end minus start.
        assertEquals("98.63", text(R.id.textView9));
        assertEquals("10098.63", text(R.id.textView10));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Interstitial ad failed to load: No fill",
                ShadowLog.getLogsForTag("FBAudienceNetwork").get(0).msg);
    }

    @Test
    public void theFirstEmptyFieldIsReportedInOrder() {
        // Each row holds the toast expected on a click and the value that then fills the reported
        // field. The last row has no value because the end date is never filled.
        String[][] steps = {
                {"Enter Principal Amount", "10000"},
                {"Enter Interest %", "12"},
                {"Select Start Date", "1/1/2024"},
                {"Select End Date", null}};
        // Only three fields get filled, so the final click still finds the end date empty.
        int[] fields = {R.id.textView130, R.id.editText1, R.id.in_date};
        for (int i = 0; i < steps.length; i++) {
            screen.findViewById(R.id.button3).performClick();
            assertEquals(steps[i][0], ShadowToast.getTextOfLatestToast());
            // No result may appear while any field is missing.
            assertEquals("", text(R.id.textView9));
            if (i < fields.length) {
                set(fields[i], steps[i][1]);
            }
        }
    }

    @Test
    public void aRateThatIsNoNumberIsReported() {
        calculate();
        set(R.id.editText1, ".");
        screen.findViewById(R.id.button3).performClick();
        // A rate that is no number is caught even after an earlier calculation has succeeded.
        assertEquals("Enter a Valid Number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearEmptiesFieldsDatesAndResults() {
        calculate();
        screen.findViewById(R.id.clearbtn).performClick();
        // Clear also empties both date fields, not only the typed fields and the results.
        for (int id : new int[] {R.id.textView130, R.id.editText1, R.id.in_date, R.id.in_date1,
                R.id.textView9, R.id.textView10}) {
            assertEquals("", text(id));
        }
    }

    @Test
    public void touchOnTheBackgroundHidesTheKeyboard() {
        MainActivityTest.assertTouchOnTheBackgroundHidesTheKeyboard(screen);
    }
}
