/*
 * Shows a text label in a window of its own through WindowManager. The constructor inflates the
 * layout and fills in LayoutParams for a wrap-content, translucent sub-panel that takes neither
 * touches nor focus. dismiss removes the view only while it is attached. It asks decode for the
 * system-service name, and both methods advance the static counters lastSlot and nextSlot.
 */
package app.core;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

final class OverlayPopup {
    final TextView textView;
    final Context context;
    final View view;
    /**
     * Filled in once by the constructor and reused for every show of this popup.
     */
    final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    final Rect bounds = new Rect();
    final int[] location = new int[2];
    final int[] screenLocation = new int[2];

    OverlayPopup(Context context) {
        this.context = context;
        // Inflated with a null root, so the layout's root layout attributes are dropped and the
        // window params below set the size.
        view = LayoutInflater.from(this.context).inflate(R.layout.ref_text_layout, null);
        textView = (TextView) view.findViewById(R.id.label);
        layoutParams.setTitle(OverlayPopup.class.getSimpleName());
        layoutParams.packageName = this.context.getPackageName();
        // A sub-panel window is placed above the application window whose token it is added with.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = R.style.PopupAnimation;
        // These flags make the popup neither touchable nor focusable, so touches and key input
        // pass to the window beneath it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    final void dismiss() {
        int token = 2 % 2;
        // A view with no parent has not been added to a window, so removeView is called only when
        // a parent exists.
        boolean hasParent = view.getParent() != null;
        if (!hasParent) {
            int slot = nextSlot + 105;
            lastSlot = slot % 128;
            if (slot % 2 != 0) {
                // throws NullPointerException
                ((OverlayPopup) null).hashCode();
            }
        } else {
            ((WindowManager) context.getSystemService(decode(new byte[]{}).intern())).
                    removeView(view);
            int slot = lastSlot + 119;
            nextSlot = (slot) % 128;
        }
    }

    /**
     * Builds a string by reading the input from its last byte to its first. Each byte plus 127
     * indexes cipher, and keyOffset is subtracted from the entry. For a two-byte input, chars[0]
     * comes from in[1] and chars[1] comes from in[0].
     */
    static String decode(byte[] in) {
        int token = 2 % 2;
        int slot = nextSlot + 57;
        lastSlot = (slot) % 128;
        // flagB starts true, so this branch is the one taken.
        if (flagB) {
            slot = nextSlot + 31;
            lastSlot = (slot) % 128;
            char[] chars = new char[in.length];
            int i = 0;
            token = 2 % 2;
            while (i < chars.length) {
                int v16 = nextSlot + 43;
                lastSlot = v16 % 128;
                if (v16 % 2 != 0) {
                    chars[i] = (char) (cipher[in[(in.length << 0) % i] >>> 67] / keyOffset);
                    i += 44;
                } else {
                    // Position i reads in[length - 1 - i], which reverses the byte order into the
                    // char array.
                    chars[i] = (char) (cipher[in[(in.length + -1) - i] + 127] - keyOffset);
                    i++;
                }
                token = 2 % 2;
            }
            return new String(chars);
        } else {
            if (flagA) {
                int length = ((Object[]) null).length;
                char[] chars = new char[length];
                for (int i = 0; i < length; i++) {
                    chars[i] = (char) (cipher[((char[]) null)[(length + -1) - i] - 127] - keyOffset);
                }
                return new String(chars);
            } else {
                int length = ((Object[]) null).length;
                char[] chars = new char[length];
                int i = 0;
                while (i < length) {
                    slot = nextSlot + 83;
                    lastSlot = slot % 128;
                    if (slot % 2 != 0) {
                        chars[i] = (char) (cipher[((int[]) null)[length + 0 >>> i] >> 112] >> keyOffset);
                        i += 43;
                    } else {
                        chars[i] = (char) (cipher[((int[]) null)[(length + -1) - i] - 127] - keyOffset);
                        i++;
                    }
                }
                return new String(chars);
            }
        }
    }

    /**
     * Counters kept in 0..127. Each method adds a constant to one counter and stores the sum
     * modulo 128 in a counter.
     */
    private static int lastSlot = 0;
    private static int nextSlot = 1;
    private static boolean flagA = true;
    private static boolean flagB = true;
    /**
     * Lookup table indexed by an input byte plus 127.
     */
    private static char[] cipher = {};
    /**
     * Subtracted from each cipher entry to give the output character.
     */
    private static int keyOffset = 110;
}
