package app.modal;

import app.level.LevelTable;
import app.model.Game;

/**
 * Per-button click callback. modal must be a MenuModal, or any case casting it throws
 * ClassCastException.
 */
public final class ClickAction extends r.o.c.k implements r.o.b.a<r.k> {
	public final int index;
	public final Object modal;
	public ClickAction(int number, Object p) {
		super(0);
		index = number;
		modal = p;
	}

	@Override
	public final Object a() {
		// An index outside 0–9 throws NullPointerException.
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
			// Opens the shop over the current root.
			case 3:
				((MenuModal)modal).root.show(new ShopScene(((MenuModal)modal).stage));
				break;
			case 4:
				((MenuModal)modal).refresh();
				break;
			// Posts message 400 to the host's handler instead of acting here.
			case 5:
				((MenuModal)modal).root.host.handler.obtainMessage(400).sendToTarget();
				break;
			case 6:
				((MenuModal)modal).onDismiss();
				break;
			case 7:
				((MenuModal)modal).refresh();
				break;
			case 8:
				// No level select panel is shown when the current level has no tier.
				Integer tier = LevelTable.INSTANCE.getTier(Game.level);
				if (tier != null) {
					((MenuModal)modal).root.show(new LevelSelectPanel(((MenuModal)modal).stage, tier));
				}
				break;
			case 9:
				((MenuModal)modal).refresh();
				break;
			default:
				throw null;
		}
		return r.k.a;
	}
}
