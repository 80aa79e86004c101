/*
 * Modal that shows a mountain picture with the route climbed so far, a dashed segment to the next
 * point and a ball placed along it, or a clear marker when there is no next point. The constructor
 * reads the level tables and game state, and onLoad decodes the bitmaps. onShow then fixes the
 * drawing origin, builds the route path and, in hint mode, launches a coin or climb task depending
 * on the moves left. draw reads this state on each frame, touches go to the close and next buttons
 * wired to ModalCallback actions, and recycleBitmap frees the images.
 */
package app.modal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.calvania.pelvonex.R;

import app.ads2.Paints;
import app.level.LevelTable;
import app.model.ColorPalette;
import app.model.Game;
import app.model.LevelData;
import app.model.Stage;
import app.pelvonex.focus.BitmapButton;
import app.pelvonex.focus.FadeoutTextAnimation;
import app.pelvonex.focus.TranslateAnimation;
import app.ui.SceneObject;
import app.bitmap.BitmapOptions;
import game.layout.Shape;

import java.text.DecimalFormat;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class MountainZoomModal extends SceneObject {
    public static final int DEFAULT_INDEX = 0;

    public final Stage stage;
    public final int levelIndex;
    public final int pointCount;
    public final int step;
    public final int stepCount;
    /**
     * Selects the mode: when true, the next button replaces close, the move counter is drawn and
     * onShow starts a task.
     */
    public final boolean showHint;
    /**
     * Run by ModalCallback index 3, after onDismiss.
     */
    public final Function0<Unit> onNext;

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint movesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Bitmap imageMountain;
    public Bitmap imageCoin;
    public Bitmap imageMoveCount;
    public Bitmap imageClear;
    public Bitmap imageBox;
    public Bitmap imageBall;

    /**
     * The current and next route points from LevelTable; a null endPoint switches draw to the
     * clear marker.
     */
    public final PointF startPoint;
    public final PointF endPoint;
    public Path path;

    /**
     * Last point of the level's route, or null when the level has no route entry; it is drawn only
     * when endPoint is null.
     */
    public final PointF clearPoint;

    /**
     * Drawn as the move counter, and onShow uses it to pick which task to launch.
     */
    public int moveCount;

    /**
     * Top-left corner of the mountain image on screen, set in onShow; every route point is offset
     * by it.
     */
    public float originX;
    public float originY;

    /**
     * Fraction of the current step added to step when placing the ball; 0 puts the ball exactly at
     * step.
     */
    public float animProgress;

    public final BitmapButton closeButton;
    public final BitmapButton nextButton;

    public final String levelText;

    public MountainZoomModal(Stage stage, int levelIndex, int pointCount, int step, int stepCount,
                      boolean showHintButton, Function0<Unit> next) {
        super(stage.root, new RectF(stage.root.left, stage.root.top, stage.root.right,
                stage.root.bottom - 200), false, 4);

        this.stage = stage;
        this.levelIndex = levelIndex;
        this.pointCount = pointCount;
        this.step = step;
        this.stepCount = stepCount;
        this.showHint = showHintButton;
        this.onNext = next;

        linePaint.setAntiAlias(true);
        linePaint.setColor(0xffcd5c5c);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(7f);
        linePaint.setShadowLayer(3, 0, 0, Color.BLACK);

        dashPaint.setAntiAlias(true);
        dashPaint.setColor(0xffcd5c5c);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(10f);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{12f, 7f}, 0));

        movesPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        movesPaint.setAntiAlias(true);
        movesPaint.setTextSize(120);
        movesPaint.setTextAlign(Paint.Align.LEFT);
        movesPaint.setColor(0xffffd500);
        movesPaint.setShadowLayer(5, 0, 0, Color.BLACK);

        countPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        countPaint.setAntiAlias(true);
        countPaint.setTextSize(120);
        countPaint.setTextAlign(Paint.Align.CENTER);
        countPaint.setColor(0xff7fff00);
        countPaint.setShadowLayer(5, 0, 0, Color.BLACK);

        closeButton = new BitmapButton(context, R.drawable.bt_modal_close,
                centerX() - 73f, bottom - 146f, Shape.Circle);
        // Only one of the two buttons is active: close without the hint, next with it.
        closeButton.active = !showHintButton;

        nextButton = new BitmapButton(context, R.drawable.bt_modal_next,
                centerX() - 150f, bottom - 300f, Shape.Circle);
        nextButton.active = showHintButton;
        nextButton.locked = true;

        startPoint = LevelTable.INSTANCE.getPoint(levelIndex, pointCount);
        // endPoint is looked up one index past startPoint, so the pair spans a single route
        // segment.
        endPoint = LevelTable.INSTANCE.getPoint(levelIndex, pointCount + 1);

        // Level number shown to the player: levels of the finished stages plus progress in the current one
        int finishedLevels = 0;
        // Only levels before Game.level are counted, so Game.level must not exceed the level list
        // size or subList throws.
        for (LevelData level : LevelTable.levels.subList(0, Game.level)) {
            finishedLevels += level.exp / 10;
        }
        // All division here is integer. With levels of 30 and 50 exp, Game.level 2 and
        // Game.score 25, this gives 25/10 + (3 + 5 + 1) = 11.
        int levelNumber = Game.score / 10 + (finishedLevels + 1);
        // DecimalFormat groups thousands with the default locale's separator, so 1234 becomes
        // 1,234 in English.
        levelText = "LEVEL: " + new DecimalFormat("#,###").format(levelNumber);

        List<PointF> points = LevelTable.pathPoints.get(levelIndex);
        clearPoint = (points != null) ? CollectionsKt.last(points) : null;

        // This is a copy of an int, so later changes to stage.movesLeft do not reach this field.
        moveCount = stage.movesLeft;

        clickToDismiss = false;
    }

    @Override
    public void onLoad() {
        // Every bitmap is decoded here. onShow and draw dereference them, so this must run
        // before both.

        int mountainId = context.getResources().getIdentifier("bg_modal_mountain_zoom_" + (levelIndex + 1), "drawable", context.getPackageName());
        // The drawable name is one-based, so levelIndex 0 loads bg_modal_mountain_zoom_1.
        imageMountain = BitmapFactory.decodeResource(context.getResources(), mountainId, BitmapOptions.argbOptions);

        imageCoin = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_coin, BitmapOptions.argbOptions);
        imageMoveCount = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_modal_move_count, BitmapOptions.argbOptions);
        imageClear = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_modal_mountain_zoom_clear, BitmapOptions.argbOptions);
        imageBox = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_modal_mountain_zoom_box, BitmapOptions.argbOptions);

        // For example, ColorPalette.ballTheme 2 loads ball_3_light_pink_small.
        int ballId = context.getResources().getIdentifier("ball_" + (ColorPalette.ballTheme + 1) + '_' + "light_pink" + "_small", "drawable", context.getPackageName());
        imageBall = BitmapFactory.decodeResource(context.getResources(), ballId, BitmapOptions.argbOptions);
    }

    @Override
    public void onShow() {
        // Centers the image horizontally; the width is halved in integer math first, so a width of
        // 601 gives an offset of 300.
        originX = centerX() - (float) (imageMountain.getWidth() / 2);
        // Places the image's bottom edge half a next-button height above the modal's bottom.
        originY = bottom - imageMountain.getHeight() - (float) (nextButton.height() / 2);

        // Path through the points climbed so far
        Path mountainPath = new Path();
        List<PointF> points = LevelTable.pathPoints.get(levelIndex);
        if (points != null) {
            // Points 0 through pointCount inclusive are joined, so the list needs at least
            // pointCount + 1 entries or get throws.
            for (int i = 0; i <= pointCount; i++) {
                PointF point = points.get(i);
                float x = point.x + originX;
                float y = point.y + originY;
                if (i == 0) {
                    mountainPath.moveTo(x, y);
                } else {
                    mountainPath.lineTo(x, y);
                }
            }
        }
        // path is only assigned here, so draw depends on onShow having run first.
        path = mountainPath;

        if (showHint) {
            // With moves left the coin task runs, otherwise the climb task; both are launched on
            // GlobalScope, and onShow returns without waiting for them.
            if (moveCount > 0) {
                MountainCoinTask task = new MountainCoinTask(this, 1);
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> task.run(cont));
            } else {
                MountainClimbTask task = new MountainClimbTask(this);
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> task.run(cont));
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Fills the whole canvas, not only the modal's rect, before the mountain is drawn.
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(imageMountain, originX, originY, null);

        if (showHint) {
            root.drawCoinCount(canvas);

            float cx = root.centerX();
            // The move icon sits 12 px left of center and the count 12 px right of it, both about
            // 250 px above the mountain.
            canvas.drawBitmap(imageMoveCount, cx - imageMoveCount.getWidth() - 12f,
                    originY - 250f - (float) (imageMoveCount.getHeight() / 2), null);
            canvas.drawText(String.valueOf(moveCount), centerX() + 12f,
                    originY - 250f + movesPaint.getTextSize() * 0.35f, movesPaint);
        }

        PointF end = this.endPoint;
        // Without a next point, the level text, route and ball are skipped, and the clear marker
        // is drawn with its bottom center on the route's last point.
        if (end == null) {
            PointF clear = this.clearPoint;
            if (clear != null) {
                canvas.drawBitmap(imageClear, originX + clear.x - (float) (imageClear.getWidth() / 2),
                        originY + clear.y - imageClear.getHeight(), null);
            }
        } else {
            canvas.drawText(levelText, root.centerX(), originY - 30f, Paints.largeTitlePaint);

            canvas.drawPath(path, linePaint);

            PointF start = this.startPoint;
            if (start != null) {
                canvas.drawLine(originX + start.x, originY + start.y, originX + end.x, originY + end.y, dashPaint);

                canvas.drawBitmap(imageBox, originX + end.x - (float) (imageBox.getWidth() / 2),
                        originY + end.y - (float) (imageBox.getHeight() / 2), null);

                // Ball position between the current point and the next one
                float percent = step + animProgress;
                // This is float division: step 1, animProgress 0.5 and stepCount 3 give t = 0.5,
                // so with start (0, 0) and end (100, 40) the ball is drawn at (50, 20). stepCount
                // must be nonzero.
                float t = percent / stepCount;

                float ballX = (end.x - start.x) * t + start.x;
                float ballY = (end.y - start.y) * t + start.y;

                canvas.drawBitmap(imageBall, originX + ballX - (float) (imageBall.getWidth() / 2),
                        originY + ballY - (float) (imageBall.getHeight() / 2), null);
            }
        }

        // Buttons and root animations are drawn last so that they stay on top of the scene.
        closeButton.draw(canvas);
        nextButton.draw(canvas);

        if (root.translateAnimations.size() > 0) {
            for (TranslateAnimation anim : root.translateAnimations) {
                anim.draw(canvas);
            }
        }

        if (root.fadeoutAnimations.size() > 0) {
            for (FadeoutTextAnimation anim : root.fadeoutAnimations) {
                anim.draw(canvas);
            }
        }
    }

    @Override
    public void onDetach() {
        closeButton.destroy();
        nextButton.destroy();
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        // The close button is tried first; whichever button handles the event triggers a refresh
        // and consumes it.
        if (closeButton.handleTouch(event, new ModalCallback(0, this), NoOpBooleanAction.FIRST, NoOpAction.FIRST,
                new ModalCallback(1, this))) {
            refresh(); return true;
        }

        if (nextButton.handleTouch(event, new ModalCallback(2, this), NoOpBooleanAction.SECOND, NoOpAction.SECOND,
                new ModalCallback(3, this))) {
            refresh(); return true;
        }

        // Unhandled events still reach the superclass, but true is returned in either case, so
        // this method reports every event as handled.
        super.handleTouch(event);

        return true;
    }

    @Override
    public void recycleBitmap() {
        super.recycleBitmap();

        // Each image is checked before it is recycled, so a repeated call does nothing more; all
        // six fields must have been set by onLoad.
        if (!imageMountain.isRecycled()) {
            imageMountain.recycle();
        }

        if (!imageCoin.isRecycled()) {
            imageCoin.recycle();
        }

        if (!imageMoveCount.isRecycled()) {
            imageMoveCount.recycle();
        }

        if (!imageClear.isRecycled()) {
            imageClear.recycle();
        }

        if (!imageBox.isRecycled()) {
            imageBox.recycle();
        }

        if (!imageBall.isRecycled()) {
            imageBall.recycle();
        }
    }
}
