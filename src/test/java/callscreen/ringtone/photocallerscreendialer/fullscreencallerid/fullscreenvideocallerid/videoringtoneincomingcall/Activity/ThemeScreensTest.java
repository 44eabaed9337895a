/*
 * Covers three picker screens that follow one pattern. Each grid has one cell per file in its
 * asset folder, a declined confirmation stores nothing, and an accepted one stores the choice in
 * MyUtils.pref. PreviewPage then loads the chosen asset into its view. Glide models are matched by
 * substring, so only the asset path part is pinned.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Adapter.PreviewPage;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.AppTest;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData.MyUtils;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

/** The call-button themes, profile themes and backgrounds. */
public class ThemeScreensTest extends AppTest {

    @Test
    public void callButtonThemeIsStoredOnConfirmAndShownInThePreview() throws Exception {
        RecyclerView list = start(BtnCallTheme.class, null).findViewById(R.id.recyclerView);
        // The adapter count must equal the number of files under callbtns/thumb, so the asset
        // folder sets the grid's size.
        assertEquals(app.getAssets().list("callbtns/thumb").length, list.getAdapter().getItemCount());
        choose(list, 2, R.id.setthumb, false);
        // Declining first proves that opening the dialog does not write the key on its own.
        assertFalse(MyUtils.pref.contains("btntheme"));
        choose(list, 2, R.id.setthumb, true);
        // The stored value is the tapped position, read back as an int.
        assertEquals(2, MyUtils.pref.getInt("btntheme", -1));
        assertTrue(glideModel(preview().findViewById(R.id.imgend)).contains("callbtns/c2/1.png"));
    }

    @Test
    public void profileThemeIsStoredOnConfirmAndShownInThePreview() throws Exception {
        RecyclerView list = start(ProfileThemeList.class, null).findViewById(R.id.recyclerView);
        assertEquals(app.getAssets().list("profiletheme/thumb").length, list.getAdapter().getItemCount());
        choose(list, 1, R.id.setthumb, false);
        assertFalse(MyUtils.pref.contains("profiletheme"));
        choose(list, 1, R.id.setthumb, true);
        assertEquals(1, MyUtils.pref.getInt("profiletheme", -1));
        assertTrue(glideModel(preview().findViewById(R.id.imgprofile)).contains("profiletheme/a2.png"));
    }

    @Test
    public void backgroundIsStoredOnConfirmAndShownInThePreview() throws Exception {
        RecyclerView list = start(BackgroundPage.class, null).findViewById(R.id.recyclerView);
        String[] backgrounds = app.getAssets().list("bg");
        assertEquals(backgrounds.length, list.getAdapter().getItemCount());
        choose(list, 1, R.id.setbg, false);
        assertFalse(MyUtils.pref.contains("bg"));
        choose(list, 1, R.id.setbg, true);
        // Backgrounds are stored by file name, not by position; the name is taken from the bg
        // asset list at the tapped index.
        assertEquals(backgrounds[1], MyUtils.pref.getString("bg", null));
        assertTrue(glideModel(preview().findViewById(R.id.setbg)).contains("bg/" + backgrounds[1]));
    }

    /** Taps the grid cell at this position and answers the confirmation. */
    @SuppressWarnings("unchecked")
    private static void choose(RecyclerView list, int position, int viewId, boolean confirm) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The holder is created with view type 0 and bound by hand, so the cell is tested without
        // the grid being laid out or scrolled.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(viewId).performClick();
        // The tap must open a dialog with yes and no buttons, and the latest dialog is the one the
        // tap just showed.
        ShadowDialog.getLatestDialog().findViewById(confirm ? R.id.yes : R.id.no).performClick();
    }

    private Activity preview() {
        // Each call starts a fresh PreviewPage with a file path in selvideo, the extra that Home
        // and VideoSelect also fill.
        return start(PreviewPage.class, new Intent().putExtra("selvideo", "/storage/emulated/0/Movies/clip.mp4"));
    }
}
