package app.ui.itembar;

import app.model.Stage;

public final class ItemBarCallback extends r.o.c.k implements r.o.b.a<r.k> {
    public final Object itemBar;
    public final Object stage;
    // 0: add-move button, 1: change button, 2: SOS button
    public final int kind;

    /**
     * Argument order is kind, then the ItemBar, then the Stage. Both objects are cast back to
     * those types on use.
     */
    public ItemBarCallback(int i, Object obj, Object obj2) {
        super(0);
        this.kind = i;
        this.itemBar = obj;
        this.stage = obj2;
    }

    @Override // r.o.b.a
    public final r.k a() {
        int i = this.kind;
        if (i == 0) {
            ((ItemBar) this.itemBar).addMoveButton.locked = false;
            ((Stage) this.stage).redraw();
            return r.k.a;
        } else if (i == 1) {
            ((ItemBar) this.itemBar).changeButton.locked = false;
            ((Stage) this.stage).redraw();
            return r.k.a;
        } else if (i == 2) {
            ((ItemBar) this.itemBar).sosButton.locked = !((Stage) this.stage).history.isEmpty();
            ((Stage) this.stage).redraw();
            return r.k.a;
        } else {
            // A kind outside 0..2 throws NullPointerException.
            throw null;
        }
    }
}
