/*
 * One Function0 class switched on kind stands in for four main-screen callbacks. Kinds 7 and 9
 * redraw the stage. Kind 8 adds a newly built MenuModal to the root on every call. Kind 10 looks
 * up the tier of Game.level and, when there is one, adds a LevelSelectPanel for it.
 */
package unnamed;

import app.level.LevelTable;
import app.modal.LevelSelectPanel;
import app.modal.MenuModal;
import app.model.Game;
import app.model.Stage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callbacks of the two main-screen buttons built by StageScreen.handleTouch. Kinds 7 and 9 are
 * the draw callbacks of the menu button and the mountain hot-spot. Kind 8 opens the menu, kind 10
 * the level map of the current tier. Other kinds throw NullPointerException.
 */
public final class MainButtonActions extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Stage stage;

    public MainButtonActions(int kind, Stage stage) {
        super(0);
        this.kind = kind;
        this.stage = stage;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 7:
            case 9:
                stage.redraw();
                break;
            case 8:
                stage.root.addModal(new MenuModal(stage));
                break;
            case 10:
                // As in the menu's mountain entry, no level map is shown when the level has no tier.
                Integer tier = LevelTable.INSTANCE.getTier(Game.level);
                if (tier != null) {
                    stage.root.addModal(new LevelSelectPanel(stage, tier));
                }
                break;
            default:
                throw null;
        }
        return Unit.INSTANCE;
    }
}
