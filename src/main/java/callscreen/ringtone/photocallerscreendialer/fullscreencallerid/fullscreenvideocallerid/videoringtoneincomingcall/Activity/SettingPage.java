/*
 * Settings screen with four checkbox-style toggles, each mirrored by a boolean field and a stored
 * preference: "onoff", "flash", "bsilent" and "bauto". onCreate sizes and places the four buttons,
 * reads the stored values and paints each checkbox from them. Each tap then flips the icon, flips
 * the field and commits the new value. The new value on a tap is derived from the field, not by
 * re-reading the preference.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash.AllBaseActivity;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash.SingleInstance;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData.MyUtils;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

public class SettingPage extends AllBaseActivity {
    Context context = SettingPage.this;
    LinearLayout native_ad_container;
    ImageView btnonoff;
    /**
     * In-memory copies of the stored flags, and each click handler reads and negates one of these.
     */
    boolean bon;
    boolean bsilent;
    boolean bauto;
    boolean bflash;
    ImageView btnflash, btnsilent, btnauto;
    RelativeLayout r1, r2, r3, r4;
    ImageView flash, volume, silent, service, back;
    TextView text, servieon, flashonoff, Silent, auto;
    Typeface font1;
    RelativeLayout.LayoutParams layoutParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocallscreen_setting_page);
        native_ad_container = findViewById(R.id.native_ad_container);
        All_Native_ad(this, native_ad_container);
        // Loaded before init() because init applies it to the five labels.
        font1 = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        init();



        // Gets a 65 by 65 size from MyUtils.getParams, then pins it to the right edge and centres
        // it vertically in the row's RelativeLayout. All four buttons below receive this one
        // params object.
        layoutParams = MyUtils.getParams(65, 65, context);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        btnonoff.setLayoutParams(layoutParams);
        btnflash.setLayoutParams(layoutParams);
        btnsilent.setLayoutParams(layoutParams);
        btnauto.setLayoutParams(layoutParams);
        // Constructed before the reads below, which go through MyUtils.pref, while the click
        // handlers later write through MyUtils.editor.
        new MyUtils(context);
        bauto = MyUtils.pref.getBoolean("bauto", false);
        bsilent = MyUtils.pref.getBoolean("bsilent", false);
        // Unlike the other three toggles, "onoff" defaults to true when the key has never been
        // written, so the service toggle starts checked on a fresh install.
        bon = MyUtils.pref.getBoolean("onoff", true);
        bflash = MyUtils.pref.getBoolean("flash", false);

        // The press drawable stands for on and unpress for off. These four lines make the icons
        // match the stored values before any tap.
        btnauto.setImageResource(bauto ? R.drawable.checkbox_press : R.drawable.checkbox_unpress);
        btnsilent.setImageResource(bsilent ? R.drawable.checkbox_press : R.drawable.checkbox_unpress);
        btnflash.setImageResource(bflash ? R.drawable.checkbox_press : R.drawable.checkbox_unpress);
        btnonoff.setImageResource(bon ? R.drawable.checkbox_press : R.drawable.checkbox_unpress);


        btnonoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is chosen from the old value before it is negated. For example, if bon
                // was true the box shows unpress, bon becomes false, and false is committed under
                // "onoff".
                if (bon) {
                    btnonoff.setImageResource(R.drawable.checkbox_unpress);
                } else {
                    btnonoff.setImageResource(R.drawable.checkbox_press);
                }

                bon = !bon;

                MyUtils.editor.putBoolean("onoff", bon);
                MyUtils.editor.commit();
            }
        });
        btnflash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Same pattern as the service toggle, stored under the key "flash".
                if (bflash) {
                    btnflash.setImageResource(R.drawable.checkbox_unpress);
                } else {
                    btnflash.setImageResource(R.drawable.checkbox_press);
                }

                bflash = !bflash;

                MyUtils.editor.putBoolean("flash", bflash);
                MyUtils.editor.commit();
            }
        });
        btnsilent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (bsilent) {
                    btnsilent.setImageResource(R.drawable.checkbox_unpress);
                } else {
                    btnsilent.setImageResource(R.drawable.checkbox_press);
                }

                bsilent = !bsilent;

                // Only this key and "bauto" match their field names, while the service and flash
                // toggles use "onoff" and "flash". Anything else that reads these settings must
                // use the key strings, not the field names.
                MyUtils.editor.putBoolean("bsilent", bsilent);
                MyUtils.editor.commit();
            }
        });
        btnauto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (bauto) {
                    btnauto.setImageResource(R.drawable.checkbox_unpress);
                } else {
                    btnauto.setImageResource(R.drawable.checkbox_press);
                }

                bauto = !bauto;

                MyUtils.editor.putBoolean("bauto", bauto);
                MyUtils.editor.commit();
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
        btnonoff = findViewById(R.id.btnonoff);
        btnflash = findViewById(R.id.btnflash);
        btnsilent = findViewById(R.id.btnsilent);
        // The auto toggle is bound to the view id btnautovol, not btnauto.
        btnauto = findViewById(R.id.btnautovol);
        back = findViewById(R.id.back);
        r1 = findViewById(R.id.r1);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);
        r4 = findViewById(R.id.r4);

        flash = findViewById(R.id.flash);
        volume = findViewById(R.id.volume);
        silent = findViewById(R.id.silent);
        service = findViewById(R.id.service);
        text = findViewById(R.id.text);
        servieon = findViewById(R.id.servieon);
        flashonoff = findViewById(R.id.flashonoff);
        Silent = findViewById(R.id.Silent);
        auto = findViewById(R.id.auto);


        // Only the five text labels get the font, and font1 must already be loaded when init runs.
        text.setTypeface(font1);
        servieon.setTypeface(font1);
        flashonoff.setTypeface(font1);
        Silent.setTypeface(font1);
        auto.setTypeface(font1);


    }


    @Override
    public void onBackPressed() {
        // finish() is deferred to the callback's completed(), so the page closes only when that
        // callback runs.
        onbackAd_fb_to_adex(new SingleInstance.SingleInstanceCallback() {
            @Override
            public void completed() {
                SettingPage.this.finish();
            }
        });
    }
}
