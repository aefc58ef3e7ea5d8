/*
 * Collects many small behaviours in one class: a MultiUtil instance, told apart only by its kind
 * value, implements each listed interface, and static helpers handle deleting text around glyph
 * spans, retry decisions for load errors, header filtering, type nullability, stripping reply
 * bodies, caption serialization and error-code parsing. Most interface methods keep no state: they
 * return constants, build fresh objects, hand off to SpacingMath or ParcelFileDescriptor, or
 * throw. The only instance state is the final kind field, read by construct and toString. Calls
 * can come in any order, except that close accepts only an object that open returned.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * One class stands behind all twenty interfaces, so a single instance can be handed to any of
 * them; only construct and toString change their result with kind.
 */
public class MultiUtil implements Clearable, ObjectFactory, OwnerObserver, MenuCallback, ContinuationStep, InsetsListener, CompositionStrategy, BufferAllocator, CookieProvider, VerticalArrangement, FileDataOpener, ScaleMode, HorizontalArrangement, TypeSource, ByteSlicer, OperationSink, ParamResolver, ExecutorSupplier, MillisClock, ItemReader {

    /**
     * Shared instances for kinds 0, 1 and 2; none of these matches the kind 14 or kind 6 branches,
     * so they get the TreeMap and the default toString paths.
     */
    public static final MultiUtil ZERO_VARIANT = new MultiUtil(0);
    public static final MultiUtil ONE_VARIANT = new MultiUtil(1);
    public static final MultiUtil TWO_VARIANT = new MultiUtil(2);
    /**
     * Chooses the branch in construct and toString; set once in the constructor and never changed,
     * so one instance always behaves the same.
     */
    public final int kind;

    public MultiUtil(int i) {
        this.kind = i;
    }

    @Override
    public void clear() {
    }

    /**
     * Ignores index and flags and just advances the source.
     */
    @Override
    public int read(Source source, int index, Object value, int flags) {
        // The cast succeeds only for null, since Java code cannot create an ordinary Void
        // instance; any other value throws ClassCastException here, before the source is read.
        Void unused = (Void) value;
        return source.next();
    }

    @Override
    public void onAttached(Owner owner) {
    }

    @Override
    public void onClose(ResultEvent resultEvent, boolean z) {
    }

    @Override
    public void onChanged(Owner owner, Event event) {
    }

    /**
     * Always declines the open event.
     */
    @Override
    public boolean onOpen(ResultEvent resultEvent) {
        return false;
    }

    /**
     * Gives no cache directory for any owner, so callers get null.
     */
    @Override
    public File getCacheDir(Owner owner) {
        return null;
    }

