/*
 * Maps each of thirty fixed indices, 0 to 29, to a type description built through TypeReflection,
 * for callers that use it as a ValueSupplier. Each public constant wraps one index, and invoke
 * switches on that stored index to build the type again on every call; nothing is cached. Plain
 * classes go through typeOf and optional ones through nullableTypeOf. Generic ones pass
 * invariant-wrapped argument types to parameterizedTypeOf or mapTypeOf, and one goes through
 * Lerp.listTypeOf. Many indices yield identical results, so the index, not the result, tells two
 * constants apart.
 */
package unnamed;

import android.net.Uri;

import expo.modules.fetch.NativeRequest;
import expo.modules.fetch.NativeRequestInit;
import expo.modules.fetch.NativeResponse;
import expo.modules.image.Image;
import expo.modules.image.records.CachePolicy;
import expo.modules.image.records.ImageLoadOptions;
import expo.modules.image.records.SourceMap;
import expo.modules.kotlin.types.Either;

import java.net.URL;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

// Supplies the type of a fetch or image module value, picked by index.
public final class ClassTypeSupplier implements ValueSupplier {
    public static final ClassTypeSupplier BOOLEAN_TYPE = new ClassTypeSupplier(0);
    public static final ClassTypeSupplier BOOLEAN_ARG_TYPE = new ClassTypeSupplier(1);
    public static final ClassTypeSupplier URI_TYPE = new ClassTypeSupplier(2);
    public static final ClassTypeSupplier BYTE_ARRAY_TYPE = new ClassTypeSupplier(3);
    public static final ClassTypeSupplier RESPONSE_TYPE = new ClassTypeSupplier(4);
    public static final ClassTypeSupplier REQUEST_TYPE = new ClassTypeSupplier(5);
    public static final ClassTypeSupplier RESPONSE_TYPE_2 = new ClassTypeSupplier(6);
    public static final ClassTypeSupplier RESPONSE_TYPE_3 = new ClassTypeSupplier(7);
    public static final ClassTypeSupplier STRING_TYPE = new ClassTypeSupplier(8);
    public static final ClassTypeSupplier RESPONSE_TYPE_4 = new ClassTypeSupplier(9);
    public static final ClassTypeSupplier RESPONSE_TYPE_5 = new ClassTypeSupplier(10);
    public static final ClassTypeSupplier REQUEST_TYPE_2 = new ClassTypeSupplier(11);
    public static final ClassTypeSupplier REQUEST_TYPE_3 = new ClassTypeSupplier(12);
    public static final ClassTypeSupplier URL_TYPE = new ClassTypeSupplier(13);
    public static final ClassTypeSupplier REQUEST_INIT_TYPE = new ClassTypeSupplier(14);
    public static final ClassTypeSupplier BYTE_ARRAY_LIST_TYPE = new ClassTypeSupplier(15);
    public static final ClassTypeSupplier RESPONSE_TYPE_6 = new ClassTypeSupplier(16);
    public static final ClassTypeSupplier STRING_TYPE_2 = new ClassTypeSupplier(17);
    public static final ClassTypeSupplier STRING_MAP_TYPE = new ClassTypeSupplier(18);
    public static final ClassTypeSupplier CACHE_POLICY_TYPE = new ClassTypeSupplier(19);
    public static final ClassTypeSupplier STRING_MAP_TYPE_2 = new ClassTypeSupplier(20);
    public static final ClassTypeSupplier IMAGE_TYPE = new ClassTypeSupplier(21);
    public static final ClassTypeSupplier EITHER_URL_IMAGE_TYPE = new ClassTypeSupplier(22);
    public static final ClassTypeSupplier STRING_TYPE_3 = new ClassTypeSupplier(23);
    public static final ClassTypeSupplier EITHER_URL_IMAGE_TYPE_2 = new ClassTypeSupplier(24);
    public static final ClassTypeSupplier STRING_TYPE_4 = new ClassTypeSupplier(25);
    public static final ClassTypeSupplier SOURCE_MAP_TYPE = new ClassTypeSupplier(26);
    public static final ClassTypeSupplier IMAGE_LOAD_OPTIONS_TYPE = new ClassTypeSupplier(27);
    public static final ClassTypeSupplier EITHER_URL_IMAGE_TYPE_3 = new ClassTypeSupplier(28);
    public static final ClassTypeSupplier PAIR_INT_TYPE = new ClassTypeSupplier(29);

    /**
     * Selects the branch in invoke. Values 0 to 28 each have their own case, and any other value,
     * including 29 and negatives, falls to the Pair branch.
     */
    public final int typeIndex;

    /**
     * No range check is made, so an index outside 0 to 29 still produces a result, the Pair type
     * from the default branch.
     */
    public ClassTypeSupplier(final int i) {
        this.typeIndex = i;
    }

