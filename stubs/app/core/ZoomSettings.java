// Stand-in for the chart engine (achartengine's XYMultipleSeriesRenderer settings): what BarChartFragment sets.
// Only padding, series, labels, colours, label size and the axis range are drawn; the other settings are kept as set.
package app.core;

import android.graphics.Paint;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class ZoomSettings extends ChartData {
    public int plotWidth;
    public int topInset;
    public int[] padding = new int[]{20, 30, 10, 20};
    public double barWidth;
    public int gridColor;
    public boolean showAxis;
    public int axisColor;
    public int labelColor;
    public int[] labelColors = new int[1];
    public boolean showLegend;
    public int gridLineColor;
    public int tickColor;
    public Paint.Align[] xLabelAligns = new Paint.Align[]{Paint.Align.CENTER};
    public Paint.Align yLabelAlign;
    public int highlight;
    public List<ChartSeries> series = new ArrayList<ChartSeries>();
    public int maxValue;
    public int xLabelPadding;
    public boolean showGrid;
    public float labelSize = 10;
    public int yLabelPadding;
    public int yOffset;
    public int legendPadding;
    public boolean wrapLabels;
    public boolean clipLabels;
    public boolean smooth;
    public boolean animate;
    public final SparseArray<String> labels = new SparseArray<String>();

    public void addLabel(int x, String label) {
        labels.put(x, label);
    }

    public void addMarker(double minX, int index) {
        setLowerX(minX, index);
    }

    public void addTopMarker(double maxX, int index) {
        setLowerY(maxX, index);
    }

    public void addLowMarker(double minY, int index) {
        setUpperX(minY, index);
    }

    public void addRange(double maxY, int index) {
        setUpperY(maxY, index);
    }
}
