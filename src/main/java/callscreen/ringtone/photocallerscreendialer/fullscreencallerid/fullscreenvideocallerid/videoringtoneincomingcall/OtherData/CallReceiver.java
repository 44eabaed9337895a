package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * On every broadcast, either registers a call-state listener or clears call-state listening,
 * depending on the "onoff" preference.
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This constructor call must come before reading MyUtils.pref, because the preferences are
        // read through that static.
        new MyUtils(context);
        // The feature is treated as enabled when the "onoff" preference has never been written.
        boolean onoff = MyUtils.pref.getBoolean("onoff", true);
        MyUtils.getRingMode(context);

        if (onoff) {
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
            // A new listener object is created on each broadcast. Any listener registered on an
            // earlier broadcast is not removed here.
            PhoneStateListener listener = new MyCallScreenService.PhoneStateChange(context);
            TelephonyMgr.listen( listener, PhoneStateListener.LISTEN_CALL_STATE );

        } else {
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
            // LISTEN_NONE applies only to the listener passed in, and this one is new. Listeners
            // registered by earlier broadcasts are not unregistered by it.
            PhoneStateListener listener = new MyCallScreenService.PhoneStateChange(context);
            TelephonyMgr.listen( listener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
