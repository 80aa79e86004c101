/*
 * Shows a level-select panel with three mountain buttons and a back button, covering all of root
 * except its bottom 200 px. onLoad creates the mountains and decodes the lock image. draw and
 * handleTouch walk the mountains by index: those with index up to unlockedCount are drawn as
 * buttons and answer touches, while the rest show the lock image and ignore touches. Touching an
 * open mountain opens a MountainZoomModal through UnlockAction, and the back button closes the
 * panel through PanelAction.
 */
package app.modal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.calvania.pelvonex.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import app.model.Stage;
import app.ui.SceneObject;
import app.pelvonex.focus.BitmapButton;
import app.bitmap.BitmapOptions;
import game.layout.Shape;

public final class LevelSelectPanel extends SceneObject {
    @NotNull
    public final Stage stage;
    /**
     * Highest mountain index counted as open, compared with <=: 0 opens only the first, and 2 or
     * more opens all three.
     */
    public final int unlockedCount;
    @NotNull
    public final BitmapButton backButton;
    @NotNull
    public final ArrayList<BitmapButton> mountainButtons;
    public Bitmap mountainLockImage;

    public LevelSelectPanel(@NotNull Stage stage, int unlockedCount) {
        super(stage.root, new RectF(stage.root.left, stage.root.top, stage.root.right, stage.root.bottom - 200.0f), false, 4);
        Intrinsics.checkNotNullParameter(stage, "stage");
        this.stage = stage;
        this.unlockedCount = unlockedCount;
        this.backButton = new BitmapButton(this.context, R.drawable.bt_shop_back, this.left, this.top, Shape.Rect);
        this.mountainButtons = new ArrayList<>();
        // borderPaint belongs to the superclass; only its colour is changed here.
        this.borderPaint.setColor(Color.BLACK);
    }

    @Override
    public void onLoad() {
        // Three mountain buttons stacked vertically around the panel's centre
        int cards = 3;
        // With 3 cards, y = centerY - 831 - 18 = centerY - 849, and the buttons start at y, y +
        // 566 and y + 1132, a step of 2 × 277 + 12.
        float y = this.centerY() - (cards * 277.0f) - (12.0f * (cards / 2.0f));
        int i = 0;
        while (i < cards) {
            int number = i + 1;
            // Drawables are looked up by the names modal_mountain_1 to modal_mountain_3;
            // getIdentifier returns 0 when a name does not exist.
            BitmapButton btn = new BitmapButton(this.context, this.context.getResources().getIdentifier("modal_mountain_" + number, "drawable", this.context.getPackageName()), this.centerX() - 277.0f, i * 12.0f + (i * 277.0f * 2.0f + y), Shape.Circle);
            this.mountainButtons.add(btn);
            i = number;
        }
        Bitmap lockImage = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.modal_mountain_lock, BitmapOptions.argbOptions);
        // Throws if decoding returns null, so mountainLockImage is non-null once onLoad has
        // finished.
        Intrinsics.checkNotNullExpressionValue(lockImage, "BitmapFactory.decodeReso\u2026optionsARGB8888\n        )");
        this.mountainLockImage = lockImage;
    }

    @Override
    public void onDetach() {
        this.backButton.destroy();
        Iterator<BitmapButton> it = this.mountainButtons.iterator();
        while (it.hasNext()) {
            it.next().destroy();
        }
    }

    @Override
    public boolean handleTouch(@NotNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // On the back button, kind 0 refreshes the panel and kind 1 dismisses it.
        if (this.backButton.handleTouch(event, new PanelAction(0, this), PanelBoolCallback.idleCallback, PanelEmptyAction.idleEmpty, new PanelAction(1, this))) {
            refresh();
            return true;
        }
        Iterator<BitmapButton> it = this.mountainButtons.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                super.handleTouch(event);
                return true;
            }
            BitmapButton btn = it.next();
            int nextIndex = i + 1;
            // i can only go negative after an int overflow, and then throwIndexOverflow throws
            // ArithmeticException.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            final class RefreshAction extends Lambda<Unit> implements Function0<Unit> {
                @Override
                public Unit invoke() {
                    LevelSelectPanel.this.refresh();
                    return Unit.INSTANCE;
                }

                public RefreshAction(MotionEvent touchEvent) {
                    super(0);
                }
            }
            // && short-circuits, so locked mountains never see the event; the first open mountain
            // that takes it ends the loop with a refresh.
            if (i <= this.unlockedCount && btn.handleTouch(event, new RefreshAction(event), PanelBoolCallback.lockedCallback, PanelEmptyAction.lockedEmpty, new UnlockAction(i, this, event))) {
                refresh();
                return true;
            }
            i = nextIndex;
        }
    }

    /**
     * Clears the buttons and recycles the lock image. isRecycled keeps a second call from
     * recycling again. Throws UninitializedPropertyAccessException if onLoad never set the image.
     */
    @Override
    public void recycleBitmap() {
        super.recycleBitmap();
        // The list is emptied before the image is recycled, so later draw, touch and detach calls
        // skip the mountains.
        this.mountainButtons.clear();
        Bitmap lockImage = this.mountainLockImage;
        if (lockImage != null) {
            if (!lockImage.isRecycled()) {
                Bitmap lockImage2 = this.mountainLockImage;
                if (lockImage2 != null) {
                    lockImage2.recycle();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imageMountainLock");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imageMountainLock");
            throw null;
        }
    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.draw(canvas);
        Iterator<BitmapButton> it = this.mountainButtons.iterator();
        int i = 0;
        while (it.hasNext()) {
            BitmapButton btn = it.next();
            int nextIndex = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Same <= unlockedCount rule as handleTouch; a locked mountain shows the lock image at
            // its button's top left instead.
            if (i <= this.unlockedCount) {
                btn.draw(canvas);
            } else {
                Bitmap lockImage = this.mountainLockImage;
                if (lockImage != null) {
                    canvas.drawBitmap(lockImage, btn.left, btn.top, null);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imageMountainLock");
                    throw null;
                }
            }
            i = nextIndex;
        }
        // Drawn last, so it paints over the mountains.
        this.backButton.draw(canvas);
    }
}
