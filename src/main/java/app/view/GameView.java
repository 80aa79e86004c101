/*
 * Hosts the game on a SurfaceView: the constructor builds the Root scene holder, registers this
 * view for its own surface callbacks and initializes root. setScale fits the scene into the screen
 * and stores a scale plus letterbox offsets. onTouchEvent uses those values to turn screen touches
 * into scene coordinates, and surfaceCreated copies them into a new RenderThread, so setScale must
 * run before the surface exists or the thread gets the defaults. surfaceDestroyed stops and joins
 * that thread. handleAdReward applies a finished ad's outcome to coins, the current stage and the
 * scene.
 */
package app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.ads2.AdManager;
import app.ads2.AdUnit;
import app.ads2.AppLog;
import app.logo.loader.ReleaseAction;
import app.logo.loader.Root;
import app.logo.loader.SceneBounds;
import app.logo.loader.StageScreen;
import app.model.Ball;
import app.model.Game;
import app.model.Generator;
import app.model.Stage;
import app.model.StageNotifyAction;
import app.model.Tube;
import app.sound.Sound;
import game.core.Actor;
import app.render.RenderThread;
import app.render.SurfaceCanvasSource;
import app.sound2.SoundPlayer;

import java.util.List;
import java.util.Map;

@SuppressLint("ViewConstructor")
public final class GameView extends SurfaceView implements SurfaceHolder.Callback2 {
    public GameView(Context context, Handler activityHandler) {
        super(context);
        root = new Root(context, activityHandler);
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.RGBA_8888);
        root.init();
    }

    /**
     * Every path ends by reactivating currentScene, so that scene must be non-null.
     */
    public final void handleAdReward(boolean reward, AdUnit adUnit){
        // MoveCount, Change and Sos only play a sound here on reward; EarnCoin also adds coins.
        // Reset, Back, Tube and Shuffle act without checking reward, and only when the current
        // scene is a StageScreen.
        switch (adUnit) {
            case MoveCount:
            case Change:
            case Sos:
                if (reward) {
                    SoundPlayer.playSound(SoundPlayer.INSTANCE, Sound.Take.name(), 0.0F, 0, 6);
                }
                break;
            case EarnCoin:
                if (reward) {
                    SoundPlayer.playSound(SoundPlayer.INSTANCE, Sound.Take.name(), 0.0F, 0, 6);
                    // Adds 200 to the truncated coin count, e.g. 150 becomes 350.
                    Game.INSTANCE.setItemCoin(root.context, (int) Game.itemCoin + 200, true);
                }
                // Cleared whether or not the reward was earned.
                AdManager.earnCoinAd = null;
                break;
            case Reset: {
                Actor scene = root.currentScene;
                if (scene instanceof StageScreen) {
                    Stage stage = ((StageScreen) scene).stage;
                    // restart the stage from its initial ball layout
                    if (!stage.savedStates.isEmpty()) {
                        // Per-attempt state goes back to its start: no move history, five undos,
                        // change mode off and nothing selected.
                        stage.moves.clear();
                        stage.undosLeft = 5;
                        stage.changeMode = false;
                        stage.changeUsed = false;
                        stage.selectedIndex = -1;
                        // As in restart, a bonus tube added since then goes, and SOS walks the
                        // generated path from its newest move again.
                        stage.resetBonusTube();
                        Generator.pathIndex = Generator.path.size() - 1;
                        stage.itemBar.updateButtons(stage);
                        stage.itemBar.stopAnimation();
                        // Every tube is emptied first so the refill below does not stack balls on
                        // top of the current layout.
                        for (Tube tube : stage.tubes) {
                            tube.balls.clear();
                        }
                        // savedStates maps a tube index to the indices of its balls in push order;
                        // each ball is pushed back onto that tube with a StageNotifyAction for the
                        // stage.
                        for (Map.Entry<Integer, List<Integer>> entry : stage.savedStates.entrySet()) {
                            int tubeIndex = entry.getKey();
                            Tube tube = stage.tubes.get(tubeIndex);
                            for (int ballIndex : entry.getValue()) {
                                Ball ball = stage.balls.get(ballIndex);
                                Tube.pushBallDefaults(tube, ball, null, false, false, true,
                                        new StageNotifyAction(tube, stage), 10);
                            }
                        }
                        // Restores the full move allowance before the stage is redrawn.
                        stage.movesLeft = stage.totalMoves;
                        stage.redraw();
                    }
                }
                break;
            }
            // Back grants five more undos on the current stage.
            case Back: {
                Actor scene = root.currentScene;
                if (scene instanceof StageScreen) {
                    ((StageScreen) scene).stage.undosLeft += 5;
                }
                break;
            }
            case Tube: {
                Actor scene = root.currentScene;
                if (scene instanceof StageScreen) {
                    ((StageScreen) scene).stage.addBonusTube();
                }
                break;
            }
            case Shuffle: {
                Actor scene = root.currentScene;
                if (scene instanceof StageScreen) {
                    StageScreen screen = (StageScreen) scene;
                    // Shuffle hands the whole reshuffle to stage.restart, passing a ReleaseAction
                    // bound to this screen.
                    screen.stage.restart(true, new ReleaseAction(screen));
                }
                break;
            }
            default:
                break;
        }
        root.currentScene.activate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass result is ignored; only root decides whether the touch was consumed.
        super.onTouchEvent(event);
        // map the touch point into scene coordinates
        root.touchX = (event.getX() - offsetX) / scale;
        root.touchY = (event.getY() - offsetY) / scale;
        // The event itself is rewritten so root and its children read scene coordinates from it,
        // e.g. raw x 460 with offsetX 360 and scale 2 becomes 50.
        event.setLocation(root.touchX, root.touchY);
        return root.handleTouch(event);
    }

    public void setScale(Point screenSize) {
        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;
        AppLog.screenWidth = screenWidth;
        AppLog.screenHeight = screenHeight;
        // Each factor is how far the scene must be stretched to fill that screen dimension.
        float xScale = screenWidth / SceneBounds.INSTANCE.width();
        float yScale = screenHeight / SceneBounds.INSTANCE.height();

        // The smaller factor keeps the whole scene visible without changing its aspect ratio.
        scale = Math.min(xScale, yScale);

        // Only the axis with spare room is centred: a 720 by 1280 scene on a 2160 by 2560 screen
        // gives xScale 3 and yScale 2, so scale is 2 and offsetX is (2160 - 1440) / 2 = 360. Equal
        // factors change neither offset, and the other axis keeps any value it already had.
        if (xScale > yScale) {
            offsetX = (screenWidth - SceneBounds.INSTANCE.width() * scale) / 2;
            AppLog.offsetX = offsetX;
        }
        if (xScale < yScale) {
            offsetY = (screenHeight - SceneBounds.INSTANCE.height() * scale) / 2;
            AppLog.offsetY = offsetY;
        }
    }

    /**
     * Size changes do nothing here; scale and offsets change only through setScale.
     */
    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // The floats are passed as values, so this thread works with the scale and offsets as they
        // are at this moment.
        renderThread = new RenderThread(new SurfaceCanvasSource(getHolder()), root, scale, offsetX, offsetY);
        renderThread.start();
        // Activated again once a surface exists to draw on.
        root.currentScene.activate();
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        // The loop is told to stop, then joined; an interrupted join is retried so this method
        // cannot return while the thread may still draw on the surface being destroyed.
        renderThread.running = false;
        boolean retry = true;
        while(retry) {
            try {
                renderThread.join();
                retry = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
        // A redraw request is answered by reactivating the current scene.
        root.currentScene.activate();
    }

    /**
     * Null until the first surfaceCreated.
     */
    public RenderThread renderThread;
    public final Root root;
    /**
     * Scale 1 with zero offsets maps screen coordinates straight to scene coordinates until
     * setScale runs.
     */
    public float scale = 1f;
    public float offsetX = 0f;
    public float offsetY = 0f;
}
