/*
 * Runs the main tube-and-ball play screen as an Actor: it loads and frees the Stage's bitmaps,
 * routes touches and paints each frame from state held in the Stage object and the static Game
 * fields. init decodes the images that draw later uses and reset recycles, so init has to run
 * before any drawing. handleTouch takes one of three paths. In change mode a ball is picked and
 * then swapped in a coroutine. In a tutorial, only a touch on the expected tube advances the
 * script. In normal play the buttons get first claim and the tubes get what is left. update
 * restarts the stage, and draw layers background, counters, balls, tubes, the debug overlay, the
 * item bar or tutorial text, then hints and fading text.
 */
package app.logo.loader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.calvania.pelvonex.R;

import app.bitmap.BitmapOptions;
import game.core.Actor;
import app.sound2.SoundPlayer;
import app.pelvonex.focus.FadeoutTextAnimation;
import app.ui.itembar.BackAdHandler;
import app.ui.itembar.ChangeAdHandler;
import app.ui.itembar.ItemBar;
import app.ui.itembar.MoveCountAdHandler;
import app.ui.itembar.SosAdHandler;
import app.ui.itembar.TubeAdHandler;
import app.level.LevelTable;
import app.model.Ball;
import app.model.BallSize;
import app.model.Game;
import app.model.Generator;
import app.model.IdleAction;
import app.model.Stage;
import app.model.StageTouchSwap;
import app.model.StageUtil;
import app.model.Tube;
import app.sound.Sound;
import app.ads2.AppEvent;
import app.ads2.AppLog;
import app.ads2.Paints;

import java.text.DecimalFormat;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import unnamed.ItemButtonActions;
import unnamed.ItemButtonDownHooks;
import unnamed.ItemButtonUpHooks;
import unnamed.MainButtonActions;
import unnamed.MainButtonDownHooks;
import unnamed.MainButtonUpHooks;

public final class StageScreen extends Actor {
    /**
     * Shared root scene object; it supplies the context, the screen edges, the event sender, the
     * finger hint and the fade-out animation list.
     */
    public final Root root;
    /**
     * Holds all per-screen state (balls, tubes, buttons, item bar, bitmaps, move and undo counts)
     * that every method here reads and changes.
     */
    public final Stage stage;

    public StageScreen(Root root) {
        super(root.context, SceneBounds.INSTANCE);
        this.root = root;
        // The Stage is built from the same root, so both objects see the same screen geometry and
        // shared helpers.
        this.stage = new Stage(root);
    }

    @Override
    public void reset() {
        Stage stage = this.stage;
        // Each recycle is guarded by isRecycled, so a second reset in a row does not recycle the
        // same bitmap again.
        if (!stage.moveCountImage.isRecycled()) {
            stage.moveCountImage.recycle();
        }
        for (Bitmap bitmap : stage.mountainImages) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // Clearing the list matters because init appends three new mountain bitmaps each time;
        // without this, the list would grow on every init and reset cycle.
        stage.mountainImages.clear();
        ItemBar itemBar = stage.itemBar;
        if (!itemBar.backgroundBitmap.isRecycled()) {
            itemBar.backgroundBitmap.recycle();
        }
        if (!itemBar.overlayBitmap.isRecycled()) {
            itemBar.overlayBitmap.recycle();
        }
        // Background, ball and tube bitmaps are freed by the Stage's own helpers, which match the
        // load helpers called at the end of init.
        stage.recycleBg();
        stage.recycleBallBitmaps();
        stage.recycleTubeBitmaps();
    }

