// Stand-in for the chart engine (achartengine's CategorySeries role): a list of values, one per category 1..n.
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ValueBuilder {
    public final List<Double> values = new ArrayList<Double>();

    /**
     * Title ignored; achartengine's CategorySeries keeps it.
     */
    public ValueBuilder(String title) {
    }

    public void add(double value) {
        values.add(value);
    }

    public ValueBuilder build() {
        return this;
    }
}
