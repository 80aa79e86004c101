/*
 * Starts MainActivity under Robolectric, waits until the stage scene has balls and accepts input,
 * then lets tests act through touches converted from scene to screen coordinates. Static state in
 * Game, ColorPalette, SoundPlayer, the purchase singleton and the database singleton outlives each
 * activity. resetProcess therefore clears that state before a launch, unless the caller has just
 * prepared it and passes false. Time advances only through idle, which steps the paused main
 * looper in 16 ms slices with short real sleeps so background work can progress too. waitFor, tap
 * and restart are all built on idle.
 */
package com.calvania.pelvonex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.confetti.ConfettiPool;
import app.iap.InAppPurchase;
import app.logo.loader.Root;
import app.logo.loader.StageScreen;
import app.model.Ball;
import app.model.ColorPalette;
import app.model.Game;
import app.model.Stage;
import app.model.Tube;
import app.repository.snapshot.SettingKey;
import app.repository.snapshot.SnapshotStoreKt;
import app.sound2.SoundPlayer;
import app.view.GameView;

import com.calvania.pelvonex.repository.room.AppDatabase;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity under Robolectric and drives it the way a player would: by touches on the game view. */
public final class GameDriver {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final GameView view;
    public final Root root;

    public GameDriver() {
        this(true);
    }

    /** freshProcess: clears what a new process would not have (Robolectric keeps statics between tests). */
    public GameDriver(boolean freshProcess) {
        if (freshProcess) {
            resetProcess();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        view = activity.getGameView();
        // root is the scene tree that stage(), drawFrame and describe all read.
        root = view.root;
        // Construction blocks until this holds and fails after 30 s of real time. Another 300 ms
        // of frames then run before the test acts.
        waitFor(() -> stage() != null && stage().inputEnabled && !stage().balls.isEmpty(), 30_000);
        idle(300);
    }

    public static void resetProcess() {
        // Closing and dropping the singleton makes the next launch open a new database, as a new
        // process would.
        if (AppDatabase.INSTANCE != null) {
            AppDatabase.INSTANCE.close();
            AppDatabase.INSTANCE = null;
        }
        // This puts level and score back to zero. Callers that want another level must load it
        // after this call, not before.
        Game.INSTANCE.load(0, 0);
        Game.itemCoin = Game.itemMoveCount = Game.itemChange = Game.itemSos = 0f;
        Game.addTubeTutorialDone = Game.changeTutorialDone = Game.sosTutorialDone = false;
        ColorPalette.ballTheme = ColorPalette.backgroundTheme = ColorPalette.tubeTheme = 0;
        ColorPalette.ballThemeStatus.clear();
        ColorPalette.tubeThemeStatus.clear();
        ColorPalette.backgroundThemeStatus.clear();
        SoundPlayer.muted = false;
        InAppPurchase.Companion.setInstance(null);
        ConfettiPool.pool.clear();
    }

    /** A returning player: the item tutorials are saved as done. Call after resetProcess, before the launch. */
    public static void saveTutorialsDone() {
        Context context = RuntimeEnvironment.getApplication();
        offMainThread(() -> {
            for (SettingKey key : new SettingKey[] {SettingKey.AddTubeTutorial, SettingKey.SosTutorial, SettingKey.ChangeTutorial}) {
                SnapshotStoreKt.saveSetting(context, key, true, "");
            }
        });
    }

    /** Room refuses the main thread, which is the test's thread under Robolectric. */
    public static void offMainThread(Runnable work) {
        Thread thread = new Thread(work);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Destroys the activity and starts the app again: memory is fresh, what was saved on the device stays.
     * level: the level in memory at launch, before a saved level loads over it.
     */
    public GameDriver restart(int level) {
        // A second of frames goes to pending work before the activity is torn down.
        idle(1000);
        controller.pause().stop().destroy();
        // The level loaded next is only what memory holds at launch. If a saved level loads over
        // it, the saved one wins, so a test can pass a different level to prove the saved data was
        // read.
        resetProcess();
        Game.INSTANCE.load(level, 0);
        // false keeps the statics just set, including the level loaded above.
        return new GameDriver(false);
    }

    public Stage stage() {
        // Returns null whenever the current scene is not a StageScreen.
        return root.currentScene instanceof StageScreen ? ((StageScreen) root.currentScene).stage : null;
    }

    /** Runs the main looper (with its delayed tasks) in 16 ms frames, letting background coroutines work. */
    public void idle(long millis) {
        // The loop runs ceil(millis / 16) slices. For example, idle(50) runs 4 slices, which is 64
        // ms of looper time.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Each slice also sleeps 2 ms of real time. So idle(600) takes 38 slices and at least
            // 76 ms of real time.
            sleep();
        }
    }

    public void waitFor(java.util.function.BooleanSupplier done, long maxMillis) {
        // Background coroutines wait in real time, the main looper in its own clock: bound the wait by real time.
        long end = System.currentTimeMillis() + maxMillis;
        // The condition is checked before each step, so a condition already true costs no time.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(16);
        }
        // A last check after the deadline lets a condition met on the final step still pass.
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out waiting for the game");
        }
    }

    /** A tap at a scene point, given to the view in screen coordinates as the activity would. */
    public void tap(float sceneX, float sceneY) {
        // Scene to screen: with scale 2 and offsetX 40, scene x 100 becomes screen x 240.
        float x = sceneX * view.scale + view.offsetX;
        float y = sceneY * view.scale + view.offsetY;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event reuses the down time and position, 50 ms later, so the view sees a short
        // press at one point.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        idle(50);
        view.dispatchTouchEvent(up);
        // The tap's response gets 600 ms of looper time before the caller's next action.
        idle(600);
    }

    /** A tap at the centre of a tube or button. */
    public void tap(RectF target) {
        tap(target.centerX(), target.centerY());
    }

    /** Draws one frame as the render thread would. */
    public Bitmap drawFrame() {
        Bitmap bitmap = Bitmap.createBitmap((int) root.width(), (int) root.height(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    public String describe() {
        // This needs the stage screen to be showing, because a null stage throws on the first
        // field read.
        Stage stage = stage();
        StringBuilder out = new StringBuilder();
        // The level is printed one higher than Game.level, so level 5 prints as "Level 6".
        out.append("Level ").append(Game.level + 1).append("  exp ").append(Game.score).append('/').append(Game.stageData.exp)
            .append("  moves left ").append(stage.movesLeft).append('\n');
        for (Tube tube : stage.tubes) {
            out.append("tube ").append(tube.index).append(':');
            for (Ball ball : tube.balls) {
                out.append(' ').append(ball.color.label);
            }
            out.append('\n');
        }
        return out.toString();
    }

    private static void sleep() {
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of throwing, so the caller's loop simply
            // continues.
            Thread.currentThread().interrupt();
        }
    }
}
