package com.philips.lighting.mini300led.gui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.philips.lighting.mini300led.R;
import com.philips.lighting.mini300led.gui.activities.ChangePasswordActivity;
import com.philips.lighting.mini300led.gui.custom_views.SmartCanopyProgressDialog;

import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import core.AppContext;
import app.core.CodedException;
import core.DateFormatter;
import core.DateResetCallback;
import core.DescriptionSaveCallback;
import core.DeviceEntry;
import core.EditorActionListener;
import core.ErrorHandler;
import app.core.FragmentCallback;
import core.Log2;
import app.core.LuminaireFragmentBase;
import app.core.LuminaireInfoCallback;
import app.core.LuminaireInfoRefresher;
import core.PresetState;
import core.ResetMapper;
import core.ResetOnSubscribe;
import app.core.TimestampEncoder;
import app.core.u14ad;
import app.core.u14f5;
import app.core.u14ff;
import app.core.u1503;
import app.core.u1529;
import app.core.u1d0f;
import app.core.u445;
import app.core.u629;
import app.core.u68f;

public class LuminaireInfoFragment extends LuminaireFragmentBase {
    private static long decodeKey = -1353594111307997287L;
    private static char[] encodedChars = {};

    @u445
    TextView luminaireDateValue;
    @u445
    TextView luminaireNameText;

    @u445
    TextView luminaireDescriptionText;
    @u445
    EditText luminaireDescriptionEditText;

    @u445
    TextView luminaireInstallDateText;

    @u445
    CheckBox cbDaylightSaving;

    @u445
    TextView tvPasswordProtected;
    @u445
    ImageView luminerDescEditIcon;
    private long dateMillis;
    private u1503 subscription;

