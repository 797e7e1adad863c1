/*
 * Binds the login dialog's views onto a LoginDialogFragment. For each layout id it asks the
 * supplied finder for a view, casts it and stores it in the matching field of the target. The
 * continue and cancel buttons also get debounced click listeners that call the fragment's login
 * and cancel handlers. The fragment triggers this through ViewFinder.bind in onCreateDialog, and
 * its other code reads the fields only after that call.
 */
package com.philips.lighting.mini300led.gui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.philips.lighting.mini300led.R;

import app.core.CharMixer;
import app.core.DebouncedClickListener;
import app.core.ViewFinder;

/**
 * The type parameter T is not referenced in the body; bind casts the raw target itself.
 */
public class LoginDialogFragment$$ViewBinder<T extends LoginDialogFragment> implements ViewFinder.Binder {
    @Override
    public final void bind(ViewFinder.Finder finder, final Object target, Object source) {
        // The target arrives as Object; it is cast once into a final local so the anonymous
        // listeners below can capture it.
        final LoginDialogFragment fragment = (LoginDialogFragment) target;
        View view;
        // The lookup searches within source; the third argument is a string built by decodeString
        // and handed to the finder along with the id.
        view = (View) finder.findRequiredView(source, R.id.edit_text_login_digit_1, decodeString('\ue828', new char[] {
        }, 0, new char[] {
        }, new char[] {
        }).intern());
        decodeString('\ue828', new char[] {
                                     }, 0, new char[] {
                                     }, new char[] {
                                     }).intern()
        ;
        {
            // The four digit fields are filled in order 1 to 4, which is the order
            // handleLoginClick concatenates them in.
            fragment.loginPasswordEditText1 = (EditText) ViewFinder.Finder.castView(view);
        }
        view = (View) finder.findRequiredView(source, R.id.edit_text_login_digit_2, decodeString('\u797a', new char[] {
        }, 0, new char[] {
        }, new char[] {
        }).intern());
        decodeString('\u797a', new char[] {
                                     }, 0, new char[] {
                                     }, new char[] {
                                     }).intern()
        ;
        {
            fragment.loginPasswordEditText2 = (EditText) ViewFinder.Finder.castView(view);
        }
        view = (View) finder.findRequiredView(source, R.id.edit_text_login_digit_3, decodeString('\u9ade', new char[] {
        }, 0, new char[] {
        }, new char[] {
        }).intern());
        decodeString('\u9ade', new char[] {
                                     }, 0, new char[] {
                                     }, new char[] {
                                     }).intern()
        ;
        {
            fragment.loginPasswordEditText3 = (EditText) ViewFinder.Finder.castView(view);
        }
        view = (View) finder.findRequiredView(source, R.id.edit_text_login_digit_4, decodeString('\u2787', new char[] {
        }, 0, new char[] {
        }, new char[] {
        }).intern());
        decodeString('\u2787', new char[] {
                                     }, 0, new char[] {
                                     }, new char[] {
                                     }).intern()
        ;
        {
            fragment.loginPasswordEditText4 = (EditText) ViewFinder.Finder.castView(view);
        }
        view = (View) finder.findRequiredView(source, R.id.tv_error_password, decodeString('\u1676', new char[] {
        }, -759225253, new char[] {
        }, new char[] {
        }).intern());
        decodeString('\u1676', new char[] {
                                     }, -759225253, new char[] {
                                     }, new char[] {
                                     }).intern()
        ;
        {
            fragment.passwordErrorTextView = (TextView) ViewFinder.Finder.castView(view);
        }
        // The view variable is reused, and after this assignment it holds the continue button, so
        // the listener attached below lands on that button.
        view = (View) finder.findRequiredView(source, R.id.btn_continue, decodeString('\0', new char[] {
        }, 1859762746, new char[] {
        }, new char[] {
        }).intern());
        decodeString('\uf3e9', new char[] {
                                     }, -648706033, new char[] {
                                     }, new char[] {
                                     }).intern()
        ;
        {
            fragment.btnContinue = (Button) ViewFinder.Finder.castView(view);
        }

        // Clicks arrive through onDebouncedClick. The login handler reads all four digit fields,
        // which the assignments above have already filled.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                fragment.handleLoginClick();
            }
        });
        // The cancel button is not stored in any field; only its listener, through the captured
        // fragment, ties it to the dialog.
        view = (View) finder.findRequiredView(source, R.id.btn_cancel, decodeString('\u3c0d', new char[] {
        }, 599702482, new char[] {
        }, new char[] {
        }).intern());

        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick() {
                fragment.handleCancelBtnClick();
            }
        });
    }

    /**
     * Every decoded char is XORed with this mask, and the cast to char keeps only its low 16 bits.
     */
    private static long sXorMask = -1483992290881855848L;

    /**
     * Clones cacheKey and longKey so the caller's arrays stay unchanged. It then folds shortKey
     * into element 0 of the first clone, adds key to element 2 of the second, and produces one
     * output char per encData char.
     */
    private static String decodeString(char shortKey, char[] longKey, int key, char[] encData, char[] cacheKey) {
        char[] lKey = cacheKey.clone();
        char[] sKey = longKey.clone();
        lKey[0] ^= shortKey;
        sKey[2] += key;
        char[] decData = new char[encData.length];

        int i = 0;
        while(i < decData.length) {
            // The key arrays are mixed for position i before that char is produced, so each char
            // depends on every earlier mixing step.
            CharMixer.mix(lKey, sKey, i);
            // j cycles 0 to 3 and the key index is (j+3)%4. For example, i=0 reads lKey[3], i=1
            // reads lKey[0] and i=5 reads lKey[0], so lKey needs at least four elements.
            int j = i % 4;
            int k = lKey[(j + 3) % 4];
            decData[i] = ((char)((encData[i] ^ k) ^ sXorMask));
            i++;
        }

        return new String(decData);
    }
}
