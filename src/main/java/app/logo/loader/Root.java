/*
 * Top-level actor that owns the current scene and a list of modal overlays, and forwards update,
 * reset, activate, deactivate and isActive to the current scene. Drawing paints the background,
 * then the scene, then each modal oldest first; touches go to the topmost modal when one is open,
 * otherwise to the scene. The constructor builds the animation lists, the helpers and the first
 * scene through createScene. init then decodes the finger bitmaps that pause recycles, so init
 * must run before pause. The show methods queue text, translate, hint and focus overlays, and
 * destroy stops every tracked animation before destroying the scene.
 */
package app.logo.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;

import app.ads2.BitmapHolder;
import app.ads2.EventSender;
import app.ads2.Paints;
import app.feedback.FocusModal;
import app.model.Game;
import app.pelvonex.focus.DragAnimation;
import app.pelvonex.focus.DragAnimationStopJob;
import app.pelvonex.focus.FadeoutImageAnimation;
import app.pelvonex.focus.FadeoutImageStopJob;
import app.pelvonex.focus.FadeoutTextAnimation;
import app.pelvonex.focus.FingerHint;
import app.pelvonex.focus.FocusData;
import app.pelvonex.focus.FocusDataTouchListener;
import app.pelvonex.focus.FocusRegistry;
import app.pelvonex.focus.HintTimerTask;
import app.pelvonex.focus.SpriteAnimation;
import app.pelvonex.focus.SpriteAnimationStopJob;
import app.pelvonex.focus.TranslateAnimation;
import app.ui.SceneObject;
import game.animation.EaseType;
import app.bitmap.BitmapOptions;
import game.core.Actor;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Timer;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class Root extends Actor {
    public static final int INITIAL_STATE;
    public float touchX;
    public float touchY;
    /**
     * Animations still being tracked. showFadeoutAnimation appends to fadeoutAnimations and
     * showTranslateAnimation to translateAnimations, and destroy stops every entry in all four
     * lists.
     */
    public LinkedList<FadeoutTextAnimation> fadeoutAnimations;
    public LinkedList<FadeoutImageAnimation> imageAnimations;
    public LinkedList<TranslateAnimation> translateAnimations;
    public LinkedList<SpriteAnimation> spriteAnimations;
    public final EventSender eventSender;
    /**
     * Scene types recorded by Root; the constructor seeds it with Logo before creating the first
     * scene.
     */
    public final LinkedList<SceneType> scenes;
    /**
     * Overlays drawn above currentScene in insertion order. The last entry is topmost: it alone
     * receives touches and is the one isFinished checks.
     */
    public final LinkedList<SceneObject> modals;
    public FingerHint fingerHint;
    public DragAnimation dragAnimation;
    /**
     * Target of update, reset, activate, deactivate, isActive and of touches when no modal is
     * open; the constructor sets it from createScene.
     */
    public Actor currentScene;
    // While set, handleTouch consumes every event (navigation, modal removal, shop theme changes).
    public boolean inputLocked;

    static {
        INITIAL_STATE = 0;
    }

    // Each set bit in defaults replaces the matching argument with its default value.
    public static void showTranslateAnimation(Root root, Bitmap image, PointF start, PointF end, float startAngle,
            float endAngle, EaseType interpolator, long delay, long duration, int defaults) {
        // Masks: 8 zeroes startAngle, 0x10 zeroes endAngle, 0x20 forces LINEAR, 0x40 sets the
        // delay to 0 and 0x80 sets the duration to 250. For defaults = 0x60, both angles and the
        // duration are kept, but easing is LINEAR and the delay is zero.
        float fromAngle = (defaults & 8) != 0 ? 0.0F : startAngle;
        float toAngle = (defaults & 0x10) != 0 ? 0.0F : endAngle;
        EaseType easeType;
        if ((defaults & 0x20) != 0) {
            easeType = EaseType.LINEAR;
        } else {
            easeType = interpolator;
        }
        long startDelay = (defaults & 0x40) != 0 ? 0L : delay;
        long animationDuration = (defaults & 0x80) != 0 ? 250L : duration;
        TranslateAnimation animation = new TranslateAnimation(image, start, end, fromAngle, toAngle, easeType,
                startDelay, animationDuration, new MenuRefreshAction(root), new MenuItemClickHandler(root));
        // Tracked here so that destroy can stop it; MenuRefreshAction and MenuItemClickHandler
        // both receive root.
        root.translateAnimations.add(animation);
    }

    @Override
    public void destroy() {
        fingerHint.stop();
        DragAnimation drag = dragAnimation;
        // The drag, image and sprite stops are launched on the main dispatcher rather than run
        // inline, so they may still be pending when this method returns. The finger hint, text and
        // translate animations are stopped synchronously.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new DragAnimationStopJob(drag, null));
        Iterator<FadeoutTextAnimation> iterator = fadeoutAnimations.iterator();
        while (iterator.hasNext()) {
            iterator.next().stopAnimation();
        }
        for (FadeoutImageAnimation imageAnimation : imageAnimations) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    new FadeoutImageStopJob(imageAnimation, null));
        }
        Iterator<TranslateAnimation> translateIterator = translateAnimations.iterator();
        while (translateIterator.hasNext()) {
            translateIterator.next().stopAnimation();
        }
        for (SpriteAnimation spriteAnimation : spriteAnimations) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    new SpriteAnimationStopJob(spriteAnimation, null));
        }
        // The scene is destroyed last, after every animation stop has either run or been launched.
        currentScene.destroy();
    }

    public final void showNextFocus() {
        if (!FocusRegistry.actions.isEmpty()) {
            if (!FocusRegistry.actions.isEmpty()) {
                synchronized (FocusRegistry.actions) {
                    // Each call consumes at most one queued FocusData. An entry with a null rect
                    // is removed without showing anything.
                    FocusData action = FocusRegistry.actions.removeFirst();
                    RectF rect = action.rect;
                    if (rect != null) {
                        SceneObject modal = new FocusModal(this, rect, action.circle, action.message,
                                action.messageAlign, new FocusDataTouchListener(action));
                        // cancelable becomes clickToDismiss, which lets isFinished remove this
                        // modal.
                        modal.clickToDismiss = action.cancelable;
                        addModal(modal);
                    }
                }
            }
        }
    }

    public final void drawCoinCount(Canvas canvas) {
        // The coin total is truncated to int and grouped with the default locale's separator; for
        // example, 1234567.8 prints as 1,234,567 in an English locale.
        int coins = (int) Game.itemCoin;
        String text = new DecimalFormat("#,###").format(coins);
        Paint coinPaint = Paints.rightTextPaint;
        float textWidth = coinPaint.measureText(text);
        float strokeX = right - 30.0F;
        float strokeY = top + 70.0F;
        Paint coinStrokePaint = Paints.rightOutlinePaint;
        // The outline is drawn first and the fill on top of it at the same anchor, right - 30.
        // Each baseline sits 0.35 of its paint's text size below top + 70 (10.5 lower for size
        // 30), which roughly centres the digits on that line.
        canvas.drawText(text, strokeX, coinStrokePaint.getTextSize() * 0.35F + strokeY, coinStrokePaint);
        float textX = right - 30.0F;
        float textY = top + 70.0F;
        canvas.drawText(text, textX, coinPaint.getTextSize() * 0.35F + textY, coinPaint);
        Bitmap coin = BitmapHolder.coin;
        // The icon's right edge sits textWidth + 12 to the left of the text anchor, with textWidth
        // measured on the fill paint. The icon is centred vertically on top + 70, with its height
        // halved in integer arithmetic.
        float iconRight = right - 30.0F - textWidth - 12.0F;
        float iconX = iconRight - coin.getWidth();
        float iconY = top + 70.0F;
        canvas.drawBitmap(coin, iconX, iconY - coin.getHeight() / 2, null);
    }

    public final void showFadeoutAnimation(String text, float x, float y, Paint paint, long duration) {
        final class RootRefresh extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                // currentScene is read when the animation calls back, so after a scene change this
                // reactivates the new scene.
                Root.this.currentScene.activate();
                return Unit.INSTANCE;
            }

            public RootRefresh() {
                super(0);
            }
        }
        final class FadeoutHandler extends Lambda<Unit> implements Function1<FadeoutTextAnimation, Unit> {
            @Override
            public Unit invoke(FadeoutTextAnimation animation) {
                // The finished animation goes to removeFadeoutText (FadeoutTextCoroutine.kt), which
                // drops it from fadeoutAnimations after 50 ms.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> FadeoutTextCoroutineKt.removeFadeoutText(Root.this, animation, continuation));
                return Unit.INSTANCE;
            }

            public FadeoutHandler() {
                super(1);
            }
        }
        // The animation stays in fadeoutAnimations until FadeoutHandler's coroutine removes it, so
        // destroy can still stop it in the meantime.
        FadeoutTextAnimation animation = new FadeoutTextAnimation(text, x, y, paint, duration, new RootRefresh(),
                new FadeoutHandler());
        fadeoutAnimations.add(animation);
    }

    public final void showFingerHint(float x, float y, long delay, long period, int repeatCount) {
        FingerHint hint = this.fingerHint;
        // Position, frame and visibility are reset on every call, but a timer is created only
        // while hint.timer is null. A second call made while a timer exists therefore moves the
        // hint but keeps the old delay, period and repeatCount.
        hint.frame = 0;
        hint.fingerX = x;
        hint.fingerY = y;
        hint.visible = true;
        if (hint.timer == null) {
            // Timer(false) runs HintTimerTask on a non-daemon thread, first after delay and then
            // every period.
            Timer timer = new Timer(false);
            timer.schedule(new HintTimerTask(hint, repeatCount), delay, period);
            hint.timer = timer;
        }
    }

    @Override
    public boolean isFinished() {
        // While any modal is open the answer is true, whatever currentScene reports; the scene is
        // asked only when modals is empty.
        if (modals.size() > 0) {
            SceneObject last = modals.getLast();
            if (last.clickToDismiss) {
                Root root = last.root;
                // A dismissible topmost modal is removed as a side effect of this query, through
                // removeModal on the modal's own root.
                if (root.modals.size() > 0) {
                    RemoveModalCoroutine.runBlockingJava((scope, continuation) -> RemoveModalCoroutine.removeModal(root, continuation));
                }
            }
            return true;
        }
        return currentScene.isFinished();
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        // When inputLocked is set, every event is consumed and nothing else sees it.
        if (inputLocked) {
            return true;
        }
        // While a modal is open, only the topmost one sees the event; its return value becomes
        // this method's result and the scene gets nothing.
        if (modals.size() > 0) {
            return modals.getLast().handleTouch(event);
        }
        return currentScene.handleTouch(event);
    }

    @Override
    public void pause() {
        FingerHint hint = this.fingerHint;
        // Each guard skips a bitmap that is already recycled, so pause may run twice. init decodes
        // fresh bitmaps before the hint and drag use them again.
        if (!hint.imageFingerUp.isRecycled()) {
            hint.imageFingerUp.recycle();
        }
        if (!hint.imageFingerDown.isRecycled()) {
            hint.imageFingerDown.recycle();
        }
        DragAnimation drag = dragAnimation;
        if (!drag.imageFingerUp.isRecycled()) {
            drag.imageFingerUp.recycle();
        }
        if (!drag.imageFingerDown.isRecycled()) {
            drag.imageFingerDown.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        SceneBounds bounds = SceneBounds.INSTANCE;
        // Background first, then the scene, then modals oldest first, so the most recently added
        // modal paints on top.
        canvas.drawRect(bounds, Paints.backgroundPaint);
        currentScene.draw(canvas);
        Iterator<SceneObject> iterator = modals.iterator();
        while (iterator.hasNext()) {
            iterator.next().draw(canvas);
        }
    }

    @Override
    public void init() {
        FingerHint hint = this.fingerHint;
        BitmapFactory.Options options = BitmapOptions.argbOptions;
        // Four separate decodes share the same argbOptions options. The hint and drag never
        // share a Bitmap instance.
        hint.imageFingerUp = BitmapFactory.decodeResource(context.getResources(), com.calvania.pelvonex.R.drawable.app_finger_up, options);
        hint.imageFingerDown = BitmapFactory.decodeResource(context.getResources(),
                com.calvania.pelvonex.R.drawable.app_finger_down, options);
        DragAnimation drag = dragAnimation;
        drag.imageFingerUp = BitmapFactory.decodeResource(context.getResources(),
                com.calvania.pelvonex.R.drawable.app_finger_up, options);
        drag.imageFingerDown = BitmapFactory.decodeResource(context.getResources(),
                com.calvania.pelvonex.R.drawable.app_finger_down, options);
    }

    public Root(Context context, Handler handler) {
        super(context, SceneBounds.INSTANCE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint.setTextSize(25.0F);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.CYAN);
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setAntiAlias(true);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setColor(Color.CYAN);
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setAntiAlias(true);
        paint2.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint2.setTextSize(30.0F);
        paint2.setTextAlign(Paint.Align.RIGHT);
        paint2.setColor(-657931);
        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setAntiAlias(true);
        paint3.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        paint3.setTextSize(39.0F);
        paint3.setTextAlign(Paint.Align.CENTER);
        paint3.setColor(-657931);
        paint3.setShadowLayer(3.0F, 0.0F, 0.0F, Color.BLACK);
        // Lists and helpers are created before createScene, because createScene runs the new
        // scene's init and update before returning.
        fadeoutAnimations = new LinkedList<>();
        imageAnimations = new LinkedList<>();
        translateAnimations = new LinkedList<>();
        spriteAnimations = new LinkedList<>();
        eventSender = new EventSender(context, this, handler);
        scenes = new LinkedList<>();
        modals = new LinkedList<>();
        // Both helpers get a RootCallback that reactivates currentScene; ids 0 and 1 only tell the
        // two apart.
        fingerHint = new FingerHint(new RootCallback(0, this));
        dragAnimation = new DragAnimation(new RootCallback(1, this));
        SceneType logo = SceneType.Logo;
        scenes.add(logo);
        currentScene = createScene(logo);
    }

    // Each set bit in defaults replaces the matching argument with its default value.
    public static void showFingerHint(Root root, float x, float y, long delay, long period, int repeatCount,
            int defaults) {
        // Masks: 4 sets delay to 500, 8 sets period to 500 and 0x10 sets repeatCount to 0. For
        // defaults = 0x1C, the call becomes showFingerHint(x, y, 500, 500, 0).
        root.showFingerHint(x, y, (defaults & 4) != 0 ? 500L : delay, (defaults & 8) != 0 ? 500L : period,
                (defaults & 0x10) != 0 ? 0 : repeatCount);
    }

    @Override
    public void activate() {
        // Activation state lives entirely in currentScene; Root keeps none of its own.
        currentScene.activate();
    }

    @Override
    public void deactivate() {
        currentScene.deactivate();
    }

    @Override
    public boolean isActive() {
        return currentScene.isActive();
    }

    /**
     * onLoad and onShow run before the modal joins modals, so draw and handleTouch reach it only
     * after both have run; currentScene is then reactivated.
     */
    public final void addModal(final SceneObject modal) {
        @DebugMetadata(c = "com.examplegames.pelvonex.scene.Root$addModal$1", f = "Root.kt", l = {}, m = "invokeSuspend")
        final class AddModalCoroutine extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                // Each invoke builds a fresh instance through create and runs its body straight
                // away, since invokeSuspend has no suspension point.
                return ((AddModalCoroutine) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the coroutine was resumed with a failure, before the modal is
                // touched.
                ResultKt.throwOnFailure(result);
                modal.onLoad();
                modal.onShow();
                Root.this.modals.add(modal);
                Root.this.currentScene.activate();
                return Unit.INSTANCE;
            }

            AddModalCoroutine(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new AddModalCoroutine(completion);
            }
        }
        // The coroutine is created with a null completion and handed to the same runner that
        // isFinished uses for removeModal.
        RemoveModalCoroutine.runBlockingJava(new AddModalCoroutine(null));
    }

    public final Actor createScene(SceneType type) {
        // The ordinal picks the scene: 0 builds an EmptyScene, 1 a StageScreen, and any other
        // value throws NoWhenBranchMatchedException.
        int ordinal = type.ordinal();
        Actor scene;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            scene = new StageScreen(this);
        } else {
            scene = new EmptyScene(this);
        }
        // Every new scene gets init and update in that order before it is handed out. reset is the
        // teardown (StageScreen recycles its bitmaps there), so it is left to navigate.
        scene.init();
        scene.update();
        return scene;
    }

    @Override
    public void update() {
        // Only currentScene is updated; tracked animations and modals get no update from here.
        currentScene.update();
    }

    @Override
    public void reset() {
        currentScene.reset();
    }
}
