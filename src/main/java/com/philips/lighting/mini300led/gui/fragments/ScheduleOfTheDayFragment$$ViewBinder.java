package com.philips.lighting.mini300led.gui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.philips.lighting.mini300led.R;

/**
 * Both views are bound as required, so a layout missing either id fails at bind time. Add-button
 * clicks are debounced and call addSchedule, and unbind clears both fields.
 */
public class ScheduleOfTheDayFragment$$ViewBinder<T extends ScheduleOfTheDayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.schedules_parent, "field 'schedulesParent'");
    target.schedulesParent = (LinearLayout) finder.castView(view, R.id.schedules_parent, "field 'schedulesParent'");
    view = (View) finder.findRequiredView(source, R.id.add_schedule, "field 'addSchedule' and method 'addSchedule'");
    target.addSchedule = (FloatingActionButton) finder.castView(view, R.id.add_schedule, "field 'addSchedule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addSchedule();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.schedulesParent = null;
    target.addSchedule = null;
  }
}
