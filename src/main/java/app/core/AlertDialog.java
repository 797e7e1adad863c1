/*
 * Builds and lays out an alert dialog in two phases. Builder collects settings in
 * AlertController.AlertParams, and create() copies them onto the AlertController owned by a new
 * dialog. onCreate() then inflates the dialog layout and wires those controller fields into the
 * top, content, custom and button panels. The controller is the state shared by both phases, so
 * what create() stores only reaches the screen when onCreate() runs. Key events reach the
 * scrolling content layout before the base dialog, and theme ids pass through resolveThemeId at
 * each step, so 0 picks the theme's alertDialogTheme attribute.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import uk.co.chrisjenx.calligraphy.R;

public final class AlertDialog extends AlertDialogHost implements DialogInterface {
    /**
     * Field initializers run after the superclass constructor, so getContext() and getWindow()
     * already refer to this dialog's themed context and window.
     */
    final AlertController alertController = new AlertController(getContext(), this, getWindow());

    public static final class Builder {
        /**
         * create() reads these fields when it is called, so values assigned afterward are not seen
         * by a dialog already created.
         */
        public final AlertController.AlertParams params;
        /**
         * Holds the id as resolved by the public constructor; create() passes it to the dialog
         * constructor, which resolves it once more.
         */
        private final int themeResId;

        public Builder(Context context) {
            // Resolving 0 yields the resourceId of the theme's alertDialogTheme attribute; a real
            // resource id has a nonzero top byte, so the private constructor's second resolve
            // returns it unchanged.
            this(context, resolveThemeId(context, 0));
        }

        private Builder(Context context, int themeResId) {
            // The theme-wrapped context stored in params is the one create() hands to the dialog
            // constructor.
            this.params = new AlertController.AlertParams(new ContextThemeWrapper(context, resolveThemeId(context, themeResId)));
            this.themeResId = themeResId;
        }

        /**
         * Copies params onto the new dialog's controller in a fixed order: header (custom view, or
         * title and icon), then the list, then the titleView override, then cancel and key
         * behaviour. Beyond the list view nothing is inflated here; panels are laid out later in
         * onCreate.
         */
        public final AlertDialog create() {
            AlertDialog alertDialog = new AlertDialog(this.params.context, this.themeResId);
            AlertController.AlertParams builder = this.params;
            AlertController alertController = alertDialog.alertController;
            // A custom header view takes precedence: when it is set, the title and icon from
            // params are ignored entirely.
            if (builder.customView != null) {
                alertController.customPanel = builder.customView;
            } else {
                if (builder.title != null) {
                    alertController.title = builder.title;
                    // If the controller already holds a title view it is updated now; otherwise
                    // onCreate shows the stored title field.
                    if (alertController.messageView != null) {
                        alertController.messageView.setText(builder.title);
                    }
                }
                if (builder.icon != null) {
                    Drawable drawable = builder.icon;
                    alertController.icon = drawable;
                    alertController.checkedItem = 0;
                    if (alertController.iconView != null) {
                        if (drawable != null) {
                            alertController.iconView.setVisibility(0);
                            alertController.iconView.setImageDrawable(drawable);
                        } else {
                            alertController.iconView.setVisibility(8);
                        }
                    }
                }
            }
            if (builder.adapter != null) {
                // The list layout is inflated with no parent and cast to AlertListView, so that
                // layout's root must be of that type or the cast throws ClassCastException.
                AlertController.AlertListView alertListView = (AlertController.AlertListView) builder.inflater.inflate(alertController.listItemLayoutRes, null);
                ListAdapter charSequenceAdapter;
                if (builder.adapter != null) {
                    charSequenceAdapter = builder.adapter;
                } else {
                    Context context = builder.context;
                    int i = alertController.listItemAttrRes;
                    charSequenceAdapter = new AlertController.CharSequenceAdapter(context, i);
                }
                alertController.adapter = charSequenceAdapter;
                // checkedItem becomes the index that onCreate later checks and scrolls to; a
                // negative value leaves every row unchecked.
                alertController.selectedIndex = builder.checkedItem;
                if (builder.itemClickListener != null) {
                    // A click listener is attached only when params carry one;
                    // ListItemClickListener receives both the params and the controller.
                    alertListView.setOnItemClickListener(new AlertController.AlertParams.ListItemClickListener(builder, alertController));
                }
                alertController.listView = alertListView;
            }
            // A titleView from params is stored as the controller's buttonPanel, which onCreate
            // treats as the custom content view placed in the custom frame; iconId and showTitle
            // are cleared along with it.
            if (builder.titleView != null) {
                alertController.buttonPanel = builder.titleView;
                alertController.iconId = 0;
                alertController.showTitle = false;
            }
            alertDialog.setCancelable(this.params.cancelable);
            // Cancelling on an outside touch is turned on only when the dialog is cancelable.
            if (this.params.cancelable) {
                alertDialog.setCanceledOnTouchOutside(true);
            }
            // Any cancel or dismiss listener is cleared here, so listeners must be set on the
            // returned dialog after create().
            alertDialog.setOnCancelListener(null);
            alertDialog.setOnDismissListener(null);
            if (this.params.keyListener != null) {
                alertDialog.setOnKeyListener(this.params.keyListener);
            }
            return alertDialog;
        }
    }

    protected AlertDialog(Context context, int i) {
        // The id is resolved again, so both the 0 default and already resolved ids work here.
        super(context, resolveThemeId(context, i));
    }

    /**
     * Inflates the dialog layout and spreads the controller's state over it. Order matters: the
     * custom view is placed first, then the message or list area, then the buttons, then the
     * title. Only after that are panel visibilities read to decide dividers, spacers and scroll
     * indicators.
     */
    @Override
    protected final void onCreate(Bundle bundle) {
        boolean z;
        boolean z2;
        super.onCreate(bundle);
        AlertController alertController = this.alertController;
        alertController.dialog.setContentView(alertController.dialogLayoutRes);
        View findViewById = alertController.window.findViewById(R.id.parentPanel);
        View findViewById2 = findViewById.findViewById(R.id.topPanel);
        View findViewById3 = findViewById.findViewById(R.id.contentPanel);
        View findViewById4 = findViewById.findViewById(R.id.buttonPanel);
        View viewGroup = (ViewGroup) findViewById.findViewById(R.id.customPanel);
        // The controller's buttonPanel field holds the custom content view set by create() from
        // titleView; z records whether one exists.
        View view = alertController.buttonPanel != null ? alertController.buttonPanel : (View) null;
        if (view == null) {
            z = false;
        } else {
            z = true;
        }
        // Unless a custom view is present and contains a text editor, flag 131072 is set on the
        // window with a mask of the same value.
        if (!(z && AlertController.containsTextEditor(view))) {
            alertController.window.setFlags(131072, 131072);
        }
        if (z) {
            ((FrameLayout) alertController.window.findViewById(R.id.custom)).addView(view, new ViewGroup.LayoutParams(-1, -1));
            // With a list present, the custom panel's weight is zeroed so it takes no share of
            // spare height; the cast requires its params to be CompatLinearLayout.LayoutParams.
            if (alertController.listView != null) {
                ((CompatLinearLayout.LayoutParams) viewGroup.getLayoutParams()).weight = 0.0f;
            }
        } else {
            viewGroup.setVisibility(8);
        }
        View customTopPanel = viewGroup.findViewById(R.id.topPanel);
        View customContentPanel = viewGroup.findViewById(R.id.contentPanel);
        View customButtonPanel = viewGroup.findViewById(R.id.buttonPanel);
        // Each of the three containers comes from resolveContainer, given the custom panel's child
        // with the same id and the default panel from parentPanel; the code below uses only these
        // resolved containers.
        ViewGroup viewGroup2 = AlertController.resolveContainer(customTopPanel, findViewById2);
        ViewGroup viewGroup3 = AlertController.resolveContainer(customContentPanel, findViewById3);
        View findViewById5 = AlertController.resolveContainer(customButtonPanel, findViewById4);
        // The scroll layout is kept unfocusable and without nested scrolling; it also gets first
        // chance at key events in onKeyDown and onKeyUp.
        alertController.dialogLayout = (DialogContentLayout) alertController.window.findViewById(R.id.scrollView);
        alertController.dialogLayout.setFocusable(false);
        alertController.dialogLayout.setNestedScrollingEnabled(false);
        alertController.titleView = (TextView) viewGroup3.findViewById(16908299);
        // When this view exists it is hidden and dropped from the scroll layout. The list, if any,
        // then replaces the scroll layout in its parent at the same index with full-size params;
        // without a list, the whole content container is hidden.
        if (alertController.titleView != null) {
            alertController.titleView.setVisibility(8);
            alertController.dialogLayout.removeView(alertController.titleView);
            if (alertController.listView != null) {
                ViewGroup viewGroup4 = (ViewGroup) alertController.dialogLayout.getParent();
                int indexOfChild = viewGroup4.indexOfChild(alertController.dialogLayout);
                viewGroup4.removeViewAt(indexOfChild);
                viewGroup4.addView(alertController.listView, indexOfChild, new ViewGroup.LayoutParams(-1, -1));
            } else {
                viewGroup3.setVisibility(8);
            }
        }
        // Bit mask of visible buttons: 1 negative, 2 positive, 4 neutral. Each isEmpty check below
        // receives null and so is true, which hides every button and leaves the mask at 0.
        int i = 0;
        alertController.buttonNegative = (Button) findViewById5.findViewById(16908313);
        alertController.buttonNegative.setOnClickListener(alertController.clickListener);
        if (TextUtils.isEmpty((CharSequence) null)) {
            alertController.buttonNegative.setVisibility(8);
        } else {
            alertController.buttonNegative.setText((CharSequence) null);
            alertController.buttonNegative.setVisibility(0);
            i = 1;
        }
        alertController.buttonPositive = (Button) findViewById5.findViewById(16908314);
        alertController.buttonPositive.setOnClickListener(alertController.clickListener);
        if (TextUtils.isEmpty((CharSequence) null)) {
            alertController.buttonPositive.setVisibility(8);
        } else {
            alertController.buttonPositive.setText((CharSequence) null);
            alertController.buttonPositive.setVisibility(0);
            i |= 2;
        }
        alertController.buttonNeutral = (Button) findViewById5.findViewById(16908315);
        alertController.buttonNeutral.setOnClickListener(alertController.clickListener);
        if (TextUtils.isEmpty((CharSequence) null)) {
            alertController.buttonNeutral.setVisibility(8);
        } else {
            alertController.buttonNeutral.setText((CharSequence) null);
            alertController.buttonNeutral.setVisibility(0);
            i |= 4;
        }
        Context context = alertController.context;
        TypedValue typedValue = new TypedValue();
        // alertDialogCenterButtons is read from the theme, and any nonzero data value enables
        // centering.
        context.getTheme().resolveAttribute(R.attr.alertDialogCenterButtons, typedValue, true);
        if (typedValue.data != 0) {
            z2 = true;
        } else {
            z2 = false;
        }
        if (z2) {
            // Centering applies only when exactly one button is visible, meaning a mask of 1, 2 or
            // 4. That button gets horizontal-center gravity and half weight; a mask such as 3 (two
            // buttons) leaves the layout unchanged.
            if (i == 1) {
                View button = alertController.buttonNegative;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
                layoutParams.gravity = 1;
                layoutParams.weight = 0.5f;
                button.setLayoutParams(layoutParams);
            } else if (i == 2) {
                View button = alertController.buttonPositive;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
                layoutParams.gravity = 1;
                layoutParams.weight = 0.5f;
                button.setLayoutParams(layoutParams);
            } else if (i == 4) {
                View button = alertController.buttonNeutral;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
                layoutParams.gravity = 1;
                layoutParams.weight = 0.5f;
                button.setLayoutParams(layoutParams);
            }
        }
        if (i != 0) {
            z = true;
        } else {
            z = false;
        }
        // With a mask of 0 the whole button container is hidden, which later makes z4 false.
        if (!z) {
            findViewById5.setVisibility(8);
        }
        // The custom header view goes in at index 0 of the top container, matching width and
        // wrapping height, and the stock title template is hidden.
        if (alertController.customPanel != null) {
            viewGroup2.addView(alertController.customPanel, 0, new ViewGroup.LayoutParams(-1, -2));
            alertController.window.findViewById(R.id.title_template).setVisibility(8);
        } else {
            alertController.iconView = (ImageView) alertController.window.findViewById(16908294);
            // The title template is shown only when the title is non-empty and showTitleFromTheme
            // is set. Otherwise the title, the icon and the whole top container are hidden, which
            // makes z3 false below.
            if ((!TextUtils.isEmpty(alertController.title) ? 1 : 0) == 0 || !alertController.showTitleFromTheme) {
                alertController.window.findViewById(R.id.title_template).setVisibility(8);
                alertController.iconView.setVisibility(8);
                viewGroup2.setVisibility(8);
            } else {
                alertController.messageView = (TextView) alertController.window.findViewById(R.id.alertTitle);
                alertController.messageView.setText(alertController.title);
                if (alertController.icon != null) {
                    alertController.iconView.setImageDrawable(alertController.icon);
                } else {
                    // Without an icon, the title view copies the icon view's four paddings before
                    // the icon is hidden.
                    alertController.messageView.setPadding(alertController.iconView.getPaddingLeft(), alertController.iconView.getPaddingTop(), alertController.iconView.getPaddingRight(), alertController.iconView.getPaddingBottom());
                    alertController.iconView.setVisibility(8);
                }
            }
        }
        // Visibility is read only now, after all panels are settled: z is the custom panel, z3 the
        // top container and z4 the button container, and null counts as not shown.
        if (viewGroup != null && viewGroup.getVisibility() != 8) {
            z = true;
        } else {
            z = false;
        }
        boolean z3;
        if (viewGroup2 != null && viewGroup2.getVisibility() != 8) {
            z3 = true;
        } else {
            z3 = false;
        }
        boolean z4;
        if (findViewById5 != null && findViewById5.getVisibility() != 8) {
            z4 = true;
        } else {
            z4 = false;
        }
        // With no buttons, the content container's no-buttons spacer is shown, if the layout has
        // one.
        if (!z4 && viewGroup3 != null) {
            View textSpacer = viewGroup3.findViewById(R.id.textSpacerNoButtons);
            if (textSpacer != null) {
                textSpacer.setVisibility(0);
            }
        }
        // A visible top container makes the scroll layout clip to its padding and, with a list,
        // shows the title divider; with no top container, the no-title spacer is shown in the
        // content container instead.
        if (z3) {
            if (alertController.dialogLayout != null) {
                alertController.dialogLayout.setClipToPadding(true);
            }
            View view2 = null;
            if (alertController.listView != null) {
                view2 = viewGroup2.findViewById(R.id.titleDividerNoCustom);
            }
            if (view2 != null) {
                view2.setVisibility(0);
            }
        } else if (viewGroup3 != null) {
            View titleSpacer = viewGroup3.findViewById(R.id.textSpacerNoTitle);
            if (titleSpacer != null) {
                titleSpacer.setVisibility(0);
            }
        }
        // Tells the list whether a header (z3) and buttons (z4) are present.
        if (alertController.listView instanceof AlertController.AlertListView) {
            ((AlertController.AlertListView) alertController.listView).setHasDecor(z3, z4);
        }
        // Scroll indicators are handled only when the custom panel is hidden. The target is the
        // list if there is one, else the scroll layout. The flags are 1 for top (header visible)
        // and 2 for bottom (buttons visible); for example, a header alone gives 1.
        if (!z) {
            ViewGroup viewGroup5 = null;
            if (alertController.listView != null) {
                viewGroup5 = alertController.listView;
            } else if (alertController.dialogLayout != null) {
                viewGroup5 = alertController.dialogLayout;
            }
            if (viewGroup5 != null) {
                int i2;
                int i3 = 0;
                if (z3) {
                    i2 = 1;
                } else {
                    i2 = 0;
                }
                if (z4) {
                    i3 = 2;
                }
                View findViewById7 = alertController.window.findViewById(R.id.scrollIndicatorUp);
                View findViewById8 = alertController.window.findViewById(R.id.scrollIndicatorDown);
                // From API 23 the indicators are set through LayoutDirectionUtil with mask 3, and
                // the separate indicator views are removed from the content container.
                if (Build.VERSION.SDK_INT >= 23) {
                    LayoutDirectionUtil.setScrollIndicators(viewGroup5, i2 | i3, 3);
                    if (findViewById7 != null) {
                        viewGroup3.removeView(findViewById7);
                    }
                    if (findViewById8 != null) {
                        viewGroup3.removeView(findViewById8);
                    }
                } else {
                    // Before API 23, an indicator view whose flag bit is clear is removed. Any
                    // that remain are driven by a scroll listener plus one posted update when a
                    // list exists; without a list they are removed too.
                    if (findViewById7 != null && ((i2 | i3) & 1) == 0) {
                        viewGroup3.removeView(findViewById7);
                        findViewById7 = null;
                    }
                    if (findViewById8 != null && ((i2 | i3) & 2) == 0) {
                        viewGroup3.removeView(findViewById8);
                        findViewById8 = null;
                    }
                    if (findViewById7 != null || findViewById8 != null) {
                        if (alertController.listView != null) {
                            alertController.listView.setOnScrollListener(new AlertController.ListScrollListener(alertController, findViewById7, findViewById8));
                            alertController.listView.post(new AlertController.ScrollIndicatorUpdater(alertController, findViewById7, findViewById8));
                        } else {
                            if (findViewById7 != null) {
                                viewGroup3.removeView(findViewById7);
                            }
                            if (findViewById8 != null) {
                                viewGroup3.removeView(findViewById8);
                            }
                        }
                    }
                }
            }
        }
        ListView listView = alertController.listView;
        // The adapter is attached only here, after layout. A non-negative selectedIndex is checked
        // and scrolled into view; for example, 2 checks the third row.
        if (listView != null && alertController.adapter != null) {
            listView.setAdapter(alertController.adapter);
            int i4 = alertController.selectedIndex;
            if (i4 >= 0) {
                listView.setItemChecked(i4, true);
                listView.setSelection(i4);
            }
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        boolean z;
        AlertController alertController = this.alertController;
        // The scroll layout gets the first chance at each key, and a true result ends handling.
        // Otherwise, or while the layout is null, the base dialog handles the key.
        if (alertController.dialogLayout == null || !alertController.dialogLayout.onKeyEvent(keyEvent)) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        boolean z;
        AlertController alertController = this.alertController;
        // Routes key releases the same way as onKeyDown routes presses.
        if (alertController.dialogLayout == null || !alertController.dialogLayout.onKeyEvent(keyEvent)) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            return true;
        }
        return super.onKeyUp(i, keyEvent);
    }

    static int resolveThemeId(Context context, int i) {
        // An id with a nonzero top byte, such as 0x7f010000 (top byte 0x7f), is taken as already
        // resolved. Zero or any id below 0x01000000 is replaced by the resourceId of the theme's
        // alertDialogTheme attribute.
        if (((i >>> 24) & 255) > 0) {
            return i;
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, typedValue, true);
        return typedValue.resourceId;
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        // Besides setting the base window title, this stores the title in the controller for
        // onCreate, and shows it at once if the title view is already bound.
        super.setTitle(charSequence);
        AlertController alertController = this.alertController;
        alertController.title = charSequence;
        if (alertController.messageView != null) {
            alertController.messageView.setText(charSequence);
        }
    }
}
