/*
 * Opens a MountainZoomModal on the panel's root for the mountain at index. The start index comes
 * from LevelTable clamping index against Game.level, and the score passed is Game.score / 10 with
 * integer division, so 1234 becomes 123.
 */
package app.modal;

import android.view.MotionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import app.level.LevelTable;
import app.model.Game;

public final class UnlockAction extends Lambda<Unit> implements Function0<Unit> {
    public final int index;
    @NotNull
    public final LevelSelectPanel panel;

    public UnlockAction(int index, LevelSelectPanel panel, MotionEvent event) {
        super(0);
        this.index = index;
        this.panel = panel;
    }

    @Override
    public Unit invoke() {
        int startIndex = LevelTable.INSTANCE.getClampedIndex(this.index, Game.level);
        int score = Game.score / 10;
        this.panel.root.addModal(new MountainZoomModal(this.panel.stage, this.index, startIndex, score, Game.INSTANCE.getStepSize(), false, NoOpAction.INSTANCE));
        return Unit.INSTANCE;
    }
}
