/*
 * Checks VideoSelect's grid of built-in videos: the item count, the raw resource id a tap passes
 * on, and the branch taken when overlay drawing is not allowed. The overlay test swaps the app-ops
 * binder by reflection, so it depends on AppOpsManager keeping a field named mService.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Adapter.PreviewPage;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.AppTest;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

/** The built-in videos. */
public class VideoSelectTest extends AppTest {

    @Test
    public void gridListsTheTwelveVideosAndATapOpensThePreview() {
        VideoSelect select = start(VideoSelect.class, null);
        GridView grid = select.findViewById(R.id.grid);
        assertEquals(12, grid.getAdapter().getCount());
        // The literal ids are pinned by their entry names, so the build's resource numbering is
        // checked before the URI below relies on it.
        assertEquals("d1", select.getResources().getResourceEntryName(2131755008));
        assertEquals("d9", select.getResources().getResourceEntryName(2131755019));

        grid.performItemClick(null, 1, 1);
        // Idling lets any posted start run before the queue is read.
        idle();
        Intent preview = shadowOf(select).getNextStartedActivity();
        assertEquals(PreviewPage.class.getName(), preview.getComponent().getClassName());
        // The extra is an android.resource URI built from the package and a raw id, not a file
        // path, so PreviewPage receives both kinds of value in selvideo.
        assertEquals("android.resource://" + select.getPackageName() + "/2131755012", preview.getStringExtra("selvideo"));
    }

    @Test
    public void tapWithoutOverlayAccessOpensTheOverlaySettings() throws Exception {
        VideoSelect select = start(VideoSelect.class, null);
        // Denial is set after start, so the activity is created normally and only the tap sees
        // overlay access as refused.
        denyOverlay(app);

        ((GridView) select.findViewById(R.id.grid)).performItemClick(null, 0, 0);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(select).getNextStartedActivity().getAction());
    }

    /** The app-ops service answers "ignored" for overlay drawing, as Android does before the user allows it. */
    static void denyOverlay(Context context) throws Exception {
        Class<?> service = Class.forName("com.android.internal.app.IAppOpsService");
        Object ignoring = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getName().startsWith("checkOperation") ? AppOpsManager.MODE_IGNORED : null);
        ReflectionHelpers.setField(context.getSystemService(Context.APP_OPS_SERVICE), "mService", ignoring);
    }
}
