/*
 * Holds one Callback, fixed at construction, that receives OpQueue items and builds new ones from
 * three ints and an object.
 */
package app.core;

final class CallbackHolder {

    interface Callback {
        void onResult(OpQueue.Op item);

        OpQueue.Op createItem(int first, int second, int third, Object obj);
    }

    CallbackHolder(final Callback listener) {
        this.listener = listener;
    }

    final Callback listener;
}
