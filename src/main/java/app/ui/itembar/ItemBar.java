package app.ui.itembar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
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

/* compiled from: ItemBar.kt */
public final class ItemBar extends RectF {
    public final BitmapButton addMoveButton;
    public final BitmapButton addTubeButton;
    public float animationProgress;
    public final ValueAnimator animator;
    public final BitmapButton backButton;
    public final BitmapButton changeButton;
    public final Context context;
    public final Paint glowPaint;
    public Bitmap overlayBitmap;
    public final BitmapButton resetButton;
    public final BitmapButton sosButton;
    public Bitmap tubeBitmap;

    public ItemBar(Context context2, float f, float f2, float f3, float f4) {
        super(f, f2, f3, f4);
        Shape shape;
        Objects.requireNonNull(context2, "context");
        this.context = context2;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. Color -1 is opaque white, and the 12px zero-offset
        // white shadow draws as a glow.
        Paint paint = new Paint(1);
        paint.setAntiAlias(true);
        paint.setColor(-1);
        paint.setShadowLayer(12.0f, 0.0f, 0.0f, -1);
        this.glowPaint = paint;
        // Six circular buttons sit in one row, 144 apart, starting 6px left of the bar. For left =
        // 0, their x values are -6, 138, 282, 426, 570 and 714.
        float f5 = f + -6.0f;
        // The y position uses centerY(), so the rect must already be set by super(). Every button
        // is 65 above the bar's vertical centre.
        BitmapButton bitmapButton = new BitmapButton(context2, (int) R.drawable.bt_main_reset, f5, centerY() - 65.0f, shape = Shape.Circle);
        this.resetButton = bitmapButton;
        float f6 = f5 + 144.0f;
        BitmapButton bitmapButton2 = new BitmapButton(context2, (int) R.drawable.bt_main_add_tube, f6, centerY() - 65.0f, shape);
        this.addTubeButton = bitmapButton2;
        float f7 = f5 + 288.0f;
        BitmapButton bitmapButton3 = new BitmapButton(context2, (int) R.drawable.bt_main_add_move, f7, centerY() - 65.0f, shape);
        this.addMoveButton = bitmapButton3;
        float f8 = f5 + 432.0f;
        BitmapButton bitmapButton4 = new BitmapButton(context2, (int) R.drawable.bt_main_change, f8, centerY() - 65.0f, shape);
        this.changeButton = bitmapButton4;
        float f9 = f5 + 576.0f;
        BitmapButton bitmapButton5 = new BitmapButton(context2, (int) R.drawable.bt_main_sos, f9, centerY() - 65.0f, shape);
        this.sosButton = bitmapButton5;
        BitmapButton bitmapButton6 = new BitmapButton(context2, (int) R.drawable.bt_main_back, f5 + 720.0f, centerY() - 65.0f, shape);
        this.backButton = bitmapButton6;
        // Created with no values or listeners. Anything that starts it must configure it first.
        this.animator = new ValueAnimator();
    }

    /**
     * Recomputes every lock from the stage and item counts. It also requests ads for item buttons
     * that are out of both items and ads.
     */
    public final void updateButtons(Stage stage) {
        Objects.requireNonNull(stage, "stage");
        this.resetButton.locked = stage.moves.isEmpty();
        // Adding a tube is allowed once per stage, and only on levels with fewer than 3 empty
        // tubes.
        this.addTubeButton.locked = stage.hasBonusTube || Game.stageData.emptyTubeCount >= 3;
        // Stays usable while either an item remains or an ad is already loaded.
        this.addMoveButton.locked = (int) Game.itemMoveCount == 0 && AdManager.moveCountAd == null;
        this.changeButton.locked = (int) Game.itemChange == 0 && AdManager.changeAd == null;
        // SOS is open only before the first move of a stage whose balls were not swapped (changeUsed
        // stays set after change mode until restart), and only with an item or a loaded ad.
        this.sosButton.locked = stage.changeUsed || !stage.moves.isEmpty() || ((int) Game.itemSos == 0 && AdManager.sosAd == null);
        this.backButton.locked = stage.moves.isEmpty();
        // The ItemBarCallback kind must match the button: 0 for move, 1 for change, 2 for SOS.
        if (AdManager.moveCountAd == null && this.addMoveButton.locked && (int) Game.itemMoveCount == 0) {
            stage.loadAd(AdUnit.MoveCount, new ItemBarCallback(0, this, stage));
        }
        if (AdManager.changeAd == null && this.changeButton.locked && (int) Game.itemChange == 0) {
            stage.loadAd(AdUnit.Change, new ItemBarCallback(1, this, stage));
        }
        // The extra stage checks keep an SOS ad from being requested when SOS could not be used
        // anyway.
        if (AdManager.sosAd == null && this.sosButton.locked && (int) Game.itemSos == 0 && !stage.changeUsed && stage.moves.isEmpty()) {
            stage.loadAd(AdUnit.Sos, new ItemBarCallback(2, this, stage));
        }
    }

    public final void stopAnimation() {
        GlobalScope globalScope = GlobalScope.INSTANCE;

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
                // Cancels only a running animator. Progress resets to 0 either way.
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
        BuildersKt.launch(globalScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new StopAnimationCoroutine(null));
    }
}
