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
        AppLog appLog = AppLog.instance;
        appLog.d("showInterstitialAd.onAdOpened");
    }

    @Override
    public void onAdClosed() {
        AppLog appLog = AppLog.instance;
        appLog.d("showInterstitialAd.onAdClosed");
        // The reward hook runs before the reload, and it is always passed true, even if the unit
        // has no slot below.
        this.activity.getGameView().handleAdReward(true, this.adSource);
        AdUnit adSource = this.adSource;
        InterstitialAd interstitialAd = null;
        // Reload the interstitial that was just shown.
        switch (adSource.ordinal()) {
            // Ordinals 4 to 7 map to the reset, back, tube and shuffle slots. Any other ordinal
            // reloads nothing. A null slot is skipped, so a unit that was never created stays
            // unloaded.
            case 4:
                interstitialAd = AdManager.resetAd;
                if (interstitialAd != null) {
                    // Each reload uses a new request built from a builder with no settings
                    // applied.
                    AdRequest.Builder builder = new AdRequest.Builder();
                    interstitialAd.loadAd(builder.build());
                    return;
                }
                return;
            case 5:
                interstitialAd = AdManager.backAd;
                if (interstitialAd != null) {
                    AdRequest.Builder builder2 = new AdRequest.Builder();
                    interstitialAd.loadAd(builder2.build());
                    return;
                }
                return;
            case 6:
                interstitialAd = AdManager.tubeAd;
                if (interstitialAd != null) {
                    AdRequest.Builder builder3 = new AdRequest.Builder();
                    interstitialAd.loadAd(builder3.build());
                    return;
                }
                return;
            case 7:
                interstitialAd = AdManager.shuffleAd;
                if (interstitialAd != null) {
                    AdRequest.Builder builder4 = new AdRequest.Builder();
                    interstitialAd.loadAd(builder4.build());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onAdClicked() {
        AppLog appLog = AppLog.instance;
        appLog.d("showInterstitialAd.onAdClicked");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        AppLog appLog = AppLog.instance;
        appLog.d("showInterstitialAd.onAdFailedToLoad");
    }

    @Override
    public void onAdLeftApplication() {
        AppLog appLog = AppLog.instance;
        appLog.d("showInterstitialAd.onAdLeftApplication");
    }

    @Override
    public void onAdLoaded() {
        AppLog appLog = AppLog.instance;
        appLog.d("showInterstitialAd.onAdLoaded");
    }

    public InterstitialAdListener(MainActivity activity, AdUnit adSource) {
        this.activity = activity;
        this.adSource = adSource;
    }
}
