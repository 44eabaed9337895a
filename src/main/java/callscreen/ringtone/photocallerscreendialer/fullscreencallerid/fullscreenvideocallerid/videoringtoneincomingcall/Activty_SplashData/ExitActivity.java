/*
 * Shows the videocallscreen_newdialog layout as a yes-or-no choice. Yes calls finishAffinity,
 * which finishes this activity and every activity below it in the same task. No finishes only this
 * one, which uncovers whatever started it.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activty_SplashData;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

/**
 * Asks whether to leave: yes closes the app, no returns to the home screen.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids must exist in this layout, because findViewById returns null for a missing id
        // and the listener call would then throw.
        setContentView(R.layout.videocallscreen_newdialog);
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
