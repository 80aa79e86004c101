/*
 * Base for rectangular overlays that extend RectF, so the object is its own bounds. draw dims the
 * whole root and then draws the bitmap or a panel; handleTouch turns a press outside the bounds
 * into onDismiss, which hands root to RemoveModalCoroutine to remove a modal. onLoad, onShow and
 * onDetach are empty hooks.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.bitmap.BitmapOptions;
import app.logo.loader.RemoveModalCoroutine;
import app.logo.loader.Root;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public abstract class SceneObject extends RectF {

    public final Root root;
    public final Context context;
    public final Paint backgroundPaint, borderPaint;
    public float cornerRadius = 7.0F;
    public boolean clickToDismiss = true;
    public Bitmap bitmap;

    // Example: a mask of 6 copies root's bounds and forces clickToDismiss to true whatever the
    // arguments; a mask of 0 uses rectF and the flag as given. The bounds are copied, so later
    // changes to root do not move this object.
    public SceneObject(Root root, RectF rectF, boolean clickToDismiss, int defaultsMask) {
        // bit 2 of defaultsMask takes the root's bounds, bit 4 enables dismissal on outside touches
        super((defaultsMask & 2) != 0 ? root : rectF);
        this.root = root;
        this.clickToDismiss = (defaultsMask & 4) != 0 ? true : clickToDismiss;
        this.context = root.context;

        var backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(0x99000000);
        backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint = backgroundPaint;

        var borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(0xff22232a);
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setShadowLayer(7, 0, 7, Color.BLACK);
        this.borderPaint = borderPaint;

        var strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(0xff18191f);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(3.0F);
        strokePaint.setShadowLayer(3, 0, 3, Color.BLACK);
    }

    // Returns true for every event, so touches inside and outside are all reported as handled;
    // only a down outside the bounds with clickToDismiss set leads to dismissal.
    public boolean handleTouch(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!contains(motionEvent.getX(), motionEvent.getY()) && clickToDismiss) {
                    onDismiss();
                }
            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }

    public void onDismiss() {
        Root root = this.root;
        // Skipped when root has no modals, so a dismissal with an empty list does nothing.
        if (root.modals.size() > 0) {
            RemoveModalCoroutine.runBlockingJava((scope, continuation) -> RemoveModalCoroutine.removeModal(root, continuation));
        }
    }

    public void onLoad() {
    }
    public void onShow() {}
    public void onDetach() {}

    public void recycleBitmap(){
        Bitmap bitmap = this.bitmap;
        if (bitmap != null){
            if (!bitmap.isRecycled()){
                bitmap.recycle();
            }
        }
    }

    // Requests a frame of root's current scene, which draws this object too.
    public final void refresh(){
        root.currentScene.activate();
    }

    @SuppressWarnings("SameParameterValue")
    public final void loadBitmap(int resource, boolean isCenter){
        var bitmap = this.bitmap;
        if (bitmap != null){
            bitmap.recycle();
        }
        // A null decode result is stored and then throws at getWidth, before the bounds change.
        bitmap = BitmapFactory.decodeResource(
                context.getResources(), resource, BitmapOptions.argbOptions
        );
        this.bitmap = bitmap;
        //noinspection DataFlowIssue
        float width = bitmap.getWidth(), height = bitmap.getHeight();
        // Bounds take the bitmap's size: root centerX 540 and width 200 give left 440 and right
        // 640; uncentered, left and top stay put.
        var left = isCenter ? root.centerX() - width / 2f : this.left;
        var top = isCenter ? root.centerY() - height / 2f : this.top;
        right = left + width;
        bottom = top + height;
        this.left = left;
        this.top = top;
    }

    public void draw(Canvas canvas){
        // The dimming covers all of root first, so the object is drawn on top of it.
        canvas.drawRect(root, backgroundPaint);
        var bitmap = this.bitmap;
        if (bitmap != null){
            //noinspection DataFlowIssue
            canvas.drawBitmap(bitmap, left, top, null);
        }else if (cornerRadius > 0.0F){
            // With no bitmap, a positive cornerRadius gives a rounded panel and zero or less a
            // square one.
            canvas.drawRoundRect(this, cornerRadius, cornerRadius, borderPaint);
        }else {
            canvas.drawRect(this, borderPaint);
        }
    }
}
