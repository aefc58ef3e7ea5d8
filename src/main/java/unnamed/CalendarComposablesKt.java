/*
 * Renders a calendar picker as composable functions, using the Compose compiler's per-parameter
 * change masks to skip work when inputs are unchanged. PlayerSection fills in defaults for the
 * lane, the selection and the two slot lambdas. It then remembers a calendar engine keyed on the
 * locale and hands everything, plus a CalendarPageContent lambda, to TextFieldHelper.memorize.
 * CalendarDialog cross-fades between modes chosen by an int. CalendarPage turns the displayed
 * month into a pager index, lays out a row and delegates to CalendarGrid, which draws the header
 * and launches a paging effect. Each function stores an ...Update block on its restart scope so it
 * can recompose with the same arguments.
 */
package unnamed;

import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class CalendarComposablesKt {

  /**
   * Shared paddings built from four dp values plus an int passed through to
   * PaddingHelpers.paddingValues; the three differ only in which sides are zero.
   */
  public static final ContentPadding iconInset = PaddingHelpers.paddingValues(24.0f, 20.0f, 0.0f, 8.0f, 4);
  public static final ContentPadding largeInset = PaddingHelpers.paddingValues(64.0f, 0.0f, 12.0f, 0.0f, 10);
  public static final ContentPadding smallInset = PaddingHelpers.paddingValues(64.0f, 0.0f, 12.0f, 12.0f, 2);

  public static final void PlayerSection(CalendarParams player, ContentStyle leadCue, ShapeHolder lane, DatePickerCallback queue, Function2 content, Function2 currentDate, boolean z, SelectionState selectionState, ComposeRecomposer composer, final int i, final int i2) {
    ComposerEngine composerImpl = (ComposerEngine) composer;
    composerImpl.startRestartGroup(1969726368);
    int dirty;
    // Each parameter owns a 3-bit slot starting at bit 1: 2<<3k means the same, 4<<3k means
    // different, and both bits mean static. The slot is only probed when the caller's mask left it
    // blank, so a caller-known state is kept.
    if ((i & 6) == 0) {
        dirty = (composerImpl.changed(player) ? 4 : 2) | i;
    } else {
        dirty = i;
    }
    if ((i & 48) == 0) {
        dirty |= composerImpl.changed(leadCue) ? 32 : 16;
    }
    if ((i & 384) == 0) {
        // lane is never compared; it is marked "same" here and its slot is cleared again after the
        // defaults step because a remembered ShapeHolder may replace it.
        dirty |= 128;
    }
    if ((i & 3072) == 0) {
        dirty |= composerImpl.changed(queue) ? 2048 : 1024;
    }
    // Bits 16 and 32 of i2 flag the fifth and sixth arguments, content and currentDate, as not
    // supplied. A defaulted slot is stamped static (24576, 196608) so it never triggers
    // recomposition on its own.
    int contentDefaulted = i2 & 16;
    Function2 contentSlot;
    if (contentDefaulted != 0) {
        dirty |= 24576;
        contentSlot = content;
    } else if ((i & 24576) == 0) {
        contentSlot = content;
        dirty |= composerImpl.changedInstance(content) ? 16384 : 8192;
    } else {
        contentSlot = content;
    }
    int dateDefaulted = i2 & 32;
    Function2 dateSlot;
    if (dateDefaulted != 0) {
        dirty |= 196608;
        dateSlot = currentDate;
    } else if ((196608 & i) == 0) {
        dateSlot = currentDate;
        dirty |= composerImpl.changedInstance(currentDate) ? 131072 : 65536;
    } else {
        dateSlot = currentDate;
    }
    // 12582912 stamps the selectionState slot as static; the skip test below looks only at its
    // "same" bit, so this parameter alone never forces execution.
    int dirty2 = ((1572864 & i) == 0 ? dirty | (composerImpl.changedBoolean(z) ? 1048576 : 524288) : dirty) | 12582912;
    ShapeHolder shapeHolder;
    SelectionState selection;
    // 4793490 is the sum of the eight "same" bits (2+16+...+4194304); adding bit 0, the force
    // flag, gives 4793491. The body runs if forced or if any parameter lacks its "same" bit.
    if (composerImpl.shouldExecute(dirty2 & 1, (4793491 & dirty2) != 4793490)) {
        composerImpl.startDefaults();
        EmptyMarker empty = ComposeEmpty.EMPTY;
        int dirty3;
        // On a forced restart with valid defaults, the values passed in are reused instead of
        // recomputing defaults; otherwise the remembered ShapeHolder and SelectionState survive
        // across recompositions.
        if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
            composerImpl.skipToGroupEnd();
            dirty3 = dirty2 & ~896;
            selection = selectionState;
            shapeHolder = lane;
        } else {
            Object K = composerImpl.rememberedValue();
            if (K == empty) {
                ShapeHolderDefaults shapeDefaults = ShapeHolderDefaults.INSTANCE;
                K = new ShapeHolder();
                composerImpl.updateRememberedValue(K);
            }
            shapeHolder = (ShapeHolder) K;
            dirty3 = dirty2 & ~896;
            // Default slot lambdas are created only for slots flagged as not supplied; the
            // remembered keys keep the same lambda instance between recompositions.
            contentSlot = contentDefaulted != 0 ? ComposeLambdas.rememberComposableLambda(-803011924, new CalendarSlotLambda(player, queue, 0), composerImpl) : contentSlot;
            if (dateDefaulted != 0) {
                dateSlot = ComposeLambdas.rememberComposableLambda(-331385278, new EventSink(11, player, shapeHolder, queue), composerImpl);
            }
            Object K2 = composerImpl.rememberedValue();
            if (K2 == empty) {
                K2 = new SelectionState();
                composerImpl.updateRememberedValue(K2);
            }
            selection = (SelectionState) K2;
        }
        composerImpl.endDefaults();
        // The calendar is recreated whenever the locale changes
        boolean changed = composerImpl.changed((Locale) player.locale);
        // The engine is re-read from player.calendar only on first composition or a locale change;
        // between locale changes the stored engine is kept even if player.calendar is another
        // object.
        Object K3 = composerImpl.rememberedValue();
        if (changed || K3 == empty) {
            K3 = (CalendarEngine) player.calendar;
            composerImpl.updateRememberedValue(K3);
        }
        CalendarEngine lifecycle = (CalendarEngine) K3;
        Object K4 = composerImpl.rememberedValue();
        if (K4 == empty) {
            SelectionState defaultState = SelectionState.DEFAULT;
            K4 = SelectionStateFactory.INSTANCE;
            composerImpl.updateRememberedValue(K4);
        }
        ((SelectionStateFactory) K4).getClass();
        // These two fresh SelectionState objects are handed both to the page content lambda and to
        // memorize, so within one composition both sides share the same instances.
        SelectionState leftCanvas = new SelectionState();
        SelectionState rightCanvas = new SelectionState();
        ComposeLambda contentStyle;
        // Distinct replace-group keys for each branch keep the slot table consistent when z flips;
        // the false branch opens and closes an empty group so only the lambda's presence differs.
        if (z) {
            composerImpl.startReplaceGroup(-2018338666);
            contentStyle = ComposeLambdas.rememberComposableLambda(1343236786, new CalendarSlotLambda(player, queue, 1), composerImpl);
            composerImpl.end(false);
        } else {
            composerImpl.startReplaceGroup(-2017951042);
            composerImpl.end(false);
            contentStyle = null;
        }
        ContentFlags playerControlView = DescriptorResolver.remember(composerImpl, 12);
        ComposeLambda thumbTrackColors = ComposeLambdas.rememberComposableLambda(-431083021, new CalendarPageContent(player, lifecycle, shapeHolder, queue, selection, leftCanvas, rightCanvas), composerImpl);
        // Re-maps slots for memorize: leadCue moves from slot 1 to 0, content from 4 to 1 and
        // currentDate from 5 to 2 (via >>9), and queue from 3 to 4 (<<3). 805306368 marks the
        // tenth argument, the page lambda, as static.
        int shifted = dirty3 >> 9;
        TextFieldHelper.memorize(leadCue, contentSlot, dateSlot, contentStyle, queue, playerControlView, 68.0f, leftCanvas, rightCanvas, thumbTrackColors, composerImpl, (dirty3 >> 3) & 14 | 805306368 | shifted & 112 | shifted & 896 | 57344 & (dirty3 << 3), 0);
    } else {
        composerImpl.skipToGroupEnd();
        selection = selectionState;
        shapeHolder = lane;
    }
    ComposeScope r3 = composerImpl.endRestartGroup();
    if (r3 != null) {
        // The restart block captures the resolved lane, selection and slot lambdas, so a later
        // restart sees the defaults chosen here, together with the original masks.
        r3.updateBlock = new PlayerSectionUpdate(player, leadCue, shapeHolder, queue, contentSlot, dateSlot, z, selection, i, i2, 1);
    }
  }

  public static final void CalendarPage(Long l, Long l2, long j, Function2 content, Function1 onDateRangeChanged, CalendarEngine colorScheme, YearSpan stateRecord, ShapeHolder shapeHolder, InteractionHolder interactionSource, DatePickerCallback callback, SelectionState canvas, SelectionState textLine, ComposeRecomposer composer, final int i) {
    ComposerEngine composerImpl = (ComposerEngine) composer;
    composerImpl.startRestartGroup(1100967319);
    // No defaults exist here; every parameter is compared and OR-ed into the caller's mask, and
    // canvas and textLine spill into a second mask because ten slots fill the first.
    int i3 = i | (composerImpl.changed(l) ? 4 : 2) | (composerImpl.changed(l2) ? 32 : 16) | (composerImpl.changedLong(j) ? 256 : 128)
            | (composerImpl.changedInstance(content) ? 2048 : 1024) | (composerImpl.changedInstance(onDateRangeChanged) ? 16384 : 8192)
            | (composerImpl.changed(colorScheme) ? 131072 : 65536) | (composerImpl.changedInstance(stateRecord) ? 1048576 : 524288)
            | (composerImpl.changed(shapeHolder) ? 8388608 : 4194304) | (composerImpl.changed(interactionSource) ? 67108864 : 33554432)
            | (composerImpl.changed(callback) ? 536870912 : 268435456);
    int i4 = (composerImpl.changed(canvas) ? 4 : 2) | (composerImpl.changed(textLine) ? 32 : 16);
    // 306783378 is the sum of the ten "same" bits; for the second mask, 18 is 2+16 for canvas and
    // textLine.
    if (composerImpl.shouldExecute(i3 & 1, (i3 & 306783379) != 306783378 || (i4 & 19) != 18)) {
        CalendarMonth current = colorScheme.monthAt(j);
        // Page index of the current month counted from the first year of the range
        int i5 = ((current.year - stateRecord.year) * 12) + current.month - 1;
        // A month before the range start clamps to page 0; no upper bound is applied here.
        if (i5 < 0) {
            i5 = 0;
        }
        TextFieldState2 state = TimelineStateFactory.rememberTimelineState(i5, composerImpl, 2);
        Integer page = i5;
        // The PagerEffect is rebuilt when the pager state or the target page changes, and
        // launchEffect is keyed on the page so it restarts for each new index.
        boolean changed = composerImpl.changed(state) | composerImpl.changedInt(i5);
        Object K = composerImpl.rememberedValue();
        EmptyMarker empty = ComposeEmpty.EMPTY;
        if (changed || K == empty) {
            K = new PagerEffect(state, i5, null, 1);
            composerImpl.updateRememberedValue(K);
        }
        PaintFactory.launchEffect(composerImpl, page, (Function2) K);
        NavigatorHolder navigatorHolder = (NavigatorHolder) composerImpl.consume(CompositionLocals.localNavigator);
        ContentPadding padding = TextFieldHelper.defaultPadding;
        ContentStyle currentState = PaddingHelpers.paddingSymmetric(ModifierRoot.INSTANCE, 12.0f, 0.0f, 2);
        // (i4 & 14) == 4 reads canvas's "different" bit and (i4 & 112) == 32 reads textLine's; the
        // click handler modifier is rebuilt when either of them or the navigator changes.
        boolean changed3 = (i4 & 14) == 4 | composerImpl.changedInstance(navigatorHolder) | (i4 & 112) == 32;
        Object K2 = composerImpl.rememberedValue();
        if (changed3 || K2 == empty) {
            K2 = new CalendarGridModifier(canvas, navigatorHolder, textLine);
            composerImpl.updateRememberedValue(K2);
        }
        ContentStyle currentState2 = ModifierExtensions.withHandler(currentState, (Function1) K2);
        LayoutPolicy policy = RowMeasurePolicies.rowMeasurePolicy(Spacings.DEFAULT_SPACING, Dimens.SPACING, composerImpl, 0);
        int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
        LocalsMap localMap = composerImpl.localsMap();
        ContentStyle localComposeUiNode = ComposedModifiers.composed(composerImpl, currentState2);
        ComposeRoot.ROOT.getClass();
        // Emits a layout node: a new node is created only while inserting, and otherwise the
        // existing one is reused before its measure policy, locals, key hash and modifier are
        // written.
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(LayoutModifierHost.SET_MODIFIER);
        } else {
            composerImpl.useNode();
        }
        ControlMediaParser.set(composerImpl, policy, ComposeSetters.MODIFIER);
        ControlMediaParser.set(composerImpl, localMap, ComposeSetters.POLICY);
        ControlMediaParser.set(composerImpl, hashCode, ComposeSetters.DENSITY);
        ControlMediaParser.applyCompose(composerImpl);
        ControlMediaParser.set(composerImpl, localComposeUiNode, ComposeSetters.LAYOUT);
        // (i3 >> 27) & 14 moves callback's slot 9 to slot 0, and (i3 >> 12) & 112 moves
        // colorScheme's slot 5 to slot 1, matching renderLabel's argument order.
        TextFieldHelper.renderLabel(callback, colorScheme, composerImpl, (i3 >> 27) & 14 | (i3 >> 12) & 112);
        // l and l2 shift up one slot (<<3, mask 1008) because CalendarGrid takes the pager state
        // first; j has no counterpart and is dropped, and the other slots line up unchanged.
        final int i10 = (i3 << 3) & 1008 | i3 & 7168 | 57344 & i3 | 458752 & i3 | 3670016 & i3 | 29360128 & i3
                | 234881024 & i3 | i3 & 1879048192;
        CalendarGrid(state, l, l2, content, onDateRangeChanged, colorScheme, stateRecord, shapeHolder, interactionSource, callback, composerImpl, i10);
        // end(true) closes the node opened by startReusableNode.
        composerImpl.end(true);
    } else {
        composerImpl.skipToGroupEnd();
    }
    ComposeScope r = composerImpl.endRestartGroup();
    if (r != null) {
        r.updateBlock = new CalendarPageUpdate(l, l2, j, content, onDateRangeChanged, colorScheme, stateRecord, shapeHolder, interactionSource, callback, canvas, textLine, i);
    }
  }

  public static final void CalendarDialog(Long l, Long l2, long j, final int i, final Function2 content, final Function1 filterStrategy, final CalendarEngine colorScheme, final YearSpan stateRecord, final ShapeHolder shapeHolder, final InteractionHolder interactionSource, final DatePickerCallback callback, final SelectionState canvas, final SelectionState textLine, final SelectionState sourceModel, ComposeRecomposer composer, final int i2) {
    ComposerEngine composerImpl = (ComposerEngine) composer;
    composerImpl.startRestartGroup(-1951009509);
    int i10 = i2 | (composerImpl.changed(l) ? 4 : 2) | (composerImpl.changed(l2) ? 32 : 16) | (composerImpl.changedLong(j) ? 256 : 128)
            | (composerImpl.changedInt(i) ? 2048 : 1024) | (composerImpl.changedInstance(content) ? 16384 : 8192)
            | (composerImpl.changedInstance(filterStrategy) ? 131072 : 65536) | (composerImpl.changed(colorScheme) ? 1048576 : 524288)
            | (composerImpl.changedInstance(stateRecord) ? 8388608 : 4194304) | (composerImpl.changed(shapeHolder) ? 67108864 : 33554432)
            | (composerImpl.changed(interactionSource) ? 536870912 : 268435456);
    int i11 = (composerImpl.changed(callback) ? 4 : 2) | (composerImpl.changed(canvas) ? 32 : 16)
            | (composerImpl.changed(textLine) ? 256 : 128) | (composerImpl.changed(sourceModel) ? 2048 : 1024);
    // 1170 is the sum of the four "same" bits (2+16+128+1024) for callback, canvas, textLine and
    // sourceModel.
    if (composerImpl.shouldExecute(i10 & 1, (i10 & 306783379) != 306783378 || (i11 & 1171) != 1170)) {
        TransitionSpec transitionSpec = TransitionSpecs.resolve(composerImpl, 4);
        // Remembered with no keys, so one semantics block serves every recomposition.
        Object K = composerImpl.rememberedValue();
        if (K == ComposeEmpty.EMPTY) {
            K = new SemanticsBlock(23);
            composerImpl.updateRememberedValue(K);
        }
        Function1 semanticsBlock = (Function1) K;
        ContentStyle m = SemanticsModifiers.semantics(ModifierRoot.INSTANCE, false, semanticsBlock);
        // (i10 >> 9) & 14 moves the mode int's slot 3 to slot 0 for the cross-fade target, and
        // 24576 marks the content lambda as static.
        Crossfades.crossfade(new PickerMode(i), m, transitionSpec, null, ComposeLambdas.rememberComposableLambda(-1025508097, new CalendarDialogContent(l, l2, j, content, filterStrategy, colorScheme, stateRecord, shapeHolder, interactionSource, callback, textLine, sourceModel, canvas), composerImpl), composerImpl, ((i10 >> 9) & 14) | 24576, 8);
    } else {
        composerImpl.skipToGroupEnd();
    }
    ComposeScope r = composerImpl.endRestartGroup();
    if (r != null) {
        r.updateBlock = new CalendarDialogUpdate(l, l2, j, i, content, filterStrategy, colorScheme, stateRecord, shapeHolder, interactionSource, callback, canvas, textLine, sourceModel, i2);
    }
  }

  public static final void CalendarGrid(TextFieldState2 textFieldState2, Long l, Long l2, Function2 content, Function1 filterStrategy, CalendarEngine colorScheme, YearSpan stateRecord, ShapeHolder shapeHolder, InteractionHolder interactionSource, DatePickerCallback callback, ComposeRecomposer composer, final int i) {
    ComposerEngine composerImpl = (ComposerEngine) composer;
    composerImpl.startRestartGroup(1257365001);
    int i3 = (composerImpl.changed(textFieldState2) ? 4 : 2) | i;
    // The slots for l and l2 are probed only when the caller left them blank; the remaining slots
    // are always compared.
    if ((i & 48) == 0) {
        i3 |= composerImpl.changed(l) ? 32 : 16;
    }
    int i5 = ((i & 384) == 0 ? i3 | (composerImpl.changed(l2) ? 256 : 128) : i3)
            | (composerImpl.changedInstance(content) ? 2048 : 1024) | (composerImpl.changedInstance(filterStrategy) ? 16384 : 8192)
            | (composerImpl.changed(colorScheme) ? 131072 : 65536) | (composerImpl.changedInstance(stateRecord) ? 1048576 : 524288)
            | (composerImpl.changed(shapeHolder) ? 8388608 : 4194304) | (composerImpl.changed(interactionSource) ? 67108864 : 33554432)
            | (composerImpl.changed(callback) ? 536870912 : 268435456);
    if (composerImpl.shouldExecute(i5 & 1, (i5 & 306783379) != 306783378)) {
        CalendarDay canvasProperties = colorScheme.today();
        boolean changed2 = composerImpl.changed(stateRecord);
        Object K = composerImpl.rememberedValue();
        EmptyMarker empty = ComposeEmpty.EMPTY;
        if (changed2 || K == empty) {
            // The range's first month (month 1 of stateRecord.year) is recomputed only when
            // stateRecord changes.
            K = colorScheme.monthOf(stateRecord.year, 1);
            composerImpl.updateRememberedValue(K);
        }
        CalendarMonth range = (CalendarMonth) K;
        HeaderLayout.renderHeader(DescriptorResolver.remember(composerImpl, 0), ComposeLambdas.rememberComposableLambda(1090773432, new CalendarGridContent(l, l2, content, textFieldState2, stateRecord, colorScheme, range, shapeHolder, callback, canvasProperties, interactionSource), composerImpl), composerImpl, 48);
        // The pager effect is rebuilt when filterStrategy, the pager state or colorScheme is
        // marked different, or when stateRecord is another instance; launchEffect keys it on the
        // pager state.
        boolean changed3 = (i5 & 57344) == 16384 | (i5 & 14) == 4 | (i5 & 458752) == 131072 | composerImpl.changedInstance(stateRecord);
        Object K2 = composerImpl.rememberedValue();
        if (changed3 || K2 == empty) {
            K2 = new CalendarPager(textFieldState2, filterStrategy, colorScheme, stateRecord, null, 1);
            composerImpl.updateRememberedValue(K2);
        }
        PaintFactory.launchEffect(composerImpl, textFieldState2, (Function2) K2);
    } else {
        composerImpl.skipToGroupEnd();
    }
    ComposeScope r = composerImpl.endRestartGroup();
    if (r != null) {
        r.updateBlock = new CalendarGridUpdate(textFieldState2, l, l2, content, filterStrategy, colorScheme, stateRecord, shapeHolder, interactionSource, callback, i);
    }
  }
}
