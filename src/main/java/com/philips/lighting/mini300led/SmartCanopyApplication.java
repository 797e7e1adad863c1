package com.philips.lighting.mini300led;

import android.app.Application;
import android.content.Context;

import injection.AppComponent;
import injection.AppComponentBuilder;

import modules.AppModule;
import modules.ContextModule;

import lifecycle.LifecycleCallbacks;
import analytics.AnalyticsTracker;

public class SmartCanopyApplication extends Application {
  /**
   * Static, so getTracker works even before onCreate runs.
   */
  private static AnalyticsTracker tracker = new AnalyticsTracker();
  private AppComponent appComponent;
  LifecycleCallbacks lifecycleCallbacks;

  public static AppComponent getAppComponent(Context context) {
    // Requires the application context to be this class; returns null until onCreate builds the
    // component.
    return ((SmartCanopyApplication)context.getApplicationContext()).appComponent;
  }

  public static AnalyticsTracker getTracker() {
    return tracker;
  }

  @Override public void onCreate() {
    super.onCreate();

    this.appComponent = AppComponentBuilder.builder()
        .appModule(new AppModule(this))
        .contextModule(new ContextModule(this))
        .build();

    appComponent.inject(this);

    // lifecycleCallbacks is filled in by the inject call above, so registration has to follow it.
    registerActivityLifecycleCallbacks(lifecycleCallbacks);
  }
}
