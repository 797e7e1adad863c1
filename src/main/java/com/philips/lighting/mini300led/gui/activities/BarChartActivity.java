/*
 * Operating-hours screen for a single luminaire. start() puts the luminaire's address into the
 * intent, and onCreate resolves it to a device entry through the injected repository. The visit is
 * then reported to the shared tracker.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.philips.lighting.mini300led.R;
import com.philips.lighting.mini300led.SmartCanopyApplication;

import app.core.DeviceEntry;
import javax.inject.Inject;
import app.core.PresetRepository;
import app.core.ThemeConfig;
import app.core.ToolbarConfig;

public class BarChartActivity extends SmartCanopyWithToolbarActivity {

  @Inject PresetRepository repository;
  private DeviceEntry luminaire;

  public static void start(Context context, String luminaireUniqueAddress) {
    Intent intent = new Intent(context, BarChartActivity.class);
    intent.putExtra("luminaire_unique_address", luminaireUniqueAddress);
    context.startActivity(intent);
  }

  @Override protected ThemeConfig getScreenLayout() {
    return new ThemeConfig(R.layout.activity_bar_chart);
  }

  @Override protected ToolbarConfig getToolbarConfig() {
    return new ToolbarConfig(R.string.operating_hours_title);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // This has to come before the lookup below, because the @Inject repository field is filled by
    // this call.
    SmartCanopyApplication.getAppComponent(this).inject(this);

    Intent intent = getIntent();
    String address = intent.getStringExtra("luminaire_unique_address");
    // The address is not checked here; whatever getDevice returns, null included, is stored.
    luminaire = repository.getDevice(address);

    SmartCanopyApplication.getTracker().trackScreen(getClass().getSimpleName());
    SmartCanopyApplication.getTracker().trackEvent("PAGE_VISIT:"+getClass().getSimpleName());

  }
}
