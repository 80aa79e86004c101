/*
 * Runs the callbacks that FailDialog.handleTouch passes to its buttons, choosing the behaviour by
 * kind and casting owner to FailDialog on each call. A new instance is built for each button on
 * every touch. Kinds 1, 2, 3, 6 and 8 only redraw the dialog. Kind 0 sends AdMoveCount, 4 opens
 * the shop, 5 closes the dialog and sends AdReset, and 7 trades 50 coins for five extra moves.
 */
package app.modal;

import android.widget.Toast;

import com.calvania.pelvonex.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ads2.AppEvent;
import app.model.Game;
import app.model.Stage;
import com.calvania.pelvonex.modal.ShopModal;

public final class FailAction extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    /**
     * Held as Object and cast to FailDialog in every branch, so any other owner throws
     * ClassCastException when invoked.
     */
    public final Object owner;

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                ((FailDialog) this.owner).stage.root.eventSender.sendEvent(AppEvent.AdMoveCount);
                return Unit.INSTANCE;
            case 1:
                ((FailDialog) this.owner).refresh();
                return Unit.INSTANCE;
            case 2:
                ((FailDialog) this.owner).refresh();
                return Unit.INSTANCE;
            case 3:
                ((FailDialog) this.owner).refresh();
                return Unit.INSTANCE;
            case 4:
                ((FailDialog) this.owner).root.addModal(new ShopModal(((FailDialog) this.owner).stage));
                return Unit.INSTANCE;
            case 5:
                ((FailDialog) this.owner).onDismiss();
                ((FailDialog) this.owner).stage.root.eventSender.sendEvent(AppEvent.AdReset);
                return Unit.INSTANCE;
            case 6:
                ((FailDialog) this.owner).refresh();
                return Unit.INSTANCE;
            case 7: {
                // Continue the game for 50 coins
                int coins = (int) Game.itemCoin;
                // A balance of 49 shows the not-enough-coin toast and leaves coins, moves and the
                // dialog unchanged; 50 or more goes on.
                if (coins < 50) {
                    String text = ((FailDialog) this.owner).context.getString(R.string.not_enough_coin);
                    Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.string.not_enough_coin)");
                    Toast.makeText(((FailDialog) this.owner).context, text, Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                }
                // The balance drops by exactly 50 (120 becomes 70) before the dialog closes and
                // the stage gets five more moves.
                Game.INSTANCE.setItemCoin(((FailDialog) this.owner).context, coins - 50, true);
                ((FailDialog) this.owner).onDismiss();
                ((FailDialog) this.owner).stage.addMoveCount(5);
                return Unit.INSTANCE;
            }
            case 8:
                ((FailDialog) this.owner).refresh();
                return Unit.INSTANCE;
            default:
                // throw null raises NullPointerException for any kind outside 0 to 8.
                throw null;
        }
    }

    public FailAction(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
