/*
 * Shows a full-screen overlay for incoming calls that plays a chosen video or GIF, and can hang up
 * on or answer calls. PhoneStateChange, which CallReceiver registers, reads the block list and
 * settings from MyUtils.pref. When the phone rings it sets the static phonenumber and Name,
 * silences the ringer and starts this service, and it stops the service on off-hook or idle.
 * onCreate reads those statics, so they must be set before the service starts. It then picks the
 * per-contact or default media and wires the accept and end buttons, and onDestroy restores the
 * ringer mode and removes the overlay.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MyCallScreenService extends Service {

    /**
     * Written by PhoneStateChange before it starts the service and read in onCreate to label the
     * screen and to look up a per-contact video.
     */
    public static String phonenumber = "";
    public static String Name = "";

    /**
     * Ringer mode captured at the first ring. isfirstreceive ensures it is captured only once per
     * call, until onDestroy restores it.
     */
    public static int curmode;

    public ImageView imgprofile;
    public LinearLayout layprogravity;
    public TextView setnumber, setName;
    public View btncallend, btncallaccept;
    public Context context;
    /**
     * Stripped numbers that have their own video, read from preferences pc0 to pc(psize-1). A
     * number's index here selects the video path stored under ind plus that index.
     */
    public ArrayList<String> alparcon = new ArrayList<>();
    public ImageView setgif;
    public VideoView videoView;
    public String path, ext;
    public ImageView setbg, imgrec, imgend;
    public View view;
    public WindowManager windowManager;

    /**
     * Shared with the torch loop in Blink_Flash: once this is false, the next tick releases the
     * camera instead of toggling.
     */
    public static boolean blinking = true;

    /**
     * Static and reset only by the toggles, so a new loop starts from whatever state the previous
     * loop left.
     */
    public static boolean isLightOn = false;
    public static boolean isfirstreceive = true;
    private SurfaceHolder mSurfaceHolder;
    private MediaPlayer mMediaPlayer;

    /**
     * Opens the camera and toggles the torch every 500 ms, rescheduling itself after each toggle.
     * It stops and releases the camera only when blinking is false. Any failure, such as the
     * camera being busy, is swallowed silently.
     */
    public static void Blink_Flash() {
        try {
            // Camera.open() opens the first back-facing camera. If it throws, for example because
            // the camera is held, the outer catch means no loop is ever scheduled.
            final Camera cam = Camera.open();
            final Camera.Parameters p = cam.getParameters();

            // new Handler() binds to the calling thread's Looper, so Blink_Flash must be called on
            // a thread that has one.
            Handler handler = new Handler();
            // Starting with isLightOn false, the torch turns on at 500 ms, off at 1000 ms, on at
            // 1500 ms and so on, until blinking is cleared.
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (blinking) {
                        try {
                            if (isLightOn) {
                                p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                                cam.setParameters(p);
                                cam.stopPreview();
                                isLightOn = false;
                            } else {
                                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                cam.setParameters(p);
                                cam.startPreview();
                                isLightOn = true;
                            }
                            // The same camera toggles again, since another open would fail.
                            handler.postDelayed(this, 500);

                        } catch (Exception ae) {
                        }
                    } else {
                        // The loop ends here without rescheduling, and the camera is freed for
                        // other users.
                        cam.release();
                    }
                }
            }, 500);
        } catch (Exception ae) {
        }
    }

    /**
     * Ends the current call through hidden telephony interfaces found by reflection. It builds a
     * ServiceManager proxy with ServiceManagerNative.asInterface and asks it for the "phone"
     * binder. It wraps that binder with ITelephony's first nested class, expected to be its Stub,
     * and invokes endCall. Any failure, such as a missing class or a denied permission, is printed
     * and swallowed, so callers cannot tell whether the call ended.
     */
    public static void disconnectCall() {
        try {
            String serviceManagerName = "android.os.ServiceManager";
            String serviceManagerNativeName = "android.os.ServiceManagerNative";
            String telephonyName = "com.android.internal.telephony.ITelephony";
            Class<?> telephonyClass;
            Class<?> telephonyStubClass;
            Class<?> serviceManagerClass;
            Class<?> serviceManagerNativeClass;
            Method telephonyEndCall;
            Object telephonyObject;
            Object serviceManagerObject;
            telephonyClass = Class.forName(telephonyName);
            telephonyStubClass = telephonyClass.getClasses()[0];
            serviceManagerClass = Class.forName(serviceManagerName);
            serviceManagerNativeClass = Class.forName(serviceManagerNativeName);
            Method getService = serviceManagerClass.getMethod("getService", String.class);
            Method tempInterfaceMethod = serviceManagerNativeClass.getMethod("asInterface", IBinder.class);
            Binder tmpBinder = new Binder();
            tmpBinder.attachInterface(null, "fake");
            serviceManagerObject = tempInterfaceMethod.invoke(null, tmpBinder);
            IBinder retbinder = (IBinder) getService.invoke(serviceManagerObject, "phone");
            Method serviceMethod = telephonyStubClass.getMethod("asInterface", IBinder.class);
            telephonyEndCall = telephonyClass.getMethod("endCall");
            telephonyObject = serviceMethod.invoke(null, retbinder);
            telephonyEndCall.invoke(telephonyObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started and stopped; binding returns no interface.
        return null;
    }

    /**
     * Drives the service from call-state changes. Settings are reread from preferences on every
     * change, so toggling onoff or flash takes effect at the next call event.
     */
    public static  class PhoneStateChange extends PhoneStateListener {

        public Context context;
        /**
         * Local names for the TelephonyManager states compared in onCallStateChanged.
         */
        public int CALLRECEIVE = TelephonyManager.CALL_STATE_RINGING;
        public int CALLPICK = TelephonyManager.CALL_STATE_OFFHOOK;
        public int CALLEND = TelephonyManager.CALL_STATE_IDLE;

        public PhoneStateChange(Context context) {
            this.context = context;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            ArrayList<String> alp = new ArrayList<>();

            // This read runs before new MyUtils(context) below, so it uses whatever MyUtils.pref
            // already holds.
            int csize = MyUtils.pref.getInt("csize", 0);

            new MyUtils(context);
            boolean onoff = MyUtils.pref.getBoolean("onoff", true);
            boolean flash = MyUtils.pref.getBoolean("flash", false);

            if (onoff) {

                // The block list is stored as c0 to c(csize-1). When csize is 0, no number is
                // blocked.
                for (int i = 0; i < csize; i++) {
                    alp.add(MyUtils.pref.getString("c" + i, ""));
                }

                // Removes separators and the plus sign, then keeps the last part. For example,
                // "+44 20 7946 0000" becomes "442079460000" (12 characters), and dropping two
                // gives "2079460000".
                String number = Pattern.compile("[-+.^:,() ]").matcher(incomingNumber).replaceAll("");

                if (number.length() > 10) {
                    number = number.substring(2);
                }

                // The check runs for every state, not only ringing, so a blocked caller is hung up
                // on whenever a state arrives with their number. The overlay is also stopped in
                // case it is already showing.
                if (alp.contains(number)) {

                    disconnectCall();
                    context.stopService(new Intent(context, MyCallScreenService.class));
                } else {

                    phonenumber = incomingNumber;
                    try {
                        // If the contact lookup fails, the caller is named by the number, as for
                        // one with no contact.
                        Name = MyUtils.getContactName(context, incomingNumber);
                    } catch (Exception e) {
                        Name = incomingNumber;
                    }

                    if (state == CALLRECEIVE) {
                        blinking = true;
                        // Ringing can be reported more than once per call, so this guard keeps the
                        // silent mode set just below from overwriting the captured mode.
                        if (isfirstreceive) {
                            isfirstreceive = !isfirstreceive;
                            curmode = MyUtils.getRingMode(context);
                        }
                        // Silences the normal ringer while the overlay plays its own media.
                        // onDestroy puts curmode back.
                        MyUtils.setRingMode(context, AudioManager.RINGER_MODE_SILENT);

                        if (flash) {
                            Blink_Flash();
                        }
                        // Starting a service that is already running does not call onCreate again,
                        // so the overlay is built once per service start.
                        context.startService(new Intent(context, MyCallScreenService.class));

                    } else if (state == CALLEND) {

                        if (flash) {
                            // The torch loop stops only when flash is enabled. Blink_Flash checks
                            // blinking before each toggle.
                            blinking = false;
                        }
                        context.stopService(new Intent(context, MyCallScreenService.class));
                    } else if (state == CALLPICK) {

                            // Answering stops the torch and the overlay the same way hanging up
                            // does.
                            if (flash) {
                                blinking = false;
                            }
                            context.stopService(new Intent(context, MyCallScreenService.class));

                    }
                }

            }
        }

    }

    /**
     * Answers the ringing call by simulating a headset-hook press. From API 21 on, the press goes
     * to the telecom media session on a background thread, and PhoneStateChange stops the overlay
     * when off-hook arrives. Below API 21, ordered media-button broadcasts send down and then up,
     * and the service stops itself here.
     */
    public void acceptCall() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            new Thread(new AcceptCallTask26(this)).start();
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            new Thread(new AcceptCallTask21(this)).start();
        } else {
            Intent i = new Intent(Intent.ACTION_MEDIA_BUTTON);
            KeyEvent k = new KeyEvent(KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_HEADSETHOOK);
            i.putExtra(Intent.EXTRA_KEY_EVENT, k);
            sendOrderedBroadcast(i, "android.permission.CALL_PRIVILEGED");

            Intent headSetUnPluggedintent = new Intent(
                    Intent.ACTION_MEDIA_BUTTON);
            KeyEvent headSetUnPluggedEvent = new KeyEvent(KeyEvent.ACTION_UP,
                    KeyEvent.KEYCODE_HEADSETHOOK);
            headSetUnPluggedintent.putExtra(Intent.EXTRA_KEY_EVENT,
                    headSetUnPluggedEvent);
            sendOrderedBroadcast(headSetUnPluggedintent,
                    "android.permission.CALL_PRIVILEGED");

            stopService(new Intent(getApplicationContext(), MyCallScreenService.class));
        }
    }

    /**
     * getActiveSessions needs the ServiceDemo component to be an enabled notification listener.
     * Otherwise it throws SecurityException, which is ignored, and the call is not answered. Only
     * the first session owned by the telecom package receives the down and up events.
     */
    public class AcceptCallTask26 implements Runnable {
        public final MyCallScreenService service;

        public AcceptCallTask26(MyCallScreenService service) {
            this.service = service;
        }

        @Override
        public void run() {
            try {
                MediaSessionManager manager = (MediaSessionManager) service
                        .getApplicationContext().getSystemService(
                                Context.MEDIA_SESSION_SERVICE);

                List<MediaController> list = manager
                        .getActiveSessions(new ComponentName(service
                                .getApplicationContext(), ServiceDemo.class));

                for (MediaController m : list) {
                    if ("com.android.server.telecom".equals(m.getPackageName())) {
                        m.dispatchMediaButtonEvent(new KeyEvent(
                                KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                        m.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP,
                                KeyEvent.KEYCODE_HEADSETHOOK));
                        return;
                    }
                }
            } catch (SecurityException ignored) {
            }
        }
    }

    /**
     * Does the same steps as AcceptCallTask26. acceptCall uses it for API 21 to 25.
     */
    public class AcceptCallTask21 implements Runnable {
        public final MyCallScreenService service;

        public AcceptCallTask21(MyCallScreenService service) {
            this.service = service;
        }

        @Override
        public void run() {
            try {
                MediaSessionManager manager = (MediaSessionManager) service
                        .getApplicationContext().getSystemService(
                                Context.MEDIA_SESSION_SERVICE);

                List<MediaController> list = manager
                        .getActiveSessions(new ComponentName(service
                                .getApplicationContext(), ServiceDemo.class));

                for (MediaController m : list) {
                    if ("com.android.server.telecom".equals(m.getPackageName())) {
                        // A full press, as in the API 26 task.
                        m.dispatchMediaButtonEvent(new KeyEvent(
                                KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                        m.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP,
                                KeyEvent.KEYCODE_HEADSETHOOK));
                        return;
                    }
                }
            } catch (SecurityException ignored) {
            }
        }
    }

    public void getalparcon() {
        // Clearing first means repeated calls rebuild the list instead of appending duplicates. A
        // psize of 0 leaves it empty.
        alparcon.clear();
        int psize = MyUtils.pref.getInt("psize", 0);

        for (int i = 0; i < psize; i++) {
            alparcon.add(MyUtils.pref.getString("pc" + i, ""));
        }
    }

    /**
     * Must run before onCreate touches any of these view fields, since they start null.
     */
    public void init(View view) {

        btncallend = view.findViewById(R.id.btnendcall);
        setnumber = view.findViewById(R.id.setnumber);
        setName = view.findViewById(R.id.setName);
        btncallaccept = view.findViewById(R.id.btncallreceived);
        setgif = view.findViewById(R.id.setgif);
        imgrec = view.findViewById(R.id.imgrec);
        imgend = view.findViewById(R.id.imgend);
        imgprofile = view.findViewById(R.id.imgprofile);
        videoView = view.findViewById(R.id.videoView);
        setbg = view.findViewById(R.id.setbg);

        layprogravity = view.findViewById(R.id.layprogravity);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        context=this;
        // Inflated with no parent because the view is attached straight to the window manager as
        // an overlay.
        view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.videocallscreen_my_call_screen, null);
        init(view);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // From API 26, drawing over other apps requires TYPE_APPLICATION_OVERLAY, and older
        // versions use TYPE_PHONE. FLAG_SHOW_WHEN_LOCKED lets the screen appear over the lock
        // screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_PHONE :  WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);

        params.screenBrightness = 100.0f;

        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Adding an overlay window requires the draw-over-other-apps permission, and without it
        // the window manager throws here.
        windowManager.addView(view, params);

        RelativeLayout.LayoutParams Accepticonspara = MyUtils.getParamsSquareR(200,context);

        imgend.setLayoutParams(Accepticonspara);
        imgrec.setLayoutParams(Accepticonspara);
        layprogravity.setGravity(Gravity.CENTER);

        // The list stores the chosen cell's position from 0, and the frames are numbered from 1,
        // as in the preview.
        int profiletheme = MyUtils.pref.getInt("profiletheme", 0) + 1;

        // Only themes 1 to 3 are accepted. Any other value falls back to theme 2.
        if (profiletheme <= 0 || profiletheme > 3) {
            profiletheme = 2;
        }
        Glide.with(context).load(MyUtils.mainassetbase +"profiletheme/" + "a" + profiletheme + ".png").into(imgprofile);
        // Picks the folder of button images. For example, btntheme 0 loads callbtns/c0/0.png for
        // accept and callbtns/c0/1.png for end.
        int btntheme = MyUtils.pref.getInt("btntheme", 0);

        Glide.with(context).load(MyUtils.mainassetbase + "callbtns/c" + btntheme + "/0.png").into(imgrec);
        Glide.with(context).load(MyUtils.mainassetbase + "callbtns/c" + btntheme + "/1.png").into(imgend);

        Animation scaleDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ring_shrink);
        imgrec.startAnimation(scaleDown);
        imgend.startAnimation(scaleDown);

        imgprofile.setLayoutParams(MyUtils.getParamsSquareR(251, context));

        getalparcon();
        new MyUtils(context);
        // Defaults to the bundled raw resource d1, as an android.resource URI whose last segment
        // is the numeric resource id.
        path = MyUtils.pref.getString("sel", "android.resource://" + getPackageName() + "/" + R.raw.d1);

        // Uses the same stripping as PhoneStateChange, so numbers stored under pc must be in this
        // form to match.
        String number = Pattern.compile("[-+.^:,() ]").matcher(phonenumber).replaceAll("");

        if (number.length() > 10) {
            number = number.substring(2);
        }

        // If the stripped number is at index 2 in alparcon, the path is read from ind2 and falls
        // back to the default when that key is missing.
        int j = alparcon.indexOf(number);

        if (j >= 0) {
            path = MyUtils.pref.getString("ind" + j, path);
        }

        final String background = MyUtils.pref.getString("bg", "w1.png");

        setbg.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(context).load(MyUtils.mainassetbase + "bg/" + background).into(setbg);
            }
        });

        File videoFile = new File(path);

        // A path without "storage" is treated as a resource URI. Its last segment is parsed as a
        // resource id, and parseInt throws if that segment is not numeric. An entry name starting
        // with g plays as a GIF, so the default d1 plays as MP4. Paths containing "storage" are
        // always MP4.
        if (!path.contains("storage")) {

            String name = getResources().getResourceEntryName(Integer.parseInt(videoFile.getName()));

            if (name.startsWith("g")) {
                ext = "gif";
            } else {
                ext = "mp4";
            }

        } else {
            ext = "mp4";
        }

        if (ext.equalsIgnoreCase("mp4")) {
            videoView.setVisibility(View.VISIBLE);
            setgif.setVisibility(View.GONE);
        } else {
            videoView.setVisibility(View.GONE);
            setgif.setVisibility(View.VISIBLE);
            imgend.setVisibility(View.GONE);
            imgrec.setVisibility(View.GONE);
        }

        // Name equals the number when the contact lookup fell back to it, so the duplicate line is
        // hidden.
        if (Name.equalsIgnoreCase(phonenumber)) {
            setName.setVisibility(View.GONE);
        }

        setName.setText(Name);
        setnumber.setText(phonenumber);

        btncallaccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptCall();
            }
        });

        btncallend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hangs up first, then stops the torch if flash is on and removes the overlay
                // through stopService.
                disconnectCall();
                if (MyUtils.pref.getBoolean("flash", false)) {
                    blinking = false;
                }
                context.stopService(new Intent(context, MyCallScreenService.class));
            }
        });

        if (ext.equalsIgnoreCase("mp4")) {

            videoView.setVisibility(View.VISIBLE);
            setgif.setVisibility(View.GONE);
            imgend.bringToFront();
            videoView.setVideoPath(path);

            videoView.setOnPreparedListener( new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    // bsilent mutes only this player and leaves the music stream volume unchanged.
                    if (MyUtils.pref.getBoolean("bsilent", false)) {
                        mp.setVolume(0f, 0f);
                    } else {

                        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                        float streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // Auto mode raises the music stream in steps. With a maximum of 15, the
                        // volume is 0 on prepare, 3 at 0.5 s, 6 at 1.5 s, 9 at 2.5 s and 15 at 3.5
                        // s. Each int cast rounds down, for example 7 × 20 / 100 = 1.4 becomes 1.
                        if (MyUtils.pref.getBoolean("bauto", false)) {

                            int audioLevel = (int) (0f * streamMaxVolume / 100);
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioLevel, 0);

                            class VolumeRampStep2 implements Runnable {

                                @Override
                                public void run () {

                                    int volume = (int) (streamMaxVolume * 40 / 100);
                                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

                                    Handler vol3 = new Handler();
                                    vol3.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            int volume = (int) (streamMaxVolume * 60 / 100);
                                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

                                            Handler vol4 = new Handler();
                                            vol4.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    int volume = (int) (streamMaxVolume * 100 / 100);
                                                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                                                }
                                            }, 1000);
                                        }
                                    }, 1000);

                                }
                            }

                            class VolumeRampStep implements Runnable {

                                @Override
                                public void run() {

                                    int audioLevel = (int) (streamMaxVolume * 20 / 100);

                                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioLevel, 0);

                                    Handler vol2 = new Handler();
                                    vol2.postDelayed(new VolumeRampStep2(), 1000);    }
                            }

                            Handler vol = new Handler();
                            vol.postDelayed(new VolumeRampStep(), 500);

                        } else {
                            int audioLevel = (int) (streamMaxVolume * 100 / 100);
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioLevel, 0);
                        }
                    }

                    videoView.start();
                    // Looping keeps the video playing until the service stops.
                    mp.setLooping(true);
                }
            });

        } else {
            // Glide loads the GIF straight from path, which may be a resource URI or a file path.
            Glide.with(context).load(path).into(setgif);
        }

    }


    @Override
    public void onDestroy() {

        super.onDestroy();

        // Restores the mode captured at the first ring; the next call captures its own.
        MyUtils.setRingMode(context, curmode);
        isfirstreceive = true;

        if (view != null) {
            // Views added through WindowManager stay on screen until removed, so this is what
            // takes the overlay down.
            windowManager.removeView(view);
        }
        try {
            System.gc();
        } catch (Exception e) {
        }

    }

}
