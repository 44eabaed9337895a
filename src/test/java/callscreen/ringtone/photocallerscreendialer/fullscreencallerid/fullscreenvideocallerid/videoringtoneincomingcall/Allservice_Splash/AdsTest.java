/*
 * Checks when interstitials, native ads and the app-open ad appear, with fill switched by
 * MobileAds.setFillForTests and AudienceNetworkAds.setFillForTests. Interstitials live in three
 * static SplashScreen fields filled by the three SplashScreen loaders, and a network counts as
 * shown when its field changes identity. The click interval comes from AdsUtils.interid_constant
 * or interids_back_constant, and the network order comes from AdsUtils.primary_ad. AppTest resets
 * all of these before each test. Navigation is read from the intents the activity starts, usually
 * after idling the main looper.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activity.BtnCallTheme;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activity.MainActivity;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activty_SplashData.ExitActivity;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activty_SplashData.FirstActivity;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activty_SplashData.SplashScreen;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.AppTest;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

/** Interstitials on navigation and Back, native ads and the app-open ad. */
public class AdsTest extends AppTest {

    /**
     * Turns fill on for both SDKs and runs all three loaders, then idles so the load callbacks
     * store their ads in the SplashScreen fields before any click.
     */
    private void loadInterstitials(FirstActivity activity) {
        MobileAds.setFillForTests(true);
        AudienceNetworkAds.setFillForTests(true);
        SplashScreen.Fb_ads_load(activity);
        SplashScreen.Admob_loader(activity);
        SplashScreen.Adxx_loader(activity);
        idle();
    }

    @Test
    public void everyNthClickShowsAnAdInThePrimaryOrderBeforeTheNextScreen() {
        online();
        // Settings are marked as loaded so the click path does not fetch them; the interval is 2
        // and AdMob goes first.
        SplashScreen.firebase_data_loaded = true;
        AdsUtils.interid_constant = "2";
        AdsUtils.primary_ad = "adm";
        FirstActivity first = start(FirstActivity.class, null);
        // With no ad loaded, the click goes straight to MainActivity.
        first.findViewById(R.id.start).performClick();
        assertEquals("no ad ready", MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        loadInterstitials(first);
        String[] orders = {"fb", "adm", "adxx"};
        // For each primary order, one of the two clicks navigates directly while the other shows a
        // loading dialog. After idling, MainActivity starts, the dialog is hidden, and only the
        // primary network's field has been replaced.
        for (int i = 0; i < orders.length; i++) {
            AdsUtils.primary_ad = orders[i];
            Object[] before = {SplashScreen.fb_interstitialAd, SplashScreen.mInterstitialAd, SplashScreen.mInterstitialAdxx};
            first.findViewById(R.id.start).performClick();
            first.findViewById(R.id.start).performClick();
            assertEquals("other click", MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());

            assertEquals(MainActivity.class.getName(), next(first));
            assertFalse(loading.isShowing());
            Object[] after = {SplashScreen.fb_interstitialAd, SplashScreen.mInterstitialAd, SplashScreen.mInterstitialAdxx};
            for (int j = 0; j < orders.length; j++) {
                if (j == i) assertNotSame(orders[i], before[j], after[j]);
                else assertSame(orders[i], before[j], after[j]);
            }
        }

        // With only the Audience Network ad ready, the other orders show it and then go on.
        for (String order : new String[]{"adm", "adxx"}) {
            // Clearing two fields leaves only fb_interstitialAd, so both orders must fall back to
            // it, which the change of identity confirms.
            AdsUtils.primary_ad = order;
            SplashScreen.mInterstitialAd = null;
            SplashScreen.mInterstitialAdxx = null;
            Object before = SplashScreen.fb_interstitialAd;
            first.findViewById(R.id.start).performClick();
            first.findViewById(R.id.start).performClick();
            // Drains the direct navigation from the non-ad click so that next reads only the
            // navigation that follows the ad.
            shadowOf(first).getNextStartedActivity();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(order, MainActivity.class.getName(), next(first));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNotSame(before, SplashScreen.fb_interstitialAd);
        }
    }

    @Test
    public void settingsFetchedOnANavigationLeaveTheScreensWhereTheyAre() {
        // The screen starts offline, so no settings are loaded, and goes online before the click.
        // After five simulated seconds the fetch has completed, and it must neither start another
        // screen nor finish this one.
        FirstActivity first = start(FirstActivity.class, null);
        online();
        first.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(SplashScreen.firebase_data_loaded);
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(first.isFinishing());
    }

    @Test
    public void backShowsAnAdBeforeTheScreensOwnBackAction() {
        online();
        // With a back interval of 2, the first Back starts nothing until the looper idles and then
        // opens ExitActivity after the ad. The second Back opens ExitActivity at once.
        AdsUtils.interids_back_constant = "2";
        MainActivity home = start(MainActivity.class, null);
        MobileAds.setFillForTests(true);
        SplashScreen.Admob_loader(home);
        idle();

        home.onBackPressed();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(ExitActivity.class.getName(), next(home));
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // With AdMob fill off and its field cleared, the next Back ad can only come from the
        // Audience Network ad loaded here.
        MobileAds.setFillForTests(false);
        SplashScreen.mInterstitialAd = null;
        AudienceNetworkAds.setFillForTests(true);
        SplashScreen.Fb_ads_load(home);
        idle();
        home.onBackPressed();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("after the Audience Network ad", ExitActivity.class.getName(), next(home));
    }

    @Test
    public void nativeAdsFillTheirContainerOrLeaveItEmpty() {
        // Without fill the container stays childless; with Audience Network fill each container
        // gets exactly one child, and on BtnCallTheme that child is white text.
        LinearLayout empty = start(FirstActivity.class, null).findViewById(R.id.native_ad_container);
        assertEquals(0, empty.getChildCount());

        AudienceNetworkAds.setFillForTests(true);
        LinearLayout nativeAd = start(FirstActivity.class, null).findViewById(R.id.native_ad_container);
        LinearLayout nativeBanner = start(BtnCallTheme.class, null).findViewById(R.id.native_ad_container);
        assertEquals(1, nativeAd.getChildCount());
        assertEquals(1, nativeBanner.getChildCount());
        assertEquals("readable on the dark blue", Color.WHITE, ((TextView) nativeBanner.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void appOpenAdLoadsOnReturnAndShowsOnALaterOneButNeverOverTheSplash() {
        MobileAds.setFillForTests(true);
        // isShowingAd is static, so it is reset to keep an earlier test from leaving it true.
        AppOpenLoader.isShowingAd = false;
        ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class).setup();
        idle();
        // One ad and no more fill: a rotation does not leave the foreground, so the ad waits for the return below.
        MobileAds.setFillForTests(false);
        // Recreating keeps the app in the foreground; pause and stop then send it to the
        // background.
        first.recreate();
        first.pause().stop();

        // A splash opened while the app is away must not show the waiting ad.
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        assertFalse(AppOpenLoader.isShowingAd);
        splash.pause().stop();

        // Restarting FirstActivity shows the ad, which sets the flag; after idling, the flag is
        // false again.
        first.start();
        assertTrue(AppOpenLoader.isShowingAd);
        idle();
        assertFalse(AppOpenLoader.isShowingAd);
    }
}
