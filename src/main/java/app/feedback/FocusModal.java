/*
 * Full-scene overlay that dims everything, cuts a transparent circle or rectangle over one
 * highlighted area and writes a gold message beside it. The constructor launches
 * StartAlphaAnimation on the main dispatcher, handing it a DismissCallback that redraws the
 * current scene, and shows a finger hint at the highlight's centre. A release inside the highlight
 * plays a sound, dismisses the modal and forwards the event to the completion callback; onDetach
 * launches StopAlphaAnimation to cancel the animator.
 */
package app.feedback;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import debug.DebugTrace;
import app.logo.loader.Root;
import app.logo.loader.SceneBounds;
import app.sound.Sound;
import app.sound2.SoundPlayer;
import app.ui.SceneObject;
import game.layout.Alignment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class FocusModal extends SceneObject {

  public final ValueAnimator  alphaAnimator;
  public final Alignment  messageAlign;
  public final boolean circled;
  public final Function1<MotionEvent, Unit> onCompleted;
  public final Paint  textPaint;
  public final RectF  highlight;
  public final String  message;

  public FocusModal(Root root, RectF rect, boolean circled, String message, Alignment messageAlign, Function1<? super MotionEvent, Unit> completed) {
    // The modal's own bounds are a copy of SceneBounds, so it covers the whole scene wherever the
    // highlight lies.
    super(root, new RectF(SceneBounds.INSTANCE), false, 4);
    this.highlight = rect;
    this.circled = circled;
    this.message = message;
    this.messageAlign = messageAlign;
    this.onCompleted = (Function1<MotionEvent, Unit>) completed;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setAntiAlias(true);
    paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    paint.setTextSize(45.0f);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setColor(Color.parseColor("#FFD700"));
    // The paint starts fully transparent, so the message stays invisible until its alpha is
    // raised.
    paint.setAlpha(0);
    this.textPaint = paint;
    this.alphaAnimator = new ValueAnimator();
    DismissCallback dismissCallback = new DismissCallback(root);
    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
        (scope, continuation) -> new StartAlphaAnimation(this, dismissCallback).run());
    root.showFingerHint(rect.centerX(), rect.centerY(), 500L, 500L, 0);
  }

  @Override
  public void onDetach() {
    DebugTrace.reset();
    // Runs on the main dispatcher, the same one the constructor launched StartAlphaAnimation on.
    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new StopAlphaAnimation(this, null));
  }

  @Override
  public boolean handleTouch(MotionEvent motionEvent) {
    Objects.requireNonNull(motionEvent, "event");
    // The modal reacts when the finger is released, not when it presses.
    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
      // Only a release inside the highlight counts as completion; onDismiss runs before
      // onCompleted, which receives that same up event.
      if (this.highlight.contains(motionEvent.getX(), motionEvent.getY())) {
        SoundPlayer.playSound(Sound.Touch.name(), 0.2f);
        DebugTrace.reset();
        onDismiss();
        this.onCompleted.invoke(motionEvent);
      } else if (this.clickToDismiss) {
        DebugTrace.reset();
        onDismiss();
      }
    }
    // Returns true for every event, including presses, moves and releases that neither complete
    // nor dismiss.
    return true;
  }

  @Override
  public void draw(Canvas canvas) {
    Objects.requireNonNull(canvas, "canvas");
    // A fresh full-size layer is allocated on every draw so the hole can be cut without erasing
    // what is already on the scene canvas.
    Bitmap layer = Bitmap.createBitmap((int) width(), (int) height(), Bitmap.Config.ARGB_8888);
    Canvas layerCanvas = new Canvas(layer);
    layerCanvas.drawRect(this, this.backgroundPaint);
    // Clear the highlighted area so it shows through the dimmed background
    Paint paint = new Paint();
    paint.setColor(Color.TRANSPARENT);
    // SRC mode replaces layer pixels with the transparent colour instead of blending, punching a
    // hole through the dimmed background; the circle's radius is half the highlight width, so its
    // height is ignored.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    if (this.circled) {
      layerCanvas.drawCircle(this.highlight.centerX(), this.highlight.centerY(), this.highlight.width() / 2f, paint);
    } else {
      layerCanvas.drawRect(this.highlight, paint);
    }
    canvas.drawBitmap(layer, this.left, this.top, null);
    // Place the message beside the highlight according to its alignment
    Alignment align = this.messageAlign;
    if (align == Alignment.LeftTop) {
      this.textPaint.setTextAlign(Paint.Align.RIGHT);
    } else if (align == Alignment.RightBottom || align == Alignment.RightTop) {
      this.textPaint.setTextAlign(Paint.Align.LEFT);
    } else if (align == Alignment.Left) {
      this.textPaint.setTextAlign(Paint.Align.RIGHT);
    } else if (align == Alignment.Right) {
      this.textPaint.setTextAlign(Paint.Align.LEFT);
    } else if (align == Alignment.LeftBottom) {
      this.textPaint.setTextAlign(Paint.Align.RIGHT);
    } else {
      this.textPaint.setTextAlign(Paint.Align.CENTER);
    }
    // Left-side alignments end the text 25 px left of the highlight, right-side ones start it 25
    // px right, and all others centre it; for example a highlight with left 200 and LeftTop gives
    // x 175 with right-aligned text.
    float textX = align != Alignment.LeftTop ? align != Alignment.RightBottom ? align != Alignment.RightTop ? align != Alignment.Left ? align != Alignment.Right ? align != Alignment.LeftBottom ? this.highlight.centerX() : this.highlight.left - 25.0f : this.highlight.right + 25.0f : this.highlight.left - 25.0f : this.highlight.right + 25.0f : this.highlight.right + 25.0f : this.highlight.left - 25.0f;
    float textY;
    if (align == Alignment.LeftTop || align == Alignment.Top || align == Alignment.RightTop) {
      textY = this.highlight.top - 25.0f;
    } else if (align == Alignment.LeftBottom || align == Alignment.Bottom || align == Alignment.RightBottom) {
      // Below the highlight the baseline drops by a full text size so the glyph tops sit about 25
      // px under it: bottom 400 with size 45 gives 470.
      textY = this.textPaint.getTextSize() + (this.highlight.bottom + 25.0f);
    } else {
      // Middle rows push the baseline down by 0.35 of the text size to centre the glyphs roughly:
      // centerY 350 with size 45 gives 365.75.
      textY = this.textPaint.getTextSize() * 0.35f + this.highlight.centerY();
    }
    if (this.message.length() > 0) {
      canvas.drawText(this.message, textX, textY, this.textPaint);
    }
    DebugTrace.draw(canvas);
  }
}
