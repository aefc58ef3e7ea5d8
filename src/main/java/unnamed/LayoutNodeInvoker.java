package unnamed;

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
    public final NodeOwner owner;
    public final ViewState state;
    public final int depth;
    public final View view;

    public LayoutNodeInvoker(Context context, Function1 onCreate, NodeOwner owner, ViewState state,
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
        // view must be a LayoutView. Anything else fails with ClassCastException.
        LayoutView layoutView = (LayoutView) view;
        Context context = this.context;
        Function1 onCreate = this.onCreate;
        NodeOwner owner = this.owner;
        ViewState state = this.state;
        int depth = this.depth;
        LayoutHost host =
                new LayoutHost(context, onCreate, owner, state, depth, layoutView);
        Object node = host.getLayoutNode();
        return node;
    }
}
