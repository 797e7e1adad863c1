/*
 * Namespace for AppComponent, the injection interface that lists every activity, fragment, adapter
 * and other object that can receive dependencies. Each inject overload takes one concrete type,
 * and the default methods are extra names that route to one of those overloads.
 */
package app.core;

import com.philips.lighting.mini300led.gui.activities.ApplyPresetActivity;
import com.philips.lighting.mini300led.gui.activities.BarChartActivity;
import com.philips.lighting.mini300led.gui.activities.ChangePasswordActivity;
import com.philips.lighting.mini300led.gui.activities.LuminaireActivity;
import com.philips.lighting.mini300led.gui.activities.MainActivity;
import com.philips.lighting.mini300led.gui.activities.ManualConfigActivity;
import com.philips.lighting.mini300led.gui.activities.SendConfigAndPresetActivity;
import com.philips.lighting.mini300led.gui.activities.WelcomeScreenActivity;
import com.philips.lighting.mini300led.gui.fragments.BarChartFragment;
import com.philips.lighting.mini300led.gui.fragments.CanopyFragment;
import com.philips.lighting.mini300led.gui.fragments.LuminaireInfoFragment;
import com.philips.lighting.mini300led.gui.fragments.PresetFragment;
import com.philips.lighting.mini300led.gui.fragments.PresetsFragment;
import com.philips.lighting.mini300led.gui.fragments.ScheduleOfTheDayFragment;

public final class Injection {
    /**
     * Private so that Injection is never instantiated; it only holds the interface.
     */
    private Injection() {
    }

    /** The application component: injects each screen, fragment and adapter that asks for it. */
    public interface AppComponent {
        /**
         * Java picks an inject overload at compile time from the argument's declared type, so a
         * LuminaireInfoFragment held in a LuminaireFragmentBase variable goes to the
         * LuminaireFragmentBase overload.
         */
        void inject(MainActivity activity);

        void inject(ChangePasswordActivity activity);

        void inject(ManualPresetActivity activity);

        void inject(ItemListActivity activity);

        void inject(WelcomeScreenActivity activity);

        void inject(DetailActivity activity);

        void inject(CanopyFragment fragment);

        void inject(PresetsFragment fragment);

        void inject(PresetFragment fragment);

        void inject(ScheduleOfTheDayFragment fragment);

        void inject(LuminaireFragmentBase fragment);

        void inject(LuminaireInfoFragment fragment);

        void inject(BarChartFragment fragment);

        void inject(LuminaireTabActivity activity);

        void inject(DeviceListAdapter adapter);

        void inject(ItemAdapter adapter);

        void inject(AppContext application);

        void inject(ActivityReceiverRegistrar registrar);

        void inject(SendConfigAndPresetActivity activity);

        void inject(ApplyPresetActivity activity);

        void inject(BarChartActivity activity);

        void inject(LuminaireActivity activity);

        void inject(ManualConfigActivity activity);

        /** Each of these injects as inject does. */
        default void attach(ManualPresetActivity activity) {
            // The parameter type ManualPresetActivity selects that inject overload; attach adds no
            // work of its own.
            inject(activity);
        }

        default void injectAdapter(ItemAdapter adapter) {
            inject(adapter);
        }

        default void register(DeviceListAdapter adapter) {
            // Both register methods share a name and are told apart only by parameter type, each
            // resolving to its matching inject overload.
            inject(adapter);
        }

        default void register(ActivityReceiverRegistrar registrar) {
            inject(registrar);
        }
    }
}
