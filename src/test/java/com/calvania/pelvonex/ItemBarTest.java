/*
 * Exercises the item bar on generated level 5 by tapping its buttons through GameDriver, then
 * checking the stage, the item counters in Game and the generator's path. It covers undo, reset,
 * the added tube, extra moves, the ball swap and SOS, plus the first-launch tutorials that focus
 * each item in turn. Each test launches through PlayTest.startLevel, which marks the tutorials
 * done. The exception is the tutorial test: it launches with nothing saved and relaunches between
 * tutorials with restart, so the saved flags carry over.
 */
package com.calvania.pelvonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.feedback.FocusModal;
import app.modal.ChangeTutorialModal;
import app.model.Ball;
import app.model.Game;
import app.model.Generator;
import app.model.Movable;
import app.model.Stage;
import app.model.Tube;
import app.ui.itembar.ItemBar;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemBarTest {
    /** One counted move: the newest generated step undone, which is always a legal drop. */
    private static void playOneMove(GameDriver game) {
        Stage stage = game.stage();
        Movable last = Generator.path.get(Generator.pathIndex);
        // The step's to tube is tapped first to lift its top ball, and its from tube second to
        // drop it, which reverses the generated step.
        game.tap(stage.tubes.get(last.to));
        game.tap(stage.tubes.get(last.from));
    }

    private static void tapBall(GameDriver game, Ball ball) {
        // Taps the ball's centre in scene coordinates. For example, offset (100, 200) and size
        // 60×60 give a tap at (130, 230).
        game.tap(ball.offsetX + ball.size.width / 2, ball.offsetY + ball.size.height / 2);
    }

    @Test
    public void backUndoesTheLastMoveWithinTheUndoBudget() {
        GameDriver game = PlayTest.startLevel(5);
        Stage stage = game.stage();
        List<String> start = PlayTest.layout(stage);
        playOneMove(game);
        assertNotEquals(start, PlayTest.layout(stage));
        game.tap(stage.itemBar.backButton);
        game.idle(1000);
        assertEquals(start, PlayTest.layout(stage));
        // The undo gives the move back, so movesLeft equals totalMoves again. undosLeft counts the
        // undos still allowed.
        assertEquals(stage.totalMoves, stage.movesLeft);
        assertEquals(4, stage.undosLeft);
        assertTrue("nothing left to undo", stage.itemBar.backButton.locked);
    }

    @Test
    public void resetPutsBackTheStartingLayout() {
        GameDriver game = PlayTest.startLevel(5);
        Stage stage = game.stage();
        List<String> start = PlayTest.layout(stage);
        playOneMove(game);
        playOneMove(game);
        game.tap(stage.itemBar.resetButton);
        game.idle(500);
        assertEquals(start, PlayTest.layout(stage));
        assertEquals(stage.totalMoves, stage.movesLeft);
        // Reset clears the recorded moves as well as restoring the layout.
        assertTrue(stage.moves.isEmpty());
    }

    @Test
    public void addTubeAddsOneEmptyTubeOncePerStage() {
        GameDriver game = PlayTest.startLevel(5);
        Stage stage = game.stage();
        int tubes = stage.tubes.size();
        ItemBar bar = stage.itemBar;
        assertFalse(bar.addTubeButton.locked);
        game.tap(bar.addTubeButton);
        // The tube arrives after the tap's idle, so the test waits for it. It is appended at index
        // tubes, the end of the list.
        game.waitFor(() -> stage.tubes.size() == tubes + 1, 5_000);
        assertTrue(stage.tubes.get(tubes).hasNoBalls());
        assertTrue(bar.addTubeButton.locked);
        // The second tap checks the once-per-stage rule.
        game.tap(bar.addTubeButton);
        game.idle(1000);
        assertEquals("a locked button does nothing", tubes + 1, stage.tubes.size());
    }

    @Test
    public void addMovesPlaysTheRewardedAdOrSpendsAnItem() {
        GameDriver game = PlayTest.startLevel(5);
        Stage stage = game.stage();
        int moves = stage.movesLeft;
        assertFalse("the item bar loaded a rewarded ad", stage.itemBar.addMoveButton.locked);
        game.tap(stage.itemBar.addMoveButton);
        // The ad reward adds five moves and arrives later, hence the wait.
        game.waitFor(() -> stage.movesLeft == moves + 5, 5_000);

        // With one stored move item, the next tap spends the item instead of an ad. The counted
        // move takes moves + 5 down to moves + 4, and the item's 5 more give moves + 9;
        // itemMoveCount falls from 1 to 0.
        Game.itemMoveCount = 1f;
        playOneMove(game);
        game.tap(stage.itemBar.addMoveButton);
        assertEquals(moves + 9, stage.movesLeft);
        assertEquals(0, (int) Game.itemMoveCount);
    }

    @Test
    public void changeSwapsTwoTappedBallsForAMove() {
        GameDriver game = PlayTest.startLevel(5);
        Stage stage = game.stage();
        Game.itemChange = 1f;
        // updateButtons rereads the counters, so the change button unlocks after itemChange is set
        // directly.
        stage.itemBar.updateButtons(stage);
        game.tap(stage.itemBar.changeButton);
        assertTrue(stage.changeMode);
        List<Tube> filled = new java.util.ArrayList<>();
        for (Tube tube : stage.tubes) {
            if (!tube.hasNoBalls()) {
                filled.add(tube);
            }
        }
        // Only tubes holding balls can give a ball to swap. The first element of each list is the
        // tube's bottom ball, so the swap exchanges balls that are not on top.
        Tube a = filled.get(0);
        Tube b = filled.get(1);
        Ball first = a.balls.getFirst();
        Ball second = b.balls.getFirst();
        tapBall(game, first);
        tapBall(game, second);
        // The swap animates, so the test waits until change mode ends and input returns.
        game.waitFor(() -> !stage.changeMode && stage.inputEnabled, 5_000);
        assertEquals(second, a.balls.getFirst());
        assertEquals(first, b.balls.getFirst());
        // The swap counts as one move and spends the single change item.
        assertEquals(stage.totalMoves - 1, stage.movesLeft);
        assertEquals(0, (int) Game.itemChange);
    }

    @Test
    public void changeThatSolvesTheLevelKeepsInputOffForTheSuccessPath() {
        GameDriver game = PlayTest.startLevel(5);
        Stage stage = game.stage();
        // The balls sorted into tubes by colour, then the bottom balls of the first two exchanged: one change wins.
        List<Ball> sorted = new java.util.ArrayList<>(stage.balls);
        // The balls are sorted by colour and dealt out in runs of ballCountInTube. Ball i goes to
        // tube i / ballCountInTube; with 4 per tube, ball 9 lands in tube 2.
        sorted.sort(java.util.Comparator.comparing(ball -> ball.color));
        for (Tube tube : stage.tubes) {
            tube.balls.clear();
        }
        for (int i = 0; i < sorted.size(); i++) {
            stage.tubes.get(i / Game.stageData.ballCountInTube).balls.add(sorted.get(i));
        }
        Tube a = stage.tubes.get(0);
        Tube b = stage.tubes.get(1);
        // After this exchange, tubes a and b each hold one ball of the other's colour at the
        // bottom, so swapping first and second back solves the level.
        Ball first = a.balls.removeFirst();
        Ball second = b.balls.removeFirst();
        a.balls.addFirst(second);
        b.balls.addFirst(first);
        // Relayout makes the ball offsets match the edited lists, so tapBall hits the right balls.
        stage.layoutTubes(a.sizeClass);
        Game.itemChange = 1f;
        stage.itemBar.updateButtons(stage);
        game.tap(stage.itemBar.changeButton);
        tapBall(game, first);
        tapBall(game, second);
        // Only the end of change mode is awaited here, because input stays off after a win.
        game.waitFor(() -> !stage.changeMode, 5_000);
        assertTrue(stage.isAllSolved());
        assertFalse("no move is taken while the won level waits for its success path", stage.inputEnabled);
    }

    @Test
    public void sosUndoesThreeGeneratedStepsOnlyBeforeTheFirstMove() {
        GameDriver game = PlayTest.startLevel(5);
        Stage stage = game.stage();
        Game.itemSos = 2f;
        stage.itemBar.updateButtons(stage);
        // SOS moves Generator.pathIndex back by three, so the index is recorded first.
        int index = Generator.pathIndex;
        List<String> before = PlayTest.layout(stage);
        game.tap(stage.itemBar.sosButton);
        game.waitFor(() -> Generator.pathIndex == index - 3 && stage.inputEnabled, 5_000);
        assertNotEquals(before, PlayTest.layout(stage));
        // One of the two SOS items is spent.
        assertEquals(1, (int) Game.itemSos);

        // After the first counted move, SOS locks.
        playOneMove(game);
        assertTrue(stage.itemBar.sosButton.locked);
        game.tap(stage.itemBar.sosButton);
        game.idle(2000);
        assertEquals("a locked button does nothing", index - 3, Generator.pathIndex);
    }

    @Test
    public void itemTutorialsFocusAddTubeThenSosThenChange() {
        // Without saveTutorialsDone, this launch is a first-time player, so the tutorials start.
        GameDriver.resetProcess();
        Game.INSTANCE.load(5, 0);
        GameDriver game = new GameDriver(false);
        Stage stage = game.stage();
        // A FocusModal on top is the tutorial highlighting the add-tube button.
        game.waitFor(() -> game.root.modals.peekLast() instanceof FocusModal, 5_000);
        int tubes = stage.tubes.size();
        game.tap(stage.itemBar.addTubeButton);
        game.waitFor(() -> stage.tubes.size() == tubes + 1, 5_000);
        // Finishing the add-tube tutorial marks only it done; SOS comes next.
        assertTrue(Game.addTubeTutorialDone);
        assertFalse(Game.sosTutorialDone);

        // restart keeps the saved tutorial flags, so the next launch focuses SOS.
        GameDriver sos = game.restart(5);
        sos.waitFor(() -> sos.root.modals.peekLast() instanceof FocusModal, 5_000);
        int index = Generator.pathIndex;
        sos.tap(sos.stage().itemBar.sosButton);
        sos.waitFor(() -> Generator.pathIndex == index - 3 && Game.sosTutorialDone, 5_000);

        // The change tutorial's end runs on a worker thread; an animator touched there throws uncaught.
        List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The default handler collects errors thrown on other threads so they can be asserted
        // below. The finally block restores the previous handler for later tests.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
        try {
            GameDriver change = sos.restart(5);
            change.waitFor(() -> change.root.modals.peekLast() instanceof FocusModal, 5_000);
            change.tap(change.stage().itemBar.changeButton);
            change.waitFor(() -> change.root.modals.peekLast() instanceof ChangeTutorialModal, 5_000);
            // Next stays locked until the swap demo ends; then a tap on it ends the tutorial.
            change.waitFor(() -> {
                // Each poll taps the scene point 450 below the root's centre. Taps made while Next
                // is locked change nothing, so polling repeats until the modal leaves or 15 s of
                // real time pass.
                change.tap(change.root.centerX(), change.root.centerY() + 450f);
                return !(change.root.modals.peekLast() instanceof ChangeTutorialModal);
            }, 15_000);
            // Ending the tutorial leaves the stage in change mode.
            change.waitFor(() -> Game.changeTutorialDone && change.stage().changeMode, 5_000);
            change.idle(500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // Comparing with an empty list puts any collected throwables into the failure message.
        assertEquals(List.of(), uncaught);
    }
}
