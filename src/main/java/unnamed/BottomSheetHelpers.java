/*
 * Composable helpers for a bottom sheet. DragHandle emits a full-width box layout node holding a
 * tooltip box whose tooltip shows the localized drag-handle description. rememberSheetItems builds
 * a saveable ModalSheetState from an item set and a callback. Both follow the composer protocol:
 * each parameter's change bits are folded from the caller's changed mask and from fresh
 * comparisons, and remembered slots are read and written in a fixed order. DragHandle also
 * registers a restart block so it can recompose on its own with the same arguments.
 */
package unnamed;

import teltevex.org.bites.R;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class BottomSheetHelpers {
  public static final int STABLE;

  static {
    STABLE = 0;
    AnimationSpecs.tween(300, 0, Easings.DEFAULT_EASING, 2);
  }

  public static final void DragHandle(UiModifier modifier, Function2 content, ComposerApi composerApi, int changed) {
    ComposerState composer = (ComposerState) composerApi;
    // The group key identifies this call site and stays paired with the endRestartGroup call
    // below.
    composer.startRestartGroup(1361920385);
    // Each parameter gets its own bits in the dirty mask, OR-ed over the caller's bits: 4 or 2 for
    // modifier (changed or same) and 32 or 16 for content.
    int dirty = (composer.changed(modifier) ? 4 : 2) | changed | (composer.changedInstance(content) ? 32 : 16);
    // The second argument is false only when modifier reads 2 and content reads 16 with bit 0
    // clear; for example, dirty 18 gives 18 & 0x13 == 18, so the body can be skipped.
    if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
      String description = ResourceStrings.resolve(composer, R.string.m3c_bottom_sheet_drag_handle_description);
      UiModifier fillModifier = SizeModifiers.fillMaxWidth(BaseModifier.INSTANCE, 1.0F);
      LayoutMeasurePolicy measurePolicy = BoxMeasurePolicies.forAlignment(Alignments.BOX_ALIGNMENT, false);
      int keyHash = Long.hashCode(composer.compoundKeyHash);
      LocalValueMap locals = composer.currentLocalMap();
      UiModifier materialized = ModifierMaterializer.materialize(composer, fillModifier);
      // A reusable node is opened here: on first insertion it is created, otherwise the existing
      // node is reused, and end(true) closes it.
      composer.startReusableNode();
      if (composer.inserting) {
        composer.createNode(NodeFactories.LAYOUT_NODE);
      } else {
        composer.useNode();
      }
      NodeUpdater.set(composer, measurePolicy, NodeSetters.SET_MEASURE_POLICY);
      NodeUpdater.set(composer, locals, NodeSetters.SET_LOCALS);
      NodeUpdater.set(composer, keyHash, NodeSetters.SET_KEY_HASH);
      NodeUpdater.commit(composer);
      NodeUpdater.set(composer, materialized, NodeSetters.SET_MODIFIER);
      TooltipPositionProvider positionProvider = TooltipPositions.rememberPositionProvider(composer);
      TooltipStateHolder tooltipState = TooltipBoxes.rememberTooltipState(false, composer, 7);
      // The shifts forward the caller's change bits to tooltipBox: modifier's bits 0x0e moved left
      // by 9 land in 0x1c00, and content's bits 0x70 moved left by 21 land in 0xe000000.
      TooltipBoxes.tooltipBox(positionProvider, ComposableLambdas.rememberLambda(1497042086, new StringContentLambda(description, 1), composer), tooltipState, modifier, false, false, false, content, composer,
          dirty << 9 & 0x1c00 | 0x30 | dirty << 21 & 0xe000000, 240);
      composer.end(true);
    } else {
      // When nothing changed, the whole group is skipped and the previously emitted node stays as
      // it was.
      composer.skipToGroupEnd();
    }
    RestartScope scope = composer.endRestartGroup();
    // When a restart scope is returned, it gets a block that re-invokes DragHandle with the same
    // modifier, content and changed bits.
    if (scope != null) {
      scope.updateBlock = new ComposableRestarter(modifier, content, changed, 1);
    }
  }

  /**
   * Builds the ModalSheetState through rememberSaved from two density-based value factories, a
   * remembered SheetStateFactory and a saver whose restore lambda gets the same items, factories,
   * callback and flag.
   */
  public static final ModalSheetState rememberSheetItems(Set items, Function1 onChange, ComposerApi composerApi, int changed, int defaults) {
    boolean defaultApplied;
    // Bit 0x20 of the defaults mask turns defaultApplied on; any other defaults bits leave it
    // false.
    if ((defaults & 0x20) != 0) {
      defaultApplied = true;
    } else {
      defaultApplied = false;
    }
    CompositionLocalKey densityKey = UiLocals.LOCAL_DENSITY;
    ComposerState composer = (ComposerState) composerApi;
    ScreenDensity density = (ScreenDensity) composer.consume(densityKey);
    // The caller's bits for this slot decide the outcome. Bits 0x800 count as changed, and any
    // state that XORs with 0xc00 to above 2048 falls back to comparing the constant 56.0F. For
    // example, bits 0 give 0xc00 (3072) and are compared, while bits 0x400 give 0x800 and count as
    // unchanged.
    boolean firstChanged = composer.changed(density) | ((changed & 0x1c00 ^ 0xc00) > 2048 && composer.changedFloat(56.0F) || (changed & 0xc00) == 2048);
    // Remembered slots are read by position, so the order of these rememberedValue and
    // updateRememberedValue pairs must not change.
    Object first = composer.rememberedValue();
    ComposerSentinel empty = ComposerDefaults.EMPTY;
    if (firstChanged || first == empty) {
      first = new DensityLambda(density, 1);
      composer.updateRememberedValue(first);
    }
    ValueFactory firstFactory = (ValueFactory) first;
    // Same test for the next slot, using bits 0x6000 and the constant 125.0F; a density change
    // alone also rebuilds this factory.
    boolean secondChanged = composer.changed(density) | ((0xe000 & changed ^ 0x6000) > 16384 && composer.changedFloat(125.0F) || (changed & 0x6000) == 16384);
    Object second = composer.rememberedValue();
    if (secondChanged || second == empty) {
      second = new DensityLambda(density, 2);
      composer.updateRememberedValue(second);
    }
    ValueFactory secondFactory = (ValueFactory) second;
    Object[] inputs = {items, onChange, defaultApplied};
    SaveLambda save = new SaveLambda(4);
    RestoreLambda restore = new RestoreLambda(items, firstFactory, secondFactory, onChange, defaultApplied);
    SaverLambdas saver = new SaverLambdas(25, save, restore);
    // The factory is rebuilt when items, either density factory, the Hidden ordinal, onChange or
    // the flag reports a change; each test reads its own slot of the changed mask, as above.
    boolean stateChanged = ((changed & 0xe ^ 6) > 4 && composer.changedInstance(items) || (changed & 6) == 4) | composer.changed(firstFactory) | composer.changed(secondFactory)
        | ((changed & 0x380 ^ 0x180) > 256 && composer.changedInt(SheetVisibility.Hidden.ordinal()) || (changed & 0x180) == 256)
        | ((changed & 0x70 ^ 0x30) > 32 && composer.changed(onChange) || (changed & 0x30) == 32)
        | ((0x70000 & changed ^ 0x30000) > 131072 && composer.changedBoolean(defaultApplied) || (changed & 0x30000) == 131072);
    Object stateFactory = composer.rememberedValue();
    if (stateChanged || stateFactory == empty) {
      SheetStateFactory factory = new SheetStateFactory(items, firstFactory, secondFactory, onChange, defaultApplied);
      composer.updateRememberedValue(factory);
      stateFactory = factory;
    }
    // The cast assumes the remembered factory, handed to rememberSaved with the saver, yields a
    // ModalSheetState.
    return (ModalSheetState) SaveableStates.rememberSaved(inputs, saver, (ValueFactory) stateFactory, composer, 0);
  }
}
