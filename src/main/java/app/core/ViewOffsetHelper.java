/*
 * Collects view and color helpers plus a small state machine around a request. updateOffsets moves
 * the held view back to initialLeft and to targetTop pixels below initialTop. checkAppPermission
 * combines a runtime permission check with an app-op check. blendColors and withAlpha compute ARGB
 * values. StateController starts, pauses and resumes the request in a RequestHolder through its
 * started, completed and paused flags.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Process;
import android.view.View;

public final class ViewOffsetHelper {
    private static char xorKey = '\ue031';
    public View view;
    public int targetTop;
    public int initialLeft;
    public int initialTop;

    public ViewOffsetHelper() {
    }

    public ViewOffsetHelper(final View view) {
        this.view = view;
    }

    public final void updateOffsets() {
        // The vertical delta is targetTop minus the view's current displacement from initialTop:
        // initialTop 100, top 130 and targetTop 20 give 20 - 30 = -10.
        LayoutDirectionUtil.offsetTopAndBottom(this.view, this.targetTop - (this.view.getTop() - this.initialTop));
        LayoutDirectionUtil.offsetLeftAndRight(this.view, 0 - (this.view.getLeft() - this.initialLeft));
    }

    /**
     * Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
     */
    public static int checkAppPermission(final Context context, final String name) {
        final int pid = Process.myPid();
        final int uid = Process.myUid();
        String packageName = context.getPackageName();
        // -1 is PackageManager.PERMISSION_DENIED; a granted permission with no mapped op returns 0
        // without any op check.
        if (context.checkPermission(name, pid, uid) == -1) {
            return -1;
        }
        final String resolveOp = PermissionHelper.resolveOp(name);
        if (resolveOp != null) {
            // Without a package name, the first package registered for this uid is used; if none
            // is registered, the permission counts as denied.
            if (packageName == null) {
                final String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
                if (packagesForUid == null || packagesForUid.length <= 0) {
                    return -1;
                }
                packageName = packagesForUid[0];
            }
            if (PermissionHelper.checkOp(context, resolveOp, packageName) != 0) {
                return -2;
            }
        }
        return 0;
    }

    public static int blendColors(final int foreground, final int background) {
        final int alpha = Color.alpha(background);
        final int alpha2 = Color.alpha(foreground);
        // Source-over alpha: a foreground alpha of 128 over an opaque background gives 255 - 0 *
        // 127 / 255 = 255.
        final int outAlpha = 255 - (255 - alpha) * (255 - alpha2) / 255;
        final int red = Color.red(foreground);
        final int red2 = Color.red(background);
        final int transparentBlue = 0;
        int outRed;
        // Each channel is the alpha-weighted mix divided by the output alpha, and a zero output
        // alpha yields 0 instead of dividing by zero. Foreground red 255 at alpha 128 over
        // background red 0 at alpha 255 gives 255*255*128 / (255*255) = 128.
        if (outAlpha == 0) {
            outRed = 0;
        }
        else {
            outRed = (red * 255 * alpha2 + red2 * alpha * (255 - alpha2)) / (outAlpha * 255);
        }
        int outGreen;
        if (outAlpha == 0) {
            outGreen = 0;
        }
        else {
            outGreen = (Color.green(foreground) * 255 * alpha2 + Color.green(background) * alpha * (255 - alpha2)) / (outAlpha * 255);
        }
        int outBlue = transparentBlue;
        if (outAlpha != 0) {
            outBlue = (Color.blue(foreground) * 255 * alpha2 + Color.blue(background) * alpha * (255 - alpha2)) / (outAlpha * 255);
        }
        return Color.argb(outAlpha, outRed, outGreen, outBlue);
    }

    public static int withAlpha(final int color, final int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException(decodeChars(new char[]{}, new char[]{}, new char[]{}).intern());
        }
        // Keeps the low 24 bits and puts alpha in the top byte: 0xFF112233 with alpha 0x80 gives
        // 0x80112233.
        return (alpha << 24 | 0xFFFFFF & color);
    }

    private static String decodeChars(final char[] seed, final char[] encoded, final char[] state) {
        final char[] stateCopy = state.clone();
        final char[] seedCopy = seed.clone();
        stateCopy[0] ^= (char)9832;
        seedCopy[2] = (char) ((char) seedCopy[2]);
        final char[] decoded = new char[32];
        for (int i = 0; i < 32; ++i) {
            ArrayShuffler.shuffle(stateCopy, seedCopy, i);
            decoded[i] = (char) (int) ((long) (encoded[i] ^ stateCopy[(i + 3) % 4]) ^ (long) xorKey);
        }
        return new String(decoded);
    }

    public static final class StateController {

        public static final int[] attrIds1 = new int[]{ 2130772192, 2130772193, 2130772194, 2130772195, 2130772196, 2130772197};
        public static final int[] attrIds2 = new int[]{2130772198, 2130772199, 2130772200};
        public RequestHolder<?> state;

        public StateController() {
        }

        public StateController(final RequestHolder<?> state) {
            this.state = state;
        }

        /**
         * Starts the held request once, creating it first if it has not been looked up yet.
         */
        public final void start() {
            final RequestHolder<?> state = this.state;
            // Acts only while started is false, so repeated calls do nothing until setPaused
            // clears the flag.
            if (!state.started) {
                state.started = true;
                if (state.request != null) {
                    state.request.start();
                }
                else if (!state.completed) {
                    state.request = state.createRequest(RequestHolder.decodeString('\ua640', new char[]{}, 0,
                            new char[]{},
                            new char[]{}).intern(), state.started);
                    if (state.request != null && !state.request.ready) {
                        state.request.start();
                    }
                }
                state.completed = true;
            }
        }

        /**
         * Records the flag and, if the request was started, marks it stopped and pauses it when paused, else resumes it.
         */
        public final void setPaused(final boolean paused) {
            final RequestHolder<?> state = this.state;
            state.paused = paused;
            if (state.request != null && state.started) {
                // Clearing started lets a later start call start the existing request again.
                state.started = false;
                if (paused) {
                    state.request.pause();
                }
                else {
                    state.request.resume();
                }
            }
        }
    }
}
