/*
 * Tests ServiceAllOn, the phone-state receiver, and MyCallScreenService.PhoneStateChange through
 * ringing, off-hook and idle. A call is simulated either by setting the telephony shadow's state
 * and sending phone-state broadcasts, or by calling onCallStateChanged directly. Results are read
 * from started and stopped services, static MyCallScreenService fields, the ringer mode, and the
 * OneCamera open count. Preferences used are the "csize" count with indexed "c<i>" numbers, whose
 * match hangs up the call, and the "flash" and "onoff" switches.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.AppTest;

/** Call detection and the incoming call. */
public class CallDetectionTest extends AppTest {

    @Test
    public void serviceRunsInTheForegroundAndTheReceiverKeepsOneListenerWhileOn() {
        // startCommand uses flags 0 and start id 1, and the service must have posted a foreground
        // notification.
        ServiceAllOn service = Robolectric.buildService(ServiceAllOn.class).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        // Registering delivers the current state once, and a later ring starts the call screen once more.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        // Three broadcasts must still leave a single listener. Exactly two starts follow, one from
        // registration and one from the new ring, and a third read is null.
        for (int i = 0; i < 3; i++) app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        idle();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertEquals(MyCallScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(MyCallScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull("one listener", shadowOf(app).getNextStartedService());

        // With "onoff" false, one broadcast removes the listener, and turning the flag back on
        // does not re-register it, so the next ring starts nothing.
        MyUtils.editor.putBoolean("onoff", false).commit();
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        idle();
        MyUtils.editor.putBoolean("onoff", true).commit();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertNull("no listener left", shadowOf(app).getNextStartedService());
    }

    @Test
    public void blockedNumberIsHungUpWithoutTheOverlay() {
        // The stored "9876543210" matches the caller "+91 98765-43210" once normalised, so the
        // overlay is stopped instead of started.
        MyUtils.editor.putInt("csize", 1).putString("c0", "9876543210").commit();
        new MyCallScreenService.PhoneStateChange(app).onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "+91 98765-43210");
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(MyCallScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    @Config(shadows = OneCamera.class)
    public void ringingShowsTheOverlaySilencesTheRingerAndBlinksTheFlash() {
        // The counter is static, so it is reset to keep a camera left open by an earlier test from
        // failing open.
        OneCamera.open = 0;
        provide(ContactsContract.AUTHORITY);
        Provider.answer(ContactsContract.PhoneLookup.CONTENT_FILTER_URI.toString(), new String[]{"display_name"}, new Object[]{"Asha"});
        // The stored number differs from the caller, so this call is not blocked, and flash is on.
        MyUtils.editor.putInt("csize", 1).putString("c0", "1111111111").putBoolean("flash", true).commit();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // These statics persist between calls, so they are set to the state of a fresh first ring.
        MyCallScreenService.isfirstreceive = true;
        MyCallScreenService.isLightOn = false;
        MyCallScreenService.PhoneStateChange calls = new MyCallScreenService.PhoneStateChange(app);

        calls.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "+91 98765-43210");
        assertEquals(MyCallScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The name comes from the PhoneLookup row, and the number is kept as received. The
        // previous ringer mode is saved in curmode before the ringer is set to silent.
        assertEquals("Asha", MyCallScreenService.Name);
        assertEquals("+91 98765-43210", MyCallScreenService.phonenumber);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, MyCallScreenService.curmode);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        // The flash toggles every 500 ms: it is on after the first interval and off after the
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(MyCallScreenService.isLightOn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(MyCallScreenService.isLightOn);

        // Off-hook and idle each stop the overlay service; idle also ends blinking, and after
        // another 500 ms the camera has been released.
        calls.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "+91 98765-43210");
        assertEquals(MyCallScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        calls.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "+91 98765-43210");
        assertEquals(MyCallScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(false, MyCallScreenService.blinking);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("camera released", 0, OneCamera.open);
    }

    /** A camera that, as on a device, can't be opened again until it is released. */
    @Implements(Camera.class)
    public static class OneCamera extends ShadowCamera {
        static int open;

        @Implementation
        protected static Camera open() {
            if (open > 0) throw new RuntimeException("Fail to connect to camera service");
            open++;
            return ShadowCamera.open();
        }

        @Implementation
        protected void release() {
            open--;
            super.release();
        }
    }

    @Test
    public void callerWithoutAContactIsNamedByTheNumber() {
        // No provider is registered yet, so the lookup yields no name and the number is used
        // instead.
        new MyCallScreenService.PhoneStateChange(app).onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertEquals("5550100", MyCallScreenService.Name);

        provide(ContactsContract.AUTHORITY);
        // Null columns make the lookup throw SecurityException, and the name must still fall back
        // to the number.
        Provider.answer(ContactsContract.PhoneLookup.CONTENT_FILTER_URI.toString(), null);
        new MyCallScreenService.PhoneStateChange(app).onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "5550111");
        assertEquals("lookup refused", "5550111", MyCallScreenService.Name);
    }
}
