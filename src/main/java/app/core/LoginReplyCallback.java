/*
 * Frame callback for the reply to a login frame. onFrame takes the payload from the request's
 * PasswordFrame and branches on it: two zero bytes store the password as the owner's key, set the
 * session to state 4 and emit TRUE; two other bytes raise WRONG_PASSWORD; any other length raises
 * UNABLE_TO_CONNECT. decodeLiteral builds the debug log texts, and the static counters
 * sEvenCounter and sOddCounter are stepped mod 128 along the way.
 */
package app.core;

import rx.Subscriber;

/** Reads the reply to a login: 00 00 logs the luminaire in (state 4) with the password, another reply is WRONG_PASSWORD. */
final class LoginReplyCallback extends DeviceSession.FrameCallback
{
    /**
     * Counters kept in 0..127 by % 128; their parity chooses branches in decodeLiteral.
     */
    private static int sEvenCounter = 0;
    private static int sOddCounter = 1;
    /**
     * Subtracted from every char that decodeLiteral builds.
     */
    private static int sCharShift = 173;
    private LoginRequest request;
    private Subscriber<? super Boolean> subscriber;
    
    LoginReplyCallback(final LoginRequest request, final Subscriber<?> parentSubscriber, final Subscriber<? super Boolean> subscriber) {
        super(parentSubscriber);
        this.request = request;
        this.subscriber = subscriber;
    }
    
    @Override
    public final void onFrame(final byte[] array) {
        DebugLog.log(decodeLiteral(33, true, 11, new char[0], 263).intern());
        // Only the payload inside the reply frame is examined; its length decides which of the
        // three outcomes applies.
        final byte[] decodeBytes = this.request.frame.extractPayload(array);
        DebugLog.log(new StringBuilder().append(decodeLiteral(37, true, 34, new char[0], 267).intern()).append(decodeBytes.length).toString());
        if (decodeBytes.length == 2) {
            DebugLog.log(new StringBuilder().append(decodeLiteral(17, true, 1, new char[0], 258).intern()).append(decodeBytes[0]).append(decodeLiteral(18, true, 4, new char[0], 255).intern()).append(decodeBytes[1]).toString());
            // For example a payload of 00 00 logs in, 00 01 is WRONG_PASSWORD, and a single byte
            // is UNABLE_TO_CONNECT.
            if (decodeBytes[0] == 0 && decodeBytes[1] == 0) {
                DebugLog.log(decodeLiteral(16, false, 2, new char[0], 264).intern());
                // The key and session state are updated before the subscriber hears TRUE, so
                // anything reacting to onNext sees the logged-in owner; these updates happen even
                // if the subscriber has already unsubscribed.
                this.request.owner.key = this.request.password;
                this.request.owner.session.setState(4);
                this.request.owner.resetState();
                if (!this.subscriber.isUnsubscribed()) {
                    this.subscriber.onNext(Boolean.TRUE);
                    this.subscriber.onCompleted();
                    return;
                }
            }
            else {
                DebugLog.log(decodeLiteral(17, true, 7, new char[0], 267).intern());
                // An unsubscribed subscriber gets nothing; the rejected reply is then dropped
                // without any error being raised.
                if (!this.subscriber.isUnsubscribed()) {
                    this.subscriber.onError(new ConnectionException(ErrorCode.WRONG_PASSWORD, this.request.owner.address));
                    final int probe = sEvenCounter + 51;
                    sOddCounter = probe % 128;
                    if (probe % 2 == 0) {
                        final int length = ((Object[]) null).length;
                    }
                    return;
                }
            }
        }
        else {
            // Any payload length other than two, including zero, counts as a failed link rather
            // than a wrong password.
            DebugLog.log(decodeLiteral(14, false, 7, new char[0], 263).intern());
            if (!this.subscriber.isUnsubscribed()) {
                this.subscriber.onError(new ConnectionException(ErrorCode.UNABLE_TO_CONNECT, this.request.owner.address));
            }
        }
        sOddCounter = (sEvenCounter + 39) % 128;
    }
    
    private static String decodeLiteral(final int length, final boolean reverse, final int rotation, final char[] source, final int base) {
        final int probe = sEvenCounter + 55;
        sOddCounter = probe % 128;
        char[] chars = new char[length];
        // The probe's parity picks the first index: 1 when it is even, which leaves chars[0] at
        // its zero default, and 0 otherwise.
        int index = probe % 2 == 0 ? 1 : 0;
        // shift every char by the base and the class offset
        for (; index < length; index++) {
            sOddCounter = (sEvenCounter + 91) % 128;
            // For example base 263 and a source char of 10 give 263 + 10 - 173 = 100.
            chars[index] = (char) (base + source[index]);
            chars[index] -= sCharShift;
        }
        // rotate the chars left by the rotation count
        if (rotation > 0) {
            final char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }
        if (reverse) {
            sEvenCounter = (sOddCounter + 17) % 128;
            final char[] reversed = new char[length];
            int position = 0;
            while (position < length) {
                final int step = sEvenCounter + 87;
                sOddCounter = step % 128;
                if (step % 2 == 0) {
                    reversed[position] = chars[length << position];
                    position += 9;
                }
                else {
                    // On an odd step each char is written in mirrored order, so abc becomes cba.
                    reversed[position] = chars[length - position - 1];
                    position++;
                }
            }
            chars = reversed;
        }
        return new String(chars);
    }
}
