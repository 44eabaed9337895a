package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * On every broadcast, either registers the one call-state listener or unregisters it, depending on
 * the "onoff" preference.
 */
public class CallReceiver extends BroadcastReceiver {

    /** The registered listener, or null. Registering again would deliver the current state again. */
    public static PhoneStateListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // This constructor call must come before reading MyUtils.pref, because the preferences are
        // read through that static.
        new MyUtils(context);
        // The feature is treated as enabled when the "onoff" preference has never been written.
        boolean onoff = MyUtils.pref.getBoolean("onoff", true);
        MyUtils.getRingMode(context);

        if (onoff) {
            if (listener != null) return;
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
            listener = new MyCallScreenService.PhoneStateChange(context);
            TelephonyMgr.listen( listener, PhoneStateListener.LISTEN_CALL_STATE );

        } else if (listener != null) {
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
            TelephonyMgr.listen( listener, PhoneStateListener.LISTEN_NONE);
            listener = null;
        }
    }
}
