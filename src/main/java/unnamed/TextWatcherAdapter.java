/*
 * Only afterTextChanged acts; the other two callbacks are left empty, so each refresh sees the
 * edit already applied.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Refreshes the sign-in sheet after each edit: kind 0 the email's send button, 1 the code's cells. */
public final class TextWatcherAdapter implements TextWatcher {
    public final AuthView view;
    public final int kind;

    public TextWatcherAdapter(AuthView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Any kind other than 0 refreshes the code's cells.
        if (kind == 0) {
            view.updateSendButton();
        } else {
            view.updateDigits();
        }
    }
}
