/*
 * Abstract fluent builder for fragments: each with method takes a BaseFragment, optionally with a
 * level, code or tag, and returns a FragmentOps so calls can chain before build.
 */
package app.core;

public abstract class FragmentOps {
  public abstract FragmentOps withLevel(int level, BaseFragment fragment);
  public abstract FragmentOps withSeverity(BaseFragment fragment);
  public abstract FragmentOps withCategory(BaseFragment fragment);
  public abstract FragmentOps withCategoryAndTag(BaseFragment fragment, String tag);
  public abstract FragmentOps withFullDetail(int code, BaseFragment fragment, String tag);
  public abstract FragmentOps withSource(BaseFragment fragment);
  public abstract FragmentOps withSourceAndTag(BaseFragment fragment, String tag);

  /**
   * Subclasses report the code and priority they hold.
   */
  public abstract int getCode();
  public abstract int getPriority();
  public abstract void build();
}
