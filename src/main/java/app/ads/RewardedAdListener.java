package app.ads;

import com.calvania.pelvonex.MainActivity;

import game.core.Actor;
import app.ads2.AdManager;
import app.ads2.AdUnit;
import app.ads2.AppLog;
import app.logo.loader.RemoveAllModalCoroutine;
import app.logo.loader.Root;
import app.logo.loader.StageScreen;
import app.view.GameView;
import r.o.c.p_2;

import java.util.Objects;

/**
 * Handles the events of one rewarded ad for the ad unit given at construction. Within this class,
 * c() clears callback.f, d() sets it, and a() reads it. So a() sees a reward only if d() ran after
 * the last c().
 */
public final class RewardedAdListener extends f.e.b.b.a.c0.c {
    public final MainActivity activity;
    public final p_2 callback;
    public final AdUnit adSource;

    @Override
    public void a() {
        AppLog appLog = AppLog.instance;
        r.o.c.j.e("playAd.onRewardedAdClosed", "message");
        GameView gameView = MainActivity.getGameView(this.activity);
        boolean rewarded = this.callback.f;
        AdUnit adSource = this.adSource;
        Objects.requireNonNull(gameView);
        r.o.c.j.e(adSource, "adMob");
        Root root = gameView.game;
        Objects.requireNonNull(root);
        r.o.c.j.e(adSource, "adMob");
        // Ordinal 0 grants five moves, ordinal 2 the change reward and ordinal 3 the SOS reward.
        // Any other ordinal does nothing. Each handled case clears its AdManager slot whether or
        // not a reward was earned.
        int ordinal = adSource.ordinal();
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal == 3) {
                    if (rewarded) {
                        Actor actor = root.currentScene;
                        if (actor instanceof StageScreen) {
                            ((StageScreen) actor).stage.onSosReward();
                        }
                    }
                    AdManager.sosAd = null;
                }
                return;
            }
            if (rewarded) {
                Actor actor2 = root.currentScene;
                if (actor2 instanceof StageScreen) {
                    ((StageScreen) actor2).stage.onChangeReward();
                }
            }
            AdManager.changeAd = null;
            return;
        }
        if (rewarded) {
            Actor actor3 = root.currentScene;
            // Rewards apply only while the current scene is a StageScreen. Otherwise the reward is
            // dropped, but the slot is still cleared.
            if (actor3 instanceof StageScreen) {
                ((StageScreen) actor3).stage.onMoveCountReward(5);
                // Open modals are closed only in the move-count case, and only when at least one
                // exists.
                if (root.modals.size() > 0) {
                    f.e.b.c.a.p0(null, new RemoveAllModalCoroutine(root, null), 1, null);
                }
            }
        }
        AdManager.moveCountAd = null;
    }

    @Override
    public void b(f.e.b.b.a.a error) {
        AppLog appLog = AppLog.instance;
        r.o.c.j.e("playAd.onRewardedAdFailedToShow: " + error, "message");
    }

    @Override
    public void c() {
        AppLog appLog = AppLog.instance;
        r.o.c.j.e("playAd.onRewardedAdOpened", "message");
        // Reset here so that a reward from an earlier showing does not count for this one.
        this.callback.f = false;
    }

    public RewardedAdListener(MainActivity activity, p_2 callback, AdUnit adSource) {
        this.activity = activity;
        this.callback = callback;
        this.adSource = adSource;
    }

    @Override
    public void d(f.e.b.b.a.c0.a rewardItem) {
        r.o.c.j.e(rewardItem, "rewardItem");
        this.callback.f = true;
        // handleAdReward is always passed true here, whatever the ad unit.
        MainActivity.getGameView(this.activity).handleAdReward(true, this.adSource);
    }
}
