/*
 * Screen for applying presets to a set of luminaires chosen by the caller. The address array
 * passed to start() is read back in onCreate, and each address is resolved through the repository.
 * The resulting device list and the raw addresses are then available through the two getters.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.philips.lighting.mini300led.R;
import com.philips.lighting.mini300led.SmartCanopyApplication;

import app.core.AppContext;
import app.core.PresetRepository;

import app.core.DeviceEntry;

import app.core.ThemeConfig;
import app.core.ToolbarConfig;

import java.util.ArrayList;
import java.util.List;

public class ApplyPresetActivity extends SmartCanopyWithToolbarActivity {

  PresetRepository repository;
  private List<DeviceEntry> luminaires = new ArrayList<>();
  private String[] luminaireAddresses;

  public static void start(Context context, String[] addresses) {
    Intent intent = new Intent(context, ApplyPresetActivity.class);
    intent.putExtra("luminaire_unique_address_list", addresses);
    context.startActivity(intent);
  }

  @Override protected ThemeConfig getScreenLayout() {
    return new ThemeConfig(R.layout.activity_apply_preset);
  }

  @Override protected ToolbarConfig getToolbarConfig() {
    return new ToolbarConfig(R.string.apply_presets);
  }

  public String[] getLuminaireAddresses() {
    return luminaireAddresses;
  }

  public List<DeviceEntry> getLuminaires() {
    return luminaires;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AppContext.component(this).inject(this);

    Intent intent = getIntent();
    luminaireAddresses = intent.getStringArrayExtra("luminaire_unique_address_list");

    // The extra set by start() must be present, since its length is read directly. Entries keep
    // the address order, so luminaires.get(i) belongs to luminaireAddresses[i], and an unknown
    // address adds null.
    for (int i = 0; i < luminaireAddresses.length; i++) {
        luminaires.add(repository.getDevice(luminaireAddresses[i]));
    }

    SmartCanopyApplication.getTracker().trackScreen(getClass().getSimpleName());
    SmartCanopyApplication.getTracker().trackEvent("PAGE_VISIT:"+getClass().getSimpleName());
  }
}
