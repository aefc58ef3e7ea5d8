/*
 * Finds the OnBackPressedDispatcherOwner for the current composition in three steps. It first
 * takes the value provided under OWNER_KEY, then walks up the View hierarchy reading each view's
 * back-pressed owner tag, then walks down the Context wrapper chain. The first step that finds an
 * owner wins, and null is returned when all three fail. Each branch sits in its own replaceable
 * group with a distinct key, so the composer can match the groups across recompositions.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import teltevex.org.bites.R;

public abstract class ViewTreeOwnerResolver {
    public static final CompositionLocalKey OWNER_KEY;

    static {
        // OWNER_KEY is built once, when the class is initialised.
        IndexedValueSupplier indexedValueSupplier = new IndexedValueSupplier(26);
        OWNER_KEY = new CompositionLocalKey(indexedValueSupplier);
    }

    public static OnBackPressedDispatcherOwner resolveOwner(ComposeRecomposer composer) {
        Object consume = ((ComposerImpl) composer).consume(OWNER_KEY);
        OnBackPressedDispatcherOwner backPressedOwner = (OnBackPressedDispatcherOwner) consume;
        if (backPressedOwner == null) {
            ((ComposerImpl) composer).startReplaceableGroup(1208426157);
            // getClass throws NullPointerException if no View is provided. Each parent comes from
            // ViewTreeParents.parentOf, and a parent that is not a View ends the walk.
            View view = (View) ((ComposerImpl) composer).consume(AndroidCompositionLocals_androidKt.f);
            view.getClass();
            backPressedOwner = null;
            while (view != null) {
                Object tag = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
                backPressedOwner = (tag instanceof OnBackPressedDispatcherOwner) ? (OnBackPressedDispatcherOwner) tag : null;
                if (backPressedOwner != null) {
                    break;
                }
                ViewParent parent = ViewTreeParents.parentOf(view);
                view = parent instanceof View ? (View) parent : null;
            }
            ((ComposerImpl) composer).endGroup(false);
        } else {
            ((ComposerImpl) composer).startReplaceableGroup(1208423708);
            ((ComposerImpl) composer).endGroup(false);
        }
        if (backPressedOwner != null) {
            ((ComposerImpl) composer).startReplaceableGroup(1208423789);
            ((ComposerImpl) composer).endGroup(false);
            return backPressedOwner;
        }
        ((ComposerImpl) composer).startReplaceableGroup(1208428160);
        Context ownerContext = null;
        // Only ContextWrapper instances are checked, so the loop stops at the first context that
        // is not a wrapper without testing it.
        for (Context context = (Context) ((ComposerImpl) composer).consume(AndroidCompositionLocals_androidKt.b); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof OnBackPressedDispatcherOwner) {
                ownerContext = context;
                break;
            }
        }
        OnBackPressedDispatcherOwner contextOwner = (OnBackPressedDispatcherOwner) ownerContext;
        ((ComposerImpl) composer).endGroup(false);
        return contextOwner;
    }
}
