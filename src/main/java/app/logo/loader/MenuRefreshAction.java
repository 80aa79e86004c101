package app.logo.loader;

/**
 * Runs whatever scene is current when invoked, not the one at construction.
 */
public final class MenuRefreshAction extends r.o.c.k implements r.o.b.a<r.k> {
    public final Root root;

    public MenuRefreshAction(Root root) {
        super(0);
        this.root = root;
    }

    @Override // r.o.b.a
    public r.k a() {
        this.root.currentScene.a();
        return r.k.a;
    }
}
