/*
 * Logs each error's message under a tag built from a static character table. The event and finish
 * callbacks update two static counters, each derived modulo 128 from the other, and these counters
 * are never read back when the tag is built.
 */
package app.core;

public final class ReportingSubscriber extends Subscriber {
   /**
    * Each callback reassigns one counter as the other plus a constant, modulo 128; for example,
    * handleEvent with branchSeed 1 gives next 92 and sets branchState to 92.
    */
   private static int branchState = 0;
   private static int branchSeed = 1;
   /**
    * Together with decodeFromBytes, this chooses which branch of onError builds the tag.
    */
   private static boolean decodeReversed = true;
   private static boolean decodeFromBytes = true;
   /**
    * Each tag character is one entry of this table minus charShift, picked by an index offset by
    * 127.
    */
   private static char[] charTable = {};
   private static int charShift = 50;

   @Override
   public final void onError(Throwable e) {
      int filler = 2 % 2;
      byte[] indices = {};
      char[] table = charTable;
      int shift = charShift;
      String tag;
      // When decodeFromBytes is set, case 0 runs and reads the index array from its end.
      switch (decodeFromBytes ? 0 : 1) {
         case 0: {
            // The tag has a fixed length of 19, and position i is filled from indices[18 - i], so
            // the characters come out in reverse index order.
            char[] decoded = new char[19];
            int index = 0;
            while (index < 19) {
               decoded[index] = (char) (table[indices[18 - index] + 127] - shift);
               index++;
               int loopFiller = 2 % 2;
            }
            tag = new String(decoded);
            break;
         }
         default: {
            if (decodeReversed) {
               int length;
               char[] decoded = new char[length = ((Object[]) null).length];
               int index = 0;
               while (true) {
                  switch (index < length ? 0 : 1) {
                     case 0: {
                        int next = branchSeed + 87;
                        branchState = next % 128;
                        if (next % 2 != 0) {}
                        decoded[index] = (char) (table[((char[]) null)[length - 1 - index] - 127] - shift);
                        index++;
                        continue;
                     }
                     default:
                        tag = new String(decoded);
                        // This path logs and returns directly, so it skips the shared logging call
                        // at the end of the method.
                        Log2.error(tag.intern(), e.getMessage());
                        return;
                  }
               }
            }
            int length;
            char[] decoded = new char[length = ((Object[]) null).length];
            int index = 0;
            while (index < length) {
               decoded[index] = (char) (table[((int[]) null)[length - 1 - index] - 127] - shift);
               index++;
               int next = branchSeed + 49;
               branchState = next % 128;
               if (next % 2 != 0) {
                  continue;
               }
               int loopFiller = 2 % 2;
            }
            tag = new String(decoded);
            int tailFiller = 2 % 2;
            break;
         }
      }
      // The interned tag and the throwable's message are passed to Log2.error.
      Log2.error(tag.intern(), e.getMessage());
   }

   @Override
   public final void handleEvent(Object value) {
      int filler = 2 % 2;
      int next = branchSeed + 91;
      branchState = next % 128;
      switch (next % 2 != 0 ? 75 : 3) {
         case 75:
            try {
               int length = ((Object[]) null).length;
               return;
            } catch (Throwable e) {
               throw e;
            }
         default:
            return;
      }
   }

   @Override
   public final void onFinish() {
      int filler = 2 % 2;
      // Continuing the example, branchState 92 gives next 187, so branchSeed becomes 59; 187 is
      // odd, so case 1 returns at once.
      int next = branchState + 95;
      branchSeed = next % 128;
      switch (next % 2 == 0 ? 0 : 1) {
         case 1:
            return;
         default:
            try {
               int quotient = 28 / 0;
               return;
            } catch (Throwable e) {
               throw e;
            }
      }
   }
}
