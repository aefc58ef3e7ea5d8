/*
 * Composable content lambda that, when the composer lets it run, reads the current selection,
 * displayed month, display mode, formatter and selectable dates from a date range picker model. It
 * passes them, with the captured colours, shapes, callback and content blocks, into
 * CalendarDialog. Two callbacks built from the model are kept in the composer's remembered slots
 * and rebuilt only when the model instance changes, so recompositions reuse the same function
 * objects. When the composer reports nothing to do, the group is skipped.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final DateRangePickerModel viewModel;
    public final l41 navigator;
    public final ShapeHolder callbacks;
    public final DatePickerCallback strings;
    public final ContentBlock itemIds;
    public final ContentBlock listState;
    public final ContentBlock scrollState;

    public ContentLambda(DateRangePickerModel model, l41 colors, ShapeHolder shapeHolder, DatePickerCallback datePickerCallback, ContentBlock itemIds, ContentBlock listState, ContentBlock scrollState) {
        this.viewModel = model;
        this.navigator = colors;
        this.callbacks = shapeHolder;
        this.strings = datePickerCallback;
        this.itemIds = itemIds;
        this.listState = listState;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeRecomposer composer = (ComposeRecomposer) obj;
        int intValue = (Integer) obj2;
        // The two low bits of the changed mask are compared with 2; any other value counts as
        // possibly changed, and bit 0 is passed too so the composer can decide between running and
        // skipping.
        boolean z = (intValue & 3) != 2;
        int i = intValue & 1;
        oo4 composerImpl = (oo4) composer;
        if (composerImpl.shouldRun(i, z)) {
            DateRangePickerModel model = this.viewModel;
            Long start = model.getStartMillis();
            Long end = model.getEndMillis();
            long month = ((MonthInfo) ((StateCell) model.displayedMonth).getValue()).startMillis;
            int mode = model.getDisplayMode();
            // Remember each callback until the model changes
            boolean changed = composerImpl.hasChanged(model);
            Object remembered = composerImpl.rememberedSlot();
            SlotMarker empty = ComposeSlot.EMPTY;
            // EMPTY marks a slot not yet written, so the first composition always creates the
            // function; later ones recreate it only when hasChanged reports a different model.
            if (changed || remembered == empty) {
                remembered = new IndexedFunction(15, model);
                composerImpl.storeRemembered(remembered);
            }
            Function2 onRangeSelected = (Function2) remembered;
            // Each hasChanged and rememberedSlot pair consumes the next composer slot in order, so
            // these two remember blocks must keep this sequence.
            boolean changed2 = composerImpl.hasChanged(model);
            Object remembered2 = composerImpl.rememberedSlot();
            if (changed2 || remembered2 == empty) {
                remembered2 = new ModelFunction(model, 1);
                composerImpl.storeRemembered(remembered2);
            }
            Function1 onModeChange = (Function1) remembered2;
            DateFormatter formatter = (DateFormatter) model.formatter;
            i7a selectableDates = (i7a) ((StateCell) model.selectableDates).getValue();
            // The trailing 0 is the changed mask handed to CalendarDialog.
            CalendarComposablesKt.CalendarDialog(start, end, month, mode, onRangeSelected, onModeChange, this.navigator, formatter, this.callbacks, selectableDates, this.strings, this.itemIds, this.listState, this.scrollState, composerImpl, 0);
        } else {
            composerImpl.skipGroup();
        }
        return Unit.INSTANCE;
    }
}
