package app.ads;

import com.calvania.pelvonex.MainActivity;

import game.core.Actor;
import app.ads2.AdManager;
import app.ads2.AdUnit;
import app.ads2.AppLog;
import app.logo.loader.RemoveAllModalCoroutine;
import app.logo.loader.RemoveModalCoroutine;
import app.logo.loader.Root;
import app.logo.loader.StageScreen;
import app.view.GameView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import kotlin.jvm.internal.Ref;

import java.util.Objects;

/**
 * Handles the events of one rewarded ad for the ad unit given at construction. Within this class,
 * onRewardedAdOpened() clears rewardEarned.element, onUserEarnedReward() sets it, and
 * onRewardedAdClosed() reads it. So the close sees a reward only if it was earned after the last
 * open.
 */
public final class RewardedAdListener extends RewardedAdCallback {
    public final MainActivity activity;
    public final Ref.BooleanRef rewardEarned;
    public final AdUnit adSource;

    @Override
    public void onRewardedAdClosed() {
        AppLog.instance.d("playAd.onRewardedAdClosed");
        GameView gameView = this.activity.getGameView();
        boolean rewarded = this.rewardEarned.element;
        AdUnit adSource = this.adSource;
        Objects.requireNonNull(gameView);
        Root root = gameView.root;
        Objects.requireNonNull(root);
        // MoveCount grants five moves, Change the change reward and Sos the SOS reward. Any other
        // unit does nothing. Each handled case clears its AdManager slot whether or not a reward
        // was earned.
        if (adSource != AdUnit.MoveCount) {
            if (adSource != AdUnit.Change) {
                if (adSource == AdUnit.Sos) {
                    if (rewarded) {
                        Actor scene = root.currentScene;
                        if (scene instanceof StageScreen) {
                            ((StageScreen) scene).stage.sos();
                        }
                    }
                    AdManager.sosAd = null;
                }
                return;
            }
            if (rewarded) {
                Actor scene = root.currentScene;
                if (scene instanceof StageScreen) {
                    ((StageScreen) scene).stage.startChangeMode();
                }
            }
            AdManager.changeAd = null;
            return;
        }
        if (rewarded) {
            Actor scene = root.currentScene;
            // Rewards apply only while the current scene is a StageScreen. Otherwise the reward is
            // dropped, but the slot is still cleared.
            if (scene instanceof StageScreen) {
                ((StageScreen) scene).stage.addMoveCount(5);
                // Open modals are closed only in the move-count case, and only when at least one
                // exists.
                if (root.modals.size() > 0) {
                    RemoveModalCoroutine.runBlockingJava((scope, cont) -> RemoveAllModalCoroutine.removeAllModal(root, cont));
                }
            }
        }
        AdManager.moveCountAd = null;
    }

    @Override
    public void onRewardedAdFailedToShow(AdError error) {
        AppLog.instance.d("playAd.onRewardedAdFailedToShow: " + error);
    }

    @Override
    public void onRewardedAdOpened() {
        AppLog.instance.d("playAd.onRewardedAdOpened");
        // Reset here so that a reward from an earlier showing does not count for this one.
        this.rewardEarned.element = false;
    }

    public RewardedAdListener(MainActivity activity, Ref.BooleanRef rewardEarned, AdUnit adSource) {
        this.activity = activity;
        this.rewardEarned = rewardEarned;
        this.adSource = adSource;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        this.rewardEarned.element = true;
        // handleAdReward is always passed true here, whatever the ad unit.
        this.activity.getGameView().handleAdReward(true, this.adSource);
    }
}
