/*
 * Start screen shown after the splash. It fills a native ad slot through the inherited helper and
 * wires five image buttons. Start goes to the main screen through the base class's Go_ad_Page.
 * Share and the two store buttons hand intents to other apps, and privacy opens an in-app web
 * page. Each store method catches the case where no app can take the link and shows a toast
 * instead, and back presses are ignored.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activty_SplashData;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activity.MainActivity;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash.AllBaseActivity;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

public class FirstActivity extends AllBaseActivity {

    private LinearLayout nativeAdContainer;
    ImageView start, share, privacyPolicy, rate, more_apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa_activity_first);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        // The container is looked up before this call because the inherited helper receives it as
        // the view to fill.
        All_Native_ad(this, nativeAdContainer);
        start = findViewById(R.id.start);
        share = findViewById(R.id.share);
        privacyPolicy = findViewById(R.id.privacyPolicy);
        rate = findViewById(R.id.rate);
        more_apps = findViewById(R.id.more_apps);

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is passed to the inherited Go_ad_Page instead of being started here,
                // so whatever that helper does runs before the main screen opens.
                Go_ad_Page(new Intent(FirstActivity.this, MainActivity.class));
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Baby Photo Editor");
                // The store address ends in this app's package name, so the shared text points at
                // this app's own listing whatever package it is built under.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey,Check out this Lovely Baby Photo Editor App" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                // Wrapping the intent in a chooser shows the picker each time instead of going
                // straight to a default app.
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            }
        });

        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FirstActivity.this, WebActivity.class));
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rate opens this app's own listing, built from the package name at run time.
                launchMarket("https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });

        more_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The developer page address is built from the accountlink string resource, so
                // changing that resource changes where this button leads.
                gotoStore("https://play.google.com/store/apps/developer?id=" + getString(R.string.accountlink));
            }
        });

    }

    /**
     * Opens the URL with a view intent. If no installed app can take it, startActivity throws
     * ActivityNotFoundException, which is caught and turned into a long toast instead of a crash.
     */
    public void gotoStore(String url) {
        Uri uri = Uri.parse(url);
        Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(gotoMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Opens the given store URL; if no app can handle it, a toast says so.
     */
    public void launchMarket(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this,
                    " unable to find market app", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The override is left empty and does not call super, so the back button neither closes this
     * screen nor returns to the splash.
     */
    @Override
    public void onBackPressed() {
    }
}
