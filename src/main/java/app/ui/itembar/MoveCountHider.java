package app.ui.itembar;

public final class MoveCountHider extends r.o.c.k implements r.o.b.a<r.k> {
    public final MoveCountAdHandler adHandler;

    public MoveCountHider(MoveCountAdHandler moveCountAdHandler) {
        super(0);
        this.adHandler = moveCountAdHandler;
    }

    @Override // r.o.b.a
    public r.k a() {
        // Given to loadAd after the last move item is spent. It unlocks the button and redraws.
        this.adHandler.itemBar.addMoveButton.locked = false;
        this.adHandler.stage.redraw();
        return r.k.a;
    }
}
