package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.philips.lighting.mini300led.gui.activities.SmartCanopyWithToolbarActivity;
import com.philips.lighting.mini300led.gui.custom_views.SmartCanopyProgressDialog;
import com.philips.lighting.mini300led.gui.fragments.ManualPresetFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

public class ManualPresetActivity extends SmartCanopyWithToolbarActivity {

    // Side length and contents of the table used by decode()
    private static char tableSize = '\u0006';
    private static char[] cipherTable = {};

    @Inject
    PresetRepository presetRepository;
    public List<DeviceEntry> devices = new ArrayList<>();

    private ManualPresetFragment presetFragment;
    private String[] presetNames;

    public static void launch(Context context, String[] presetNames) {
        Intent starter = new Intent(context, ManualPresetActivity.class);
        starter.putExtra(decode(29, new char[]{}, (byte) 76).intern(), presetNames);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.from(this).attach(this);
        Intent startIntent = getIntent();
        Resources resources = getResources();
        presetNames = startIntent.getStringArrayExtra(decode(resources.getString(2132213760).substring(0, 7).length() + 22,
                new char[]{},
                (byte) (getResources().getString(2132213763).substring(0, 162).length() - 86)).intern());
        for (int i = 0; i < presetNames.length; i++) {
            devices.add(presetRepository.getDevice(presetNames[i]));
        }
        if (devices.size() == 1) {
            if (devices.get(0) != null && devices.get(0).getConnection() != null && devices.get(0).getConnection().state == 4) {
                DeviceEntry device = devices.get(0);
                showProgress(SmartCanopyProgressDialog.ProgressStyle.indeterminate);
            device.observeState()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new DeviceLoadedAction(this, device), new ErrorCallback(this));

            } else {
                showPresetFragment();
            }
        } else {
            showPresetFragment();
        }
        Iterator<Object> sessionItems = AppContext.getSession().items.iterator();
        while (sessionItems.hasNext()) {
            sessionItems.next();
        }
        AppSession session = AppContext.getSession();
        getResources().getString(2132213762);
        getResources().getString(2132213760);
        for (Object item : session.items) {
            // the session items are walked without being used
        }
    }

    @Override
    final public ToolbarConfig getToolbarConfig() {
        return new ToolbarConfig(R.title.title_manual_preset);
    }

    @Override
    final public ThemeConfig getScreenLayout() {
        return new ThemeConfig(R.layout.content_manual_preset);
    }

    // Adds the preset fragment unless one was restored with the saved state. The load that
    // calls this may end after the state was saved or the activity was destroyed, so the
    // transaction allows state loss (it is dropped once the activity is destroyed).
    public final void showPresetFragment() {
        if (getFragmentManagerBridge().findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        presetFragment = new ManualPresetFragment();
        FragmentTransactionBridge ft = getFragmentManagerBridge().beginTransaction();
        ft.add(R.id.fragment_container, presetFragment, decode(getResources().getString(2132213760).substring(0, 7).codePointAt(2) - 88,
                new char[]{},
                (byte) (getResources().getString(2132213762).substring(0, 24).codePointAt(16) - 70)).intern());
        ft.commitAllowingStateLoss();
    }

    static void onDeviceLoaded(ManualPresetActivity activity, DeviceEntry entry, PresetState details) {
        entry.state = details;
        activity.runOnUiThread(new DeviceLoadedTask(activity));
    }

    static void onDeviceLoadFailed(ManualPresetActivity activity) {
        activity.runOnUiThread(new DeviceLoadFailedTask(activity));
    }

    // Restores an obfuscated string from its encoded characters, two at a time
    private static String decode(int length, char[] data, byte shift) {
        char[] table = cipherTable;
        char size = tableSize;
        char[] result = new char[length];
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (data[length] - shift);
        }
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                char first = data[i];
                char second = data[i + 1];
                if (first == second) {
                    result[i] = (char) (first - shift);
                    result[i + 1] = (char) (second - shift);
                } else {
                    int row1 = first / size;
                    int col1 = first % size;
                    int row2 = second / size;
                    int col2 = second % size;
                    if (col1 == col2) {
                        int shiftedRow1 = (row1 + size - 1) % size;
                        int shiftedRow2 = (row2 + size - 1) % size;
                        result[i] = table[shiftedRow1 * size + col1];
                        result[i + 1] = table[shiftedRow2 * size + col2];
                    } else if (row1 == row2) {
                        int shiftedCol1 = (col1 + size - 1) % size;
                        int shiftedCol2 = (col2 + size - 1) % size;
                        result[i] = table[row1 * size + shiftedCol1];
                        result[i + 1] = table[row2 * size + shiftedCol2];
                    } else {
                        result[i] = table[row1 * size + col2];
                        result[i + 1] = table[row2 * size + col1];
                    }
                }
            }
        }
        return new String(result);
    }
}
