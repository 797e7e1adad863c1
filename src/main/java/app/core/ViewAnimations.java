/*
 * A static helper with a private constructor. expand grows a view from height 0 to its content
 * height over 200 ms, changing its layout params on each frame.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Height animations of the preset screen's panels; the collapse is CollapseAnimation. */
public final class ViewAnimations {

    private ViewAnimations() {
    }

    /** Measures the view, shows it at height 0 and grows it to its measured height, then leaves it at WRAP_CONTENT. */
    public static void expand(final View view) {
        // An exact width equal to the parent's and an unspecified height give the full content
        // height. The parent must already be laid out, or the width is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        // Height is set to 0 before VISIBLE so the view does not flash at full size.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // For example, a target of 300 px at time 0.5 gives 150. The last frame sets
                // WRAP_CONTENT so later content changes still resize the view.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(200L);
        view.startAnimation(animation);
    }
}