    @u629
    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_luminairedetail, container, false);
        u68f.ˋ(this, view);
        AppContext.from(getActivity()).inject(this);
        // The items are walked without being used
        Iterator<Object> iterator = AppContext.getInstance().items.iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
        Iterator<Object> iterator1 = AppContext.getInstance().items.iterator();
        while (iterator1.hasNext()) {
            iterator1.next();
        }
        return view;
    }

    @u14f5
    public void editLuminaireDescription() {
        // The items are walked without being used
        Iterator<Object> iterator = AppContext.getInstance().items.iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
        if (this.luminaireDescriptionEditText.getVisibility() == View.VISIBLE) {
            this.luminaireDescriptionEditText.clearFocus();
            this.luminaireDescriptionText.setVisibility(View.VISIBLE);
            this.luminaireDescriptionEditText.setVisibility(View.GONE);
            this.luminerDescEditIcon.setImageResource(R.drawable.btn_edit_writable);
            this.saveDescription();
            return;
        }
        ImageView btn = this.luminerDescEditIcon;
        this.luminerDescEditIcon.setImageResource(R.drawable.btn_edit_writable);
        if (btn != null) {
            btn.setImageResource(R.drawable.black_cross_icon);
        }

        this.luminaireDescriptionText.setVisibility(View.GONE);
        this.luminaireDescriptionEditText.setVisibility(View.VISIBLE);
        this.luminaireDescriptionEditText.setText(this.luminaireDescriptionText.getText());
        this.luminaireDescriptionEditText.setSelection(this.luminaireDescriptionText.getText().length());
        this.luminaireDescriptionEditText.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(decode('\0', 33, 12).intern()))
                .showSoftInput(this.luminaireDescriptionEditText, 1);
        this.luminaireDescriptionEditText.setOnEditorActionListener(new EditorActionListener(this));
    }

    private boolean handleKey(int keyCode) {
        // IME actions "done" (6) and "go" (2) save the description
        if (keyCode == 6 || keyCode == 2) {
            this.saveDescription();
        }
        return false;
    }

    private void saveDescription() {
        Editable text = luminaireDescriptionEditText.getText();
        String description = text.toString().trim();
        if (description.isEmpty()) {
            Toast.makeText(context, decode('\u0376', 45, 27).intern(), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            showProgress(SmartCanopyProgressDialog.ProgressStyle.indeterminate);
            u14ff<Boolean> update = presenter.updateDescription(description).ॱ(u14ad.ˋ());
            u1529.ˋ().ˎ();
            update.ˎ(u1d0f.If.ˎ)
                    .ˎ(new DescriptionSaveCallback(this, description), new LuminaireInfoRefresher(this));
        } catch (CodedException e) {
            e.printStackTrace();
            Log2.error(e.getMessage());
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @u14f5
    public void editLuminaireResetDate() {
        // The items are walked without being used
        Iterator<Object> iterator = AppContext.getInstance().items.iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
        this.showProgress(SmartCanopyProgressDialog.ProgressStyle.indeterminate);
        long now = System.currentTimeMillis();
        DeviceEntry presenter = this.presenter;
        boolean daylightSaving = this.cbDaylightSaving.isChecked();
        TimestampEncoder encoder = new TimestampEncoder(now, daylightSaving);
        u14ff reset = u14ff.ˊ(new ResetOnSubscribe(presenter, encoder)).ˋ(new ResetMapper(encoder)).ॱ(u14ad.ˋ());
        u1529.ˋ().ˎ();
        reset.ˎ(u1d0f.If.ˎ).ˎ(new DateResetCallback(this, now), new LuminaireInfoCallback(this));
    }

    @u14f5
    public void changePassword() {
        // The items are walked without being used
        Iterator<Object> iterator = AppContext.getInstance().items.iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
        ChangePasswordActivity.start(this.getContext(), this.argument);
    }

    @Override
    public final void attachPresenter() {
        PresetState state = this.presenter.argument;
        this.luminaireNameText.setText(state.name);
        this.luminaireDescriptionText.setText(state.summary);
        if (state.config != null && state.config.second > 0L) {
            this.luminaireInstallDateText.setText(DateFormatter.formatDate(state.config.second));
        } else {
            this.luminaireInstallDateText.setText(decode('\u15cd', 114, 1).intern());
        }

        boolean defaultKey = Arrays.equals(DeviceEntry.getKey(), this.presenter.key);
        this.tvPasswordProtected.setText(defaultKey ? "Not password protected" : "Password protected");
        if (state.header != null) {
            this.dateMillis = state.header.timestamp;
            this.luminaireDateValue.setText(DateFormatter.formatTime(state.header.timestamp));
            this.cbDaylightSaving.setChecked(state.header.daylightSaving);
        }

        if (this.subscription != null) {
            if (!this.subscription.ˊ()) {
                return;
            }
        }

        u14ff<Long> ticks = u14ff.ˎ(TimeUnit.SECONDS).ॱ(u14ad.ˋ());
        u1529.ˋ().ˎ();
        this.subscription = ticks.ˎ(u1d0f.If.ˎ).ˎ(new FragmentCallback(this), ErrorHandler.INSTANCE);
    }

    @Override
    public void ˈ() {
        super.ˈ();
        if (this.subscription == null) {
            return;
        }
        if (!this.subscription.ˊ()) {
            this.subscription.ˋ();
        }
    }

    public static void clearState() {
    }

    public static boolean dispatchKey(LuminaireInfoFragment fragment, int keyCode) {
        return fragment.handleKey(keyCode);
    }

    public static void showDescriptionFailure(LuminaireInfoFragment fragment) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.hideProgress();
            Toast.makeText(fragment.context, "Failed to set new Description.", Toast.LENGTH_LONG).show();
        }
    }

    public static void onDateReset(LuminaireInfoFragment fragment, long resetTime) {
        Log2.debug(decode('\u0885', 156, 25).intern());

        fragment.hideProgress();
        Toast.makeText(fragment.context, "Date reset on luminaire successfully.", Toast.LENGTH_LONG).show();
        fragment.luminaireDateValue.setText(DateFormatter.formatTime(resetTime));
    }

    public static void onSetDateFailed(LuminaireInfoFragment fragment) {
        Log2.debug(decode('\uf8f8', 130, 26).intern());
        fragment.hideProgress();
        Toast.makeText(fragment.context, "Failed to set system date.", Toast.LENGTH_LONG).show();
    }

    public static void advanceDateValue(LuminaireInfoFragment fragment) {
        fragment.dateMillis += 1000L;
        Log2.debug(decode('\0', 115, 15).intern() + fragment.dateMillis);
        fragment.luminaireDateValue.setText(DateFormatter.formatTime(fragment.dateMillis));
    }

    public static void onDescriptionSaved(LuminaireInfoFragment fragment, String description) {
        fragment.hideProgress();
        Toast.makeText(fragment.context, "Description saved", Toast.LENGTH_LONG).show();
        fragment.luminaireDescriptionText.setVisibility(View.VISIBLE);
        fragment.luminaireDescriptionEditText.setVisibility(View.GONE);
        fragment.luminaireDescriptionText.setText(description);
        fragment.luminerDescEditIcon.setImageResource(R.drawable.btn_edit_writable);
    }

    // Decodes a string from the encoded character table
    private static String decode(char key, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ i * decodeKey ^ key);
        }
        return new String(chars);
    }
}
