/*
 * Supplies a Compose layout node for an Android view factory. Each invoke builds a new
 * ViewFactoryHolder from the stored context, creation callback, parent composition context,
 * saveable state registry, composite key hash and owner view, and returns that holder's layout
 * node.
 */
package unnamed;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.viewinterop.ViewFactoryHolder;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class LayoutNodeInvoker implements ValueSupplier {
    public final Context context;
    public final Function1 onCreate;
    public final CompositionContext parentContext;
    public final SaveableStateRegistry state;
    public final int compositeKeyHash;
    public final View view;

    public LayoutNodeInvoker(Context context, Function1 onCreate, CompositionContext parentContext, SaveableStateRegistry state,
                      int compositeKeyHash, View view) {
        this.context = context;
        this.onCreate = onCreate;
        this.parentContext = parentContext;
        this.state = state;
        this.compositeKeyHash = compositeKeyHash;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        View view = this.view;
        // A null view fails here with NullPointerException, before the cast below.
        view.getClass();
        // view must be an Owner. Anything else fails with ClassCastException.
        Owner layoutView = (Owner) view;
        ViewFactoryHolder host =
                new ViewFactoryHolder(this.context, this.onCreate, this.parentContext, this.state, this.compositeKeyHash, layoutView);
        // Nothing is cached, so calling invoke twice creates two separate holders and layout
        // nodes.
        return host.getLayoutNode();
    }
}
