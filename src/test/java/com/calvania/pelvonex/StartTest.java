/*
 * Starts the game under Robolectric and checks the stage it builds. On a first start, level 0 must
 * have every one of its ballColorCount × ballCountInTube balls placed in a tube. A loaded level 5
 * must place that many balls in ballColorCount + emptyTubeCount tubes, begin unsolved, and have
 * movesLeft equal to totalMoves. Each test ends by drawing one frame.
 */
package com.calvania.pelvonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.model.Game;
import app.model.Stage;
import app.model.Tube;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Counts the balls across all tubes; a total equal to stage.balls.size() shows no ball was
     * left outside a tube.
     */
    private static int placedBalls(Stage stage) {
        int placed = 0;
        for (Tube tube : stage.tubes) {
            placed += tube.balls.size();
        }
        return placed;
    }

    @Test
    public void firstStartShowsTheScriptedTutorialLevel() {
        GameDriver game = new GameDriver();
        Stage stage = game.stage();
        assertEquals(0, Game.level);
        assertEquals(stage.balls.size(), placedBalls(stage));
        assertEquals(Game.stageData.ballColorCount * Game.stageData.ballCountInTube, stage.balls.size());
        // No assertion follows, so the test fails here only if drawing the stage throws.
        game.drawFrame();
    }

    @Test
    public void generatedLevelPlacesEveryBallAndSetsTheMoveBudget() {
        // Game.level and Game.stageData are static fields shared by both tests, so the process is
        // reset before level 5 is loaded.
        GameDriver.resetProcess();
        Game.INSTANCE.load(5, 0);
        GameDriver game = new GameDriver(false);
        Stage stage = game.stage();
        assertEquals(5, Game.level);
        assertFalse(Game.stageData.tutorial);
        assertEquals(Game.stageData.ballColorCount * Game.stageData.ballCountInTube, placedBalls(stage));
        assertEquals(Game.stageData.ballColorCount + Game.stageData.emptyTubeCount, stage.tubes.size());
        assertFalse("the generator shuffled the layout", stage.isAllSolved());
        assertEquals(stage.totalMoves, stage.movesLeft);
        game.drawFrame();
    }
}
