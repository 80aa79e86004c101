/*
 * Shared static LinkedList of ConfettiData values, reachable without any instance.
 */
package app.confetti;

import java.util.LinkedList;

public final class ConfettiPool {

  public static final ConfettiPool instance = null;
  public static final LinkedList<ConfettiData> pool = new LinkedList<> ();
}
