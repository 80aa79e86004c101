package app.feedback;

import app.logo.loader.Root;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissCallback extends Lambda<Unit> implements Function0<Unit> {

  public final Root root;

  @Override
  public Unit invoke() {
    // Requests a redraw of whichever scene is current at call time; the alpha animation calls it
    // on every update.
    this.root.currentScene.activate();
    return Unit.INSTANCE;
  }

  public DismissCallback(Root root) {
    super(0);
    this.root = root;
  }
}
