/*
 * Holds an int id through the inherited spec; the no-argument form passes -1.
 */
package app.core;

public final class ThemeConfig extends ValueHolders.IdSpec {
   public ThemeConfig(int id) {
      super(id);
   }

   public ThemeConfig() {
      super(-1);
   }
}
