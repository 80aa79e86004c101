/*
 * Builds a fixed set of shared Paint objects once, in the static block, and exposes them as static
 * finals for drawing code to reuse. Text paints come in outline and fill pairs with matching
 * typeface, size and alignment, so drawing the stroked outline and then the fill at the same point
 * gives bordered text. Every paint is a single shared mutable object, so changing one, for example
 * its color or size, changes it for all code that draws with it.
 */
package app.ads2;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public final class Paints {
    public static final Paint backgroundPaint, captionPaint, titlePaint, largeTitlePaint;
    public static final Paint outlinePaint, goldTextPaint, redTextPaint;
    public static final Paint rightOutlinePaint, rightTextPaint;
    public static final Paint smallTextPaint, plainPaint;
    public static final Paint glowPaint;
    public static final Paint numberOutlinePaint, numberPaint;
    /**
     * Created before the static block runs, following textual order; the empty constructor reads
     * no paint, so that order does not matter.
     */
    public static final Paints instance = new Paints();

    private Paints(){}

    static {
        // Fill style is the Paint default, so this paints solid opaque areas.
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(0xff22232a);

        captionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        captionPaint.setAntiAlias(true);
        // Text sizes here are plain pixel values with no density scaling, so text looks smaller on
        // denser screens.
        captionPaint.setTextSize(34.0F);
        captionPaint.setTextAlign(Paint.Align.CENTER);
        captionPaint.setColor(0xfff5f5f5);

        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(52);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setColor(0xfff5f5f5);

        largeTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        largeTitlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        largeTitlePaint.setAntiAlias(true);
        largeTitlePaint.setTextSize(70);
        largeTitlePaint.setTextAlign(Paint.Align.CENTER);
        largeTitlePaint.setColor(0xfff5f5f5);

        // Stroke 12 wide at the same size 70 and left alignment as goldTextPaint and redTextPaint,
        // so it traces their glyph edges when drawn first at the same point; half the stroke falls
        // outside each glyph.
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(12.0F);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setTextSize(70);
        outlinePaint.setTextAlign(Paint.Align.LEFT);
        outlinePaint.setColor(Color.BLACK);

        goldTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        goldTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        goldTextPaint.setAntiAlias(true);
        goldTextPaint.setTextSize(70);
        goldTextPaint.setTextAlign(Paint.Align.LEFT);
        goldTextPaint.setColor(0xffffd500);

        redTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        redTextPaint.setAntiAlias(true);
        redTextPaint.setTextSize(70);
        redTextPaint.setTextAlign(Paint.Align.LEFT);
        redTextPaint.setColor(0xffdc143c);

        // Outline for rightTextPaint at size 60; right alignment makes the x coordinate the text's
        // end.
        rightOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightOutlinePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        rightOutlinePaint.setStyle(Paint.Style.STROKE);
        rightOutlinePaint.setStrokeWidth(12.0F);
        rightOutlinePaint.setAntiAlias(true);
        rightOutlinePaint.setTextSize(60);
        rightOutlinePaint.setTextAlign(Paint.Align.RIGHT);
        rightOutlinePaint.setColor(Color.BLACK);

        rightTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        rightTextPaint.setAntiAlias(true);
        rightTextPaint.setTextSize(60);
        rightTextPaint.setTextAlign(Paint.Align.RIGHT);
        rightTextPaint.setColor(0xfff5f5f5);

        smallTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallTextPaint.setAntiAlias(true);
        smallTextPaint.setTextSize(30.0F);
        smallTextPaint.setTextAlign(Paint.Align.CENTER);
        smallTextPaint.setColor(0xfff5f5f5);

        // Only anti-aliasing is set; color stays the Paint default of opaque black.
        plainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        plainPaint.setAntiAlias(true);

        // A 16-wide stroke with a white shadow of radius 10 and no offset, so the shadow spreads
        // evenly around the stroke.
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(16.0F);
        glowPaint.setAntiAlias(true);
        glowPaint.setColor(0xff7fff00);
        glowPaint.setShadowLayer(10, 0, 0, Color.WHITE);

        // Outline for numberPaint at size 39, centered, with a thinner stroke of 10.
        numberOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numberOutlinePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        numberOutlinePaint.setStyle(Paint.Style.STROKE);
        numberOutlinePaint.setStrokeWidth(10.0F);
        numberOutlinePaint.setAntiAlias(true);
        numberOutlinePaint.setTextSize(39);
        numberOutlinePaint.setTextAlign(Paint.Align.CENTER);
        numberOutlinePaint.setColor(Color.BLACK);

        numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numberPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        numberPaint.setAntiAlias(true);
        numberPaint.setTextSize(39);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setColor(0xfff5f5f5);
    }
}
