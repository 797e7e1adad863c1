/*
 * Shrinks a view's layout height from a start height toward zero as the animation runs, then hides
 * the view with GONE at the end.
 */
package app.core;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CollapseAnimation extends Animation
{
  public CollapseAnimation(View pView, int pStartHeight) {
    view = pView;
    startHeight = pStartHeight;
  }

  protected final void applyTransformation(float pNewValue, Transformation pT) {
    if ((int) pNewValue == 1) {
      view.setVisibility(View.GONE);
    }
    else {
      // At time 0.25 with a start height of 200, the height becomes 200 - 50 = 150.
      view.getLayoutParams().height = (startHeight - (int) (startHeight * pNewValue));
      view.requestLayout();
    }
  }

  public final boolean willChangeBounds() {
    return true;
  }

  private View view;
  private int startHeight;
}
