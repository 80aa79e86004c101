/*
 * Shows the level-failed modal over a stage and offers five ways on: pay 50 coins, watch an ad,
 * spend an item, open the shop, or close. The constructor builds the paints, strings and buttons,
 * onLoad decodes the fail icon, and onShow either unlocks the watch-ad button or asks the stage to
 * load a MoveCount ad that unlocks it later. handleTouch offers each touch to the buttons with
 * FailAction and ItemAction callbacks, which change Game's coin and item counts and the stage's
 * move count. draw, onDetach and recycleBitmap throw UninitializedPropertyAccessException if a
 * button or the icon is unset.
 */
package app.modal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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

public final class FailDialog extends SceneObject {
    /**
     * Gives the button actions root, the event sender, ad loading and addMoveCount.
     */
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
    /**
     * The five buttons are public and non-final; the constructor sets them all, and every method
     * that reads one throws UninitializedPropertyAccessException if it has since been set to null.
     */
    public BitmapButton closeButton;
    public BitmapButton playOnCoinButton;
    public BitmapButton watchAdButton;
    public BitmapButton playOnItemButton;
    public BitmapButton shopButton;

    public FailDialog(Stage stage) {
        super(stage.root, SceneBounds.INSTANCE, false, 4);
        Intrinsics.checkNotNullParameter(stage, "stage");
        this.stage = stage;
        // Align.CENTER makes drawText treat x as the text's centre, which is why draw passes
        // centerX().
        Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(70.0f);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        // The colour is a packed ARGB int; a shadow with zero offset gives a black glow of radius
        // 10 around the text.
        titlePaint.setColor(-663885);
        titlePaint.setShadowLayer(10.0f, 0.0f, 0.0f, Color.BLACK);
        this.titlePaint = titlePaint;
        Paint messagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        messagePaint.setAntiAlias(true);
        messagePaint.setTextSize(39.0f);
        messagePaint.setTextAlign(Paint.Align.CENTER);
        messagePaint.setColor(-657931);
        messagePaint.setShadowLayer(5.0f, 0.0f, 0.0f, Color.BLACK);
        this.messagePaint = messagePaint;
        String title = this.context.getString(R.string.game_fail_title);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.game_fail_title)");
        this.title = title;
        String message = this.context.getString(R.string.game_fail_message);
        Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.game_fail_message)");
        this.message = message;
        // Set after super() has run, so it overrides whatever the superclass constructor chose.
        this.clickToDismiss = false;
        loadBitmap(R.drawable.bg_modal, true);
        // Placed 100 px left of the right edge and 46 px above the modal's top edge.
        this.closeButton = new BitmapButton(this.context, R.drawable.bt_modal_close, this.right - 100.0f, this.top - 46.0f, Shape.Circle);
        // The four option buttons form one column: this one's top left is at (centerX - 219, top +
        // 370), and each next one starts 25 px below the previous bottom with the same left edge,
        // so 150 px tall buttons give a 175 px step.
        BitmapButton playOnCoin = new BitmapButton(this.context, R.drawable.bt_fail_play_on_coin, centerX() - 219.0f, this.top + 370.0f, Shape.Circle);
        this.playOnCoinButton = playOnCoin;
        BitmapButton watchAd = new BitmapButton(this.context, R.drawable.bt_fail_watch_ad, playOnCoin.left, playOnCoin.bottom + 25.0f, Shape.Circle);
        // Starts locked. onShow unlocks it, either at once when an ad is loaded or from the
        // loadAd callback.
        watchAd.locked = true;
        this.watchAdButton = watchAd;
        BitmapButton playOnItem = new BitmapButton(this.context, R.drawable.bt_fail_play_on_item, watchAd.left, watchAd.bottom + 25.0f, Shape.Circle);
        this.playOnItemButton = playOnItem;
        BitmapButton shop = new BitmapButton(this.context, R.drawable.bt_fail_shop, playOnItem.left, playOnItem.bottom + 25.0f, Shape.Circle);
        shop.active = true;
        this.shopButton = shop;
    }

    @Override
    public void onLoad() {
        // Decoded here rather than in the constructor; draw and recycleBitmap throw until this has
        // run, and the null check throws if decoding fails.
        Bitmap icon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_fail, BitmapOptions.argbOptions);
        Intrinsics.checkNotNullExpressionValue(icon, "BitmapFactory.decodeReso\u2026optionsARGB8888\n        )");
        this.iconFail = icon;
    }

    @Override
    public void onShow() {
        // Reads the shared AdManager slot on every show, so a dialog shown again once an ad is
        // loaded unlocks at once without a new request.
        if (AdManager.moveCountAd == null) {
            // Passed to the stage with the MoveCount ad request; unlocks the watch-ad button
            final class WatchAdAction extends Lambda<Unit> implements Function0<Unit> {
                @Override
                public Unit invoke() {
                    FailDialog dialog = FailDialog.this;
                    BitmapButton watchAd = dialog.watchAdButton;
                    // The callback re-reads the field when it fires and throws if it has been set
                    // to null in the meantime.
                    if (watchAd == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("buttonWatchAd");
                        throw null;
                    }
                    watchAd.locked = false;
                    // Redraws so the unlocked state shows without waiting for a touch.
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
        BitmapButton watchAd = this.watchAdButton;
        if (watchAd != null) {
            watchAd.locked = false;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("buttonWatchAd");
            throw null;
        }
    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The superclass draws first, so the icon, text and buttons paint over it.
        super.draw(canvas);
        Bitmap icon = this.iconFail;
        if (icon != null) {
            // Integer division: a 301 px wide icon gives an offset of 150, centring it to within
            // one pixel.
            float iconX = centerX() - (icon.getWidth() / 2);
            Bitmap icon2 = this.iconFail;
            if (icon2 != null) {
                // The icon's top sits 0.43 of its height above the modal's top, e.g. 86 px for a
                // 200 px icon, so it straddles the edge.
                canvas.drawBitmap(icon, iconX, this.top - (0.43f * icon2.getHeight()), null);
                // Baselines at top + 210 and top + 280, centred horizontally by the paints' CENTER
                // alignment.
                canvas.drawText(this.title, centerX(), this.top + 210.0f, this.titlePaint);
                canvas.drawText(this.message, centerX(), this.top + 280.0f, this.messagePaint);
                BitmapButton close = this.closeButton;
                if (close != null) {
                    close.draw(canvas);
                    BitmapButton playOnCoin = this.playOnCoinButton;
                    if (playOnCoin != null) {
                        playOnCoin.draw(canvas);
                        BitmapButton watchAd = this.watchAdButton;
                        if (watchAd != null) {
                            watchAd.draw(canvas);
                            BitmapButton playOnItem = this.playOnItemButton;
                            if (playOnItem != null) {
                                playOnItem.draw(canvas);
                                BitmapButton shop = this.shopButton;
                                if (shop != null) {
                                    shop.draw(canvas);
                                    // Uses the default locale's grouping separator, so 1234
                                    // becomes "1,234" in an English locale; the count is cast to
                                    // int first.
                                    String itemCount = new DecimalFormat("#,###").format((int) Game.itemMoveCount);
                                    Intrinsics.checkNotNullExpressionValue(itemCount, "df.format(num.toLong())");
                                    BitmapButton playOnItem2 = this.playOnItemButton;
                                    if (playOnItem2 != null) {
                                        float countX = playOnItem2.centerX() - 90.0f;
                                        BitmapButton playOnItem3 = this.playOnItemButton;
                                        if (playOnItem3 != null) {
                                            // The count is drawn twice at (centerX - 90, bottom -
                                            // 48), outline paint first and fill paint second; this
                                            // order decides which layer ends up on top.
                                            canvas.drawText(itemCount, countX, playOnItem3.bottom - 48.0f, Paints.numberOutlinePaint);
                                            BitmapButton playOnItem4 = this.playOnItemButton;
                                            if (playOnItem4 != null) {
                                                canvas.drawText(itemCount, playOnItem4.centerX() - 90.0f, playOnItem4.bottom - 48.0f, Paints.numberPaint);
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

    @Override
    public void onDetach() {
        // Destroys the buttons in the order close, coin, watch-ad, item, shop; a null field throws
        // before any later button is destroyed.
        BitmapButton close = this.closeButton;
        if (close != null) {
            close.destroy();
            BitmapButton playOnCoin = this.playOnCoinButton;
            if (playOnCoin != null) {
                playOnCoin.destroy();
                BitmapButton watchAd = this.watchAdButton;
                if (watchAd != null) {
                    watchAd.destroy();
                    BitmapButton playOnItem = this.playOnItemButton;
                    if (playOnItem != null) {
                        playOnItem.destroy();
                        BitmapButton shop = this.shopButton;
                        if (shop != null) {
                            shop.destroy();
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
        /**
         * Used for its stage, context and onDismiss; RetryAction also reaches the stage through
         * it.
         */
        @NotNull
        public final FailDialog dialog;

        @Override
        public Unit invoke() {
            // With 1 item the count becomes 0, the stage gains five moves and the add-move button
            // is locked; with 3 it becomes 2 and nothing is locked; with 0 only the toast is
            // shown.
            int count = (int) Game.itemMoveCount;
            if (count > 0) {
                Game.INSTANCE.setItemMoveCount(this.dialog.context, count - 1, true);
                this.dialog.stage.addMoveCount(5);
                if (((int) Game.itemMoveCount) == 0) {
                    Stage stage = this.dialog.stage;
                    stage.itemBar.addMoveButton.locked = true;
                    // An ad is requested only when none is loaded. Its callback, RetryAction,
                    // unlocks the add-move button and redraws the stage.
                    if (AdManager.moveCountAd == null) {
                        stage.loadAd(AdUnit.MoveCount, new RetryAction(this));
                    }
                }
                // Only the success path closes the dialog, so with no items the fail screen stays
                // up.
                this.dialog.onDismiss();
            } else {
                String text = this.dialog.context.getString(R.string.not_enough_item);
                Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.string.not_enough_item)");
                Toast.makeText(this.dialog.context, text, Toast.LENGTH_SHORT).show();
            }
            return Unit.INSTANCE;
        }

        public ItemAction(FailDialog dialog) {
            super(0);
            this.dialog = dialog;
        }
    }

    @Override
    public boolean handleTouch(@NotNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Buttons are tried in the order close, coin, watch-ad, item, shop; the first that takes
        // the event triggers a refresh and ends the search. New FailAction and ItemAction objects
        // are built for each button tried, even when it ignores the event.
        BitmapButton close = this.closeButton;
        if (close != null) {
            // Close pairs kind 3, which only refreshes, with kind 5, which dismisses and sends
            // AdReset.
            if (close.handleTouch(event, new FailAction(3, this), FailBoolCallback.closeCallback, FailEmptyAction.emptyClose, new FailAction(5, this))) {
                refresh();
                return true;
            }
            BitmapButton playOnCoin = this.playOnCoinButton;
            if (playOnCoin != null) {
                // Coin pairs kind 6 (refresh) with kind 7, the 50-coin continue.
                if (playOnCoin.handleTouch(event, new FailAction(6, this), FailBoolCallback.coinCallback, FailEmptyAction.emptyCoin, new FailAction(7, this))) {
                    refresh();
                    return true;
                }
                BitmapButton watchAd = this.watchAdButton;
                if (watchAd != null) {
                    // Watch-ad pairs kind 8 (refresh) with kind 0, which sends AdMoveCount through
                    // the stage's event sender.
                    if (watchAd.handleTouch(event, new FailAction(8, this), FailBoolCallback.keepOpenCallback, FailEmptyAction.emptyKeepOpen, new FailAction(0, this))) {
                        refresh();
                        return true;
                    }
                    BitmapButton playOnItem = this.playOnItemButton;
                    if (playOnItem != null) {
                        // ItemAction is the only final action here not built from FailAction.
                        if (playOnItem.handleTouch(event, new FailAction(1, this), FailBoolCallback.itemCallback, FailEmptyAction.emptyItem, new ItemAction(this))) {
                            refresh();
                            return true;
                        }
                        BitmapButton shop = this.shopButton;
                        if (shop != null) {
                            // Kind 4 opens a ShopModal.
                            if (shop.handleTouch(event, new FailAction(2, this), FailBoolCallback.shopCallback, FailEmptyAction.emptyShop, new FailAction(4, this))) {
                                refresh();
                                return true;
                            }
                            // No button took the event, so the superclass gets it, its result is
                            // ignored, and the dialog still reports the event as handled.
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
        // The superclass recycles its own bitmap first, so that happens even when the icon check
        // below throws.
        super.recycleBitmap();
        Bitmap icon = this.iconFail;
        if (icon != null) {
            if (!icon.isRecycled()) {
                Bitmap icon2 = this.iconFail;
                if (icon2 != null) {
                    icon2.recycle();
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
