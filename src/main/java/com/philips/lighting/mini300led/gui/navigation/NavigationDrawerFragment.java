/*
 * Runs a list-based navigation drawer whose adapter is a ScreenList built from
 * NavigationScreen.values() when the fragment attaches. User taps and calls to selectScreen both
 * call select on a screen with the registered listener. The list highlight moves only when the
 * screen is in the list, and for taps only when select returns true. The selected position is kept
 * in selectedIndex, saved to and restored from the instance-state bundle. A logo image that cannot
 * be selected is appended as a list footer once the view exists.
 */
package com.philips.lighting.mini300led.gui.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import adapters.ScreenList;

import com.philips.lighting.mini300led.R;
import com.philips.lighting.mini300led.gui.activities.SmartCanopyWithMenuActivity;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends ListFragment {

    /**
     * Bundle key under which selectedIndex is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    public static final String SELECTED_ITEM_KEY = "SELECTED_ITEM_KEY";
    /**
     * Stays null until setSelectionListener is called, and taps are ignored while it is null.
     */
    private NavigationItem.ItemListener selectionListener;
    private ScreenList screens;
    /**
     * Adapter position of the highlighted entry, starting at the first row.
     */
    private int selectedIndex = 0;
    /**
     * Holds a screen passed to selectScreen that is not in the list, otherwise null.
     */
    NavigationScreen pendingScreen;

    /**
     * Updates the stored index and checks that row in the ListView, so the list view must already
     * exist.
     */
    private void selectPosition(int index) {
        selectedIndex = index;
        this.getListView().setSelection(index);
        this.getListView().setItemChecked(index, true);
        this.getListView().postInvalidate();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt(SELECTED_ITEM_KEY, selectedIndex);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView shield = new ImageView(getActivity());

        shield.setMinimumHeight(200);

        shield.setImageResource(R.drawable.shield);
        shield.setPadding(0, 160, 0, 0);
        shield.setEnabled(false);
        getListView().setFooterDividersEnabled(false);
        // Passing false for isSelectable keeps the logo footer from being picked like a screen
        // entry.
        getListView().addFooterView(shield, "Logo", false);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (selectionListener == null)
            return;

        // Tapping the already selected entry only closes the drawer
        if (selectedIndex == position) {
            ((SmartCanopyWithMenuActivity) getActivity()).closeDrawer();
            return;
        }

        NavigationItem item = (NavigationItem) l.getAdapter().getItem(position);

        NavigationItem screen = screens.get(position);

        // If select returns false, the previously checked row and selectedIndex stay unchanged.
        boolean selectionPosted = screen.select(selectionListener);
        if (selectionPosted) {
            this.selectPosition(position);
        }
    }

    public NavigationScreen getDefaultScreen() {
        return NavigationScreen.CANOPY;
    }

    public NavigationScreen getSelectedScreen() {
        return (NavigationScreen) screens.get(selectedIndex);
    }

    public void selectScreen(NavigationScreen screen) {
        int index = screens.indexOf(screen);

        // For example, a screen missing from the list gives index -1 and is kept as pending, while
        // a listed screen clears pendingScreen to null.
        pendingScreen = (index == -1) ? screen : null;

        // This runs even for unlisted screens, and its result is ignored here, unlike in
        // onListItemClick.
        screen.select(selectionListener);

        if (index == -1)
            return;
        this.selectPosition(index);
    }

    public void setSelectionListener(NavigationItem.ItemListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The adapter is rebuilt on every attach, which happens before onCreate restores
        // selectedIndex.
        screens = new ScreenList(NavigationScreen.values());
        setListAdapter(screens);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start there is no bundle, so the index stays 0.
        if (savedInstanceState != null)
            selectedIndex = savedInstanceState.getInt(SELECTED_ITEM_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        return rootView;
    }
}
