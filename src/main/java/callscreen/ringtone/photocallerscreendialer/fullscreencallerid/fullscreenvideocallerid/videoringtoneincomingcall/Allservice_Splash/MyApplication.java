/*
 * Sets up process-wide state when the app starts. onCreate stores the application context in a
 * static field and, on Android O and later, creates the notification channel. It then starts the
 * Audience Network, MultiDex, Mobile Ads and Firebase libraries and builds an AppOpenManager that
 * excludes SplashScreen. isOnline is a static helper that any caller can use with its own context.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.multidex.MultiDex;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activty_SplashData.SplashScreen;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;

public class MyApplication extends Application {

    /**
     * Used as both the channel id and its visible name, so the channel created in
     * createNotificationChannel must be referenced by this exact string.
     */
    public static final String CHANNEL_ID = "WhatsShake Service";
    public static boolean internet_require;
    private static MyApplication singleton;
    /**
     * Stays null until onCreate runs, so getAppContext and getContext return null if called
     * earlier.
     */
    private static Context context;
    public static String TAG_admob_int = "admob_int_serverLoader";
    public static  MyApplication getInstance() {
        if (singleton == null) singleton=new MyApplication();
        return singleton;
    }


    public static Context getAppContext() {
        return MyApplication.context;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns true only if an active network exists and the Wi-Fi or mobile network is connected
     * or connecting. An active connection of another type, such as Ethernet, returns false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobileNetwork != null && mobileNetwork.isConnectedOrConnecting()) || (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }



    @Override
    public void onCreate() {
        super.onCreate();
        MyApplication.context = getApplicationContext();
        createNotificationChannel();
        AudienceNetworkAds.initialize(this);
        MultiDex.install(this);
        singleton=this;
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
            FirebaseApp.initializeApp(this);
            initialize(this, SplashScreen.class);

    }
    /**
     * Passes the application and the class to skip on to AppOpenManager after starting Mobile Ads
     * with an empty completion callback.
     */
    public void initialize(Application application, Class<?> excludedClass) {
        MobileAds.initialize(application.getApplicationContext(),
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {                    }
                });
        new AppOpenManager(application, excludedClass);
    }
    private void createNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip this step. Creating
        // a channel that already exists with the same id is allowed by the platform.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_ID,
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

}
