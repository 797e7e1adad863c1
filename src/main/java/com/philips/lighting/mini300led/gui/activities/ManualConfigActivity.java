package com.philips.lighting.mini300led.gui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.philips.lighting.mini300led.R;
import com.philips.lighting.mini300led.SmartCanopyApplication;
import com.philips.lighting.mini300led.gui.custom_views.SmartCanopyProgressDialog;
import com.philips.lighting.mini300led.gui.fragments.ManualPresetFragment;

import connection.ConnectionManager;

import device.Luminaire;

import data.LuminaireData;

import screen.LayoutSpec;
import screen.TitleSpec;

import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom preset setting for the luminaires whose addresses come in the intent.
 */
public class ManualConfigActivity extends SmartCanopyWithToolbarActivity {

  ConnectionManager repository;
  private List<Luminaire> luminaires = new ArrayList<>();
  private String[] luminaireAddresses;
  ManualPresetFragment presetFragment;

  private void loadLuminaire(Luminaire luminaire) {
    // Either load callback dismisses this dialog.
    showProgress(SmartCanopyProgressDialog.ProgressMode.INDETERMINANT);
    luminaire.fetchConfigData()
        .r(Schedulers.b())
        .q(data -> onLuminaireLoaded(luminaire, data), error -> onLoadError(error));
  }

  /**
   * Both callbacks post their view work with runOnUiThread, since nothing in this subscription
   * names the main thread.
   */
  private void onLuminaireLoaded(Luminaire luminaire, LuminaireData data) {
    luminaire.setData(data);

    this.runOnUiThread(new Runnable() {
      @Override public void run() {
        dismissProgress();
        showPresetFragment();
      }
    });
  }

  /**
   * A failed load still shows the preset fragment, with the luminaire's data left unset.
   */
  private void onLoadError(Throwable error) {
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

  @Override protected LayoutSpec getLayoutSpec() {
    return new LayoutSpec(R.layout.activity_manual_config);
  }

  @Override protected TitleSpec getTitleSpec() {
    return new TitleSpec(R.string.custom_setting);
  }

  /**
   * Places a fresh ManualPresetFragment in fragment_container under MANUAL_CONFIG_FRAGMENT_TAG on
   * every call.
   */
  public void showPresetFragment() {
    presetFragment = new ManualPresetFragment();

    FragmentTransaction transaction = getSupportFragmentManager().m();
    transaction.r(R.id.fragment_container, presetFragment, "MANUAL_CONFIG_FRAGMENT_TAG");

    transaction.j();
  }

  public List<Luminaire> getLuminaires() {
    return luminaires;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    SmartCanopyApplication.getAppComponent(this).inject(this);

    Intent intent = getIntent();
    luminaireAddresses = intent.getStringArrayExtra("luminaire_unique_address_list");

    // The extra must be present; entries follow address order and may be null.
    for (int i = 0; i < luminaireAddresses.length; i++) {
        luminaires.add(repository.getLuminaire(luminaireAddresses[i]));
    }

    // A single luminaire of type 4 has its data loaded before the preset fragment is shown
    if (luminaires.size() == 1 && luminaires.get(0) != null && luminaires.get(0).getDeviceInfo() != null
        && luminaires.get(0).getDeviceInfo().getType() == 4) {
        // On this path showPresetFragment runs only from the load callbacks.
        loadLuminaire(luminaires.get(0));
    }else {
      showPresetFragment();
    }

    SmartCanopyApplication.getTracker().trackScreen(getClass().getSimpleName());
    SmartCanopyApplication.getTracker().trackEvent("PAGE_VISIT:"+getClass().getSimpleName());
  }
}
