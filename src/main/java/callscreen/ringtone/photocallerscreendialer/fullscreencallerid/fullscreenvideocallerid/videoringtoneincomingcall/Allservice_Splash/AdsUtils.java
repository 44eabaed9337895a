/*
 * Holds ad unit ids and display settings as mutable static strings, and offers a connectivity
 * check plus small wrappers over private SharedPreferences. Other classes read the static fields
 * directly, so whatever code assigns them decides which ads and intervals are used. The preference
 * key fields are only names and store nothing by themselves. String and boolean values go to
 * different preference files, so a key written with one pair of methods cannot be read with the
 * other.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

public class AdsUtils {
    /**
     * Each unit id starts empty and stays so until other code assigns it.
     */
    public static String admob_intr = "";
    public static String admob_banner = "";
    public static String admob_native = "";
    public static String admob_appopen = "";
    public static String adxx_intr = "";
    public static String fb_inter = "";
    public static String fb_native = "";
    public static String fb_banner = "";
    public static String fb_native_banner = "";
    public static Boolean splash_flag = false;
    public static String primary_ad = "";
    /**
     * Both interval values are parsed as integers and used as a modulus for click counting, so "1"
     * means every click qualifies. "0" makes that modulus throw ArithmeticException, and a
     * non-number throws NumberFormatException.
     */
    public static String interid_constant = "1";
    public static String interids_back_constant = "1";

    public static String prefrenceadmob_intr = "pffadmob_intr";
    public static String prefrenceadmob_banner = "pffadmob_banner";
    public static String prefrenceadmob_native = "pffadmob_native";
    public static String prefrenceadmob_appopen = "pffadmob_appopen";
    public static String prefrenceadxx_intr = "pffadxx_intr";
    public static String prefrencefb_inter = "pfffb_inter";
    public static String prefrencefb_native = "pfffb_native";
    public static String prefrencefb_banner = "pfffb_banner";
    public static String prefrencefb_native_banner = "pfffb_native_banner";
    public static String prefrencesplash_flag = "pffsplash_flag";
    public static String prefrenceprimary_ad = "pffprimary_ad";
    public static String prefrenceinterid_constant = "pffinterid_constant";
    public static String prefrenceinterids_back_constant = "pffinterids_back_constant";

    public static boolean isOnline(Context context) {


        // Returns true only when the active network is connected or connecting and the Wi-Fi or
        // mobile network is too. An active network of another type, such as Ethernet, with neither
        // of those up yields false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))
                return true;
            else return false;
        } else
            return false;
    }

    public static String getPrefString(Context context, String strKey) {
        String strData = "blank";
        if (context != null) {
            // The file name joins the app name with the package name. A null context or a missing
            // key returns the literal "blank".
            SharedPreferences prefPd = context.getSharedPreferences(context.getString(R.string.app_name) + context.getPackageName(), Context.MODE_PRIVATE);
            strData = prefPd.getString(strKey, strData);
        }
        return strData;
    }

    public static void setPrefString(Context context, String strKey, String strData) {
        // commit() writes synchronously on the calling thread; a null context throws
        // NullPointerException here.
        SharedPreferences prefPd = context.getSharedPreferences(context.getString(R.string.app_name) + context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor arlpref = prefPd.edit();
        arlpref.putString(strKey, strData);
        arlpref.commit();
    }

    public static boolean getPrefBoolean(Context context, String strKey) {
        boolean isData = false;
        if (context != null) {
            // Booleans use a file named by the app name alone, unlike the string methods, and
            // default to false when the key is absent or the context is null.
            SharedPreferences prefPd = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
            isData = prefPd.getBoolean(strKey, isData);
        }
        return isData;
    }

    public static void setPrefBoolean(Context context, String strKey, boolean isData) {
        SharedPreferences prefPd = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor arlpref = prefPd.edit();
        arlpref.putBoolean(strKey, isData);
        arlpref.commit();
    }

}
