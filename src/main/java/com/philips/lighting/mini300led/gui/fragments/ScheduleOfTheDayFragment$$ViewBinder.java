package com.philips.lighting.mini300led.gui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import app.core.DebouncedClickListener;
import app.core.FloatingActionButton;
import app.core.ViewFinder;

import com.philips.lighting.mini300led.R;

/**
 * Both views are bound as required, so a layout missing either id fails at bind time. Add-button
 * clicks are debounced and call addSchedule.
 */
public class ScheduleOfTheDayFragment$$ViewBinder<T extends ScheduleOfTheDayFragment> implements ViewFinder.Binder<T> {
  @Override
  public void bind(final ViewFinder.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.schedules_parent, "field 'schedulesParent'");
    target.schedulesParent = (LinearLayout) ViewFinder.Finder.castView(view);
    view = (View) finder.findRequiredView(source, R.id.add_schedule, "field 'addSchedule' and method 'addSchedule'");
    target.addSchedule = (FloatingActionButton) ViewFinder.Finder.castView(view);
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick() {
        target.addSchedule();
      }
    });
  }
}