    /**
     * Opens the file through ParcelFileDescriptor with a fixed mode flag; a missing file surfaces
     * as FileNotFoundException from that call.
     */
    @Override
    public Object open(File file) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, 268435456);
    }

    /**
     * Expects the object returned by open; anything else fails the cast with ClassCastException
     * before close is reached.
     */
    @Override
    public void close(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }

    /**
     * Reports the type produced by open, so callers can match open and close to this opener.
     */
    @Override
    public Class getDataClass() {
        return ParcelFileDescriptor.class;
    }

    /**
     * Delegates to SpacingMath.spaceEvenly with the flag fixed at false; the overload that takes a
     * Direction passes true for right-to-left.
     */
    @Override
    public void arrange(ScreenDensity density, int i, int[] iArr, int[] iArr2) {
        SpacingMath.spaceEvenly(i, iArr, iArr2, false);
    }

    /**
     * Reads a float from the low 32 bits of each argument and divides destination by source; the
     * high halves are ignored. Example: a source low half holding 2.0f and a destination holding
     * 4.0f give 2.0f, returned as that float's raw bits in both the upper and lower 32 bits. A
     * source of 0.0f yields an infinite or NaN factor rather than an exception.
     */
    @Override
    public long computeScale(long srcSize, long dstSize) {
        float scale = Float.intBitsToFloat((int) (dstSize & 0xffffffffL)) / Float.intBitsToFloat((int) (srcSize & 0xffffffffL));
        // Same factor packed into both halves
        long packed = (long) Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 0xffffffffL;
        int defaultFactor = ScaleFactors.DEFAULT;
        return packed;
    }

    /**
     * No block can be allocated here; every call throws.
     */
    @Override
    public DataBlock allocate(int i, int i2) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds a new, empty collection on each call: kind 14 gives an insertion-ordered
     * LinkedHashSet, every other kind a sorted TreeMap.
     */
    @Override
    public Object construct() {
        switch (this.kind) {
            case 14:
                return new LinkedHashSet();
            default:
                return new TreeMap();
        }
    }

    /**
     * Each call starts a new single-thread executor and wraps it, so callers own its lifetime and
     * nothing is shared between calls.
     */
    @Override
    public Object get() {
        return new WrappedExecutor(1, Executors.newSingleThreadExecutor());
    }

    /**
     * Always throws IllegalStateException; no type is ever supplied.
     */
    @Override
    public TypeRef getType() {
        throw new IllegalStateException("This method should not be called");
    }

    /**
     * Only kind 6 gets a fixed label; others fall back to Object's class-name-and-hash form.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 6:
                return "Arrangement#SpaceEvenly";
            default:
                return super.toString();
        }
    }

    /**
     * Deletes text around a collapsed cursor only when the range touches a GlyphSpan, widening it
     * to cover each such span whole. It needs a non-null editable, non-negative lengths and a
     * cursor with equal start and end; otherwise, on a malformed surrogate pair in code-point
     * mode, or when no span overlaps, it returns false and changes nothing. It returns true after
     * a deletion.
     */
    public static boolean deleteSpansInSelection(DeleteAwareInputConnection deleteAwareInputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // A selection of more than zero characters, or a missing selection (-1), is not
            // handled here.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                if (inCodePoints) {
                    // Walk back over the requested code points; -1 marks a broken surrogate pair
                    int remainingBefore = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    findStart: {
                        if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                            invalidStart: while (true) {
                                boolean inPair = false;
                                while (true) {
                                    if (remainingBefore == 0) {
                                        break findStart;
                                    }
                                    if (--selectionStart < 0) {
                                        if (inPair) {
                                            break invalidStart;
                                        }
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char charAt = editable.charAt(selectionStart);
                                    if (inPair) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break invalidStart;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(charAt)) {
                                        break invalidStart;
                                    }
                                    inPair = true;
                                }
                            }
                        }
                        // Reached by each failure exit of the backward walk, and also when the
                        // cursor lies outside the text.
                        selectionStart = -1;
                    }
                    // Walk forward over the requested code points; -1 marks a broken surrogate pair
                    int remainingAfter = Math.max(afterLength, 0);
                    end = editable.length();
                    findEnd: {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidEnd: while (true) {
                                boolean inPair = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        // The count ran out, so the range ends at the first char
                                        // not consumed.
                                        end = selectionEnd;
                                        break findEnd;
                                    }
                                    if (selectionEnd >= end) {
                                        if (inPair) {
                                            break invalidEnd;
                                        }
                                        // Text ended before the count ran out; end keeps its value
                                        // of editable.length().
                                        break findEnd;
                                    }
                                    char charAt2 = editable.charAt(selectionEnd);
                                    if (inPair) {
                                        if (!Character.isLowSurrogate(charAt2)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt2)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(charAt2)) {
                                        break invalidEnd;
                                    }
                                    selectionEnd++;
                                    inPair = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    // Either walk failing cancels the whole operation, even if the other direction
                    // was valid.
                    if (selectionStart == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // UTF-16 mode simply clamps: a cursor at 3 with beforeLength 5 gives start 0,
                    // and afterLength 10 on length 8 gives end 8, with no surrogate checks.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Spans that merely overlap the range are returned too, which is why the loop
                // below can push the bounds outward.
                GlyphSpan[] spans = editable.getSpans(selectionStart, end, GlyphSpan.class);
                if (spans != null && spans.length > 0) {
                    for (GlyphSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // Widening to each span's full extent keeps a span from being cut in half.
                        // Example: range 4..5 with a span at 2..6 becomes 2..6.
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // Clamps again so the delete never runs outside 0..length.
                    int max5 = Math.max(selectionStart, 0);
                    int min = Math.min(end, editable.length());
                    // Bracketing the delete in a batch edit lets the connection treat the removal
                    // as one edit.
                    deleteAwareInputConnection.beginBatchEdit();
                    editable.delete(max5, min);
                    deleteAwareInputConnection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Wall-clock time, so values can jump if the device clock is changed.
     */
    @Override
    public long millis() {
        return System.currentTimeMillis();
    }

    /**
     * No operation can be rejected here; every call throws.
     */
    @Override
    public void rejectOperation(Operation operation) {
        throw new UnsupportedOperationException();
    }

    /**
     * Priority 7 maps to 6 and every other input maps to 3.
     */
    public int mapPriority(int i) {
        if (i == 7) {
            return 6;
        }
        return 3;
    }

    /**
     * Left-to-right passes false to spaceEvenly; any other direction, including null, passes true.
     */
    @Override
    public void arrange(ScreenDensity density, int i, int[] iArr, Direction direction, int[] iArr2) {
        if (direction == Direction.Ltr) {
            SpacingMath.spaceEvenly(i, iArr, iArr2, false);
        } else {
            SpacingMath.spaceEvenly(i, iArr, iArr2, true);
        }
    }

    /**
     * Applies only when the error is an HttpStatusException with status 403, 404, 410, 416, 500 or
     * 503; other errors and other statuses return null. Option 1 is checked first and paired with
     * 300000; option 2, paired with 60000, is used only when 1 is not available. If neither is
     * available the result is null.
     */
    public BhFallback buildRetryPolicy(EdgeValues options, LoadErrorDetails details) {
        // details.error must be an IOException; any other type fails here with ClassCastException.
        IOException iOException = (IOException) details.error;
        if (iOException instanceof HttpStatusException) {
            int i = ((HttpStatusException) iOException).responseCode;
            if (!(i == 403 || i == 404 || i == 410 || i == 416 || i == 500 || i == 503)) {
                return null;
            }
            if (options.isAvailable(1)) {
                return new BhFallback(1, 300000L);
            }
            if (options.isAvailable(2)) {
                return new BhFallback(2, 60000L);
            }
        }
        return null;
    }

    /**
     * Walks the error and each of its causes. If any one is a parse, missing-file, cleartext or
     * unexpected-load exception, or a DataSourceError with reason 2008, it returns the sentinel
     * one above Long.MIN_VALUE; no value from the formula below can be that low.
     */
    public static long evaluateRetry(LoadErrorDetails details) {
        for (Throwable th = (IOException) details.error; th != null; th = th.getCause()) {
            if ((th instanceof ContentParseException) || (th instanceof FileNotFoundException) || (th instanceof CleartextNotAllowedException) || (th instanceof UnexpectedLoadException) || ((th instanceof DataSourceError) && ((DataSourceError) th).reason == 2008)) {
                return -9223372036854775807L;
            }
        }
        // The delay grows by 1000 for each error after the first and is capped at 5000. Example:
        // errorCount 1 gives 0, 3 gives 2000, and 7 gives 6000, capped to 5000.
        return Math.min((details.errorCount - 1) * 1000, 5000);
    }

    @Override
    public TypeParam create(TypeRequest request) {
        // getClass serves only as a null check: a null request throws NullPointerException, and a
        // non-null one always produces null.
        request.getClass();
        return null;
    }

    @Override
    public List loadForRequest(RequestUrl url) {
        // Throws NullPointerException for a null url; otherwise returns the shared empty list, so
        // no cookies are ever supplied.
        url.getClass();
        return EmptyItems.INSTANCE;
    }

    @Override
    public void saveFromResponse(RequestUrl url, List list) {
        // Both arguments are only null-checked; nothing is stored, so loadForRequest never sees
        // these cookies.
        url.getClass();
        list.getClass();
    }

    // True when the header is not hop-by-hop
    public static boolean isEndToEndHeader(String str) {
        // Names are compared ignoring case, so "keep-alive" is also rejected. A null name matches
        // none of them, so it returns true.
        return !"Connection".equalsIgnoreCase(str) && !"Keep-Alive".equalsIgnoreCase(str) && !"Proxy-Authenticate".equalsIgnoreCase(str) && !"Proxy-Authorization".equalsIgnoreCase(str) && !"TE".equalsIgnoreCase(str) && !"Trailers".equalsIgnoreCase(str) && !"Transfer-Encoding".equalsIgnoreCase(str) && !"Upgrade".equalsIgnoreCase(str);
    }

    /**
     * Returns the type unchanged if it is already a NotNullType. Returns null when its classifier
     * is neither a TypeParam nor a CapturedType, or when the checks below find it cannot hold
     * null. Otherwise it wraps the lower bound, made non-nullable, together with the flag z.
     */
    public static NotNullType makeNotNullable(FlatType type, boolean z) {
        type.getClass();
        if (type instanceof NotNullType) {
            return (NotNullType) type;
        }
        type.getConstructor();
        boolean z2;
        if (!(type.getConstructor().getClassifier() instanceof TypeParam) && !(type instanceof CapturedType)) {
            z2 = false;
        } else {
            Classifier classifier = type.getConstructor().getClassifier();
            TypeParamImpl param = null;
            if (classifier instanceof TypeParamImpl) {
                param = (TypeParamImpl) classifier;
            }
            z2 = true;
            // A TypeParamImpl that is not yet initialized skips both checks and keeps z2 true.
            if (param == null || param.initialized) {
                // With z set and a TypeParam classifier, nullability is asked of the type
                // directly. Otherwise the type counts as nullable when its lower bound is not a
                // subtype of ANY under a fresh default checker context.
                if (z && (type.getConstructor().getClassifier() instanceof TypeParam)) {
                    z2 = TypeChecks.isNullable(type);
                } else {
                    z2 = !Checks.isSubtypeOf(CheckerContexts.DEFAULT.create(), TypeUtil.lower(type), BuiltinTypes.ANY);
                }
            }
        }
        if (z2) {
            // For a range type, the lower and upper bounds must share one constructor before only
            // the lower bound is kept.
            if (type instanceof RangeType) {
                RangeType range = (RangeType) type;
                ObjectsUtil.checkSame(range.lower.getConstructor(), range.upper.getConstructor());
            }
            return new NotNullType(TypeUtil.lower(type).withNullable(false), z);
        }
        return null;
    }

    /**
     * Rebuilds the reply through its builder with the body set to null. A null reply, or one with
     * no body, is returned as the same reference.
     */
    public static final HttpReply stripBody(HttpReply reply) {
        if ((reply != null ? reply.body : null) != null) {
            HttpReplyBuilder builder = reply.newBuilder();
            builder.body = null;
            reply = builder.build();
        }
        return reply;
    }

    /**
     * Shutdown is not offered here; every call throws.
     */
    @Override
    public void shutdown() {
        throw new UnsupportedOperationException();
    }

    @Override
    public float getSpacing() {
        return 0.0f;
    }

    /**
     * Copies length bytes starting at offset. If offset + length goes past the array, the copy is
     * padded with zeros: a 4-byte array with offset 2 and length 4 gives the last two bytes and
     * then two zeros. A negative offset, or an offset past the end, throws
     * ArrayIndexOutOfBoundsException; a negative length throws IllegalArgumentException.
     */
    @Override
    public byte[] slice(byte[] data, int offset, int length) {
        return Arrays.copyOfRange(data, offset, length + offset);
    }

    @Override
    public Object then(PendingResult result) {
        // A successful result must hold a Bundle, or the cast throws ClassCastException.
        if (result.isSuccessful()) {
            return (Bundle) result.getResult();
        }
        // The message is built only when the "Rpc" tag is loggable at that level, so a disabled
        // log does no string concatenation.
        if (Log.isLoggable("Rpc", 3)) {
            Log.d("Rpc", "Error making request: ".concat(String.valueOf(result.getException())));
        }
        Failures.raise("SERVICE_NOT_AVAILABLE", result.getException());
        // Reached only if Failures.raise returns normally; the caller then gets null.
        return null;
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets, EdgeValues padding) {
        // Updates padding in place: the bottom gains the bottom inset, and start and end gain the
        // side insets. The new values are then applied to the view, and the insets are returned
        // unchanged.
        int bottom = padding.bottom;
        padding.bottom = insets.getBottom() + bottom;
        int layoutDirection = view.getLayoutDirection();
        int rtl = 1;
        // Layout direction 1 is right-to-left, where the start edge is on the right.
        if (layoutDirection != 1) {
            rtl = 0;
        }
        int left = insets.getLeft();
        int right = insets.getRight();
        // Example: left-to-right with start padding 8 and a left inset of 20 gives start 28; in
        // right-to-left the right inset goes to start and the left inset goes to end.
        int start = padding.start += rtl != 0 ? right : left;
        int end = padding.end += rtl == 0 ? right : left;
        view.setPaddingRelative(start, padding.top, end, padding.bottom);
        return insets;
    }

    @Override
    public Disposer install(ComposeHostView view) {
        // The listener is registered before the disposer is built, and the returned IndexedAction
        // holds both the view and the listener.
        DetachListener listener = new DetachListener(view, 0);
        view.addOnAttachStateChangeListener(listener);
        return new IndexedAction(13, view, listener);
    }

    /**
     * Each caption becomes a Bundle. If it has a bitmap, the bitmap is added as PNG bytes, a
     * lossless format for which the quality argument 0 has no effect. The list is stored under "c"
     * and the time under "d", and the whole Bundle is written to a Parcel and returned as raw
     * bytes.
     */
    public static byte[] encodeItems(ItemList items, long time) {
        ArrayList arrayList = new ArrayList<>(items.size());
        for (Caption caption : (Iterable<Caption>) items) {
            Bundle c = caption.toBundle();
            Bitmap bitmap = caption.bitmap;
            if (bitmap != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // A failed compression fails the state check, so no caption is ever stored without
                // its image bytes.
                Checks.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                c.putByteArray(Caption.KEY_BITMAP, byteArrayOutputStream.toByteArray());
            }
            arrayList.add(c);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", arrayList);
        bundle.putLong("d", time);
        // The Parcel is recycled only after marshall has copied its contents into the array, so
        // the returned bytes stay valid afterwards.
        Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle);
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        return marshall;
    }

    /**
     * Accepts PascalCase, UPPER_SNAKE_CASE and kebab-case spellings and maps each to the same
     * ErrorCode. Example: "user-cancelled", "USER_CANCELLED" and "UserCancelled" all give
     * UserCancelled. Matching is case-sensitive, so "user_cancelled" is reported as unknown. A
     * null string throws NullPointerException at getClass.
     */
    public static ErrorCode parseErrorCode(String str) {
        str.getClass();
        // Each case label is the String.hashCode of the spelling it tests; the equals check guards
        // against other strings with the same hash, which break out to the unknown-value path.
        switch (str.hashCode()) {
            case -2130504259:
                if (str.equals("USER_CANCELLED")) {
                    return ErrorCode.UserCancelled;
                }
                break;
            case -2125705996:
                if (str.equals("TransactionValidationFailed")) {
                    return ErrorCode.TransactionValidationFailed;
                }
                break;
            case -2070993780:
                if (str.equals("SkuNotFound")) {
                    return ErrorCode.SkuNotFound;
                }
                break;
            case -2069606034:
                if (str.equals("EmptySkuList")) {
                    return ErrorCode.EmptySkuList;
                }
                break;
            case -2048694871:
                if (str.equals("network-error")) {
                    return ErrorCode.NetworkError;
                }
                break;
            case -2004214414:
                if (str.equals("receipt-failed")) {
                    return ErrorCode.ReceiptFailed;
                }
                break;
            case -1999008834:
                if (str.equals("SERVICE_ERROR")) {
                    return ErrorCode.ServiceError;
                }
                break;
            case -1975534371:
                if (str.equals("UserError")) {
                    return ErrorCode.UserError;
                }
                break;
            case -1947652542:
                if (str.equals("interrupted")) {
                    return ErrorCode.Interrupted;
                }
                break;
            case -1940352027:
                if (str.equals("ItemNotOwned")) {
                    return ErrorCode.ItemNotOwned;
                }
                break;
            case -1875591534:
                if (str.equals("activity-unavailable")) {
                    return ErrorCode.ActivityUnavailable;
                }
                break;
            case -1820504051:
                if (str.equals("SyncError")) {
                    return ErrorCode.SyncError;
                }
                break;
            case -1809505507:
                if (str.equals("ItemUnavailable")) {
                    return ErrorCode.ItemUnavailable;
                }
                break;
            // A second spelling for EmptySkuList; the code is listed here because labels are
            // sorted by hash, not by enum.
            case -1760074802:
                if (str.equals("empty-sku-list")) {
                    return ErrorCode.EmptySkuList;
                }
                break;
            case -1756432328:
                if (str.equals("QUERY_PRODUCT")) {
                    return ErrorCode.QueryProduct;
                }
                break;
            case -1754234646:
                if (str.equals("query-product")) {
                    return ErrorCode.QueryProduct;
                }
                break;
            case -1752474254:
                if (str.equals("EMPTY_SKU_LIST")) {
                    return ErrorCode.EmptySkuList;
                }
                break;
            case -1725642728:
                if (str.equals("purchase-verification-finished")) {
                    return ErrorCode.PurchaseVerificationFinished;
                }
                break;
            case -1646973954:
                if (str.equals("billing-unavailable")) {
                    return ErrorCode.BillingUnavailable;
                }
                break;
            case -1604503292:
                if (str.equals("ITEM_UNAVAILABLE")) {
                    return ErrorCode.ItemUnavailable;
                }
                break;
            case -1593116262:
                if (str.equals("iap-not-available")) {
                    return ErrorCode.IapNotAvailable;
                }
                break;
            case -1495183803:
                if (str.equals("developer-error")) {
                    return ErrorCode.DeveloperError;
                }
                break;
            case -1491273661:
                if (str.equals("billing-response-json-parse-error")) {
                    return ErrorCode.BillingResponseJsonParseError;
                }
                break;
            case -1461219394:
                if (str.equals("ALREADY_OWNED")) {
                    return ErrorCode.AlreadyOwned;
                }
                break;
            case -1436117703:
                if (str.equals("PurchaseVerificationFailed")) {
                    return ErrorCode.PurchaseVerificationFailed;
                }
                break;
            case -1338875006:
                if (str.equals("TRANSACTION_VALIDATION_FAILED")) {
                    return ErrorCode.TransactionValidationFailed;
                }
                break;
            case -1145826879:
                if (str.equals("remote-error")) {
                    return ErrorCode.RemoteError;
                }
                break;
            case -1055415898:
                if (str.equals("UserCancelled")) {
                    return ErrorCode.UserCancelled;
                }
                break;
            case -1032032873:
                if (str.equals("SERVICE_TIMEOUT")) {
                    return ErrorCode.ServiceTimeout;
                }
                break;
            case -1024143848:
                if (str.equals("deferred-payment")) {
                    return ErrorCode.DeferredPayment;
                }
                break;
            case -1015548465:
                if (str.equals("user-cancelled")) {
                    return ErrorCode.UserCancelled;
                }
                break;
            case -971907980:
                if (str.equals("USER_ERROR")) {
                    return ErrorCode.UserError;
                }
                break;
            case -965177600:
                if (str.equals("ACTIVITY_UNAVAILABLE")) {
                    return ErrorCode.ActivityUnavailable;
                }
                break;
            case -961758557:
                if (str.equals("PURCHASE_VERIFICATION_FAILED")) {
                    return ErrorCode.PurchaseVerificationFailed;
                }
                break;
            case -934033332:
                if (str.equals("BILLING_UNAVAILABLE")) {
                    return ErrorCode.BillingUnavailable;
                }
                break;
            case -879828873:
                if (str.equals("NETWORK_ERROR")) {
                    return ErrorCode.NetworkError;
                }
                break;
            case -866763079:
                if (str.equals("RECEIPT_FINISHED")) {
                    return ErrorCode.ReceiptFinished;
                }
                break;
            case -861964242:
                if (str.equals("InitConnection")) {
                    return ErrorCode.InitConnection;
                }
                break;
            case -775922513:
                if (str.equals("REMOTE_ERROR")) {
                    return ErrorCode.RemoteError;
                }
                break;
            case -750578562:
                if (str.equals("DeveloperError")) {
                    return ErrorCode.DeveloperError;
                }
                break;
            case -682587753:
                if (str.equals("pending")) {
                    return ErrorCode.Pending;
                }
                break;
            case -568871847:
                if (str.equals("FEATURE_NOT_SUPPORTED")) {
                    return ErrorCode.FeatureNotSupported;
                }
                break;
            case -548928153:
                if (str.equals("PurchaseError")) {
                    return ErrorCode.PurchaseError;
                }
                break;
            case -460935356:
                if (str.equals("SYNC_ERROR")) {
                    return ErrorCode.SyncError;
                }
                break;
            case -451978669:
                if (str.equals("service-disconnected")) {
                    return ErrorCode.ServiceDisconnected;
                }
                break;
            case -443081395:
                if (str.equals("AlreadyOwned")) {
                    return ErrorCode.AlreadyOwned;
                }
                break;
            case -439062006:
                if (str.equals("ConnectionClosed")) {
                    return ErrorCode.ConnectionClosed;
                }
                break;
            case -424751806:
                if (str.equals("RemoteError")) {
                    return ErrorCode.RemoteError;
                }
                break;
            case -374013420:
                if (str.equals("SKU_NOT_FOUND")) {
                    return ErrorCode.SkuNotFound;
                }
                break;
            case -340674460:
                if (str.equals("ALREADY_PREPARED")) {
                    return ErrorCode.AlreadyPrepared;
                }
                break;
            case -307050509:
                if (str.equals("SKU_OFFER_MISMATCH")) {
                    return ErrorCode.SkuOfferMismatch;
                }
                break;
            case -284840886:
                if (str.equals("unknown")) {
                    return ErrorCode.Unknown;
                }
                break;
            case -279783902:
                if (str.equals("Interrupted")) {
                    return ErrorCode.Interrupted;
                }
                break;
            case -226772212:
                if (str.equals("DuplicatePurchase")) {
                    return ErrorCode.DuplicatePurchase;
                }
                break;
            case -129106876:
                if (str.equals("RECEIPT_FAILED")) {
                    return ErrorCode.ReceiptFailed;
                }
                break;
            case -59448052:
                if (str.equals("ServiceTimeout")) {
                    return ErrorCode.ServiceTimeout;
                }
                break;
            case -50558827:
                if (str.equals("AlreadyPrepared")) {
                    return ErrorCode.AlreadyPrepared;
                }
                break;
            case 35394935:
                if (str.equals("PENDING")) {
                    return ErrorCode.Pending;
                }
                break;
            case 120785050:
                if (str.equals("NetworkError")) {
                    return ErrorCode.NetworkError;
                }
                break;
            case 167202751:
                if (str.equals("BILLING_RESPONSE_JSON_PARSE_ERROR")) {
                    return ErrorCode.BillingResponseJsonParseError;
                }
                break;
            case 174344101:
                if (str.equals("SERVICE_DISCONNECTED")) {
                    return ErrorCode.ServiceDisconnected;
                }
                break;
            case 183099200:
                if (str.equals("not-ended")) {
                    return ErrorCode.NotEnded;
                }
                break;
            case 205308450:
                if (str.equals("INTERRUPTED")) {
                    return ErrorCode.Interrupted;
                }
                break;
            case 213557837:
                if (str.equals("SkuOfferMismatch")) {
                    return ErrorCode.SkuOfferMismatch;
                }
                break;
            case 289730439:
                if (str.equals("ReceiptFinishedFailed")) {
                    return ErrorCode.ReceiptFinishedFailed;
                }
                break;
            case 325864803:
                if (str.equals("purchase-verification-failed")) {
                    return ErrorCode.PurchaseVerificationFailed;
                }
                break;
            case 421159062:
                if (str.equals("item-unavailable")) {
                    return ErrorCode.ItemUnavailable;
                }
                break;
            case 424197021:
                if (str.equals("feature-not-supported")) {
                    return ErrorCode.FeatureNotSupported;
                }
                break;
            case 426839430:
                if (str.equals("DEFERRED_PAYMENT")) {
                    return ErrorCode.DeferredPayment;
                }
                break;
            case 433141802:
                if (str.equals("UNKNOWN")) {
                    return ErrorCode.Unknown;
                }
                break;
            case 465987132:
                if (str.equals("purchase-error")) {
                    return ErrorCode.PurchaseError;
                }
                break;
            case 475830389:
                if (str.equals("ReceiptFailed")) {
                    return ErrorCode.ReceiptFailed;
                }
                break;
            case 490376582:
                if (str.equals("user-error")) {
                    return ErrorCode.UserError;
                }
                break;
            case 500324467:
                if (str.equals("ServiceError")) {
                    return ErrorCode.ServiceError;
                }
                break;
            case 573630705:
                if (str.equals("item-not-owned")) {
                    return ErrorCode.ItemNotOwned;
                }
                break;
            case 630663536:
                if (str.equals("ServiceDisconnected")) {
                    return ErrorCode.ServiceDisconnected;
                }
                break;
            case 632859946:
                if (str.equals("PURCHASE_ERROR")) {
                    return ErrorCode.PurchaseError;
                }
                break;
            case 657364650:
                if (str.equals("ReceiptFinished")) {
                    return ErrorCode.ReceiptFinished;
                }
                break;
            case 710449517:
                if (str.equals("INIT_CONNECTION")) {
                    return ErrorCode.InitConnection;
                }
                break;
            case 807323664:
                if (str.equals("NotPrepared")) {
                    return ErrorCode.NotPrepared;
                }
                break;
            case 884730454:
                if (str.equals("IAP_NOT_AVAILABLE")) {
                    return ErrorCode.IapNotAvailable;
                }
                break;
            case 911162467:
                if (str.equals("receipt-finished-failed")) {
                    return ErrorCode.ReceiptFinishedFailed;
                }
                break;
            case 914340795:
                if (str.equals("init-connection")) {
                    return ErrorCode.InitConnection;
                }
                break;
            case 969175625:
                if (str.equals("service-timeout")) {
                    return ErrorCode.ServiceTimeout;
                }
                break;
            case 982065527:
                if (str.equals("Pending")) {
                    return ErrorCode.Pending;
                }
                break;
            case 998511085:
                if (str.equals("CONNECTION_CLOSED")) {
                    return ErrorCode.ConnectionClosed;
                }
                break;
            case 1001349206:
                if (str.equals("sync-error")) {
                    return ErrorCode.SyncError;
                }
                break;
            case 1012033196:
                if (str.equals("PurchaseVerificationFinishFailed")) {
                    return ErrorCode.PurchaseVerificationFinishFailed;
                }
                break;
            case 1022317070:
                if (str.equals("NOT_ENDED")) {
                    return ErrorCode.NotEnded;
                }
                break;
            case 1041158247:
                if (str.equals("receipt-finished")) {
                    return ErrorCode.ReceiptFinished;
                }
                break;
            case 1050367183:
                if (str.equals("sku-offer-mismatch")) {
                    return ErrorCode.SkuOfferMismatch;
                }
                break;
            case 1095639509:
                if (str.equals("DUPLICATE_PURCHASE")) {
                    return ErrorCode.DuplicatePurchase;
                }
                break;
            case 1127092464:
                if (str.equals("service-error")) {
                    return ErrorCode.ServiceError;
                }
                break;
            case 1239437045:
                if (str.equals("BillingUnavailable")) {
                    return ErrorCode.BillingUnavailable;
                }
                break;
            case 1298312999:
                if (str.equals("QueryProduct")) {
                    return ErrorCode.QueryProduct;
                }
                break;
            case 1319434043:
                if (str.equals("connection-closed")) {
                    return ErrorCode.ConnectionClosed;
                }
                break;
            case 1336550817:
                if (str.equals("ActivityUnavailable")) {
                    return ErrorCode.ActivityUnavailable;
                }
                break;
            case 1379812394:
                if (str.equals("Unknown")) {
                    return ErrorCode.Unknown;
                }
                break;
            case 1384704503:
                if (str.equals("not-prepared")) {
                    return ErrorCode.NotPrepared;
                }
                break;
            case 1518253955:
                if (str.equals("duplicate-purchase")) {
                    return ErrorCode.DuplicatePurchase;
                }
                break;
            case 1519607881:
                if (str.equals("NOT_PREPARED")) {
                    return ErrorCode.NotPrepared;
                }
                break;
            case 1521250926:
                if (str.equals("PurchaseVerificationFinished")) {
                    return ErrorCode.PurchaseVerificationFinished;
                }
                break;
            case 1567246866:
                if (str.equals("already-prepared")) {
                    return ErrorCode.AlreadyPrepared;
                }
                break;
            case 1596759313:
                if (str.equals("FeatureNotSupported")) {
                    return ErrorCode.FeatureNotSupported;
                }
                break;
            case 1616994247:
                if (str.equals("NotEnded")) {
                    return ErrorCode.NotEnded;
                }
                break;
            case 1644872418:
                if (str.equals("transaction-validation-failed")) {
                    return ErrorCode.TransactionValidationFailed;
                }
                break;
            case 1664881904:
                if (str.equals("already-owned")) {
                    return ErrorCode.AlreadyOwned;
                }
                break;
            case 1686326104:
                if (str.equals("sku-not-found")) {
                    return ErrorCode.SkuNotFound;
                }
                break;
            case 1713473233:
                if (str.equals("purchase-verification-finish-failed")) {
                    return ErrorCode.PurchaseVerificationFinishFailed;
                }
                break;
            case 1776922887:
                if (str.equals("DeferredPayment")) {
                    return ErrorCode.DeferredPayment;
                }
                break;
            case 1806265293:
                if (str.equals("ITEM_NOT_OWNED")) {
                    return ErrorCode.ItemNotOwned;
                }
                break;
            case 1915902862:
                if (str.equals("IapNotAvailable")) {
                    return ErrorCode.IapNotAvailable;
                }
                break;
            case 1969638675:
                if (str.equals("DEVELOPER_ERROR")) {
                    return ErrorCode.DeveloperError;
                }
                break;
            case 2057076985:
                if (str.equals("BillingResponseJsonParseError")) {
                    return ErrorCode.BillingResponseJsonParseError;
                }
                break;
            case 2113855832:
                if (str.equals("PURCHASE_VERIFICATION_FINISHED")) {
                    return ErrorCode.PurchaseVerificationFinished;
                }
                break;
            case 2115695747:
                if (str.equals("RECEIPT_FINISHED_FAILED")) {
                    return ErrorCode.ReceiptFinishedFailed;
                }
                break;
            // The last label in the sorted hash order; a new spelling needs its own hash label
            // with a matching equals check, or it will fall through to report.
            case 2144483395:
                if (str.equals("PURCHASE_VERIFICATION_FINISH_FAILED")) {
                    return ErrorCode.PurchaseVerificationFinishFailed;
                }
                break;
        }
        // Unrecognized strings are passed to Preconditions2.report with the value included; if
        // report returns normally, the caller gets null.
        Preconditions2.report("Unknown ErrorCode value: ".concat(str));
        return null;
    }

}
