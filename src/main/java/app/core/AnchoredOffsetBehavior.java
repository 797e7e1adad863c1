/*
 * Positions a child view directly below the dependency view that a subclass picks in
 * findDependency, within the parent's padding and the child's margins. layoutChild builds a
 * parent-sized box starting at the dependency's bottom, narrows it by horizontal window insets
 * when only the parent fits system windows, places the child by its gravity, and then shifts it up
 * by an overlap offset. onMeasureChild sizes MATCH_PARENT and WRAP_CONTENT children to the
 * available height, corrected by the dependency's height through getViewHeight. Both methods reuse
 * the Rect fields, so no new objects are allocated on each pass.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.ViewOffsetBehavior;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.core.ufe72;

/**
 * The behavior for a {@link View} which is laid out below another view it depends on.
 */

public abstract class AnchoredOffsetBehavior
        extends ViewOffsetBehavior<View>
{
    /**
     * Scratch box reused by layoutChild; its contents are only meaningful during one layout pass.
     */
    protected final Rect childBounds = new Rect();
    final               Rect outRect     = new Rect();
    /**
     * Distance from the dependency's bottom to the child's gravity-placed top, excluding the
     * upward overlap shift; reset to 0 when there is no dependency.
     */
    protected           int  currentOffset;
    /**
     * Largest upward shift in pixels; 0 turns the overlap off.
     */
    public              int  maxOffset;

    public AnchoredOffsetBehavior ()
    {
        currentOffset = 0;
    }

    public AnchoredOffsetBehavior (Context ctx, AttributeSet set)
    {
        super(ctx, set);
        currentOffset = 0;
    }

    protected abstract View findDependency (List<View> dependencyList);

    /**
     * Scales maxOffset in layoutChild; the default of 1.0 shifts the child by the full maxOffset.
     */
    protected float getOverlapRatio (View dependency)
    {
        return 1.0F;
    }

    @Override
    public final void layoutChild (CoordinatorLayout parent, View child, int layoutDirection)
    {
        final View dependency = this.findDependency(parent.ˏ(child));

        if (dependency != null)
        {
            final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            final Rect                           rect         = childBounds;

            final int top = dependency.getBottom() + layoutParams.topMargin;

            // The box's bottom is pushed down by dependency.getBottom(), so its height stays
            // parent height minus bottom padding and the vertical margins, even though it may run
            // past the parent.
            rect.set(parent.getPaddingLeft() + layoutParams.leftMargin,
                    top,
                    parent.getWidth() - parent.getPaddingRight() - layoutParams.rightMargin,
                    parent.getHeight() + dependency.getBottom() - parent.getPaddingBottom() - layoutParams.bottomMargin);

            final ufe72 insets = parent.ˎ;
            // Insets are applied only when the parent consumes system windows for its children and
            // the child does not handle them itself.
            if (insets != null && LayoutDirectionUtil.getFitsSystemWindows(parent) &&
                !LayoutDirectionUtil.getFitsSystemWindows(child))
            {
                rect.left += insets.ˋ();
                rect.right -= insets.ˏ();
            }

            final Rect out = outRect;
            // NO_GRAVITY falls back to TOP|START so an unset gravity still pins the child to the
            // box's top-left corner, or its top-right in RTL.
            GravityUtil.apply(
                    layoutParams.gravity == Gravity.NO_GRAVITY
                            ? Gravity.TOP | Gravity.START
                            : layoutParams.gravity,
                    child.getMeasuredWidth(),
                    child.getMeasuredHeight(),
                    rect,
                    out,
                    layoutDirection);

            int offset = 0;
            if (maxOffset != 0)
            {
                offset = (int) (getOverlapRatio(dependency) * maxOffset);
                // Clamps to [0, maxOffset]; e.g. maxOffset 100 and ratio 0.5 gives 50, ratio 1.5
                // gives 150 clamped to 100, and a negative ratio gives 0.
                offset = offset < 0 ? 0 : offset > maxOffset ? maxOffset : offset;
            }
            child.layout(out.left, out.top - offset, out.right, out.bottom - offset);
            currentOffset = out.top - dependency.getBottom();
        }
        else
        {
            // If we don't have a dependency, let super handle it
            super.layoutChild(parent, child, layoutDirection);
            currentOffset = 0;
        }
    }

    /**
     * Returning false lets the parent measure the child normally; that happens for fixed heights
     * and when no dependency is found.
     */
    @Override
    public boolean onMeasureChild (CoordinatorLayout parent, View child, int parentWidthSpec, int widthSpecUsed, int heightSpec, int heightSpecUsed)
    {
        final int childHeight = child.getLayoutParams().height;
        if (childHeight == ViewGroup.LayoutParams.MATCH_PARENT
            || childHeight == ViewGroup.LayoutParams.WRAP_CONTENT)
        {
            final View dependency = this.findDependency(parent.ˏ(child));
            if (dependency != null)
            {
                // If the dependency fits system windows and we don't
                if (LayoutDirectionUtil.getFitsSystemWindows(dependency) &&
                    !LayoutDirectionUtil.getFitsSystemWindows(child))
                {
                    // Make sure we're also fitting system windows
                    LayoutDirectionUtil.setFitsSystemWindows(child, true);

                    // Re-checks because the setter may not take effect; if it did, the child is
                    // not measured on this pass and a new layout is requested instead.
                    if (LayoutDirectionUtil.getFitsSystemWindows(child))
                    {
                        // Now fitting system windows, so lay out again
                        child.requestLayout();
                        return true;
                    }
                }

                // Available height minus the dependency's measured height, adjusted by getViewHeight
                int availableHeight = View.MeasureSpec.getSize(heightSpec);
                // A spec size of 0 (e.g. UNSPECIFIED) falls back to the parent's current height.
                if (availableHeight == 0)
                    availableHeight = parent.getHeight();

                // With the default getViewHeight the subtraction cancels out; e.g. available 1000,
                // dependency 200 and an override returning 50 give 850. MATCH_PARENT measures to
                // exactly that height, while WRAP_CONTENT uses it only as an upper bound.
                heightSpec = View.MeasureSpec
                        .makeMeasureSpec(
                                availableHeight -
                                dependency.getMeasuredHeight() +
                                getViewHeight(dependency),
                                childHeight == ViewGroup.LayoutParams.MATCH_PARENT
                                        ? View.MeasureSpec.EXACTLY
                                        : View.MeasureSpec.AT_MOST);

                // Measure the child with the adjusted height
                parent.onMeasureChild(
                        child,
                        parentWidthSpec,
                        widthSpecUsed,
                        heightSpec,
                        heightSpecUsed);

                return true;
            }
        }
        return false;
    }

    /**
     * Hook for subclasses to count only part of the dependency's height as taking space away from
     * the child.
     */
    protected int getViewHeight (View view)
    {
        return view.getMeasuredHeight();
    }
}
