/*
 * Runnable that closes the given popup level's menu, if there is one, with animateExit raised on
 * the outer popup, then passes an enabled item that has a submenu to the MenuTree.
 */
package app.core;

import android.view.MenuItem;

final class MenuItemPopulator implements Runnable {
  final MenuCascadePopup outer;
  final MenuCascadePopup.PopupLevel menuItemHolder;
  final MenuItem menuItem;
  final MenuTree callback;

  MenuItemPopulator(
      MenuCascadePopup outer,
      MenuCascadePopup.PopupLevel menuItemHolder,
      MenuItem item,
      MenuTree callback) {
    this.outer = outer;
    this.menuItemHolder = menuItemHolder;
    this.menuItem = item;
    this.callback = callback;
  }

  @Override
  public final void run() {
    if (this.menuItemHolder != null) {
      // animateExit is set only around this close call and cleared right after it.
      this.outer.animateExit = true;
      this.menuItemHolder.menu.close(false);
      this.outer.animateExit = false;
    }
    if (this.menuItem.isEnabled() && this.menuItem.hasSubMenu()) {
      this.callback.performAction(this.menuItem, null, 4);
    }
  }
}
