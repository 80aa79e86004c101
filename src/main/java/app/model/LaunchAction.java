package app.model;

import m.a.u0;

public final class LaunchAction extends r.o.c.k implements r.o.b.a<r.k> {

    public final GameViewModel viewModel;

    public LaunchAction(GameViewModel viewModel) {
        super(0);

        this.viewModel = viewModel;
    }

    @Override
    public r.k a() {

        // Each invocation builds a new ChangeTutorialStep holding this action instead of reusing
        // one.
        f.e.b.c.a.X(u0.f, null, null, new ChangeTutorialStep(this, null), 3, null);
        return r.k.a;
    }
}
