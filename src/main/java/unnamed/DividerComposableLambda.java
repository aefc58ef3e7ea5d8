/*
 * Function2 adapter that draws a divider from the stored LayoutScope and DividerProps when called
 * with a composer and an int. Kind 0 calls MathUtils.renderDivider, and any other kind calls
 * renderDividerAlt.
 */
package unnamed;

import expo.modules.ui.DividerProps;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DividerComposableLambda implements Function2 {
    public final int kind;
	public final LayoutScope state;
    public final DividerProps props;
    public final int changedFlags;

    public DividerComposableLambda(LayoutScope s, DividerProps p, int cf, int kind) {
		this.kind = kind;
        this.state = s;
        this.props = p;
        this.changedFlags = cf;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
		switch (kind) {
			default -> {
				ComposeRecomposer composer = (ComposeRecomposer) arg1;
				((Integer) ((Number) arg2)).intValue();
				// changedFlags with its lowest bit forced on goes through updateChangedFlags to
				// become the flags passed to the render call.
				int l = ArrayUtils2.updateChangedFlags(changedFlags | 1);
				MathUtils.renderDividerAlt((LayoutScope) this.state, this.props, composer, l);
				return Unit.INSTANCE;
			}
			case 0 -> {
				ComposeRecomposer composer = (ComposeRecomposer) arg1;
				((Integer) ((Number) arg2)).intValue();
				int l = ArrayUtils2.updateChangedFlags(changedFlags | 1);
				MathUtils.renderDivider((LayoutScope) this.state, this.props, composer, l);
				return Unit.INSTANCE;
			}
		}
    }
}
