/*
 * Shows a password dialog made of four text fields whose contents are joined into one password.
 * onCreateDialog inflates the layout, has ViewFinder fill the annotated fields, and chains focus
 * so that a change in one field moves focus to the next. onActivityCreated then focuses the first
 * field and asks for the soft keyboard. Continue either shows an error for empty input or hands
 * the joined text to listener, and then releases the session's items; cancel dismisses the dialog.
 */
package com.philips.lighting.mini300led.gui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Iterator;

import com.philips.lighting.mini300led.R;

import android.app.AlertDialog;
import android.app.DialogFragment;

import app.core.AppContext;
import app.core.AppSession;
import app.core.FieldTag;
import app.core.MethodTag;
import app.core.ViewFinder;

public class LoginDialogFragment extends DialogFragment {

    /**
     * Byte source for decodeString, indexed at key plus sKeyBase.
     */
    private static byte[] sEncodedData = {};
    public static interface PasswordSubmitListener {
        public void onPasswordSubmitted(String password);
    }

    /**
     * handleLoginClick calls this without a null check whenever the joined input is non-empty, so
     * it must be assigned before the user can press continue.
     */
    public PasswordSubmitListener listener;

    /**
     * Assigned by the binder; these fields stay null until onCreateDialog has called
     * ViewFinder.bind.
     */
    @FieldTag
    EditText loginPasswordEditText1;
    @FieldTag
    EditText loginPasswordEditText2;
    @FieldTag
    EditText loginPasswordEditText3;
    @FieldTag
    EditText loginPasswordEditText4;

    @FieldTag
    TextView passwordErrorTextView;

    @FieldTag
    Button btnContinue;

    /**
     * DialogFragment needs a public no-argument constructor so the framework can re-create the
     * fragment.
     */
    public LoginDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The view is inflated with no parent because the AlertDialog takes it as its content view
        // through setView.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_layout_login_new, null);
        // This must run before the reads below, since the fields are null until it does.
        ViewFinder.bind(this, dialogView);

        // The fields are copied into final locals so the anonymous watchers can capture them.
        final EditText editText1 = loginPasswordEditText1;
        final EditText editText2 = loginPasswordEditText2;
        final EditText editText3 = loginPasswordEditText3;
        final EditText editText4 = loginPasswordEditText4;

        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // afterTextChanged fires on any edit, deletions included, so clearing a field also
            // moves focus forward.
            @Override
            public void afterTextChanged(Editable s) {
                if (editText2!= null) {
                    editText1.clearFocus();
                    editText2.requestFocus();
                    editText2.setCursorVisible(true);
                }
            }
        });

        editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText3 != null) {
                    editText2.clearFocus();
                    editText3.requestFocus();
                    editText3.setCursorVisible(true);
                }
            }
        });

        editText3.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText4 != null) {
                    editText3.clearFocus();
                    editText4.requestFocus();
                    editText4.setCursorVisible(true);
                }
            }
        });

        editText4.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // last digit: there is no next field to move the focus to
            }
        });

        // use the inflated layout as the dialog's custom content view
        builder.setView(dialogView);
        return builder.create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateDialog, so the fields are bound and getDialog
        // returns the built dialog.
        loginPasswordEditText1.requestFocus();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @MethodTag
    public void handleCancelBtnClick() {
        dismiss();
        AppSession session = AppContext.getSession();
        decodeString(-745739636,(short)2,-260727245,(byte) -14,-1).intern();
        Iterator<Object> iterator = session.items.iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
    }

    @MethodTag
    public void handleLoginClick() {
        // A field may be empty or hold more than one char. For example, "1", "", "3", "4" join to
        // "134", which passes the check below.
        String typedString1 = loginPasswordEditText1.getText().toString();
        String typedString2 = loginPasswordEditText2.getText().toString();
        String typedString3 = loginPasswordEditText3.getText().toString();
        String typedString4 = loginPasswordEditText4.getText().toString();
        String typedPassword = typedString1 + typedString2 + typedString3 + typedString4;

        // Only a completely empty join counts as an error; partially filled input is still
        // submitted.
        if (typedPassword.length() <= 0) {
            showPasswordError(true, decodeString(-745739677,(short) -41,-260727232,(byte) -39,-9).intern());
        } else {
            // The error label is emptied and hidden before the listener receives the password.
            showPasswordError(false, "");
            listener.onPasswordSubmitted(typedPassword);
        }

        // This runs on both branches, after the error is shown or after the password is submitted.
        AppSession session = AppContext.getSession();
        decodeString(-745739657,(short) 56,-260727245,(byte) -89,-8).intern();
        session.releaseItems();
    }

    /**
     * A null message leaves the previous text in place. GONE, unlike INVISIBLE, also frees the
     * label's layout space.
     */
    public final void showPasswordError(boolean isError, String message) {
        if (message != null) {
            passwordErrorTextView.setText(message);
        }

        passwordErrorTextView.setVisibility(isError ? View.VISIBLE : View.GONE);
    }

    /**
     * length is sOffsetBias plus lengthAdjust; for example, -9 gives 21 and -8 gives 22. The first
     * char is sCharBase plus offset, and each further char adds one transformed byte to the
     * previous char.
     */
    private static String decodeString(int key, short bias, int offset, byte mask, int lengthAdjust) {
        StringBuilder sb = new StringBuilder();
        int length = sOffsetBias + lengthAdjust;
        // a length of -1 means the real length is stored in the data itself
        boolean lengthFromData = length == -1;
        if (lengthFromData) {
            length = (byte) (sEncodedData[sKeyBase + key] + sOffsetBias);
        }
        if (length > 0) {
            // idx starts at the last byte of the run and counts down, so the data is read
            // backward. The extra 1 steps past the length byte when the length came from the data.
            int idx = key + length - 2 + sKeyBase + (lengthFromData ? 1 : 0);
            char mix = (char)(sCharBase + offset);
            sb.append(mix);
            for (int i=1; i < length; i++) {
                // Each byte plus bias wraps into -128 to 127 by the byte cast, is XORed with mask
                // and added to the previous char, so the chars are stored as running differences.
                mix = (char)(((byte) (sEncodedData[idx--] + bias) ^ mask) + mix);
                sb.append(mix);
            }
        }

        return sb.toString();
    }

    /**
     * These three values offset every length, index and starting char computed in decodeString.
     */
    private static int sOffsetBias = 30;
    private static int sKeyBase = 745739677;
    private static int sCharBase = 260727312;
}
