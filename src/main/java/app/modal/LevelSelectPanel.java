package app.modal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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

/**
 * Full-width panel with a back button and three mountain buttons. Mountains whose index is above
 * unlockedCount are drawn with the lock image and never receive touches.
 */
public final class LevelSelectPanel extends SceneObject {
    @NotNull
    public final Stage stage;
    public final int unlockedCount;
    @NotNull
    public final BitmapButton backButton;
    @NotNull
    public final ArrayList<BitmapButton> mountainButtons;
    public Bitmap mountainLockImage;

    public LevelSelectPanel(@NotNull Stage stage, int level) {
        // Bounds are the root rect with 200 px cut off the bottom. For example, a root ending at
        // 1920 gives a panel ending at 1720.
        super(stage.root, new RectF(stage.root.left, stage.root.top, stage.root.right, stage.root.bottom - 200.0f), false, 4);
        Intrinsics.checkNotNullParameter(stage, "stage");
        this.stage = stage;
        this.unlockedCount = level;
        this.backButton = new BitmapButton(this.context, R.drawable.bt_shop_back, this.left, this.top, null, 16);
        this.mountainButtons = new ArrayList<>();
        // -16777216 is 0xFF000000, opaque black.
        this.borderPaint.setColor(-16777216);
    }

    /**
     * Builds the mountain buttons and decodes the lock image. Each call appends three more
     * buttons; only recycleBitmap clears the list.
     */
    @Override
    public void onLoad() {
        // Three mountain buttons stacked vertically around the panel's centre
        int cards = 3;
        int mountainColumns = cards;
        // With cards = 3 this is centerY - 3*277 - 12*1.5 = centerY - 849, the top of the first
        // button.
        float y = ((float) this.centerY()) - (((float) mountainColumns) * 277.0f) - (12.0f * (((float) cards) / 2.0f));
        int i = 0;
        while (i < cards) {
            int i2 = i + 1;
            // Drawables are looked up by name, modal_mountain_1 to modal_mountain_3. Button i sits
            // i*(2*277 + 12) below y, so i = 1 is 566 lower.
            BitmapButton btn = new BitmapButton(this.context, this.context.getResources().getIdentifier("modal_mountain_" + i2, "drawable", this.context.getPackageName()), ((float) this.centerX()) - 277.0f, ((float) i) * 12.0f + (((float) i) * 277.0f * 2.0f + y), Shape.Circle);
            this.mountainButtons.add(btn);
            i = i2;
        }
        Bitmap decodeResource = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.modal_mountain_lock, BitmapOptions.argbOptions);
        // Throws if decoding returns null, so mountainLockImage is non-null once onLoad has
        // finished.
        Intrinsics.checkNotNullExpressionValue(decodeResource, "BitmapFactory.decodeReso\u2026optionsARGB8888\n        )");
        this.mountainLockImage = decodeResource;
    }

    /**
     * Releases the back button and every mountain button. The list itself is kept until
     * recycleBitmap.
     */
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
        // Kind 0 only refreshes. The last action, kind 1, dismisses the panel.
        if (this.backButton.handleTouch(event, new PanelAction(0, this), PanelBoolCallback.idleCallback, PanelEmptyAction.idleEmpty, new PanelAction(1, this))) {
            refresh();
            return true;
        }
        Iterator<BitmapButton> it = this.mountainButtons.iterator();
        int i = 0;
        // The first unlocked mountain that consumes the touch wins. If none does, super handles it
        // and the panel still reports the touch as consumed.
        while (true) {
            if (!it.hasNext()) {
                super.handleTouch(event);
                return true;
            }
            Object next = it.next();
            int i2 = i + 1;
            // i only goes negative after int overflow of the running index.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            BitmapButton btn = (BitmapButton) next;
            // The MotionEvent passed in is ignored; invoking only refreshes the panel.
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
            // Indices 0..unlockedCount are open, so unlockedCount = 0 still opens the first
            // mountain. Locked mountains skip handleTouch entirely, matching the rule in draw.
            if (i <= this.unlockedCount && btn.handleTouch(event, new RefreshAction(event), PanelBoolCallback.lockedCallback, PanelEmptyAction.lockedEmpty, new UnlockAction(i, this, event))) {
                refresh();
                return true;
            }
            i = i2;
        }
    }

    /**
     * Clears the buttons and recycles the lock image. isRecycled keeps a second call from
     * recycling again. Throws UninitializedPropertyAccessException if onLoad never set the image.
     */
    @Override
    public void recycleBitmap() {
        super.recycleBitmap();
        this.mountainButtons.clear();
        Bitmap bitmap = this.mountainLockImage;
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                Bitmap bitmap2 = this.mountainLockImage;
                if (bitmap2 != null) {
                    bitmap2.recycle();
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

    /**
     * Order is background, then mountains, then the back button on top.
     */
    @Override
    public void draw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.draw(canvas);
        Iterator<BitmapButton> it = this.mountainButtons.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            BitmapButton btn = (BitmapButton) next;
            // The same unlock rule as handleTouch. Locked entries draw the lock image at the
            // button's top-left instead of the button.
            if (i <= this.unlockedCount) {
                btn.draw(canvas);
            } else {
                Bitmap bitmap = this.mountainLockImage;
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, btn.left, btn.top, null);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imageMountainLock");
                    throw null;
                }
            }
            i = i2;
        }
        this.backButton.draw(canvas);
    }
}
