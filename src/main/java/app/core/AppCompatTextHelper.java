/*
 * Applies XML-declared styling to a wrapped TextView. loadFromAttributes reads compound-drawable
 * tint resources, then a referenced text appearance, then the view's own attributes, so values set
 * directly on the view override the appearance. applyFontAttributes stores the resolved typeface
 * and style in shared fields, which loadFromAttributes and applyTextAppearance then push to the
 * view. The four drawable tints are kept as fields and applied later by
 * applyCompoundDrawablesTints. Auto-sizing is delegated to an AutoSizeHelper: on API 26+ the
 * loaded settings are copied to the platform TextView, and below that onLayout and onSetTextSize
 * go through the helper.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

class AppCompatTextHelper {
    private final AutoSizeHelper autoSizeHelper;
    private TintInfo drawableBottomTint;
    private TintInfo drawableLeftTint;
    private TintInfo drawableRightTint;
    private TintInfo drawableTopTint;
    private Typeface typeface;
    final TextView view;
    /**
     * Style flags from index 2 of the appearance attributes. Starts at 0 and carries over between
     * applyFontAttributes calls, serving as the default when that index is absent.
     */
    private int style = 0;

    /**
     * Returns the AppCompatTextHelperV17 subclass on API 17 or higher, and this base class
     * otherwise.
     */
    static AppCompatTextHelper create(TextView textView) {
        if (Build.VERSION.SDK_INT >= 17) {
            return new AppCompatTextHelperV17(textView);
        }
        return new AppCompatTextHelper(textView);
    }

    AppCompatTextHelper(TextView textView) {
        this.view = textView;
        this.autoSizeHelper = new AutoSizeHelper(this.view);
    }

    /**
     * Fills the four tint fields and the typeface and style fields as side effects, then applies
     * colors, caps, typeface and auto-size to the view.
     */
    void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = this.view.getContext();
        DrawableManager drawableManager = DrawableManager.getInstance();
        TintTypedArray a = new TintTypedArray(context, context.obtainStyledAttributes(attrs, AttrResources.DialogAttrs.textViewDrawableAttrs, defStyleAttr, 0));
        // A value of -1 means no text appearance is referenced, and the appearance pass below is
        // skipped.
        int textAppearanceId = a.typedArray.getResourceId(0, -1);
        // Indices 3, 1, 4 and 2 feed the left, top, right and bottom tints. A tint stays null when
        // its attribute is absent or when createTintInfo finds no tint list.
        if (a.typedArray.hasValue(3)) {
            this.drawableLeftTint = createTintInfo(context, drawableManager, a.typedArray.getResourceId(3, 0));
        }
        if (a.typedArray.hasValue(1)) {
            this.drawableTopTint = createTintInfo(context, drawableManager, a.typedArray.getResourceId(1, 0));
        }
        if (a.typedArray.hasValue(4)) {
            this.drawableRightTint = createTintInfo(context, drawableManager, a.typedArray.getResourceId(4, 0));
        }
        if (a.typedArray.hasValue(2)) {
            this.drawableBottomTint = createTintInfo(context, drawableManager, a.typedArray.getResourceId(2, 0));
        }
        // The array is released here because only textAppearanceId is needed from it afterwards.
        a.typedArray.recycle();
        // With a password transformation installed, all-caps from either source is ignored, since
        // TextView.setAllCaps installs its own transformation method.
        boolean hasPwdTm = this.view.getTransformationMethod() instanceof PasswordTransformationMethod;
        boolean allCapsSet = false;
        boolean allCaps2 = false;
        ColorStateList textColor2 = null;
        ColorStateList hintColor2 = null;
        ColorStateList linkColor2 = null;
        // The appearance is read first so the view's own attributes can overwrite it. For example,
        // a textColor in both places ends up as the view's color.
        if (textAppearanceId != -1) {
            TintTypedArray a2 = new TintTypedArray(context, context.obtainStyledAttributes(textAppearanceId, AttrResources.DialogAttrs.textAppearanceBaseAttrs));
            if (!hasPwdTm && a2.typedArray.hasValue(11)) {
                allCapsSet = true;
                allCaps2 = a2.typedArray.getBoolean(11, false);
            }
            applyFontAttributes(context, a2);
            // Text, hint and link colors are gathered here only below API 23. On newer versions
            // this helper leaves them alone.
            if (Build.VERSION.SDK_INT < 23) {
                textColor2 = a2.typedArray.hasValue(3) ? a2.getColorStateList(3) : null;
                hintColor2 = a2.typedArray.hasValue(4) ? a2.getColorStateList(4) : null;
                linkColor2 = a2.typedArray.hasValue(5) ? a2.getColorStateList(5) : null;
            }
            a2.typedArray.recycle();
        }
        // A second pass over the same indices, this time from the view's attrs and default style.
        // Any value present here replaces the one from the appearance.
        TintTypedArray a3 = new TintTypedArray(context, context.obtainStyledAttributes(attrs, AttrResources.DialogAttrs.textAppearanceBaseAttrs, defStyleAttr, 0));
        if (!hasPwdTm && a3.typedArray.hasValue(11)) {
            allCapsSet = true;
            allCaps2 = a3.typedArray.getBoolean(11, false);
        }
        if (Build.VERSION.SDK_INT < 23) {
            if (a3.typedArray.hasValue(3)) {
                textColor2 = a3.getColorStateList(3);
            }
            if (a3.typedArray.hasValue(4)) {
                hintColor2 = a3.getColorStateList(4);
            }
            if (a3.typedArray.hasValue(5)) {
                linkColor2 = a3.getColorStateList(5);
            }
        }
        // Runs after the appearance pass, so a font family declared on the view replaces the
        // appearance's typeface. Style keeps the appearance value unless index 2 is set here.
        applyFontAttributes(context, a3);
        a3.typedArray.recycle();
        if (textColor2 != null) {
            this.view.setTextColor(textColor2);
        }
        if (hintColor2 != null) {
            this.view.setHintTextColor(hintColor2);
        }
        if (linkColor2 != null) {
            this.view.setLinkTextColor(linkColor2);
        }
        if (!hasPwdTm && allCapsSet) {
            setAllCaps(allCaps2);
        }
        // The typeface stays null when neither pass declared a font family, leaving the view's
        // current typeface in place.
        if (this.typeface != null) {
            this.view.setTypeface(this.typeface, this.style);
        }
        this.autoSizeHelper.loadFromAttributes(attrs, defStyleAttr);
        // Text type 0 skips this step. Otherwise the helper's configuration is handed to the
        // platform, with unit 0 (TypedValue.COMPLEX_UNIT_PX, pixels).
        if (Build.VERSION.SDK_INT >= 26 && this.autoSizeHelper.getTextType() != 0) {
            int[] autoSizeTextSizesInPx = this.autoSizeHelper.getTextSizes();
            if (autoSizeTextSizesInPx.length > 0) {
                // A step granularity on the view other than -1 selects the min/max/step form;
                // otherwise the explicit size array is used.
                if (this.view.getAutoSizeStepGranularity() != -1.0f) {
                    this.view.setAutoSizeTextTypeUniformWithConfiguration(this.autoSizeHelper.getMinTextSize(), this.autoSizeHelper.getMaxTextSize(), this.autoSizeHelper.getStepGranularity(), 0);
                } else {
                    this.view.setAutoSizeTextTypeUniformWithPresetSizes(autoSizeTextSizesInPx, 0);
                }
            }
        }
    }

    /**
     * Index 10 is preferred over 12 as the font family. A resource font is tried through
     * FontLoader unless the context is restricted. If there is no resource id, a null result or a
     * caught exception, it falls back to Typeface.create with the attribute's string and the
     * current style.
     */
    private void applyFontAttributes(Context context, TintTypedArray textAppearanceAttrs) {
        this.style = textAppearanceAttrs.typedArray.getInt(2, this.style);
        if (textAppearanceAttrs.typedArray.hasValue(10) || textAppearanceAttrs.typedArray.hasValue(12)) {
            // Cleared first so a typeface from an earlier pass cannot survive a failed load.
            this.typeface = null;
            int fontFamilyId = textAppearanceAttrs.typedArray.hasValue(10) ? 10 : 12;
            if (!context.isRestricted()) {
                try {
                    int fontWeight = this.style;
                    TextView self = this.view;
                    Typeface typeParam;
                    int resourceId = textAppearanceAttrs.typedArray.getResourceId(fontFamilyId, 0);
                    if (resourceId == 0) {
                        typeParam = null;
                    } else {
                        // The TypedValue is created on first use and cached on the TintTypedArray
                        // for later calls.
                        if (textAppearanceAttrs.typedValue == null) {
                            textAppearanceAttrs.typedValue = new TypedValue();
                        }
                        typeParam = FontLoader.loadFont(textAppearanceAttrs.context, resourceId, textAppearanceAttrs.typedValue, fontWeight, self);
                    }
                    this.typeface = typeParam;
                } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                }
            }
            // Reached when the context is restricted, the resource id was 0, FontLoader returned
            // null, or it threw one of the caught exceptions.
            if (this.typeface == null) {
                this.typeface = Typeface.create(textAppearanceAttrs.typedArray.getString(fontFamilyId), this.style);
            }
        }
    }

    /**
     * Applies one appearance at runtime. Unlike loadFromAttributes, all-caps is applied even under
     * a password transformation, and only the text color, not hint or link, is set (below API 23).
     */
    void applyTextAppearance(Context context, int resId) {
        ColorStateList textColor;
        TintTypedArray a = new TintTypedArray(context, context.obtainStyledAttributes(resId, AttrResources.DialogAttrs.textAppearanceBaseAttrs));
        if (a.typedArray.hasValue(11)) {
            setAllCaps(a.typedArray.getBoolean(11, false));
        }
        if (Build.VERSION.SDK_INT < 23 && a.typedArray.hasValue(3) && (textColor = a.getColorStateList(3)) != null) {
            this.view.setTextColor(textColor);
        }
        applyFontAttributes(context, a);
        a.typedArray.recycle();
        if (this.typeface != null) {
            this.view.setTypeface(this.typeface, this.style);
        }
    }

    void setAllCaps(boolean allCaps) {
        this.view.setAllCaps(allCaps);
    }

    /**
     * Returns without touching the view when no tint was loaded. Otherwise the tints follow
     * getCompoundDrawables order (left, top, right, bottom) and use the view's current drawable
     * state.
     */
    void applyCompoundDrawablesTints() {
        if (this.drawableLeftTint != null || this.drawableTopTint != null || this.drawableRightTint != null || this.drawableBottomTint != null) {
            Drawable[] compoundDrawables = this.view.getCompoundDrawables();
            applyDrawableTint(compoundDrawables[0], this.drawableLeftTint);
            applyDrawableTint(compoundDrawables[1], this.drawableTopTint);
            applyDrawableTint(compoundDrawables[2], this.drawableRightTint);
            applyDrawableTint(compoundDrawables[3], this.drawableBottomTint);
        }
    }

    /**
     * Null drawables and absent tints are skipped one by one, so a partial set of tints works.
     */
    final void applyDrawableTint(Drawable drawable, TintInfo info) {
        if (drawable != null && info != null) {
            DrawableManager.applyTint(drawable, info, this.view.getDrawableState());
        }
    }

    /**
     * Returns null when the manager has no tint list for the id, so an unresolvable tint is
     * treated the same as an absent one.
     */
    protected static TintInfo createTintInfo(Context context, DrawableManager drawableManager, int drawableId) {
        ColorStateList tintList = drawableManager.getTintList(context, drawableId);
        if (tintList != null) {
            TintInfo tintInfo = new TintInfo();
            tintInfo.hasTintList = true;
            tintInfo.tintList = tintList;
            return tintInfo;
        }
        return null;
    }

    /**
     * Below API 26, auto-size is recomputed on every layout pass. On newer versions this method
     * does nothing.
     */
    void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (Build.VERSION.SDK_INT < 26) {
            refreshAutoSize();
        }
    }

    /**
     * Below API 26, an explicit size reaches the helper only while auto-sizing is off, so it does
     * not override the computed size.
     */
    void onSetTextSize(int unit, float size) {
        if (Build.VERSION.SDK_INT < 26 && !isAutoSizeEnabled()) {
            setRawTextSize(unit, size);
        }
    }

    void refreshAutoSize() {
        this.autoSizeHelper.refresh();
    }

    boolean isAutoSizeEnabled() {
        return this.autoSizeHelper.isEnabled();
    }

    private void setRawTextSize(int i, float f) {
        this.autoSizeHelper.setRawTextSize(i, f);
    }

    /**
     * This and the following methods forward directly to autoSizeHelper with no extra logic.
     */
    void setAutoSizeTextType(int autoSizeTextType) {
        this.autoSizeHelper.setTextType(autoSizeTextType);
    }

    void setAutoSizeConfiguration(int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity, int unit) {
        this.autoSizeHelper.setConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
    }

    void setAutoSizePresetSizes(int[] presetSizes, int unit) {
        this.autoSizeHelper.setPresetSizes(presetSizes, unit);
    }

    int getAutoSizeTextType() {
        return this.autoSizeHelper.getTextType();
    }

    int getAutoSizeStepGranularity() {
        return this.autoSizeHelper.getStepGranularity();
    }

    int getAutoSizeMinTextSize() {
        return this.autoSizeHelper.getMinTextSize();
    }

    int getAutoSizeMaxTextSize() {
        return this.autoSizeHelper.getMaxTextSize();
    }

    int[] getAutoSizeTextSizes() {
        return this.autoSizeHelper.getTextSizes();
    }
}
