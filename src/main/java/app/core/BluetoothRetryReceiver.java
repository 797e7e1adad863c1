/*
 * A BundleReceiver built with no handler, so an in-process result reaches onResult directly on the
 * calling thread. onResult first runs the base handler. For result code 1 it builds an Intent
 * whose action comes from decodeMessage and starts it from the stored context. Any other code does
 * nothing further.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/** Handed to the Bluetooth error screen: on Retry (result 1) it starts the activity of its hidden action. */
public final class BluetoothRetryReceiver
        extends BundleReceiver
{
    private Context context;
    private PresetRepository outer;

    public BluetoothRetryReceiver(PresetRepository outer, Context context)
    {
        super((Handler) null);

        this.outer = outer;
        this.context = context;
    }

    @Override
    public final void onResult(int resultCode, Bundle resultData)
    {
        super.onResult(resultCode, resultData);
        if (resultCode == 1)
        {
            Intent intent = new Intent(decodeMessage(new int[] {}).intern());
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }
    }

    private static int[] decodeKeys = {};

    // Decodes the encrypted intent action, two ints at a time.
    private static String decodeMessage(int[] data)
    {
        char[] output = new char[48];
        char[] buffer = new char[4];
        // The cipher works on a clone, so the call cannot change the shared static key array.
        int[] keys = (int[])decodeKeys.clone();
        int index = 0;
        while (index < 24)
        {
            // Each int supplies two chars: its high 16 bits, then its low 16 bits, since the char
            // cast keeps only the low 16.
            buffer[0] = (char)(data[index] >> 16);
            buffer[1] = (char)data[index];

            buffer[2] = (char)(data[(index + 1)] >> 16);
            buffer[3] = (char)data[(index + 1)];

            BlockCipher.crypt(buffer, keys, false);

            output[(index << 1)] = buffer[0];
            output[((index << 1) + 1)] = buffer[1];
            output[((index << 1) + 2)] = buffer[2];
            output[((index << 1) + 3)] = buffer[3];

            index += 2;
        }
        // Twelve steps of two ints fill all 48 chars, and only the first 47 become the string.
        return new String(output, 0, 47);
    }
}
