/*
 * Reacts to a luminaire row checkbox being toggled. It stores the new state in the row's
 * DeviceEntry tag, then sets the fragment's select-all checkbox to match: checked when every item
 * in the fragment's list (access$1300) is selected, unchecked otherwise, and left alone when the
 * list is empty. The select-all box is changed with its listener detached, and updateConfigPanel
 * runs last in every case. Each pass also walks the registry's device list without using the
 * elements.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.widget.CompoundButton;

import java.util.Iterator;
import java.util.List;

import core.AppContext;
import app.core.DeviceEntry;
import core.DeviceRegistry;

final class CanopyFragment$10
        implements CompoundButton.OnCheckedChangeListener
{
    // Opaque-predicate state; the values carry no meaning.
    private static int guardState = 0;
    private static int guardCounter = 1;
    /**
     * Evaluates to 125, which decryptString subtracts from every decoded character.
     */
    private static int charKey = 63+62;;

    private CanopyFragment fragment;

    CanopyFragment$10(CanopyFragment paramCanopyFragment)
    {
        fragment = paramCanopyFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
    {
        DeviceRegistry registry = AppContext.getRegistry();
        decryptString(22, false, 11, new char[]{}, 215).intern();
        Iterator<Object> localIterator = registry.devices.iterator();
        int k = guardState + 77;
        guardCounter = k % 128;
        while (localIterator.hasNext()) {
            localIterator.next();
        }
        ((DeviceEntry) paramCompoundButton.getTag()).selected = paramBoolean;
        boolean hasList = CanopyFragment.access$1300(fragment) != null;
        boolean notEmpty;
        if (CanopyFragment.access$1300(fragment).size() > 0) {
            int m = guardCounter + 39;
            guardState = m % 128;
            notEmpty = true;
        } else {
            notEmpty = false;
        }
        // Both conditions must hold before select-all is touched; a list of size 0 skips straight
        // to updateConfigPanel.
        if (hasList & notEmpty)
        {
            List list = CanopyFragment.access$1300(fragment);
            // For example, with 3 listed luminaires and 3 selected the box becomes checked, while
            // with 2 selected it becomes unchecked.
            if (list.size() == fragment.getSelectedLuminaires().size())
            {
                int m = guardState + 35;
                guardCounter = m % 128;
                Iterator<Object> localIterator1;
                if (m % 2 == 0) {
                    DeviceRegistry registry1 = AppContext.getRegistry();
                    decryptString(101, true, 77, new char[]{}, 7140).intern();
                    localIterator1 = registry1.devices.iterator();
                } else {
                    DeviceRegistry registry1 = AppContext.getRegistry();
                    decryptString(21, true, 19, new char[]{}, 213).intern();
                    localIterator1 = registry1.devices.iterator();
                }
                while (localIterator1.hasNext()) {
                    int n = guardCounter + 65;
                    guardState = n % 128;
                    localIterator1.next();
                }
                // Detaching the listener first means setting the box here does not invoke
                // selectAllListener, which is put back right after.
                this.fragment.chkboxSelectAll.setOnCheckedChangeListener(null);
                this.fragment.chkboxSelectAll.setChecked(true);
                this.fragment.chkboxSelectAll.setOnCheckedChangeListener(this.fragment.selectAllListener);
                int n = guardState + 79;
                guardCounter = n % 128;
            }
            else
            {
                DeviceRegistry registry1 = AppContext.getRegistry();
                decryptString(23, true, 10, new char[]{}, 215).intern();
                Iterator<Object> localIterator1 = registry1.devices.iterator();
                while (localIterator1.hasNext()) {
                    localIterator1.next();
                }
                this.fragment.chkboxSelectAll.setOnCheckedChangeListener(null);
                this.fragment.chkboxSelectAll.setChecked(false);
                this.fragment.chkboxSelectAll.setOnCheckedChangeListener(this.fragment.selectAllListener);
            }
        }
        // Runs whether or not the select-all box was changed.
        this.fragment.updateConfigPanel();
    }

    // Decodes an obfuscated string: shifts each char, then optionally rotates and reverses.
    private static String decryptString(int length, boolean reverse, int shift, char[] encoded, int delta)
    {
        int i = 2 % 2;
        // Each character is delta plus the encoded char minus charKey, kept to 16 bits by the char
        // type.
        char[] chars = new char[length];
        for (int j = 0; j < length; j++)
        {
            chars[j] = (char) (delta + encoded[j]);
            chars[j] -= charKey;
        }
        // This rotates left by shift: for length 5 and shift 2, "abcde" becomes "cdeab". The shift
        // must not exceed length, or arraycopy throws.
        if (shift > 0)
        {
            int k = guardCounter + 111;
            guardState = k % 128;
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - shift, shift);
            System.arraycopy(copy, shift, chars, 0, length - shift);
        }
        // Reversal comes after rotation, so "cdeab" ends as "baedc"; swapping the two steps would
        // give a different result.
        if (reverse)
        {
            int k = guardState + 43;
            guardCounter = k % 128;
            char[] reversed = new char[length];
            for (int j = 0; j < length; j++)
            {
                reversed[j] = chars[length - j - 1];
                int n = guardCounter + 31;
                guardState = n % 128;
            }
            chars = reversed;
        }
        return new String(chars);
    }
}
