/*
 * Wraps a Resources object so that each drawable it returns is tinted for a context that is held
 * only weakly; once that context is collected, drawables come back untinted.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

final class ContextTintResources extends DelegatingResources {
  private final WeakReference<Context> contextRef;


  public ContextTintResources(Context context, Resources res) {
    super(res);
    contextRef = new WeakReference<>(context);
  }

  @Override
  public final Drawable getDrawable(int id)  {
    Drawable d = super.getDrawable(id);
    Context context = contextRef.get();
    // Tinting is skipped when the lookup gave null or the context is gone.
    if (d != null && context != null) {
      DrawableTintHelper.get();
      DrawableTintHelper.tintDrawable(context, id, d);
    }
    return d;
  }
}
