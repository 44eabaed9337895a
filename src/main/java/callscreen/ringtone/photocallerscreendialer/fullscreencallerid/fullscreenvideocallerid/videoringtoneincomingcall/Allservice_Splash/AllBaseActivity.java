/*
 * Gives every subclass one headless AllBaseFragment that outlives activity recreation, and
 * forwards each ad call to it unchanged. The fragment is ready by the end of onCreate, so
 * subclasses must call super.onCreate before any ad call.
 */
package callscreen.ringtone.photocallerscreendialer.fullscreencallerid.fullscreenvideocallerid.videoringtoneincomingcall.Allservice_Splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of every screen: it holds one headless AllBaseFragment, found again by its tag, and hands
 * the ad calls to it.
 */
public class AllBaseActivity extends AppCompatActivity {
    private static final String FRAGMENT_TAG = "AllBaseFragment";
    AllBaseFragment allBaseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager manager = getSupportFragmentManager();
        // The lookup runs after super.onCreate, which restores saved fragments, so after a
        // rotation the restored instance is reused and no second one is added.
        allBaseFragment = (AllBaseFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (allBaseFragment == null) {
            allBaseFragment = new AllBaseFragment();
            // commitNow attaches the fragment at once, so a subclass can call the ad methods
            // straight after super.onCreate; a plain commit would leave it unattached until later.
            manager.beginTransaction().add(allBaseFragment, FRAGMENT_TAG).commitNow();
        }
    }

    /**
     * Each forwarding method needs onCreate to have run first, because the field is null before
     * then.
     */
    public void Go_ad_Page(Intent intent) {
        allBaseFragment.Go_ad_Page(intent);
    }

    public void onbackAd_fb_to_adex(SingleInstance.SingleInstanceCallback singleInstanceCallback) {
        allBaseFragment.onbackAd_fb_to_adex(singleInstanceCallback);
    }

    public void All_Native_ad(Activity activity, LinearLayout nativeAdContainer) {
        allBaseFragment.All_Native_ad(activity, nativeAdContainer);
    }

    public void Main_smallnative_ad(Activity activity, LinearLayout nativeAdContainer) {
        allBaseFragment.Main_smallnative_ad(activity, nativeAdContainer);
    }
}
