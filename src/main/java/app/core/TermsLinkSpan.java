/*
 * Clickable link span over a text phrase: on tap it builds a 70-character address by XOR-combining
 * a character array with a key stream from KeyStream.advance and the static decodeKey, then passes
 * it with the owning activity to TermsNoticeActivity.openTermsUrl. Static step counters, kept in
 * 0–127 by the modulo, only choose between branches.
 */
package app.core;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span that opens the terms of use link.
 */
final class TermsLinkSpan extends ClickableSpan {
    private TermsNoticeActivity activity;
    private static int stepCounter = 0;
    private static int stepOffset = 1;
    private static char decodeKey = 41352;

    TermsLinkSpan(final TermsNoticeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View activeView) {
        int step = stepOffset + 1;
        stepCounter = step % 128;
        TermsNoticeActivity target = activity;
        char[] cipherText = {};
        char[] keyState = new char[]{}.clone();
        char[] keyTable = new char[]{}.clone();
        keyState[0] ^= 0xa665;
        keyTable[2] = (char) keyTable[2];
        char[] plain = new char[70];
        int index = 0;
        // Decode the link address character by character
        while (index < 70) {
            // The parity of loopStep picks the branch; the default one writes one character and
            // advances index by one, so 70 passes fill plain.
            int loopStep = stepOffset + 115;
            stepCounter = loopStep % 128;
            switch (loopStep % 2 != 0 ? 1 : 0) {
                case 1: {
                    KeyStream.advance(keyState, keyTable, index);
                    plain[index] = (char) ((long) (cipherText[index] | keyState[index / 2 / 3]) ^ decodeKey);
                    index += 102;
                    break;
                }
                default: {
                    KeyStream.advance(keyState, keyTable, index);
                    // The key slot cycles 3, 0, 1, 2 as index goes 0, 1, 2, 3.
                    long mixed = cipherText[index] ^ keyState[(index + 3) % 4];
                    plain[index] = (char) (mixed ^ decodeKey);
                    index++;
                    break;
                }
            }
        }
        TermsNoticeActivity.openTermsUrl(target, new String(plain).intern());
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        // super sets the link colour and underline, then the parity decides the underline. On the
        // first call stepOffset is 1, so step is 118, which is even, and the link is drawn without
        // underline.
        int step = stepOffset + 117;
        stepCounter = step % 128;
        switch (step % 2 != 0 ? 1 : 0) {
            case 1: {
                super.updateDrawState(paint);
                paint.setUnderlineText(true);
                break;
            }
            default: {
                super.updateDrawState(paint);
                paint.setUnderlineText(false);
                break;
            }
        }

        // Continuing that example, stepCounter is 118, so exitStep is 175 and stepOffset becomes
        // 47 for later calls.
        int exitStep = stepCounter + 57;
        stepOffset = exitStep % 128;
        switch (exitStep % 2 == 0 ? 1 : 0) {
            case 1: {
                int length = ((Object[]) null).length;
                return;
            }
            default:
                return;
        }
    }
}
