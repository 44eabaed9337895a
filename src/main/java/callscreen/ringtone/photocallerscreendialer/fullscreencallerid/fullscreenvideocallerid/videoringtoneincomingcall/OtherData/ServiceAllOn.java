/*
 * Runs as a foreground service so the system keeps it alive while it listens for phone-state
 * changes. Each broadcast goes to a CallReceiver that the service owns from onCreate to onDestroy.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationCompat;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash.MyApplication;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

/**
 * Keeps call detection on: a foreground service that registers CallReceiver for phone-state
 * broadcasts while it runs.
 */
public class ServiceAllOn extends Service {
    CallReceiver callReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        Notification notification = new NotificationCompat.Builder(this, MyApplication.CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(android.R.drawable.sym_call_incoming)
                .build();
        // The notification id must not be 0, because startForeground rejects 0.
        startForeground(1, notification);
        callReceiver = new CallReceiver();
        registerReceiver(callReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // may then get a null intent, which this code never reads.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in onCreate, so it does not stay registered after the
        // service ends.
        unregisterReceiver(callReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
