package app.modal;

/**
 * Shared per-button callbacks taking one Boolean. Every case only unboxes its argument and returns
 * r.k.a.
 */
public final class FlagAction extends r.o.c.k implements r.o.b.l<Boolean, r.k> {

	public static final FlagAction mountain = new FlagAction(5);
	public static final FlagAction soundOn = new FlagAction(0);
	public static final FlagAction soundOff = new FlagAction(1);
	public static final FlagAction shop = new FlagAction(2);
	public static final FlagAction review = new FlagAction(3);
	public static final FlagAction close = new FlagAction(4);

	public final int index;
	public FlagAction(int number) {
		super(1);
		index = number;
	}

	@Override
	public final Object d(Object v) {
		// A null argument throws on unboxing. An index outside 0–5 throws NullPointerException.
		switch (index) {
			case 0:
				((Boolean) v).booleanValue();
				return r.k.a;
			case 1:
				((Boolean) v).booleanValue();
				return r.k.a;
			case 2:
				((Boolean) v).booleanValue();
				return r.k.a;
			case 3:
				((Boolean) v).booleanValue();
				return r.k.a;
			case 4:
				((Boolean) v).booleanValue();
				return r.k.a;
			case 5:
				((Boolean) v).booleanValue();
				return r.k.a;
			default:
				throw null;
		}
	}
}
