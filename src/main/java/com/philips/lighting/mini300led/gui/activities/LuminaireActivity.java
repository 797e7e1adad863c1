/*
 * Detail screen for one luminaire, shown as three swipeable pages with a row of indicator dots.
 * onCreate resolves the device, starts an asynchronous state load and shows a progress dialog.
 * When the load either succeeds or fails, the progress is dismissed and the adapter and dots are
 * built, so the pages appear in both cases. A local broadcast receiver closes the screen when
 * Bluetooth is disabled or this device's connection is lost.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;


import com.philips.lighting.mini300led.R;
import com.philips.lighting.mini300led.SmartCanopyApplication;
import com.philips.lighting.mini300led.gui.custom_views.SmartCanopyProgressDialog;
import com.philips.lighting.mini300led.gui.fragments.LuminaireConfigFragment;
import com.philips.lighting.mini300led.gui.fragments.LuminaireDiagnosticsFragment;
import com.philips.lighting.mini300led.gui.fragments.LuminaireInfoFragment;

import app.core.BaseFragment;
import app.core.DebugLog;
import app.core.DeviceEntry;
import app.core.FragmentManagerBridge;
import app.core.FragmentPagerBase;
import javax.inject.Inject;
import app.core.LocalBroadcaster;
import app.core.LuminaireFragmentBase;
import app.core.PageAdapter;
import app.core.PresetRepository;
import app.core.PresetState;
import app.core.TabViewPager;
import app.core.Task;
import app.core.ThemeConfig;
import app.core.ToolbarConfig;

import rx.schedulers.Schedulers;

public class LuminaireActivity extends SmartCanopyWithToolbarActivity {

  @Inject PresetRepository repository;
  @Inject Context context;
  private TabViewPager pager;
  private ImageView[] dots;
  private int dotCount;
  private LinearLayout dotsLayout;
  private PageAdapter pagerAdapter;
  private String deviceName;
  private String deviceAddress;
  private DeviceEntry luminaire;

  public static void start(Context context, String deviceName, String deviceAddress) {

    Intent intent = new Intent(context, LuminaireActivity.class);
    intent.putExtra("DEVICE_NAME", deviceName);
    intent.putExtra("DEVICE_ADDRESS", deviceAddress);
    context.startActivity(intent);
  }

  @Override protected ThemeConfig getScreenLayout() {
    return new ThemeConfig(R.layout.activity_luminaire_status);
  }

  /**
   * Unregisters the receiver added in onCreate and clears the connection's callback before the
   * superclass navigation runs; onDestroy does neither.
   */
  @Override protected void navigateUp() {
    LocalBroadcaster.getInstance(this).unregisterReceiver(connectionReceiver);
    if (luminaire != null && luminaire.getConnection() != null){
      luminaire.getConnection().setCallback(null);
    }
    super.navigateUp();
  }

  @Override protected ToolbarConfig getToolbarConfig() {
    return new ToolbarConfig(R.string.title_activity_luminaire);
  }

  @Override public void onBackPressed() {
    // On the first page Back leaves through navigateUp. On any later page it steps back one page,
    // for example from config (2) to diagnostics (1).
    if (pager.getCurrentItem() == 0) {
      navigateUp();
      super.onBackPressed();
    } else {
      pager.setCurrentItem(pager.getCurrentItem() - 1);
    }
  }

  private void loadLuminaireData(final DeviceEntry luminaire) {
    // The state is fetched on the IO scheduler and delivered on Task.ThreadMode.mainScheduler,
    // where the callbacks touch views. Errors go to onDataError instead of being thrown.
    luminaire.observeState()
        .subscribeOn(Schedulers.io())
        .observeOn(Task.ThreadMode.mainScheduler)
        .subscribe(data -> onDataLoaded(luminaire, data), error -> onDataError(error));
  }

  private void onDataLoaded(DeviceEntry luminaire, PresetState data) {
    // A result that arrives while the screen is closing or destroyed is dropped, so no adapter is
    // attached to a finished activity.
    if (!isDestroyed() && !isFinishing()) {
      luminaire.state = data;
      dismissProgress();

      pagerAdapter = new LuminaireFragmentAdapter(getSupportFragmentManager());
      pager.setAdapter(pagerAdapter);

      setupDots();
    }
  }

  private void onDataError(Throwable error) {
    // This follows the same UI path as a successful load, so the pages still appear. The error is
    // logged and tracked, and luminaire.state keeps its previous value.
    if (!isDestroyed() && !isFinishing()) {
      DebugLog.error("error during fetchDataForDevices - %s", error.getMessage());
      SmartCanopyApplication.getTracker().trackEvent("SYSTEM:error while fetching luminaire data");
      dismissProgress();

      pagerAdapter = new LuminaireFragmentAdapter(getSupportFragmentManager());
      pager.setAdapter(pagerAdapter);

      setupDots();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    SmartCanopyApplication.getAppComponent(this).inject(this);

    // The receiver is registered before the device lookup, so it stays registered even when the
    // screen finishes early below.
    IntentFilter intentFilter = new IntentFilter("bluetooth_disabled");
    intentFilter.addAction("connection_lost");
    LocalBroadcaster.getInstance(this).registerReceiver(connectionReceiver, intentFilter);

    final Intent intent = getIntent();
    this.deviceName = intent.getStringExtra("DEVICE_NAME");
    this.deviceAddress = intent.getStringExtra("DEVICE_ADDRESS");

    setTitle(deviceName);

    // An unknown address closes the screen at once: no load starts and the pager is never set up.
    if (repository.getDevice(deviceAddress) == null) {
      finish();
      return;
    }
    luminaire = repository.getDevice(deviceAddress);
    loadLuminaireData(luminaire);

    // These views are looked up after the load has started, but its callbacks use them, so they
    // must be set before a result is delivered.
    dotsLayout = findViewById(R.id.viewPagerCountDots);

    this.pager = findViewById(R.id.pager);
    // With three pages, a limit of 2 keeps every page alive while any one of them is shown.
    this.pager.setOffscreenPageLimit(2);
    this.pager.addOnPageChangeListener(pageChangeListener);

    showProgress(SmartCanopyProgressDialog.ProgressStyle.indeterminate);
  }

  @Override
  public void onDestroy () {
    super.onDestroy();
  }

  // One indicator dot per page; the first page starts selected
  private void setupDots(){
    dotCount = pagerAdapter.getCount();
    dots = new ImageView[dotCount];

    for (int p = 0; p < dotCount; p++){
      dots[p] = new ImageView(LuminaireActivity.this);
      dots[p].setImageDrawable(getResources().getDrawable(R.drawable.nonselected_item_dot));
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.setMargins(4, 0, 4, 0);
      // Margins are in pixels: 4 on the left and right, none above or below.
      dotsLayout.addView(dots[p], params);
    }

    // This relies on getCount returning at least one; with three pages, dots 1 and 2 stay
    // unselected.
    dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selected_item_dot));
  }

  private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      if (!isFinishing()) {
        if ("bluetooth_disabled".equals(intent.getAction())) {
          finish();
        }
        // The broadcast must carry the disconnected_device_mac_address extra. Both addresses are
        // trimmed before comparing, so " AB" matches "AB". Only a match closes this screen and
        // opens the connection-lost error screen.
        if ("connection_lost".equals(intent.getAction())) {
          String macAddress = intent.getStringExtra("disconnected_device_mac_address");
          if (deviceAddress.trim().equals(macAddress.trim())) {
            finish();
            ShowErrorActivity.start(context, ShowErrorActivity.ErrorType.CONNECTION_LOST, null, true);
          }
        }
      }
    }
  };

  TabViewPager.PageChangeListener pageChangeListener = new TabViewPager.PageChangeListener() {

    @Override
    public void onPageSelected(int position) {
      // Every dot is reset, then only the dot at the new position is marked. This relies on
      // setupDots having run first; selecting page 2 marks the third dot.
      for(int p = 0; p < dotCount; p++){
        dots[p].setImageDrawable(getResources().getDrawable(R.drawable.nonselected_item_dot));
      }
      dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selected_item_dot));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
  };

  // Pages: info, diagnostics, config
  private class LuminaireFragmentAdapter extends FragmentPagerBase {

    /**
     * Each page fragment is created on first request and then reused by this adapter. A new
     * adapter, as built in each load callback, starts with fresh fragments.
     */
    private LuminaireDiagnosticsFragment diagnosticsFragment;
    private LuminaireInfoFragment infoFragment;
    private LuminaireConfigFragment configFragment;

    public LuminaireFragmentAdapter(FragmentManagerBridge fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      // Must match the three cases in createFragment and, through setupDots, the number of dots.
      return 3;
    }

    @Override
    public BaseFragment createFragment(int i) {
      switch (i) {
        case 0:
          return getInfoFragment();
        case 1:
          return getDiagnosticsFragment();
        case 2:
          return getConfigFragment();
        default:
          return getInfoFragment();
      }
    }

    private LuminaireDiagnosticsFragment getDiagnosticsFragment() {
      if (diagnosticsFragment == null) {
        diagnosticsFragment = LuminaireFragmentBase.newDiagnosticsFragment(deviceName, deviceAddress);
      }
      return diagnosticsFragment;
    }

    private LuminaireConfigFragment getConfigFragment() {
      if (configFragment == null) {
        configFragment = LuminaireFragmentBase.newConfigFragment(deviceName, deviceAddress);
      }
      return configFragment;
    }

    private LuminaireInfoFragment getInfoFragment() {
      if (infoFragment == null) {
        infoFragment = LuminaireFragmentBase.newInfoFragment(deviceName, deviceAddress);
      }
      return infoFragment;
    }
  }

}
