package app.core;

public final class ThemeConfig extends Bundle2.IdSpec {
   public ThemeConfig(int id) {
      super(id);
   }

   public ThemeConfig() {
      super(-1);
   }
}
