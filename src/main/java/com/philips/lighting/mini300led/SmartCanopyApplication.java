/*
 * Builds the app-wide dependency component when the process starts, injects the application itself
 * and then registers its lifecycle callbacks. One analytics tracker is shared statically by every
 * screen.
 */
package com.philips.lighting.mini300led;

import android.content.Context;

import app.core.ActivityComponent;
import app.core.ActivityReceiverRegistrar;
import app.core.AppContext;
import app.core.ValueHolders;
import app.core.ContextHolder;
import app.core.Injection;

import analytics.AnalyticsTracker;

public class SmartCanopyApplication extends AppContext {
  private static AnalyticsTracker tracker = new AnalyticsTracker();
  private Injection.AppComponent appComponent;
  public ActivityReceiverRegistrar lifecycleCallbacks;

  public static Injection.AppComponent getAppComponent(Context context) {
    // Works only while the application object is this class; until onCreate has run, the returned
    // component is null.
    return ((SmartCanopyApplication)context.getApplicationContext()).appComponent;
  }

  public static AnalyticsTracker getTracker() {
    return tracker;
  }

  @Override public void onCreate() {
    super.onCreate();

    this.appComponent = ActivityComponent.builder()
        .appModule(new ValueHolders.Settings(this))
        .contextModule(new ContextHolder(this))
        .build();

    appComponent.inject(this);

    registerActivityLifecycleCallbacks(lifecycleCallbacks);
  }
}
