/*
 * Shows one luminaire's details as three swipeable pages with a row of indicator dots. onCreate
 * reads the title and luminaire name from the launch intent, registers a local broadcast receiver,
 * looks the device up in the injected repository and subscribes to its state on an IO thread, with
 * results delivered on the main scheduler. An indeterminate progress dialog shows meanwhile. The
 * success handler and the failure handler both dismiss it, build the page adapter and create the
 * dots. The receiver can close the screen, and back steps through pages before leaving.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.philips.lighting.mini300led.gui.activities.ShowErrorActivity;
import com.philips.lighting.mini300led.gui.activities.SmartCanopyWithToolbarActivity;
import com.philips.lighting.mini300led.gui.custom_views.SmartCanopyProgressDialog;
import com.philips.lighting.mini300led.gui.fragments.LuminaireConfigFragment;
import com.philips.lighting.mini300led.gui.fragments.LuminaireDiagnosticsFragment;
import com.philips.lighting.mini300led.gui.fragments.LuminaireInfoFragment;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;

public class LuminaireTabActivity extends SmartCanopyWithToolbarActivity {
    /**
     * Shared static counters that most methods rewrite from each other modulo 128, so each stays
     * in 0..127; several branches test their parity.
     */
    static int counterA = 0;
    static int counterB = 1;
    /**
     * Inputs to decodeChars: each output char mixes one keyTable entry, its index times this key
     * and a per-call char.
     */
    private static long xorKey = -2719484702872178673L;
    private static char[] keyTable = {};
    /**
     * Set only after the repository lookup in onCreate succeeds, which is why navigateUp
     * null-checks it.
     */
    private DeviceEntry device;
    /**
     * pageCount and dotViews are filled by setupDots; pageListener indexes dotViews, which stay
     * null until then.
     */
    private int pageCount;
    private ImageView[] dotViews;
    @Inject
    Context context;
    @Inject
    PresetRepository repository;
    TabViewPager viewPager;
    PageAdapter luminaireList;
    /**
     * Read from the launch intent, used as the repository key, handed to every fragment and
     * compared against broadcast extras.
     */
    private String luminaireName;
    private String title;
    private LinearLayout dotContainer;
    /**
     * Keeps exactly one dot focused: on selection every dot is reset, then the selected page's dot
     * is highlighted.
     */
    private TabViewPager.PageChangeListener pageListener = new TabViewPager.PageChangeListener() {
        @Override // app.core.TabViewPager.PageChangeListener
        public final void onPageSelected(int pageId) {
            // The reset runs first so the previously focused dot is cleared; pageId must be below
            // pageCount or the array index fails.
            for (int position = 0; position < LuminaireTabActivity.this.pageCount; ++position) {
                dotViews[position].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator));
            }
            dotViews[pageId].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_focused));
        }

        @Override // app.core.TabViewPager.PageChangeListener
        public final void onPageScrollStateChanged(int state) {
        }

        @Override // app.core.TabViewPager.PageChangeListener
        public final void onPageScrolled(int pagePosition, float pageOffset, int pageOffsetPixels) {
        }
    };
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        // The receiver's own counters, plus the amount decodeString subtracts from every char.
        private static int baseValue = 0;
        private static int indexValue = 1;
        private static int shiftValue = 172;

        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context2, Intent intent) {
            int temp2 = 2 % 2;
            // Broadcasts are ignored once the screen is finishing, so a second broadcast cannot
            // finish it again or open another error screen.
            if (LuminaireTabActivity.this.isFinishing()) {
                return;
            }
            // The first action closes the screen unconditionally; there is no return, so the
            // second action check still runs.
            if (decodeString(18, 6, new char[]{}, 277).intern().equals(intent.getAction())) {
                LuminaireTabActivity.this.finish();
            }
            String decodeString = decodeString(15, 10, new char[]{}, 279);
            if (decodeString.intern().equals(intent.getAction())) {
                int temp3 = baseValue + 61;
                indexValue = temp3 % 128;
                int temp4 = temp3 % 2;
                String stringExtra = intent.getStringExtra(decodeString(31, 11, new char[]{}, 275).intern());
                // Both names are trimmed so values differing only in surrounding whitespace still
                // match; only a broadcast for this luminaire closes the screen and opens the error
                // screen.
                if (LuminaireTabActivity.this.luminaireName.trim().equals(stringExtra.trim())) {
                    int temp5 = baseValue + 121;
                    indexValue = temp5 % 128;
                    int temp6 = temp5 % 2;
                    LuminaireTabActivity.this.finish();
                    // The error screen is started from the receiver's context after this activity
                    // has been asked to finish.
                    ShowErrorActivity.start(context2, ShowErrorActivity.ErrorType.DEVICE_ERROR, null, true);
                }
            }
        }

        // Builds each char as keyRef plus the key char minus shiftValue, rotates the array left by
        // seed, then reverses it. Example with length 5 and seed 2: chars a b c d e rotate to c d
        // e a b and reverse to b a e d c.
        private static String decodeString(int length, int seed, char[] keyChars, int keyRef) {
            int temp = 2 % 2;
            int temp2 = baseValue + 87;
            indexValue = temp2 % 128;
            char[] reversedChars = new char[length];
            int i4 = 0;
            while (i4 < length) {
                int temp3 = baseValue + 55;
                indexValue = temp3 % 128;
                if (temp3 % 2 == 0) {
                    reversedChars[i4] = (char) (keyRef >>> keyChars[i4]);
                    reversedChars[i4] = (char) (reversedChars[i4] / shiftValue);
                    i4 += 13;
                } else {
                    // Char arithmetic wraps modulo 65536, so the subtraction below can wrap past
                    // zero.
                    reversedChars[i4] = (char) (keyRef + keyChars[i4]);
                    reversedChars[i4] -= shiftValue;
                    i4++;
                }
            }
            // Rotate the decoded characters by the seed
            if (seed > 0) {
                // A snapshot is needed because both copies write into the array they would
                // otherwise read from; the first seed chars go to the end, the rest shift to the
                // front.
                char[] tempChars = new char[length];
                System.arraycopy(reversedChars, 0, tempChars, 0, length);
                System.arraycopy(tempChars, 0, reversedChars, length - seed, seed);
                System.arraycopy(tempChars, seed, reversedChars, 0, length - seed);
            }
            char[] decoded = new char[length];
            int i5 = 0;
            while (i5 < length) {
                int temp4 = indexValue + 95;
                baseValue = temp4 % 128;
                int i6 = temp4 % 2;
                // Reverses the order: decoded[0] takes the last char, decoded[length - 1] the
                // first.
                decoded[i5] = reversedChars[(length - i5) - 1];
                i5++;
            }
            return new String(decoded);
        }
    };

    /**
     * Builds an explicit intent for this activity, packs title and luminaireName as extras under
     * keys produced by decodeChars, and starts it from the caller's context.
     */
    public static void launch(Context context, String title, String luminaireName) {
        int temp = 2 % 2;
        Intent intentInitialize = new Intent(context, LuminaireTabActivity.class);
        String decodeChars = decodeChars('\0', 0, 11);
        intentInitialize.putExtra(decodeChars.intern(), title);
        String decodeChars2 = decodeChars('\uc296', 11, 14);
        intentInitialize.putExtra(decodeChars2.intern(), luminaireName);
        context.startActivity(intentInitialize);
        int temp2 = counterB + 87;
        counterA = temp2 % 128;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int temp0 = 2 % 2;
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate so context and repository are set before the
        // repository lookup below.
        AppContext.getComponent(this).inject(this);
        char key = (char) (getPackageName().length() - 31);
        Resources resources = getResources();
        // The decodeChars arguments here and below are computed at run time from the package name
        // length, fixed resource strings and the target SDK version, so the filter actions and
        // extra keys depend on those values.
        String titleString = decodeChars(key, resources.getString(2132213761).substring(0, 23).codePointAt(10) - 93, getResources().getString(2132213760).substring(0, 7).codePointAt(5) - 97);
        IntentFilter filter = new IntentFilter(titleString.intern());
        filter.addAction(decodeChars((char) (getApplicationInfo().targetSdkVersion + 41188), getPackageName().length() + 12, getResources().getString(2132213761).substring(0, 23).length() - 8).intern());
        // Registered with the local broadcaster; navigateUp and onDestroy unregister it.
        LocalBroadcaster.getInstance(this).registerReceiver(this.stateReceiver, filter);
        Intent intent = getIntent();
        this.title = intent.getStringExtra(decodeChars((char) (getApplicationInfo().targetSdkVersion - 26), getApplicationInfo().targetSdkVersion - 26, getResources().getString(2132213761).substring(0, 23).codePointAt(12) - 97).intern());
        this.luminaireName = intent.getStringExtra(decodeChars((char) (getResources().getString(2132213763).substring(0, 162).length() + 49652), getResources().getString(2132213760).substring(0, 7).length() + 4, getApplicationInfo().targetSdkVersion - 12).intern());
        setTitle(this.title);
        // An unknown luminaire closes the screen before any state load; returning keeps the code
        // below from using a null device.
        if (this.repository.getDevice(this.luminaireName) == null) {
            int temp = counterB + 105;
            counterA = temp % 128;
            if (temp % 2 != 0) {
                finish();
                Object[] objArr = null;
                int length = objArr.length;
                return;
            }
            finish();
            return;
        }
        this.device = this.repository.getDevice(this.luminaireName);
        DeviceEntry entry = this.device;
        // State is loaded on the IO scheduler and observed on the main scheduler; SuccessHandler
        // and StateFailedAction receive this activity and pass results to onStateLoaded or
        // onStateFailed.
        Observable<PresetState> stateLoad = entry.observeState().subscribeOn(Schedulers.io());
        InstanceHolder.getInstance().get();
        Observable<PresetState> stateOnMain = stateLoad.observeOn(Task.ThreadMode.mainScheduler);
        SuccessHandler successHandler = new SuccessHandler(this, entry);
        StateFailedAction scheduleErrorAction = new StateFailedAction(this);
        stateOnMain.subscribe(successHandler, scheduleErrorAction);
        this.dotContainer = (LinearLayout) findViewById(R.id.lnr_pages_luminaire);
        this.viewPager = (TabViewPager) findViewById(R.id.luminaireTabViewPager);
        this.viewPager.setOffscreenPageLimit(2);
        TabViewPager tabViewPager = this.viewPager;
        TabViewPager.PageChangeListener pageChangeListener = this.pageListener;
        // The pager's listener list is created lazily, so it is allocated here before the first
        // add.
        if (tabViewPager.pageChangeListeners == null) {
            tabViewPager.pageChangeListeners = new ArrayList<>();
            int temp2 = counterA + 61;
            counterB = temp2 % 128;
            if (temp2 % 2 == 0) {
                int temp3 = 2 / 4;
            } else {
                int temp4 = 2 % 2;
            }
        }
        tabViewPager.pageChangeListeners.add(pageChangeListener);
        // The dialog stays up until onStateLoaded or onStateFailed dismisses it.
        showProgress(SmartCanopyProgressDialog.ProgressStyle.indeterminate);
    }

    // Creates one page indicator dot per adapter page
    final void setupDots() {
        int temp = 2 % 2;
        int temp2 = counterA + 93;
        counterB = temp2 % 128;
        int i;
        if (temp2 % 2 == 0) {
            // pageCount comes from the adapter, so setupDots must run after luminaireList is
            // assigned; with LuminaireTabAdapter that gives three dots.
            this.pageCount = this.luminaireList.getCount();
            this.dotViews = new ImageView[this.pageCount];
            i = 1;
        } else {
            this.pageCount = this.luminaireList.getCount();
            this.dotViews = new ImageView[this.pageCount];
            i = 0;
        }
        for (int i2 = i; i2 < this.pageCount; i2++) {
            ImageView[] imageViewArr = this.dotViews;
            Context baseContext = this;
            imageViewArr[i2] = new ImageView(baseContext);
            this.dotViews[i2].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator));
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 4 on the left and right of each dot, none above or below.
            layoutParams.setMargins(4, 0, 4, 0);
            this.dotContainer.addView(this.dotViews[i2], layoutParams);
            int temp3 = counterB + 73;
            counterA = temp3 % 128;
        }
        // The first dot starts focused to match the pager's initial page; this needs at least one
        // page.
        this.dotViews[0].setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_focused));
    }

    @Override
    public final ToolbarConfig getToolbarConfig() {
        int temp = 2 % 2;
        // The toolbar uses the small header layout.
        ToolbarConfig toolbarConfig = new ToolbarConfig(R.layout.small_header);
        int temp2 = counterB + 45;
        counterA = temp2 % 128;
        if (temp2 % 2 != 0) {
            ((LuminaireTabActivity) null).superHashCode();
        }
        return toolbarConfig;
    }

    @Override
    public void onDestroy() {
        int temp = 2 % 2;
        int temp2 = counterA + 49;
        counterB = temp2 % 128;
        // Pairs with the registration in onCreate so no broadcasts reach a destroyed activity.
        LocalBroadcaster.getInstance(this).unregisterReceiver(this.stateReceiver);
        super.onDestroy();
        int temp4 = counterA + 11;
        counterB = temp4 % 128;
    }

    @Override
    public void onBackPressed() {
        int temp = 2 % 2;
        int i = counterA + 117;
        counterB = i % 128;
        if (i % 2 != 0) {
            // Back moves one page left while not on the first page and consumes the press;
            // example: from page 2 back goes to 1, then 0, and only then leaves the screen.
            if (this.viewPager.currentItem != 0) {
                this.viewPager.setCurrentItem(this.viewPager.currentItem - 1);
                return;
            }
        } else {
            int i2 = this.viewPager.currentItem;
            Object[] objArr = null;
            int length = objArr.length;
            if (i2 != 0) {
                this.viewPager.setCurrentItem(this.viewPager.currentItem - 1);
                return;
            }
        }
        // On the first page navigateUp detaches listeners before the default back handling closes
        // the screen.
        navigateUp();
        super.onBackPressed();
        int i3 = counterB + 15;
        counterA = i3 % 128;
    }

    @Override
    public final void navigateUp() {
        int temp = 2 % 2;
        int i = counterA + 7;
        counterB = i % 128;
        // Leaving unregisters the receiver and clears the device connection's callback so the
        // connection stops reporting to this screen.
        LocalBroadcaster.getInstance(this).unregisterReceiver(this.stateReceiver);
        DeviceEntry entry = this.device;
        if (entry != null && entry.getConnection() != null) {
            int i3 = counterA + 105;
            counterB = i3 % 128;
            if (i3 % 2 == 0) {
                entry.getConnection().setCallback(null);
                ((LuminaireTabActivity) null).superHashCode();
            } else {
                entry.getConnection().setCallback(null);
            }
        }
        super.navigateUp();
    }

    @Override
    public final ThemeConfig getScreenLayout() {
        int temp = 2 % 2;
        // Screen layout config built from the luminaire tab menu resource.
        ThemeConfig themeConfig = new ThemeConfig(R.menu.luminaire_tab);
        int temp2 = counterA + 45;
        counterB = temp2 % 128;
        return themeConfig;
    }

    // Called when the device state has been loaded
    static void onStateLoaded(LuminaireTabActivity activity, DeviceEntry entry, PresetState state) {
        int temp = 2 % 2;
        int temp2 = counterB + 33;
        counterA = temp2 % 128;
        if (activity.isDestroyed() && activity.isFinishing()) {
            return;
        }
        // Stored on the entry before any activity checks, so the entry holds the loaded state even
        // when the UI is gone.
        entry.state = state;
        boolean active = !activity.isFinishing();
        if (active) {
            int temp3 = counterB + 83;
            counterA = temp3 % 128;
            boolean destroyed = activity.isDestroyed();
            if (temp3 % 2 != 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            active = !destroyed;
        }
        if (active) {
            // The dialog is dismissed only while the activity is neither finishing nor destroyed
            // and the dialog is actually showing.
            if (activity.progressDialog != null && activity.progressDialog.isShowing() && !activity.isFinishing()) {
                int temp4 = counterA + 31;
                counterB = temp4 % 128;
                activity.progressDialog.dismiss();
            }
        } else {
            int temp5 = counterB + 83;
            counterA = temp5 % 128;
        }
        // Each call builds a fresh adapter; its fragments are created lazily when the pager asks
        // for them.
        activity.luminaireList = activity.new LuminaireTabAdapter(activity.getFragmentManagerBridge());
        activity.viewPager.setAdapter(activity.luminaireList);
        activity.setupDots();
    }

    // Called when loading the device state failed
    static void onStateFailed(LuminaireTabActivity activity, Throwable error) {
        int temp = 2 % 2;
        if (!activity.isDestroyed() || !activity.isFinishing()) {
            // The log tag is produced by decodeChars from the package name length and target SDK.
            DebugLog.log(decodeChars((char) (activity.getPackageName().length() - 31), activity.getApplicationInfo().targetSdkVersion + 32, activity.getPackageName().length() + 6).intern(), error.getMessage());
            AppState appState = AppContext.getAppState();
            activity.getResources().getString(2132213760);
            int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
            Iterator<Object> iterator = appState.entries.iterator();
            while (iterator.hasNext()) {
                int temp2 = counterB + 57;
                counterA = temp2 % 128;
                iterator.next();
                if (temp2 % 2 != 0) {
                    int temp3 = 27 / 0;
                }
            }
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                boolean showing;
                if (activity.progressDialog != null && activity.progressDialog.isShowing() && !activity.isFinishing()) {
                    showing = true;
                } else {
                    showing = false;
                    int temp4 = counterB + 115;
                    counterA = temp4 % 128;
                }
                if (showing) {
                    int temp5 = counterB + 15;
                    counterA = temp5 % 128;
                    activity.progressDialog.dismiss();
                }
            }
            activity.luminaireList = activity.new LuminaireTabAdapter(activity.getFragmentManagerBridge());
            activity.viewPager.setAdapter(activity.luminaireList);
            activity.setupDots();
        }
    }

    // Decodes an obfuscated string constant from the key table
    private static String decodeChars(char key, int offset, int length) {
        int temp = 2 % 2;
        char[] result = new char[length];
        int i = 0;
        while (i < length) {
            int temp2 = counterA + 31;
            counterB = temp2 % 128;
            if (temp2 % 2 == 0) {
                result[i] = (char) (int) ((keyTable[offset / i] ^ i * xorKey) % key);
                i += 47;
            } else {
                result[i] = (char) (int) (keyTable[offset + i] ^ i * xorKey ^ key);
                i++;
            }
            int temp3 = counterB + 77;
            counterA = temp3 % 128;
        }
        return new String(result);
    }

    /**
     * Fixed three-page adapter: position 0 is info, 1 diagnostics, 2 config; each fragment is
     * created once with the owner's title and luminaireName and then reused.
     */
    final class LuminaireTabAdapter extends FragmentPagerBase {
        private LuminaireInfoFragment infoFragment;
        private LuminaireDiagnosticsFragment diagnosticsFragment;
        private LuminaireConfigFragment configFragment;
        /**
         * The enclosing activity, captured in the constructor so fragments can read its title and
         * luminaireName.
         */
        private LuminaireTabActivity owner;

        @Override // app.core.FragmentPagerBase
        public final BaseFragment createFragment(int pos) {
            switch (pos) {
                case 0:
                    return createInfoFragment();
                case 1:
                    if (this.diagnosticsFragment == null) {
                        this.diagnosticsFragment = LuminaireFragmentBase.newDiagnosticsFragment(owner.title, owner.luminaireName);
                    }
                    return this.diagnosticsFragment;
                case 2:
                    if (this.configFragment == null) {
                        this.configFragment = LuminaireFragmentBase.newConfigFragment(owner.title, owner.luminaireName);
                    }
                    return this.configFragment;
                // Positions outside 0..2 fall back to the cached info fragment rather than
                // failing.
                default:
                    return createInfoFragment();
            }
        }

        public LuminaireTabAdapter(FragmentManagerBridge manager) {
            super(manager);
            owner = LuminaireTabActivity.this;
        }

        @Override // app.core.FragmentPagerBase
        public final int getCount() {
            // Must agree with the three cases in createFragment; setupDots also uses it to size
            // the dot row.
            return 3;
        }

        private LuminaireInfoFragment createInfoFragment() {
            // The info fragment is built on first request and reused, so position 0 and the
            // default case share one instance.
            if (this.infoFragment == null) {
                this.infoFragment = LuminaireFragmentBase.newInfoFragment(owner.title, owner.luminaireName);
            }
            return this.infoFragment;
        }
    }

    /**
     * Returns the inherited hashCode, bypassing any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
