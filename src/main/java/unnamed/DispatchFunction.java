/*
 * Packs many unrelated two-argument callbacks into one Function2. The constructor stores a kind
 * number and a target, and invoke switches on the kind. Each branch casts the target and both
 * arguments to the types it expects, then runs. Most branches return Unit, while some return a
 * computed value such as a Boolean, a Pair of anchors and target, a String or column sizes. Kinds
 * without their own case fall to the default branch, which treats the target as a ComposableItem.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.EventDispatcher;

import expo.modules.kotlin.views.ComposeFunctionHolder;
import expo.modules.video.player.VideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Two-argument callback whose behaviour is selected by {@code kind}. */
public final class DispatchFunction implements Function2 {
    /**
     * Selects the branch in invoke; values with no case of their own go to the default branch.
     */
    public final int kind;
    /**
     * Receiver of the callback, cast in each branch to the type that branch needs; a target of the
     * wrong type for the kind fails with ClassCastException.
     */
    public final Object target;

    /**
     * Always builds kind 26, the grid column sizing branch; only the arrangement is kept and the
     * columns argument is not stored.
     */
    public DispatchFunction(GridColumns columns, RowArrangement arrangement) {
        this.kind = 26;
        this.target = arrangement;
    }

    public DispatchFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The flags argument is not stored; only kind and target matter to invoke.
     */
    public DispatchFunction(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        int i = this.kind;
        Object obj = null;
        int variant = 0;
        boolean variantMatch = true;
        Object holder = this.target;
        switch (i) {
            case 0:
                ComposableHost host = (ComposableHost) holder;
                ComposeRecorder recorder = (ComposeRecorder) arg1;
                int intValue = ((Integer) arg2).intValue();
                // Low two bits equal to 2 mean the inputs are unchanged, so shouldRender may let
                // the recorder skip this content; the low bit is passed along as well.
                boolean changed = (intValue & 3) != 2;
                ComposeRecorderImpl recorderImpl = (ComposeRecorderImpl) recorder;
                if (recorderImpl.shouldRender(intValue & 1, changed)) {
                    host.render(recorderImpl, 0);
                } else {
                    recorderImpl.skipRender();
                }
                return Unit.INSTANCE;
            case 1:
                GestureNode gestureNode = (GestureNode) holder;
                float f = ((Float) arg1).floatValue();
                float f2 = ((Float) arg2).floatValue();
                // The pan by the two float deltas runs asynchronously in the node's scope, and
                // TRUE is returned at once, before the pan finishes.
                Coroutines.launch(gestureNode.nodeScope(), null, null, new PanTask(gestureNode, f, f2, null), 3);
                return Boolean.TRUE;
            case 2:
                boolean matches;
                RectRelation relation = (RectRelation) holder;
                RectF rectF = (RectF) arg1;
                RectF rectF2 = (RectF) arg2;
                Bounds bounds = RectConversions.toBounds(rectF);
                Bounds bounds2 = RectConversions.toBounds(rectF2);
                // Mode 16 asks whether the two rectangles overlap; every other mode asks whether
                // the second rectangle contains the centre of the first.
                switch (relation.mode) {
                    case 16:
                        matches = bounds.overlaps(bounds2);
                        break;
                    default:
                        matches = bounds2.contains(bounds.center());
                        break;
                }
                return Boolean.valueOf(matches);
            case 3:
                ScopedContent scopedContent = (ScopedContent) holder;
                ComposeRecorder recorder2 = (ComposeRecorder) arg1;
                int intValue2 = ((Integer) arg2).intValue();
                boolean changed2 = (intValue2 & 3) != 2;
                ComposeRecorderImpl recorderImpl2 = (ComposeRecorderImpl) recorder2;
                if (recorderImpl2.shouldRender(intValue2 & 1, changed2)) {
                    scopedContent.call(DefaultContentScope.INSTANCE, recorderImpl2, 0);
                } else {
                    recorderImpl2.skipRender();
                }
                return Unit.INSTANCE;
            case 4:
                SheetLayoutConfig sheetConfig = (SheetLayoutConfig) holder;
                AnchoredState anchoredState = sheetConfig.anchoredState;
                PackedSize size = (PackedSize) arg1;
                // Anchors are offsets from the top: Hidden sits at the full height, so a larger
                // value means less of the sheet shows.
                float fullHeight = PackedConstraints.maxHeight(((PackedConstraints) arg2).value);
                // Content height is taken from the low 32 bits of the packed size.
                float contentHeight = (int) (size.packed & 4294967295L);
                AnchorListBuilder builder = new AnchorListBuilder(10);
                SheetPosition targetValue = SheetPosition.Hidden;
                builder.add(targetValue, fullHeight);
                Set allowed = sheetConfig.allowedValues;
                boolean fitToContent = sheetConfig.fitPartialToContent;
                // Example with full height 1000: content 800 without fit-to-content gives
                // PartiallyExpanded at 500 and Expanded at 200. Content 300 without fit gets no
                // partial anchor, while with fit both the partial and Expanded anchors land at
                // 700.
                if (allowed.contains(SheetPosition.PartiallyExpanded) && (fitToContent || contentHeight > fullHeight / 2.0f)) {
                    builder.add(SheetPosition.PartiallyExpanded, fullHeight - (fitToContent ? Math.min(fullHeight / 2.0f, contentHeight) : fullHeight / 2.0f));
                }
                // Zero-height content adds no Expanded anchor, leaving Hidden and possibly
                // PartiallyExpanded.
                if (contentHeight != 0.0f) {
                    builder.add(SheetPosition.Expanded, Math.max(0.0f, fullHeight - contentHeight));
                }
                ArrayList keys = (ArrayList) builder.keys;
                float[] positions = (float[]) builder.positions;
                int count = keys.size();
                // The builder's array can be longer than the number of anchors added, so it is cut
                // to the key count before pairing keys with positions.
                RangeChecks.checkToIndex(count, positions.length);
                float[] trimmed = Arrays.copyOfRange(positions, 0, count);
                AnchorMap anchorMap = new AnchorMap(keys, trimmed);
                // The new target follows the current value: ordinal 0 keeps Hidden, and ordinal 1
                // moves to Expanded when that anchor exists. Ordinal 2 prefers PartiallyExpanded,
                // and any other ordinal reports an unmatched branch and returns null.
                int ordinal = ((SheetPosition) ((ObservableState) anchoredState.currentValue).getValue()).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            WhenErrors.noBranchMatched();
                            return obj;
                        }
                        AnchorMap previous;
                        // When the old partial and expanded anchors coincided under
                        // fit-to-content, the sheet was already at its expanded position, so it
                        // stays Expanded rather than moving to the new partial anchor.
                        if (fitToContent && (previous = anchoredState.anchors()).hasAnchor(SheetPosition.PartiallyExpanded) && previous.hasAnchor(SheetPosition.Expanded) && previous.positionOf(SheetPosition.PartiallyExpanded) == previous.positionOf(SheetPosition.Expanded) && anchorMap.hasAnchor(SheetPosition.Expanded)) {
                            targetValue = SheetPosition.Expanded;
                        } else if (anchorMap.hasAnchor(SheetPosition.PartiallyExpanded)) {
                            targetValue = SheetPosition.PartiallyExpanded;
                        } else if (anchorMap.hasAnchor(SheetPosition.Expanded)) {
                            targetValue = SheetPosition.Expanded;
                        }
                    } else if (anchorMap.hasAnchor(SheetPosition.Expanded)) {
                        targetValue = SheetPosition.Expanded;
                    }
                }
                obj = new Pair(anchorMap, targetValue);
                return obj;
            // Kind 5, hiding the chapter card's book icon once the cover decodes, is a lambda in
            // SceneChapterCardView.createChapterRow.
            case 6:
                SizedLayout sizedLayout = (SizedLayout) holder;
                int width = ((Integer) arg1).intValue();
                int height = ((Integer) arg2).intValue();
                // Both pending fields are set before applySize, so that call sees the new width
                // and height together.
                sizedLayout.pendingWidth = width;
                sizedLayout.pendingHeight = height;
                sizedLayout.applySize();
                return Unit.INSTANCE;
            case 8:
                DragNode dragNode = (DragNode) holder;
                PointerInput pointerInput = (PointerInput) arg1;
                OffsetValue dragAmount = (OffsetValue) arg2;
                // The drag offset is handled asynchronously in the node's scope; the pointer input
                // is not used.
                Coroutines.launch(dragNode.nodeScope(), null, null, new DragUpdateTask(dragNode, dragAmount, null, 0), 3);
                return Unit.INSTANCE;
            case 9:
                ComposableSection section = (ComposableSection) holder;
                ComposeRecorder recorder3 = (ComposeRecorder) arg1;
                ((Integer) arg2).intValue();
                // The incoming change flags are ignored and changedFlags(1) is passed instead, as
                // in kinds 13, 17, 18, 23 and the default branch.
                section.render(recorder3, ArrayUtils2.changedFlags(1));
                return Unit.INSTANCE;
            case 10:
                ComposeViewDefinition definition = (ComposeViewDefinition) holder;
                String str2 = (String) definition.name;
                Context context = (Context) arg1;
                final ModuleContext moduleContext = (ModuleContext) arg2;
                context.getClass();
                moduleContext.getClass();
                ComposeProps props;
                try {
                    // Props come from the props class's no-argument constructor. Any exception,
                    // including a missing constructor, is handed to the reporter with the
                    // component name, and null is returned if that call returns.
                    Object newInstance = ((PropsTypeRef) definition.propsType).kotlinClass.jClass.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    newInstance.getClass();
                    props = (ComposeProps) newInstance;
                } catch (Exception e) {
                    NoSuchElementThrower.report(StringJoin.concat("Could not instantiate props instance of ", str2, " compose component."), e);
                    return obj;
                }
                // The holder combines the context, module context, name, content, the new props
                // and the current value of the definition's state holder.
                obj = new ComposeFunctionHolder(context, moduleContext, str2, (ComposeContent) definition.content, props, (ContentState) ((AbstractNode) definition.stateHolder).value);
                return obj;
            case 11:
                ComposeRecorder recorder4 = (ComposeRecorder) holder;
                UiModifier modifier = (UiModifier) arg1;
                UiModifier element = (UiModifierElement) arg2;
                // Used as a fold step: composed elements are first materialized with the recorder,
                // so the chain holds no unexpanded factory, while other elements are chained as
                // they are.
                if (element instanceof ComposedModifier) {
                    ScopedContent factory = ((ComposedModifier) element).factory;
                    // The factory must accept three arguments, matching the call below.
                    TypeChecks.checkArity(3, factory);
                    element = ModifierMaterializer.materialize(recorder4, (UiModifier) factory.call(ModifierRoot.EMPTY, recorder4, 0));
                }
                return modifier.chain(element);
            case 12:
                RememberTracker tracker = (RememberTracker) holder;
                ((Integer) arg1).intValue();
                // The three type checks are independent, so a value that is a callback, a node and
                // a releasable goes through all three steps.
                boolean isCallback = arg2 instanceof RememberCallback;
                if (isCallback) {
                    RememberCallback callback = (RememberCallback) arg2;
                    ObjectHashSet rememberSet = (ObjectHashSet) tracker.rememberSet;
                    // The remember set is created on first use and kept on the tracker for later
                    // calls.
                    if (rememberSet == null) {
                        ObjectHashSet emptySet = ScatterSets.EMPTY;
                        rememberSet = new ObjectHashSet();
                        tracker.rememberSet = rememberSet;
                    }
                    rememberSet.add(callback);
                    ((NodeArray) tracker.leaving).add(callback);
                }
                if (arg2 instanceof NodeLifecycle) {
                    tracker.trackNode((NodeLifecycle) arg2);
                }
                if (arg2 instanceof Releasable) {
                    ((Releasable) arg2).release();
                }
                return Unit.INSTANCE;
            case 13:
                ItemState itemState = (ItemState) holder;
                ComposeRecorder recorder5 = (ComposeRecorder) arg1;
                ((Integer) arg2).intValue();
                ItemContent.render(itemState, recorder5, ArrayUtils2.changedFlags(1));
                return Unit.INSTANCE;
            case 14:
                FixedPlacement placement = (FixedPlacement) holder;
                PackedSize size2 = (PackedSize) arg1;
                PackedSize size3 = (PackedSize) arg2;
                // Returns the stored placement unchanged, whatever the two sizes are.
                return placement;
            case 15:
                RangeSelection selection = (RangeSelection) holder;
                Long start = (Long) arg1;
                Long end = (Long) arg2;
                // An IllegalArgumentException from setRange is swallowed, so a rejected range
                // still returns Unit with no error reaching the caller.
                try {
                    selection.setRange(start, end);
                } catch (IllegalArgumentException unused) {
                }
                return Unit.INSTANCE;
            case 16:
                TextLabel label = (TextLabel) holder;
                ComposeRecorder recorder6 = (ComposeRecorder) arg1;
                ((Integer) arg2).intValue();
                ComposeRecorderImpl recorderImpl3 = (ComposeRecorderImpl) recorder6;
                // Reading the label text is wrapped in a group with a fixed key, and unlike most
                // kinds this branch returns the String itself.
                recorderImpl3.startGroup(666084174);
                String str3 = label.text;
                recorderImpl3.endGroup(false);
                return str3;
            case 17:
                ComposableRow row = (ComposableRow) holder;
                ComposeRecorder recorder7 = (ComposeRecorder) arg1;
                ((Integer) arg2).intValue();
                row.render(recorder7, ArrayUtils2.changedFlags(1));
                return Unit.INSTANCE;
            case 18:
                ComposableItem composableItem = (ComposableItem) holder;
                ComposeRecorder recorder8 = (ComposeRecorder) arg1;
                ((Integer) arg2).intValue();
                composableItem.render(recorder8, ArrayUtils2.changedFlags(1));
                return Unit.INSTANCE;
            case 21:
                SizeReportingView sizeView = (SizeReportingView) holder;
                Integer num = (Integer) arg1;
                num.getClass();
                Integer num2 = (Integer) arg2;
                num2.getClass();
                // The width and height are written to the view's state using the display density;
                // a size-change event is then dispatched for the view's surface and id.
                StateUpdates.update(sizeView.stateWrapper, sizeView.getResources().getDisplayMetrics().density, num, num2, null, null, 24);
                ScreenEventEmitter eventEmitter = sizeView.getEventEmitter$react_native_screens_release();
                ((EventDispatcher) eventEmitter.dispatcher).dispatchEvent(new SizeChangeEvent(UIManagerHelper.getSurfaceId((ReactContext) eventEmitter.reactContext), eventEmitter.viewId, 3));
                return Unit.INSTANCE;
            case 22:
                ComposeRecorder recorder9 = (ComposeRecorder) arg1;
                int intValue3 = ((Integer) arg2).intValue();
                boolean changed3 = (intValue3 & 3) != 2;
                ComposeRecorderImpl recorderImpl4 = (ComposeRecorderImpl) recorder9;
                if (recorderImpl4.shouldRender(intValue3 & 1, changed3)) {
                    throw null;
                }
                recorderImpl4.skipRender();
                return Unit.INSTANCE;
            case 23:
                ComposableScreen screen = (ComposableScreen) holder;
                ComposeRecorder recorder10 = (ComposeRecorder) arg1;
                ((Integer) arg2).intValue();
                screen.render(recorder10, ArrayUtils2.changedFlags(1));
                return Unit.INSTANCE;
            case 24:
                PlaybackTicker ticker = (PlaybackTicker) holder;
                final Handler handler = ticker.handler;
                long longValue2 = ((Long) arg1).longValue();
                Long period = (Long) arg2;
                // A value of zero or less stops the ticker: pending callbacks are dropped and it
                // is marked inactive.
                if (longValue2 <= 0) {
                    handler.removeCallbacksAndMessages(null);
                    ticker.isActive = false;
                } else {
                    // Going from inactive to active launches a player task on the main scope. This
                    // is skipped when the player has been collected or has no context or scope.
                    if (!ticker.isActive) {
                        VideoPlayer videoPlayer = (VideoPlayer) ticker.playerRef.get();
                        if (videoPlayer != null) {
                            ModuleContext playerContext = videoPlayer.l0();
                            if (playerContext != null) {
                                TaskScope scope = playerContext.mainScope;
                                if (scope != null) {
                                    Coroutines.launch(scope, null, null, new PlayerTask(videoPlayer, null, 14), 3);
                                }
                            }
                        }
                    } else {
                        // Already active: pending callbacks are cleared first, so scheduleNext
                        // below starts from an empty queue.
                        handler.removeCallbacksAndMessages(null);
                    }
                    ticker.isActive = true;
                    ticker.scheduleNext();
                }
                return Unit.INSTANCE;
            case 26:
                RowArrangement arrangement = (RowArrangement) holder;
                DensityScope densityScope = (DensityScope) arg1;
                PackedConstraints constraints = (PackedConstraints) arg2;
                // An unbounded maximum width cannot be split into columns, so it is reported as a
                // failure.
                if (PackedConstraints.maxWidth(constraints.value) == Integer.MAX_VALUE) {
                    LayoutChecks.fail("LazyVerticalGrid's width should be bound by parent.");
                }
                int gridWidth = PackedConstraints.maxWidth(constraints.value);
                // three equal columns separated by two spacings; leftover pixels go to the first columns
                int available = gridWidth - densityScope.roundToPx(arrangement.spacing()) * 2;
                // Example: width 1000 with spacing rounding to 10 px leaves 980 available, which
                // is 326 per column with remainder 2, so the sizes are 327, 327 and 326.
                int columnWidth = available / 3;
                int remainder = available % 3;
                ArrayList columnSizes = new ArrayList<>(3);
                for (int column = 0; column < 3; column++) {
                    columnSizes.add(Integer.valueOf((column < remainder ? 1 : 0) + columnWidth));
                }
                int[] sizes = ListConversions.toIntArray(columnSizes);
                int[] positionsOut = new int[sizes.length];
                // The arrangement fills positionsOut with each column's offset in left-to-right
                // order, and the sizes and positions are returned together.
                arrangement.arrange(densityScope, gridWidth, sizes, ReadingDirection.Ltr, positionsOut);
                return new ArrayTuple(16, sizes, positionsOut);
            case 27:
                SessionListener sessionListener = (SessionListener) holder;
                PointerInput pointerInput2 = (PointerInput) arg1;
                // Only the drag offset reaches the listener; the pointer input is dropped.
                sessionListener.onTick(((OffsetValue) arg2).value);
                return Unit.INSTANCE;
            default:
                // Kinds without their own case end here and render the target as a ComposableItem
                // with changedFlags(1).
                ComposableItem composableItem2 = (ComposableItem) holder;
                ComposeRecorder recorder11 = (ComposeRecorder) arg1;
                ((Integer) arg2).intValue();
                composableItem2.render(recorder11, ArrayUtils2.changedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
