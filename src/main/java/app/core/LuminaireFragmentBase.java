/*
 * Base for luminaire detail fragments. Static factories build info, config or diagnostics
 * fragments and attach a two-string bundle holding an ID and a type. On creation, an instance
 * injects its dependencies through AppContext and keeps the bundle value stored under the type
 * key. On each start, it looks that value up in the repository, stores the result as presenter and
 * lets the subclass bind it through attachPresenter, so onCreate must run before onStart. Every
 * method also advances two static counters that all instances share.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import com.philips.lighting.mini300led.gui.fragments.LuminaireConfigFragment;
import com.philips.lighting.mini300led.gui.fragments.LuminaireDiagnosticsFragment;
import com.philips.lighting.mini300led.gui.fragments.LuminaireInfoFragment;

import javax.inject.Inject;

public abstract class LuminaireFragmentBase extends BaseFragment {

    // Counters driving the opaque branch predicates.
    private static int guardState = 0;
    private static int guardCounter = 1;
    // Key for the encoded string constants.
    private static int decodeKey = 1387119223;
    /**
     * Filled by injection in onCreate; onStart dereferences it, so it is null before that step.
     */
    @Inject protected PresetRepository repository;
    /**
     * Refetched on every onStart, so subclasses see the entry as it is at start time.
     */
    protected DeviceEntry presenter;
    /**
     * Stays null when the fragment was created without arguments, and is then passed as is to
     * getDevice.
     */
    protected String argument;

    /**
     * From the initial guardState of 0, next is 99, guardCounter becomes 99 and the odd parity
     * returns the fragment straight away.
     */
    public static LuminaireInfoFragment newInfoFragment(final String ID, final String type) {
        final int n = 2 % 2;
        final LuminaireInfoFragment luminaireInfoFragment = new LuminaireInfoFragment();
        luminaireInfoFragment.setArguments(newFragmentArguments(ID, type));
        final int next = LuminaireFragmentBase.guardState + 99;
        LuminaireFragmentBase.guardCounter = next % 128;
        if (next % 2 == 0) {
            try {
                final int length = ((Object[])null).length;
                return luminaireInfoFragment;
            }
            catch (Throwable t) {
                throw t;
            }
        }
        return luminaireInfoFragment;
    }

    /**
     * From the initial guardCounter of 1, next is 56, guardState becomes 56 and the even parity
     * returns the fragment directly.
     */
    public static LuminaireConfigFragment newConfigFragment(final String ID, final String type) {
        final int n = 2 % 2;
        final LuminaireConfigFragment luminaireConfigFragment = new LuminaireConfigFragment();
        luminaireConfigFragment.setArguments(newFragmentArguments(ID, type));
        final int next = LuminaireFragmentBase.guardCounter + 55;
        LuminaireFragmentBase.guardState = next % 128;
        if (next % 2 != 0) {
            try {
                ((LuminaireFragmentBase)null).hashCode();
                return luminaireConfigFragment;
            }
            catch (Throwable t) {
                throw t;
            }
        }
        return luminaireConfigFragment;
    }

    public static LuminaireDiagnosticsFragment newDiagnosticsFragment(final String ID, final String type) {
        final int n = 2 % 2;
        final LuminaireDiagnosticsFragment luminaireDiagnosticsFragment = new LuminaireDiagnosticsFragment();
        luminaireDiagnosticsFragment.setArguments(newFragmentArguments(ID, type));
        // Only the counter update happens here; the fragment is returned as built.
        try {
            final int next = LuminaireFragmentBase.guardCounter + 83;
            LuminaireFragmentBase.guardState = next % 128;
            final int parity = next % 2;
            return luminaireDiagnosticsFragment;
        }
        catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Both keys are decoded and interned on each call; the ID goes in first and the type second,
     * and onCreate reads the type back under the same key.
     */
    private static Bundle newFragmentArguments(final String ID, final String type) {
        final int n = 2 % 2;
        final Bundle bundle = new Bundle();
        bundle.putString(decode('\u2ade', new char[]{},
                new char[]{},
                new char[]{}).intern(), ID);
        bundle.putString(decode('\u4a6e', new char[]{},
                new char[]{},
                new char[]{}).intern(), type);
        final int next = LuminaireFragmentBase.guardCounter + 41;
        LuminaireFragmentBase.guardState = next % 128;
        if (next % 2 != 0) {
            try {
                final int length = ((Object[])null).length;
                return bundle;
            }
            catch (Throwable t) {
                throw t;
            }
        }
        return bundle;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        final int n = 2 % 2;
        final int next = LuminaireFragmentBase.guardState + 3;
        LuminaireFragmentBase.guardCounter = next % 128;
        // Both branches call super, inject, and return early when the fragment has no arguments,
        // leaving argument null.
        if (next % 2 != 0) {
            super.onCreate(bundle);
            // Injection follows super.onCreate so the repository is in place before onStart uses
            // it.
            AppContext.from(getActivity()).inject(this);
            if (getArguments() == null) {
                return;
            }
        }
        else {
            super.onCreate(bundle);
            AppContext.from(getActivity()).inject(this);
            final Bundle arguments = getArguments();
            try {
                ((LuminaireFragmentBase)null).hashCode();
            }
            catch (Throwable t) {
                throw t;
            }
            if (arguments == null) {
                return;
            }
        }
        // Reads with the same key used for the type entry in newFragmentArguments, so argument
        // holds the type string, not the ID.
        this.argument = getArguments().getString(decode('\u4a6e', new char[]{},
                new char[]{},
                new char[]{}).intern());
        final int next2 = LuminaireFragmentBase.guardState + 39;
        LuminaireFragmentBase.guardCounter = next2 % 128;
        final int parity = next2 % 2;
        final int n2 = 2 % 2;
    }

    @Override
    public void onStart() {
        final int n = 2 % 2;
        final int next = LuminaireFragmentBase.guardState + 89;
        LuminaireFragmentBase.guardCounter = next % 128;
        // Both branches run the same steps: super, fetch the device for argument, then
        // attachPresenter, which relies on presenter being assigned first.
        if (next % 2 == 0) {
            super.onStart();
            this.presenter = this.repository.getDevice(this.argument);
            this.attachPresenter();
            try {
                final int length = ((Object[])null).length;
            }
            catch (Throwable t) {
                throw t;
            }
        }
        else {
            super.onStart();
            this.presenter = this.repository.getDevice(this.argument);
            this.attachPresenter();
        }
    }

    @Override
    public void onAttach(final Context context) {
        final int n = 2 % 2;
        final int next = LuminaireFragmentBase.guardState + 85;
        LuminaireFragmentBase.guardCounter = next % 128;
        // Apart from the counter updates, only super.onAttach runs in either branch.
        if (next % 2 == 0) {
            super.onAttach(context);
            try {
                ((LuminaireFragmentBase)null).hashCode();
            }
            catch (Throwable t) {
                throw t;
            }
        }
        else {
            super.onAttach(context);
        }
        final int next2 = LuminaireFragmentBase.guardCounter + 67;
        LuminaireFragmentBase.guardState = next2 % 128;
        final int parity = next2 % 2;
    }

    /**
     * Called from onStart right after presenter is assigned from the repository.
     */
    public abstract void attachPresenter();

    // Decodes an encoded string constant.
    private static String decode(final char seed, final char[] key, final char[] data, final char[] state) {
        final int n = 2 % 2;
        final int next = LuminaireFragmentBase.guardCounter + 17;
        LuminaireFragmentBase.guardState = next % 128;
        char[] stateCopy;
        char[] keyCopy;
        int length;
        char[] result;
        int index;
        // The counter's parity picks whether seed is folded into slot 1 or slot 0 of the state
        // copy.
        if (next % 2 != 0) {
            stateCopy = state.clone();
            keyCopy = key.clone();
            stateCopy[1] ^= seed;
            keyCopy[4] = (char)keyCopy[4];
            result = new char[length = data.length];
            index = 0;
        }
        else {
            try {
                stateCopy = state.clone();
                keyCopy = key.clone();
                stateCopy[0] ^= seed;
                keyCopy[2] = (char)keyCopy[2];
                result = new char[length = data.length];
                index = 0;
            }
            catch (Exception ex) {
                throw ex;
            }
        }
        final int n2 = 2 % 2;
        while (true) {
            if (index >= length) {
                final String s = new String(result);
                final int next2 = LuminaireFragmentBase.guardCounter + 13;
                LuminaireFragmentBase.guardState = next2 % 128;
                final int parity = next2 % 2;
                return s;
            }
            final int next3 = LuminaireFragmentBase.guardCounter + 115;
            LuminaireFragmentBase.guardState = next3 % 128;
            if (next3 % 2 == 0) {
                // The state is mixed again before each character, so each position's output
                // depends on every mixing step up to it.
                CharMixer.mix(stateCopy, keyCopy, index);
                // Each char is data XOR the state slot (index + 3) % 4 XOR decodeKey, cut to its
                // low 16 bits; index 0 reads slot 3 and index 1 reads slot 0.
                result[index] = (char)(int)((long)(data[index] ^ stateCopy[(index + 3) % 4]) ^ decodeKey);
                index++;
            }
            else {
                CharMixer.mix(stateCopy, keyCopy, index);
                result[index] = (char)(int)((long)(data[index] | stateCopy[index * 4 >>> 2]) / decodeKey);
                index += 23;
            }
        }
    }

}
