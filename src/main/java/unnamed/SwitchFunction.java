/*
 * Provides one Kotlin Function1 whose behavior is chosen by kind. The placement branches split
 * packed anchor and size values and gather candidate results from a fixed list of measurers. Other
 * branches validate parameter lists before wrapping them as expression functions, undo or reset
 * bindings on their tracker, read the highest id from a local table, or register JSON element
 * descriptors. invoke casts its argument to the type its branch expects, so a mismatched argument
 * throws ClassCastException.
 */
package unnamed;

import android.net.Uri;

import expo.modules.kotlin.views.ExpoComposeView;
import expo.modules.ui.SlotView;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchFunction implements Function1 {
    /**
     * Fixed at construction. Values without a case, including negatives and anything above 28,
     * select the metrics query in the default branch.
     */
    public final int kind;
    
    @Override public final Object invoke(Object obj) {
        // Checked exceptions from the query cursors pass through unchanged.
        try {
            QueryCursor cursor;
            int kind = this.kind;
            
            switch( kind ) {
                
                case 28:
                    MeasureRequest verticalRequest = (MeasureRequest)obj;
                    
                    // The low 32 bits of the packed extent and of maxSize hold the vertical parts.
                    // With maxHeight 800, anchorY 300 picks the top-half axis since 300 < 400,
                    // while anchorY 400 picks the bottom-half axis.
                    int anchorY = (int)(verticalRequest.anchor.extent() & 0xFFFFFFFFL);
                    long verticalMax = verticalRequest.maxSize;
                    int maxHeight = (int)(verticalMax & 0xFFFFFFFFL);
                    VerticalSizeAxis verticalAxis = (anchorY < maxHeight / 2) ? Axes.verticalTopHalf : Axes.verticalBottomHalf;
                    
                    // Measurers run in list order and their results keep that order in the
                    // returned list, with the chosen half axis last.
                    List verticalMeasurers = CollectionHelpers.asList(new OffsetMeasurer[]{Axes.verticalPrimary,Axes.verticalSecondary,Axes.verticalTertiary,verticalAxis});
                    AnchorInfo verticalAnchor = verticalRequest.anchor;
                    int offsetY = (int)(verticalRequest.offset & 0xFFFFFFFFL);
                    
                    // The list is sized up front to the measurer count, four here, since exactly
                    // one result is added per measurer.
                    PlaceableList verticalPlaceables = new PlaceableList(verticalMeasurers.size());
                    int verticalIndex = 0;
                    int verticalCount = ((Collection)verticalMeasurers).size();
                    while( verticalIndex < verticalCount ){
                        Object verticalPlaced = ((OffsetMeasurer)verticalMeasurers.get(verticalIndex)).measure(verticalAnchor,verticalMax, offsetY);
                        verticalPlaceables.add(verticalPlaced);
                        verticalIndex++;
                    }
                    return verticalPlaceables;
                case 27:
                    MeasureRequest horizontalRequest = (MeasureRequest)obj;
                    
                    // The horizontal variant reads the high 32 bits for x and width and uses three
                    // measurers. It also passes the bounds to each of them.
                    int anchorX = (int)(horizontalRequest.anchor.extent() >> 32);
                    long horizontalMax = horizontalRequest.maxSize;
                    int maxWidth = (int)(horizontalMax >> 32);
                    SizeAxis sizeAxis = (anchorX < (maxWidth / 2)) ? Axes.horizontalStartHalf : Axes.horizontalEndHalf;
                    
                    List horizontalMeasurers = CollectionHelpers.asList(new AxisMeasurer[]{Axes.horizontalPrimary,Axes.horizontalSecondary,sizeAxis});
                    AnchorInfo horizontalAnchor = horizontalRequest.anchor;
                    long packedOffset = horizontalRequest.offset;
                    int offsetX = (int)(packedOffset >> 32);
                    Bounds bounds = horizontalRequest.bounds;
                    PlaceableList horizontalPlaceables = new PlaceableList(horizontalMeasurers.size());
                    
                    int horizontalCount = ((Collection)horizontalMeasurers).size();
                    int horizontalIndex = 0;
                    while( horizontalIndex < horizontalCount ){
                        Object horizontalPlaced = ((AxisMeasurer)horizontalMeasurers.get(horizontalIndex)).measure(horizontalAnchor,horizontalMax,offsetX, bounds);
                        horizontalPlaceables.add(horizontalPlaced);
                        horizontalIndex++;
                    }
                    
                    return horizontalPlaceables;
                case 26:
                    ExpoComposeView composeView = (ExpoComposeView) obj;
                    // Returns true for any compose view except a SlotView.
                    boolean notSlot = !(composeView instanceof SlotView);
                    return Boolean.valueOf(notSlot);
                case 25:
                    Flusher flusher = (Flusher) obj;
                    flusher.flush(1);
                    return Unit.INSTANCE;
                case 24:
                    List<Object> pairedParams = (List<Object>)obj;
                    // Params must come in pairs, so 4 passes and 3 fails. If fail returns instead
                    // of throwing, throw null raises NullPointerException, so an odd list never
                    // reaches the return.
                    if( (pairedParams.size() % 2) != 0 ){
                        DatePickerUtils.fail("Function should have even number of params, but %d were given.",pairedParams.size());
                        throw null;
                    }
                    return new ListFunction(6,pairedParams);
                case 23:
                    long longValue = ((Long)obj).longValue();
                    return Unit.INSTANCE;
                case 22:
                    Binding removedBinding = (Binding) obj;
                    // Only an active binding with a key is undone. The handle is looked up in the
                    // tracker's active map. When it is found, the key is removed from the channel
                    // if one exists, then the handle is detached and released. A missing map or
                    // handle leaves everything untouched.
                    if( removedBinding.isActive() ){
                        BindingKey key = removedBinding.key;
                        if( key != null ){
                            Tracker owner = removedBinding.tracker;
                            ActiveMap activeMap = owner.activeHandles;
                            ActiveHandle handle = null;
                            if( activeMap != null ){
                                handle = (ActiveHandle)activeMap.get(key);
                            }
                            
                            if( handle != null ){
                                SessionChannel channel = owner.channel;
                                if( channel != null ){
                                    channel.remove(key);
                                }
                                owner.detach(handle);
                                handle.release();
                            }
                        }
                    }
                    return Unit.INSTANCE;
                case 21:
                    Binding binding = (Binding) obj;
                    // Does nothing when the binding is inactive or its tracker is disposed. A
                    // non-null source value only clears state.
                    if( binding.isActive() ){
                        Tracker tracker = binding.tracker;
                        if ( !tracker.disposed ) {
                            Function1 sourceFn = binding.source.getFunction();
                            if ( binding.source.getValue() != null ){
                                tracker.clearState();
                            } else {
                                // With no value and no source function, the callback is cleared
                                // along with first and second. When a function is present, state
                                // is set for this binding and the function becomes the new
                                // callback.
                                if ( sourceFn == null ) {
                                    tracker.first =  null;
                                    tracker.second = null;
                                    tracker.callback = null;
                                    tracker.clearState();
                                } else {
                                    tracker.first =  null;
                                    tracker.second = null;
                                    tracker.setState(binding,9223372034707292159L,0L);
                                    tracker.callback = sourceFn;
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                case 20:
                    List<Object> notNullParams = (List<Object>)obj;
                    // Exactly one param is required, so an empty list or two params fail here. The
                    // IsNull branch below applies the same rule.
                    if( notNullParams.size() != 1 ){
                        DatePickerUtils.fail("IsNotNull function should have exactly 1 params, but %d were given.",notNullParams.size());
                        throw null;
                    }
                    // The single param must itself be a Function1. It becomes the operand of a
                    // kind-7 UnaryFunction, while the IsNull branch uses kind 8.
                    Function1 notNullArgument = (Function1) notNullParams.get(0);
                    return new UnaryFunction(7,notNullArgument);
                case 19:
                    List<Object> nullParams = (List<Object>)obj;
                    if( nullParams.size() != 1 ){
                        DatePickerUtils.fail("IsNull function should have exactly 1 params, but %d were given.",nullParams.size());
                        throw null;
                    }
                    Function1 nullArgument = (Function1) nullParams.get(0);
                    return new UnaryFunction(8,nullArgument);
                // Kinds 18 and 17 accept lists of any length without checks, wrapping them as
                // ListFunction kinds 4 and 5.
                case 18:
                    List<Object> params = (List<Object>)obj;
                    return new ListFunction(4,params);
                case 17:
                    List<Object> values = (List<Object>)obj;
                    return new ListFunction(5,values);
                case 16:
                    LocalDatabase logsDb = (LocalDatabase) obj;
                    // MAX over an empty table yields SQL NULL, which the isNull check turns into a
                    // Java null instead of 0. The cursor is closed in finally whether or not
                    // reading throws.
                    cursor = logsDb.rawQuery("SELECT MAX(id) FROM logs");
                    try {
                        return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                    } finally {
                        cursor.close();
                    }
                case 15:
                    Receiver receiver = (Receiver) obj;
                    // Always returns a result marked loaded with true, whatever receiver is
                    // passed.
                    UpdateLoadedResult result = new UpdateLoadedResult(true);
                    return result;
                case 14:
                    NodeOwner validNodeOwner = (NodeOwner) obj;
                    return Unit.INSTANCE;
                case 13:
                    OutputTarget outputTarget = (OutputTarget) obj;
                    return Unit.INSTANCE;
                case 12:
                    List<Object> ignoredList = (List<Object>)obj;
                    return Unit.INSTANCE;
                case 11:
                    MetadataEntry metadata = (MetadataEntry) obj;
                    return Unit.INSTANCE;
                case 10:
                    RenderScope renderScope = (RenderScope)obj;
                    return Unit.INSTANCE;
                case 9:
                    List<Object> pair = (List<Object>)obj;
                    // The list must hold at least two numbers. Elements 0 and 1, in that order,
                    // become the two constructor arguments.
                    TextFieldState2 textFieldState2 = new TextFieldState2( ((Number)pair.get(0)).intValue(), ((Number)pair.get(1)).intValue());
                    return textFieldState2;
                case 8:
                    PlacementScope placementScope = (PlacementScope)obj;
                    return Unit.INSTANCE;
                case 7:
                    int index = ((Number)((Integer) obj)).intValue();
                    return null;
                case 6:
                    int position = ((Number)((Integer) obj)).intValue();
                    Holder fallbackHolder = Defaults.holder;
                    return -1;
                case 5:
                    int slot = ((Number)((Integer) obj)).intValue();
                    Holder defaultHolder = Defaults.holder;
                    return EmptyResult.instance;
                case 4:
                    List<Object> coordinates = (List<Object>)obj;
                    // Uses the same two-number layout as kind 9, producing a StateScope from
                    // elements 0 and 1.
                    return new StateScope(((Number)coordinates.get(0)).intValue(), ((Number)coordinates.get(1)).intValue());
                case 3:
                    PlacementScope emptyScope = (PlacementScope)obj;
                    return Unit.INSTANCE;
                case 2:
                    Map.Entry<String, ManifestValue> mapEntry = (Map.Entry<String, ManifestValue>) obj;
                    String entryKey = (String)mapEntry.getKey();
                    ManifestValue manifestValue = (ManifestValue)mapEntry.getValue();
                    // Builds one member as the escaped key, a colon, then the value's string form.
                    StringBuilder builder = new StringBuilder();
                    JsonEscaper.appendEscaped(entryKey,builder);
                    builder.append(':');
                    builder.append(manifestValue);
                    return builder.toString();
                case 1:
                    DescriptorBuilder descriptorBuilder = (DescriptorBuilder) obj;
                    // Registers five element kinds in a fixed order, each wrapping a supplier
                    // created with an index from 15 to 19.
                    IndexedValueSupplier primitiveSupplier = new IndexedValueSupplier(15);
                    DescriptorBuilder.register(descriptorBuilder, "JsonPrimitive", new SupplierAdapter(primitiveSupplier));
                    IndexedValueSupplier nullSupplier = new IndexedValueSupplier(16);
                    DescriptorBuilder.register(descriptorBuilder, "JsonNull", new SupplierAdapter(nullSupplier));
                    IndexedValueSupplier literalSupplier = new IndexedValueSupplier(17);
                    DescriptorBuilder.register(descriptorBuilder, "JsonLiteral", new SupplierAdapter(literalSupplier));
                    IndexedValueSupplier objectSupplier = new IndexedValueSupplier(18);
                    DescriptorBuilder.register(descriptorBuilder, "JsonObject", new SupplierAdapter(objectSupplier));
                    IndexedValueSupplier arraySupplier = new IndexedValueSupplier(19);
                    DescriptorBuilder.register(descriptorBuilder, "JsonArray", new SupplierAdapter(arraySupplier));
                    return Unit.INSTANCE;
                case 0:
                    File file = (File) obj;
                    // Wraps the file-scheme Uri of the given file.
                    return new UriResource(Uri.fromFile(file));
                default:
                    LocalDatabase metricsDb = (LocalDatabase) obj;
                    // Works like kind 16 but reads the metrics table, returning null when it has
                    // no rows.
                    cursor = metricsDb.rawQuery("SELECT MAX(id) FROM metrics");
                    
                    try {
                        return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                    } finally {
                        cursor.close();
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so the outer throw is never reached. It only lets the
            // catch block end in a throw statement.
            throw sneakyThrow(thrown);
        }
    }
    
    public SwitchFunction(int i){
        super();
        this.kind = i;
    }
    
    /**
     * Always selects kind 10, whatever i and factory are.
     */
    public SwitchFunction(int i, FunctionFactory factory){
        super();
        this.kind = 10;
    }
    
    /**
     * Erasure leaves the cast to T unchecked, so any Throwable, checked or not, is thrown as is
     * without invoke declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
}
