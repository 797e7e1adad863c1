/*
 * Custom-settings screen for one or more luminaires whose addresses arrive as an intent extra.
 * onCreate resolves each address through the repository. When exactly one luminaire's connection
 * is in state 4, its state is loaded first behind a progress dialog; otherwise the preset fragment
 * is added at once.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.core.AppContext;
import app.core.FragmentTransactionBridge;
import app.core.PresetRepository;
import app.core.PresetState;

import com.philips.lighting.mini300led.R;
import com.philips.lighting.mini300led.SmartCanopyApplication;
import com.philips.lighting.mini300led.gui.custom_views.SmartCanopyProgressDialog;
import com.philips.lighting.mini300led.gui.fragments.ManualPresetFragment;

import app.core.DeviceEntry;

import app.core.ThemeConfig;
import app.core.ToolbarConfig;

import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ManualConfigActivity extends SmartCanopyWithToolbarActivity {

  PresetRepository repository;
  private List<DeviceEntry> luminaires = new ArrayList<>();
  private String[] luminaireAddresses;
  ManualPresetFragment presetFragment;

  private void loadLuminaire(DeviceEntry luminaire) {
    showProgress(SmartCanopyProgressDialog.ProgressStyle.indeterminate);
    // Subscribes on the IO scheduler without switching back, so the callbacks may run off the main
    // thread. That is why both of them post their UI work through runOnUiThread.
    luminaire.observeState()
        .subscribeOn(Schedulers.io())
        .subscribe(data -> onLuminaireLoaded(luminaire, data), error -> onLoadError(error));
  }

  private void onLuminaireLoaded(DeviceEntry luminaire, PresetState data) {
    // The state is written to the device entry on the delivering thread, before the fragment is
    // added.
    luminaire.state = data;

    this.runOnUiThread(new Runnable() {
      @Override public void run() {
        dismissProgress();
        showPresetFragment();
      }
    });
  }

  private void onLoadError(Throwable error) {
    // A failed load still shows the fragment and leaves luminaire.state unchanged.
    this.runOnUiThread(new Runnable() {
      @Override public void run() {
        dismissProgress();
        showPresetFragment();
      }
    });
  }

  public static void start(Context context, String[] luminaireAddresses) {
    Intent intent = new Intent(context, ManualConfigActivity.class);
    intent.putExtra("luminaire_unique_address_list", luminaireAddresses);
    context.startActivity(intent);
  }

  @Override protected ThemeConfig getScreenLayout() {
    return new ThemeConfig(R.layout.activity_manual_config);
  }

  @Override protected ToolbarConfig getToolbarConfig() {
    return new ToolbarConfig(R.string.custom_setting);
  }

  public void showPresetFragment() {
    // Each call creates and adds a new fragment under the same tag. onCreate reaches this once per
    // launch, either directly or through a load callback.
    presetFragment = new ManualPresetFragment();

    FragmentTransactionBridge transaction = getFragmentManagerBridge().beginTransaction();
    transaction.add(R.id.fragment_container, presetFragment, "MANUAL_CONFIG_FRAGMENT_TAG");

    transaction.commit();
  }

  public List<DeviceEntry> getLuminaires() {
    return luminaires;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AppContext.component(this).inject(this);

    Intent intent = getIntent();
    luminaireAddresses = intent.getStringArrayExtra("luminaire_unique_address_list");

    // Addresses keep their order, and an unknown one adds null. A single address that resolves to
    // null fails the check below, so the fragment is shown at once.
    for (int i = 0; i < luminaireAddresses.length; i++) {
        luminaires.add(repository.getDevice(luminaireAddresses[i]));
    }

    // A single luminaire of type 4 has its data loaded before the preset fragment is shown
    if (luminaires.size() == 1 && luminaires.get(0) != null && luminaires.get(0).getConnection() != null
        && luminaires.get(0).getConnection().state == 4) {
        loadLuminaire(luminaires.get(0));
    }else {
      showPresetFragment();
    }

    SmartCanopyApplication.getTracker().trackScreen(getClass().getSimpleName());
    SmartCanopyApplication.getTracker().trackEvent("PAGE_VISIT:"+getClass().getSimpleName());
  }
}
