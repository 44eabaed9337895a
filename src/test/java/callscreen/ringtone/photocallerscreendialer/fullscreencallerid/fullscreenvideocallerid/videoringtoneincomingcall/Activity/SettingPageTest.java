/*
 * Writes starting values through MyUtils.editor, opens SettingPage and taps each of the four
 * switch images once, checking both the image shown and the stored boolean. MyUtils.editor must
 * already exist when the test starts, since only the MyUtils constructor sets it.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;

import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.AppTest;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.OtherData.MyUtils;
import callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.R;

/** The four settings switches. */
public class SettingPageTest extends AppTest {

    @Test
    public void eachSwitchShowsWhatIsStoredAndStoresItsNewValue() {
        // commit writes at once, so the page reads these values when it starts. bsilent and bauto
        // stay unset and show their default, false.
        MyUtils.editor.putBoolean("onoff", false).putBoolean("flash", true).commit();
        SettingPage settings = start(SettingPage.class, null);
        int[] switches = {R.id.btnonoff, R.id.btnflash, R.id.btnsilent, R.id.btnautovol};
        String[] keys = {"onoff", "flash", "bsilent", "bauto"};
        boolean[] stored = {false, true, false, false};
        for (int i = 0; i < switches.length; i++) {
            ImageView view = settings.findViewById(switches[i]);
            assertEquals(keys[i], stored[i], shows(view));
            view.performClick();
            assertEquals(keys[i], !stored[i], shows(view));
            // Reading with the old value as the default makes a missing write fail, because the
            // default would then come back.
            assertEquals(keys[i], !stored[i], MyUtils.pref.getBoolean(keys[i], stored[i]));
        }
    }

    private static boolean shows(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.checkbox_press;
    }
}
