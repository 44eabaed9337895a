/*
 * Shows a two-column grid of backgrounds and, when one is tapped, asks for confirmation in a
 * dialog before saving the chosen string under the preference key "bg". onCreate loads the layout
 * and a small native ad, loads the font, binds the views through init, and then wires the grid,
 * the adapter callback and the back arrow. The back arrow and the system back key both go through
 * onBackPressed, which closes the screen only after the base class's ad helper calls back.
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

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Adapter.bg_background;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash.AllBaseActivity;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash.SingleInstance;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData.MyUtils;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData.RVGridSpacing;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

public class BackgroundPage extends AllBaseActivity {
	ImageView back;
	TextView text;
	Typeface font1;
	/**
	 * Kept so the inner click listeners can pass this activity to MyUtils.Toast without naming the
	 * outer class.
	 */
	Context context = this;
	RecyclerView recyclerView;
	private LinearLayout nativeAdContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videocallscreen_background_page);
		nativeAdContainer = findViewById(R.id.native_ad_container);
		Main_smallnative_ad(BackgroundPage.this, nativeAdContainer);
		// Loaded before init runs, because init applies font1 to the title view.
		font1 = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		init();
		// Two columns, vertical, not reversed; spanCount below must stay equal to this column count
		// for the spacing to line up.
		recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
		int spanCount = 2;
		// Scales a 54-pixel gap from a 1080-pixel-wide design to this screen. Multiplying first
		// stops integer division from truncating to zero: a 720-pixel width gives 54 * 720 / 1080
		// = 36.
		int spacing = 54 * getResources().getDisplayMetrics().widthPixels / 1080;
		recyclerView.addItemDecoration(new RVGridSpacing(spanCount, spacing, true));
		recyclerView.setAdapter(new bg_background(this, new bg_background.OnItemClick() {
			@Override
			public void onclick(int pos, String background) {
				final Dialog dialog = new Dialog(BackgroundPage.this);
				dialog.setContentView(R.layout.videocallscreen_newdialog);
				// The dialog is cancelable, so back or a tap outside it closes it without saving.
				dialog.setCancelable(true);
				TextView yesBtn = dialog.findViewById(R.id.yes);
				yesBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// commit writes synchronously through the static MyUtils.editor, which
						// MainActivity reads right after constructing MyUtils.
						MyUtils.editor.putString("bg", background).commit();
						MyUtils.Toast(context, "Change Background");
						dialog.dismiss();
					}
				});
				TextView cancel = dialog.findViewById(R.id.no);
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		}));
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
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
		// finish runs only inside completed, so the screen stays open until the ad helper calls
		// back.
		onbackAd_fb_to_adex(new SingleInstance.SingleInstanceCallback() {
			@Override
			public void completed() {
				finish();
			}
		});
	}
}
