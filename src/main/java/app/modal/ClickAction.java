/*
 * Runs one menu button callback, chosen by an integer index fixed at construction, on the
 * MenuModal it was given. Indexes 3, 5, 6 and 8 open the shop, request a review, dismiss the menu
 * or open level selection; the others call refresh().
 */
package app.modal;

import app.ads2.AppEvent;
import app.level.LevelTable;
import app.model.Game;
import com.calvania.pelvonex.modal.ShopModal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClickAction extends Lambda<Unit> implements Function0<Unit> {
	public final int index;
	/**
	 * Typed as Object but cast to MenuModal in every case, so any other type fails when invoke
	 * runs.
	 */
	public final Object modal;
	public ClickAction(int number, Object modal) {
		super(0);
		index = number;
		this.modal = modal;
	}

	@Override
	public final Unit invoke() {
		switch (index) {
			case 0:
				((MenuModal)modal).refresh();
				break;
			case 1:
				((MenuModal)modal).refresh();
				break;
			case 2:
				((MenuModal)modal).refresh();
				break;
			case 3:
				((MenuModal)modal).root.addModal(new ShopModal(((MenuModal)modal).stage));
				break;
			case 4:
				((MenuModal)modal).refresh();
				break;
			// Posts RequestReview to the host's handler instead of acting here.
			case 5:
				((MenuModal)modal).root.eventSender.handler.obtainMessage(AppEvent.RequestReview.code).sendToTarget();
				break;
			case 6:
				((MenuModal)modal).onDismiss();
				break;
			case 7:
				((MenuModal)modal).refresh();
				break;
			case 8:
				// If the current level has no tier, no panel opens.
				Integer tier = LevelTable.INSTANCE.getTier(Game.level);
				if (tier != null) {
					((MenuModal)modal).root.addModal(new LevelSelectPanel(((MenuModal)modal).stage, tier));
				}
				break;
			case 9:
				((MenuModal)modal).refresh();
				break;
			default:
				throw null;
		}
		return Unit.INSTANCE;
	}
}