    @Override
    public final Object invoke() {
        final int typeIndex = this.typeIndex;
        // boolean.class is the primitive class, so indices 0 and 1 describe primitive boolean
        // rather than java.lang.Boolean.
        final Class<Boolean> primitiveBoolean = boolean.class;
        final Class<byte[]> byteArrayClass = byte[].class;
        // Duplicate results: 0 and 1 give boolean; 4, 6, 7, 9, 10 and 16 give NativeResponse; 5,
        // 11 and 12 give NativeRequest; 8, 17, 23 and 25 give String; 22, 24 and 28 give Either of
        // URL and Image.
        return switch (typeIndex) {
            case 0 -> TypeReflection.typeOf(primitiveBoolean);
            case 1 -> TypeReflection.typeOf(primitiveBoolean);
            case 2 -> TypeReflection.typeOf(Uri.class);
            case 3 -> TypeReflection.typeOf(byteArrayClass);
            case 4 -> TypeReflection.typeOf(NativeResponse.class);
            case 5 -> TypeReflection.typeOf(NativeRequest.class);
            case 6 -> TypeReflection.typeOf(NativeResponse.class);
            case 7 -> TypeReflection.typeOf(NativeResponse.class);
            case 8 -> TypeReflection.typeOf(String.class);
            case 9 -> TypeReflection.typeOf(NativeResponse.class);
            case 10 -> TypeReflection.typeOf(NativeResponse.class);
            case 11 -> TypeReflection.typeOf(NativeRequest.class);
            case 12 -> TypeReflection.typeOf(NativeRequest.class);
            case 13 -> TypeReflection.typeOf(URL.class);
            case 14 -> TypeReflection.typeOf(NativeRequestInit.class);
            // Index 15 is the nullable form of the byte array type. Index 3 is the non-null form
            // of the same class.
            case 15 -> TypeReflection.nullableTypeOf(byteArrayClass);
            case 16 -> TypeReflection.typeOf(NativeResponse.class);
            case 17 -> TypeReflection.typeOf(String.class);
            // Index 18 hands the String and List classes to Lerp.listTypeOf instead of building
            // the type through TypeReflection.
            case 18 -> {
                final ProjectionCompanion companion = ProjectionCompanion.INSTANCE;
                yield Lerp.listTypeOf(String.class, List.class);
            }
            case 19 -> TypeReflection.typeOf(CachePolicy.class);
            // Index 20 builds Map with both the key and the value as invariant String.
            case 20 -> {
                final ProjectionCompanion companion = ProjectionCompanion.INSTANCE;
                yield TypeReflection.mapTypeOf(Map.class,
                        RubberBandUtil.invariant(TypeReflection.typeOf(String.class)),
                        RubberBandUtil.invariant(TypeReflection.typeOf(String.class)));
            }
            case 21 -> TypeReflection.typeOf(Image.class);
            // Each argument type is wrapped by RubberBandUtil.invariant before it is passed, in
            // the order URL then Image. The same shape is repeated for indices 24 and 28.
            case 22 -> {
                final ProjectionCompanion companion = ProjectionCompanion.INSTANCE;
                yield TypeReflection.parameterizedTypeOf(Either.class,
                        RubberBandUtil.invariant(TypeReflection.typeOf(URL.class)),
                        RubberBandUtil.invariant(TypeReflection.typeOf(Image.class)));
            }
            case 23 -> TypeReflection.typeOf(String.class);
            case 24 -> {
                final ProjectionCompanion companion = ProjectionCompanion.INSTANCE;
                yield TypeReflection.parameterizedTypeOf(Either.class,
                        RubberBandUtil.invariant(TypeReflection.typeOf(URL.class)),
                        RubberBandUtil.invariant(TypeReflection.typeOf(Image.class)));
            }
            case 25 -> TypeReflection.typeOf(String.class);
            case 26 -> TypeReflection.typeOf(SourceMap.class);
            // Index 27 is the only nullable type here that is not an array.
            case 27 -> TypeReflection.nullableTypeOf(ImageLoadOptions.class);
            case 28 -> {
                final ProjectionCompanion companion = ProjectionCompanion.INSTANCE;
                yield TypeReflection.parameterizedTypeOf(Either.class,
                        RubberBandUtil.invariant(TypeReflection.typeOf(URL.class)),
                        RubberBandUtil.invariant(TypeReflection.typeOf(Image.class)));
            }
            // Reached for index 29 and for any value outside 0 to 28. It gives Pair with two
            // invariant primitive int arguments.
            default -> {
                final ProjectionCompanion companion = ProjectionCompanion.INSTANCE;
                final Class<kotlin.Pair> primitivePair = Pair.class;
                final Class<?> primitiveInt = int.class;
                yield TypeReflection.parameterizedTypeOf(primitivePair,
                        RubberBandUtil.invariant(TypeReflection.typeOf(primitiveInt)),
                        RubberBandUtil.invariant(TypeReflection.typeOf(primitiveInt)));
            }
        };
    }
}
