/*
 * Full-screen activity that previews one call-screen video or GIF, passed in the "selvideo" extra,
 * behind the call buttons and profile frame the user has chosen. Apply stores the path under "sel"
 * in the shared MyUtils preferences. The second button opens the contact picker, and the result
 * links the path to that contact's number. The per-contact links live in preferences as numbered
 * pairs: "pc" + i holds a number and "ind" + i the matching path, with "psize" as the count.
 * getalparcon loads the numbers into alparcon, so a contact picked again has its existing slot
 * overwritten instead of a new one added.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData.MyUtils;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class PreviewPage extends AppCompatActivity {

    VideoView videoView;
    ImageView setgif, btnapply, btnparticular, imgcenter, imgrec, imgend, setbg,imgprofile;
    LinearLayout layprogravity;
    RelativeLayout laybottom;
    RelativeLayout.LayoutParams layoutParams;
    String path, ext,bgimagePath;
    /**
     * In-memory copy of the saved contact numbers; index i matches preference keys "pc" + i and
     * "ind" + i.
     */
    ArrayList<String> alparcon = new ArrayList<>();
    Context cn = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocallscreen_preview_page);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // init has to run first, because resize and initialize use the views it looks up.
        init();
        resize();
        initialize();
        getalparcon();

        // Name of the background asset picked earlier; "w1.png" is used when none has been saved.
        bgimagePath=MyUtils.pref.getString("bg","w1.png");

        // The load is posted to run on the UI thread after the current work, which includes the
        // view's layout pass.
        setbg.post(new Runnable() {  @Override public void run() { Glide.with(cn).load(MyUtils.assetbase + bgimagePath).into(setbg); }});

        btnapply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(PreviewPage.this);
                dialog.setContentView(R.layout.videocallscreen_newdialog);
                dialog.setCancelable(true);
                dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // commit writes to preferences synchronously, so the choice is saved
                        // before the dialog closes.
                        MyUtils.editor.putString("sel", path);
                        MyUtils.editor.commit();
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        btnparticular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in_contact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // Request code 10 is the one onActivityResult checks for.
                startActivityForResult(in_contact, 10);
            }
        });

        // path must be set here before any click, since both the apply and contact handlers read
        // it later.
        path = getIntent().getStringExtra("selvideo");
        File file = new File(path);
        // A path without "storage" is taken as a packaged resource whose file name is its integer
        // id; the entry name of that resource picks the format, so a name starting with "g" is
        // shown as a GIF and anything else as MP4.
        if (!path.contains("storage")) {
            String resourceName = getResources().getResourceEntryName(Integer.parseInt(file.getName()));
            ext = (resourceName.startsWith("g")) ? "gif" : "mp4";
        } else {
            ext = "mp4";
        }

        if (ext.equalsIgnoreCase("mp4")) {
            videoView.setVisibility(View.VISIBLE);
            setgif.setVisibility(View.GONE);

            videoView.setVideoPath(path);
            // Playback starts once the media is prepared, and looping keeps the preview running
            // until the screen closes.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    videoView.start();
                    mp.setLooping(true);
                }
            });
        } else {
            videoView.setVisibility(View.GONE);
            setgif.setVisibility(View.VISIBLE);
            // Glide plays animated GIFs, so a GIF only needs loading into the image view.
            Glide.with(cn).load(path).into(setgif);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    // Assigns the selected video to the contact picked from the contacts list
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            Uri contactdata = data.getData();
            // The returned contact URI resolves to a single row; its _ID is used to find that
            // contact's phone numbers.
            Cursor c = managedQuery(contactdata, null, null, null, null);
            if (c.moveToFirst()) {
                String contactId = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                // Contacts without a phone number are skipped, and the activity then stays open.
                if (c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).equalsIgnoreCase("1")) {

                    Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                    // Only the first phone number of the contact is used.
                    phones.moveToFirst();
                    String cNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    phones.close();
                    // Strips dashes, plus signs, dots, carets, colons, commas, brackets and
                    // spaces, so "+12 345-678-9012" becomes "123456789012".
                    cNumber = cNumber.replaceAll("[-+.^:,() ]", "");
                    // A number longer than 10 characters loses its first two; the 12-character
                    // example above becomes "3456789012".
                    if (cNumber.length() > 10) {
                        cNumber = cNumber.substring(2);
                    }

                    // An existing number keeps its slot, and only its path is replaced.
                    int count = alparcon.indexOf(cNumber);
                    if (count >= 0) {
                        MyUtils.editor.putString("ind" + count, path);
                    } else {
                        // A new number is written at index psize, which holds the current count,
                        // and psize then grows by one from alparcon's new size.
                        int size = MyUtils.pref.getInt("psize", 0);
                        MyUtils.editor.putString("ind" + size, path);
                        MyUtils.editor.putString("pc" + size, cNumber);
                        alparcon.add(cNumber);
                        MyUtils.editor.putInt("psize", alparcon.size());
                    }
                    MyUtils.editor.commit();
                    // The toast uses the application context so it still shows after finish.
                    finish();
                    MyUtils.Toast(cn, "Set For Individual Contact...");
                }
            }
        }
    }

    public void init(){
        videoView = findViewById(R.id.videoView);
        btnapply = findViewById(R.id.btnapply);
        btnparticular = findViewById(R.id.btnparticular);
        setgif = findViewById(R.id.setgif);
        imgcenter = findViewById(R.id.imgcenter);
        laybottom = findViewById(R.id.laybottom);
        imgrec = findViewById(R.id.imgrec);
        imgend = findViewById(R.id.imgend);
        setbg = findViewById(R.id.setbg);
        layprogravity = findViewById(R.id.layprogravity);
        imgprofile = findViewById(R.id.imgprofile);
    }

    public void resize(){
        // Bottom bar spans the 1080-unit design width and is pinned to the bottom edge.
        layoutParams = MyUtils.getParams(1080, 155, cn);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        laybottom.setLayoutParams(layoutParams);

        layoutParams = MyUtils.getParams(287, 36,cn);
        layoutParams = MyUtils.getParams(15, 95, cn);
        imgcenter.setLayoutParams(layoutParams);

        // The accept and end buttons share one square layout-params object, so both get the same
        // size.
        layoutParams = MyUtils.getParamsSquareR(200, cn);
        imgend.setLayoutParams(layoutParams);
        imgrec.setLayoutParams(layoutParams);

        layoutParams = MyUtils.getParamsSquareR(251, cn);
        imgprofile.setLayoutParams(layoutParams);

    }

    /**
     * Rebuilds alparcon from preferences; with no saved "psize" the count is 0 and the list stays
     * empty.
     */
    public void getalparcon(){
        alparcon.clear();
        int count = MyUtils.pref.getInt("psize", 0);
        for (int i = 0; i < count; i++) {
            alparcon.add(MyUtils.pref.getString("pc" + i, ""));
        }
    }

    public void initialize() {

        // The chosen button theme index picks folder "callbtns/c" + index, where 0.png is the
        // accept button and 1.png the end button.
        int btntheme = MyUtils.pref.getInt("btntheme", 0);
        Glide.with(cn).load(MyUtils.mainassetbase + "callbtns/c" + btntheme + "/0.png").into(imgrec);
        Glide.with(cn).load(MyUtils.mainassetbase + "callbtns/c" + btntheme + "/1.png").into(imgend);

        // One loaded animation drives both buttons, so they pulse in step.
        Animation feedbackAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ring_shrink);
        imgrec.startAnimation(feedbackAnim);
        imgend.startAnimation(feedbackAnim);

        layprogravity.setGravity(Gravity.CENTER);
        // Saved profile theme indexes start at 0 while file names start at 1, so index 0 loads
        // "profiletheme/a1.png".
        Glide.with(cn).load(MyUtils.mainassetbase + "profiletheme/" + "a"+(MyUtils.pref.getInt("profiletheme", 0)+1) + ".png").into(imgprofile);

    }
}
