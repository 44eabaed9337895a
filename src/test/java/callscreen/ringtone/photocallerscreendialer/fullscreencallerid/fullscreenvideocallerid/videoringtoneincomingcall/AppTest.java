/*
 * Abstract Robolectric base that every test class here extends. Before each test it makes the app
 * offline, resets the static ad, settings and listener fields that outlive a single activity,
 * turns ad fill off, and builds MyUtils over the app so tests can use MyUtils.pref and
 * MyUtils.editor. Helpers switch to a mobile connection, start activities with an empty intent
 * queue, idle the main looper, read what Glide was asked to load, and serve canned
 * content-provider rows through Provider once provide has registered it.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activty_SplashData.SplashScreen;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash.AdsUtils;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash.AllBaseFragment;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData.CallReceiver;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData.MyUtils;

/** Shared set-up: the app offline with no remote settings and no ads, as after an offline start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The Robolectric application of the current test, set again before each test.
     */
    protected Application app;

    @Before
    public void offlineWithoutAds() {
        app = RuntimeEnvironment.getApplication();
        // A null active network is how the app sees being offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // These fields are static, so values set by one test would otherwise carry into the next
        // one run in the same JVM.
        SplashScreen.firebase_data_loaded = false;
        SplashScreen.mInterstitialAd = null;
        SplashScreen.mInterstitialAdxx = null;
        SplashScreen.fb_interstitialAd = null;
        AdsUtils.primary_ad = "";
        // The interval strings and click counters all go back to 1, so ad tests that change them
        // start from the same count.
        AdsUtils.interid_constant = "1";
        AdsUtils.interids_back_constant = "1";
        AllBaseFragment.adClick = 1;
        AllBaseFragment.adBackClick = 1;
        // With both fill switches off, no ad loads unless a test turns fill on.
        MobileAds.setFillForTests(false);
        AudienceNetworkAds.setFillForTests(false);
        new MyUtils(app);
        // Clears the listener held in CallReceiver's static field so registration starts from
        // none.
        CallReceiver.listener = null;
    }

    protected void online() {
        // A connected mobile network, set both as the active network and under TYPE_MOBILE, so a
        // check by either route sees a connection.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        connectivity.setActiveNetworkInfo(mobile);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume; the intent may be null, as in the ads tests.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        // Idling first lets posted start-up work run; clearing then drops anything it launched, so
        // tests see only later navigation.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the next activity that this one started, or null. */
    protected static String next(Activity activity) {
        // Idles first so that navigation posted behind an ad or a dialog has run.
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null both when nothing was started and when the intent has no component.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** What Glide was asked to load into this view. */
    protected static String glideModel(ImageView view) {
        // Reads the tag Glide keeps under its view-target id; String.valueOf turns a missing tag
        // into "null", so contains checks fail instead of throwing.
        return String.valueOf(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    /**
     * A content provider that answers each query with the rows given for the first matching uri prefix,
     * or refuses it, as Android does without the permission, where the columns are null.
     */
    public static class Provider extends ContentProvider {
        /**
         * Static and insertion-ordered, so when prefixes overlap the first one registered wins;
         * row 0 of each table holds the column names.
         */
        static final Map<String, Object[][]> answers = new LinkedHashMap<>();

        public static void answer(String uriPrefix, String[] columns, Object[]... rows) {
            // Builds a table with the columns in row 0 and the given rows after it. For example,
            // answer(prefix, {"display_name"}, {"Asha"}) gives two rows, while answer(prefix,
            // null) gives one null row, which marks a refusal.
            Object[][] table = new Object[rows.length + 1][];
            table[0] = columns;
            System.arraycopy(rows, 0, table, 1, rows.length);
            answers.put(uriPrefix, table);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            for (Map.Entry<String, Object[][]> answer : answers.entrySet()) {
                if (!uri.toString().startsWith(answer.getKey())) continue;
                Object[][] table = answer.getValue();
                // Null columns mean the query throws SecurityException, as a lookup without
                // permission would.
                if (table[0] == null) throw new SecurityException("Permission Denial");
                MatrixCursor cursor = new MatrixCursor((String[]) table[0]);
                for (int i = 1; i < table.length; i++) cursor.addRow(table[i]);
                return cursor;
            }
            // An unmatched uri yields null, not an empty cursor.
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    protected static void provide(String authority) {
        // answers is static, so it is cleared first to keep an earlier test's prefixes from
        // matching.
        Provider.answers.clear();
        Robolectric.setupContentProvider(Provider.class, authority);
    }
}
