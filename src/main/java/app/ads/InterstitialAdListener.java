/*
 * Reacts to an interstitial ad being dismissed. The activity's game view gets the reward callback
 * for the stored ad unit, and then that unit's AdManager slot is asked to load a new ad, so a
 * later show has one ready. The listener is bound to one activity and one AdUnit at construction,
 * and both fields are final.
 */
package app.ads;

import com.calvania.pelvonex.MainActivity;

import app.ads2.AdManager;
import app.ads2.AdUnit;
import app.ads2.AppLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Handles the events of one interstitial ad unit. Apart from onAdClosed(), every override only logs.
 */
public final class InterstitialAdListener extends AdListener {
    public final MainActivity activity;
    public final AdUnit adSource;

    @Override
    public void onAdOpened() {
        AppLog.instance.d("showInterstitialAd.onAdOpened");
    }

    @Override
    public void onAdClosed() {
        AppLog.instance.d("showInterstitialAd.onAdClosed");
        // handleAdReward is called with true on every close and before the reload, so the reward
        // path runs even when the slot turns out to be null.
        this.activity.getGameView().handleAdReward(true, this.adSource);
        InterstitialAd interstitialAd = null;
        // Reload the interstitial that was just shown.
        switch (this.adSource) {
            // Reset, Back, Tube and Shuffle map to their AdManager slots. Any other unit reloads
            // nothing. A null slot is skipped, so a unit that was never created stays unloaded.
            case Reset:
                interstitialAd = AdManager.resetAd;
                if (interstitialAd != null) {
                    // A new request from an empty builder is issued on whatever object the slot
                    // holds now; the return leaves the switch at once.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    return;
                }
                return;
            case Back:
                interstitialAd = AdManager.backAd;
                if (interstitialAd != null) {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    return;
                }
                return;
            case Tube:
                interstitialAd = AdManager.tubeAd;
                if (interstitialAd != null) {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    return;
                }
                return;
            case Shuffle:
                interstitialAd = AdManager.shuffleAd;
                if (interstitialAd != null) {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onAdClicked() {
        AppLog.instance.d("showInterstitialAd.onAdClicked");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // errorCode is dropped; only the event name reaches the log.
        AppLog.instance.d("showInterstitialAd.onAdFailedToLoad");
    }

    @Override
    public void onAdLeftApplication() {
        AppLog.instance.d("showInterstitialAd.onAdLeftApplication");
    }

    @Override
    public void onAdLoaded() {
        AppLog.instance.d("showInterstitialAd.onAdLoaded");
    }

    /**
     * adSource picks the AdManager slot that onAdClosed reloads, so a null unit would fail at the
     * switch.
     */
    public InterstitialAdListener(MainActivity activity, AdUnit adSource) {
        this.activity = activity;
        this.adSource = adSource;
    }
}
