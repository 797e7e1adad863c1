/*
 * Runs an Action0 on whatever thread calls run and lets it be cancelled through its own
 * CancelGroup, which isDone and cancel both read. run stores the current thread in the inherited
 * AtomicReference, calls the action, hands any throwable, wrapped in an IllegalStateException, to
 * that thread's uncaught exception handler, and calls cancel in a finally block. The nested
 * cancellables link the task to something else: GroupMember removes it from a parent group,
 * ReleasingCancel removes it from a CompositeDisposable, and FutureCancel cancels a Future,
 * interrupting it only when the cancel comes from a thread other than the task's.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class CancellableTask extends AtomicReference<Thread>
        implements Runnable, Cancellable {

    /**
     * The action that run invokes, once per call to run.
     */
    private Action0 owner;

    /**
     * isDone reports this group's disposed flag, and the nested classes read it to see whether the
     * task has finished.
     */
    public final CancelGroup group;

    public CancellableTask(Action0 action) {
        owner = action;
        group = new CancelGroup();
    }

    public CancellableTask(Action0 action, CancelGroup parent) {
        owner = action;
        // The group is seeded with a GroupMember, whose cancel removes this task from parent's
        // members and then cancels the task.
        group = new CancelGroup(new GroupMember(this, parent));
    }

    public CancellableTask(Action0 action, CompositeDisposable compositeDisposable) {
        owner = action;
        // The group is seeded with a ReleasingCancel, whose cancel removes this task from
        // compositeDisposable at most once.
        group = new CancelGroup(new ReleasingCancel(this, compositeDisposable));
    }

    @Override
    public final void run() {
         try {
              // Recording the running thread lets FutureCancel tell whether a cancel call comes
              // from the task's own thread.
              lazySet(Thread.currentThread());
              owner.call();
         } catch (Throwable throwable) {
              IllegalStateException e;
              if (throwable instanceof UnexpectedStateException) {
                   // The two messages differ only in the flags argument: an array turns on the
                   // unpacking step in decodeString, and null skips it.
                   e = new IllegalStateException(decodeString(new byte[] {}, new int[] {}).intern(), throwable);
              } else {
                   e = new IllegalStateException(decodeString(null, new int[] {}).intern(), throwable);
              }
              ServiceRegistry.getInstance().getPrimaryService();
              Thread thread = Thread.currentThread();
              // The failure goes to the thread's handler instead of being rethrown, so run returns
              // normally after the finally block.
              thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
         } finally {
              // Cancelling after success or failure alike marks the task done, because the group
              // becomes disposed.
              cancel();
         }
    }

    @Override
    public final boolean isDone() {
         return group.disposed;
    }

    @Override
    public final void cancel() {
         // Checking first skips a second cancel of a group that is already disposed.
         if (!group.disposed) {
              group.cancel();
         }
    }

    final class FutureCancel implements Cancellable {
        private final Future<?> future;

        private CancellableTask owner = CancellableTask.this;

        FutureCancel(Future<?> future) {
            this.future = future;
        }

        @Override
        public final void cancel() {
             // only interrupt when cancelled from a thread other than the one running the task
             if (owner.get() == Thread.currentThread()) {
                  // Passing false keeps the task's own thread from being interrupted when it
                  // cancels itself.
                  future.cancel(false);
             } else {
                  future.cancel(true);
             }
        }

        @Override
        public final boolean isDone() {
             // This reports only cancellation, so a future that finished normally does not count
             // as done here.
             return future.isCancelled();
        }
    }

    public static final class ReleasingCancel extends AtomicBoolean implements Cancellable {

        private CancellableTask owner;
        private CompositeDisposable onCancel;

        public ReleasingCancel(CancellableTask task, CompositeDisposable compositeDisposable) {
            this.owner = task;
            this.onCancel = compositeDisposable;
        }

        @Override
        public final boolean isDone() {
             return owner.group.disposed;
        }

        @Override
        public final void cancel() {
             // compareAndSet lets exactly one caller run the removal, even when cancel is called
             // concurrently or repeatedly.
             if (compareAndSet(false, true)) {
                  onCancel.remove(owner);
             }
        }
    }

    final static class GroupMember extends AtomicBoolean implements Cancellable {
        private CancelGroup group;
        private CancellableTask owner;

        public GroupMember(CancellableTask task, CancelGroup group) {
            this.owner = task;
            this.group = group;
        }

        @Override
        public final void cancel() {
             // The flag makes this member act at most once, however many times cancel is called.
             if (!compareAndSet(false, true)) {
                  return;
             }

             CancelGroup group = this.group;
             CancellableTask task = this.owner;

             // This unlocked check is repeated under the lock, because the group can be disposed
             // between the two checks.
             if (group.disposed) {
                  return;
             }

             boolean delete = false;
             synchronized (group) {
                  AbstractCollection<Cancellable> coll = group.members;
                  if (group.disposed || coll == null) return;
                  // remove returns false when the task was already taken out, so the task is then
                  // not cancelled a second time.
                  delete = coll.remove(task);
             }

             if (delete) 
                  task.cancel();
        }

        @Override
        public final boolean isDone() {
            return owner.group.disposed;
        }
    }

    private static char[] alphabet = {};

    // params: offset into the alphabet, length, subtracted shift, rotation
    private static String decodeString(byte[] flags, int[] params) {
         int offset = params[0];
         int words = params[1];
         int initial = params[2];
         int rotation = params[3];
         char[] source = alphabet;

         // Copies the run of words characters that starts at offset; offset plus words must lie
         // within alphabet.
         char[] buffer = new char[words];
         System.arraycopy(source, offset, buffer, 0, words);

         if (flags != null) {
              char[] unpacked = new char[words];
              char last = '\0';
              for (int i = 0; i < words; i++) {
                   if (flags[i] == 1) {
                        // Each output is twice the input plus the flag bit, minus the previous
                        // output; inputs 5 and 7 with flags 1 and 0 give 11 and then 14 minus 11,
                        // which is 3.
                        unpacked[i] = (char) ((buffer[i] << 1) + 1 - last);
                   } else {
                        unpacked[i] = (char) ((buffer[i] << 1) - last);
                   }
                   last = unpacked[i];
              }
              buffer = unpacked;
         }

         // Rotates left by rotation places, so with 5 characters and rotation 2, ABCDE becomes
         // CDEAB.
         if (rotation > 0) {
              char[] intermediate = new char[words];
              System.arraycopy(buffer, 0, intermediate, 0, words);
              System.arraycopy(intermediate, 0, buffer, words - rotation, rotation);
              System.arraycopy(intermediate, rotation, buffer, 0, words - rotation);
         }

         char[] result = new char[words];
         for (int i = 0; i < words; i++) {
              // Reverses the order of the characters.
              result[i] = buffer[words - i - 1];
         }

         if (initial > 0) {
              for (int i = 0; i < words; i++) {
                   // Each character is lowered by params[2], the same value held in initial.
                   result[i] -= params[2];
              }
         }

         return new String(result);
    }
}
