/*
 * A TransformationMethod decorator that text views call for their displayed text and focus
 * changes; the wrapped method may be null. Focus changes pass straight through to the wrapped
 * method.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Runs the wrapped transformation, if any, and then EmojiCompat's processing over the whole
 * text once it has loaded.
 */
public final class WrappedTransformation implements TransformationMethod {
    public final TransformationMethod wrapped;

    public WrappedTransformation(TransformationMethod m) {
        this.wrapped = m;
    }

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor preview the source is returned untouched, skipping both the wrapped
        // method and emoji processing.
        if (view.isInEditMode()) return source;
        CharSequence transformed = source;
        if (wrapped != null) transformed = wrapped.getTransformation(source, view);
        // Until EmojiCompat has loaded, and for a null result, the wrapped output is returned as
        // is, so process is never called before loading.
        if (transformed != null && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            EmojiCompat settings = EmojiCompat.get();
            return settings.process(transformed, 0, transformed.length());
        }
        return transformed;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (wrapped != null) wrapped.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
    }
}
