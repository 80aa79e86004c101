/*
 * Models one tube of a ball-sorting board as a rectangle holding a list of balls, with the last
 * element on top. pushBall adds a ball when there is room and its color matches the current top,
 * or color is ignored, and places it directly or through an animated move past the tube mouth.
 * animateTopBall lifts the top ball above the tube and records it in topBall. handleTouch filters
 * a touch to this tube, and select uses the stage's selected tube and its lifted ball to move that
 * ball here, put it back, or lift this tube's own top ball. draw renders the tube bitmap and, in
 * debug builds, counters.
 */
package app.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.sound2.SoundPlayer;
import app.ads2.AppLog;
import app.ads2.Paints;
import app.sound.Sound;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class Tube extends RectF {
    /**
     * Bottom ball first and top ball last; both the slot math and the color check in pushBall
     * depend on this order.
     */
    public final LinkedList<Ball> balls;
    public final int capacity;
    public boolean errorHighlight;
    public int emptiedCount;
    public boolean highlighted;
    public final int index;
    public final BoardSize sizeClass;
    public boolean successHighlight;
    /**
     * Ball lifted by animateTopBall, or null; when it is non-null, select settles it instead of
     * starting a new move.
     */
    public Ball topBall;

    public Tube(int index, RectF rect, int capacity, BoardSize size) {
        super(rect);
        Objects.requireNonNull(rect, "rect");
        Objects.requireNonNull(size, "size");
        this.index = index;
        this.capacity = capacity;
        this.sizeClass = size;
        this.balls = new LinkedList<>();
    }

    /**
     * Gap between the tube bottom and the lowest ball: 3 for the first two BoardSize ordinals and
     * 5 for the third and fourth. Any later ordinal throws NoWhenBranchMatchedException.
     */
    public final float ballSpacing() {
        int ordinal = this.sizeClass.ordinal();
        if (ordinal == 0 || ordinal == 1) {
            return 3.0f;
        }
        if (ordinal == 2 || ordinal == 3) {
            return 5.0f;
        }
        throw new NoWhenBranchMatchedException();
    }

    public final boolean hasNoBalls() {
        return this.balls.size() == 0;
    }

    public final boolean hasRoom() {
        return this.balls.size() < this.capacity;
    }

    /**
     * Equality test; pushBall never adds past capacity, so this class never lets the size go above
     * it.
     */
    public final boolean isFull() {
        return this.balls.size() == this.capacity;
    }

    /**
     * An empty tube gives false and a single ball gives true. Otherwise each ball is compared with
     * the first, so red, red, blue fails at index 2.
     */
    public final boolean isMonochrome() {
        int i;
        if (size() != 1) {
            if (size() <= 1) {
                return false;
            }
            BallColor ballColor = this.balls.getFirst().color;
            int size = size();
            i = 1;
            while (i < size) {
                if (ballColor != this.balls.get(i).color) {
                    return false;
                }
                i++;
            }
        }
        return true;
    }

    /**
     * An empty tube is never solved, even with capacity 0, because isMonochrome rejects it.
     */
    public final boolean isSolved() {
        return isFull() && isMonochrome();
    }

    /**
     * Returns false and changes nothing when the tube is full or, unless ignoreColor is set, the
     * top ball's color differs. An empty tube accepts any ball.
     */
    public final boolean pushBall(Ball ball, Tube source, boolean animate, boolean playSound, boolean ignoreColor, Function0<Unit> draw) {
        boolean pushed;
        Objects.requireNonNull(ball, "ball");
        Objects.requireNonNull(draw, "draw");
        // The size check and the add run under the list's monitor, so two concurrent pushBall
        // calls on one tube cannot both pass the capacity check.
        synchronized (this.balls) {
            if (this.balls.size() != 0) {
                if (this.balls.size() >= this.capacity) {
                    pushed = false;
                } else if (!ignoreColor && this.balls.getLast().color != ball.color) {
                    pushed = false;
                } else {
                    this.balls.add(ball);
                    if (source != null) {
                        // With a source tube, the ball's start y is reset to 3 units above the
                        // source mouth, so the move starts from the lifted position; x is kept as
                        // it is.
                        ball.offsetY = (source.top - 3.0f) - ball.size.height;
                    }
                    PointF from = new PointF(ball.offsetX, ball.offsetY);
                    PointF via = new PointF(centerX() - (ball.size.width / 2.0f), (this.top - 3.0f) - ball.size.height);
                    // The target slot stacks by the count after the add. For example, bottom 500,
                    // spacing 3, height 40 and now 2 balls gives 500 - 3 - 80 = 417. The empty
                    // branch uses the same formula with a count of 1.
                    PointF to = new PointF(centerX() - (ball.size.width / 2.0f), (this.bottom - ballSpacing()) - (ball.size.height * this.balls.size()));
                    if (animate) {
                        // The animated move goes from the current offset to the mouth of this tube
                        // and then down to the slot, and the kind-1 callback invokes draw.
                        ball.moveVia(from, via, to, playSound, new TubeDrawCallback(1, this, ball, source, draw, animate, playSound, ignoreColor));
                    } else {
                        // Without animation the ball jumps straight to its slot, and draw is not
                        // called here.
                        ball.offsetX = to.x;
                        ball.offsetY = to.y;
                    }
                    pushed = true;
                }
            } else {
                this.balls.add(ball);
                if (source != null) {
                    ball.offsetY = (source.top - 3.0f) - ball.size.height;
                }
                PointF from = new PointF(ball.offsetX, ball.offsetY);
                PointF via = new PointF(centerX() - (ball.size.width / 2.0f), (this.top - 3.0f) - ball.size.height);
                PointF to = new PointF(centerX() - (ball.size.width / 2.0f), (this.bottom - ballSpacing()) - ball.size.height);
                if (animate) {
                    ball.moveVia(from, via, to, playSound, new TubeDrawCallback(0, this, ball, source, draw, animate, playSound, ignoreColor));
                } else {
                    ball.offsetX = to.x;
                    ball.offsetY = to.y;
                }
                pushed = true;
            }
        }
        return pushed;
    }

    public final int size() {
        return this.balls.size();
    }

    public final boolean animateTopBall(boolean animate, boolean playSound, Function0<Unit> draw) {
        // Mask 0 keeps animate and playSound exactly as passed.
        return animateTopBallDefaults(this, animate, playSound, draw, 0);
    }

    // Bits of mask select the default value of each optional argument.
    public static boolean animateTopBallDefaults(Tube tube, boolean animate, boolean playSound, Function0<Unit> draw, int mask) {
        // Bit 1 forces animate to true and bit 2 forces playSound to false. select passes mask 1,
        // so its false animate becomes true.
        if ((mask & 1) != 0) {
            animate = true;
        }
        if ((mask & 2) != 0) {
            playSound = false;
        }
        Objects.requireNonNull(tube);
        Objects.requireNonNull(draw, "draw");
        // An empty tube lifts nothing and returns false, which stops select before it selects the
        // tube.
        if (tube.balls.size() <= 0) {
            return false;
        }
        Ball ball = CollectionsKt.last(tube.balls);
        // The lifted ball is recorded before the animation starts, so a select made during the
        // animation already sees it.
        tube.topBall = ball;
        if (ball != null) {
            PointF to = new PointF(tube.centerX() - (ball.size.width / 2), (tube.top - 3.0f) - ball.size.height);
            if (animate) {
                InvokeAction invokeAction = new InvokeAction(draw);
                PointF from = new PointF(ball.offsetX, ball.offsetY);
                Objects.requireNonNull(from, "from");
                Objects.requireNonNull(to, "to");
                Objects.requireNonNull(invokeAction, "draw");
                if (playSound) {
                    SoundPlayer.playSound(SoundPlayer.INSTANCE, Sound.Pull.name(), 0.0f, 0, 6);
                }
                float distance = to.y - from.y;
                // The pull animation runs in a coroutine on the main dispatcher, and the method
                // returns true without waiting for it. distance is the signed vertical travel,
                // negative when the ball moves up.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                    new BallPullAnimation(ball, to, from, distance, invokeAction).run();
                    return Unit.INSTANCE;
                });
            } else {
                ball.offsetX = to.x;
                ball.offsetY = to.y;
            }
        }
        return true;
    }

    /**
     * Balls are matched by number, not identity, and the scan goes on after a match, so with
     * duplicate numbers the last match wins. -1 means no match.
     */
    public final int indexOf(Ball ball) {
        Objects.requireNonNull(ball, "ball");
        Iterator<Ball> it = this.balls.iterator();
        int position = 0;
        int found = -1;
        while (it.hasNext()) {
            Ball next = it.next();
            int nextPosition = position + 1;
            // position turns negative only after int overflow, and that case throws through
            // throwIndexOverflow.
            if (position >= 0) {
                if (ball.number == next.number) {
                    found = position;
                }
                position = nextPosition;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        return found;
    }

    // Bits of mask select the default value of each optional argument.
    public static boolean pushBallDefaults(Tube tube, Ball ball, Tube source, boolean animate, boolean playSound, boolean ignoreColor, Function0<Unit> draw, int mask) {
        // Bit 2 sets source to null, bit 4 forces animate to true, bit 8 forces playSound to false
        // and bit 16 forces ignoreColor to false. select passes 20, which is 16 + 4, so animate
        // becomes true, ignoreColor false, and source and playSound are kept.
        return tube.pushBall(ball, (mask & 2) != 0 ? null : source, (mask & 4) != 0 ? true : animate,
                (mask & 8) != 0 ? false : playSound, (mask & 0x10) != 0 ? false : ignoreColor, draw);
    }

    /**
     * A solved tube ignores touches and returns false; true means the touch selected this tube.
     */
    public final boolean handleTouch(MotionEvent motionEvent, Stage stage) {
        Objects.requireNonNull(motionEvent, "event");
        Objects.requireNonNull(stage, "stage");
        if (isSolved()) {
            return false;
        }
        // Accepts a primary ACTION_DOWN inside the tube, or an ACTION_POINTER_DOWN. For the second
        // case, only the pointer that went down is tested.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN || !contains(motionEvent.getX(), motionEvent.getY())) {
            if (motionEvent.getActionMasked() != MotionEvent.ACTION_POINTER_DOWN) {
                return false;
            }
            // The action index is mapped to its pointer id and back to an index before that
            // pointer's coordinates are read.
            int pointerIndex = motionEvent.findPointerIndex(motionEvent.getPointerId(motionEvent.getActionIndex()));
            if (!contains(motionEvent.getX(pointerIndex), motionEvent.getY(pointerIndex))) {
                return false;
            }
        }
        select(stage);
        return true;
    }

    /**
     * If this tube already has a lifted ball, it is settled and selectTube still runs. If another
     * tube is selected with a lifted ball, that ball is pushed here with animation, and on success
     * the stage moves the selection and the method returns. Otherwise this tube's top ball is
     * lifted and the tube is selected.
     */
    public final void select(Stage stage) {
        Tube tube = stage.selectedTube;
        if (this.topBall != null) {
            stage.settleTopBall(this, true, true);
        } else if (tube != null && tube.topBall != null) {
            Ball ball = tube.topBall;
            Objects.requireNonNull(ball);
            if (pushBallDefaults(this, ball, tube, false, true, false, new TubeStageCallback(0, stage), 20)) {
                stage.moveSelectedTo(this, false, false);
                return;
            } else {
                // When the push fails, for example on a color mismatch or a full tube, the other
                // tube's ball is settled and this tube's own top ball is lifted instead. An empty
                // tube returns without being selected.
                stage.settleTopBall(tube, true, false);
                if (!animateTopBallDefaults(this, false, true, new TubeStageCallback(1, stage), 1)) {
                    return;
                }
            }
        } else if (!animateTopBallDefaults(this, false, true, new TubeStageCallback(2, stage), 1)) {
            return;
        }
        stage.selectTube(this, false);
    }

    public final void draw(Canvas canvas, Bitmap bitmap) {
        Objects.requireNonNull(canvas, "canvas");
        if (bitmap != null) {
            Paint paint = Paints.plainPaint;
            // The bitmap is centered horizontally and drawn from the tube top, at alpha 255 when
            // highlighted and 160 otherwise. The static paint keeps that alpha after the call.
            paint.setAlpha(this.highlighted ? 255 : 160);
            canvas.drawBitmap(bitmap, centerX() - (bitmap.getWidth() / 2), this.top, paint);
        }
        // Debug builds only. The ball count is drawn one text height below the tube, and a
        // positive emptiedCount is drawn 2.5 text heights below.
        if (AppLog.debugEnabled) {
            // The error highlight wins over success, and the chosen color stays set on the static
            // small text paint.
            if (this.errorHighlight) {
                Paints.smallTextPaint.setColor(-2354116);
            } else if (this.successHighlight) {
                Paints.smallTextPaint.setColor(-12156236);
            } else {
                Paints.smallTextPaint.setColor(-657931);
            }
            Paint textPaint = Paints.smallTextPaint;
            canvas.drawText(String.valueOf(this.balls.size()), centerX(), this.bottom + textPaint.getTextSize(), textPaint);
            int emptied = this.emptiedCount;
            if (emptied > 0) {
                canvas.drawText(String.valueOf(emptied), centerX(), this.bottom + (textPaint.getTextSize() * 2.5f), textPaint);
            }
        }
    }
}
