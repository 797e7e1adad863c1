// Stand-in for the chart engine (achartengine's XYMultipleSeriesRenderer role): margin colour and the axis range per scale.
// getBounds(i) reads {lowerX, lowerY, upperX, upperY} as {min x, max x, min y, max y}; unset = +/-Double.MAX_VALUE.
package app.core;

import java.util.Arrays;

public class ChartData extends GestureGate {
    public int color;
    public double[] lowerX = filled(Double.MAX_VALUE);
    public double[] lowerY = filled(-Double.MAX_VALUE);
    public double[] upperX = filled(Double.MAX_VALUE);
    public double[] upperY = filled(-Double.MAX_VALUE);

    /**
     * Only scale 0 exists, so other indexes throw; achartengine's renderer sizes these by its
     * scale count.
     */
    private static double[] filled(double value) {
        double[] values = new double[1];
        Arrays.fill(values, value);
        return values;
    }

    public void setLowerX(double value, int index) {
        lowerX[index] = value;
    }

    public void setLowerY(double value, int index) {
        lowerY[index] = value;
    }

    public void setUpperX(double value, int index) {
        upperX[index] = value;
    }

    public void setUpperY(double value, int index) {
        upperY[index] = value;
    }
}
