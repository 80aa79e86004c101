package app.feedback;

import app.logo.loader.Root;

import r.o.c.k;

public final class DismissCallback extends k implements r.o.b.a<r.k> {

  public final Root root;

  @Override
  public Object a() {
    // Dismisses whichever scene is current at call time, which is not necessarily the modal that
    // created this callback.
    this.root.currentScene.onDismiss();
    return r.k.a;
  }

  public DismissCallback(Root root) {
    super(0);
    this.root = root;
  }
}
