package app.logo.loader;

import app.pelvonex.focus.TranslateAnimation;

import m.a.u0;

public final class MenuItemClickHandler extends r.o.c.k implements r.o.b.l<TranslateAnimation, r.k> {
    public final Root root;

    public MenuItemClickHandler(Root root) {
        super(1);
        this.root = root;
    }

    @Override // r.o.b.l
    public r.k d(TranslateAnimation translateAnimation) {
        TranslateAnimation translateAnimation2 = translateAnimation;
        // The argument must be non-null; it goes to a TranslateCoroutine bound to this handler.
        r.o.c.j.e(translateAnimation2, "it");
        f.e.b.c.a.X(u0.f, null, null, new TranslateCoroutine(this, translateAnimation2, null), 3, null);
        return r.k.a;
    }
}
