/*
 * Shows the saved light presets as a list and opens SmartCanopyStatusActivity either for a new
 * preset or for a tapped one. onCreateView inflates and binds the views and tints the add button.
 * onResume reloads the presets, replaces the adapter and switches between the list and the
 * empty-state text. The click listener indexes the presets field that onResume filled. The intent
 * extra keys and the tint colour come from decodeString and decodeExtraKey.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import com.philips.lighting.mini300led.R;

import app.core.AppContext;
import app.core.BaseFragment;
import app.core.FloatingActionButton;
import app.core.FieldTag;
import app.core.ItemAdapter;
import app.core.LightPreset;
import app.core.OnClick;
import app.core.PageDao;
import app.core.SmartCanopyStatusActivity;
import app.core.StringDecoder;
import app.core.ViewFinder;

public class PresetsFragment extends BaseFragment {

    @FieldTag ListView presetListView;
    @FieldTag FloatingActionButton addPreset;
    @FieldTag TextView noPresets;

    private ItemAdapter presetAdapter;
    private List<LightPreset> presets;

    public PresetsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_presets, container, false);
        // Binding has to come before the addPreset access below, because it fills that field.
        ViewFinder.bind(this, rootView);

        getActivity().setTitle("Presets");
        setHasOptionsMenu(true);
        AppContext.component(getActivity()).inject(this);

        // Color.parseColor throws IllegalArgumentException if the decoded text is not a colour
        // format it accepts.
        addPreset.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(decodeString(new char[]{}).intern())));

        // The session items are only stepped through; their values are not used.
        for (Object item : AppContext.getSession().items) {
        }

        for (Object item : AppContext.getSession().items) {
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume, so changes made while the control page was open appear when
        // the user returns.
        presets = PageDao.loadAll(getActivity());
        presetAdapter = new ItemAdapter(getActivity(), presets);

        presetListView.setAdapter(presetAdapter);
        presetListView.setOnItemClickListener(itemClickListener);

        // Exactly one of the list and the empty-state text is visible after this branch.
        if (presets.isEmpty()) {
            presetListView.setVisibility(View.GONE);
            noPresets.setVisibility(View.VISIBLE);
        } else {
            presetListView.setVisibility(View.VISIBLE);
            noPresets.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void addPreset() {
        // The session items are only stepped through; their values are not used.
        for (Object item : AppContext.getSession().items) {
        }

        Intent controlPage = new Intent(getActivity(), SmartCanopyStatusActivity.class);
        // Passes -1L where the item click passes a preset's timestamp.
        controlPage.putExtra(decodeString(new char[]{}).intern(), -1L);
        getActivity().startActivity(controlPage);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> itemClicked, View itemView, int itemPos, long itemId) {

            // The session items are only stepped through; their values are not used.
            for (Object item : AppContext.getSession().items) {
            }

            Intent controlPage = new Intent(getActivity(), SmartCanopyStatusActivity.class);
            // itemPos indexes presets directly; this matches the tapped row only because the
            // adapter was built from this same list in onResume.
            controlPage.putExtra(decodeExtraKey().intern(), presets.get(itemPos).timestamp);
            startActivity(controlPage);
        }
    }; private static String decodeExtraKey() {
        // Decodes the intent extra key used when opening a preset.
        char[] extraKey = new char[9];
        for (int i = 0; i < 9; i++) {
            // Reads entries 17 through 25. Each one is XORed with i times extraKeySeed and with a
            // constant, and the cast keeps the low 16 bits; for i = 0 only the constant applies.
            extraKey[i] = (char) (decodeChars[i + 17] ^ i * extraKeySeed ^ 0x2c27L);
        }

        return new String(extraKey);
    }

    // Keys of the encoded strings.
    private static long ID = 1227007388141910507L;
    private static long extraKeySeed = 4049213628631325070L;
    private static char[] decodeChars = {};

    private static String decodeString(char[] encoded) {

        // The first four characters of the decoded buffer serve as the key.
        char[] buffer = StringDecoder.decode(ID, encoded);

        for (int i = 4; i < buffer.length; ++i) {
            // At i = 4 the mask is buffer[0] alone, since (i - 4) * ID is zero; at i = 5 it is
            // buffer[1] and the low 16 bits of ID. The buffer needs at least four characters, or
            // the String constructor below throws.
            buffer[i] = (char) (buffer[i] ^ buffer[i % 4] ^ (i - 4) * ID);
        }

        // Drop the four key characters.
        return new String(buffer, 4, buffer.length - 4);
    }
}
