/*
 * Adapts Android's AccessibilityNodeProvider to a plain callback interface, so virtual-view nodes,
 * actions and text search can be supplied without naming framework types. The create method
 * returns the provider typed as Object, and each overridden method forwards its arguments to the
 * captured callback.
 */
package app.core;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

class AccessibilityProviders {
    interface ProviderCallback {
        Object createNodeInfo(int virtualViewId);

        boolean performAction(int virtualViewId, int action, Bundle arguments);

        List<Object> findByText(String text, int virtualViewId);
    }

    /**
     * The callback is captured once and consulted on every request, and nothing is cached, so each
     * framework query reaches it.
     */
    public static Object create(final ProviderCallback callback) {
        return new AccessibilityNodeProvider() {
            @Override
            public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
                // The callback must return an AccessibilityNodeInfo or null, because any other
                // object fails this cast with ClassCastException.
                return (AccessibilityNodeInfo) callback.createNodeInfo(virtualViewId);
            }

            @Override
            public boolean performAction(int virtualViewId, int action, Bundle arguments) {
                return callback.performAction(virtualViewId, action, arguments);
            }

            @Override
            public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
                // The raw-List double cast is unchecked, so an element that is not an
                // AccessibilityNodeInfo only fails later, when the framework reads it.
                return (List<AccessibilityNodeInfo>) (List) callback.findByText(text, virtualViewId);
            }
        };
    }
}
