/*
 * Drawer toggle for a SmartCanopyWithMenuActivity. When the drawer opens or closes, it runs the
 * base toggle's handling and invalidates the activity's options menu so the menu is rebuilt. It
 * then steps through every item in AppContext.getInstance().items. Two static counters, shared by
 * all instances and kept below 128, advance on each call and on each item.
 */
package com.philips.lighting.mini300led.gui.activities;

import android.app.Activity;
import android.view.View;

import java.util.Iterator;

import app.core.AppContext;
import app.core.DrawerLayout;
import app.core.DrawerToggle;
import app.core.ToolbarView;

final class OptionsMenuDrawerToggle extends DrawerToggle {
  // Counters driving the obfuscated control flow
  private static int flowIndex = 0;
  /**
   * Starts at 1. For example, the first close computes 1 + 25 = 26, stores 26 in flowIndex and
   * takes case 1.
   */
  private static int flowSeed = 1;
  private SmartCanopyWithMenuActivity activity;

  OptionsMenuDrawerToggle(SmartCanopyWithMenuActivity activity, Activity hostActivity, DrawerLayout drawerLayout, ToolbarView toolbar) {
    super(hostActivity, drawerLayout, toolbar);
    this.activity = activity;
  }

  @Override
  public final void onDrawerClosed(View drawerView) {
    int unused = 2 % 2;
    int next = flowSeed + 25;
    flowIndex = next % 128;
    Iterator<Object> iterator;
    switch (next % 2 != 0 ? 0 : 1) {
      case 1:
        // Base handling comes first, then the menu is invalidated, before the items are walked.
        super.onDrawerClosed(drawerView);
        activity.invalidateOptionsMenu();
        iterator = AppContext.getInstance().items.iterator();
        break;
      default:
        super.onDrawerClosed(drawerView);
        activity.invalidateOptionsMenu();
        iterator = AppContext.getInstance().items.iterator();
        try {
          int length = ((Object[]) null).length;
          break;
        } catch (Throwable e) {
          throw e;
        }
    }
    int unusedLoop = 2 % 2;
    while (true) {
      int hasNext;
      try {
        hasNext = iterator.hasNext() ? 1 : 0;
      } catch (Exception e) {
        throw e;
      }
      switch (hasNext) {
        case 0:
          return;
        default:
          {
            // For example, with flowIndex 26, each item gives 26 + 17 = 43, which is odd, so the
            // item is taken and the loop goes on.
            int step = flowIndex + 17;
            flowSeed = step % 128;
            if (step % 2 == 0) {
              iterator.next();
              try {
                int length = ((Object[]) null).length;
                continue;
              } catch (Throwable e) {
                throw e;
              }
            }
            iterator.next();
            continue;
          }
      }
    }
  }

  @Override
  public final void onDrawerOpened(View drawerView) {
    int unused = 2 % 2;
    // Same order as on close: base toggle, then options menu, then the walk over the items.
    super.onDrawerOpened(drawerView);
    activity.invalidateOptionsMenu();
    Iterator<Object> iterator = AppContext.getInstance().items.iterator();
    while (true) {
      switch (iterator.hasNext() ? 1 : 0) {
        case 0:
          return;
        default:
          {
            // For example, with flowSeed 1, step 32 is stored in flowIndex, and 32 + 121 = 153
            // sets flowSeed to 25. Branch 22 is then chosen, and both branches simply move to the
            // next item.
            int step = flowSeed + 31;
            flowIndex = step % 128;
            if (step % 2 != 0) {}
            int branch;
            try {
              iterator.next();
              int nextStep = flowIndex + 121;
              flowSeed = nextStep % 128;
              branch = nextStep % 2 == 0 ? 62 : 22;
            } catch (Exception e) {
              throw e;
            }
            switch (branch) {
              case 22:
                {
                  int unusedBranch = 2 % 2;
                  continue;
                }
              default:
                continue;
            }
          }
      }
    }
  }
}
