/*
 * Gets the session, builds 13 characters from charTable, walks the session's items without using
 * them, and navigates to a new PresetsFragment.
 */
package app.core;

import com.philips.lighting.mini300led.gui.fragments.PresetsFragment;

import java.util.Iterator;

final class PresetsStep implements MenuSteps.StepAction {

	 private static char[] charTable = {};
	 private static int charShift = 96;

	 @Override
	 public final boolean apply(Navigation.Navigator navigator) {
		  AppSession s = AppContext.getSession();

		  int source = charShift;
		  char[] dict = charTable;

		  byte[] keys = {};

		  // the decoded characters are not used further
		  char[] transformed = new char[13];
		  for (int j = 0; j < 13; j++) {
		       // keys are read back to front, each is shifted by 127 to index the table, and
		       // charShift is subtracted from the entry found.
		       transformed[j] = (char) (dict[keys[12 - j] + 127] - source);
		  }

		  Iterator<?> iterator = s.items.iterator();
		  while (iterator.hasNext()) {
		       iterator.next();
		  }

		  // A new fragment is created on each call.
		  return navigator.onFragmentSelected(new PresetsFragment());
	}
}
