package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Shows an app open ad through one AppOpenLoader each time the app comes back to the foreground,
 * never over an activity of the excluded class.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private final Class<?> excludedClass;
    private final AppOpenLoader appOpenLoader = new AppOpenLoader();
    private Activity currentActivity;
    private int startedActivities = 0;
    private boolean changingConfigurations;

    /**
     * Build it before any activity starts: the start count begins at zero, and registering does
     * not replay earlier lifecycle events.
     */
    public AppOpenManager(Application application, Class<?> excludedClass) {
        this.excludedClass = excludedClass;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // Only the first started activity brings the app to the foreground, unless the last one
        // stopped only to be recreated for a configuration change.
        if (startedActivities++ == 0 && !changingConfigurations) {
            appOpenLoader.showAdIfAvailable(currentActivity, excludedClass);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Read before the decrement. Rotating the only visible activity stops it (count 1 to 0,
        // flag set), and its new instance then starts (0 to 1) without an ad.
        changingConfigurations = activity.isChangingConfigurations();
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops the reference only if this is the tracked activity, so a newer one set by
        // onActivityStarted is kept and a destroyed one is not held.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
