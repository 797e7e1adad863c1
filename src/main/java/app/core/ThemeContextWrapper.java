/*
 * Context wrapper that gives its own theme, resources and layout inflater to views built from it,
 * and passes other services to the base context. The theme is resolved lazily. getTheme returns a
 * theme given to the constructor or built earlier. Otherwise it picks Theme_AppCompat_Light when
 * no style id is set and calls applyTheme, which makes a new theme from getResources, copies the
 * base context's theme into it and layers the chosen style on top. setTheme re-applies only when
 * the id changes, and getSystemService hands out one cached inflater cloned into this wrapper for
 * a single service name.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.LayoutInflater;

import uk.co.chrisjenx.calligraphy.R;

public final class ThemeContextWrapper extends ContextWrapper {

    /**
     * Static, so shared by every instance; most methods add a constant to one of these two and
     * store the result modulo 128 in the other.
     */
    private static int tempSlot = 0;
    private static int tempCounter = 1;
    /**
     * Static constant that getSystemService mixes into the characters of the service name it
     * compares against.
     */
    private static long xorKey = 5844150794369744361L;
    private LayoutInflater inflater;
    /**
     * Style id that applyTheme applies; 0 means none chosen yet, and getTheme then substitutes
     * Theme_AppCompat_Light.
     */
    public int themeResId;
    /**
     * Filled by the first getResources call and returned unchanged after that.
     */
    private Resources resources;
    /**
     * Once set, getTheme returns it directly without applying the style again.
     */
    private Resources.Theme theme;

    /**
     * No base context is set here, so anything that reaches getBaseContext needs attachBaseContext
     * to have run first.
     */
    public ThemeContextWrapper() {
        super(null);
    }

    /**
     * Only records the style id; no theme is built until getTheme or setTheme runs.
     */
    public ThemeContextWrapper(Context context, int i) {
        super(context);
        this.themeResId = i;
    }

    /**
     * A theme passed here is returned unchanged by getTheme, and themeResId stays 0.
     */
    public ThemeContextWrapper(Context context, Resources.Theme theme2) {
        super(context);
        try {
            this.theme = theme2;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    protected final void attachBaseContext(Context context) {
        int i = 2 % 2;
        int i1 = tempCounter + 9;
        // Worked example: with tempCounter at its initial 1, the sum is 10, so tempSlot becomes
        // 10.
        tempSlot = i1 % 128;
        if (i1 % 2 != 0) {
        }
        // Sets the base context that getSystemService, applyTheme and the inherited getResources
        // delegate to.
        super.attachBaseContext(context);
        int i2 = tempSlot + 29;
        tempCounter = i2 % 128;
        switch (i2 % 2 == 0 ? 0 : 1) {
            case 0:
                Object[] objArr = null;
                try {
                    int length = objArr.length;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            default:
                return;
        }
    }

    @Override
    public final void setTheme(int i) {
        int i2 = 2 % 2;
        int i3 = tempSlot + 111;
        tempCounter = i3 % 128;
        if (i3 % 2 == 0) {
        }
        try {
            // When the id matches the current one, nothing changes and no style is applied again.
            switch (this.themeResId != i ? 1 : 0) {
                case 1:
                    int i4 = tempSlot + 35;
                    tempCounter = i4 % 128;
                    switch (i4 % 2 == 0 ? 1 : 0) {
                        case 0:
                            // The id must be stored before applyTheme, which reads it for
                            // applyStyle. If a theme already exists, the new style is layered over
                            // it instead of starting from a fresh theme.
                            this.themeResId = i;
                            applyTheme();
                            break;
                        default:
                            this.themeResId = i;
                            applyTheme();
                            Object[] objArr = null;
                            try {
                                int length = objArr.length;
                                break;
                            } catch (Throwable th) {
                                throw th;
                            }
                    }
                    int i5 = tempSlot + 21;
                    tempCounter = i5 % 128;
                    if (i5 % 2 != 0) {
                        int i6 = 2 % 2;
                        return;
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public final Resources.Theme getTheme() {
        try {
            int i = 2 % 2;
            int i2 = tempCounter + 63;
            tempSlot = i2 % 128;
            if (i2 % 2 != 0) {
                Object[] objArr = null;
                try {
                    int length = objArr.length;
                } catch (Throwable th) {
                    throw th;
                }
            }
            // A theme passed to the constructor or built earlier takes priority, and no style is
            // applied on this path.
            if (this.theme != null) {
                int i3 = tempSlot + 81;
                tempCounter = i3 % 128;
                if (i3 % 2 == 0) {
                }
                Resources.Theme theme3 = this.theme;
                int i4 = tempCounter + 43;
                tempSlot = i4 % 128;
                if (i4 % 2 != 0) {
                    try {
                        Object[] objArr = null;
                        int length = objArr.length;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return theme3;
            }
            if (this.themeResId == 0) {
                int i5 = tempSlot + 39;
                tempCounter = i5 % 128;
                int i6 = i5 % 2;
                // A missing style id is replaced by the AppCompat light theme, so the theme built
                // below always has a style to apply.
                this.themeResId = R.style.Theme_AppCompat_Light;
            }
            applyTheme();
            return this.theme;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public final Object getSystemService(String str) {
        int i = 2 % 2;
        try {
            char[] cArr = {'\ua70f', '\u1a8a', '\uf396', '\u48bd', '\u21ba', '\ufed7', '\u57c7', '\u2cdf',
                    '\u85f8', '\u6200', '\u3b19', '\u9020', '\u693c', '\uc65e', '\u9f5e', '\u747a'};
            char c = cArr[0];
            char[] cArr2 = new char[15];
            // Decode the obfuscated service name that gets its own inflater.
            for (int i2 = 1; i2 < 16; i2++) {
                int i4 = tempSlot + 35;
                tempCounter = i4 % 128;
                if (i4 % 2 == 0) {
                    cArr2[i2] = (char) (int) ((cArr[i2] ^ i2 << c) + xorKey);
                    i2 += 32;
                    continue;
                }
                try {
                    cArr2[i2 - 1] = (char) (cArr[i2] ^ ((long) (((char) (c * ((char) i2))) ^ xorKey)));
                } catch (Exception e) {
                    throw e;
                }
            }
            // When str equals the name built above, a LayoutInflater cloned into this wrapper is
            // returned. It is created on the first such call and reused after that, so views it
            // inflates resolve attributes against this wrapper's theme instead of the base
            // context's.
            if (new String(cArr2).intern().equals(str)) {
                switch (this.inflater == null ? 0 : 1) {
                    case 0:
                        this.inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
                        break;
                }
                return this.inflater;
            }
            // Any other service name is answered by the base context.
            Object systemService = getBaseContext().getSystemService(str);
            int i3 = tempSlot + 25;
            tempCounter = i3 % 128;
            if (i3 % 2 == 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            return systemService;
        } catch (Exception e2) {
            throw e2;
        }
    }

    private void applyTheme() {
        int i = 2 % 2;
        int i2 = tempCounter + 71;
        tempSlot = i2 % 128;
        if (i2 % 2 != 0) {
        }
        int i3;
        // i3 ends as 1 only when no theme exists yet, which selects the creation branch below; an
        // existing theme goes straight to applyStyle.
        switch (this.theme == null ? 92 : 12) {
            case 12:
                i3 = 0;
                int i4 = tempCounter + 49;
                tempSlot = i4 % 128;
                if (i4 % 2 != 0) {
                }
                int i5 = 2 % 2;
                break;
            default:
                int i6 = tempCounter + 33;
                tempSlot = i6 % 128;
                switch (i6 % 2 != 0 ? 4 : 33) {
                    case 33:
                        i3 = 1;
                        break;
                    default:
                        i3 = 1;
                        break;
                }
                break;
        }
        switch (i3 != 0 ? '0' : 13) {
            case '0':
                try {
                    Resources resources2 = getResources();
                    // The new theme comes from this wrapper's cached Resources, not from the base
                    // context's.
                    this.theme = resources2.newTheme();
                    Resources.Theme theme2 = getBaseContext().getTheme();
                    // If the base context has no theme, the new theme starts empty and holds only
                    // the style applied below.
                    if (theme2 != null) {
                        int i7 = tempSlot + 85;
                        tempCounter = i7 % 128;
                        switch (i7 % 2 == 0 ? 1 : 0) {
                            case 0:
                                this.theme.setTo(theme2);
                                break;
                            default:
                                this.theme.setTo(theme2);
                                try {
                                    int i8 = 48 / 0;
                                    break;
                                } catch (Throwable th) {
                                    throw th;
                                }
                        }
                        int i9 = 2 % 2;
                        break;
                    }
                } catch (Exception e) {
                    throw e;
                }
                break;
        }
        // Forcing the style lets its values replace any attributes copied from the base theme.
        this.theme.applyStyle(this.themeResId, true);
    }

    @Override
    public final AssetManager getAssets() {
        int i = 2 % 2;
        int i2 = tempSlot + 113;
        tempCounter = i2 % 128;
        if (i2 % 2 == 0) {
        }
        // Assets come from the Resources cached by getResources, so both always refer to the same
        // resource set.
        AssetManager assets = getResources().getAssets();
        try {
            int i3 = tempSlot + 123;
            tempCounter = i3 % 128;
            switch (i3 % 2 != 0 ? 0 : 1) {
                case 0:
                    return assets;
                default:
                    try {
                        int i4 = 55 / 0;
                        return assets;
                    } catch (Throwable th) {
                        throw th;
                    }
            }
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public final Resources getResources() {
        int i = 2 % 2;
        // Only the first call asks super.getResources(); later calls return the cached instance.
        switch (this.resources == null ? 1 : 0) {
            case 1:
                int i2 = tempSlot + 31;
                tempCounter = i2 % 128;
                switch (i2 % 2 == 0 ? 1 : 0) {
                    case 1:
                        this.resources = super.getResources();
                        try {
                            int i3 = 19 / 0;
                            break;
                        } catch (Throwable th) {
                            throw th;
                        }
                    default:
                        this.resources = super.getResources();
                        break;
                }
                int i4 = tempCounter + 77;
                tempSlot = i4 % 128;
                if (i4 % 2 != 0) {
                }
                int i5 = 2 % 2;
                break;
        }
        return this.resources;
    }
}
