/*
 * Shows a luminaire's diagnostics screen. onCreate reads a string argument, onCreateView inflates
 * the layout and binds the text views through ViewFinder, and attachPresenter fills them from the
 * presenter's PresetState settings. The energy text is built from the seconds spent at levels 10
 * to 100, weighted by level and divided by a number parsed from the settings' uri string. The
 * bound click opens DetailActivity with the argument, and the help menu item opens InfoActivity.
 * attachPresenter writes into the bound views, so it needs onCreateView to have run first.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.philips.lighting.mini300led.R;
import com.philips.lighting.mini300led.gui.activities.InfoActivity;

import app.core.AppContext;
import app.core.DebugLog;
import app.core.DetailActivity;
import app.core.FieldTag;
import app.core.LuminaireFragmentBase;
import app.core.OnClick;
import app.core.PresetState;
import app.core.ViewFinder;

public class LuminaireDiagnosticsFragment extends LuminaireFragmentBase {
    /**
     * Key and table read by the three-argument decode below.
     */
    private static long key = 5583485426809927658L;
    private static char[] encoded = {};
    /**
     * Largest whole-hour count seen at any level; nothing shown resets it, so it carries over
     * between attachPresenter calls.
     */
    private int maxHours = 0;
    /**
     * Assigned by the view binder during ViewFinder.inject and null before onCreateView runs.
     */
    @FieldTag TextView tvOperatingHours;
    @FieldTag TextView tvEnergyConsumption;
    @FieldTag TextView tvPirActivations;
    @FieldTag TextView tvDlsActivations;
    @FieldTag TextView tvErrors;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_luminaire_diagnostics, container,
                false);
        // Runs the generated binder, which fills the tagged fields and attaches the click
        // listener.
        ViewFinder.inject(this, rootView);
        for (Object property :
                AppContext.getInstance().items) {

        }
        for (Object property :
                AppContext.getInstance().items) {

        }
        return rootView;

    }

    @OnClick public void operatingHoursBarChart() {
        for (Object property :
                AppContext.getInstance().items) {

        }
        // When onCreate found no arguments bundle it returned early, so argument keeps whatever
        // value it had before.
        DetailActivity.start(getContext(), argument);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, Android never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        this.argument = arguments.getString(decode('\0', 11, 28).intern());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_help, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_information:
                for (Object property :
                        AppContext.getInstance().items) {

                }
                InfoActivity.launch(getContext(), InfoActivity.LayoutMode.MODE_PRIMARY);
                return true;
            default:
                // Any item other than the information action goes to the superclass, which decides
                // the return value.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void attachPresenter() {
        // With no state or settings the method returns early and the views keep their previous
        // text.
        if (presenter.state == null) return;
        final PresetState r = presenter.state;
        if (r.settings == null) return;

        tvOperatingHours.setText(r.settings.uri);
        // Weighted sum of the hour buckets, divided by the operating hours parsed from their text (0 with no hours)
        if (r.settings.durationMillis - r.timestamp >= 0) {
            int milis = presenter.state.settings.secondsAtLevel0;
            // Integer division truncates to whole hours, so 5400 seconds gives 1.
            int milisCalc = milis / 3600;
            if (maxHours > milisCalc)
                milisCalc = maxHours;
            maxHours = milisCalc;

            milis = presenter.state.settings.secondsAtLevel10;
            milisCalc = milis / 3600;
            if (maxHours > milisCalc)
                milisCalc = maxHours;
            maxHours = milisCalc;
            // Example: 7200 seconds at level 10 gives 2 hours, so height1 = 2 * 10 = 20.
            int height1 = milis / 3600 * 10;

            milis = presenter.state.settings.secondsAtLevel20;
            milisCalc = milis / 3600;
            if (maxHours > milisCalc)
                milisCalc = maxHours;
            maxHours = milisCalc;
            int height2 = milis / 3600 * 20;

            milis = presenter.state.settings.secondsAtLevel30;
            milisCalc = milis / 3600;
            if (maxHours > milisCalc)
                milisCalc = maxHours;
            maxHours = milisCalc;
            int height3 = milis / 3600 * 30;

            milis = presenter.state.settings.secondsAtLevel40;
            milisCalc = milis / 3600;
            if (maxHours > milisCalc)
                milisCalc = maxHours;
            maxHours = milisCalc;
            int height4 = milis / 3600 * 40;

            milis = presenter.state.settings.secondsAtLevel50;
            milisCalc = milis / 3600;
            if (maxHours > milisCalc)
                milisCalc = maxHours;
            maxHours = milisCalc;
            int height5 = milis / 3600 * 50;

            milis = presenter.state.settings.secondsAtLevel60;
            milisCalc = milis / 3600;
            if (maxHours > milisCalc)
                milisCalc = maxHours;
            maxHours = milisCalc;
            int height6 = milis / 3600 * 60;

            milis = presenter.state.settings.secondsAtLevel70;
            milisCalc = milis / 3600;
            if (maxHours > milisCalc)
                milisCalc = maxHours;
            maxHours = milisCalc;
            int height7 = milis / 3600 * 70;

            milis = presenter.state.settings.secondsAtLevel80;
            milisCalc = milis / 3600;
            if (maxHours > milisCalc)
                milisCalc = maxHours;
            maxHours = milisCalc;
            int height8 = milis / 3600 * 80;

            milis = presenter.state.settings.secondsAtLevel90;
            milisCalc = milis / 3600;
            if (maxHours > milisCalc)
                milisCalc = maxHours;
            maxHours = milisCalc;
            int height9 = milis / 3600 * 90;

            milis = presenter.state.settings.secondsAtLevel100;
            milisCalc = milis / 3600;
            if (maxHours > milisCalc)
                milisCalc = maxHours;
            maxHours = milisCalc;
            int height10 = milis / 3600 * 100;

            // Level 0 only feeds maxHours; with a weight of 0 it would add nothing to this sum.
            int height = height1 + height2 + height3 + height4 + height5 + height6 + height7 + height8 + height9 + height10;

            // Strips two decoded substrings from the uri so that the rest can be parsed, and
            // parseInt throws NumberFormatException if anything non-numeric remains.
            String str = presenter.state.settings.uri.replace(decode('\u9513', 105, 4).intern(), "")
                    .replace(decode('\u13c8', 109, 2).intern(), "");
            int kwh = Integer.parseInt(str);
            // Example: a sum of 300 and kwh of 4 give 75. The zero check avoids an
            // ArithmeticException and shows 0 instead.
            height = kwh != 0 ? height / kwh : 0;
            String output = height + decode('\0', 111, 2).intern();

            tvEnergyConsumption.setText(output);

        } else {
            tvEnergyConsumption.setText(decode('\0', 54, 1).intern());
        }


        tvPirActivations.setText(r.settings.pirActivations);
        tvDlsActivations.setText(r.settings.dlsActivations);
        // The log text includes tvErrors' own toString, not its contents, followed by the type
        // value.
        DebugLog.log(decode('\0', 55, 11).intern() + tvErrors + decode('\0', 66, 10).intern() + Integer.toString(r.settings.type));
        tvErrors.setText(Integer.toString(r.settings.type));
    }

    // Decodes a string from the embedded table by XOR with the key and the mask.
    private static String decode(char mask, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // i * key is a long, and casting the XOR back to char keeps only its low 16 bits;
            // offset selects where in the table the string begins.
            chars[i] = (char) (encoded[offset + i] ^ i * key ^ mask);
        }
        return new String(chars);
    }
}
