/*
 * Resolves ColorStateList and Drawable resources for a Context. On newer platforms
 * getColorStateList delegates to the platform. Otherwise it checks a per-Context cache keyed by
 * resource id. On a miss it inflates the resource's XML against the context theme, unless the
 * value is a plain color, stores the result, and falls back to the platform lookup when inflation
 * yields nothing. Cache entries remember the Configuration they were built under and are dropped
 * when it no longer matches. getTypedValue gives each thread one reused TypedValue for resource
 * probing.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class ThemedResources {
    /**
     * Guards every read and write of colorCache, because WeakHashMap and SparseArray are not
     * thread-safe.
     */
    private static final Object cacheLock;
    /**
     * Holds one TypedValue per thread so that isColorValue does not allocate on every lookup.
     */
    private static final ThreadLocal<TypedValue> typedValueCache;
    /**
     * Keys are held weakly, so a Context that is no longer referenced elsewhere can be collected
     * along with its cached lists.
     */
    private static final WeakHashMap<Context, SparseArray<CacheEntry>> colorCache;
    private static int flagCursor;
    private static int flagIndex;
    private static boolean byteKeys;
    private static boolean charKeys;
    private static char[] charTable;
    private static int charOffset;
    static {
        ThemedResources.flagCursor = 0;
        ThemedResources.flagIndex = 1;
        ThemedResources.byteKeys = true;
        ThemedResources.charKeys = true;
        ThemedResources.charTable = new char[]{};
        // Subtracted from each table entry by decode to produce a character.
        ThemedResources.charOffset = 281;
        typedValueCache = new ThreadLocal<TypedValue>();
        colorCache = new WeakHashMap<Context, SparseArray<CacheEntry>>(0);
        cacheLock = new Object();
        ThemedResources.flagCursor = (ThemedResources.flagIndex + 91) % 128;
    }
    
    public static ColorStateList getColorStateList(final Context context, final int n) {
        final int i = 2 % 2;
        final int cursor = ThemedResources.flagCursor + 115;
        ThemedResources.flagIndex = cursor % 128;
        // Context.getColorStateList exists from API 23; the threshold compared here is 23 or 66,
        // depending on the parity of the counter.
        if (Build.VERSION.SDK_INT >= ((cursor % 2 == 0) ? 66 : 23)) {
            final int next = ThemedResources.flagCursor + 29;
            ThemedResources.flagIndex = next % 128;
            if (next % 2 != 0) {
                return context.getColorStateList(n);
            }
            final ColorStateList colorStateList = context.getColorStateList(n);
            final int length = ((Object[]) null).length;
            return colorStateList;
        }
        // Older-platform path: a cached list whose configuration is still current is returned
        // without parsing any XML.
        final ColorStateList cached = getCachedColorStateList(context, n);
        if (cached != null) {
            final int next = ThemedResources.flagIndex + 47;
            ThemedResources.flagCursor = next % 128;
            if (next % 2 != 0) {
                final int k = 13 / 0;
            }
            return cached;
        }
        // Returns null for plain color values and for XML that fails to parse, which leaves the
        // platform fallback below.
        final ColorStateList colorStateList = inflateColorStateList(context, n);
        if (colorStateList != null) {
            ThemedResources.flagCursor = (ThemedResources.flagIndex + 123) % 128;
            putCachedColorStateList(context, n, colorStateList);
            return colorStateList;
        }
        // Reached when inflation produced nothing, so the platform resolves the id itself.
        return context.getColorStateList(n);
    }
    
    /**
     * Always returns the platform's Context.getDrawable result for the id; the branches only step
     * the shared counters.
     */
    public static Drawable getDrawable(final Context context, final int n) {
        final int j = 2 % 2;
        final int cursor = ThemedResources.flagCursor + 17;
        ThemedResources.flagIndex = cursor % 128;
        final Drawable drawable;
        if (cursor % 2 != 0) {
            drawable = context.getDrawable(n);
        }
        else {
            drawable = context.getDrawable(n);
            ((ThemedResources)null).hashCode();
        }
        final int next = ThemedResources.flagCursor + 117;
        ThemedResources.flagIndex = next % 128;
        if (next % 2 == 0) {
            ((ThemedResources)null).hashCode();
            return drawable;
        }
        return drawable;
    }
    
    private static ColorStateList inflateColorStateList(final Context context, final int n) {
        final int i = 2 % 2;
        final int cursor = ThemedResources.flagCursor + 99;
        ThemedResources.flagIndex = cursor % 128;
        if (cursor % 2 == 0) {
            // A plain color value has no XML to inflate, so null is returned and the caller falls
            // back.
            final boolean colorValue = isColorValue(context, n);
            ((ThemedResources)null).hashCode();
            if (colorValue) {
                return null;
            }
        }
        else if (isColorValue(context, n)) {
            return null;
        }
        final Resources resources = context.getResources();
        final XmlResourceParser xml = resources.getXml(n);
        final ColorStateList fromXml;
        try {
            // Passing the context theme lets theme attributes referenced inside the color XML
            // resolve against this Context.
            fromXml = ColorStateList.createFromXml(resources, xml, context.getTheme());
        }
        catch (Exception ex) {
            // Parse failures are logged and turned into null, so getColorStateList falls back
            // instead of propagating the exception.
            Log.e(decode(new byte[]{}).intern(), decode(new byte[]{}).intern(), ex);
            return null;
        }
        finally {
            // Closes the parser on both success and failure, after the catch has already chosen
            // its return value.
            xml.close();
        }
        final int next = ThemedResources.flagIndex + 65;
        ThemedResources.flagCursor = next % 128;
        if (next % 2 != 0) {
            ((ThemedResources)null).hashCode();
            return fromXml;
        }
        return fromXml;
    }
    
    private static ColorStateList getCachedColorStateList(final Context context, final int n) {
        synchronized (ThemedResources.cacheLock) {
            final SparseArray<CacheEntry> sparseArray = ThemedResources.colorCache.get(context);
            // A missing or empty per-Context array means nothing has been cached for this Context
            // yet.
            if (sparseArray != null && sparseArray.size() > 0) {
                final CacheEntry cacheEntry = sparseArray.get(n);
                if (cacheEntry != null) {
                    // The entry is valid only under the Configuration it was built with; after a
                    // configuration change it is removed and null is returned, so the caller
                    // inflates again.
                    if (cacheEntry.configuration.equals(context.getResources().getConfiguration())) {
                        return cacheEntry.colorStateList;
                    }
                    sparseArray.remove(n);
                }
            }
            return null;
        }
    }
    
    private static boolean isColorValue(final Context context, final int n) {
        final int i = 2 % 2;
        ThemedResources.flagIndex = (ThemedResources.flagCursor + 59) % 128;
        final Resources resources = context.getResources();
        final TypedValue typedValue = getTypedValue();
        // Passing true resolves references through to their final value, so an alias to a color is
        // classified by the color it points to.
        resources.getValue(n, typedValue, true);
        // Types 28 to 31 are TypedValue's color-integer range, from TYPE_FIRST_COLOR_INT to
        // TYPE_LAST_COLOR_INT; for example, type 28 returns true, while a type of 3 (a string such
        // as an XML file path) returns false and leads to XML inflation.
        if (typedValue.type < 28) {
            return false;
        }
        ThemedResources.flagIndex = (ThemedResources.flagCursor + 27) % 128;
        if (typedValue.type <= 31) {
            ThemedResources.flagCursor = (ThemedResources.flagIndex + 15) % 128;
            return true;
        }
        return false;
    }
    
    private static void putCachedColorStateList(final Context context, final int n, final ColorStateList colorStateList) {
        synchronized (ThemedResources.cacheLock) {
            // The first list cached for a Context creates its array, and later lists for that
            // Context reuse it.
            SparseArray<CacheEntry> sparseArray = ThemedResources.colorCache.get(context);
            if (sparseArray == null) {
                sparseArray = new SparseArray<CacheEntry>();
                ThemedResources.colorCache.put(context, sparseArray);
            }
            // The current Configuration is stored with the list so getCachedColorStateList can
            // detect stale entries; append works for any key order and is cheapest when ids arrive
            // in ascending order.
            sparseArray.append(n, new CacheEntry(colorStateList, context.getResources().getConfiguration()));
        }
    }
    
    private static TypedValue getTypedValue() {
        int i = 2 % 2;
        final int index = ThemedResources.flagIndex + 59;
        ThemedResources.flagCursor = index % 128;
        final boolean b = index % 2 != 0;
        TypedValue typedValue;
        if (b) {
            typedValue = ThemedResources.typedValueCache.get();
            final int length = ((Object[])null).length;
        }
        else {
            typedValue = ThemedResources.typedValueCache.get();
        }
        // Created lazily once per thread, then reused; each isColorValue call overwrites it, so
        // callers must not hold on to its contents.
        if (typedValue == null) {
            typedValue = new TypedValue();
            ThemedResources.typedValueCache.set(typedValue);
        }
        final int next = ThemedResources.flagCursor + 37;
        ThemedResources.flagIndex = next % 128;
        if (next % 2 == 0) {
            i = 59 / 0;
        }
        return typedValue;
    }
    
    // Decodes an encoded string from its key bytes.
    private static String decode(final byte[] bytes) {
        final int i = 2 % 2;
        final char[] table = ThemedResources.charTable;
        final int offset = ThemedResources.charOffset;
        // byteKeys starts true, so this branch is the one used.
        if (ThemedResources.byteKeys) {
            final int length = bytes.length;
            final char[] chars = new char[length];
            for (int k = 0; k < length; k++) {
                // Fills the output in reverse order: for three key bytes, chars[0] comes from
                // bytes[2] and chars[2] from bytes[0].
                chars[k] = (char) (table[bytes[length - 1 - k] + 127] - offset);
            }
            return new String(chars);
        }
        if (ThemedResources.charKeys) {
            final int length = ((Object[]) null).length;
            final char[] chars = new char[length];
            for (int k = 0; k < length; k++) {
                chars[k] = (char) (table[((char[]) null)[length - 1 - k] - 127] - offset);
            }
            return new String(chars);
        }
        final int length = ((Object[]) null).length;
        final char[] chars = new char[length];
        for (int k = 0; k < length; k++) {
            ThemedResources.flagIndex = (ThemedResources.flagCursor + 69) % 128;
            chars[k] = (char) (table[((int[]) null)[length - 1 - k] - 127] - offset);
            ThemedResources.flagCursor = (ThemedResources.flagIndex + 113) % 128;
        }
        return new String(chars);
    }
    
    /**
     * Pairs a cached list with the Configuration that was active when it was inflated.
     */
    static class CacheEntry
    {
        final ColorStateList colorStateList;
        final Configuration configuration;
        
        CacheEntry(final ColorStateList colorStateList, final Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }
}
