package app.ads2;

import f.e.b.b.a.e;
import f.e.b.b.a.l;

/**
 * Only Reset, Back, Tube and Shuffle have ads that showAd can show.
 */
public final class AdManager {
    public static l resetAd, backAd, tubeAd, shuffleAd;

    /**
     * A null field is skipped silently, and a null adMob throws NullPointerException. Banner has
     * no case and does nothing.
     */
    public static void showAd(AdUnit adMob){
        switch (adMob){
            case MoveCount -> {}
            case EarnCoin -> {}
            case Change -> {}
            case Sos -> {}
            case Reset -> {
                if (resetAd != null){
                    // Each call builds a fresh e from a new e.a().
                    resetAd.b(new e(new e.a()));
                }
            }
            case Back -> {
                if (backAd != null){
                    backAd.b(new e(new e.a()));
                }
            }
            case Tube -> {
                if (tubeAd != null){
                    tubeAd.b(new e(new e.a()));
                }
            }
            case Shuffle -> {
                if (shuffleAd != null){
                    shuffleAd.b(new e(new e.a()));
                }
            }
        }
    }
    /**
     * showAd never reads these four fields.
     */
    public static f.e.b.b.a.c0.b moveCountAd, earnCoinAd, changeAd, sosAd;
}
