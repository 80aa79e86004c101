package app.modal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.widget.Toast;

import com.calvania.pelvonex.R;

import java.text.DecimalFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import app.ads2.AdManager;
import app.ads2.AdUnit;
import app.ads2.Paints;
import app.model.Game;
import app.model.Stage;
import app.logo.loader.SceneBounds;
import app.ui.SceneObject;
import app.pelvonex.focus.BitmapButton;
import app.bitmap.BitmapOptions;
import game.layout.Shape;

/**
 * Dialog shown on failure. It offers continuing for coins, watching an ad, spending an item,
 * opening the shop, or closing.
 */
public final class FailDialog extends SceneObject {
    @NotNull
    public final Stage stage;
    @NotNull
    public final Paint titlePaint;
    @NotNull
    public final Paint messagePaint;
    @NotNull
    public String title;
    @NotNull
    public String message;
    public Bitmap iconFail;
    public BitmapButton closeButton;
    public BitmapButton playOnCoinButton;
    public BitmapButton watchAdButton;
    public BitmapButton playOnItemButton;
    public BitmapButton shopButton;

    public FailDialog(Stage stage) {
        super(stage.root, SceneBounds.INSTANCE, false, 4);
        Intrinsics.checkNotNullParameter(stage, "stage");
        this.stage = stage;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG and style 1 is Typeface.BOLD.
        Paint titlePaint = new Paint(1);
        titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(70.0f);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setColor(-663885);
        titlePaint.setShadowLayer(10.0f, 0.0f, 0.0f, -16777216);
        this.titlePaint = titlePaint;
        Paint messagePaint = new Paint(1);
        messagePaint.setAntiAlias(true);
        messagePaint.setTextSize(39.0f);
        messagePaint.setTextAlign(Paint.Align.CENTER);
        messagePaint.setColor(-657931);
        messagePaint.setShadowLayer(5.0f, 0.0f, 0.0f, -16777216);
        this.messagePaint = messagePaint;
        String string = this.context.getString(R.string.game_fail_title);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.game_fail_title)");
        this.title = string;
        String string2 = this.context.getString(R.string.game_fail_message);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.game_fail_message)");
        this.message = string2;
        this.clickToDismiss = false;
        loadBitmap(R.drawable.bg_modal, true);
        // Placed 100 px left of the right edge and 46 px above the top, so it overlaps the
        // top-right corner.
        this.closeButton = new BitmapButton(this.context, R.drawable.bt_modal_close, this.right - 100.0f, this.top - 46.0f, Shape.Circle);
        // Buttons form a column sharing one left edge, each 25 px below the previous bottom. With
        // top = 300 the first starts at 670.
        BitmapButton watchAd = new BitmapButton(this.context, R.drawable.bt_fail_play_on_coin, centerX() - 219.0f, this.top + 370.0f, Shape.Circle);
        this.playOnCoinButton = watchAd;
        BitmapButton playItem = new BitmapButton(this.context, R.drawable.bt_fail_watch_ad, watchAd.left, watchAd.bottom + 25.0f, Shape.Circle);
        // Starts locked. onShow unlocks it, either at once when an ad is loaded or from the
        // showAd callback.
        playItem.locked = true;
        this.watchAdButton = playItem;
        BitmapButton button = new BitmapButton(this.context, R.drawable.bt_fail_play_on_item, playItem.left, playItem.bottom + 25.0f, Shape.Circle);
        this.playOnItemButton = button;
        BitmapButton button2 = new BitmapButton(this.context, R.drawable.bt_fail_shop, button.left, button.bottom + 25.0f, Shape.Circle);
        button2.active = true;
        this.shopButton = button2;
    }

    /**
     * The icon must be loaded before draw or recycleBitmap, both of which throw if iconFail is
     * null.
     */
    @Override
    public void onLoad() {
        Bitmap decodeResource = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_fail, BitmapOptions.argbOptions);
        Intrinsics.checkNotNullExpressionValue(decodeResource, "BitmapFactory.decodeReso\u2026optionsARGB8888\n        )");
        this.iconFail = decodeResource;
    }

    @Override
    public void onShow() {
        // With no MoveCount ad loaded, one is requested and the button is unlocked only when its
        // callback runs.
        if (AdManager.moveCountAd == null) {
            // Passed to the stage with the MoveCount ad request; unlocks the watch-ad button
            final class WatchAdAction extends Lambda<Unit> implements Function0<Unit> {
                @Override
                public Unit invoke() {
                    FailDialog dialog = FailDialog.this;
                    BitmapButton bitmapButton = dialog.watchAdButton;
                    if (bitmapButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("buttonWatchAd");
                        throw null;
                    }
                    bitmapButton.locked = false;
                    dialog.refresh();
                    return Unit.INSTANCE;
                }

                public WatchAdAction() {
                    super(0);
                }
            }
            this.stage.loadAd(AdUnit.MoveCount, new WatchAdAction());
            return;
        }
        BitmapButton bitmapButton = this.watchAdButton;
        if (bitmapButton != null) {
            bitmapButton.locked = false;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("buttonWatchAd");
            throw null;
        }
    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.draw(canvas);
        Bitmap bitmap = this.iconFail;
        if (bitmap != null) {
            // Centred horizontally and lifted so 43% of its height sits above the dialog top. A
            // height of 200 puts it at top - 86.
            float f = ((float) centerX()) - (bitmap.getWidth() / 2);
            float f2 = (float) this.top;
            Bitmap bitmap2 = this.iconFail;
            if (bitmap2 != null) {
                canvas.drawBitmap(bitmap, f, f2 - (0.43f * bitmap2.getHeight()), null);
                canvas.drawText(this.title, (float) centerX(), ((float) this.top) + 210.0f, this.titlePaint);
                canvas.drawText(this.message, (float) centerX(), ((float) this.top) + 280.0f, this.messagePaint);
                BitmapButton bitmapButton = this.closeButton;
                if (bitmapButton != null) {
                    bitmapButton.draw(canvas);
                    BitmapButton bitmapButton2 = this.playOnCoinButton;
                    if (bitmapButton2 != null) {
                        bitmapButton2.draw(canvas);
                        BitmapButton bitmapButton3 = this.watchAdButton;
                        if (bitmapButton3 != null) {
                            bitmapButton3.draw(canvas);
                            BitmapButton bitmapButton4 = this.playOnItemButton;
                            if (bitmapButton4 != null) {
                                bitmapButton4.draw(canvas);
                                BitmapButton bitmapButton5 = this.shopButton;
                                if (bitmapButton5 != null) {
                                    bitmapButton5.draw(canvas);
                                    // Truncated to int and grouped by thousands in the default
                                    // locale, for example 1234 as "1,234".
                                    String df = new DecimalFormat("#,###").format((long) ((int) Game.itemMoveCount));
                                    Intrinsics.checkNotNullExpressionValue(df, "df.format(num.toLong())");
                                    BitmapButton bitmapButton6 = this.playOnItemButton;
                                    if (bitmapButton6 != null) {
                                        float a = bitmapButton6.centerX() - 90.0f;
                                        BitmapButton bitmapButton7 = this.playOnItemButton;
                                        if (bitmapButton7 != null) {
                                            // Outline pass first, then the fill pass at the same
                                            // point, 90 px left of the item button's centre and 48
                                            // px above its bottom.
                                            canvas.drawText(df, a, bitmapButton7.bottom - 48.0f, Paints.numberOutlinePaint);
                                            BitmapButton bitmapButton8 = this.playOnItemButton;
                                            if (bitmapButton8 != null) {
                                                canvas.drawText(df, bitmapButton8.centerX() - 90.0f, bitmapButton8.bottom - 48.0f, Paints.numberPaint);
                                                return;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("buttonPlayOnItem");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("buttonPlayOnItem");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("buttonPlayOnItem");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("buttonShop");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("buttonPlayOnItem");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("buttonWatchAd");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("buttonPlayOnCoin");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonClose");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("iconFail");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("iconFail");
            throw null;
        }
    }

    /**
     * Destroys all five buttons and throws if any of them is null.
     */
    @Override
    public void onDetach() {
        BitmapButton bitmapButton = this.closeButton;
        if (bitmapButton != null) {
            bitmapButton.destroy();
            BitmapButton bitmapButton2 = this.playOnCoinButton;
            if (bitmapButton2 != null) {
                bitmapButton2.destroy();
                BitmapButton bitmapButton3 = this.watchAdButton;
                if (bitmapButton3 != null) {
                    bitmapButton3.destroy();
                    BitmapButton bitmapButton4 = this.playOnItemButton;
                    if (bitmapButton4 != null) {
                        bitmapButton4.destroy();
                        BitmapButton bitmapButton5 = this.shopButton;
                        if (bitmapButton5 != null) {
                            bitmapButton5.destroy();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("buttonShop");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("buttonPlayOnItem");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("buttonWatchAd");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("buttonPlayOnCoin");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("buttonClose");
            throw null;
        }
    }

    // Click action of the play-on-item button: spends one item to continue the game
    public static final class ItemAction extends Lambda<Unit> implements Function0<Unit> {
        @NotNull
        public final FailDialog dialog;

        /**
         * With items left, spends one, plays the effect and dismisses. With none, shows a toast
         * and the dialog stays open.
         */
        @Override
        public Unit invoke() {
            Game game = Game.INSTANCE;
            int count = (int) Game.itemMoveCount;
            if (count > 0) {
                game.setItemMoveCount(this.dialog.context, count - 1, true);
                this.dialog.stage.addMoveCount(5);
                // Re-reads the count after the decrement. Using the last item locks the retry
                // button.
                if (((int) Game.itemMoveCount) == 0) {
                    Stage stage = this.dialog.stage;
                    stage.itemBar.addMoveButton.locked = true;
                    // An ad is requested only when none is loaded. Its callback, RetryAction,
                    // unlocks the add-move button and redraws the stage.
                    if (AdManager.moveCountAd == null) {
                        stage.loadAd(AdUnit.MoveCount, new RetryAction(this));
                    }
                }
                this.dialog.onDismiss();
            } else {
                String string = this.dialog.context.getString(R.string.not_enough_item);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.not_enough_item)");
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.dialog.context, string, 0).show();
            }
            return Unit.INSTANCE;
        }

        public ItemAction(FailDialog dialog) {
            super(0);
            this.dialog = dialog;
        }
    }

    /**
     * Buttons are tried in order: close, coin, watch-ad, item, shop. The first to consume the
     * touch wins. Otherwise super handles it and the touch is still reported as consumed.
     */
    @Override
    public boolean handleTouch(@NotNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        BitmapButton bitmapButton = this.closeButton;
        if (bitmapButton != null) {
            // Kind 5 dismisses and logs AdReset.
            if (bitmapButton.handleTouch(event, new FailAction(3, this), FailBoolCallback.closeCallback, FailEmptyAction.emptyClose, new FailAction(5, this))) {
                refresh();
                return true;
            }
            BitmapButton bitmapButton2 = this.playOnCoinButton;
            if (bitmapButton2 != null) {
                // Kind 7 spends 50 coins to continue.
                if (bitmapButton2.handleTouch(event, new FailAction(6, this), FailBoolCallback.coinCallback, FailEmptyAction.emptyCoin, new FailAction(7, this))) {
                    refresh();
                    return true;
                }
                BitmapButton bitmapButton3 = this.watchAdButton;
                if (bitmapButton3 != null) {
                    // Kind 0 logs AdMoveCount.
                    if (bitmapButton3.handleTouch(event, new FailAction(8, this), FailBoolCallback.keepOpenCallback, FailEmptyAction.emptyKeepOpen, new FailAction(0, this))) {
                        refresh();
                        return true;
                    }
                    BitmapButton bitmapButton4 = this.playOnItemButton;
                    if (bitmapButton4 != null) {
                        if (bitmapButton4.handleTouch(event, new FailAction(1, this), FailBoolCallback.itemCallback, FailEmptyAction.emptyItem, new ItemAction(this))) {
                            refresh();
                            return true;
                        }
                        BitmapButton bitmapButton5 = this.shopButton;
                        if (bitmapButton5 != null) {
                            // Kind 4 opens a ShopModal.
                            if (bitmapButton5.handleTouch(event, new FailAction(2, this), FailBoolCallback.shopCallback, FailEmptyAction.emptyShop, new FailAction(4, this))) {
                                refresh();
                                return true;
                            }
                            super.handleTouch(event);
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("buttonShop");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("buttonPlayOnItem");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("buttonWatchAd");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("buttonPlayOnCoin");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("buttonClose");
        throw null;
    }

    /**
     * Recycles the fail icon once; a second call leaves it alone. Throws if onLoad never loaded
     * it.
     */
    @Override
    public void recycleBitmap() {
        super.recycleBitmap();
        Bitmap bitmap = this.iconFail;
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                Bitmap bitmap2 = this.iconFail;
                if (bitmap2 != null) {
                    bitmap2.recycle();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("iconFail");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("iconFail");
            throw null;
        }
    }
}
