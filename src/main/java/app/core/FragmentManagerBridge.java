/*
 * Declares an abstract fragment-manager contract: starting transactions, finding fragments by id
 * or tag, popping the back stack and counting its entries with a change listener, storing
 * fragments in a Bundle, and querying whether state was saved or the manager destroyed. Its nested
 * ChartDataHelper reads and writes the per-index axis bounds held in a chart's ChartData, and can
 * fill unset bounds from overrides kept on a ChartRenderer.
 */
package app.core;

import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class FragmentManagerBridge {
    public FragmentManagerBridge() {
    }

    public abstract void addOnBackStackChangedListener(FragmentManagerBridge.OnBackStackChangedListener callback);

    public abstract FragmentTransactionBridge beginTransaction();

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public abstract boolean isDestroyed();

    public abstract boolean isStateSaved();

    public abstract void execPendingActions();

    public abstract BaseFragment findFragmentById(int id);

    public abstract BaseFragment findFragmentByTag(String tag);

    public abstract void popBackStack();

    public abstract void popBackStack(int id);

    public abstract int getBackStackEntryCount();

    public interface OnBackStackChangedListener {
        void onBackStackChanged();
    }

    public abstract void putFragment(Bundle bundle, String key, BaseFragment fragment);

    public abstract BaseFragment getFragment(Bundle bundle, String key);

    public abstract BaseFragment.SavedState saveFragmentInstanceState(BaseFragment fragment);

    public abstract static class ChartDataHelper {
        protected ChartView chartView;
        protected ChartData chartData;

        public ChartDataHelper() {
        }

        /**
         * chartData is set only when the view is a ChartRenderer, and the bounds methods below
         * dereference it, so they require such a view.
         */
        public ChartDataHelper(ChartView view) {
            this.chartView = view;
            if (view instanceof ChartRenderer) {
                this.chartData = ((ChartRenderer) view).getChartData();
            }

        }

        /**
         * Returns a new four-element array ordered lowerX, lowerY, upperX, upperY for the series
         * at index, the same positions applyBounds writes into.
         */
        public final double[] getBounds(int index) {
            return new double[]{this.chartData.lowerX[index], this.chartData.lowerY[index], this.chartData.upperX[index], this.chartData.upperY[index]};
        }

        /**
         * Runs only when the view is a ChartRenderer that holds overrides for index. A bound still
         * at its unset marker (Double.MAX_VALUE for both X bounds, -Double.MAX_VALUE for both Y
         * bounds) is copied from the override at the same position into bounds and stored in
         * chartData, and other bounds stay untouched. Example: lowerX is Double.MAX_VALUE and
         * overrides[0] is 5, so bounds[0] and lowerX both become 5.
         */
        public final void applyBounds(double[] bounds, int index) {
            if (this.chartView instanceof ChartRenderer) {
                double[] overrides;
                if ((overrides = ((ChartRenderer) this.chartView).boundsOverrides.get(index)) != null) {
                    if (this.chartData.lowerX[index] == Double.MAX_VALUE) {
                        bounds[0] = overrides[0];
                        this.chartData.setLowerX(bounds[0], index);
                    }

                    if (this.chartData.lowerY[index] == -1.7976931348623157E308D) {
                        bounds[1] = overrides[1];
                        this.chartData.setLowerY(bounds[1], index);
                    }

                    if (this.chartData.upperX[index] == Double.MAX_VALUE) {
                        bounds[2] = overrides[2];
                        this.chartData.setUpperX(bounds[2], index);
                    }

                    if (this.chartData.upperY[index] == -1.7976931348623157E308D) {
                        bounds[3] = overrides[3];
                        this.chartData.setUpperY(bounds[3], index);
                    }
                }

            }
        }

        /**
         * Sets both lower bounds of one index; setUpperBounds does the same for the upper pair.
         */
        protected final void setLowerBounds(double x, double y, int index) {
            this.chartData.setLowerX(x, index);
            this.chartData.setLowerY(y, index);
        }

        protected final void setUpperBounds(double x, double y, int index) {
            this.chartData.setUpperX(x, index);
            this.chartData.setUpperY(y, index);
        }
    }
}
