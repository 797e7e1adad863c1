/*
 * Runnable posted after a scan finishes that branches on access$2300. When it is true, the
 * runnable shows the spinner, calls access$2400, locks the swipe gesture, hides refreshLayout, and
 * calls access$2500. Otherwise it passes a single string to the fragment's invoke with request
 * code 123.
 */
package com.philips.lighting.mini300led.gui.fragments;

 final class CanopyFragment$20$2 implements Runnable
{    private static  long keyMask = -7167313569764037730L;    private static  char[] encodedData = {};    private  CanopyFragment$20 outer;

         CanopyFragment$20$2( final CanopyFragment$20 outer)
    {
            this.outer = outer;
    }
    
    
    @Override
    public final void run() {
        if (CanopyFragment.access$2300(this.outer.fragment)) {
            this.outer.fragment.swipeContainer.setRefreshing(true);
            CanopyFragment.access$2400(this.outer.fragment);
            // access$1800 with true runs only when the collection from access$1300 has entries.
            if (!CanopyFragment.access$1300(this.outer.fragment).isEmpty()) {
                CanopyFragment.access$1800(this.outer.fragment, true);
            }
            final CanopyFragment fragment = this.outer.fragment;
            fragment.swipeContainer.setEnabled(false);
            // 8 is View.GONE, and the 0 below is View.VISIBLE.
            fragment.refreshLayout.setVisibility(8);

            // An empty list picks 69, which differs from 94, so the scanning text appears only
            // when no luminaires are known.
            if ((fragment.luminaires.isEmpty() ? 69 : 94) != 94) {
                fragment.textViewScanningLuminaires.setVisibility(0);
            }
            CanopyFragment.access$2500(this.outer.fragment);
        }
        else {
            // Decodes the obfuscated argument passed with request code 123.
            final char[] decoded = new char[41];
            for (int i = 0; i < 41; i++) {
                decoded[i] = (char) (int) (encodedData[i] ^ i * keyMask ^ 0xe5e5L);
            }
            this.outer.fragment.invoke(new String[]{new String(decoded).intern()}, 123);
        }
    }
}
