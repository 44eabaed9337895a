/*
 * Shows a two-column grid of call-button themes, passing the string "callbtns/thumb" to the
 * adapter, and asks for confirmation before saving the chosen theme under the preference key
 * "btntheme". onCreate sets up the layout, a small native ad, the font and the views, then the
 * grid spacing, the adapter and the back arrow. The back arrow and the back key share
 * onBackPressed, which finishes the screen only after the ad helper's callback.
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

public class BtnCallTheme extends AllBaseActivity {
	ImageView back;
	TextView text;
	Typeface font1;
	Context context = this;
	RecyclerView recyclerView;
	private LinearLayout nativeAdContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videocallscreen_btn_call_theme);
		nativeAdContainer = findViewById(R.id.native_ad_container);
		Main_smallnative_ad(BtnCallTheme.this, nativeAdContainer);

		// This must be set before init, which applies it to the title text.
		font1 = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		init();
		recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
		int spanCount = 2;
		// Width-scaled gap equal to 54 * widthPixels / 1080: a 1440-pixel width gives 72, and a
		// 1080-pixel width gives exactly 54.
		int spacing = 54 * getResources().getDisplayMetrics().widthPixels / 1080;
		recyclerView.addItemDecoration(new RVGridSpacing(spanCount, spacing, true));
		// The callback hands back the tapped position and an image string, and only the position
		// is saved.
		recyclerView.setAdapter(new Btn_Theme(this, "callbtns/thumb", new Btn_Theme.OnItemClick() {

			@Override
			public void OnClick(int i, String imageUrl) {
				final Dialog dialog = new Dialog(BtnCallTheme.this);
				dialog.setContentView(R.layout.videocallscreen_newdialog);
				// The dialog is cancelable, so back or a tap outside it leaves the saved theme
				// unchanged.
				dialog.setCancelable(true);
				TextView yesBtn = dialog.findViewById(R.id.yes);
				yesBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The theme is stored as its grid position, so reordering the adapter's
						// list would change which theme a saved value means. commit writes
						// synchronously through the static MyUtils.editor.
						MyUtils.editor.putInt("btntheme", i).commit();
						MyUtils.Toast(context, "Themse Selected");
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
		// finish is deferred to the ad helper's completed callback.
		onbackAd_fb_to_adex(new SingleInstance.SingleInstanceCallback() {
			@Override
			public void completed() {
				finish();
			}
		});
	}
}
