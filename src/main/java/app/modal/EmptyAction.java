/*
 * Provides six shared no-argument callbacks, one per menu button, that do nothing and return
 * Unit.INSTANCE. MenuModal passes them as each button's third handler. Indexes outside 0 to 5
 * throw NullPointerException.
 */
package app.modal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {

	public static final EmptyAction mountain = new EmptyAction(5);
	public static final EmptyAction soundOn = new EmptyAction(0);
	public static final EmptyAction soundOff = new EmptyAction(1);
	public static final EmptyAction shop = new EmptyAction(2);
	public static final EmptyAction review = new EmptyAction(3);
	public static final EmptyAction close = new EmptyAction(4);

	public final int index;
	public EmptyAction(int number) {
		// The arity of 0 matches Function0's zero parameters.
		super(0);
		index = number;
	}

	@Override
	public final Unit invoke() {
		switch (index) {
			case 0:
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			case 5:
				break;
			default:
				throw null;
		}
		return Unit.INSTANCE;
	}
}
