/*
 * Wires the app's screens, fragments, adapters and application object to their dependencies. A
 * Builder collects two modules, and build() passes it to the constructor. The constructor turns
 * the module accessors into Supplier fields, then creates one Callback injector per target type
 * from those suppliers. Each inject overload hands its argument to the matching injector, so all
 * dependency lookup happens inside injectors created once per component. Most injectors start from
 * the shared DeviceStore.DefaultCallback.INSTANCE for the target's base type, and a few targets
 * are passed to that callback directly.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import com.philips.lighting.mini300led.gui.activities.ApplyPresetActivity;
import com.philips.lighting.mini300led.gui.activities.ApplyPresetActivityInjector;
import com.philips.lighting.mini300led.gui.activities.BarChartActivity;
import com.philips.lighting.mini300led.gui.activities.BarChartActivityInjector;
import com.philips.lighting.mini300led.gui.activities.ChangePasswordActivity;
import com.philips.lighting.mini300led.gui.activities.LuminaireActivity;
import com.philips.lighting.mini300led.gui.activities.LuminaireActivityInjector;
import com.philips.lighting.mini300led.gui.activities.MainActivity;
import com.philips.lighting.mini300led.gui.activities.ManualConfigActivity;
import com.philips.lighting.mini300led.gui.activities.ManualConfigActivityInjector;
import com.philips.lighting.mini300led.gui.activities.SendConfigAndPresetActivity;
import com.philips.lighting.mini300led.gui.activities.SmartCanopyWithMenuActivity;
import com.philips.lighting.mini300led.gui.activities.SmartCanopyWithToolbarActivity;
import com.philips.lighting.mini300led.gui.activities.WelcomeScreenActivity;
import com.philips.lighting.mini300led.gui.fragments.BarChartFragment;
import com.philips.lighting.mini300led.gui.fragments.CanopyFragment;
import com.philips.lighting.mini300led.gui.fragments.LuminaireInfoFragment;
import com.philips.lighting.mini300led.gui.fragments.PresetFragment;
import com.philips.lighting.mini300led.gui.fragments.PresetsFragment;
import com.philips.lighting.mini300led.gui.fragments.ScheduleOfTheDayFragment;

public final class ActivityComponent implements Injection.AppComponent {
    /**
     * Set once at class load. It is false when assertions are enabled for this class, and then the
     * builder null check in the constructor runs; otherwise that check is skipped.
     */
    private static boolean assertionsDisabled;

    static {
        assertionsDisabled = !ActivityComponent.class.desiredAssertionStatus();
    }

    /**
     * Supplies the device store from the app module; repositoryProvider is built on top of it.
     */
    private Supplier<DeviceStore> deviceStoreProvider;
    private Callback<ActivityReceiverRegistrar> receiverRegistrarInjector;
    /**
     * Passed to most injectors. It is created from the app module and deviceStoreProvider, so it
     * must be assigned after that field.
     */
    private Supplier<PresetRepository> repositoryProvider;
    /**
     * Context from the context module, handed to the injectors of targets that take a context.
     */
    private Supplier<Context> contextProvider;
    private Callback<LuminaireTabActivity> luminaireTabInjector;
    /**
     * Screen data from the context module; only the main screen and welcome screen injectors
     * receive it.
     */
    private Supplier<ScreenData> screenDataProvider;
    private Callback<MainActivity> mainActivityInjector;
    private Callback<ChangePasswordActivity> changePasswordInjector;
    private Callback<ManualPresetActivity> manualPresetInjector;
    private Callback<ItemListActivity> itemListInjector;
    private Callback<WelcomeScreenActivity> welcomeScreenInjector;
    private Callback<DetailActivity> detailActivityInjector;
    private Callback<CanopyFragment> canopyFragmentInjector;
    private Callback<PresetFragment> presetFragmentInjector;
    private Callback<ScheduleOfTheDayFragment> scheduleFragmentInjector;
    private Callback<LuminaireFragmentBase> luminaireFragmentInjector;
    private Callback<LuminaireInfoFragment> luminaireInfoInjector;
    private Callback<BarChartFragment> barChartInjector;
    /**
     * Registrar supplier built through ModelProvider from the context module. Its get throws
     * NullPointerException when the holder yields no registrar. Only the application injector uses
     * it.
     */
    private Supplier<ActivityReceiverRegistrar> registrarProvider;
    private Callback<AppContext> applicationInjector;
    private Callback<SendConfigAndPresetActivity> sendConfigInjector;
    private Callback<ApplyPresetActivity> applyPresetInjector;
    private Callback<BarChartActivity> barChartActivityInjector;
    private Callback<LuminaireActivity> luminaireActivityInjector;
    private Callback<ManualConfigActivity> manualConfigInjector;

    /**
     * Forwards to the private constructor. Builder.build passes 0 as marker, and the value is
     * never read.
     */
    public ActivityComponent(Builder b, byte marker) {
        this(b);
    }

    /**
     * Assignment order matters because each create call receives a field's value at that moment,
     * and a field read before its assignment would pass null. For example, repositoryProvider
     * needs deviceStoreProvider, and luminaireInfoInjector needs luminaireFragmentInjector.
     */
    private ActivityComponent(Builder b) {
        // With assertions on, a null builder fails here with AssertionError. With them off, the
        // next line throws NullPointerException on b.appModule. The module fields themselves are
        // not checked and are passed on as they are.
        if (!assertionsDisabled && b == null) {
            throw new AssertionError();
        }
        // The wrapped supplier instance stored here is the one shared by every injector that takes
        // it.
        this.deviceStoreProvider = SingleCheck.of(DeviceStoreProvider.of(b.appModule));
        this.repositoryProvider = SingleCheck.of(RepositoryProvider.create(b.appModule, this.deviceStoreProvider));
        this.contextProvider = SingleCheck.of(ContextSupplier.create(b.contextModule));
        // The default callback is cast through the raw Callback type, so one instance can act as
        // the base-type step for each screen class. The injector receives it together with the
        // suppliers that screen needs.
        this.luminaireTabInjector = LuminaireTabActivityInjector.create((Callback<SmartCanopyWithToolbarActivity>) (Callback) DeviceStore.DefaultCallback.INSTANCE, this.repositoryProvider, this.contextProvider);
        this.screenDataProvider = SingleCheck.of(ScreenDataProvider.create(b.contextModule));
        this.mainActivityInjector = MainActivityInjector.create((Callback<SmartCanopyWithMenuActivity>) (Callback) DeviceStore.DefaultCallback.INSTANCE, this.screenDataProvider, this.repositoryProvider);
        this.changePasswordInjector = ChangePasswordInjector.create((Callback<SmartCanopyWithToolbarActivity>) (Callback) DeviceStore.DefaultCallback.INSTANCE, this.contextProvider, this.repositoryProvider);
        this.manualPresetInjector = ManualPresetActivityInjector.create((Callback<SmartCanopyWithToolbarActivity>) (Callback) DeviceStore.DefaultCallback.INSTANCE, this.repositoryProvider);
        this.itemListInjector = ItemListActivityInjector.create((Callback<SmartCanopyWithToolbarActivity>) (Callback) DeviceStore.DefaultCallback.INSTANCE, this.repositoryProvider);
        this.welcomeScreenInjector = WelcomeScreenInjector.create((Callback<SmartCanopyWithToolbarActivity>) (Callback) DeviceStore.DefaultCallback.INSTANCE, this.screenDataProvider);
        this.detailActivityInjector = DetailActivityInjector.create((Callback<SmartCanopyWithToolbarActivity>) (Callback) DeviceStore.DefaultCallback.INSTANCE, this.repositoryProvider);
        this.canopyFragmentInjector = CanopyFragmentInjector.create((Callback<BaseFragment>) (Callback) DeviceStore.DefaultCallback.INSTANCE, this.repositoryProvider, this.contextProvider);
        this.presetFragmentInjector = PresetFragmentInjector.create((Callback<BaseFragment>) (Callback) DeviceStore.DefaultCallback.INSTANCE, this.contextProvider);
        this.scheduleFragmentInjector = ScheduleOfTheDayFragmentMembersInjector.create((Callback<BaseFragment>) (Callback) DeviceStore.DefaultCallback.INSTANCE, this.contextProvider);
        this.luminaireFragmentInjector = LuminaireFragmentInjector.create((Callback<BaseFragment>) (Callback) DeviceStore.DefaultCallback.INSTANCE, this.repositoryProvider);
        // Uses the luminaire fragment injector as its base step instead of the default callback.
        // LuminaireInfoFragment therefore gets the luminaire fragment injection combined with the
        // context supplier.
        this.luminaireInfoInjector = LuminaireInfoInjector.create(this.luminaireFragmentInjector, this.contextProvider);
        this.barChartInjector = BarChartInjector.create((Callback<BaseFragment>) (Callback) DeviceStore.DefaultCallback.INSTANCE, this.repositoryProvider);
        this.registrarProvider = SingleCheck.of(ModelProvider.create(b.contextModule));
        this.applicationInjector = ApplicationInjector.create((Callback<Application>) (Callback) DeviceStore.DefaultCallback.INSTANCE, this.registrarProvider);
        // Built from the repository supplier alone, with no base callback.
        this.receiverRegistrarInjector = ActivityReceiverInjector.create(this.repositoryProvider);
        this.sendConfigInjector = SendConfigInjector.create((Callback<BaseActivity>) (Callback) DeviceStore.DefaultCallback.INSTANCE, this.repositoryProvider, this.contextProvider);
        this.applyPresetInjector = ApplyPresetActivityInjector.create((Callback<SmartCanopyWithToolbarActivity>) (Callback) DeviceStore.DefaultCallback.INSTANCE, this.repositoryProvider);
        this.barChartActivityInjector = BarChartActivityInjector.create((Callback<SmartCanopyWithToolbarActivity>) (Callback) DeviceStore.DefaultCallback.INSTANCE, this.repositoryProvider);
        this.luminaireActivityInjector = LuminaireActivityInjector.create((Callback<SmartCanopyWithToolbarActivity>) (Callback) DeviceStore.DefaultCallback.INSTANCE, this.repositoryProvider, this.contextProvider);
        this.manualConfigInjector = ManualConfigActivityInjector.create((Callback<SmartCanopyWithToolbarActivity>) (Callback) DeviceStore.DefaultCallback.INSTANCE, this.repositoryProvider);
    }

    /**
     * Returns an empty Builder. Set both modules before calling build, because the constructor
     * passes them to the supplier factories without checking for null.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void inject(MainActivity activity) {
        this.mainActivityInjector.accept(activity);
    }

    @Override
    public final void inject(ChangePasswordActivity activity) {
        this.changePasswordInjector.accept(activity);
    }

    @Override
    public final void inject(ManualPresetActivity activity) {
        this.manualPresetInjector.accept(activity);
    }

    @Override
    public final void inject(ItemListActivity activity) {
        this.itemListInjector.accept(activity);
    }

    @Override
    public final void inject(WelcomeScreenActivity activity) {
        this.welcomeScreenInjector.accept(activity);
    }

    @Override
    public final void inject(DetailActivity activity) {
        this.detailActivityInjector.accept(activity);
    }

    @Override
    public final void inject(CanopyFragment fragment) {
        this.canopyFragmentInjector.accept(fragment);
    }

    @Override
    public final void inject(PresetsFragment fragment) {
        // PresetsFragment has no injector field and goes straight to the default callback, as do
        // DeviceListAdapter and ItemAdapter below.
        DeviceStore.DefaultCallback.INSTANCE.accept(fragment);
    }

    @Override
    public final void inject(PresetFragment fragment) {
        this.presetFragmentInjector.accept(fragment);
    }

    @Override
    public final void inject(ScheduleOfTheDayFragment fragment) {
        this.scheduleFragmentInjector.accept(fragment);
    }

    @Override
    public final void inject(LuminaireFragmentBase fragment) {
        // This injector is also the base step of luminaireInfoInjector, so changing it affects
        // LuminaireInfoFragment injection too.
        this.luminaireFragmentInjector.accept(fragment);
    }

    @Override
    public final void inject(LuminaireInfoFragment fragment) {
        this.luminaireInfoInjector.accept(fragment);
    }

    @Override
    public final void inject(BarChartFragment fragment) {
        this.barChartInjector.accept(fragment);
    }

    @Override
    public final void inject(LuminaireTabActivity activity) {
        this.luminaireTabInjector.accept(activity);
    }

    @Override
    public final void inject(DeviceListAdapter adapter) {
        DeviceStore.DefaultCallback.INSTANCE.accept(adapter);
    }

    @Override
    public final void inject(ItemAdapter adapter) {
        DeviceStore.DefaultCallback.INSTANCE.accept(adapter);
    }

    @Override
    public final void inject(AppContext appContext) {
        // Gives the application object its injection, which is fed by the registrar supplier.
        this.applicationInjector.accept(appContext);
    }

    @Override
    public final void inject(ActivityReceiverRegistrar registrar) {
        this.receiverRegistrarInjector.accept(registrar);
    }

    @Override
    public final void inject(SendConfigAndPresetActivity activity) {
        this.sendConfigInjector.accept(activity);
    }

    @Override
    public final void inject(ApplyPresetActivity activity) {
        this.applyPresetInjector.accept(activity);
    }

    @Override
    public final void inject(BarChartActivity activity) {
        this.barChartActivityInjector.accept(activity);
    }

    @Override
    public final void inject(LuminaireActivity activity) {
        this.luminaireActivityInjector.accept(activity);
    }

    @Override
    public final void inject(ManualConfigActivity activity) {
        this.manualConfigInjector.accept(activity);
    }

    /**
     * Fluent collector of the two modules. Each setter stores its argument and returns this, so
     * calls can be chained, and a later call replaces an earlier value.
     */
    public static final class Builder {
        /**
         * stateA, stateB and keys are used only by decodeString. stateA is rewritten on each call,
         * and keys is cloned there, so crypt works on a copy and never changes the shared array.
         */
        private static int stateA = 0;
        private static int stateB = 1;
        private static int[] keys = {};
        public ContextHolder contextModule;
        public ValueHolders.Settings appModule;

        private Builder() {
        }

        public Builder appModule(ValueHolders.Settings settings) {
            this.appModule = settings;
            return this;
        }

        public Builder contextModule(ContextHolder holder) {
            this.contextModule = holder;
            return this;
        }

        /**
         * Each call builds a new component with its own suppliers and injectors, made from the
         * modules held at that moment.
         */
        public ActivityComponent build() {
            return new ActivityComponent(this, (byte) 0);
        }

        /**
         * Each int carries two 16-bit chars, high half first. Ints are taken in pairs, so each
         * pass sends four chars through CipherUtil.crypt and stores them at out[2*index] through
         * out[2*index+3]. hexData needs an even length, or the index+1 read runs past the end.
         * Example: six ints give twelve chars, and a dataLength of 10 keeps the first ten. A
         * dataLength above twice the input length throws.
         */
        public static String decodeString(int[] hexData, int dataLength) {
            int zero = 2 % 2;
            char[] tmpOut1 = new char[4];
            char[] out = new char[hexData.length << 1];
            int[] tmpKeys = keys.clone();
            int start = stateB + 125;
            stateA = start % 128;
            for (int index = 0; index < hexData.length; index += 2) {
                int next = stateB + 25;
                stateA = next % 128;
                // Both branches run the same steps, so the parity of next does not change the
                // output.
                if (next % 2 == 0) {
                    tmpOut1[0] = (char) (hexData[index] >> 16);
                    tmpOut1[1] = (char) hexData[index];
                    tmpOut1[2] = (char) (hexData[index + 1] >> 16);
                    tmpOut1[3] = (char) hexData[index + 1];
                    CipherUtil.crypt(tmpOut1, tmpKeys, false);
                    out[index << 1] = tmpOut1[0];
                    out[(index << 1) + 1] = tmpOut1[1];
                    out[(index << 1) + 2] = tmpOut1[2];
                    out[(index << 1) + 3] = tmpOut1[3];
                } else {
                    tmpOut1[0] = (char) (hexData[index] >> 16);
                    tmpOut1[1] = (char) hexData[index];
                    tmpOut1[2] = (char) (hexData[index + 1] >> 16);
                    tmpOut1[3] = (char) hexData[index + 1];
                    CipherUtil.crypt(tmpOut1, tmpKeys, false);
                    out[index << 1] = tmpOut1[0];
                    out[(index << 1) + 1] = tmpOut1[1];
                    out[(index << 1) + 2] = tmpOut1[2];
                    out[(index << 1) + 3] = tmpOut1[3];
                }
            }
            return new String(out, 0, dataLength);
        }
    }
}
