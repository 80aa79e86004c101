package app.ui.itembar;

public final class ChangeHider extends r.o.c.k implements r.o.b.a<r.k> {
    public final ChangeAdHandler adHandler;

    public ChangeHider(ChangeAdHandler changeAdHandler) {
        super(0);
        this.adHandler = changeAdHandler;
    }

    @Override // r.o.b.a
    public r.k a() {
        // Given to loadAd after the last change item is spent. It unlocks and redraws.
        this.adHandler.itemBar.changeButton.locked = false;
        this.adHandler.stage.redraw();
        return r.k.a;
    }
}
