package app.ui.itembar;

import app.ads2.AppEvent;
import app.model.Stage;

public final class TubeAdHandler extends r.o.c.k implements r.o.b.a<r.k> {
    public final ItemBar itemBar;
    public final Stage stage;

    public TubeAdHandler(ItemBar itemBar, Stage stage) {
        super(0);
        this.itemBar = itemBar;
        this.stage = stage;
    }

    @Override // r.o.b.a
    public r.k a() {
        // Only reports AdTube and locks the add-tube button. No tube is added here.
        this.stage.analytics.tracker.handle(AppEvent.AdTube);
        this.itemBar.addTubeButton.locked = true;
        return r.k.a;
    }
}