    @Override
    public void init() {
        Stage stage = this.stage;
        // Every bitmap here is decoded with the shared ARGB options.
        stage.moveCountImage = BitmapFactory.decodeResource(stage.context.getResources(), R.drawable.ic_main_move_count, BitmapOptions.argbOptions);
        for (int index = 0; index < 3; index++) {
            Resources resources = stage.context.getResources();
            // Mountain images are looked up by name, ic_main_mountain_1 to ic_main_mountain_3, so
            // the list index runs 0 to 2 and draw must only ask for a tier in that range.
            int identifier = stage.context.getResources().getIdentifier("ic_main_mountain_" + (index + 1), "drawable", stage.context.getPackageName());
            stage.mountainImages.add(BitmapFactory.decodeResource(resources, identifier, BitmapOptions.argbOptions));
        }
        // The item bar's two bitmaps are stored on the ItemBar itself; reset recycles them from
        // there.
        ItemBar itemBar = stage.itemBar;
        BitmapFactory.Options options = BitmapOptions.argbOptions;
        itemBar.backgroundBitmap = BitmapFactory.decodeResource(itemBar.context.getResources(), R.drawable.bg_main_item, options);
        // backgroundBitmap and overlayBitmap share the same decode options.
        itemBar.overlayBitmap = BitmapFactory.decodeResource(itemBar.context.getResources(), R.drawable.ic_ad, options);
        // The remaining bitmaps are loaded by the Stage's helpers, in the same order that reset
        // frees them.
        stage.loadBackground();
        stage.loadBallBitmaps();
        stage.loadTubeBitmaps();
    }

