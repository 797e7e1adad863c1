/*
 * Subscriber callbacks for one request made with the password bytes it was tried with. run works
 * only while the fragment's activity is alive: it calls access$1400 with false, stores the
 * password with DeviceEntry.save and chooses the next step by the pending action. onError
 * refreshes the view and then reports a wrong password, hands the backup password to access$2100,
 * or takes a generic failure path.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.widget.Toast;

import java.util.Arrays;
import java.util.Iterator;

import core.AppContext;
import app.core.BaseFragment;
import app.core.DeviceEntry;
import app.core.DebugLog;
import app.core.StatusCode;
import app.core.StatusResult;
import app.core.StringDecoder;
import app.core.Subscriber;

final class CanopyFragment$8
    extends Subscriber
{
    private static long key = -8818994659507576386L;
    private CanopyFragment fragment;
    private byte[] password;

    CanopyFragment$8(CanopyFragment fragment, byte[] password)
    {
        this.fragment = fragment;
        this.password = password;
    }

    @Override
    public final void run()
    {
        DebugLog.log(decodeString(new char[] {}).intern());
        // walks the registered entries without using them
        Iterator localIterator = AppContext.getInstance().entries.iterator();
        while (localIterator.hasNext())
        {
            localIterator.next();
        }
        CanopyFragment.access$2200(this.fragment);
        this.fragment.refreshView();
        BaseFragment localBaseFragment = this.fragment;
        boolean bool2;
        // Skips all fragment work below when the fragment has no activity or its activity is
        // finishing, so a late callback does not touch a closed screen.
        if ((localBaseFragment.getActivity() != null) && (!localBaseFragment.getActivity().isFinishing())) {
            bool2 = true;
        } else {
            bool2 = false;
        }
        if (bool2)
        {
            CanopyFragment.access$1400(this.fragment, false);
            // The password is saved only here, so a failed attempt reaching onError never
            // overwrites the stored value.
            DeviceEntry.save(this.password);
            // ALTERNATE leads to access$2900; every other value, null included, goes to
            // access$2700.
            if (CanopyFragment.access$2000(this.fragment) == CanopyFragment.PendingAction.ALTERNATE) {
                CanopyFragment.access$2900(this.fragment);
            } else {
                CanopyFragment.access$2700(this.fragment);
            }
        }
    }

    @Override
    public final void onError(Throwable paramThrowable)
    {
        DebugLog.log(decodeString(new char[] {}).intern());
        Iterator localIterator = AppContext.getInstance().entries.iterator();
        while (localIterator.hasNext())
        {
            localIterator.next();
        }
        this.fragment.refreshView();
        BaseFragment localBaseFragment = this.fragment;
        boolean bool1;
        if ((localBaseFragment.getActivity() != null) && (!localBaseFragment.getActivity().isFinishing())) {
            bool1 = true;
        } else {
            bool1 = false;
        }
        if (!bool1) {
            return;
        }
        // A throwable that is not a StatusResult, or one whose value is not PASSWORD_ERROR, gets
        // the generic path: access$2800 with the value of access$1000, then access$2200 and
        // access$1400(false).
        if ((!(paramThrowable instanceof StatusResult)) || (((StatusResult)paramThrowable).value != StatusCode.PASSWORD_ERROR))
        {
            CanopyFragment.access$2800(this.fragment, CanopyFragment.access$1000(this.fragment));
            CanopyFragment.access$2200(this.fragment);
            CanopyFragment.access$1400(this.fragment, false);
            return;
        }
        // When access$1200 is true, the wrong password is shown through showPasswordError on the
        // access$1600 object, or as a long toast (duration 1) if that object is null.
        if (CanopyFragment.access$1200(this.fragment))
        {
            if (CanopyFragment.access$1600(this.fragment) != null)
            {
                CanopyFragment.access$1600(this.fragment).showPasswordError(true, "The password entered is incorrect.");
                CanopyFragment.access$1400(this.fragment, false);
                return;
            }
            Toast.makeText(this.fragment.context, "The password entered is incorrect.", 1).show();
            CanopyFragment.access$1400(this.fragment, false);
            return;
        }
        // Example: if the saved password equals the tried one and the backup differs, the backup
        // goes to access$2100. If the backup also matches, or the saved one differs, control
        // reaches access$3000.
        byte[] arrayOfByte1 = DeviceEntry.load();
        if (Arrays.equals(arrayOfByte1, this.password))
        {
            byte[] arrayOfByte2 = DeviceEntry.loadBackup();
            if (!Arrays.equals(arrayOfByte2, this.password))
            {
                CanopyFragment.access$2100(this.fragment, DeviceEntry.loadBackup());
                CanopyFragment.access$1400(this.fragment, false);
                return;
            }
        }
        CanopyFragment.access$3000(this.fragment);
        CanopyFragment.access$1400(this.fragment, false);
    }

    @Override
    public final void onResult(Object paramObject)
    {
        CanopyFragment.access$2200(this.fragment);
        DebugLog.log(decodeString(new char[] {}).intern());
        Iterator localIterator = AppContext.getInstance().entries.iterator();
        while (localIterator.hasNext())
        {
            localIterator.next();
        }
    }

    // the first four decoded chars form the rolling key for the rest
    private static String decodeString(char[] encoded)
    {
        // The product (i - 4) * key is zero at position 4, and the char cast keeps only its low 16
        // bits; the result drops the first four characters.
        char[] chars = StringDecoder.decode(key, encoded);
        for (int i = 4; i < chars.length; i++)
        {
            chars[i] = (char) (chars[i] ^ chars[i % 4] ^ (i - 4) * key);
        }
        return new String(chars, 4, chars.length - 4);
    }
}
