/*
 * Focus-change callback for an editor. When the incoming FocusInfo differs from the state's focus,
 * it stores the new value and ends or starts an input session. On gaining focus it launches a
 * RevealTask in the coroutine scope if layout info exists, and on losing focus it clears the
 * selection. A call with unchanged focus does nothing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateChangeHandler implements Function1 {
	public final EditorState state;
    public final boolean enabled;
    public final boolean visible;
    public final InputService config;
    public final EditorValue settings;
    public final KeyboardConfig source;
    public final OffsetMap session;
    public final SelectionController dispatcher;
    public final CoroutineScopeRef scope;
    public final ViewRequester listener;

    public StateChangeHandler(
		EditorState state,
		boolean enabled,
		boolean visible,
		InputService config,
		EditorValue settings,
		KeyboardConfig source,
		OffsetMap session,
		SelectionController dispatcher,
		CoroutineScopeRef scope,
		ViewRequester listener
	) {
        this.state = state;
        this.enabled = enabled;
        this.visible = visible;
        this.config = config;
        this.settings = settings;
        this.source = source;
        this.session = session;
        this.dispatcher = dispatcher;
        this.scope = scope;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object obj) {
        var next = (FocusInfo) obj;

        if (this.state.hasFocus() != next.isFocused()) {
            this.state.focused.setValue(next.isFocused());
            // A session starts only when the state has focus, enabled is true and visible is
            // false; every other combination ends it. For example, focused, enabled and visible
            // all true ends the session.
            if (!this.state.hasFocus() || !this.enabled || this.visible) {
                StringResources.endInputSession(this.state);
            } else {
                StringResources.startInputSession(this.config, this.state, this.settings, this.source, this.session);
            }

            if (next.isFocused()) {
                var ad = this.state.layoutInfo();
                // Without layout info no RevealTask is launched, though focus is still stored.
                if (ad != null) {
                    var block = new RevealTask(this.listener, this.settings, this.state, ad, this.session, null, 2);
                    CoroutineLauncher.launch(this.scope, null, null, block, 3);
                }
            }
            if (!next.isFocused()) this.dispatcher.deselect(null);
        }

        return Unit.INSTANCE;
    }
}
