/*
 * Holds the views and theme settings of an alert dialog and routes its clicks. The constructor
 * reads layout resource ids and a title flag from the alertDialogStyle theme attributes, and
 * creates a ButtonHandler bound to the dialog. Clicks that reach onClick are posted to that
 * handler as a dismiss message, so the dialog closes after the click callback has returned. Static
 * helpers search a view tree for text editors, pick the container a panel is inflated into, and
 * toggle scroll indicators. Nested classes supply the handler, a list adapter whose ids are
 * positions, a Builder and a list view that pads the sides lacking decor.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import uk.co.chrisjenx.calligraphy.R;

public final class AlertController implements View.OnClickListener {

    // Branch counters; tempIndexA always stays even and tempIndexB odd.
    private static int tempIndexA = 0;
    private static int tempIndexB = 1;
    private int unusedCounter = 0;
    Button buttonPositive;
    Button buttonNegative;
    Button buttonNeutral;
    TextView titleView;
    TextView messageView;
    View customPanel;
    Drawable icon;
    ImageView iconView;
    View buttonPanel;
    ListAdapter adapter;
    ListView listView;
    int checkedItem;
    int selectedIndex;
    int iconId;
    DialogContentLayout dialogLayout;
    private Handler handler;
    int dialogLayoutRes;
    private int listLayoutRes;
    int listItemLayoutRes;
    private int multiChoiceLayoutRes;
    private int singleChoiceLayoutRes;
    boolean showTitleFromTheme;
    int listItemAttrRes;
    boolean showTitle;
    CharSequence title;
    final AlertDialogHost dialog;
    final Window window;
    final Context context;
    /**
     * Points at this controller itself, so any view given this listener sends its clicks into
     * onClick.
     */
    final View.OnClickListener clickListener;

    public AlertController(Context context, AlertDialogHost alert, Window window) {
        showTitle = false;
        checkedItem = 0;
        selectedIndex = -1;
        clickListener = this;
        this.context = context;
        dialog = alert;
        this.window = window;
        // The no-argument Handler binds to the constructing thread's Looper, so button messages
        // are handled on that thread.
        handler = new ButtonHandler(alert);
        // Attribute indices 0 to 6 read below follow the order of alertDialogLayoutAttrs; any
        // layout the theme leaves unset resolves to resource id 0.
        TypedArray a = context.obtainStyledAttributes(null, AttrResources.DialogAttrs.alertDialogLayoutAttrs, R.attr.alertDialogStyle, 0);
        dialogLayoutRes = a.getResourceId(0, 0);
        listLayoutRes = a.getResourceId(1, 0);
        listItemLayoutRes = a.getResourceId(2, 0);
        multiChoiceLayoutRes = a.getResourceId(3, 0);
        singleChoiceLayoutRes = a.getResourceId(4, 0);
        listItemAttrRes = a.getResourceId(5, 0);
        // The title flag defaults to true when the theme does not set it.
        showTitleFromTheme = a.getBoolean(6, true);
        // recycle hands the TypedArray back for reuse, so every value has to be read before this
        // call.
        a.recycle();
        alert.supportRequestWindowFeature(1);
    }

    /**
     * Depth-first search of a view tree for a view that accepts text input. Children of a
     * ViewGroup are visited from last to first and the search returns true at the first match
     * without looking at the remaining siblings.
     */
    static boolean containsTextEditor(View view) {
        if (view.onCheckIsTextEditor()) {
            int i = tempIndexB + 125;
            tempIndexA = i % 128;
            return true;
        }
        if (!(view instanceof ViewGroup)) {
            int i = tempIndexB + 43;
            tempIndexA = i % 128;
            return i % 2 != 0;
        }
        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();
        while (childCount > 0) {
            tempIndexB = (tempIndexA + 17) % 128;
            childCount--;
            // Recursion depth equals the nesting depth of the view tree.
            if (containsTextEditor(group.getChildAt(childCount))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the panel that content goes into: contentContainer when non-null, otherwise fullPanel.
     * A ViewStub is inflated first, which swaps it for the inflated layout in its parent and
     * yields that layout's root. The result is cast to ViewGroup, so the chosen view must be one;
     * with both arguments null, null is returned.
     */
    static ViewGroup resolveContainer(View contentContainer, View fullPanel) {
        tempIndexB = (tempIndexA + 99) % 128;
        if (contentContainer != null) {
            if (fullPanel != null) {
                // When contentContainer is used, fullPanel is taken out of its parent so it no
                // longer takes part in the layout.
                ViewParent parent = fullPanel.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(fullPanel);
                }
            }
            if (contentContainer instanceof ViewStub) {
                contentContainer = ((ViewStub) contentContainer).inflate();
            }
            return (ViewGroup) contentContainer;
        }
        tempIndexA = (tempIndexB + 89) % 128;
        if (fullPanel instanceof ViewStub) {
            fullPanel = ((ViewStub) fullPanel).inflate();
        }
        ViewGroup innerPanel = (ViewGroup) fullPanel;
        tempIndexA = (tempIndexB + 25) % 128;
        return innerPanel;
    }

    /**
     * Shows the top indicator only while the panel can still scroll up (direction -1) and sets the
     * bottom one from a canScrollVertically check with a non-negative direction. INVISIBLE rather
     * than GONE keeps each indicator's space reserved, so toggling them does not shift the layout;
     * a null indicator is skipped.
     */
    static void updateScrollIndicators(View contentPanel, View topScroll, View bottomScroll) {
        tempIndexA = (tempIndexB + 101) % 128;
        if (topScroll != null) {
            topScroll.setVisibility(contentPanel.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (bottomScroll != null) {
            int i2 = tempIndexB + 83;
            tempIndexA = i2 % 128;
            boolean canScroll;
            if (i2 % 2 != 0) {
                canScroll = contentPanel.canScrollVertically(0);
            } else {
                canScroll = contentPanel.canScrollVertically(1);
            }
            int visibility;
            if (canScroll) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
                tempIndexA = (tempIndexB + 113) % 128;
            }
            bottomScroll.setVisibility(visibility);
            tempIndexA = (tempIndexB + 29) % 128;
        }
        int i7 = tempIndexA + 121;
        tempIndexB = i7 % 128;
        if (i7 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public final void onClick(View v) {
        // Message what 1 carries the dialog as obj and ButtonHandler answers it with dismiss;
        // sending the message instead of dismissing inline puts the close after the current click
        // callback.
        this.handler.obtainMessage(1, this.dialog).sendToTarget();
    }

    /**
     * Handles button and dismiss messages: what -3, -2 and -1 are DialogInterface.BUTTON_NEUTRAL,
     * BUTTON_NEGATIVE and BUTTON_POSITIVE and need obj to be a DialogInterface.OnClickListener,
     * what 1 needs obj to be a DialogInterface, and other values are ignored.
     */
    static final class ButtonHandler extends Handler {
        /**
         * A weak reference lets the dialog be collected while messages are still queued; get()
         * then returns null, and that null is what the listener receives as its dialog.
         */
        private WeakReference<DialogInterface> dialogRef;

        public ButtonHandler(DialogInterface dialog) {
            this.dialogRef = new WeakReference<DialogInterface>(dialog);
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case -3:
                case -2:
                case -1:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(this.dialogRef.get(), msg.what);
                    return;
                case 1:
                    ((DialogInterface) msg.obj).dismiss();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Adapter of char sequences that places each item's text into the view with id
     * android.R.id.text1 inside the given layout.
     */
    static final class CharSequenceAdapter extends ArrayAdapter<CharSequence> {
        public CharSequenceAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId, android.R.id.text1, (CharSequence[]) null);
        }

        @Override
        public final boolean hasStableIds() {
            return true;
        }

        @Override
        public final long getItemId(int position) {
            return (long) position;
        }
    }

    /**
     * Holds dialog parameters in public fields; the constructor only stores the context, turns
     * cancelable on and fetches a LayoutInflater.
     */
    public static final class Builder {
        // Branch counters; tempIndexA is never changed.
        private static int tempIndexA = 0;
        private static int tempIndexB = 1;
        private static boolean useDefaultDecode = true;
        private static boolean useTableDecode = true;
        private static char[] decodeTable = {'\u00a7', '\u009c', '\u00b4', '\u00aa', '\u00b0', '\u00af', '\u009a', '\u00a4',
                '\u00a9', '\u00a1', '\u00a0', '\u00ad'};
        private static int decodeKey = 59;
        public final Context context;
        public final LayoutInflater inflater;
        public Drawable icon;
        public int iconId;
        public CharSequence title;
        public View titleView;
        public View customView;
        public ListAdapter adapter;
        public DialogInterface.OnKeyListener keyListener;
        private int listItemIndex = 0;
        private int checkedIndex = 0;
        public DialogInterface.OnClickListener itemClickListener;
        /**
         * Starts at -1, which is not a valid list position.
         */
        public int checkedItem = -1;
        public boolean cancelable;
        public boolean forceDisplay = false;
        private boolean useTitleTheme = true;

        public Builder(Context context) {
            this.context = context;
            this.cancelable = true;
            // The system service name comes from decodeString and is interned, and the returned
            // service object is cast to LayoutInflater.
            this.inflater = (LayoutInflater) context.getSystemService(decodeString(new byte[]{-116, -117, -122, -126, -127, -118, -119, -120, -121, -122, -123, -124, -125, -126, -127}).intern());
        }

        // Decodes an obfuscated constant string through the lookup table.
        private static String decodeString(byte[] encoded) {
            int i = 2 % 2;
            tempIndexB = (tempIndexA + 113) % 128;
            char[] table = Builder.decodeTable;
            int key = Builder.decodeKey;
            // useTableDecode starts true and is never assigned, so this branch is the one taken;
            // it fills 15 chars, reading encoded from its last byte backward, using each byte plus
            // 127 as an index into decodeTable and subtracting decodeKey from the entry.
            if (Builder.useTableDecode) {
                char[] outA = new char[15];
                int index = 0;
                while (index < 15) {
                    int step = tempIndexA + 125;
                    tempIndexB = step % 128;
                    // tempIndexA stays 0 in Builder, so step is 125, which is odd; every pass
                    // takes the else branch and index runs from 0 to 14 in steps of one.
                    if (step % 2 == 0) {
                        outA[index] = (char) (table[encoded[79 >> index] - 67] >>> key);
                        index += 125;
                    } else {
                        // Index 0 reads encoded[14] and index 14 reads encoded[0]; for the table
                        // index to fall inside the 12 entries, each byte must lie between -127 and
                        // -116.
                        outA[index] = (char) (table[encoded[14 - index] + 127] - key);
                        index++;
                    }
                }
                return new String(outA);
            }
            if (Builder.useDefaultDecode) {
                int length = ((Object[]) null).length;
                char[] outD = new char[length];
                for (int index = 0; index < length; index++) {
                    outD[index] = (char) (table[((char[]) null)[length - 1 - index] - 127] - key);
                }
                return new String(outD);
            }
            int length = ((Object[]) null).length;
            char[] outE = new char[length];
            int index = 0;
            while (index < length) {
                int step = tempIndexA + 7;
                tempIndexB = step % 128;
                if (step % 2 == 0) {
                    outE[index] = (char) (table[((int[]) null)[length << 0 >> index] - 52] >> key);
                    index += 63;
                } else {
                    outE[index] = (char) (table[((int[]) null)[length - 1 - index] - 127] - key);
                    index++;
                }
            }
            return new String(outE);
        }
    }

    /**
     * ListView that reads fallback padding from panelAttrs (index 0 bottom, index 1 top, -1 when
     * unset) and applies it to the sides that have no decor.
     */
    public static class AlertListView extends ListView {
        private final int bottomPadding;
        private final int topPadding;

        public AlertListView(Context context) {
            this(context, null);
        }

        public AlertListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, AttrResources.DialogAttrs.panelAttrs);
            this.bottomPadding = a.getDimensionPixelOffset(0, -1);
            this.topPadding = a.getDimensionPixelOffset(1, -1);
            a.recycle();
        }

        public void setHasDecor(boolean hasTopDecor, boolean hasBottomDecor) {
            // With decor on both sides the padding stays as it is. Otherwise each side without
            // decor takes its stored value, for example setHasDecor(false, true) replaces only the
            // top padding with topPadding and keeps the current bottom.
            if (!hasBottomDecor || !hasTopDecor) {
                setPadding(getPaddingLeft(), hasTopDecor ? getPaddingTop() : this.topPadding, getPaddingRight(), hasBottomDecor ? getPaddingBottom() : this.bottomPadding);
            }
        }
    }
}
