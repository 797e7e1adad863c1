/*
 * Producer that emits one stored value to one subscriber on the first positive request, then
 * completes. The inherited AtomicBoolean is flipped by compareAndSet, so later or concurrent
 * requests emit nothing. Emission stops early whenever the subscriber's subscriptions report
 * notSet. An exception thrown by onNext is routed to Exceptions.onError instead of completing.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleProducer<T> extends AtomicBoolean implements Producer {

    private static int stateA = 0;
    private static int stateB = 1;
    private static boolean assertionsEnabled = true;

    private static boolean flag = true;
    private static char[] decodeTable = {};
    private static int decodeOffset = 178;
    private Subscriber<? super T> subscriber;
    private T value;

    public SingleProducer(Subscriber<? super T> subscriber, T t) {
        this.subscriber = subscriber;
        this.value = t;
    }

    /**
     * A negative count throws IllegalArgumentException. Zero returns without consuming the single
     * emission, so a later positive request can still deliver the value.
     */
    @Override
    public final void request(long count) {
        int i = 2 % 2;
        int i2 = stateA + 119;
        stateB = i2 % 128;
        if (count < 0) {
            throw new IllegalArgumentException(decodeString(new byte[]{}).intern());
        }
        if (count == 0) {
            int i3 = stateA + 81;
            stateB = i3 % 128;
            int i4 = i3 % 2;
            return;
        }
        // Only the first caller that finds false proceeds. This class never sets the flag back, so
        // each instance delivers its value at most once.
        if (compareAndSet(false, true)) {
            Subscriber subscriber2 = this.subscriber;
            T obj = this.value;
            // notSet is checked before onNext and again before onCompleted. A subscriber whose
            // subscriptions become notSet during onNext therefore gets no completion.
            if (subscriber2.subscriptions.notSet) {
                return;
            }
            try {
                subscriber2.onNext(obj);
            } catch (Throwable th) {
                Exceptions.onError(th, subscriber2, obj);
                return;
            }
            int i5 = stateA + 97;
            stateB = i5 % 128;
            if (subscriber2.subscriptions.notSet) {
                return;
            }
            subscriber2.onCompleted();
        }
    }

    /**
     * In the flag branch, builds a 15-character string by reading cryptBytes from the last index
     * backwards. Each character is decodeTable at byte plus 127, minus decodeOffset.
     */
    private static String decodeString(byte[] cryptBytes) {
        int i = 2 % 2;
        int i2 = stateA + 71;
        stateB = i2 % 128;
        char[] table = decodeTable;
        int offset = decodeOffset;
        if (flag) {
            char[] charBuff2 = new char[15];
            int index2 = 0;
            while (index2 < 15) {
                charBuff2[index2] = (char) (table[cryptBytes[14 - index2] + 127] - offset);
                index2++;
                int i5 = stateB + 21;
                stateA = i5 % 128;
            }
            return new String(charBuff2);
        }
        if (assertionsEnabled) {
            int length = ((Object[]) null).length;
            char[] charBuff = new char[length];
            for (int index = 0; index < length; index++) {
                int i3 = stateA + 49;
                stateB = i3 % 128;
                charBuff[index] = (char) (table[((char[]) null)[length - 1 - index] - 127] - offset);
            }
            return new String(charBuff);
        }
        int length = ((Object[]) null).length;
        char[] charBuff3 = new char[length];
        for (int index3 = 0; index3 < length; index3++) {
            charBuff3[index3] = (char) (table[((int[]) null)[length - 1 - index3] - 127] - offset);
        }
        return new String(charBuff3);
    }
}
