/*
 * Runs the real startup path, MyApplication then SplashScreen, and times the hand-off to
 * FirstActivity on Robolectric's paused main looper, whose clock moves only when the test idles
 * it. The remote ad settings checks rely on online and on the firebase.database.file property.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activty_SplashData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.AppTest;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash.AdsUtils;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash.MyApplication;

/** The app starts through MyApplication and SplashScreen and reaches FirstActivity. */
public class SplashScreenTest extends AppTest {

    @Test
    public void onlineReadsTheRemoteAdSettingsAndOpensFirstActivity() {
        assertTrue(app instanceof MyApplication);
        online();
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        // Idling lets the database callbacks run; they fill the static AdsUtils fields and the
        // stored fb interstitial preference.
        idle();

        assertTrue(SplashScreen.firebase_data_loaded);
        assertEquals("adm", AdsUtils.primary_ad);
        assertEquals("3", AdsUtils.interid_constant);
        assertEquals("admob-app-open", AdsUtils.admob_appopen);
        assertEquals("fb-interstitial", AdsUtils.getPrefString(controller.get(), AdsUtils.prefrencefb_inter));

        Intent next = nextAfter(controller.get(), Duration.ofMillis(2500));
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        // FirstActivity is built from the intent SplashScreen sent, so it starts with exactly what
        // the splash passed.
        Robolectric.buildActivity(FirstActivity.class, next).setup();
    }

    @Test
    public void onlineWithAnEmptyDatabaseStillOpensFirstActivity() {
        online();
        String file = System.getProperty("firebase.database.file");
        // Pointing the property at a missing file leaves the database empty. The finally block
        // restores the old value so later tests read the real file.
        System.setProperty("firebase.database.file", "no-such-file.json");
        try {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            assertEquals(FirstActivity.class.getName(), nextAfter(splash, Duration.ofMillis(2500)).getComponent().getClassName());
        } finally {
            System.setProperty("firebase.database.file", file);
        }
    }

    @Test
    public void offlineOpensFirstActivityAfterTwoAndAHalfSeconds() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        // Nothing has started at 2400 ms, and the next 100 ms brings the clock to 2500, so the
        // delay lies in between.
        assertNull(nextAfter(splash, Duration.ofMillis(2400)));
        Intent next = nextAfter(splash, Duration.ofMillis(100));
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
    }

    private static Intent nextAfter(SplashScreen splash, Duration time) {
        // idleFor advances the clock by this amount from where it stands, so successive calls add
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        return shadowOf(splash).getNextStartedActivity();
    }
}
