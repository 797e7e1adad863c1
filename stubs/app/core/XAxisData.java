// Stand-in for the chart engine (achartengine's XYMultipleSeriesDataset role): the series of a chart.
package app.core;

import java.util.ArrayList;
import java.util.List;

public class XAxisData {
    public final List<ValueBuilder> series = new ArrayList<ValueBuilder>();

    public void add(ValueBuilder values) {
        series.add(values);
    }
}
