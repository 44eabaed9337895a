/*
 * Walks FirstActivity's buttons, then checks WebActivity and ExitActivity separately. Intents are
 * read from the shadow queue one at a time in click order. The store-link test turns on activity
 * checking, so a start with no handler fails as it would on a device.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activty_SplashData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activity.MainActivity;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.AppTest;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

/** The start menu, the privacy policy and the exit screen. */
public class StartMenuTest extends AppTest {

    @Test
    public void startMenuOpensEachTarget() {
        FirstActivity first = start(FirstActivity.class, null);

        first.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(), next(first));

        first.findViewById(R.id.share).performClick();
        // Share goes through a chooser, and the actual share intent sits inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + first.getPackageName()));

        first.findViewById(R.id.privacyPolicy).performClick();
        assertEquals(WebActivity.class.getName(), next(first));

        first.findViewById(R.id.rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + first.getPackageName(),
                shadowOf(first).getNextStartedActivity().getDataString());
        first.findViewById(R.id.more_apps).performClick();
        // The developer link takes its id from the accountlink string resource.
        assertEquals("https://play.google.com/store/apps/developer?id=" + first.getString(R.string.accountlink),
                shadowOf(first).getNextStartedActivity().getDataString());

        first.onBackPressed();
        assertFalse(first.isFinishing());
    }

    @Test
    public void storeLinksShowAToastWhereNothingCanOpenThem() {
        FirstActivity first = start(FirstActivity.class, null);
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, which sends both store links to their toast branch.
        shadowOf(first.getApplication()).checkActivities(true);

        first.findViewById(R.id.rate).performClick();
        // The leading space is part of the expected text.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        first.findViewById(R.id.more_apps).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyLoadsTheShippedPage() throws Exception {
        WebActivity web = start(WebActivity.class, null);
        // WebActivity's content view is the WebView itself, the first child of
        // android.R.id.content.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(view).getLastLoadedUrl());
        // The loaded URL alone does not prove the file exists, so the asset is opened directly.
        assertNotNull(web.getAssets().open("privacy_policy.html"));
    }

    @Test
    public void exitScreenClosesTheAppOnYesAndReturnsOnNo() {
        ExitActivity no = start(ExitActivity.class, null);
        // isFloating holds when the activity uses a dialog window theme, so Home stays visible
        // behind it.
        assertTrue("a dialog over Home", no.getWindow().isFloating());
        no.findViewById(R.id.no).performClick();
        assertTrue(no.isFinishing());

        ExitActivity yes = start(ExitActivity.class, null);
        yes.findViewById(R.id.yes).performClick();
        // finishAffinity also finishes this activity, so isFinishing is true on both paths.
        assertTrue(yes.isFinishing());
    }
}
