// Stand-in for the chart engine (achartengine's XYSeriesRenderer role for bars).
package app.core;

public class BarSeries extends ChartSeries {
}
