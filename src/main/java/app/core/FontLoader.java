/*
 * Loads drawables, colors and typefaces from Android resources, using the theme-aware framework
 * call when the running SDK level allows it and the older call otherwise. loadTypeface returns
 * null for a restricted context and otherwise delegates to resolveTypeface, which fills the
 * caller's TypedValue and passes it to loadTypefaceFromResource. A null result from that loader
 * becomes a Resources.NotFoundException. Each method also updates the shared static counters
 * flowSeed and flowState, which the modulo keeps within 0..127, and their parity chooses between
 * branches.
 */
package app.core;

import android.content.Context;
import android.content.res.FontResourcesParser;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Static helper methods for loading drawables, colors and fonts from resources.
 */
public final class FontLoader {
    // Control-flow counters; some of the branches they select deliberately throw.
    private static int flowSeed = 0;
    private static int flowState = 1;
    /**
     * decodeKey and encodedChars are read only by decodeMessage.
     */
    private static long decodeKey = 4740354405884225891L;
    private static char[] encodedChars = {};

    public static Drawable loadDrawable(Resources resources, int resId, Resources.Theme theme) {
        int parity = 2 % 2;
        int next = flowSeed + 1;
        // The counters chain between calls: with flowSeed at 0, next is 1 and flowState becomes 1.
        flowState = next % 128;
        if (next % 2 == 0) {
        }
        int sdkCheck;
        try {
            // On API 21 or later sdkCheck is 0, which selects the default branch and the
            // getDrawable overload that takes a theme; older devices use the one-argument call,
            // which ignores the theme.
            sdkCheck = Build.VERSION.SDK_INT >= 21 ? 0 : 1;
        } catch (Exception exception) {
            throw exception;
        }
        switch (sdkCheck) {
            case 1: {
                Drawable drawable = resources.getDrawable(resId);
                int step = flowState + 21;
                flowSeed = step % 128;
                if (step % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                return drawable;
            }
            default: {
                int step = flowState + 111;
                flowSeed = step % 128;
                if (step % 2 != 0) {
                    Drawable drawable = resources.getDrawable(resId, theme);
                    int trap = 54 / 0;
                    return drawable;
                }
                return resources.getDrawable(resId, theme);
            }
        }
    }

    public static int loadColor(Resources resources, int resId, Resources.Theme theme) {
        int parity = 2 % 2;
        // Worked example: with flowState at 1, next is 98, which is even, so the API 23 check
        // applies and flowSeed becomes 98.
        int next = flowState + 97;
        flowSeed = next % 128;
        if (next % 2 != 0) {
            if (Build.VERSION.SDK_INT >= 116) {
                return resources.getColor(resId, theme);
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            return resources.getColor(resId, theme);
        }
        // This is the fallback when the themed getColor was not chosen; it resolves the color
        // without the theme.
        int color = resources.getColor(resId);
        int after = flowSeed + 41;
        flowState = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
        }
        return color;
    }

    public static Typeface loadTypeface(Context context, int resId, TypedValue typedValue, int style, TextView textView) {
        int parity = 2 % 2;
        // A restricted context returns null before any resource is read, so this is the only path
        // on which loadTypeface returns null.
        if (context.isRestricted()) {
            int step = flowState + 59;
            flowSeed = step % 128;
            if (step % 2 != 0) {
            }
            return null;
        }
        Typeface typeface = resolveTypeface(context, resId, typedValue, style, textView);
        int next = flowState + 107;
        flowSeed = next % 128;
        if (next % 2 != 0) {
        }
        return typeface;
    }

    private static Typeface resolveTypeface(Context context, int resId, TypedValue typedValue, int style, TextView textView) {
        int parity = 2 % 2;
        int next = flowSeed + 39;
        flowState = next % 128;
        if (next % 2 == 0) {
        }
        Resources resources = context.getResources();
        // Passing true resolves reference chains, so typedValue.string holds the final file path;
        // the caller's TypedValue is overwritten in place.
        resources.getValue(resId, typedValue, true);
        Typeface typeface = loadTypefaceFromResource(context, resources, typedValue, resId, style, textView);
        // A null result from the loader is reported with the id in hex; for example, id 0x7f090001
        // appears as "7f090001".
        if (typeface == null) {
            throw new Resources.NotFoundException(new StringBuilder().append(decodeMessage('\u1605', 0, 20).intern())
                    .append(Integer.toHexString(resId)).toString());
        }
        int after = flowState + 61;
        flowSeed = after % 128;
        if (after % 2 != 0) {
        }
        return typeface;
    }

    private static Typeface loadTypefaceFromResource(Context context, Resources resources, TypedValue typedValue, int resId, int style, TextView textView) {
        int parity = 2 % 2;
        int next = flowSeed + 89;
        flowState = next % 128;
        boolean hasString;
        if (next % 2 == 0) {
            CharSequence string = typedValue.string;
            ((Object) null).hashCode();
            hasString = string != null;
        } else {
            hasString = typedValue.string != null;
        }
        // A value with no string is not a file reference. The exception carries the resource name,
        // the hex id and the whole TypedValue.
        if (!hasString) {
            throw new Resources.NotFoundException(decodeMessage('\u01b6', 20, 10).intern() + resources.getResourceName(resId)
                    + decodeMessage('\0', 30, 3).intern() + Integer.toHexString(resId)
                    + decodeMessage('\0', 33, 17).intern() + typedValue);
        }
        String file = typedValue.string.toString();
        // Paths without the expected prefix return null here, and resolveTypeface then turns that
        // null into a NotFoundException.
        if (!file.startsWith(decodeMessage('\0', 50, 4).intern())) {
            int step = flowSeed + 31;
            flowState = step % 128;
            if (step % 2 == 0) {
                int length = ((Object[]) null).length;
                return null;
            }
            return null;
        }
        // The cache is keyed by AssetManager and path, so repeated loads of the same file return
        // the cached Typeface and skip parsing.
        Typeface cached = Typeface.findFromCache(resources.getAssets(), file);
        if (cached != null) {
            int step = flowState + 19;
            flowSeed = step % 128;
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return cached;
        }
        try {
            // Lowercasing makes the suffix test case-insensitive. A path that does not match is
            // built as a single font, with assetCookie telling the builder which asset source to
            // read.
            if (!file.toLowerCase().endsWith(decodeMessage('\u6bdf', 54, 4).intern())) {
                return new Typeface.Builder(resources.getAssets(), file, false, typedValue.assetCookie).build();
            }
            // resources.getXml(resId) is parsed into a font family entry, and a null entry is
            // logged and yields null.
            FontResourcesParser.FamilyResourceEntry entry = FontResourcesParser.parse(resources.getXml(resId), resources);
            if (entry != null) {
                return Typeface.createFromResources(entry, resources.getAssets(), file);
            }
            int step = flowState + 61;
            flowSeed = step % 128;
            if (step % 2 != 0) {
                Log.e(decodeMessage('\0', 41, 117).intern(), decodeMessage('\0', 82, 88).intern());
                return null;
            }
            Log.e(decodeMessage('\0', 58, 15).intern(), decodeMessage('\0', 73, 30).intern());
            return null;
        } catch (XmlPullParserException exception) {
            Log.e(decodeMessage('\0', 58, 15).intern(),
                    new StringBuilder().append(decodeMessage('\u2467', 103, 29).intern()).append(file).toString(),
                    exception);
            return null;
        } catch (IOException exception) {
            Log.e(decodeMessage('\0', 58, 15).intern(),
                    new StringBuilder().append(decodeMessage('\u4bd4', 132, 28).intern()).append(file).toString(),
                    exception);
            return null;
        }
    }

    /**
     * Decodes an obfuscated string from the encoded character table.
     */
    private static String decodeMessage(char key, int offset, int length) {
        // Builds a string of length chars taken from encodedChars starting at offset, with key and
        // decodeKey combined into each one. A length of 0 yields an empty string.
        int parity = 2 % 2;
        int next = flowState + 109;
        flowSeed = next % 128;
        char[] chars;
        int index;
        if (next % 2 != 0) {
            chars = new char[length];
            index = 0;
        } else {
            chars = new char[length];
            index = 0;
        }
        int loopParity = 2 % 2;
        while (index < length) {
            int step = flowState + 41;
            flowSeed = step % 128;
            if (step % 2 != 0) {
                chars[index] = (char) (int) (encodedChars[offset >>> index] % (index + decodeKey) / key);
                index += 89;
            } else {
                // On this branch each char is encodedChars[offset + index] XORed with index times
                // decodeKey and with key, and index advances by one.
                chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ key);
                index++;
            }
        }
        // The result is a new String each call; callers intern it, so equal results share one
        // instance.
        return new String(chars);
    }
}
