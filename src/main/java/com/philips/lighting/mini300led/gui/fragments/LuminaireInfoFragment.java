/*
 * Shows and edits the details of one luminaire: name, description, install date, password status
 * and its clock with a daylight-saving checkbox. onCreateView inflates the layout, binds the
 * widgets through ViewFinder and injects context. attachPresenter then fills the views from the
 * presenter state and starts a one-second ticker, which onStop cancels. Saving a description and
 * resetting the date run presenter work on the io scheduler, observe the result on the main
 * scheduler, and hand it to callback objects. The static helpers take the fragment as an argument
 * so code outside it can hide the progress dialog, show toasts and update the views.
 */
package com.philips.lighting.mini300led.gui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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

import app.core.AppContext;
import app.core.DescriptionTooLongException;
import app.core.DateFormatter;
import app.core.DateResetCallback;
import app.core.DescriptionSaveCallback;
import app.core.DeviceEntry;
import app.core.EditorActionListener;
import app.core.ErrorHandler;
import app.core.ClockTickCallback;
import app.core.DebugLog;
import app.core.LuminaireFragmentBase;
import app.core.DateResetErrorCallback;
import app.core.DescriptionErrorCallback;
import app.core.PresetState;
import app.core.ResetMapper;
import app.core.ResetOnSubscribe;
import app.core.TimestampEncoder;
import app.core.FieldTag;
import javax.inject.Inject;
import app.core.InstanceHolder;
import app.core.MethodTag;
import app.core.Task;
import app.core.ViewFinder;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class LuminaireInfoFragment extends LuminaireFragmentBase {
    private static long decodeKey = -1353594111307997287L;
    private static char[] encodedChars = {};

    @FieldTag
    TextView luminaireDateValue;
    @FieldTag
    TextView luminaireNameText;

    @FieldTag
    TextView luminaireDescriptionText;
    @FieldTag
    EditText luminaireDescriptionEditText;

    @FieldTag
    TextView luminaireInstallDateText;

    @FieldTag
    CheckBox cbDaylightSaving;

    @FieldTag
    TextView tvPasswordProtected;
    @FieldTag
    ImageView descriptionEditIcon;
    /**
     * Clock value of the luminaire in milliseconds, as shown in luminaireDateValue. It is set from
     * the state header or from a reset, and advanceDateValue moves it on.
     */
    private long dateMillis;
    /**
     * Ticker started by attachPresenter and cancelled in onStop. It is kept so that a second
     * attach does not start a second ticker.
     */
    private Subscription subscription;

    @Inject
    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_luminairedetail, container, false);
        // Binding must come first because every later step, and attachPresenter, reads the bound
        // widget fields.
        ViewFinder.bind(this, view);
        // Injection fills context, which every toast in this class uses.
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

    @MethodTag
    public void editLuminaireDescription() {
        // The items are walked without being used
        Iterator<Object> iterator = AppContext.getInstance().items.iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
        // A visible edit box means the user is leaving edit mode. The edit box and text swap back
        // and the entered text is saved. The TextView keeps its old text until onDescriptionSaved
        // replaces it.
        if (this.luminaireDescriptionEditText.getVisibility() == View.VISIBLE) {
            this.luminaireDescriptionEditText.clearFocus();
            this.luminaireDescriptionText.setVisibility(View.VISIBLE);
            this.luminaireDescriptionEditText.setVisibility(View.GONE);
            this.descriptionEditIcon.setImageResource(R.drawable.btn_edit_writable);
            this.saveDescription();
            return;
        }
        // btn is the same icon field, so it is non-null here and the icon ends up as the cross
        // while editing.
        ImageView btn = this.descriptionEditIcon;
        this.descriptionEditIcon.setImageResource(R.drawable.btn_edit_writable);
        if (btn != null) {
            btn.setImageResource(R.drawable.black_cross_icon);
        }

        this.luminaireDescriptionText.setVisibility(View.GONE);
        this.luminaireDescriptionEditText.setVisibility(View.VISIBLE);
        // The edit box starts with the current description, and the cursor is placed at its end.
        this.luminaireDescriptionEditText.setText(this.luminaireDescriptionText.getText());
        this.luminaireDescriptionEditText.setSelection(this.luminaireDescriptionText.getText().length());
        this.luminaireDescriptionEditText.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(decode('\0', 33, 12).intern()))
                .showSoftInput(this.luminaireDescriptionEditText, 1);
        this.luminaireDescriptionEditText.setOnEditorActionListener(new EditorActionListener(this));
    }

    private boolean handleEditorAction(int actionId) {
        // IME actions "done" (6) and "go" (2) save the description
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
            this.saveDescription();
        }
        // Returning false leaves the action unconsumed, so the editor still applies its default
        // handling after a save.
        return false;
    }

    private void saveDescription() {
        Editable text = luminaireDescriptionEditText.getText();
        // The text is trimmed first, so text made only of whitespace counts as empty and is
        // rejected with a toast without calling the presenter.
        String description = text.toString().trim();
        if (description.isEmpty()) {
            Toast.makeText(context, decode('\u0376', 45, 27).intern(), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // The dialog is shown before updateDescription is called. The catch therefore hides it
            // when that call throws DescriptionTooLongException synchronously, and a later failure
            // goes to DescriptionErrorCallback instead.
            showProgress(SmartCanopyProgressDialog.ProgressStyle.indeterminate);
            Observable<Boolean> update = presenter.updateDescription(description).subscribeOn(Schedulers.io());
            InstanceHolder.getInstance().get();
            update.observeOn(Task.ThreadMode.mainScheduler)
                    .subscribe(new DescriptionSaveCallback(this, description), new DescriptionErrorCallback(this));
        } catch (DescriptionTooLongException e) {
            hideProgress();
            e.printStackTrace();
            DebugLog.error(e.getMessage());
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @MethodTag
    public void editLuminaireResetDate() {
        // The items are walked without being used
        Iterator<Object> iterator = AppContext.getInstance().items.iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
        this.showProgress(SmartCanopyProgressDialog.ProgressStyle.indeterminate);
        // now is captured once and given both to the encoder and to DateResetCallback. The
        // displayed clock after a reset is the moment the request was built, not the moment the
        // reply arrived.
        long now = System.currentTimeMillis();
        boolean daylightSaving = this.cbDaylightSaving.isChecked();
        TimestampEncoder encoder = new TimestampEncoder(now, daylightSaving);
        // ResetOnSubscribe runs the reset through the presenter with the encoded time, and
        // ResetMapper turns the result into a Boolean. The whole chain runs on the io scheduler.
        Observable<Boolean> reset = Observable.create(new ResetOnSubscribe(presenter, encoder)).map(new ResetMapper(encoder)).subscribeOn(Schedulers.io());
        InstanceHolder.getInstance().get();
        reset.observeOn(Task.ThreadMode.mainScheduler).subscribe(new DateResetCallback(this, now), new DateResetErrorCallback(this));
    }

    @MethodTag
    public void changePassword() {
        // The items are walked without being used
        Iterator<Object> iterator = AppContext.getInstance().items.iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
        // The fragment's argument is forwarded so the password screen opens for the same
        // luminaire.
        ChangePasswordActivity.start(this.getContext(), this.argument);
    }

    @Override
    public final void attachPresenter() {
        PresetState state = this.presenter.state;
        this.luminaireNameText.setText(state.name);
        this.luminaireDescriptionText.setText(state.summary);
        // The install date is shown only when config exists and its time is positive. Otherwise a
        // fixed one-character placeholder is shown.
        if (state.config != null && state.config.second > 0L) {
            this.luminaireInstallDateText.setText(DateFormatter.formatDate(state.config.second));
        } else {
            this.luminaireInstallDateText.setText(decode('\u15cd', 114, 1).intern());
        }

        // Arrays.equals is true when both arrays hold the same bytes or both are null. A key equal
        // to DeviceEntry.getKey() is reported as not password protected.
        boolean defaultKey = Arrays.equals(DeviceEntry.getKey(), this.presenter.key);
        this.tvPasswordProtected.setText(defaultKey ? "Not password protected" : "Password protected");
        // Without a header, the clock text, dateMillis and the checkbox keep their previous
        // values.
        if (state.header != null) {
            this.dateMillis = state.header.timeMillis;
            this.luminaireDateValue.setText(DateFormatter.formatTime(state.header.timeMillis));
            this.cbDaylightSaving.setChecked(state.header.daylightSaving);
        }

        // The early return comes after the views are refreshed, so a repeated attach still updates
        // the text. It skips only the start of a second ticker while one is still live.
        if (this.subscription != null) {
            if (!this.subscription.isUnsubscribed()) {
                return;
            }
        }

        // interval emits every second on the io scheduler. Ticks are observed on the main
        // scheduler because ClockTickCallback receives them and views may only be touched there.
        Observable<Long> ticks = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io());
        InstanceHolder.getInstance().get();
        this.subscription = ticks.observeOn(Task.ThreadMode.mainScheduler).subscribe(new ClockTickCallback(this), ErrorHandler.INSTANCE);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.subscription == null) {
            return;
        }
        // After unsubscribe, isUnsubscribed is true, so the next attachPresenter starts a fresh
        // ticker.
        if (!this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    public static void clearState() {
    }

    /**
     * Static bridge to the private handler. It returns that handler's result, which is always
     * false.
     */
    public static boolean dispatchEditorAction(LuminaireInfoFragment fragment, int actionId) {
        return fragment.handleEditorAction(actionId);
    }

    public static void showDescriptionFailure(LuminaireInfoFragment fragment) {
        // If the activity is gone or finishing, nothing happens, and the dialog and toast are
        // skipped.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.hideProgress();
            Toast.makeText(fragment.context, "Failed to set new Description.", Toast.LENGTH_LONG).show();
        }
    }

    public static void onDateReset(LuminaireInfoFragment fragment, long resetTime) {
        DebugLog.debug(decode('\u0885', 156, 25).intern());

        fragment.hideProgress();
        Toast.makeText(fragment.context, "Date reset on luminaire successfully.", Toast.LENGTH_LONG).show();
        // The shown clock restarts from resetTime, and later advances count on from it.
        fragment.dateMillis = resetTime;
        fragment.luminaireDateValue.setText(DateFormatter.formatTime(resetTime));
    }

    public static void onSetDateFailed(LuminaireInfoFragment fragment) {
        DebugLog.debug(decode('\uf8f8', 130, 26).intern());
        fragment.hideProgress();
        Toast.makeText(fragment.context, "Failed to set system date.", Toast.LENGTH_LONG).show();
    }

    public static void advanceDateValue(LuminaireInfoFragment fragment) {
        // Each call adds exactly one second. For example, 60000 becomes 61000, and the text is
        // reformatted from the new value.
        fragment.dateMillis += 1000L;
        DebugLog.debug(decode('\0', 115, 15).intern() + fragment.dateMillis);
        fragment.luminaireDateValue.setText(DateFormatter.formatTime(fragment.dateMillis));
    }

    public static void onDescriptionSaved(LuminaireInfoFragment fragment, String description) {
        fragment.hideProgress();
        Toast.makeText(fragment.context, "Description saved", Toast.LENGTH_LONG).show();
        // Returns the section to view mode with the saved text. description is the trimmed string
        // that saveDescription sent.
        fragment.luminaireDescriptionText.setVisibility(View.VISIBLE);
        fragment.luminaireDescriptionEditText.setVisibility(View.GONE);
        fragment.luminaireDescriptionText.setText(description);
        fragment.descriptionEditIcon.setImageResource(R.drawable.btn_edit_writable);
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
