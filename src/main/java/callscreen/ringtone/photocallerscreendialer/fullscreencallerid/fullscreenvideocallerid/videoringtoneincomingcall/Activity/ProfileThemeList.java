/*
 * Shows a two-column grid of profile themes whose thumbnails come from the "profiletheme/thumb"
 * folder, and lets the user pick one. Tapping a tile opens a yes/no dialog. Yes stores the tapped
 * position under the "profiletheme" preference key, while no or cancelling leaves it unchanged.
 * The back arrow and the system back key both go through the same ad callback before the screen
 * closes.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Adapter.Btn_Theme;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash.AllBaseActivity;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash.SingleInstance;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData.MyUtils;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData.RVGridSpacing;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

public class ProfileThemeList extends AllBaseActivity {
    Context context = ProfileThemeList.this;

    LinearLayout native_ad_container;


    ImageView back;
    TextView text;
    RecyclerView recyclerView;
    Typeface font1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocallscreen_profile_theme_list);
        native_ad_container = findViewById(R.id.native_ad_container);

        Main_smallnative_ad(this, native_ad_container);

        // font1 has to exist before init() runs, because init applies it to the title text.
        font1 = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        init();

        recyclerView.setLayoutManager(new GridLayoutManager(ProfileThemeList.this, 2, GridLayoutManager.VERTICAL, false));
        // Scales 54 pixels on a 1080-pixel-wide screen to the real width, so on a 720-pixel screen
        // it is 54 * 720 / 1080 = 36. Multiplying before dividing keeps the integer result from
        // collapsing to 0, as 54 / 1080 alone would.
        int spacing = 54 * getResources().getDisplayMetrics().widthPixels / 1080;
        // The span count of 2 here must match the two columns of the layout manager above.
        recyclerView.addItemDecoration(new RVGridSpacing(2, spacing, true));
        recyclerView.setAdapter(new Btn_Theme(context,"profiletheme/thumb", new Btn_Theme.OnItemClick() {
            @Override
            public void OnClick(int position, String thumb) {
                // A new dialog is built on every tap, and position is the tile index captured by
                // the listeners below.
                final Dialog dialog = new Dialog(ProfileThemeList.this);
                dialog.setContentView(R.layout.videocallscreen_newdialog);
                // Cancelable, so the back key closes the dialog without saving, just as "no" does.
                dialog.setCancelable(true);

                TextView yes = dialog.findViewById(R.id.yes);
                TextView no = dialog.findViewById(R.id.no);

                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The saved value is the grid index, so it stays meaningful only while the
                        // thumbnail order in the adapter stays the same. commit writes it
                        // synchronously before the toast is shown.
                        MyUtils.editor.putInt("profiletheme", position);
                        MyUtils.editor.commit();
                        MyUtils.Toast(context, "Profile Theme Changed");
                        dialog.dismiss();
                    }
                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }));




        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



    }

    public void init() {
        back = findViewById(R.id.back);
        text = findViewById(R.id.text);
        recyclerView = findViewById(R.id.recyclerView);
        text.setTypeface(font1);

    }


    @Override
    public void onBackPressed() {
        // finish() runs only from the callback's completed(), so the screen stays open until that
        // callback fires.
        onbackAd_fb_to_adex(new SingleInstance.SingleInstanceCallback() {
            @Override
            public void completed() {
                ProfileThemeList.this.finish();
            }
        });
    }
}
