package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.philips.lighting.mini300led.R;
import com.philips.lighting.mini300led.SmartCanopyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** The list rows: section titles, luminaire rows, what each clickable part hands to the fragment's listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceListAdapterTest.StartedApplication.class)
public class DeviceListAdapterTest {

    /**
     * The application as far as its start runs: onCreate builds the component the adapter registers with, then
     * stops at the hidden string of the PresetRepository constructor (README, "Where it stops").
     */
    public static class StartedApplication extends SmartCanopyApplication {
        @Override
        public void onCreate() {
            try {
                super.onCreate();
            } catch (RuntimeException stop) {
                // the accepted stop
            }
        }
    }

    private static DeviceEntry luminaire(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return new DeviceEntry(device, (short) 0, new DeviceProfile(), new DeviceStore());
    }

    @Test
    public void titleAndLuminaireRowsShowTheirTextAndEveryPartCarriesTheEntry() {
        DeviceEntry title = new DeviceEntry(null, (short) 0, null, null);
        title.title = "Disconnected";
        DeviceEntry entry = luminaire("00:00:00:00:00:01", "Canopy A");
        final List<Object> clicked = new ArrayList<>();
        DeviceListAdapter adapter = new DeviceListAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(title, entry)));
        adapter.onRowClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicked.add(view.getTag());
            }
        };
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        View titleRow = adapter.getView(0, null, parent);
        assertEquals("Disconnected", ((TextView) titleRow.findViewById(R.id.device_title_row_text)).getText().toString());

        View row = adapter.getView(1, null, parent);
        assertEquals("Canopy A", ((TextView) row.findViewById(R.id.device_row_title)).getText().toString());
        assertSame(entry, row.findViewById(R.id.device_row_checkbox).getTag());
        assertSame(entry, row.findViewById(R.id.device_row_monitor).getTag());
        assertSame(entry, row.findViewById(R.id.device_row_action_icon).getTag());
        row.findViewById(R.id.devicerow_container).performClick();
        assertEquals(Arrays.<Object>asList(entry), clicked);
    }

    @Test
    public void rowShowsSelectionLoginStateAndConfiguration() {
        DeviceEntry entry = luminaire("00:00:00:00:00:02", "Canopy B");
        DeviceListAdapter adapter = new DeviceListAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(entry)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        entry.selected = true;
        entry.enabled = false;
        entry.state.config = new LongPair();
        entry.session.setState(4);
        View row = adapter.getView(0, null, parent);
        CheckBox check = (CheckBox) row.findViewById(R.id.device_row_checkbox);
        assertTrue(check.isChecked());
        assertFalse(check.isEnabled());
        assertEquals("Luminaire not configured",
                ((TextView) row.findViewById(R.id.device_row_status_label)).getText().toString());
        assertEquals(R.drawable.device_luminaire_on,
                shadowOf(row.findViewById(R.id.device_row_monitor).getBackground()).getCreatedFromResId());

        entry.session.setState(2);
        row = adapter.getView(0, row, parent);
        assertEquals(R.drawable.device_luminaire_off,
                shadowOf(row.findViewById(R.id.device_row_monitor).getBackground()).getCreatedFromResId());

        adapter.clearHighlights();
        assertFalse(entry.selected);
    }
}
