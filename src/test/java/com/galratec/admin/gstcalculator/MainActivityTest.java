/*
 * Shared helpers for both page tests, plus tests of app start and notification handling.
 * startScreen builds and resumes MainActivity and returns the root view of the fragment of the
 * requested class. The keyboard helper checks that touching a page's background hides the soft
 * keyboard. The notification test opens notifications through OneSignal.openNotification and reads
 * what the handler that GstCalculatorApplication registered logs under the tag OneSignalExample.
 */
package com.galratec.admin.gstcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as Android does and returns the view of the screen of the given class. */
    static View startScreen(Class<? extends Fragment> screen) {
        // setup drives the activity through create, start and resume; idling the main looper then
        // lets the pager attach its fragments.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments are matched by class, not position. Fragment2Test relies on the second page
        // being among them without any swipe.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (screen.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(screen.getSimpleName() + " is not shown");
    }

    /**
     * Opens the soft keyboard on the amount field, then sends a touch-down at (5, 5) to
     * relativeLayout. The touch must be consumed and the keyboard must end up hidden.
     */
    static void assertTouchOnTheBackgroundHidesTheKeyboard(View screen) {
        InputMethodManager imm = (InputMethodManager) screen.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(screen.findViewById(R.id.textView130), 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        long now = SystemClock.uptimeMillis();
        assertTrue(screen.findViewById(R.id.relativeLayout)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void startShowsBothScreensAsPages() {
        // The test application is GstCalculatorApplication, so its onCreate has registered the
        // notification handler before any test runs.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GstCalculatorApplication);
        View gst = startScreen(Fragment1.class);
        ViewPager pager = gst.getRootView().findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("GST", pager.getAdapter().getPageTitle(0));
        assertEquals("Simple Interest", pager.getAdapter().getPageTitle(1));
        assertNotNull(gst.findViewById(R.id.button5));

        // After moving to page 1, the pager must contain the interest page's button3.
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(pager.findViewById(R.id.button3));
    }

    @Test
    public void openedNotificationIsLoggedByTheRegisteredHandler() throws Exception {
        // A custom key and a button id should each produce exactly one log line, two in total.
        OneSignal.openNotification(new JSONObject("{\"customkey\": \"offer\"}"), "buy");
        assertEquals(2, notificationLogs().size());
        assertTrue(notificationLogs().contains("customkey set with value: offer"));
        assertTrue(notificationLogs().contains("Button pressed with id: buy"));

        // Clearing the log isolates the second open: a plain open (null actionID) without
        // customkey must log nothing.
        ShadowLog.clear();
        OneSignal.openNotification(new JSONObject("{\"other\": \"x\"}"), null);
        assertEquals(0, notificationLogs().size());
    }

    /**
     * Collects only the message text of entries under the handler's tag, so that tests can check
     * membership and count.
     */
    private static List<String> notificationLogs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneSignalExample")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
