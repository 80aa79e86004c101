/*
 * Tutorial hint helpers and a touch test for tubes. showHint reads the current level from
 * Game.INSTANCE and the static hintStep, picks the tube that step targets, and asks Root to show a
 * finger hint at that tube's centre. It only reads hintStep and never advances it. isTouched
 * combines a bounds check with the tube's own touch handling.
 */
package app.model;

import android.view.MotionEvent;
import app.logo.loader.Root;
import java.util.Objects;

public final class StageUtil {

    /**
     * Position in the current level's scripted hint sequence; because the field is static, one
     * value is shared across all stages.
     */
    public static int hintStep;

    // points the stage's pointer at the tube the current tutorial step expects
    public static final void showHint(final Stage stage) {

        Objects.requireNonNull(stage, "stage");

        Tube target;

        // Only levels 0 and 1 have scripted hints: level 0 targets tubes 0 then 1, and level 1
        // targets tubes 1, 2, 1, 0, 1, 2 for steps 0 to 5. Any other level or step returns without
        // showing a hint.
        switch(Game.INSTANCE.level) {
            case 0: {

                switch(hintStep) {
                    case 0: {
                        // List.get throws if the stage has fewer tubes than the index, and
                        // requireNonNull then catches a null slot with a message naming that
                        // index.
                        target = stage.tubes.get(0);
                        Objects.requireNonNull(target, "stage.tubes[0]");
                        break;
                    }
                    case 1: {
                        target = stage.tubes.get(1);
                        Objects.requireNonNull(target, "stage.tubes[1]");
                        break;
                    }
                    default: return;
                }
                break;
            }

            case 1: {

                switch(hintStep) {
                    case 0: {
                        target = stage.tubes.get(1);
                        Objects.requireNonNull(target, "stage.tubes[1]");
                        break;
                    }
                    case 1: {
                        target = stage.tubes.get(2);
                        Objects.requireNonNull(target, "stage.tubes[2]");
                        break;
                    }
                    case 2: {
                        target = stage.tubes.get(1);
                        Objects.requireNonNull(target, "stage.tubes[1]");
                        break;
                    }
                    case 3: {
                        target = stage.tubes.get(0);
                        Objects.requireNonNull(target, "stage.tubes[0]");
                        break;
                    }
                    case 4: {
                        target = stage.tubes.get(1);
                        Objects.requireNonNull(target, "stage.tubes[1]");
                        break;
                    }
                    case 5: {
                        target = stage.tubes.get(2);
                        Objects.requireNonNull(target, "stage.tubes[2]");
                        break;
                    }
                    default: return;
                }
                break;
            }

            default:

                return;
        }

        Root.showFingerHint(stage.root, target.centerX(), target.centerY(), 0L, 0L, 0, 28);
    }

    public static final boolean isTouched(MotionEvent event, Stage stage, Tube tube){
        // && short-circuits, so handleTouch runs only when the event's point lies inside the tube.
        return tube.contains(event.getX(), event.getY()) && tube.handleTouch(event, stage);
    }
}
