/*
 * Builds MyCallScreenService directly after setting the static caller number and name that
 * PhoneStateChange normally fills, then inspects its overlay view and the window manager shadow.
 * Preferences written before create choose the button theme, background, profile theme, the
 * per-contact or global video, and the silent and auto-volume modes. Destroying the service
 * restores the ringer mode saved in curmode and sets isfirstreceive back to true.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.AppTest;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

/** The call screen overlay. */
public class CallScreenTest extends AppTest {
    /**
     * Formatted with +91 and separators, while per-contact slots store "9876543210", so matching
     * depends on normalising.
     */
    static final String NUMBER = "+91 98765-43210";

    /**
     * Runs only create, with no start command; callers may destroy the returned controller.
     */
    private ServiceController<MyCallScreenService> ring(String name) {
        MyCallScreenService.phonenumber = NUMBER;
        MyCallScreenService.Name = name;
        return Robolectric.buildService(MyCallScreenService.class).create();
    }

    private static String video(MyCallScreenService service) {
        return shadowOf((VideoView) service.view.findViewById(R.id.videoView)).getVideoPath();
    }

    @Test
    public void overlayShowsTheCallerWithTheChosenThemesAndGoesAwayOnEnd() {
        // "btntheme" 1 selects the callbtns/c1 images, and "bg" names a file under the asset bg
        // folder.
        MyUtils.editor.putInt("btntheme", 1).putString("bg", "w3.png").commit();
        ServiceController<MyCallScreenService> controller = ring("Asha");
        MyCallScreenService service = controller.get();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().contains(service.view));
        assertEquals("Asha", ((TextView) service.view.findViewById(R.id.setName)).getText().toString());
        assertEquals(NUMBER, ((TextView) service.view.findViewById(R.id.setnumber)).getText().toString());
        // With no "sel" and no contact slot, the default video is raw d1.
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.d1, video(service));
        assertTrue(glideModel(service.imgrec).contains("callbtns/c1/0.png"));
        assertTrue(glideModel(service.imgend).contains("callbtns/c1/1.png"));
        assertTrue("first cell", glideModel(service.imgprofile).contains("profiletheme/a1.png"));
        // The background model appears only after idling, unlike the images checked above.
        idle();
        assertTrue(glideModel(service.setbg).contains("file:///android_asset/bg/w3.png"));

        service.view.findViewById(R.id.btnendcall).performClick();
        assertEquals(MyCallScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Sets the state a call leaves behind, so destroy has both the saved mode and
        // isfirstreceive to restore.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        MyCallScreenService.curmode = AudioManager.RINGER_MODE_VIBRATE;
        MyCallScreenService.isfirstreceive = false;
        controller.destroy();
        assertEquals("the mode from before the call", AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertTrue("the next call keeps its own", MyCallScreenService.isfirstreceive);
        assertFalse(windows.getViews().contains(service.view));
    }

    @Test
    public void callerWithoutANameShowsOnlyTheNumber() {
        // Profile theme 2 shows a3, just as the default shows a1; a name equal to the number hides
        // the name view.
        MyUtils.editor.putInt("profiletheme", 2).commit();
        MyCallScreenService service = ring(NUMBER).get();
        assertEquals(View.GONE, service.view.findViewById(R.id.setName).getVisibility());
        assertTrue("third cell", glideModel(service.imgprofile).contains("profiletheme/a3.png"));
    }

    @Test
    public void contactsOwnVideoComesBeforeTheGlobalOne() {
        String global = "/storage/emulated/0/Movies/all.mp4";
        String own = "/storage/emulated/0/Movies/asha.mp4";
        MyUtils.editor.putString("sel", global).commit();
        assertEquals(global, video(ring("Asha").get()));

        // A slot whose "pc0" matches the normalised caller replaces the global "sel" video.
        MyUtils.editor.putInt("psize", 1).putString("pc0", "9876543210").putString("ind0", own).commit();
        assertEquals(own, video(ring("Asha").get()));
    }

    @Test
    public void silentMutesTheVideoAndAutoRampsTheVolume() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // With "bsilent" set, the prepared player gets volume 0.
        MyUtils.editor.putBoolean("bsilent", true).commit();
        MediaPlayer muted = prepare(ring("Asha").get());
        assertEquals(0f, shadowOf(muted).getLeftVolume(), 0f);

        // With "bauto" set, the music stream starts at 0 and reaches max*20/100 after 500 ms,
        // using integer division: if max were 15, 15*20/100 gives 3. It reaches max after three
        // more seconds.
        MyUtils.editor.putBoolean("bsilent", false).putBoolean("bauto", true).commit();
        prepare(ring("Asha").get());
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(max * 20 / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // With both modes off, the stream jumps to max on prepare, whatever level it was at
        // before.
        MyUtils.editor.putBoolean("bauto", false).commit();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        prepare(ring("Asha").get());
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private static MediaPlayer prepare(MyCallScreenService service) {
        // Invokes the VideoView's stored listener with a fresh player, so the service's
        // prepare-time volume settings land on a player the test can inspect.
        MediaPlayer player = new MediaPlayer();
        shadowOf((VideoView) service.view.findViewById(R.id.videoView)).getOnPreparedListener().onPrepared(player);
        return player;
    }
}
