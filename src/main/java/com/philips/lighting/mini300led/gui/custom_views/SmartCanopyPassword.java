/*
 * Combines four single-character EditText fields inflated from a layout into one password entry.
 * Text watchers chain the fields, so a change in the first, second or third field moves focus to
 * the next one; the fourth field has no watcher. isComplete requires exactly one character per
 * field, and getPassword joins the four texts in order.
 */
package com.philips.lighting.mini300led.gui.custom_views;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.philips.lighting.mini300led.R;

/**
 * Representing an entity for a set of numbers for password typing
 *
 */

public class SmartCanopyPassword extends LinearLayout {
    private View rootView;
    private EditText firstPasswordEdit;
    private Context context;
    /**
     * Package-private so the focus watchers in this package can reach them.
     */
    EditText secondPasswordEdit;
    EditText thirdPasswordEdit;
    EditText fourthPasswordEdit;

    public SmartCanopyPassword(Context context, AttributeSet set){
        super(context, set);
        init(context);
    }
    public SmartCanopyPassword(Context context, AttributeSet set, int defStyleAtr){
        super(context, set, defStyleAtr);
        init(context);
    }

    private void init(Context c){
        context = c;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.smart_canopy_password, this);
        firstPasswordEdit = rootView.findViewById(R.id.number_password_1);
        secondPasswordEdit = rootView.findViewById(R.id.number_password_2);
        thirdPasswordEdit = rootView.findViewById(R.id.number_password_3);
        fourthPasswordEdit = rootView.findViewById(R.id.number_password_4);

        // Each watcher fires after any change, deletions included, and requests focus for the next
        // field.
        firstPasswordEdit.addTextChangedListener(new SecondFocusWatcher(this));
        secondPasswordEdit.addTextChangedListener(new ThirdFocusWatcher(this));
        thirdPasswordEdit.addTextChangedListener(new FourthFocusWatcher(this));

    }

    public EditText getPasswordEdit1(){
        return firstPasswordEdit;
    }

    /**
     * True only when every field holds exactly one character; an empty or longer field fails.
     */
    public boolean isComplete(){
        if ( (firstPasswordEdit.length() == 1) &&
             (secondPasswordEdit.length() == 1) &&
             (thirdPasswordEdit.length() == 1) &&
             (fourthPasswordEdit.length() == 1) ){
            return true;
        }
        else{
            return false;
        }
    }

    public String getPassword(){
        // Joins the fields in order whatever they hold, so isComplete is the check for exactly
        // four characters.
        return firstPasswordEdit.getText().toString()
                + secondPasswordEdit.getText().toString()
                + thirdPasswordEdit.getText().toString()
                + fourthPasswordEdit.getText().toString();
    }

    /**
     * Each setText fires the watchers on the first three fields, so focus moves forward as they
     * clear, and the last focus request goes to the fourth field.
     */
    public void clearPasswords() {
        firstPasswordEdit.setText("");
        secondPasswordEdit.setText("");
        thirdPasswordEdit.setText("");
        fourthPasswordEdit.setText("");
    }

    /**
     * An inner, non-static class, so subclasses must be created with an enclosing
     * SmartCanopyPassword, as password.super() does; subclasses only need to supply
     * afterTextChanged.
     */
    abstract class EmptyTextWatcher implements TextWatcher {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Do nothing
        }
    }
}
