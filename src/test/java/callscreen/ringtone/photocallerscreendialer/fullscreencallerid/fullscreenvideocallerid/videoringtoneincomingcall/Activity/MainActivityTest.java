/*
 * Drives MainActivity under Robolectric through AppTest helpers. It checks what Home starts on
 * creation, how a gallery pick reaches PreviewPage, where each button leads, and that every
 * control fits the screen. Started activities come from the shadow's queue, so each test reads or
 * drains intents in the order Home fired them.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import com.facebook.ads.AudienceNetworkAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activty_SplashData.ExitActivity;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Adapter.PreviewPage;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.AppTest;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData.ServiceAllOn;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

/** The home screen. */
public class MainActivityTest extends AppTest {

    @Test
    public void homeAsksForAccessStartsCallDetectionAndADenialClosesIt() {
        // setup runs create, start and resume, so the service start, the settings intent and the
        // permission request all come from that first pass.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ServiceAllOn.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
        assertTrue(startedActions(home).contains("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));

        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        // Above 32, Android 13 denies READ_EXTERNAL_STORAGE without asking, and a denial closes Home.
        assertTrue(home.getApplicationInfo().targetSdkVersion <= 32);
        // Five results are given with the second denied. PERMISSION_GRANTED is 0, so the trailing
        // zeros also mean granted, and one denial is enough to finish Home.
        home.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, 0, 0, 0});
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeLeavesListenerSettingsAloneOnceAccessIsGiven() {
        // The secure setting holds flattened component names of the form package slash class, so
        // Home sees ServiceDemo as an enabled listener.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + app.getPackageName() + ".OtherData.ServiceDemo");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(startedActions(home).contains("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }

    @Test
    public void galleryPickOpensPreviewWithThePickedPath() {
        provide("media");
        // The answered row's DATA column holds the file path that Home should read back for the
        // picked content URI.
        Provider.answer("content://media/", new String[]{MediaStore.Video.Media.DATA}, new Object[]{"/storage/emulated/0/Movies/clip.mp4"});
        MainActivity home = start(MainActivity.class, null);

        home.findViewById(R.id.btnselectvideo).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/5")));
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(PreviewPage.class.getName(), preview.getComponent().getClassName());
        assertEquals("/storage/emulated/0/Movies/clip.mp4", preview.getStringExtra("selvideo"));

        // A result without data must not crash: Home shows a toast and starts nothing.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals("Issue in Video Please Select Another Video", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Answering the column with no row makes the query come back empty, which must also end in
        // exactly one toast.
        Provider.answer("content://media/", new String[]{MediaStore.Video.Media.DATA});
        int toasts = ShadowToast.shownToastCount();
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/6")));
        assertEquals("no such video", toasts + 1, ShadowToast.shownToastCount());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void eachButtonOpensItsScreenAndBackOpensExit() {
        MainActivity home = start(MainActivity.class, null);
        // Buttons and screens are parallel arrays, so both must keep the same order.
        int[] buttons = {R.id.offlinevideo, R.id.selectbtns, R.id.selecttheme, R.id.btnbackground, R.id.btnsettings};
        Class<?>[] screens = {VideoSelect.class, BtnCallTheme.class, ProfileThemeList.class, BackgroundPage.class, SettingPage.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(home));
        }
        home.findViewById(R.id.back).performClick();
        assertEquals(ExitActivity.class.getName(), next(home));
        // Back opens ExitActivity over Home instead of finishing Home; the choice to leave is made
        // there.
        assertFalse(home.isFinishing());
    }

    @Test
    public void everyControlFitsTheDefaultScreen() {
        AudienceNetworkAds.setFillForTests(true);
        MainActivity home = start(MainActivity.class, null);
        // The decor view's height is the bound that every control's bottom edge is compared
        // against.
        int window = home.getWindow().getDecorView().getHeight();
        int[] controls = {R.id.back, R.id.btnselectvideo, R.id.offlinevideo, R.id.selectbtns, R.id.selecttheme, R.id.btnbackground, R.id.btnsettings, R.id.native_ad_container};
        for (int id : controls) {
            View control = home.findViewById(id);
            int[] at = new int[2];
            control.getLocationInWindow(at);
            // Each control must end inside the window and be at least 40 dp tall, which is 80
            // pixels at density 2. The resource name becomes the failure message.
            assertTrue(home.getResources().getResourceEntryName(id), at[1] + control.getHeight() <= window
                    && control.getHeight() >= 40 * home.getResources().getDisplayMetrics().density);
        }
    }

    private static List<String> startedActions(Activity activity) {
        // Idling first lets posted starts run. The loop then drains the queue, so those intents
        // are gone for any later getNextStartedActivity call.
        idle();
        List<String> actions = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) actions.add(intent.getAction());
        return actions;
    }
}
