/*
 * Groups static helpers around two static fields, pref and editor, which only the constructor
 * sets. One MyUtils must therefore be constructed before any code reads or writes them, and each
 * new instance reopens the same videocallscreen file. The other helpers stand alone: ringer mode
 * through AudioManager, a PhoneLookup query for a caller's name, and RelativeLayout sizes scaled
 * to the current screen.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.RelativeLayout;

/**
 * Shared preferences, asset paths, ringer mode, contact lookup and layout sizes scaled from a
 * 1080 x 1920 design.
 */
public class MyUtils {
    public static SharedPreferences pref;
    public static SharedPreferences.Editor editor;
    public static String mainassetbase = "file:///android_asset/";
    public static String assetbase = mainassetbase + "bg/";

    public MyUtils(Context context) {
        pref = context.getSharedPreferences("videocallscreen", Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public static int getRingMode(Context context) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
    }

    public static void setRingMode(Context context, int mode) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(mode);
    }

    /** The display name of the contact with this number, or the number itself when none has it. */
    public static String getContactName(Context context, String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        // The query asks only for DISPLAY_NAME, and only the first row is read when several
        // contacts share the number.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        String name = number;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        return name;
    }

    public static RelativeLayout.LayoutParams getParams(int w, int h, Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // Width scales by screen width over 1080 and height by screen height over 1920, rounding
        // down. On a 720 x 1280 screen, 540 x 960 gives 360 x 640.
        return new RelativeLayout.LayoutParams(width * w / 1080, height * h / 1920);
    }

    public static RelativeLayout.LayoutParams getParamsL(int w, int h, Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Both sides scale by width alone, so the design's aspect ratio holds on any screen: 300 x
        // 300 on a 720-pixel-wide screen becomes 200 x 200.
        return new RelativeLayout.LayoutParams(width * w / 1080, width * h / 1080);
    }

    public static RelativeLayout.LayoutParams getParamsSquareR(int size, Context context) {
        return getParamsL(size, size, context);
    }

    public static void Toast(Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }
}
