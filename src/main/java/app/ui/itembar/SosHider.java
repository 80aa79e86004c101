package app.ui.itembar;

public final class SosHider extends r.o.c.k implements r.o.b.a<r.k> {
    public final SosAdHandler adHandler;

    public SosHider(SosAdHandler sosAdHandler) {
        super(0);
        this.adHandler = sosAdHandler;
    }

    @Override // r.o.b.a
    public r.k a() {
        // Unlocks only while the history is empty, as in updateButtons, then redraws.
        this.adHandler.itemBar.sosButton.locked = !this.adHandler.stage.history.isEmpty();
        this.adHandler.stage.redraw();
        return r.k.a;
    }
}
