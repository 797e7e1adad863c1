// Stand-in for the chart engine (achartengine's SimpleSeriesRenderer role): the colour of one series.
package app.core;

public class ChartSeries {
    public int color;
}
