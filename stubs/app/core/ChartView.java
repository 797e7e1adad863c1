// Stand-in for the chart engine (achartengine's AbstractChart role), which no registry serves: a chart draws itself.
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class ChartView {

    public abstract void drawContent(Canvas canvas, int x, int y, int width, int height, Paint paint);
}
