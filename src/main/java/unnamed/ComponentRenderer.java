/*
 * Packs a two-argument callback whose invoke dispatches on a fixed variant to one of many
 * rendering helpers. It hands each helper a stored receiver (baseLayout), a stored payload (from)
 * and a stored int. The first invoke argument is always cast to ComposerScope and passed on; the
 * second is an Integer that only some variants read. Each branch casts baseLayout and from to the
 * types its helper expects, so a mismatched pair fails with ClassCastException only when invoked.
 * Most branches return Unit.INSTANCE; the eight that delegate to a view's own static method return
 * that method's result.
 */
package unnamed;

import expo.modules.meshgradient.MeshGradientView;
import expo.modules.ui.CircularProgressIndicatorProps;
import expo.modules.ui.CircularWavyProgressIndicatorProps;
import expo.modules.ui.ContainedLoadingIndicatorProps;
import expo.modules.ui.LazyRowView;
import expo.modules.ui.LinearProgressIndicatorProps;
import expo.modules.ui.LinearWavyProgressIndicatorProps;
import expo.modules.ui.ListItemProps;
import expo.modules.ui.LoadingIndicatorProps;
import expo.modules.ui.MaskViewProps;
import expo.modules.ui.MultiChoiceSegmentedButtonRowProps;
import expo.modules.ui.NavigationBarProps;
import expo.modules.ui.PlainTooltipView;
import expo.modules.ui.RNHostView;
import expo.modules.ui.RichTooltipView;
import expo.modules.ui.ShapeProps;
import expo.modules.ui.SingleChoiceSegmentedButtonRowProps;
import expo.modules.ui.SliderProps;
import expo.modules.ui.SlotView;
import expo.modules.ui.SnackbarView;
import expo.modules.ui.SpacerProps;
import expo.modules.ui.TextProps;
import expo.modules.ui.textfield.PlaceholderView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComponentRenderer implements Function2 {
    /**
     * Selects the branch of invoke. Values 0 to 28 each name a specific helper; any other value,
     * including a negative one, falls to the default branch, which treats baseLayout as
     * ValueContent.
     */
    public final int variant;
    /**
     * Receiver for the chosen helper. Depending on variant it is an item-content object, a
     * ViewScope, LayoutScope, ContainerScope or SlotScope, a view instance, or a ValueContent.
     */
    public final Object baseLayout;
    /**
     * Used as the item index for variants 0, 1 and 9, and passed straight through for the
     * view-method variants. Elsewhere it is the base value that is ORed with 1 before
     * RecomposeFlags.updateChangedFlags.
     */
    public final int intArg;
    /**
     * Payload passed as the helper's second argument: props, a content block, a slot view or an
     * item payload, depending on variant.
     */
    public final Object from;

    /**
     * Always builds variant 0, which renders one item of itemContent at index i with obj as its
     * payload.
     */
    public ComponentRenderer(int i, ItemContent itemContent, Object obj) {
        this.variant = 0;
        this.baseLayout = itemContent;
        this.intArg = i;
        this.from = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                ItemContent itemContent = (ItemContent) this.baseLayout;
                ComposerScope scope = (ComposerScope) obj;
                int intValue = (Integer) obj2;
                // Only the low two bits of the packed int matter. For 2 (binary 10), z is false
                // and i is 0; for 3, z is true and i is 1; for 0, z is true and i is 0. Both
                // values go to shouldExecute.
                boolean z = (intValue & 3) != 2;
                int i = intValue & 1;
                ComposerState composer = (ComposerState) scope;
                // When shouldExecute is false, content is not rendered and skipToGroupEnd is
                // called instead; either way the branch returns Unit.
                if (composer.shouldExecute(i, z)) {
                    itemContent.content(this.intArg, this.from, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // The item variants use intArg as the index, so the flag value given to
            // updateChangedFlags is the constant 1 rather than intArg | 1; obj2 is ignored here.
            case 1:
                ((ItemContentDelegate) this.baseLayout).content(this.intArg, this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                // View-method variants forward intArg and the raw Integer unchanged and return
                // whatever the view's method returns, so the result is not necessarily Unit.
                return LazyRowView.m((LazyRowView) this.baseLayout, (ComposableContent) this.from, this.intArg, (ComposerScope) obj, (Integer) obj2);
            case 3:
                // intArg | 1 forces the lowest bit on before conversion: a stored 0 becomes 1, a
                // stored 6 becomes 7, and an odd value is unchanged.
                SelectionComposables.listItem((ViewScope) this.baseLayout, (ListItemProps) this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 4:
                LoadingIndicatorComposables.containedLoadingIndicator((ViewScope) this.baseLayout, (ContainedLoadingIndicatorProps) this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 5:
                LoadingIndicatorComposables.loadingIndicator((ViewScope) this.baseLayout, (LoadingIndicatorProps) this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 6:
                MaskViewComposables.maskView((ViewScope) this.baseLayout, (MaskViewProps) this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 7:
                return MeshGradientView.m((MeshGradientView) this.baseLayout, (ComposableContent) this.from, this.intArg, (ComposerScope) obj, (Integer) obj2);
            case 8:
                NavigationBarComposables.navigationBar((ViewScope) this.baseLayout, (NavigationBarProps) this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 9:
                ((ItemContentHolder) this.baseLayout).content(this.intArg, this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 10:
                return PlaceholderView.l((PlaceholderView) this.baseLayout, (ComposableContent) this.from, this.intArg, (ComposerScope) obj, (Integer) obj2);
            case 11:
                return PlainTooltipView.l((PlainTooltipView) this.baseLayout, (ComposableContent) this.from, this.intArg, (ComposerScope) obj, (Integer) obj2);
            case 12:
                // Variants 12 and 27 render a ComposableBlock under a LayoutScope or
                // ContainerScope instead of a props object.
                LayoutScopeContent.content((LayoutScope) this.baseLayout, (ComposableBlock) this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 13:
                ProgressIndicatorComposables.circularWavyProgressIndicator((ViewScope) this.baseLayout, (CircularWavyProgressIndicatorProps) this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 14:
                ProgressIndicatorComposables.linearWavyProgressIndicator((ViewScope) this.baseLayout, (LinearWavyProgressIndicatorProps) this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 15:
                ProgressIndicatorComposables.linearProgressIndicator((ViewScope) this.baseLayout, (LinearProgressIndicatorProps) this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 16:
                ProgressIndicatorComposables.circularProgressIndicator((ViewScope) this.baseLayout, (CircularProgressIndicatorProps) this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 17:
                return RNHostView.p((RNHostView) this.baseLayout, (ComposableContent) this.from, this.intArg, (ComposerScope) obj, (Integer) obj2);
            case 18:
                return RichTooltipView.l((RichTooltipView) this.baseLayout, (ComposableContent) this.from, this.intArg, (ComposerScope) obj, (Integer) obj2);
            case 19:
                // Here a SlotView is the payload under a SlotScope; variant 24 uses a SlotView as
                // the receiver instead.
                SlotComposables.slot((SlotScope) this.baseLayout, (SlotView) this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 20:
                SelectionComposables.singleChoiceSegmentedButtonRow((ViewScope) this.baseLayout, (SingleChoiceSegmentedButtonRowProps) this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 21:
                SelectionComposables.multiChoiceSegmentedButtonRow((ViewScope) this.baseLayout, (MultiChoiceSegmentedButtonRowProps) this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 22:
                ShapeComposables.shape((ViewScope) this.baseLayout, (ShapeProps) this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 23:
                SliderComposables.slider((ViewScope) this.baseLayout, (SliderProps) this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 24:
                return SlotView.l((SlotView) this.baseLayout, (ComposableContent) this.from, this.intArg, (ComposerScope) obj, (Integer) obj2);
            case 25:
                return SnackbarView.l((SnackbarView) this.baseLayout, (ComposableContent) this.from, this.intArg, (ComposerScope) obj, (Integer) obj2);
            case 26:
                SpacerComposables.spacer((ViewScope) this.baseLayout, (SpacerProps) this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 27:
                ContainerScopeContent.content((ContainerScope) this.baseLayout, (ComposableBlock) this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            case 28:
                TextComposables.text((ViewScope) this.baseLayout, (TextProps) this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            default:
                ((ValueContent) this.baseLayout).content(this.from, (ComposerScope) obj, RecomposeFlags.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores itemContent as the receiver and takes the variant from the last argument.
     */
    public ComponentRenderer(ItemContent itemContent, int i, Object obj, int i1, int i2) {
        this.variant = i2;
        this.baseLayout = itemContent;
        this.intArg = i;
        this.from = obj;
    }

    /**
     * The first object becomes the receiver, the second the payload, and the last int picks the
     * variant. Here the payload comes before the int, which is the reverse of the other
     * constructors.
     */
    public ComponentRenderer(Object obj, Object obj2, int i, int i2) {
        this.variant = i2;
        this.baseLayout = obj;
        this.from = obj2;
        this.intArg = i;
    }
}
