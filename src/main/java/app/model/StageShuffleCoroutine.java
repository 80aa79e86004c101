package app.model;

import app.ads2.AdManager;
import app.ads2.AdUnit;

/**
 * Calls AdManager.showAd for Reset, Tube and Shuffle in that order.
 */
public final class StageShuffleCoroutine {
    public StageShuffleCoroutine() {
    }

    public final void run() {
        AdManager.showAd(AdUnit.Reset);
        AdManager.showAd(AdUnit.Tube);
        AdManager.showAd(AdUnit.Shuffle);
    }
}