    @Override
    public boolean handleTouch(MotionEvent motionEvent) {
        Stage stage = this.stage;
        Objects.requireNonNull(stage);
        // Every touch is consumed, since the method always returns true. Nothing happens while
        // inputEnabled is false.
        if (stage.inputEnabled) {
            if (stage.changeMode) {
                // A ball is picked on release, not on press.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    for (Ball ball : stage.balls) {
                        // The ball's hit box spans from its offset to its offset plus its size.
                        // For example, a ball at offsetX 100 with width 80 covers x from 100 to
                        // 180.
                        float left = ball.offsetX;
                        BallSize ballSize = ball.size;
                        if (new RectF(left, ball.offsetY, ballSize.width + left, ballSize.height + ball.offsetY).contains(motionEvent.getX(), motionEvent.getY())) {
                            // A negative selectedIndex means no ball is selected yet, so this tap
                            // selects one.
                            if (stage.selectedIndex < 0) {
                                SoundPlayer.playSound(SoundPlayer.INSTANCE, Sound.Pull.name(), 0.0f, 0, 6);
                                // The ball number, not its list position, is stored, so draw and
                                // later taps compare against ball.number.
                                stage.selectedIndex = ball.number;
                                stage.redraw();
                            } else if (stage.selectedIndex == ball.number) {
                                return true;
                            } else {
                                // inputEnabled is cleared before the swap is handed off, so every
                                // touch is ignored while it stays false.
                                stage.inputEnabled = false;
                                // The swap runs in a coroutine on GlobalScope with the tapped
                                // ball, the stage and the event. Input stays off until code
                                // outside this method turns it back on.
                                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new StageTouchSwap(ball, stage, motionEvent).run(continuation));
                            }
                        }
                    }
                }
            } else if (Game.stageData.tutorial) {
                // The tutorial script exists only for levels 0 and 1. In a tutorial at any other
                // level, every touch is ignored.
                int level = Game.level;
                if (level != 0) {
                    if (level != 1) {
                        return true;
                    }
                    // Level 1 expects taps on tubes 1, 2, 1, 0, 1, 2 in that order, indexed by
                    // hintStep. A tap anywhere else, or a step past 5, is consumed without effect.
                    int step = StageUtil.hintStep;
                    if (step == 0) {
                        // stage.tubes.get(n) assumes the tutorial layout has at least three tubes;
                        // a shorter list would throw here.
                        if (!StageUtil.isTouched(motionEvent, stage, stage.tubes.get(1))) {
                            return true;
                        }
                    } else if (step == 1) {
                        if (!StageUtil.isTouched(motionEvent, stage, stage.tubes.get(2))) {
                            return true;
                        }
                    } else if (step == 2) {
                        if (!StageUtil.isTouched(motionEvent, stage, stage.tubes.get(1))) {
                            return true;
                        }
                    } else if (step == 3) {
                        if (!StageUtil.isTouched(motionEvent, stage, stage.tubes.get(0))) {
                            return true;
                        }
                    } else if (step == 4) {
                        if (!StageUtil.isTouched(motionEvent, stage, stage.tubes.get(1))) {
                            return true;
                        }
                    } else if (step != 5) {
                        return true;
                    } else {
                        if (!StageUtil.isTouched(motionEvent, stage, stage.tubes.get(2))) {
                            return true;
                        }
                        // On the last step, touching the right tube hides the finger hint
                        // instead of advancing.
                        stage.root.fingerHint.stop();
                        return true;
                    }
                } else {
                    // Level 0 is a two-step script: tube 0, then tube 1. Touching tube 1 on the
                    // second step stops the finger hint instead of advancing.
                    int step = StageUtil.hintStep;
                    if (step == 0) {
                        if (!StageUtil.isTouched(motionEvent, stage, stage.tubes.get(0))) {
                            return true;
                        }
                    } else if (step != 1) {
                        return true;
                    } else {
                        if (!StageUtil.isTouched(motionEvent, stage, stage.tubes.get(1))) {
                            return true;
                        }
                        stage.root.fingerHint.stop();
                        return true;
                    }
                }
                // Only a touch on the expected tube reaches this point. The step count moves on
                // and the hint is redrawn for the next tube.
                StageUtil.hintStep++;
                StageUtil.showHint(stage);
                return true;
            } else {
                // The menu and mountain buttons are tried first. Because of the short-circuit, a
                // button that claims the event keeps it from every control checked after it.
                if (stage.menuButton.handleTouch(motionEvent, new MainButtonActions(7, stage), MainButtonDownHooks.MENU, MainButtonUpHooks.MENU, new MainButtonActions(8, stage)) || stage.mountainButton.handleTouch(motionEvent, new MainButtonActions(9, stage), MainButtonDownHooks.MOUNTAIN, MainButtonUpHooks.MOUNTAIN, new MainButtonActions(10, stage))) {
                    stage.redraw();
                } else {
                    ItemBar itemBar = stage.itemBar;
                    Objects.requireNonNull(itemBar);
                    // The item buttons are tried in a fixed order: reset, add tube, add move,
                    // change, SOS, back. Five of them get an ad handler as their last argument;
                    // reset gets a second action object instead.
                    if (itemBar.resetButton.handleTouch(motionEvent, new ItemButtonActions(2, stage), ItemButtonDownHooks.RESET, ItemButtonUpHooks.RESET, new ItemButtonActions(4, stage)) || itemBar.addTubeButton.handleTouch(motionEvent, new ItemButtonActions(5, stage), ItemButtonDownHooks.ADD_TUBE, ItemButtonUpHooks.ADD_TUBE, new TubeAdHandler(itemBar, stage)) || itemBar.addMoveButton.handleTouch(motionEvent, new ItemButtonActions(6, stage), ItemButtonDownHooks.ADD_MOVE, ItemButtonUpHooks.ADD_MOVE, new MoveCountAdHandler(itemBar, stage)) || itemBar.changeButton.handleTouch(motionEvent, new ItemButtonActions(0, stage), ItemButtonDownHooks.CHANGE, ItemButtonUpHooks.CHANGE, new ChangeAdHandler(itemBar, stage)) || itemBar.sosButton.handleTouch(motionEvent, new ItemButtonActions(1, stage), ItemButtonDownHooks.SOS, ItemButtonUpHooks.SOS, new SosAdHandler(itemBar, stage)) || itemBar.backButton.handleTouch(motionEvent, new ItemButtonActions(3, stage), ItemButtonDownHooks.BACK, ItemButtonUpHooks.BACK, new BackAdHandler(itemBar, stage))) {
                        stage.redraw();
                        stage.redraw();
                    } else if (stage.movesLeft <= 0) {
                    } else {
                        // Tubes are asked in list order, and the first one that handles the touch
                        // activates the current scene and stops the search, so at most one tube
                        // acts per event.
                        Iterator<Tube> it = stage.tubes.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (it.next().handleTouch(motionEvent, stage)) {
                                stage.root.currentScene.activate();
                                break;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void update() {
        Stage stage = this.stage;
        Objects.requireNonNull(stage);
        // The banner event is sent only outside the tutorial, which matches draw hiding the menu
        // and item bar during a tutorial.
        if (!Game.stageData.tutorial) {
            stage.root.eventSender.sendEvent(AppEvent.AddBanner);
        }
        // Every update restarts the stage with IdleAction.INSTANCE as the action argument.
        stage.restart(true, IdleAction.INSTANCE);
    }

    @Override
    public void draw(Canvas canvas) {
        Stage stage = this.stage;
        Objects.requireNonNull(stage);
        canvas.drawBitmap(stage.imageBg, stage.root.left, stage.root.top, null);
        stage.root.drawCoinCount(canvas);
        // The move-count icon sits just left of the horizontal center and the number just right of
        // it, with 7 pixels of gap on each side.
        float centerX = stage.root.centerX() - stage.moveCountImage.getWidth();
        float gap = 7.0f;
        canvas.drawBitmap(stage.moveCountImage, centerX - gap, (stage.root.top + 70.0f) - (stage.moveCountImage.getHeight() / 2), null);
        // The number is drawn twice: first with the outline paint, then with a colored paint on
        // top.
        canvas.drawText(String.valueOf(stage.movesLeft), stage.root.centerX() + gap, (stage.root.top + 70.0f) + (Paints.outlinePaint.getTextSize() * 0.35f), Paints.outlinePaint);
        int moves = stage.movesLeft;
        canvas.drawText(String.valueOf(moves), stage.root.centerX() + gap, (stage.root.top + 70.0f) + (((moves >= 5 || Game.stageData.tutorial) ? Paints.goldTextPaint : Paints.redTextPaint).getTextSize() * 0.35f), ((moves >= 5 || Game.stageData.tutorial) ? Paints.goldTextPaint : Paints.redTextPaint));
        // The ball and tube lists can change while a frame is drawn, for example by the swap
        // coroutine. The exception is caught and logged so that one bad frame skips the rest of
        // that layer rather than crashing.
        try {
            for (Ball ball : stage.balls) {
                // The selected ball gets a glow circle under it, with a radius of half the ball
                // width.
                if (ball.number == stage.selectedIndex) {
                    canvas.drawCircle(ball.centerX(), ball.centerY(), ball.size.width / 2, Paints.glowPaint);
                }
                // The image is picked from the map matching the ball size, then keyed by color
                // label.
                ball.draw(canvas, (ball.size == BallSize.Small ? stage.smallBallBitmaps : stage.mediumBallBitmaps).get(ball.color.label));
            }
        } catch (ConcurrentModificationException e) {
            AppLog.log("Stage.render.balls.error: " + e.getStackTrace());
        }
        try {
            for (Tube tube : stage.tubes) {
                // Tube images are keyed by the tube's size class.
                tube.draw(canvas, stage.tubeBitmaps.get(tube.sizeClass.key));
            }
        } catch (ConcurrentModificationException e) {
            AppLog.log("Stage.render.tubes.error: " + e.getStackTrace());
        }
        // The debug buttons and level/experience captions are drawn only when debug logging is on.
        if (AppLog.debugEnabled) {
            stage.topLeftButton.draw(canvas);
            stage.topRightButton.draw(canvas);
            stage.topButton.draw(canvas);
            stage.generateButton.draw(canvas);
            stage.prevButton.draw(canvas);
            stage.nextButton.draw(canvas);
            stage.levelDownButton.draw(canvas);
            stage.levelUpButton.draw(canvas);
            canvas.drawText("Level: " + Game.level, stage.root.right - 340.0f, stage.root.top + 50.0f, Paints.captionPaint);
            canvas.drawText("Exp: " + Game.score + "/" + Game.stageData.exp, stage.root.right - 340.0f, stage.root.top + 100.0f, Paints.captionPaint);
            // A positive Generator.step shows one of two captions above the level-down button: one
            // for even steps and the other for odd steps.
            if (Generator.step > 0) {
                if (Generator.step % 2 == 0) {
                    canvas.drawText("채우기", stage.root.centerX(), stage.levelDownButton.top - 12.0f, Paints.captionPaint);
                } else {
                    canvas.drawText("비우기", stage.root.centerX(), stage.levelDownButton.top - 12.0f, Paints.captionPaint);
                }
            }
        }
        if (!Game.stageData.tutorial) {
            stage.menuButton.draw(canvas);
            // getTier may return null, and then no mountain is drawn. A non-null tier indexes the
            // three mountain images loaded in init, placed just right of the menu button.
            Integer mountainIndex = LevelTable.INSTANCE.getTier(Game.level);
            if (mountainIndex != null) {
                canvas.drawBitmap(stage.mountainImages.get(mountainIndex), stage.menuButton.right, stage.root.top, null);
            }
            stage.mountainButton.draw(canvas);
            ItemBar itemBar = stage.itemBar;
            Objects.requireNonNull(itemBar);
            canvas.drawBitmap(itemBar.backgroundBitmap, itemBar.left, itemBar.top, null);
            itemBar.resetButton.draw(canvas);
            itemBar.addTubeButton.draw(canvas);
            itemBar.addMoveButton.draw(canvas);
            itemBar.changeButton.draw(canvas);
            itemBar.sosButton.draw(canvas);
            itemBar.backButton.draw(canvas);
            float progress = itemBar.animationProgress;
            // The glow ring around the change button fades with the item bar's animation progress;
            // an alpha of progress × 100 turns 0.5 into 50.
            if (progress > 0.0f) {
                itemBar.glowPaint.setAlpha((int) (progress * 100.0f));
                canvas.drawCircle(itemBar.changeButton.centerX(), itemBar.changeButton.centerY(), itemBar.changeButton.width() / 2, itemBar.glowPaint);
            }
            // When the player holds items, the count is drawn at the button's bottom-right with
            // digit grouping, so 1234 becomes "1,234". At zero or below, the overlay bitmap sits
            // in that corner instead.
            int moveItems = (int) Game.itemMoveCount;
            if (moveItems > 0) {
                String countText = new DecimalFormat("#,###").format(Long.valueOf((long) moveItems));
                // Both passes are inset from the right edge by one text size and raised from the
                // bottom by half a text size, and each paint uses its own size for this.
                canvas.drawText(countText, itemBar.addMoveButton.right - Paints.numberOutlinePaint.getTextSize(), itemBar.addMoveButton.bottom - (Paints.numberOutlinePaint.getTextSize() / 2.0f), Paints.numberOutlinePaint);
                canvas.drawText(countText, itemBar.addMoveButton.right - Paints.numberPaint.getTextSize(), itemBar.addMoveButton.bottom - (Paints.numberPaint.getTextSize() / 2.0f), Paints.numberPaint);
            } else {
                canvas.drawBitmap(itemBar.overlayBitmap, itemBar.addMoveButton.right - itemBar.overlayBitmap.getWidth(), itemBar.addMoveButton.bottom - itemBar.overlayBitmap.getHeight(), null);
            }
            // The change item uses the same count-or-overlay rule as the move item.
            int changeItems = (int) Game.itemChange;
            if (changeItems > 0) {
                String countText = new DecimalFormat("#,###").format(Long.valueOf((long) changeItems));
                canvas.drawText(countText, itemBar.changeButton.right - Paints.numberOutlinePaint.getTextSize(), itemBar.changeButton.bottom - (Paints.numberOutlinePaint.getTextSize() / 2.0f), Paints.numberOutlinePaint);
                canvas.drawText(countText, itemBar.changeButton.right - Paints.numberPaint.getTextSize(), itemBar.changeButton.bottom - (Paints.numberPaint.getTextSize() / 2.0f), Paints.numberPaint);
            } else {
                canvas.drawBitmap(itemBar.overlayBitmap, itemBar.changeButton.right - itemBar.overlayBitmap.getWidth(), itemBar.changeButton.bottom - itemBar.overlayBitmap.getHeight(), null);
            }
            // The SOS item uses the same count-or-overlay rule.
            int sosItems = (int) Game.itemSos;
            if (sosItems > 0) {
                String countText = new DecimalFormat("#,###").format(Long.valueOf((long) sosItems));
                canvas.drawText(countText, itemBar.sosButton.right - Paints.numberOutlinePaint.getTextSize(), itemBar.sosButton.bottom - (Paints.numberOutlinePaint.getTextSize() / 2.0f), Paints.numberOutlinePaint);
                canvas.drawText(countText, itemBar.sosButton.right - Paints.numberPaint.getTextSize(), itemBar.sosButton.bottom - (Paints.numberPaint.getTextSize() / 2.0f), Paints.numberPaint);
            } else {
                canvas.drawBitmap(itemBar.overlayBitmap, itemBar.sosButton.right - itemBar.overlayBitmap.getWidth(), itemBar.sosButton.bottom - itemBar.overlayBitmap.getHeight(), null);
            }
            int undos = stage.undosLeft;
            // The remaining undo count is always printed on the back button. There is no overlay
            // fallback.
            String countText = new DecimalFormat("#,###").format(Integer.valueOf(undos));
            canvas.drawText(countText, itemBar.backButton.right - Paints.numberOutlinePaint.getTextSize(), itemBar.backButton.bottom - (Paints.numberOutlinePaint.getTextSize() / 2.0f), Paints.numberOutlinePaint);
            canvas.drawText(countText, itemBar.backButton.right - Paints.numberPaint.getTextSize(), itemBar.backButton.bottom - (Paints.numberPaint.getTextSize() / 2.0f), Paints.numberPaint);
        } else if (stage.inputEnabled) {
            int level = Game.level;
            if (level != 0) {
                // Level 1 shows two instruction lines, at 340 and 450 pixels below the center.
                // Level 0 shows one line at 340, and any other level shows none.
                if (level == 1) {
                    canvas.drawText(stage.howToPlay1, stage.root.centerX(), stage.root.centerY() + 340.0f, Paints.titlePaint);
                    canvas.drawText(stage.howToPlay2, stage.root.centerX(), stage.root.centerY() + 450.0f, Paints.titlePaint);
                }
            } else {
                canvas.drawText(stage.howToPlay0, stage.root.centerX(), stage.root.centerY() + 340.0f, Paints.titlePaint);
            }
        }
        // The finger hint and the fade-out texts are drawn last, so they sit above every other
        // layer.
        stage.root.fingerHint.draw(canvas);
        if (stage.root.fadeoutAnimations.size() > 0) {
            for (FadeoutTextAnimation fadeoutTextAnimation : stage.root.fadeoutAnimations) {
                fadeoutTextAnimation.draw(canvas);
            }
        }
    }

    @Override
    public void destroy() {
        // destroy releases only the buttons, covering both the debug and the regular ones. The
        // bitmaps are recycled in reset instead.
        Stage stage = this.stage;
        stage.topButton.destroy();
        stage.topLeftButton.destroy();
        stage.topRightButton.destroy();
        stage.menuButton.destroy();
        stage.mountainButton.destroy();
        stage.generateButton.destroy();
        stage.prevButton.destroy();
        stage.nextButton.destroy();
        stage.levelDownButton.destroy();
        stage.levelUpButton.destroy();
        ItemBar itemBar = stage.itemBar;
        itemBar.resetButton.destroy();
        itemBar.addTubeButton.destroy();
        itemBar.addMoveButton.destroy();
        itemBar.changeButton.destroy();
        itemBar.sosButton.destroy();
        itemBar.backButton.destroy();
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public void pause() {
    }
}
