/*
 * Emits one layout node that holds box content, in one of two modes chosen by the constructor and
 * stored in tag. Each invocation gets a modifier, a composer and an int of change flags. From the
 * flags it decides whether to run or to skip to the group end. When it runs, it creates or reuses
 * a node, sets its policy, locals, key hash and modifier in that order, then draws the content
 * inside. Tag 0 keeps its content lambda in a remembered state holder, and tag 1 hands the key,
 * state and content to DateRangeUtils.render.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentBoxLambda implements Analytics {

    /**
     * Set to 1 by the ContentState constructor and 0 by the Function2-state constructor; invoke
     * switches on it, and any value other than 0 takes the default branch.
     */
    public final int tag;

    public final long key;

    /**
     * Holds a ContentState for tag 1 and a Function2 for tag 0, and invoke casts it to match, so a
     * mismatched object would throw ClassCastException.
     */
    public final Object state;

    public final Function2 content;

    public ContentBoxLambda(long key, ContentState state, Function2 content) {
        this.tag = 1;
        this.key = key;
        this.state = state;
        this.content = content;
    }

    public ContentBoxLambda(Function2 content, Function2 state, long key) {
        this.tag = 0;
        this.content = content;
        this.state = state;
        this.key = key;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object flagsArg) {
        int tag = this.tag;
        IndexedValueSupplier nodeConstructor = LayoutModifierHost.nodeConstructor;
        Object stateValue = this.state;
        switch (tag) {
            case 0:
                ComposeRecomposer recomposer = (ComposeRecomposer) composerArg;
                int intValue = (Integer) flagsArg;
                // Runs unless bit 4 is set while bit 0 is clear: flags 16 gives false and may
                // skip, while flags 0, 1 or 17 give true.
                boolean hasChanges = (intValue & 17) != 16;
                int changedBit = intValue & 1;
                ActiveComposer composer = (ActiveComposer) recomposer;
                if (composer.shouldExecute(changedBit, hasChanges)) {
                    // On each run this result replaces the remembered holder's value, unless it is
                    // null, in which case the previous content stays.
                    Function2 function2 = ContentFactory.create(this.content, (Function2) stateValue, this.key, composer);
                    Object slot = composer.nextSlot();
                    // On the first pass the slot is empty, so a new state holder is created and
                    // written back, and later passes read that same holder.
                    if (slot == SlotMarkers.empty) {
                        slot = LayoutBuilder.createState(function2);
                        composer.updateValue(slot);
                    }
                    StateHolder holder = (StateHolder) slot;
                    if (function2 != null) {
                        holder.setValue(function2);
                    }
                    BoxPolicy policy = BoxPolicies.create(Dimens.center, false);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalValues locals = composer.currentLocals();
                    ContentStyle style = ModifierMaterializer.materialize(composer, Colors.base);
                    // startReusableNode must come before createNode or useNode, and the setter
                    // calls that follow apply to the node just opened; both branches keep this
                    // order.
                    composer.startReusableNode();
                    // When inserting is true the node does not exist yet, so it is built from
                    // nodeConstructor; otherwise the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    ControlMediaParser.setNodeValue(composer, policy, NodeSetters.setPolicy);
                    ControlMediaParser.setNodeValue(composer, locals, NodeSetters.setLocals);
                    ControlMediaParser.setNodeValue(composer, hashCode, NodeSetters.setKeyHash);
                    ControlMediaParser.finishKeyHash(composer);
                    ControlMediaParser.setNodeValue(composer, style, NodeSetters.setModifier);
                    Function2 currentContent = (Function2) holder.getValue();
                    // Each outcome opens a replace group under its own key, so the composer can
                    // tell the empty shape from the filled one; end(false) closes that group and
                    // end(true) closes the node.
                    if (currentContent == null) {
                        composer.startReplaceGroup(2094511935);
                    } else {
                        composer.startReplaceGroup(1037396226);
                        currentContent.invoke(composer, 0);
                    }
                    composer.end(false);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ContentStyle contentStyle = (ContentStyle) modifierArg;
                ComposeRecomposer recomposer2 = (ComposeRecomposer) composerArg;
                int intValue2 = (Integer) flagsArg;
                // When neither bit 1 nor bit 2 says whether the modifier changed, the composer is
                // asked, and 4 is recorded for changed or 2 for unchanged.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= ((ActiveComposer) recomposer2).changed(contentStyle) ? 4 : 2;
                }
                // Skips only when the masked flags equal 18, that is bit 4 plus the unchanged bit
                // 2 with bit 0 clear. Flags 16 with an unchanged style give 18 and may skip; a
                // changed style gives 20, which masks to 16, so it runs.
                boolean hasChanges2 = (intValue2 & 19) != 18;
                int changedBit2 = intValue2 & 1;
                ActiveComposer composer2 = (ActiveComposer) recomposer2;
                if (composer2.shouldExecute(changedBit2, hasChanges2)) {
                    // Unlike tag 0, the box aligns top-start and uses the caller's modifier
                    // instead of Colors.base. There is no inner replace group here, so only
                    // end(true) is needed.
                    BoxPolicy policy2 = BoxPolicies.create(Dimens.topStart, false);
                    int hashCode2 = Long.hashCode(composer2.compoundKeyHash);
                    LocalValues locals2 = composer2.currentLocals();
                    ContentStyle style2 = ModifierMaterializer.materialize(composer2, contentStyle);
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(nodeConstructor);
                    } else {
                        composer2.useNode();
                    }
                    ControlMediaParser.setNodeValue(composer2, policy2, NodeSetters.setPolicy);
                    ControlMediaParser.setNodeValue(composer2, locals2, NodeSetters.setLocals);
                    ControlMediaParser.setNodeValue(composer2, hashCode2, NodeSetters.setKeyHash);
                    ControlMediaParser.finishKeyHash(composer2);
                    ControlMediaParser.setNodeValue(composer2, style2, NodeSetters.setModifier);
                    DateRangeUtils.render(this.key, (ContentState) stateValue, this.content, composer2, 0);
                    composer2.end(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
