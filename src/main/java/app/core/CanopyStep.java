/*
 * Gets the session, runs charTable through the same unpack, rotate, reverse and subtract steps as
 * CancellableTask.decodeString, and walks the session's items without using them. It then
 * navigates to a CanopyFragment held in a field.
 */
package app.core;

import com.philips.lighting.mini300led.gui.fragments.CanopyFragment;

import java.util.Iterator;

final class CanopyStep implements MenuSteps.StepAction {

	 private static char[] charTable = {};

	 @Override
	 public final boolean apply(Navigation.Navigator navigator) {

		  AppSession s = AppContext.getSession();

		  char[] seed = charTable;
		  byte[] header = {};
		  int[] setup = {};

		  // Start in charTable, count, amount to subtract and rotation, in that order.
		  int characters = setup[0];
		  int chars = setup[1];
		  int offset = setup[2];
		  int spin = setup[3];

		  char[] subpart = new char[chars];

		  System.arraycopy(seed, characters, subpart, 0, chars);
		  char[] scheme = new char[chars];

		  char prevCode = '\0';

		  for (int i = 0; i < chars; i++) {
		       // A header entry of 1 adds one to the doubled character before the previous output
		       // is subtracted.
		       if (header[i] == 1) {
			    scheme[i] = (char) ((subpart[i] << 1) + 1 - prevCode);
		       } else {
			    scheme[i] = (char) ((subpart[i] << 1) - prevCode);
		       }

		       prevCode = scheme[i];
		  }

		  if (spin > 0) {

		       char[] lock = new char[chars];
		       
		       System.arraycopy(scheme, 0, lock, 0, chars);
		       System.arraycopy(lock, 0, scheme, chars - spin,
				    spin);
		       System.arraycopy(lock, spin, scheme, 0, chars - spin);

		  }

		  // the decoded characters are not used further
		  char[] result = new char[chars];
		  for (int a = 0; a < chars; a++) {
		       result[a] = scheme[chars - a - 1];
		  }

		  if (offset > 0) {
		       for (int j = 0; j < chars; j++) {
			    result[j] -= setup[2];
		       }
		  }

		  Iterator<?> iter = s.items.iterator();

		  while (iter.hasNext()) {
		       // The loop only advances the iterator; no item is read or changed.
		       iter.next();
		  }

		  return navigator.onFragmentSelected(canopy);
	 }

	 /**
	  * A single fragment instance is created with this step and passed on every apply.
	  */
	 private CanopyFragment canopy = new CanopyFragment();
}
