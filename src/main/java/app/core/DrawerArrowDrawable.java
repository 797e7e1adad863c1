/*
 * Draws a three-bar icon that bends into an arrow as the public progress field moves from 0 to 1.
 * The constructor reads colour, stroke thickness, the spin flag, bar gap, size and the bar and
 * arrow lengths from the DrawerArrowToggle theme style. draw then interpolates every length, angle
 * and offset by progress, builds one path and rotates the canvas about the centre of the bounds.
 * progress and flip are plain public fields, so changing them does not call invalidateSelf.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.LayoutDirection;

import uk.co.chrisjenx.calligraphy.R;

public final class DrawerArrowDrawable extends Drawable
{
    /**
     * Forty-five degrees in radians; the arrow head opens to this angle at progress 1, and it also
     * scales arrowOffset.
     */
    private static final float ARROW_ANGLE = (float)Math.toRadians(45.0);
    private float arrowOffset;
    private float barEnd;
    private float barStart;
    private int direction;
    private float gap;
    public boolean flip;
    private final Paint paint;
    public float progress;
    private final Path path;
    private float sideLength;
    private boolean spinEnabled;
    private final int size;
    
    public DrawerArrowDrawable(final Context context) {
        super();
        this.paint = new Paint();
        this.path = new Path();
        this.flip = false;
        // Value 2 matches no case in draw, so mirroring there follows the layout direction.
        this.direction = 2;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.MITER);
        this.paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint.setAntiAlias(true);
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(null, R.styleable.DrawerArrowToggle, R.attr.drawerArrowStyle, R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        final int color = attributes.getColor(R.styleable.DrawerArrowToggle_color, 0);
        if (color != this.paint.getColor()) {
            this.paint.setColor(color);
            this.invalidateSelf();
        }
        final float dimension = attributes.getDimension(R.styleable.DrawerArrowToggle_thickness, 0.0f);
        if (this.paint.getStrokeWidth() != dimension) {
            this.paint.setStrokeWidth(dimension);
            // For example, a thickness of 2 gives an offset of about 0.707. draw uses this value
            // to trim the middle bar and to place the head strokes at progress 1.
            this.arrowOffset = (float)(dimension / 2.0f * Math.cos(DrawerArrowDrawable.ARROW_ANGLE));
            this.invalidateSelf();
        }
        final boolean spin = attributes.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true);
        if (this.spinEnabled != spin) {
            this.spinEnabled = spin;
            this.invalidateSelf();
        }
        // The gap is rounded to whole pixels, like barStart and sideLength, while barEnd below
        // keeps its fractional value.
        final float gap = Math.round(attributes.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0.0f));
        if (gap != this.gap) {
            this.gap = gap;
            this.invalidateSelf();
        }
        this.size = attributes.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);
        this.barStart = Math.round(attributes.getDimension(R.styleable.DrawerArrowToggle_barLength, 0.0f));
        this.sideLength = Math.round(attributes.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0.0f));
        this.barEnd = attributes.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0.0f);
        attributes.recycle();
    }
    
    @Override
    public final void draw(final Canvas canvas) {
        final Rect bounds = this.getBounds();
        final int direction = this.direction;
        // whether the drawing is mirrored, from the configured direction or the layout direction
        boolean mirrored = false;
        switch (direction) {
            default: {
                if (this.getLayoutDirection() == LayoutDirection.RTL) {
                    mirrored = true;
                    break;
                }
                break;
            }
            case 0: {
                mirrored = false;
                break;
            }
            case 1: {
                mirrored = true;
                break;
            }
            case 3: {
                if (this.getLayoutDirection() == LayoutDirection.LTR) {
                    mirrored = true;
                    break;
                }
                break;
            }
        }
        // This is the hypotenuse of a right isosceles triangle with legs of sideLength; for
        // example, sideLength 8 gives about 11.31, the head stroke length at progress 1.
        final float diagonal = (float)Math.sqrt(this.sideLength * this.sideLength * 2.0f);
        // Head strokes grow from barStart at progress 0 to diagonal at progress 1; at 0 they lie
        // flat as the outer bars.
        final float headLength = this.barStart + (diagonal - this.barStart) * this.progress;
        final float barLength = this.barStart + (this.barEnd - this.barStart) * this.progress;
        // The middle bar is shortened by this inset at both ends, from 0 at progress 0 to
        // arrowOffset at progress 1.
        final float shaftInset = Math.round(0.0f + this.arrowOffset * this.progress);
        float headAngle = 0.0f + DrawerArrowDrawable.ARROW_ANGLE * this.progress;
        float startRotation;
        if (mirrored) {
            startRotation = 0.0f;
        }
        else {
            startRotation = -180.0f;
        }
        // Unmirrored rotation goes from -180 to 0, and mirrored rotation goes from 0 to 180; for
        // example, progress 0.5 unmirrored gives -90.
        final float rotation = startRotation + ((mirrored ? 180.0f : 0.0f) - startRotation) * this.progress;
        final float headDx = Math.round(headLength * Math.cos(headAngle));
        final float headDy = Math.round(headLength * Math.sin(headAngle));
        // The same Path object is reused for every frame, so it is cleared before the new segments
        // are added.
        this.path.rewind();
        final float barSpacing = this.gap + this.paint.getStrokeWidth();
        // The outer bars start one bar spacing above and below centre and end at -arrowOffset,
        // where the head strokes meet the shaft.
        final float barY = barSpacing + (-this.arrowOffset - barSpacing) * this.progress;
        final float startX = -barLength / 2.0f;
        this.path.moveTo(startX + shaftInset, 0.0f);
        this.path.rLineTo(barLength - 2.0f * shaftInset, 0.0f);
        this.path.moveTo(startX, barY);
        this.path.rLineTo(headDx, headDy);
        this.path.moveTo(startX, -barY);
        this.path.rLineTo(headDx, -headDy);
        this.path.close();
        canvas.save();
        final float strokeWidth = this.paint.getStrokeWidth();
        // The vertical centre is computed with integer division. For example, height 24, stroke 2
        // and gap 3 give (24-6-6)/4*2 = 6, and 3+3+6 = 12, the middle.
        canvas.translate(bounds.centerX(), (strokeWidth * 1.5f + this.gap) + (int)(bounds.height() - 3.0f * strokeWidth - this.gap * 2.0f) / 4 * 2);
        if (this.spinEnabled) {
            // Setting flip reverses the direction of spin, and mirroring reverses it again, so
            // both together cancel out.
            if (this.flip ^ mirrored) {
                canvas.rotate(-1 * rotation);
            }
            else {
                canvas.rotate(1 * rotation);
            }
        }
        else if (mirrored) {
            canvas.rotate(180.0f);
        }
        canvas.drawPath(this.path, this.paint);
        canvas.restore();
    }
    
    @Override
    public final int getIntrinsicHeight() {
        return this.size;
    }
    
    @Override
    public final int getIntrinsicWidth() {
        return this.size;
    }
    
    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
    
    @Override
    public final void setAlpha(final int alpha) {
        if (alpha != this.paint.getAlpha()) {
            this.paint.setAlpha(alpha);
            this.invalidateSelf();
        }
    }
    
    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
        // Unlike setAlpha, this invalidates even when the filter is unchanged.
        this.paint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }
}
