/*
 * Handles a menu click in one of two ways chosen by kind, casting arg1 and arg2 differently in
 * each branch, and always reports the click as consumed.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

// Listener for menu item click events.
public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public MenuClickListener(final int kind, final Object arg1, final Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        final int kind = this.kind;
        final Object arg2 = this.arg2;
        final Object arg3 = this.arg1;
        switch (kind) {
            // Any nonzero kind treats arg1 as a Context and arg2 as a TextClassification, and
            // sends an activity PendingIntent wrapping the classification's intent.
            default: {
                final Context context = (Context) arg3;
                final TextClassification textClassification = (TextClassification) arg2;
                String text = textClassification.getText();
                int requestCode;
                // The request code is the text's hashCode, or 0 when the classification has no
                // text, so clicks for the same text reuse the same code.
                if (text == null) {
                    requestCode = 0;
                }
                else {
                    requestCode = text.hashCode();
                }
                final PendingIntent activity = PendingIntent.getActivity(context, requestCode, textClassification.getIntent(), 201326592);
                BubbleColors.sendIntent(activity);
                break;
            }
            // Kind 0 passes the MenuOption's action to the onItemClick callback of the
            // MenuCallbacks held in arg1.
            case 0:
                ((MenuCallbacks) arg3).onItemClick.invoke((Object) ((MenuOption) arg2).action);
                break;
        }
        return true;
    }
}
