/*
 * Plays levels by taps: the tutorial level, solving a generated level and moving on, a refused
 * drop, running out of moves and paying coins to continue, and closing the fail dialog. The
 * helpers are shared with the other test classes. startLevel launches a returning player at a
 * given level, solveByTaps replays the generator's path backwards, and layout turns the tubes into
 * strings of colour labels so layouts compare with equals.
 */
package com.calvania.pelvonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.modal.FailDialog;
import app.modal.MountainZoomModal;
import app.model.Ball;
import app.model.Game;
import app.model.Generator;
import app.model.Movable;
import app.model.Stage;
import app.model.Tube;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /** A returning player on a generated level. */
    static GameDriver startLevel(int level) {
        GameDriver.resetProcess();
        GameDriver.saveTutorialsDone();
        // The level is loaded after the reset, and the driver gets false so it does not reset
        // again.
        Game.INSTANCE.load(level, 0);
        return new GameDriver(false);
    }

    /** The generator shuffled backwards from the solved layout, so its moves undone in reverse order solve the level. */
    static void solveByTaps(GameDriver game) {
        Stage stage = game.stage();
        // The copy keeps the loop on the path as it was before play began.
        List<Movable> path = new ArrayList<>(Generator.path);
        // Steps run last first, so a path s0, s1, s2 is undone as s2, s1, s0.
        for (int i = path.size() - 1; i >= 0; i--) {
            game.tap(stage.tubes.get(path.get(i).to));
            game.tap(stage.tubes.get(path.get(i).from));
        }
    }

    static List<String> layout(Stage stage) {
        List<String> tubes = new ArrayList<>();
        for (Tube tube : stage.tubes) {
            StringBuilder colours = new StringBuilder();
            // Labels follow list order, each followed by a space, so two layouts are equal only if
            // every tube holds the same colours in the same order.
            for (Ball ball : tube.balls) {
                colours.append(ball.color.label).append(' ');
            }
            tubes.add(colours.toString());
        }
        return tubes;
    }

    @Test
    public void tutorialLevelIsSolvedByTheHintedTapsAndTheNextLevelStarts() {
        // The default driver resets everything, so this launch is the first level with its hints.
        GameDriver game = new GameDriver();
        Stage stage = game.stage();
        game.tap(stage.tubes.get(1));
        // This passes only if tube 1 still holds two balls and no tube is selected.
        assertFalse("only the hinted tube answers", stage.tubes.get(1).balls.size() != 2 || stage.selectedTube != null);
        game.tap(stage.tubes.get(0));
        game.tap(stage.tubes.get(1));
        // Game.level 1 means the next level has started.
        game.waitFor(() -> Game.level == 1 && stage.inputEnabled, 20_000);
        assertEquals(3, stage.tubes.size());
        assertFalse(stage.isAllSolved());
    }

    @Test
    public void solvedLevelRunsTheSuccessPathAndNextStartsANewLayout() {
        GameDriver game = startLevel(5);
        Stage stage = game.stage();
        int budget = stage.movesLeft;
        solveByTaps(game);
        assertTrue(stage.isAllSolved());
        // Each tap pair counts one move, so budget − path size moves remain.
        assertEquals("each counted move lowers the moves left", budget - Generator.path.size(), stage.movesLeft);
        // The win adds 10 to a score that started at 0.
        game.waitFor(() -> game.root.modals.peekLast() instanceof MountainZoomModal && Game.score == 10, 20_000);
        MountainZoomModal modal = (MountainZoomModal) game.root.modals.peekLast();
        // The text drawn 300 px above originY must not go above root.top.
        assertTrue("the moves left and +N are drawn 300 px above the mountain, on screen", modal.originY - 300f >= game.root.top);
        game.waitFor(() -> !modal.nextButton.locked, 20_000);
        game.tap(modal.nextButton);
        game.waitFor(() -> game.root.modals.isEmpty() && stage.inputEnabled, 20_000);
        assertFalse(stage.isAllSolved());
        // The next level starts with its full move budget.
        assertEquals(stage.totalMoves, stage.movesLeft);
    }

    @Test
    public void refusedDropLeavesTheBallsAndLiftsTheOtherTube() {
        GameDriver game = startLevel(5);
        Stage stage = game.stage();
        Tube from = null;
        Tube to = null;
        // The scan keeps the last pair whose drop is refused, because b is full or the two top
        // colours differ. If no pair exists, from and to stay null and the taps below throw.
        for (Tube a : stage.tubes) {
            for (Tube b : stage.tubes) {
                if (a != b && !a.hasNoBalls() && !b.hasNoBalls()
                        && (!b.hasRoom() || a.balls.getLast().color != b.balls.getLast().color)) {
                    from = a;
                    to = b;
                }
            }
        }
        List<String> before = layout(stage);
        int moves = stage.movesLeft;
        game.tap(from);
        game.tap(to);
        assertEquals(before, layout(stage));
        assertEquals(moves, stage.movesLeft);
        assertSame(to, stage.selectedTube);
        // After the refusal, from's lifted ball has gone back, and to is selected with its top
        // ball lifted.
        assertTrue(to.topBall != null && from.topBall == null);
        game.tap(to);
        assertEquals("the same tube drops its ball back", null, to.topBall);
        assertEquals(before, layout(stage));
    }

    @Test
    public void lastMoveOpensTheFailDialogAndCoinsBuyFiveMoves() {
        GameDriver game = startLevel(5);
        Stage stage = game.stage();
        // With one move left, the next counted move ends the budget.
        stage.movesLeft = 1;
        // As in solveByTaps, the path's last step is the first one undone, so reversing it is a
        // legal drop from the starting layout.
        Movable last = Generator.path.getLast();
        game.tap(stage.tubes.get(last.to));
        game.tap(stage.tubes.get(last.from));
        assertEquals(0, stage.movesLeft);
        game.waitFor(() -> game.root.modals.peekLast() instanceof FailDialog, 10_000);
        FailDialog dialog = (FailDialog) game.root.modals.peekLast();

        // Continuing costs 50 coins. 120 leaves 70 and gives 5 moves, and the dialog closes.
        game.tap(dialog.playOnCoinButton);
        assertSame("without 50 coins the dialog stays", dialog, game.root.modals.peekLast());
        assertEquals(0, stage.movesLeft);

        Game.itemCoin = 120f;
        game.tap(dialog.playOnCoinButton);
        assertTrue(game.root.modals.isEmpty());
        assertEquals(5, stage.movesLeft);
        assertEquals(70, (int) Game.itemCoin);
    }

    @Test
    public void failDialogCloseRestoresTheStartingLayout() {
        GameDriver game = startLevel(5);
        Stage stage = game.stage();
        List<String> start = layout(stage);
        stage.movesLeft = 1;
        Movable last = Generator.path.getLast();
        game.tap(stage.tubes.get(last.to));
        game.tap(stage.tubes.get(last.from));
        assertNotEquals(start, layout(stage));
        game.waitFor(() -> game.root.modals.peekLast() instanceof FailDialog, 10_000);
        // Closing the dialog restores the starting layout and the full move budget, once the idle
        // below has run.
        game.tap(((FailDialog) game.root.modals.peekLast()).closeButton);
        game.waitFor(() -> game.root.modals.isEmpty(), 10_000);
        game.idle(1000);
        assertEquals(start, layout(stage));
        assertEquals(stage.totalMoves, stage.movesLeft);
    }
}
