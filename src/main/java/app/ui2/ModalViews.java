/*
 * Holds final references to the modal layout's root, panel, frame, confetti and footer views, each
 * assigned once in the constructor.
 */
package app.ui2;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * View references of the modal layout.
 */
public class ModalViews {

  public final LinearLayout  footer;
  public final KonfettiView  confetti;
  public final FrameLayout   frame;
  public final ConstraintLayout  root;
  public final LinearLayout  panel;

  /**
   * Each stored argument is kept exactly as passed, with no null checks.
   */
  public ModalViews (
      ConstraintLayout  root,
      LinearLayout  panel,
      TextView  text,
      SpinKitView  spinner,
      FrameLayout  frame,
      KonfettiView  confetti,
      LinearLayout  footer) {
    this.root = root;
    this.panel = panel;
    this.frame = frame;
    this.confetti = confetti;
    this.footer = footer;
  }
}
