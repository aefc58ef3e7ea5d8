package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Runs the wrapped transformation, if any, and then the CaseSettings case transform over the whole
 * text when its state is 1.
 */
public final class WrappedTransformation implements TransformationMethod {
    public final TransformationMethod wrapped;

    public WrappedTransformation(TransformationMethod m) {
        this.wrapped = m;
    }

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        // In edit mode the source is returned as is, bypassing both steps.
        if (view.isInEditMode()) return source;
        CharSequence transformed = source;
        if (wrapped != null) transformed = wrapped.getTransformation(source, view);
        // A null result from the wrapped method is returned unchanged.
        if (transformed != null && CaseSettings.getInstance().getState() == 1) {
            CaseSettings settings = CaseSettings.getInstance();
            return settings.transform(0, transformed.length(), 0, transformed);
        }
        return transformed;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (wrapped != null) wrapped.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
    }
}
