package app.core;

import com.philips.lighting.mini300led.gui.activities.AboutActivity;

final class AboutStep implements MenuSteps.StepAction {

	 private static int shift = 16;

	 private static byte[] cipherBytes = {};
	 private static int keyOffset = 1150964581;
	 private static int keySeed = -264925019;

	 @Override
	 public final boolean apply(Navigation.Navigator navigator) {
		  AppSession s = AppContext.getSession();
		  StringBuilder b = new StringBuilder();

		  int x = shift - 5;
		  boolean verboten = x == -1;

		  // the length is read from the table when it is not encoded in the shift
		  if (verboten) {
		       x = (byte) (cipherBytes[keyOffset - (1150964581)] + shift);
		  }

		  if (x > 0) {
		       int offset = -(1150964581) + x - 2 + keyOffset + (verboten ? 1 : 0);

		       char xc = (char) (keySeed + 264925086);
		       b.append(xc);

		       for (int i = 1; i < x; i++) {
			    xc = (char) ((cipherBytes[offset--] ^ 0xfffffff0) + xc);
			    b.append(xc);
		       }
		  }

		  // the decoded text is interned but not otherwise used
		  b.toString().intern();
		  s.releaseItems();

		return navigator.onActivitySelected(AboutActivity.class);
	 }
}
