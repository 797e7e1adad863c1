/*
 * Shows one device. The start method launches the screen with the device id stored in an intent
 * extra, and onCreate injects dependencies, reads that extra back and looks the device up in the
 * repository. The extra key is rebuilt on each use by decode from the same int array, so the id is
 * only found if the length computed in onCreate equals the 24 used in start. Most methods also
 * advance the two static counters, modulo 128.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.philips.lighting.mini300led.gui.activities.SmartCanopyWithToolbarActivity;

import java.util.Iterator;

import javax.inject.Inject;

public class DetailActivity extends SmartCanopyWithToolbarActivity {

    /**
     * Stays null until onCreate has looked the device up.
     */
    private DeviceEntry device;
    @Inject
    PresetRepository repository;
public static void start(final Context context, final String deviceId)
{
    int i = 2 % 2;
    final Intent intent = new Intent(context, DetailActivity.class);
    // The 12 ints unpack to 24 chars, so a length of 24 keeps the whole decoded string. The intern
    // call returns the canonical String instance.
    String extraKey = decode(new int[]{8410443, 1296143625, -617967445, 146408100, 392561695, -468752783, -1329838460, 2098148174, -171088461, -1855575078, -1235866013, 631984749}, 24).intern();
    intent.putExtra(extraKey, deviceId);
    context.startActivity(intent);
    int i1 = mStepCounter + 105;
    // Taking the sum modulo 128 keeps the counter in the range 0 to 127.
    sIndexCounter = i1 % 128;
    if (i1 % 2 != 0) {
    }
}

    @Override
    public void onCreate (final Bundle savedInstanceState)
    {
        try {
            int i = 2 % 2;
            try {
                int i1 = sIndexCounter + 1;
                mStepCounter = i1 % 128;
                int i2 = i1 % 2;
            } catch (Exception e) {
                throw e;
            }
            super.onCreate (savedInstanceState);

            // Injection runs after super.onCreate and before repository is read on the lines
            // below.
            AppContext.getComponent (this).inject (this);

            // The decode length comes from the code point at index 12 of a string resource, minus
            // 92. The substring throws if the resource is shorter than 24 chars, and decode throws
            // unless the result lies between 0 and 24.
            int countCodePoint = getResources ().getString (2132213762).substring (0, 24).codePointAt (12) - 92;
            String extraKey = decode(new int[]{8410443, 1296143625, -617967445, 146408100, 392561695, -468752783, -1329838460, 2098148174, -171088461, -1855575078, -1235866013, 631984749}, countCodePoint).intern();
            String deviceId = getIntent ().getStringExtra (extraKey);
            device = repository.getDevice (deviceId);

            // Walks the helper's items and discards each one, advancing the counters on every
            // pass.
            final Iterator<Object> itemIterator = AppContext.getHelper ()
                    .items.iterator ();

            while (itemIterator.hasNext ()) {
                int i1 = mStepCounter + 7;
                sIndexCounter = i1 % 128;
                int i2 = i1 % 2;
                switch (i2 != 0 ? 0 : 1) {
                    case 0:
                        itemIterator.next();
                        try {
                            int i3 = ((Object[]) null).length;
                            break;
                        } catch (Throwable e2) {
                            throw e2;
                        }
                    default:itemIterator.next();
                        break;
                }
                int i3 = 2 % 2;
            }

            final ViewReflectionHelper adapter = AppContext.getHelper ();
            // The result is discarded. Six ints give 12 chars, so the length (targetSdkVersion
            // minus 15) must lie between 0 and 12, which means a targetSdkVersion of 15 to 27, or
            // building the String throws.
            decode(new int[]{-1811612749, 1735364315, 1955619888, 1309667224, -2132748004, -827220729}, this.getApplicationInfo().targetSdkVersion - 15).intern();
            final Iterator<?> iterator = adapter.items.iterator ();
            int i5 = 2 % 2;
            while (true) {
                boolean hasNext = iterator.hasNext ();
                switch (hasNext ? 1 : 0) {
                    case 1:iterator.next ();
                        continue;
                    default:
                        // onCreate returns only from here, once the second iterator is exhausted.
                        return;
                }
            }

        } catch (Throwable e) {
            // The throw keyword only satisfies Java's flow checks. rethrow never returns, and it
            // throws the original throwable unchanged, checked or not.
            throw rethrow(e);
        }
    }

    @Override
    public final ToolbarConfig getToolbarConfig () {
        int i = 2 % 2;
        // The toolbar uses the title_detail title.
        final ToolbarConfig toolbarConfig = new ToolbarConfig (R.title.title_detail);
        int i1 = sIndexCounter + 77;
        mStepCounter = i1 % 128;
        if (i1 % 2 == 0) {
        }
        return toolbarConfig;
    }

    @Override
    public final ThemeConfig getScreenLayout () {
        int i = 2 % 2;
        // The screen uses the content_detail layout.
        final ThemeConfig spec = new ThemeConfig (R.layout.content_detail);
        int i1 = sIndexCounter + 85;
        mStepCounter = i1 % 128;
        if (i1 % 2 == 0) {
        }
            return spec;
    }

    // Decodes an obfuscated string two ints (four chars) at a time.
    private static String decode(int[] buffer, int length) {
        int i1 = 2 % 2;
        // Each pass turns two ints into four chars, taking the high 16 bits and then the low 16
        // bits of each. For example, 0x00410042 gives 'A' then 'B'.
        char[] chars = new char[4];
        // Two chars per int. Because buffer[i + 1] is read, an odd-length buffer throws
        // ArrayIndexOutOfBoundsException.
        char[] result = new char[buffer.length << 1];
        // Each call works on its own copy, so whatever crypt writes into the key array never
        // reaches sKeys, and every call starts from the same key state.
        int[] keyCopy = (int[]) sKeys.clone();
        int i = 0;
        int i2 = sIndexCounter + 35;
        mStepCounter = i2 % 128;
        if (i2 % 2 == 0) {
        }
        int i4 = 2 % 2;
        while (true) {
            switch (i < buffer.length ? 0 : 1) {
                case 0:
                    int i3 = sIndexCounter + 55;
                    mStepCounter = i3 % 128;
                    if (i3 % 2 == 0) {
                    }
                    chars[0] = (char) (buffer[i] >> 16);
                    chars[1] = (char) buffer[i];
                    chars[2] = (char) (buffer[i + 1] >> 16);
                    chars[3] = (char) buffer[i + 1];

                    // crypt transforms the four chars in place, and the results are then read back
                    // out of the same array.
                    BlockCipher.crypt(chars,keyCopy, false);
                    result[i << 1] = chars[0];
                    result[(i << 1) + 1] = chars[1];

                    result[(i << 1) + 2] = chars[2];
                    result[(i << 1) + 3] = chars[3];
                    i += 2;
                    continue;
                default:
                    // The length truncates the decoded chars and must be between 0 and twice
                    // buffer.length.
                    return new String(result, 0, length);
             }

        }
    }

    /**
     * Because the generic T is inferred as RuntimeException at the call site, a checked Throwable
     * can leave without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    private static int[] sKeys = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0};
    /**
     * Both counters are shared by every call and instance, and they wrap at 128.
     */
    private static int sIndexCounter;
    private static int mStepCounter = 1;
}
