package app.model;

import app.ads2.AdManager;
import app.ads2.AdUnit;

/**
 * Calls AdManager.loadAd for Reset, Tube and Shuffle in that order.
 */
public final class StageShuffleCoroutine {
    public StageShuffleCoroutine() {
    }

    public final void run() {
        AdManager.loadAd(AdUnit.Reset);
        AdManager.loadAd(AdUnit.Tube);
        AdManager.loadAd(AdUnit.Shuffle);
    }
}
