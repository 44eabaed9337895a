/*
 * Home screen: it records a consent flag, starts ServiceAllOn, asks for overlay, runtime and
 * notification-listener access, and routes its buttons to the video picker, theme, background,
 * settings and offline-video screens. A video picked from the gallery is resolved to a file path
 * by getPath and handed to PreviewPage as the "selvideo" extra. afterpermission constructs MyUtils
 * and copies its static preferences and editor into fields; other screens also write through that
 * same MyUtils.editor. Back goes through the base class's ad helper and then opens ExitActivity.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activty_SplashData.ExitActivity;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Adapter.PreviewPage;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash.AllBaseActivity;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash.SingleInstance;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData.MyUtils;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData.ServiceAllOn;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

public class MainActivity extends AllBaseActivity {
	public static final String TAG = "Callscreen_MainActivity";
	ImageView btnselectvideo, btnsettings;
	private ImageView selecttheme, selectbtns, btnbackground, offlinevideo;

	/**
	 * Request code for the gallery pick; onActivityResult matches on it to recognise this result.
	 */
	public int GALLERY = 1;

	SharedPreferences pref;
	SharedPreferences.Editor editor;
	Context context = this;
	private LinearLayout nativeAdContainer;
	/**
	 * Requested together under request code 100 and handled in onRequestPermissionsResult.
	 */
	String[] permission = { android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_PHONE_STATE,
			android.Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videocallscreen_activity_main);
		nativeAdContainer = findViewById(R.id.native_ad_container);
		All_Native_ad(MainActivity.this, nativeAdContainer);

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// setPref runs first on every launch, so the "isDone" consent flag is set as soon as this
		// screen opens.
		setPref();
		init();

		// Started on every onCreate; starting a service that is already running delivers a new
		// start command rather than creating a second instance.
		startService(new Intent(MainActivity.this, ServiceAllOn.class));

		checkoverlay();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			// If any one of these four is missing, all five entries in permission are requested,
			// storage included. Below API 23 permissions are granted at install, so no request is
			// made.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ||
					ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
					ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
					ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(permission, 100);
			}
		}

		// requestPermissions returns at once, so afterpermission and the button wiring run before
		// the user answers the prompt.
		afterpermission();
		btnselectvideo = findViewById(R.id.btnselectvideo);
		selecttheme = findViewById(R.id.selecttheme);
		selectbtns = findViewById(R.id.selectbtns);
		btnsettings = findViewById(R.id.btnsettings);
		btnbackground = findViewById(R.id.btnbackground);
		offlinevideo = findViewById(R.id.offlinevideo);

		btnselectvideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_PICK on the external video collection; the result comes back to
				// onActivityResult with request code GALLERY.
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, GALLERY);
			}
		});

		offlinevideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Go_ad_Page(new Intent(MainActivity.this, VideoSelect.class));
			}
		});
		selectbtns.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Go_ad_Page(new Intent(MainActivity.this, BtnCallTheme.class));
			}
		});

		selecttheme.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Go_ad_Page(new Intent(MainActivity.this, ProfileThemeList.class));
			}
		});
		btnbackground.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Go_ad_Page(new Intent(MainActivity.this, BackgroundPage.class));
			}
		});

		btnsettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Go_ad_Page(new Intent(MainActivity.this, SettingPage.class));
			}
		});

	}
	public void init(){}

	public void checkoverlay() {
		// When the check fails, including when the reflective call itself fails, the overlay
		// settings page for this package is opened, and its result is not awaited.
		if (!canDrawOverlaysUsingReflection(this)) {
			Intent intent = new Intent(
					Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
					Uri.parse("package:" + getApplicationContext().getPackageName()));
			startActivity(intent);
		}
	}

	public static boolean canDrawOverlaysUsingReflection(Context context) {
		try {
			AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			// checkOp(int, int, String) is looked up by reflection. Any failure, such as the
			// method being absent or the result not being an Integer, lands in the catch and
			// counts as not allowed.
			Method dispatchMethod = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
			//AppOpsManager.OP_SYSTEM_ALERT_WINDOW = 24, AppOpsManager.MODE_ALLOWED = 0
			int mode = (Integer) dispatchMethod.invoke(manager, 24, Binder.getCallingUid(), context.getApplicationContext().getPackageName());
			return (AppOpsManager.MODE_ALLOWED == mode);
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns silently; only an OK result carrying request code GALLERY is
		// handled.
		if (resultCode == RESULT_OK) {
			if (requestCode == GALLERY) {
				// A null Intent and a Uri that getPath cannot resolve both end in the toast below.
				String path = data != null ? getPath(data.getData()) : null;
				if (path != null) {
					Intent intent = new Intent(context, PreviewPage.class);
					intent.putExtra("selvideo", path);
					startActivity(intent);
				} else {
					MyUtils.Toast(context, "Issue in Video Please Select Another Video");
				}
			}
		}
	}

	/**
	 * Maps a content Uri to its DATA column path. Returns null when the query gives no cursor, no
	 * row or no DATA column.
	 */
	public String getPath(Uri uri) {
		ContentResolver cr = getContentResolver();
		String[] projection = {MediaStore.Video.Media.DATA};
		Cursor metaCursor = cr.query(uri, projection, null, null, null);
		if (metaCursor == null) {
			return null;
		}
		int columnIndex = metaCursor.getColumnIndex(MediaStore.Video.Media.DATA);
		// The index check comes first, so moveToFirst is skipped when DATA is absent; an empty
		// cursor also yields null.
		String path = columnIndex >= 0 && metaCursor.moveToFirst() ? metaCursor.getString(columnIndex) : null;
		// The cursor is closed on every path that opened one, before returning.
		metaCursor.close();
		return path;
	}

	public void afterpermission() {
		// The new instance is not stored; only the static pref and editor read below are kept.
		new MyUtils(this);
		pref = MyUtils.pref;
		editor = MyUtils.editor;
	}

	@Override
	public void onResume() {
		super.onResume();
		boolean allowed = false;
		try {
			// The setting lists the enabled listener components, and a plain contains on the
			// package name matches any listener of this app. If the setting is null, the call
			// throws, the catch swallows it, and allowed stays false.
			String notificationListenerString = Settings.Secure.getString(
					getContentResolver(), "enabled_notification_listeners");
			allowed = notificationListenerString.contains(this.getPackageName());
		} catch (Exception e) {
		}
		// Checked on every resume, so coming back from the settings page without enabling access
		// opens that page again.
		if (!allowed) {
			MyUtils.Toast(this, "Need to Give Permission");
			Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startActivity(intent);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 100:
				// A single denial closes this screen. An empty grantResults, as when the request
				// is interrupted, passes the loop and leaves the screen open.
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						finish();
						return;
					}
				}
				break;
		}
	}

	public void setPref() {
		// apply writes asynchronously, to a separate preferences file named "consentpreff".
		SharedPreferences sharedPreferences = getSharedPreferences("consentpreff", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("isDone", true);
		editor.apply();
	}

	@Override
	public void onBackPressed() {
		// Unlike the other screens, completed opens ExitActivity instead of calling finish, and
		// this activity does not finish itself here.
		onbackAd_fb_to_adex(new SingleInstance.SingleInstanceCallback() {
			@Override
			public void completed() {
				Intent intent1 = new Intent(MainActivity.this, ExitActivity.class);
				startActivity(intent1);
			}
		});
	}
}
