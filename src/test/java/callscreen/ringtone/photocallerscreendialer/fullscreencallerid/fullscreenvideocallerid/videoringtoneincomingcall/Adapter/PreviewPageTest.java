/*
 * Starts the preview activity with a video path in the "selvideo" extra, then checks what it shows
 * and what it stores in MyUtils.pref. The apply test answers the confirmation dialog through
 * ShadowDialog and reads the global "sel" key. The contact test feeds contact and phone rows
 * through AppTest.Provider and returns the picked contact as an activity result via pickContact.
 * Per-contact entries are read as the count "psize" plus the indexed keys "pc<i>" for the number
 * and "ind<i>" for the video.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.AppTest;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData.MyUtils;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

/** The preview, applied for all calls or for one contact. */
public class PreviewPageTest extends AppTest {
    static final String GALLERY_VIDEO = "/storage/emulated/0/Movies/clip.mp4";

    /**
     * AppTest.start idles the looper and clears the started-activity queue, so later
     * getNextStartedActivity calls see only what the test itself triggers.
     */
    private PreviewPage preview(String video) {
        return start(PreviewPage.class, new Intent().putExtra("selvideo", video));
    }

    @Test
    public void rawAndGalleryVideosPlayInTheCallLayout() {
        String raw = "android.resource://" + app.getPackageName() + "/2131755008";
        PreviewPage page = preview(raw);
        VideoView video = page.findViewById(R.id.videoView);
        assertEquals(raw, shadowOf(video).getVideoPath());
        assertEquals(View.VISIBLE, video.getVisibility());
        // With a video showing, the GIF view stays gone, and the Glide models recorded on each
        // view show the default background w1, button theme c0 and profile theme a1.
        assertEquals(View.GONE, page.findViewById(R.id.setgif).getVisibility());
        assertTrue(glideModel(page.findViewById(R.id.setbg)).contains("file:///android_asset/bg/w1.png"));
        assertTrue(glideModel(page.findViewById(R.id.imgrec)).contains("callbtns/c0/0.png"));
        assertTrue(glideModel(page.findViewById(R.id.imgprofile)).contains("profiletheme/a1.png"));

        assertEquals(GALLERY_VIDEO, shadowOf((VideoView) preview(GALLERY_VIDEO).findViewById(R.id.videoView)).getVideoPath());
    }

    @Test
    public void applyStoresTheVideoForAllCallsOnlyWhenConfirmed() {
        PreviewPage page = preview(GALLERY_VIDEO);
        page.findViewById(R.id.btnapply).performClick();
        // Declining first proves nothing is written before confirmation; the second click opens a
        // new dialog, so getLatestDialog is read again.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertFalse(MyUtils.pref.contains("sel"));

        page.findViewById(R.id.btnapply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(GALLERY_VIDEO, MyUtils.pref.getString("sel", null));
    }

    @Test
    public void pickedContactGetsItsOwnSlot() {
        // The test provider takes the contacts authority; contact 7 has "has_phone_number" 1 and
        // contact 8 has 0.
        provide(ContactsContract.AUTHORITY);
        Provider.answer("content://com.android.contacts/contacts/7", new String[]{"_id", "has_phone_number"}, new Object[]{"7", "1"});
        Provider.answer("content://com.android.contacts/contacts/8", new String[]{"_id", "has_phone_number"}, new Object[]{"8", "0"});
        // The stored slot must read 9876543210, so the +91 prefix, space and dash are all dropped
        // before saving.
        Provider.answer(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString(), new String[]{"data1"}, new Object[]{"+91 98765-43210"});

        pickContact(preview(GALLERY_VIDEO), 7);
        assertEquals(1, MyUtils.pref.getInt("psize", 0));
        assertEquals("9876543210", MyUtils.pref.getString("pc0", null));
        assertEquals(GALLERY_VIDEO, MyUtils.pref.getString("ind0", null));

        String raw = "android.resource://" + app.getPackageName() + "/2131755009";
        // Picking the same contact again reuses slot 0 instead of appending: "psize" stays 1,
        // "ind0" takes the new raw video, and the page finishes.
        PreviewPage again = preview(raw);
        pickContact(again, 7);
        assertTrue(again.isFinishing());
        assertEquals(1, MyUtils.pref.getInt("psize", 0));
        assertEquals(raw, MyUtils.pref.getString("ind0", null));

        // A contact without a number adds no slot, and the page stays open.
        PreviewPage noNumber = preview(GALLERY_VIDEO);
        pickContact(noNumber, 8);
        assertEquals(1, MyUtils.pref.getInt("psize", 0));
        assertFalse(noNumber.isFinishing());
    }

    /**
     * Clicks the per-contact button, checks that a picker was launched on the contacts URI, then
     * answers that same intent with RESULT_OK and a contacts/<id> URI, which the prefixes
     * registered above resolve.
     */
    private static void pickContact(PreviewPage page, int id) {
        page.findViewById(R.id.btnparticular).performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(id))));
    }
}
