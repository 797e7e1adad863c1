/*
 * Creates typefaces through a loader chosen once by platform version, and keeps successful results
 * from requests and files in a small LRU cache. The static initializer picks the ProviderLoader.
 * createFromRequest either fetches a provider font synchronously or loads from resources, and
 * createFromFile loads from a file path. Both store non-null results under a key built from the
 * resource package, id and style, and getCachedTypeface reads that same key. createFromFontInfo
 * passes straight to the loader and caches nothing.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.widget.TextView;

public class TypefaceLoader
{
    /**
     * Strategy for the three ways a typeface is built; the static initializer installs exactly one
     * implementation in loader.
     */
    static interface ProviderLoader
    {

        Typeface loadFromFile(Context context, Resources resources, int i, String s, int j);

        Typeface loadFromFontInfo(Context context, CancellationSignal cancellationsignal, FontProvider.FontFileInfo afontfileinfo[], int i);

        Typeface loadFromResources(Context context, FontRequestResult.FontInfo fontinfo, Resources resources, int i);
    }


    public static Typeface getCachedTypeface(Resources resources, int i, int j)
    {
        int l = counterAlt + 65;
        counter = l % 128;
        // The lookup must use the same id and style as the insertion, because the style is part of
        // the key and one id can hold several styles.
        Typeface typeface = typefaceCache.get(buildCacheKey(resources, i, j));
        int m = counter + 113;
        counterAlt = m % 128;
        return typeface;
    }

    private static String buildCacheKey(Resources resources, int i, int j)
    {
        // The key is the package name, a decoded separator, the resource id in decimal, another
        // separator, then the style. For id 2131230721 and style 1, the digits 2131230721 and then
        // 1 follow the package name in that order.
        String s = (new StringBuilder()).append(resources.getResourcePackageName(i)).append(decodeName(new char[] {
        }).intern()).append(i).append(decodeName(new char[] {
        }).intern()).append(j).toString();
        int l = counter + 11;
        counterAlt = l % 128;
        return s;
    }

    public static Typeface createFromRequest(Context context, FontRequestResult.Callback callback, Resources resources, int i, int j, TextView textview)
    {
        int k = counter + 7;
        counterAlt = k % 128;
        boolean isProvider;
        if(k % 2 == 0)
        {
            isProvider = callback instanceof FontRequestResult.ProviderInfo;
            ((TypefaceLoader)null).hashCode();
        } else
        {
            isProvider = callback instanceof FontRequestResult.ProviderInfo;
        }
        Typeface typeface;
        // A ProviderInfo callback means a downloadable font fetched synchronously with its
        // authority, query and certificates. Any other callback is cast to FontInfo, so a callback
        // of neither type throws ClassCastException.
        if(isProvider)
        {
            FontRequestResult.ProviderInfo providerinfo = (FontRequestResult.ProviderInfo)callback;
            typeface = FontProvider.getFontSync(context, providerinfo.getAuthority(), textview, providerinfo.getQuery(), providerinfo.getCertificates(), j);
        } else
        {
            FontRequestResult.FontInfo fontinfo = (FontRequestResult.FontInfo)callback;
            typeface = loader.loadFromResources(context, fontinfo, resources, j);
        }
        // Only non-null typefaces are cached, so a failed load is tried again on the next call
        // instead of being remembered.
        if(typeface != null)
        {
            int l = counter + 21;
            counterAlt = l % 128;
            typefaceCache.put(buildCacheKey(resources, i, j), typeface);
            int m = counter + 63;
            counterAlt = m % 128;
        }
        return typeface;
    }

    public static Typeface createFromFile(Context context, Resources resources, int i, String s, int j)
    {
        int l = counterAlt + 23;
        counter = l % 128;
        Typeface typeface = loader.loadFromFile(context, resources, i, s, j);
        if(l % 2 != 0)
            ((TypefaceLoader)null).hashCode();
        // This uses the same key shape as createFromRequest, so typefaces loaded from a file and
        // from a request with equal id and style replace each other.
        if(typeface != null)
        {
            int m = counterAlt + 121;
            counter = m % 128;
            typefaceCache.put(buildCacheKey(resources, i, j), typeface);
            if(m % 2 != 0)
                ((TypefaceLoader)null).hashCode();
        }
        int n = counterAlt + 71;
        counter = n % 128;
        return typeface;
    }

    public static Typeface createFromFontInfo(Context context, CancellationSignal cancellationsignal, FontProvider.FontFileInfo afontfileinfo[], int i)
    {
        int k = counter + 37;
        counterAlt = k % 128;
        Typeface typeface = loader.loadFromFontInfo(context, cancellationsignal, afontfileinfo, i);
        int l = counter + 73;
        counterAlt = l % 128;
        if(l % 2 == 0)
            ((TypefaceLoader)null).hashCode();
        return typeface;
    }

    // Decodes the array, then unmixes every char after the first four with the seed.
    private static String decodeName(char ac[])
    {
        int j = counterAlt + 71;
        counter = j % 128;
        char ac1[] = StringDecoder.decode(seed, ac);
        int i1 = 4;
        // For index 5 the offset is 1 and the mask char is ac1[1]; index 8 uses offset 4 and
        // ac1[0]. The first four chars therefore act as a repeating key and are dropped from the
        // result.
        while(i1 < ac1.length)
        {
            int k = counter + 23;
            counterAlt = k % 128;
            int offset = i1 - 4;
            long l = ac1[i1] ^ ac1[i1 % 4];
            long l1 = offset;
            ac1[i1] = (char)(int)(l ^ l1 * seed);
            i1++;
        }
        String s = new String(ac1, 4, -4 + ac1.length);
        int m = counter + 107;
        counterAlt = m % 128;
        if(m % 2 == 0)
        {
            int length = ((Object[])null).length;
        }
        return s;
    }

    private static final LruCache<String, Typeface> typefaceCache;
    private static int counter;
    private static int counterAlt;
    private static ProviderLoader loader;
    private static long seed;

    static 
    {
        counter = 0;
        counterAlt = 1;
        seed = 710718136745657464L;
        // Version 26 and up uses TypefaceApi28, and versions 24 and 25 use TypefaceApi only when
        // it reports support. Otherwise version 21 and up gets TypefaceApi21 and older versions
        // get TypefaceApi14.
        if(Build.VERSION.SDK_INT >= 26)
        {
            loader = new TypefaceApi28();
        } else
        {
            boolean useApi = false;
            if(Build.VERSION.SDK_INT >= 24)
            {
                int k = counter + 113;
                counterAlt = k % 128;
                if(k % 2 == 0)
                {
                    boolean supported = TypefaceApi.isSupported();
                    ((TypefaceLoader)null).hashCode();
                    useApi = supported;
                } else
                {
                    useApi = TypefaceApi.isSupported();
                }
            }
            if(useApi)
            {
                loader = new TypefaceApi();
                counter = (counterAlt + 47) % 128;
            } else
            if(Build.VERSION.SDK_INT >= 21)
            {
                loader = new TypefaceApi21();
            } else
            {
                loader = new TypefaceApi14();
                counterAlt = (counter + 125) % 128;
            }
        }
        // The cache is created last, with capacity argument 16; every public method needs loader
        // or this cache to be set already.
        typefaceCache = new LruCache<>(16);
    }
}
