/*
 * Checks that SynchronizedBoundedQueue enforces its capacity on both add and addAll by throwing
 * IllegalStateException, with its size left at the limit.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SynchronizedBoundedQueueTest {

    @Test
    public void addAndAddAllRefuseWhatPassesTheCapacity() {
        SynchronizedBoundedQueue<String> queue = new SynchronizedBoundedQueue<>(2);
        // addAll and add share one count: one element from each fills the capacity of 2.
        queue.addAll(Arrays.asList("a"));
        queue.add("b");
        try {
            queue.add("c");
            fail("add past the capacity");
        } catch (IllegalStateException expected) {
        }
        try {
            queue.addAll(Arrays.asList("c"));
            fail("addAll past the capacity");
        } catch (IllegalStateException expected) {
        }
        // Neither refused call added anything.
        assertEquals(2, queue.size());
    }
}
