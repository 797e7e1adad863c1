/*
 * Each instance starts with its own empty, mutable, public list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/** The hook list that the preset and detail screens walk through AppContext.getHelper(); nothing is added to it. */
public final class ViewReflectionHelper {
    public final List<Object> items = new ArrayList<>();
}
