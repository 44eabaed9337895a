package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData;

import android.service.notification.NotificationListenerService;

/**
 * The notification listener that the user enables, so that the call screen may reach the telecom
 * media session to answer a call.
 */
public class ServiceDemo extends NotificationListenerService {
}
