/*
 * Manages an extra drawable for a SeekBar, held in the field named thumb, which is drawn
 * repeatedly along the track. The drawable and its optional tint list and tint mode are read from
 * styled attributes, and tint is applied by wrapping the drawable. Afterwards the drawable's state
 * follows the view's drawable state. The view calls the other methods to keep it current and to
 * draw it.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

class SeekBarHelper extends ProgressBarHelper
{

    /**
     * This view is the drawable's invalidation callback, the source of its state and layout
     * direction, and the frame used for drawing.
     */
    private final SeekBar seekBar;

    /**
     * applyThumbTint may replace this with a tinted wrapper, so later calls act on the wrapper.
     */
    private Drawable thumb;

    private ColorStateList thumbTintList = null;

    private PorterDuff.Mode thumbTintMode = null;

    /**
     * These flags make applyThumbTint apply only the tint values that were actually given in
     * attributes.
     */
    private boolean hasThumbTint = false;

    private boolean hasThumbTintMode = false;

    SeekBarHelper(SeekBar view)
    {
        super(view);
        seekBar = view;
    }

    @Override
    void loadFromAttributes(AttributeSet attrs, int defStyleAttr)
    {
        super.loadFromAttributes(attrs, defStyleAttr);

        final Context context = seekBar.getContext();
        // In this attribute set, index 0 goes to the view's own setThumb, index 1 to the helper
        // drawable, index 2 to the tint list and index 3 to the tint mode.
        TintTypedArray a = new TintTypedArray(context, context.obtainStyledAttributes(attrs, AttrResources.DialogAttrs.switchAttrs, defStyleAttr, 0));

        final Drawable drawableThumb = a.getDrawable(0);

        if (drawableThumb != null)
        {
            seekBar.setThumb(drawableThumb);
        }

        // The tint values are read after this call, so the final applyThumbTint call is the one
        // that applies them.
        setThumbDrawable(a.getDrawableAt(1));

        if (a.typedArray.hasValue(3))
        {
            thumbTintMode = PorterDuffUtil.parseMode(a.typedArray.getInt(3, -1), thumbTintMode);
            hasThumbTintMode = true;
        }

        if (a.typedArray.hasValue(2))
        {
            thumbTintList = a.getColorStateList(2);
            hasThumbTint = true;
        }

        // The needed values are already copied into fields, so the array can be recycled before
        // tinting.
        a.typedArray.recycle();

        applyThumbTint();
    }

    /**
     * Sets the drawable drawn by {@link #drawTickMarks}. Passing {@code null} clears it.
     *
     * @param thumb the Drawable to draw
     */
    void setThumbDrawable(final Drawable thumb)
    {
        // The previous drawable is detached so it no longer invalidates the seek bar.
        if (this.thumb != null)
        {
            this.thumb.setCallback(null);
        }

        this.thumb = thumb;
        if (thumb != null)
        {
            thumb.setCallback(seekBar);
            DrawableCompat.setLayoutDirection(thumb, LayoutDirectionUtil.getLayoutDirection(seekBar));

            if (thumb.isStateful())
            {
                thumb.setState(seekBar.getDrawableState());
            }

            applyThumbTint();
        }

        seekBar.invalidate();
    }

    private void applyThumbTint()
    {
        if (thumb != null && (hasThumbTint || hasThumbTintMode))
        {
            // mutate keeps the tint from spreading to other drawables that share the same constant
            // state.
            thumb = DrawableCompat.wrap(thumb.mutate());

            if (hasThumbTint)
            {
                DrawableCompat.setTintList(thumb, thumbTintList);
            }

            if (hasThumbTintMode)
            {
                DrawableCompat.setTintMode(thumb, thumbTintMode);
            }

            if (thumb.isStateful())
            {
                // State is set again so the new wrapper matches the view's current state.
                thumb.setState(seekBar.getDrawableState());
            }
        }
    }

    void jumpDrawableToCurrentState()
    {
        if (thumb != null)
        {
            thumb.jumpToCurrentState();
        }
    }

    void drawableStateChanged()
    {
        final Drawable d = this.thumb;
        // The view is invalidated only when setState reports that the appearance changed.
        if (d != null && d.isStateful() && d.setState(seekBar.getDrawableState()))
        {
            seekBar.invalidateDrawable(d);
        }
    }

    void drawTickMarks(final Canvas canvas)
    {
        if (thumb != null)
        {
            final int count = seekBar.getMax();
            // getMax is taken as the number of intervals; with a max of 0 or 1, nothing is drawn.
            if (count > 1)
            {
                final int w = thumb.getIntrinsicWidth();
                final int h = thumb.getIntrinsicHeight();
                // A negative intrinsic size, which means the drawable has no size, falls back to a
                // half-size of 1, giving 2×2 px bounds.
                final int halfW = w >= 0 ? w / 2 : 1;
                final int halfH = h >= 0 ? h / 2 : 1;

                thumb.setBounds(-halfW, -halfH, halfW, halfH);

                // For example, width 220 with 10 px padding on each side and max 4 gives a spacing
                // of 50, so five marks are drawn at x = 10, 60, 110, 160 and 210, centred
                // vertically.
                final float spacing = (float)(seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / count;
                // The canvas is restored to this count afterwards, which undoes the translations.
                final int saveCount = canvas.save();

                canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
                for (int i = 0; i <= count; i++)
                {
                    thumb.draw(canvas);
                    canvas.translate(spacing, 0);
                }

                canvas.restoreToCount(saveCount);
            }
        }
    }

}
