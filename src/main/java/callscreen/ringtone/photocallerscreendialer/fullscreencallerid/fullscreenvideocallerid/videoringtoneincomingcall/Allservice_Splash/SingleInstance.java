/*
 * Holds only a callback interface with one no-argument completed method.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash;

public class SingleInstance {

    public interface SingleInstanceCallback {
        void completed();
    }

}
