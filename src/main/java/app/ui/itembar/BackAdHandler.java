package app.ui.itembar;

import app.ads2.AppEvent;
import app.model.Stage;

import m.a.k0;
import m.a.u0;
import m.a.y;

public final class BackAdHandler extends r.o.c.k implements r.o.b.a<r.k> {
    public final ItemBar itemBar;
    public final Stage stage;

    public BackAdHandler(ItemBar itemBar, Stage stage) {
        super(0);
        this.itemBar = itemBar;
        this.stage = stage;
    }

    @Override // r.o.b.a
    public r.k a() {
        Stage stage = this.stage;
        // A positive backCount locks the back button and starts TouchCoroutine. Otherwise AdBack
        // is reported and the lock is left unchanged.
        if (stage.backCount > 0) {
            this.itemBar.backButton.locked = true;
            u0 globalScope = u0.f;
            y dispatcher = k0.a;
            f.e.b.c.a.X(globalScope, m.a.a.k.b, null, new TouchCoroutine(this, null), 2, null);
        } else {
            stage.analytics.tracker.handle(AppEvent.AdBack);
        }
        return r.k.a;
    }
}
