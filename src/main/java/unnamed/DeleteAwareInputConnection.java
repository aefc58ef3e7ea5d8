/*
 * Wraps an editor's input connection so that delete requests from the input method are first
 * offered to span deletion on the editor's text, and fall back to the wrapped connection when that
 * returns false.
 */
package unnamed;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

public final class DeleteAwareInputConnection extends InputConnectionWrapper {
   public final TextView editor;
   public final MultiUtil deleteHandler;

   public DeleteAwareInputConnection(EditorInfo info, InputConnection connection, TextView editor) {
      super(connection, false);
      MultiUtil handler = new MultiUtil(24);
      this.editor = editor;
      this.deleteHandler = handler;
      // EditorInfo is adjusted only when CaseSettings reports it is configured.
      if (CaseSettings.isConfigured()) {
         CaseSettings.get().updateEditorInfo(info);
      }

   }

   @Override
   public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
      Editable text = this.editor.getEditableText();
      MultiUtil handler = this.deleteHandler;
      // getClass here only forces a null check on the handler; the deletion itself is a static
      // call.
      handler.getClass();
      // A true result from span deletion short-circuits the call, so the wrapped connection never
      // sees that request.
      return MultiUtil.deleteSpansInSelection(this, text, beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
   }

   @Override
   public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
      Editable text = this.editor.getEditableText();
      MultiUtil handler = this.deleteHandler;
      handler.getClass();
      // Same flow, but passing true where the char-based variant passes false.
      return MultiUtil.deleteSpansInSelection(this, text, beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
   }
}
