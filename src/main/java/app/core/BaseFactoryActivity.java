/*
 * Activity base that sends view inflation through the subclass's createView hook, falling back to
 * the platform's factory when that hook returns null. It also limits request codes passed to
 * startIntentSenderForResult to 16 bits, unless startingIntent is set or the code is -1. Any
 * Throwable from the platform call is rethrown unchanged without being declared.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.util.AttributeSet;
import android.view.View;

abstract class BaseFactoryActivity extends BaseActivity
{
    /**
     * XOR key for decode; the char cast there keeps only its low 16 bits.
     */
    private static long decodeKey = 5665929988796603919L;

    /**
     * While true, startIntentSenderForResult skips the request-code check.
     */
    boolean startingIntent;

    abstract View createView (View parent, String name, Context context, AttributeSet attrs);

    @Override
    public View onCreateView (String name, Context context, AttributeSet attrs)
    {
        View view = this.createView(null, name, context, attrs);
        return (view != null)
                ? view
                : super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView (View parent, String name, Context context, AttributeSet attrs)
    {
        View view = this.createView(parent, name, context, attrs);
        return (view != null)
                ? view
                : super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void startIntentSenderForResult (IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags)
    {
        if (!startingIntent && requestCode != -1)
            checkRequestCode(requestCode);

        try
        {
            super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
        }
        catch (Throwable thrown)
        {
            // Rethrow checked exceptions without declaring them
            throw sneakyThrow(thrown);
        }
    }

    static void checkRequestCode (int requestCode)
    {
        // Rejects codes with any of the upper 16 bits set; e.g. 0xFFFF passes, while 0x10000 and
        // negative codes other than -1 throw.
        if ((requestCode & 0xffff0000) != 0)
            throw new IllegalArgumentException(decode(new char[]{}).intern());
    }

    // Decodes an obfuscated string: the first char is the seed, the next 42 chars are the payload
    private static String decode (char[] encoded)
    {
        char seed = encoded[0];
        char[] decoded = new char[42];
        for (int i = 1; i < 43; i++)
            decoded[i - 1] = (char) (int) (encoded[i] ^ i * seed ^ decodeKey);
        return new String(decoded);
    }

    /**
     * The cast to T is unchecked because of erasure, so a checked exception passes through without
     * a throws clause; the RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
