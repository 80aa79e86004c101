/*
 * Holds the row of six round item buttons and a glow paint, and decides which buttons are locked.
 * The constructor lays the buttons out from the bar's own bounds. updateButtons reads the Stage,
 * the static item counts in Game and the loaded ads in AdManager, and locks each button. For any
 * button locked only for lack of an item and an ad, it asks the stage to load that ad, passing an
 * ItemBarCallback that resets the button's lock and redraws. stopAnimation cancels the animator
 * and zeroes animationProgress on the main dispatcher.
 */
package app.ui.itembar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.ads2.AdManager;
import app.ads2.AdUnit;
import app.model.Game;
import app.model.Stage;
import app.pelvonex.focus.BitmapButton;

import game.layout.Shape;

import com.calvania.pelvonex.R;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class ItemBar extends RectF {
    public final BitmapButton addMoveButton;
    public final BitmapButton addTubeButton;
    /**
     * Reset to 0 by stopAnimation together with cancelling the animator.
     */
    public float animationProgress;
    /**
     * Created with no values, duration or listeners set; stopAnimation cancels it only while it is
     * running.
     */
    public final ValueAnimator animator;
    public final BitmapButton backButton;
    public final BitmapButton changeButton;
    public final Context context;
    public final Paint glowPaint;
    public Bitmap overlayBitmap;
    public final BitmapButton resetButton;
    public final BitmapButton sosButton;
    public Bitmap backgroundBitmap;

    public ItemBar(Context context, float left, float top, float right, float bottom) {
        // Bounds must be set first because every button position below uses centerY().
        super(left, top, right, bottom);
        Objects.requireNonNull(context, "context");
        this.context = context;
        // The 12px zero-offset white shadow draws as a glow.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(12.0f, 0.0f, 0.0f, Color.WHITE);
        this.glowPaint = paint;
        // Buttons start 6px left of the bar and sit 144px apart, all at centerY minus 65. For
        // example, left 0 and centerY 200 give x -6, 138, 282, 426, 570 and 714, each at y 135.
        float firstX = left - 6.0f;
        this.resetButton = new BitmapButton(context, R.drawable.bt_main_reset, firstX, centerY() - 65.0f, Shape.Circle);
        this.addTubeButton = new BitmapButton(context, R.drawable.bt_main_add_tube, firstX + 144.0f, centerY() - 65.0f, Shape.Circle);
        this.addMoveButton = new BitmapButton(context, R.drawable.bt_main_add_move, firstX + 288.0f, centerY() - 65.0f, Shape.Circle);
        this.changeButton = new BitmapButton(context, R.drawable.bt_main_change, firstX + 432.0f, centerY() - 65.0f, Shape.Circle);
        this.sosButton = new BitmapButton(context, R.drawable.bt_main_sos, firstX + 576.0f, centerY() - 65.0f, Shape.Circle);
        this.backButton = new BitmapButton(context, R.drawable.bt_main_back, firstX + 720.0f, centerY() - 65.0f, Shape.Circle);
        this.animator = new ValueAnimator();
    }

    public final void updateButtons(Stage stage) {
        Objects.requireNonNull(stage, "stage");
        // Reset and back both need at least one recorded move, so a fresh stage locks both.
        this.resetButton.locked = stage.moves.isEmpty();
        // Adding a tube is allowed once per stage, and only on levels with fewer than 3 empty
        // tubes.
        this.addTubeButton.locked = stage.hasBonusTube || Game.stageData.emptyTubeCount >= 3;
        // Add-move stays open while an item remains or a move-count ad is loaded, and locks only
        // when both are gone; change follows the same rule.
        this.addMoveButton.locked = (int) Game.itemMoveCount == 0 && AdManager.moveCountAd == null;
        this.changeButton.locked = (int) Game.itemChange == 0 && AdManager.changeAd == null;
        // SOS is open only before the first move of a stage whose balls were not swapped (changeUsed
        // stays set after change mode until restart), and only with an item or a loaded ad.
        this.sosButton.locked = stage.changeUsed || !stage.moves.isEmpty() || ((int) Game.itemSos == 0 && AdManager.sosAd == null);
        this.backButton.locked = stage.moves.isEmpty();
        // An ad is requested only when none is loaded and no item is left; kind 0 makes
        // ItemBarCallback unlock add-move.
        if (AdManager.moveCountAd == null && this.addMoveButton.locked && (int) Game.itemMoveCount == 0) {
            stage.loadAd(AdUnit.MoveCount, new ItemBarCallback(0, this, stage));
        }
        // Same rule for the change button; kind 1 makes the callback unlock it.
        if (AdManager.changeAd == null && this.changeButton.locked && (int) Game.itemChange == 0) {
            stage.loadAd(AdUnit.Change, new ItemBarCallback(1, this, stage));
        }
        // SOS asks for an ad only when it is locked purely for lack of an item and an ad, not
        // because change was used or a move was made; kind 2 makes the callback reopen it.
        if (AdManager.sosAd == null && this.sosButton.locked && (int) Game.itemSos == 0 && !stage.changeUsed && stage.moves.isEmpty()) {
            stage.loadAd(AdUnit.Sos, new ItemBarCallback(2, this, stage));
        }
    }

    /**
     * Returns at once. The reset runs as a coroutine dispatched to the main thread, so
     * animationProgress may still be non-zero when this returns.
     */
    public final void stopAnimation() {
        // Cancels a running animation and resets its progress on the main dispatcher.
        final class StopAnimationCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            StopAnimationCoroutine(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Objects.requireNonNull(completion, "completion");
                return (Continuation<Unit>) (Continuation) new StopAnimationCoroutine(completion);
            }

            @Override
            public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
                Objects.requireNonNull(completion, "completion");
                ItemBar itemBar = ItemBar.this;
                completion.getContext();
                Unit unit = Unit.INSTANCE;
                ResultKt.throwOnFailure(unit);
                // The animator is cancelled only while it is running, but progress is zeroed
                // either way.
                if (itemBar.animator.isRunning()) {
                    itemBar.animator.cancel();
                }
                itemBar.animationProgress = 0.0F;
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Performs the same reset as invoke, so either entry path leaves progress at 0.
                ResultKt.throwOnFailure(result);
                if (ItemBar.this.animator.isRunning()) {
                    ItemBar.this.animator.cancel();
                }
                ItemBar.this.animationProgress = 0.0F;
                return Unit.INSTANCE;
            }
        }
        // The null completion is replaced, because launch starts the coroutine through create with
        // its own completion.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new StopAnimationCoroutine(null));
    }
}
