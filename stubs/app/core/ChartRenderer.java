// Stand-in for the chart engine (achartengine's BarChart role): draws each series as bars over categories 1..n on the
// axis range of the settings, with the category labels below and the series colours.
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartRenderer extends ChartView {

    public enum Mode {
        DEFAULT
    }

    public final Map<Integer, double[]> boundsOverrides = new HashMap<Integer, double[]>();
    private final XAxisData data;
    private final ZoomSettings settings;

    public ChartRenderer(XAxisData data, ZoomSettings settings, Mode mode) {
        this.data = data;
        this.settings = settings;
    }

    public ChartData getChartData() {
        return settings;
    }

    public GestureGate getGestureGate() {
        return settings;
    }

    @Override
    public void drawContent(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        int[] padding = settings.padding;
        float left = x + padding[1];
        float top = y + padding[0];
        float right = x + width - padding[3];
        float bottom = y + height - padding[2];
        double minX = settings.lowerX[0] == Double.MAX_VALUE ? 0.5 : settings.lowerX[0];
        double minY = settings.upperX[0] == Double.MAX_VALUE ? 0 : settings.upperX[0];
        double maxY = settings.upperY[0];
        int count = 0;
        // The data can raise a set Y maximum here; achartengine keeps a set maximum even below the
        // data.
        for (ValueBuilder values : data.series) {
            count = Math.max(count, values.values.size());
            for (double value : values.values) {
                maxY = Math.max(maxY, value);
            }
        }
        double maxX = settings.lowerY[0] == -Double.MAX_VALUE ? count + 0.5 : settings.lowerY[0];
        if (maxX <= minX || maxY <= minY) {
            return;
        }
        double xScale = (right - left) / (maxX - minX);
        double yScale = (bottom - top) / (maxY - minY);
        float halfBar = (float) (xScale * (settings.barWidth > 0 ? 1 - settings.barWidth : 0.8) / 2);
        paint.setTextSize(settings.labelSize);
        paint.setColor(settings.labelColors[0]);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < settings.labels.size(); i++) {
            float labelX = (float) (left + (settings.labels.keyAt(i) - minX) * xScale);
            canvas.drawText(settings.labels.valueAt(i), labelX, bottom + settings.labelSize + settings.xLabelPadding, paint);
        }
        List<ChartSeries> renderers = settings.series;
        for (int s = 0; s < data.series.size(); s++) {
            paint.setColor(s < renderers.size() ? renderers.get(s).color : settings.labelColor);
            List<Double> values = data.series.get(s).values;
            for (int i = 0; i < values.size(); i++) {
                float barX = (float) (left + (i + 1 - minX) * xScale);
                float barTop = (float) (bottom - (values.get(i) - minY) * yScale);
                canvas.drawRect(barX - halfBar, barTop, barX + halfBar, bottom, paint);
            }
        }
        if (settings.showAxis) {
            paint.setColor(settings.axisColor);
            canvas.drawLine(left, bottom, right, bottom, paint);
            canvas.drawLine(left, top, left, bottom, paint);
        }
    }
}
