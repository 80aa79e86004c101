/*
 * Supplies the one-Boolean callback that each MenuModal button receives as its second handler, as
 * six shared instances keyed by index.
 */
package app.modal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared per-button callbacks taking one Boolean. Every case only unboxes its argument and returns
 * Unit.INSTANCE.
 */
public final class FlagAction extends Lambda<Unit> implements Function1<Boolean, Unit> {

	public static final FlagAction mountain = new FlagAction(5);
	public static final FlagAction soundOn = new FlagAction(0);
	public static final FlagAction soundOff = new FlagAction(1);
	public static final FlagAction shop = new FlagAction(2);
	public static final FlagAction review = new FlagAction(3);
	public static final FlagAction close = new FlagAction(4);

	public final int index;
	public FlagAction(int number) {
		// The arity of 1 matches Function1's single parameter.
		super(1);
		index = number;
	}

	@Override
	public final Unit invoke(Boolean v) {
		switch (index) {
			case 0:
				// A null argument throws NullPointerException while being unboxed, before Unit is
				// returned.
				v.booleanValue();
				return Unit.INSTANCE;
			case 1:
				v.booleanValue();
				return Unit.INSTANCE;
			case 2:
				v.booleanValue();
				return Unit.INSTANCE;
			case 3:
				v.booleanValue();
				return Unit.INSTANCE;
			case 4:
				v.booleanValue();
				return Unit.INSTANCE;
			case 5:
				v.booleanValue();
				return Unit.INSTANCE;
			default:
				// Only indexes 0 to 5 are valid; any other reaches throw null, which throws
				// NullPointerException.
				throw null;
		}
	}
}
