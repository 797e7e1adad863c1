/*
 * Pages come straight from the public fragments list, so callers fill it before the pager asks for
 * them; a position past the end throws IndexOutOfBoundsException. getPageTitle casts each entry to
 * ScheduleOfTheDayFragment, so every fragment added must be one.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import com.philips.lighting.mini300led.gui.fragments.ScheduleOfTheDayFragment;

/** The day pages of the scheduler: one ScheduleOfTheDayFragment per day. */
public final class ScheduleDayAdapter extends FragmentPagerBase {
    public final List<BaseFragment> fragments = new ArrayList<>();

    public ScheduleDayAdapter(FragmentManagerBridge manager) {
        super(manager);
    }

    @Override
    public BaseFragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public CharSequence getPageTitle(int position) {
        return ((ScheduleOfTheDayFragment) fragments.get(position)).getTitle();
    }
}
