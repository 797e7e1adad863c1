/*
 * Passes its int to the ValueHolders.IdSpec superclass and adds nothing.
 */
package app.core;

public final class ToolbarConfig
  extends ValueHolders.IdSpec {
  
  public ToolbarConfig(int pVal) {
    super(pVal);
  }
}
