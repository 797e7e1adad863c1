/*
 * Lists the luminaires found by a Bluetooth scan, lets the user select and configure them, and
 * connects to a tapped luminaire through a password dialog. A pull-to-refresh or the scan menu
 * item starts a scan in repository. Results arrive in scanCallback and are merged into luminaires.
 * updateLayoutVisibility then rebuilds the grouped displayItems and a fresh adapter through
 * buildLuminaireList. A row or icon tap records selectedLuminaire and pendingAction, then runs
 * connectTo, showLoginDialog, logIn and finally handlePendingAction. Selection lives in each
 * DeviceEntry's selected flag and drives the sliding config panel, and loadSubscription holds the
 * latest asynchronous call so onDestroyView can cancel it.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.philips.lighting.mini300led.R;
import com.philips.lighting.mini300led.gui.activities.ShowErrorActivity;
import com.philips.lighting.mini300led.gui.activities.SmartCanopyWithMenuActivity;
import com.philips.lighting.mini300led.gui.custom_views.SmartCanopyProgressDialog;
import com.philips.lighting.mini300led.gui.dialogs.LoginDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AppContext;
import app.core.BaseFragment;
import app.core.ScanListener;
import app.core.DateFormatter;
import app.core.BackHandler;
import app.core.PasswordFrame;
import com.philips.lighting.mini300led.gui.activities.LuminaireActivity;
import app.core.DeviceEntry;
import app.core.DeviceListAdapter;
import app.core.FieldTag;
import app.core.PredicateOperator;
import javax.inject.Inject;
import app.core.ItemListActivity;
import app.core.LocalBroadcaster;
import app.core.DebugLog;
import app.core.Task;
import app.core.ViewFinder;
import app.core.OnClick;
import app.core.PresetRepository;
import app.core.RefreshLayout;
import app.core.InstanceHolder;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CanopyFragment extends BaseFragment implements PopupMenu.OnMenuItemClickListener, BackHandler {
    /**
     * Integer codes for what handlePendingAction does once login completes: DEFAULT refreshes the
     * rows, ALTERNATE opens the luminaire screen, and FORCED falls to the default branch and does
     * nothing. values returns a clone, so callers cannot change the shared array.
     */
    final static class PendingAction {
        public static final int DEFAULT = 1;
        public static final int ALTERNATE = 2;
        public static final int FORCED = 3;

        private static final int[] modeValues = new int[]{DEFAULT, ALTERNATE, FORCED};

        public static int[] values() {
            return modeValues.clone();
        }
    }

    /**
     * Source characters that decryptString mixes with decryptKey and a per-call key to build the
     * broadcast actions, log texts, permission name and dialog tag used in this class.
     */
    private final static char[] decryptTable = {};
    private static final long decryptKey = 127244087649585826L;
    /**
     * These view fields are filled by ViewFinder.bind in onCreateView and are null before that
     * call.
     */
    @FieldTag
    CheckBox chkboxSelectAll;
    @FieldTag
    ViewGroup configPanel;
    @FieldTag
    ImageView luminaireIcon;
    @FieldTag
    ListView luminairesList;
    @FieldTag
    Button manualModeButton;
    @FieldTag
    LinearLayout noLuminairesFound;
    @FieldTag
    RelativeLayout refreshLayout;
    @FieldTag
    RelativeLayout relSortLayout;
    @FieldTag
    TextView sortView;
    @FieldTag
    RefreshLayout swipeContainer;
    @FieldTag
    TextView textViewLuminaireCount;
    @FieldTag
    TextView textViewScanningLuminaires;
    /**
     * Set by the component injection in onCreateView, so context and repository cannot be used
     * before the view is created.
     */
    @Inject
    public Context context;
    @Inject
    public PresetRepository repository;
    /**
     * Replaced by a new instance on every buildLuminaireList call and null until the first build,
     * which is why callers check it for null.
     */
    DeviceListAdapter luminaireAdapter;
    /**
     * Set by the row, icon and info click listeners before they start work. logIn,
     * handlePendingAction and the progress messages read it later.
     */
    DeviceEntry selectedLuminaire;
    boolean scanning;
    /**
     * Set by the scan menu item and cleared when permission is denied. While true, startScan keeps
     * the current list and buildLuminaireList skips checkAllLuminaires.
     */
    boolean locationPending;
    int pendingAction;
    /**
     * connectTo, logIn and fetchLuminaireDetails each overwrite this field, so only the most
     * recent subscription is cancelled in onDestroyView.
     */
    Subscription loadSubscription;
    /**
     * Created on first use in showLoginDialog and then reused, so its listener is attached only
     * once.
     */
    LoginDialogFragment loginDialog;
    /**
     * Master list of scan results. displayItems and ungroupedItems are rebuilt from it, and
     * selection is read from it.
     */
    List<DeviceEntry> luminaires = new ArrayList<>();
    /**
     * Receives scan results from repository after startScan sets it as the scan listener. In each
     * callback the swipe gesture is enabled again, so the user can pull to refresh once more.
     */
    ScanListener scanCallback = new ScanListener() {
        @Override
        public void onDevicesFound(List<DeviceEntry> items) {
            scanning = false;
            if (swipeContainer != null) {
                swipeContainer.setRefreshing(false);
                swipeContainer.setEnabled(true);
            }
            // contains relies on DeviceEntry equality, so an entry reported again by a later
            // merging scan is not added twice.
            for (DeviceEntry item : items) {
                if (!luminaires.contains(item)) {
                    luminaires.add(item);
                }
            }
            updateLayoutVisibility();
        }

        // Stops only the refresh indicator. The list already shown is kept.
        @Override
        public void onBluetoothOff() {
            scanning = false;
            if (swipeContainer != null) {
                swipeContainer.setRefreshing(false);
                swipeContainer.setEnabled(true);
            }
        }

        // Bluetooth back on: rescan after a short delay
        @Override
        public void onBluetoothOn() {
            // The delayed rescan is posted only while the activity is alive, so it is not queued
            // for a finishing screen.
            if (getActivity() != null && !getActivity().isFinishing()) {
                swipeContainer.setEnabled(true);
                swipeContainer.postDelayed(new RescanTask(CanopyFragment.this), 500L);
            }
        }
    };
    /**
     * Chooses the grouping in buildLuminaireList. It starts as preset type and is changed from the
     * sort popup in onMenuItemClick.
     */
    private int groupMode = GroupMode.GROUP_BY_PRESET_TYPE;
    /**
     * Flat list given to the adapter: section headers, which are DeviceEntry objects with only a
     * title set, each followed by its luminaires.
     */
    private final List<DeviceEntry> displayItems = new ArrayList<DeviceEntry>();
    /**
     * Entries that fit no group. buildLuminaireList appends them last, under a "Disconnected"
     * header.
     */
    private final List<DeviceEntry> ungroupedItems = new ArrayList<DeviceEntry>();
    /**
     * Registered in onCreateView for two actions. Any broadcast redraws the rows and re-evaluates
     * the config panel.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (luminaireAdapter != null) {
                luminaireAdapter.notifyDataSetChanged();
            }
            updateConfigPanel();
        }
    };
    /**
     * Without location permission the spinner is stopped and no scan runs. Otherwise the swipe
     * gesture is disabled until scanCallback reports back, so a second pull cannot start an
     * overlapping scan.
     */
    RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (!hasLocationPermission()) {
                swipeContainer.setRefreshing(false);
                return;
            }
            scanning = true;
            swipeContainer.setEnabled(false);
            startScan();
        }
    };
    /**
     * Marks every adapter item, header entries included. Headers still never count as selected,
     * because getSelectedLuminaires reads the master luminaires list.
     */
    CompoundButton.OnCheckedChangeListener selectAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (luminaireAdapter != null) {
                for (DeviceEntry item : luminaireAdapter.items) {
                    item.selected = isChecked;
                }
                luminaireAdapter.notifyDataSetChanged();
            }
            updateConfigPanel();
        }
    };
    /**
     * String.getBytes() without a charset encodes with the platform default charset before the
     * bytes go to logIn.
     */
    LoginDialogFragment.PasswordSubmitListener loginListener = new LoginDialogFragment.PasswordSubmitListener() {
        @Override
        public void onPasswordSubmitted(String password) {
            logIn(password.getBytes());
        }
    };
    /**
     * Row tap: connect, log in, and then open the luminaire screen through the ALTERNATE branch of
     * handlePendingAction.
     */
    private View.OnClickListener onLuminaireClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectedLuminaire = (DeviceEntry) view.getTag();
            pendingAction = PendingAction.ALTERNATE;
            connectTo(selectedLuminaire);
        }
    };
    /**
     * Info tap: no connection is made. The selected entries are run through fetchLuminaireDetails
     * and the list is rebuilt.
     */
    private View.OnClickListener onLuminaireActionListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectedLuminaire = (DeviceEntry) view.getTag();
            fetchLuminaireDetails();
        }
    };
    /**
     * Icon tap: connect and log in, and then only refresh the rows through the DEFAULT branch of
     * handlePendingAction.
     */
    private View.OnClickListener onLuminaireToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectedLuminaire = (DeviceEntry) view.getTag();
            pendingAction = PendingAction.DEFAULT;
            connectTo(selectedLuminaire);
        }
    };
    /**
     * The adapter must tag each checkbox with its DeviceEntry. The flag is written straight onto
     * that entry, so it survives the adapter being rebuilt.
     */
    private CompoundButton.OnCheckedChangeListener itemCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ((DeviceEntry) buttonView.getTag()).selected = isChecked;
            updateConfigPanel();
        }
    };

    //region lifecycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        final View result = inflater.inflate(R.layout.fragment_canopy, parent, false);
        // Binding must come first, because every later step touches the bound views.
        ViewFinder.bind(this, result);

        getActivity().setTitle("Luminaires");
        setHasOptionsMenu(true);

        // Injection has to run before the receiver, scans or permission checks use context or
        // repository.
        AppContext.component(getActivity()).inject(this);

        // Registered here and unregistered in onDestroyView, so the receiver lives exactly as long
        // as the view.
        IntentFilter filter = new IntentFilter(decryptString('\uf07f', 0, 18).intern());
        filter.addAction(decryptString('\0', 18, 15).intern());
        LocalBroadcaster.getInstance(getActivity()).registerReceiver(receiver, filter);

        chkboxSelectAll.setOnCheckedChangeListener(selectAllListener);

        setupSwipeContainer();
        // Gives the refresh container the layout it manages before the first refresh can happen.
        swipeContainer.setMContentLayout(refreshLayout);

        AppContext.session().prepare();
        AppContext.session().refresh();
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows are redrawn only if a scan has already produced entries, while the config panel is
        // always re-evaluated so it matches the current selection.
        if ((luminaires != null) && !luminaires.isEmpty()) {
            if (luminaireAdapter != null) {
                luminaireAdapter.notifyDataSetChanged();
            }
            updateLayoutVisibility();
        }
        updateConfigPanel();
    }

    @Override
    public void onDestroyView() {
        DebugLog.log(decryptString('\0', 45, 20).intern());
        LocalBroadcaster.getInstance(getActivity()).unregisterReceiver(receiver);

        // Cancelled before super.onDestroyView, so a late connect, login or fetch result cannot
        // reach the destroyed views.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }

        super.onDestroyView();
        repository.stopScan();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //endregion

    final void setupSwipeContainer() {
        getResources();
        // the progress background colour is a fixed ARGB value
        this.swipeContainer.setProgressBackgroundColorSchemeColor(-6802910);
        // The same colour is passed four times, so every step of the progress animation uses one
        // colour.
        this.swipeContainer.setColorSchemeResources(android.R.color.white, android.R.color.white,
                android.R.color.white, android.R.color.white);
        this.swipeContainer.setOnRefreshListener(onRefreshListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. When it is granted, the spinner is shown and the
        // normal refresh path runs, so the scan starts without another gesture.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            swipeContainer.setRefreshing(true);
            onRefreshListener.onRefresh();
            return;
        }
        getActivity().shouldShowRequestPermissionRationale(decryptString('\0', 65, 41).intern());
        Toast.makeText(
                context,
                "Location permission denied",
                Toast.LENGTH_LONG).show();
        swipeContainer.setRefreshing(false);
        swipeContainer.setEnabled(true);
        // Clearing the flag means the next scan starts from an empty list instead of merging.
        locationPending = false;
        updateLayoutVisibility();
        updateConfigPanel();
    }

    //region menu

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.canopy_menu, menu);
    }

    /**
     * Runs after every list build unless locationPending is set. It locks the drawer, enables the
     * select-all box and marks every adapter item enabled. The drawer is locked even when there is
     * no adapter yet.
     */
    private void checkAllLuminaires() {
        ((SmartCanopyWithMenuActivity) getActivity()).lockDrawer();
        if (luminaireAdapter == null) {
            return;
        }
        chkboxSelectAll.setEnabled(true);
        DebugLog.log(decryptString('\0', 120, 13).intern());
        DeviceListAdapter adapter = luminaireAdapter;
        for (int i = 0; i < adapter.items.size(); i++) {
            adapter.items.get(i).enabled = true;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_scan:
                // registered observers are walked without being notified
                for (Object observer : AppContext.session().observers) {
                }
                // A scan started from the menu merges new results into the current list, because
                // startScan skips the reset while this flag is true.
                locationPending = true;

                // Ignored while a refresh is already running, so a second scan is not started on
                // top of the first.
                if (!swipeContainer.refreshing) {
                    swipeContainer.setEnabled(true);
                    swipeContainer.setRefreshing(true);
                    onRefreshListener.onRefresh();
                }
                return true;
            case R.id.menu_disconnect:
                for (Object observer : AppContext.session().observers) {
                }
                // Only entries whose session state equals 4 are disconnected. The whole list is
                // then cleared and the empty layout shown.
                if (!swipeContainer.refreshing) {
                    for (DeviceEntry luminaire : luminaires) {
                        if (luminaire.session.state == 4) {
                            luminaire.session.disconnect();
                        }
                    }

                    luminaires.clear();
                    updateLayoutVisibility();
                    updateConfigPanel();
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
    //endregion

    final void updateLayoutVisibility() {
        // The view is first reset to the list layout and then switched to the empty layout if
        // nothing was found.
        refreshLayout.setVisibility(View.GONE);
        textViewScanningLuminaires.setVisibility(View.GONE);
        luminairesList.setVisibility(View.VISIBLE);
        relSortLayout.setVisibility(View.VISIBLE);

        // The count label picks the singular word only for exactly one entry. For example, one
        // entry gives "1" + separator + "Luminaire", and three give "3" + separator +
        // "luminaires".
        if (luminaires.size() == 1) {
            textViewLuminaireCount.setText(new StringBuilder()
                    .append(luminaires.size())
                    .append(decryptString('\uce2d', 44, 1).intern())
                    .append("Luminaire")
                    .toString());
        } else {
            textViewLuminaireCount.setText(new StringBuilder()
                    .append(luminaires.size())
                    .append(decryptString('\uce2d', 44, 1).intern())
                    .append("luminaires")
                    .toString());
        }

        // Every call rebuilds the whole list and adapter, so this is the method to call after
        // luminaires or groupMode changes.
        buildLuminaireList();
        if (luminaires.isEmpty()) {
            refreshLayout.setVisibility(View.VISIBLE);
            relSortLayout.setVisibility(View.GONE);
        } else {
            swipeContainer.setEnabled(true);
        }
    }

    /**
     * Collects the addresses of the selected luminaires in master-list order and passes them to
     * the item list screen. For example, two selected entries give an array of length 2. The
     * progress dialog is shown and hidden before launching.
     */
    @OnClick
    public void configureLuminaires() {
        for (Object observer : AppContext.session().observers) {
        }
        showProgress(SmartCanopyProgressDialog.ProgressStyle.indeterminate);
        List<DeviceEntry> references = getSelectedLuminaires();
        String[] macAddresses = new String[references.size()];
        for (int i = 0; i < macAddresses.length; ++i) {
            macAddresses[i] = references.get(i).address;
        }

        for (Object observer : AppContext.session().observers) {
        }
        hideProgress();
        ItemListActivity.launch(getActivity(), macAddresses);
    }

    /**
     * Both working lists are cleared first, because every grouping method only appends to them.
     */
    private void buildLuminaireList() {
        displayItems.clear();
        ungroupedItems.clear();

        switch (groupMode) {
            case GroupMode.GROUP_BY_GROUP_ID:
                groupByGroupId();
                break;

            case GroupMode.GROUP_BY_PRESET_TYPE:
                groupByPresetType();
                break;

            case GroupMode.NO_GROUPING:
                addSortedLuminaires();
                break;
            default:
                addSortedLuminaires();
        }

        // Ungrouped entries always come after every grouped section.
        if (ungroupedItems.size() > 0) {
            DeviceEntry unmanagedTitle = new DeviceEntry(null, (short) 0, null, null);
            unmanagedTitle.title = "Disconnected";
            displayItems.add(unmanagedTitle);
            displayItems.addAll(ungroupedItems);
        }

        // A new adapter is built each time, so all four listeners must be attached again.
        luminaireAdapter = new DeviceListAdapter(getActivity(), displayItems);
        luminaireAdapter.onRowClickListener = onLuminaireClickListener;
        luminaireAdapter.onCheckedChangeListener = itemCheckListener;
        luminaireAdapter.onIconClickListener = onLuminaireToggleListener;
        luminaireAdapter.onInfoClickListener = onLuminaireActionListener;
        luminairesList.setAdapter(luminaireAdapter);

        if (!locationPending) {
            checkAllLuminaires();
        }
    }

    private void groupByPresetType() {
        List<DeviceEntry> scheduledApplyingReferences = new ArrayList<>();
        List<DeviceEntry> manuallyApplyingReferences = new ArrayList<>();
        if (luminaires != null) {
            for (DeviceEntry reference : luminaires) {
                // Entries with no state, no page store or a blank state name cannot be placed in a
                // preset group and go to the ungrouped section.
                if (reference.state == null ||
                        reference.state.pageStore == null ||
                        reference.state.pageStore.state.name().trim().isEmpty()) {
                    ungroupedItems.add(reference);
                    continue;
                }

                // State names equal to the decoded name go under the scheduled header. Every other
                // non-blank name goes under the manual header.
                if (decryptString('\0', 238, 9).intern().equals(reference.state.pageStore.state.name())) {
                    scheduledApplyingReferences.add(reference);
                } else {
                    manuallyApplyingReferences.add(reference);
                }
            }
        }
        // add the scheduled presets to the display items
        if (scheduledApplyingReferences.size() > 0) {
            DeviceEntry noneTitle = new DeviceEntry(null, (short) 0, null, null);
            noneTitle.title = "Scheduled preset";
            displayItems.add(noneTitle);
            displayItems.addAll(scheduledApplyingReferences);
        }
        // add manually applied presets to the display items
        if (manuallyApplyingReferences.size() > 0) {
            DeviceEntry noneTitle = new DeviceEntry(null, (short) 0, null, null);
            noneTitle.title = "Manual preset";
            displayItems.add(noneTitle);
            displayItems.addAll(manuallyApplyingReferences);
        }
    }

    private void groupByGroupId() {
        Map<Long, List<DeviceEntry>> groupMap = new HashMap<Long, List<DeviceEntry>>();
        if (luminaires == null) {
            return;
        }
        for (DeviceEntry item : luminaires) {
            if (item.state != null) {
                // The state's timestamp is the group key. Zero or negative timestamps become 0,
                // and those entries end up ungrouped along with entries that have no state.
                long groupId = item.state.timestamp > 0 ? item.state.timestamp : 0;
                if (groupId != 0) {
                    if (groupMap.get(groupId) == null) {
                        groupMap.put(groupId, new ArrayList<DeviceEntry>());
                    }
                    groupMap.get(groupId).add(item);
                    continue;
                }
            }
            ungroupedItems.add(item);
        }

        if (groupMap.size() > 0) {
            List<Long> floors = new ArrayList<>();
            for (long key : groupMap.keySet()) {
                floors.add(key);
            }
            // Sections are shown newest first. For example, keys 100, 300 and 200 are shown in the
            // order 300, 200, 100, and each header shows its key formatted as a date.
            java.util.Collections.sort(floors, Collections.reverseOrder());
            for (long floorId : floors) {
                // section header
                DeviceEntry reference = new DeviceEntry(null, (short) 0, null, null);
                reference.title = DateFormatter.formatDate(floorId);
                displayItems.add(reference);
                // entries of the section
                displayItems.addAll(groupMap.get(floorId));
            }
        }
    }

    private void addSortedLuminaires() {
        if (luminaires != null) {
            // Sorts the master list in place, so later reads of luminaires, such as
            // getSelectedLuminaires, also see the name order.
            java.util.Collections.sort(luminaires, new DeviceNameComparator(this));
            displayItems.addAll(luminaires);
        }
    }

    @OnClick
    public void handleSortViewClick() {
        for (Object observer : AppContext.session().observers) {
        }
        // Ignored while a scan is running.
        if (swipeContainer.refreshing) {
            return;
        }

        // The right-hand compound drawable (index 2) is compared with the down arrow to flip the
        // arrow while the popup is open. The dismiss listener always resets it to down.
        if (sortView.getCompoundDrawables()[2].getConstantState()
                .equals(getActivity().getDrawable(R.mipmap.sort_arrow_down).getConstantState())) {
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_arrow_up, 0);
        } else {
            sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_arrow_down, 0);
        }
        PopupMenu popupMenu = new PopupMenu(getContext(), sortView);
        popupMenu.getMenuInflater().inflate(R.menu.canopy_sort_popup, popupMenu.getMenu());
        // Menu choices go to onMenuItemClick, which changes groupMode and rebuilds the list.
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sort_arrow_down, 0);
            }
        });
        popupMenu.show();
    }

    /**
     * Reads the master list rather than the adapter, so header rows are never returned. It returns
     * an empty list when nothing is selected.
     */
    public final List<DeviceEntry> getSelectedLuminaires() {
        List<DeviceEntry> references = new ArrayList<>();
        if (luminaires != null && luminaires.size() > 0) {
            for (DeviceEntry item : luminaires) {
                if (item.selected) {
                    references.add(item);
                }
            }
        }
        return references;
    }

    /**
     * The panel is animated only when its visibility actually changes. Repeated calls with the
     * same selection do nothing.
     */
    public final void updateConfigPanel() {
        if (getSelectedLuminaires().size() > 0) {
            if (configPanel.getVisibility() == View.GONE) {
                Animation animSlideDown = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
                configPanel.startAnimation(animSlideDown);
                configPanel.setVisibility(View.VISIBLE);
            }
        } else if (configPanel.getVisibility() == View.VISIBLE) {
            Animation animSlideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
            configPanel.startAnimation(animSlideUp);
            configPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean consumeBack() {
        // Back first cancels a running scan and restores the swipe setup. Failing that, it leaves
        // selection mode. Otherwise it returns false, so the activity handles the back press.
        if (swipeContainer != null) {
            if (swipeContainer.refreshing) {
                repository.stopScan();
                swipeContainer.setRefreshing(false);
                swipeContainer.setEnabled(true);
                setupSwipeContainer();
                return true;
            }
            // back (the up arrow of the locked drawer) leaves the selection that checkAllLuminaires locked it for
            if (luminaireAdapter != null && chkboxSelectAll.isEnabled()) {
                uncheckAllLuminaires();
                return true;
            }
            return false;
        }
        return false;
    }

    //region menu operations

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Each sort popup item sets a grouping mode and rebuilds the list. Any other id returns
        // false and changes nothing.
        if (item.getItemId() == R.id.sort_group) {
            for (Object observer : AppContext.session().observers) {
            }
            groupMode = GroupMode.GROUP_BY_GROUP_ID;
            updateLayoutVisibility();
            return true;
        }
        if (item.getItemId() == R.id.sort_preset) {
            for (Object observer : AppContext.session().observers) {
            }
            groupMode = GroupMode.GROUP_BY_PRESET_TYPE;
            updateLayoutVisibility();
            return true;
        }
        if (item.getItemId() != R.id.sort_none) {
            return false;
        }
        for (Object observer : AppContext.session().observers) {
        }
        groupMode = GroupMode.NO_GROUPING;
        updateLayoutVisibility();
        return true;
    }

    //endregion

    private void logIn(byte[] password) {
        for (Object observer : AppContext.session().observers) {
        }
        DeviceEntry luminaire = selectedLuminaire;
        PasswordFrame command = new PasswordFrame(password);
        // The login request runs on the io scheduler and is observed on the main scheduler.
        // Completion closes the dialog and then runs the pending action, while an error shows the
        // connection error screen, whose retry reconnects.
        Observable writing = Observable.create(luminaire.loginRequest(command, password)).subscribeOn(Schedulers.io());
        InstanceHolder.getInstance().get();
        Observable observed = writing.observeOn(Task.ThreadMode.mainScheduler);
        loadSubscription = observed.subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                dismissLoginDialog();
                handlePendingAction();
            }

            @Override
            public void onError(Throwable error) {
                hideProgress();
                showConnectionError(selectedLuminaire);
            }

            @Override
            public void onNext(Object result) {
            }
        });
    }

    private void dismissLoginDialog() {
        // The dialog is only dismissed, not discarded, so showLoginDialog can show the same
        // instance again.
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }

    private boolean hasLocationPermission() {
        // A result of 0 equals PackageManager.PERMISSION_GRANTED. The permission name is the same
        // decoded string used in onRequestPermissionsResult.
        return context.checkSelfPermission(decryptString('\0', 65, 41).intern()) == 0;
    }

    /**
     * Reverses checkAllLuminaires: it unlocks the drawer, clears the adapter selection and
     * disables every item. If select-all was checked, setChecked(false) also fires
     * selectAllListener, which clears the flags on every adapter item again.
     */
    private void uncheckAllLuminaires() {
        ((SmartCanopyWithMenuActivity) getActivity()).unlockDrawer();
        if (luminaireAdapter != null) {
            luminaireAdapter.clearSelection();
            DebugLog.log(decryptString('\0', 106, 14).intern());
            DeviceListAdapter adapter = luminaireAdapter;
            for (int i = 0; i < adapter.items.size(); i++) {
                adapter.items.get(i).enabled = false;
            }
            adapter.notifyDataSetChanged();
            updateConfigPanel();
            chkboxSelectAll.setChecked(false);
            chkboxSelectAll.setEnabled(false);
        }
    }

    private void startScan() {
        // A full reset empties the screen list and the repository's pending and connected device
        // lists. A merging scan keeps all three.
        if (!locationPending) {
            luminaires.clear();
            PresetRepository scanner = repository;
            scanner.pendingDevices.clear();
            scanner.connectedDevices.clear();
        }
        // The listener is set before the scan starts, so results cannot arrive before this
        // fragment handles them.
        repository.scanListener = scanCallback;
        repository.startScan();
    }

    private void connectTo(final DeviceEntry entry) {
        showProgress(SmartCanopyProgressDialog.ProgressStyle.indeterminate,
                new StringBuilder("Connecting to luminaire").append(decryptString('\uce2d', 44, 1).intern())
                        .append(selectedLuminaire.device.getName()).toString());
        // The identity map passes results through unchanged. Only completion matters: it hides the
        // progress dialog and opens the login dialog, which continues the connect flow.
        Observable connecting = entry.connect().map(new Func1<Object, Object>() {
            @Override
            public Object call(Object result) {
                return result;
            }
        }).subscribeOn(Schedulers.io());
        InstanceHolder.getInstance().get();
        Observable observed = connecting.observeOn(Task.ThreadMode.mainScheduler);
        loadSubscription = observed.subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                hideProgress();
                showLoginDialog();
            }

            @Override
            public void onError(Throwable error) {
                hideProgress();
                // The failed entry is captured, so a retry from the error screen reconnects the
                // same luminaire.
                showConnectionError(entry);
            }

            @Override
            public void onNext(Object result) {
            }
        });
    }

    private void fetchLuminaireDetails() {
        showProgress(SmartCanopyProgressDialog.ProgressStyle.indeterminate,
                new StringBuilder("Fetching luminaire details").append(decryptString('\uce2d', 44, 1).intern())
                        .append(selectedLuminaire.device.getName()).toString());
        // Emits the selected entries from the master list through the filter operator. onNext
        // ignores them, and only completion rebuilds the list.
        Observable source = Observable.from(luminaires);
        Func1<DeviceEntry, Boolean> selectedOnly = new Func1<DeviceEntry, Boolean>() {
            @Override
            public Boolean call(DeviceEntry entry) {
                return entry.selected;
            }
        };
        Observable details = source.lift(new PredicateOperator<>(selectedOnly)).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object luminaire) {
                return luminaire;
            }
        }).subscribeOn(Schedulers.io());
        InstanceHolder.getInstance().get();
        Observable observed = details.observeOn(Task.ThreadMode.mainScheduler);
        loadSubscription = observed.subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                hideProgress();
                updateLayoutVisibility();
            }

            @Override
            public void onError(Throwable error) {
                hideProgress();
            }

            @Override
            public void onNext(Object result) {
            }
        });
    }

    private void showConnectionError(final DeviceEntry entry) {
        // Shows nothing when the activity is finishing or the fragment is detached, because the
        // error screen needs a live activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        PresetRepository scanner = repository;
        // A missing Bluetooth adapter counts the same as a disabled one and reports the Bluetooth
        // error instead of a connection failure.
        boolean bluetoothEnabled = scanner.adapter != null && scanner.adapter.isEnabled();
        ShowErrorActivity.ErrorType type = bluetoothEnabled
                ? ShowErrorActivity.ErrorType.CONNECTION_FAILED
                : ShowErrorActivity.ErrorType.BLUETOOTH_DISABLED;
        ShowErrorActivity.show(getActivity(), type, new ShowErrorActivity.OnRetryListener() {
            @Override
            public void onRetry() {
                connectTo(entry);
            }
        }, false);
    }

    private void handlePendingAction() {
        // FORCED and any unknown code match no case, so they do nothing after login.
        switch (pendingAction) {
            case PendingAction.DEFAULT:
                for (Object observer : AppContext.session().observers) {
                }
                hideProgress();
                if (luminaireAdapter != null) {
                    luminaireAdapter.notifyDataSetChanged();
                }
                break;
            case PendingAction.ALTERNATE:
                for (Object observer : AppContext.session().observers) {
                }
                hideProgress();
                LuminaireActivity.start(getActivity(), selectedLuminaire.device.getName(),
                        selectedLuminaire.device.getAddress());
                break;
            default:
                break;
        }
    }

    private void showLoginDialog() {
        // A dialog already on screen is not shown twice.
        if (loginDialog != null && loginDialog.isVisible()) {
            return;
        }
        if (loginDialog == null) {
            loginDialog = new LoginDialogFragment();
            loginDialog.listener = loginListener;
        }
        loginDialog.show(getActivity().getFragmentManager(), decryptString('\0', 270, 5).intern());
    }

    /**
     * Gives static callers access to the private connectTo of a given fragment.
     */
    static void retryConnect(CanopyFragment fragment, DeviceEntry entry) {
        fragment.connectTo(entry);
    }

    /**
     * Each output character is table[offset + i] XOR (i * decryptKey) XOR key, cut to 16 bits.
     * offset + length must stay within decryptTable.
     */
    static String decryptString(char key, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (decryptTable[offset + i] ^ i * decryptKey ^ key);
        }
        return new String(chars);
    }

    /**
     * Integer codes for the three list groupings chosen in onMenuItemClick and used in
     * buildLuminaireList. values returns a clone of the shared array.
     */
    static final class GroupMode {
        public static final int GROUP_BY_GROUP_ID = 1;
        public static final int GROUP_BY_PRESET_TYPE = 2;
        public static final int NO_GROUPING = 3;

        private static final int[] modeValues = new int[]{GROUP_BY_GROUP_ID, GROUP_BY_PRESET_TYPE, NO_GROUPING};

        public static int[] values() {
            return modeValues.clone();
        }
    }
}
