package app.ads;

import com.calvania.pelvonex.MainActivity;

import app.ads2.AdManager;
import app.ads2.AdUnit;
import app.ads2.AppLog;
import f.e.b.b.a.c;

/**
 * Handles the events of one interstitial ad unit. Apart from d(), every override only logs.
 */
public final class InterstitialAdListener extends c {
    public final MainActivity activity;
    public final AdUnit adSource;

    @Override
    public void C() {
        AppLog appLog = AppLog.instance;
        r.o.c.j.e("showInterstitialAd.onAdOpened", "message");
    }

    @Override
    public void d() {
        AppLog appLog = AppLog.instance;
        r.o.c.j.e("showInterstitialAd.onAdClosed", "message");
        // The reward hook runs before the reload, and it is always passed true, even if the unit
        // has no slot below.
        MainActivity.getGameView(this.activity).handleAdReward(true, this.adSource);
        AdUnit adSource = this.adSource;
        r.o.c.j.e(adSource, "adMob");
        f.e.b.b.a.l interstitialAd = null;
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
                    f.e.b.b.a.e.a builder = new f.e.b.b.a.e.a();
                    interstitialAd.b(new f.e.b.b.a.e(builder));
                    return;
                }
                return;
            case 5:
                interstitialAd = AdManager.backAd;
                if (interstitialAd != null) {
                    f.e.b.b.a.e.a builder2 = new f.e.b.b.a.e.a();
                    interstitialAd.b(new f.e.b.b.a.e(builder2));
                    return;
                }
                return;
            case 6:
                interstitialAd = AdManager.tubeAd;
                if (interstitialAd != null) {
                    f.e.b.b.a.e.a builder3 = new f.e.b.b.a.e.a();
                    interstitialAd.b(new f.e.b.b.a.e(builder3));
                    return;
                }
                return;
            case 7:
                interstitialAd = AdManager.shuffleAd;
                if (interstitialAd != null) {
                    f.e.b.b.a.e.a builder4 = new f.e.b.b.a.e.a();
                    interstitialAd.b(new f.e.b.b.a.e(builder4));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void k() {
        AppLog appLog = AppLog.instance;
        r.o.c.j.e("showInterstitialAd.onAdClicked", "message");
    }

    @Override
    public void q(int i) {
        AppLog appLog = AppLog.instance;
        r.o.c.j.e("showInterstitialAd.onAdFailedToLoad", "message");
    }

    @Override
    public void v() {
        AppLog appLog = AppLog.instance;
        r.o.c.j.e("showInterstitialAd.onAdLeftApplication", "message");
    }

    @Override
    public void x() {
        AppLog appLog = AppLog.instance;
        r.o.c.j.e("showInterstitialAd.onAdLoaded", "message");
    }

    public InterstitialAdListener(MainActivity activity, AdUnit adSource) {
        this.activity = activity;
        this.adSource = adSource;
    }
}
