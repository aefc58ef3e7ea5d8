package unnamed;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.viewinterop.ViewFactoryHolder;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Defers building a LayoutHost until invoke. Each call builds a new host and returns its layout
 * node.
 */
public final class LayoutNodeInvoker implements ValueSupplier {
    public final Context context;
    public final Function1 onCreate;
    public final CompositionContext owner;
    public final SaveableStateRegistry state;
    public final int depth;
    public final View view;

    public LayoutNodeInvoker(Context context, Function1 onCreate, CompositionContext owner, SaveableStateRegistry state,
                      int depth, View view) {
        this.context = context;
        this.onCreate = onCreate;
        this.owner = owner;
        this.state = state;
        this.depth = depth;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        View view = this.view;
        view.getClass();
        // view must be an Owner. Anything else fails with ClassCastException.
        Owner layoutView = (Owner) view;
        Context context = this.context;
        Function1 onCreate = this.onCreate;
        CompositionContext owner = this.owner;
        SaveableStateRegistry state = this.state;
        int depth = this.depth;
        ViewFactoryHolder host =
                new ViewFactoryHolder(context, onCreate, owner, state, depth, layoutView);
        Object node = host.getLayoutNode();
        return node;
    }
}
