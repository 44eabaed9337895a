/*
 * Lets the user pick a video for the call screen and hands it to PreviewPage under the "selvideo"
 * extra. onCreate starts ServiceAllOn, fills a grid with twelve built-in video resource URIs, and
 * wires taps to open the preview only if the overlay app-op is allowed. When that permission is
 * missing, a tap sends the user to the system overlay settings instead. A gallery result with
 * request code GALLERY takes the same preview path, using the file path that getPath finds.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activity;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Adapter.Adapter_Module_List;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Adapter.PreviewPage;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash.AllBaseActivity;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash.SingleInstance;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData.MyUtils;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData.ServiceAllOn;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class VideoSelect extends AllBaseActivity {
    Context context = this;
    LinearLayout native_ad_container;
     /**
      * Request code matched in onActivityResult, and results carrying any other code are ignored.
      */
     private int GALLERY = 1;
    Adapter_Module_List adapter_module_list;
    GridView grid;
    SharedPreferences pref;
    ArrayList<String> almp4 = new ArrayList<String>();
    SharedPreferences.Editor editor;
    ImageView back;
    TextView text;
    Typeface font1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocallscreen_theme_lay);
        native_ad_container = findViewById(R.id.native_ad_container);
        Main_smallnative_ad(this, native_ad_container);
        font1 = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        init();
        startService(new Intent(VideoSelect.this, ServiceAllOn.class));
        // Must run before any grid tap, since it fills almp4 and sets the adapter that the click
        // listener indexes into.
        afterpermission();
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The permission is rechecked on every tap. When it is missing the tap only opens
                // settings, so the user must tap the tile again after granting it.
                if (canDrawOverlaysUsingReflection(VideoSelect.this)) {
                    Intent intent = new Intent(VideoSelect.this, PreviewPage.class);
                    // i is the grid position, which matches the almp4 index because the adapter
                    // was built on this same list.
                    intent.putExtra("selvideo",almp4.get(i));
                    Go_ad_Page(intent);
                }
                else {
                    checkoverlay();
                }
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    public void init() {
        grid = findViewById(R.id.grid);
        back = findViewById(R.id.back);
        text = findViewById(R.id.text);

        text.setTypeface(font1);
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Needs both RESULT_OK and the GALLERY code, so a cancelled pick or another request does
        // nothing and shows no toast.
        if (resultCode == RESULT_OK) {
            if (requestCode == GALLERY) {
                // getPath returns null when the content query gives no video path.
                String path = data != null ? getPath(data.getData()) : null;
                if (path != null) {
                    Intent intent = new Intent(VideoSelect.this, PreviewPage.class);
                    intent.putExtra("selvideo",path);
                    Go_ad_Page(intent);
                } else {
                    MyUtils.Toast(context,"Issue in Video Please Select Another Video");
                }
            }
        }
    }

    public String getPath(Uri uri){
        String[] projection={MediaStore.Video.Media.DATA};
        // Asks the content resolver for only the DATA column of this one URI.
        Cursor cursor=getContentResolver().query(uri,projection,null,null,null);
        if (cursor==null){
            return null;
        }
        int columnIndex=cursor.getColumnIndex(MediaStore.Video.Media.DATA);
        // Gives null when the column is missing (index -1) or the cursor has no rows, and
        // otherwise the first row's value. The cursor is closed before returning in both cases.
        String path=columnIndex>=0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
        cursor.close();
        return path;
    }

    public void checkoverlay() {
        // Rechecks so that settings open only when the permission is still not allowed. The
        // "package:" URI makes the settings screen open at this app's entry.
        if (!VideoSelect.canDrawOverlaysUsingReflection(VideoSelect.this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    public static boolean canDrawOverlaysUsingReflection(Context context) {

        try {

            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

            // checkOp is looked up by reflection with the signature (int op, int uid, String
            // packageName). If it cannot be found or invoked, the catch below returns false.
            Method dispatchMethod = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
//AppOpsManager.OP_SYSTEM_ALERT_WINDOW = 24
            int mode = (Integer) dispatchMethod.invoke(manager, 24, Binder.getCallingUid(), context.getApplicationContext().getPackageName());

            // Only MODE_ALLOWED counts as granted, and any other mode, such as MODE_IGNORED or
            // MODE_DEFAULT, gives false.
            return AppOpsManager.MODE_ALLOWED == mode;

        } catch (Exception e) {
            // Any failure, including a security error from the reflective call, is treated as no
            // permission, so a tap falls back to opening settings.
            return false;
        }
    }

    public void afterpermission() {


        // Constructed before pref and editor are copied from MyUtils's static fields.
        new MyUtils(context);
        pref = MyUtils.pref;
        editor = MyUtils.editor;

        addArray();

        adapter_module_list = new Adapter_Module_List(VideoSelect.this, R.layout.videocallscreen_adapter_module_list, almp4);
        grid.setAdapter(adapter_module_list);

    }

    public void addArray() {


        // Clearing first keeps a repeated call from doubling the list. The order of the adds below
        // sets the index that a tap reads back through almp4.get(i).
        almp4.clear();

        // Each entry is an android.resource URI built from this app's package name and a numeric
        // resource id.
        almp4.add("android.resource://" + getPackageName() + "/2131755008");
        almp4.add("android.resource://" + getPackageName() + "/2131755012");
        almp4.add("android.resource://" + getPackageName() + "/2131755013");
        almp4.add("android.resource://" + getPackageName() + "/2131755014");
        almp4.add("android.resource://" + getPackageName() + "/2131755015");
        almp4.add("android.resource://" + getPackageName() + "/2131755016");
        almp4.add("android.resource://" + getPackageName() + "/2131755017");
        almp4.add("android.resource://" + getPackageName() + "/2131755018");
        almp4.add("android.resource://" + getPackageName() + "/2131755019");
        almp4.add("android.resource://" + getPackageName() + "/2131755009");
        almp4.add("android.resource://" + getPackageName() + "/2131755010");
        almp4.add("android.resource://" + getPackageName() + "/2131755011");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }


    @Override
    public void onBackPressed() {
        // finish() runs only inside the callback's completed(), so the screen stays open until
        // that callback fires.
        onbackAd_fb_to_adex(new SingleInstance.SingleInstanceCallback() {
            @Override
            public void completed() {
                VideoSelect.this.finish();
            }
        });
    }
}
