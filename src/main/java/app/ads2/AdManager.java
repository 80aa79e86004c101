package app.ads2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Only Reset, Back, Tube and Shuffle have ads that loadAd can load.
 */
public final class AdManager {
    public static InterstitialAd resetAd, backAd, tubeAd, shuffleAd;

    /**
     * A null field is skipped silently, and a null adUnit throws NullPointerException. Banner has
     * no case and does nothing.
     */
    public static void loadAd(AdUnit adUnit){
        switch (adUnit){
            case MoveCount -> {}
            case EarnCoin -> {}
            case Change -> {}
            case Sos -> {}
            case Reset -> {
                if (resetAd != null){
                    // Each call builds a fresh request from a new builder.
                    resetAd.loadAd(new AdRequest.Builder().build());
                }
            }
            case Back -> {
                if (backAd != null){
                    backAd.loadAd(new AdRequest.Builder().build());
                }
            }
            case Tube -> {
                if (tubeAd != null){
                    tubeAd.loadAd(new AdRequest.Builder().build());
                }
            }
            case Shuffle -> {
                if (shuffleAd != null){
                    shuffleAd.loadAd(new AdRequest.Builder().build());
                }
            }
        }
    }
    /**
     * loadAd never reads these four fields.
     */
    public static RewardedAd moveCountAd, earnCoinAd, changeAd, sosAd;
}
