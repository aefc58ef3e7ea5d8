/*
 * Editor action listener that holds a React edit text and a themed context and passes every editor
 * action to ReactTextInputManager.b.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.textinput.ReactEditText;
import com.facebook.react.views.textinput.ReactTextInputManager;

public final class ReactEditorActionListener implements TextView.OnEditorActionListener {
    public final ReactEditText editText;
    public final ThemedReactContext themedContext;

    public ReactEditorActionListener(final ThemedReactContext themedContext, final ReactEditText editText) {
       this.editText = editText;
       this.themedContext = themedContext;
    }

    @Override
    public final boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
       // The returned boolean tells TextView whether the action was handled. It comes straight
       // from ReactTextInputManager.b, called with the captured edit text and context plus the
       // callback arguments.
       return ReactTextInputManager.b(editText, themedContext, view, actionId, event);
    }
}
