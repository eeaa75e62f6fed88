/*
 * Robolectric tests drive the GST page only through its views. Each test starts a fresh
 * MainActivity through MainActivityTest.startScreen and types an amount into textView130 and a
 * rate into editText1. It then clicks buttons and reads the outcome from text views, toasts,
 * dialogs, the clipboard and started intents. The popup tests need a finished calculation first,
 * so openPopup runs addGst before it clicks button5.
 */
package com.galratec.admin.gstcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Fragment1Test {
    /**
     * Root view of the GST fragment, replaced before each test so that no typed values carry over
     * between tests.
     */
    private View screen;

    @Before
    public void startApp() {
        screen = MainActivityTest.startScreen(Fragment1.class);
    }

    private void enter(String amount, String rate) {
        ((TextView) screen.findViewById(R.id.textView130)).setText(amount);
        ((TextView) screen.findViewById(R.id.editText1)).setText(rate);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * 1000 at 18 % gives GST 1000 × 0.18 = 180.00 and gross 1000 + 180 = 1180.00, the numbers the
     * popup tests expect.
     */
    private void addGst() {
        enter("1000", "18");
        screen.findViewById(R.id.button).performClick();
    }

    /**
     * The latest dialog Robolectric recorded is the popup that button5 just opened.
     */
    private Dialog openPopup() {
        addGst();
        screen.findViewById(R.id.button5).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void addGstShowsNetGstAndGross() {
        addGst();
        // The net amount is echoed exactly as typed, while computed values always show two
        // decimals.
        assertEquals("1000", text(screen, R.id.textView3));
        assertEquals("180.00", text(screen, R.id.textView4));
        assertEquals("1180.00", text(screen, R.id.textView5));
    }

    @Test
    public void removeGstBacksOutTheNetAmount() {
        // Removing 18 % from 1180 gives net = 1180 / 1.18 = 1000.00 and GST = 1180 − 1000 =
        // 180.00; here the gross is the typed value.
        enter("1180", "18");
        screen.findViewById(R.id.button1).performClick();
        assertEquals("1000.00", text(screen, R.id.textView3));
        assertEquals("180.00", text(screen, R.id.textView4));
        assertEquals("1180", text(screen, R.id.textView5));
    }

    @Test
    public void emptyOrInvalidFieldsAreReportedAndNothingIsCalculated() {
        screen.findViewById(R.id.button).performClick();
        assertEquals("Please Enter Amount", ShadowToast.getTextOfLatestToast());
        // A rate of a single space counts as empty rather than invalid.
        enter("1000", " ");
        screen.findViewById(R.id.button1).performClick();
        assertEquals("Please Enter GST %", ShadowToast.getTextOfLatestToast());
        // A lone "." passes the empty check but is no number, and both the add and the remove
        // button must refuse it.
        enter(".", "18");
        for (int button : new int[] {R.id.button, R.id.button1}) {
            screen.findViewById(button).performClick();
            assertEquals("Please Enter a Valid Number", ShadowToast.getTextOfLatestToast());
        }
        // The results stay empty, which shows that no rejected click ran a calculation.
        assertEquals("", text(screen, R.id.textView3));
        assertEquals("", text(screen, R.id.textView5));
    }

    @Test
    public void clearEmptiesFieldsAndResults() {
        addGst();
        screen.findViewById(R.id.clearbtn).performClick();
        for (int id : new int[] {R.id.textView130, R.id.editText1, R.id.textView3, R.id.textView4, R.id.textView5}) {
            assertEquals("", text(screen, id));
        }
    }

    @Test
    public void touchOnTheBackgroundHidesTheKeyboard() {
        MainActivityTest.assertTouchOnTheBackgroundHidesTheKeyboard(screen);
    }

    @Test
    public void popupNeedsFilledFieldsAndACalculationFirst() {
        // The popup checks the fields first and then whether a calculation has run; filled fields
        // alone bring "Click Calculate Button" and no dialog.
        screen.findViewById(R.id.button5).performClick();
        assertEquals("Please Enter Amount", ShadowToast.getTextOfLatestToast());
        enter("1000", "18");
        screen.findViewById(R.id.button5).performClick();
        assertEquals("Click Calculate Button", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        addGst();
        // After a real calculation, an unparsable rate makes the popup refuse the click: a dialog
        // object exists, but it must not be showing.
        enter("1000", ".");
        screen.findViewById(R.id.button5).performClick();
        assertEquals("Please Enter a Valid Number", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void popupShowsTheBreakdownAndAsksForAnAd() {
        Dialog dialog = openPopup();
        assertTrue(dialog.isShowing());
        // Breakdown for 1000 at 18 %: IGST carries the whole 180.00 at 18.00 %, while CGST and
        // SGST each take half, 90.00 at 9.00 %.
        String[] expected = {"1000", "180.00", "1180.00", "180.00", "90.00", "90.00", "18.00 %", "9.00 %", "9.00 %"};
        int[] ids = {R.id.textView130, R.id.textView131, R.id.textView132, R.id.textView133, R.id.textView134, R.id.textView135,
                R.id.textView127, R.id.textView128, R.id.textView129};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(dialog.getWindow().getDecorView(), ids[i]));
        }
        // InterstitialAd.loadAd posts its error callback to the main looper, so the looper must be
        // idled before the no-fill log line exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Interstitial ad failed to load: No fill",
                ShadowLog.getLogsForTag("FBAudienceNetwork").get(0).msg);
    }

    @Test
    public void popupReadsBackAGstFormattedWithADecimalComma() {
        // Under a German default locale the GST text reads 90,00, so the popup must cope with a
        // decimal comma. The previous locale is restored in finally so that later tests are not
        // affected.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("90,00", text(openPopup().getWindow().getDecorView(), R.id.textView134));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void popupCloseDismissesIt() {
        Dialog dialog = openPopup();
        dialog.findViewById(R.id.closebtn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void popupCopyPutsTheBreakdownOnTheClipboard() {
        Dialog dialog = openPopup();
        dialog.findViewById(R.id.copybtn).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Only the start of the text is checked, so the popup may append more after the breakdown
        // lines.
        assertTrue(text.startsWith("GST Calculation\nNet Amount : 1000\nGST Amount : 180.00\nGross Amount : 1180.00\n"
                + "IGST @18.00 % : 180.00\nCGST @9.00 % : 90.00\nSGST @9.00 % : 90.00\n"));
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Both share buttons wrap an ACTION_SEND text/plain intent in a chooser. This helper checks
     * that wrapping and the start of the body, then returns the inner intent so that each test can
     * check its package.
     */
    private Intent sharedIntent(int button, String title) {
        openPopup().findViewById(button).performClick();
        Intent chooser = shadowOf((Activity) screen.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("GST Calculation\nNet Amount : 1000\n"));
        return send;
    }

    @Test
    public void popupShareOffersTheBreakdownToAnyApp() {
        // A null package lets the chooser offer every app that accepts plain text.
        assertNull(sharedIntent(R.id.sharebtn, "Share via").getPackage());
    }

    @Test
    public void popupWhatsAppSharesOnlyWithWhatsApp() {
        // The send intent is pinned to a single package, so only that app can receive the
        // breakdown.
        assertEquals("com.whatsapp", sharedIntent(R.id.whatsappbtn, "Share Image").getPackage());
    }
}
