/*
 * Kotlin function reference to the JavaScriptShortArray constructor: invoking it wraps a
 * JavaScriptTypedArray in a new JavaScriptShortArray.
 */
package unnamed;

import expo.modules.kotlin.jni.JavaScriptTypedArray;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TypedArrayConstructorFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared instance. The arity 1, the constructor name and the JVM signature describe this
     * reference when it is inspected or printed.
     */
    public static final TypedArrayConstructorFunction INSTANCE = new TypedArrayConstructorFunction(1, JavaScriptShortArray.class, "<init>", "<init>(Lexpo/modules/kotlin/jni/JavaScriptTypedArray;)V", 0);

    public TypedArrayConstructorFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object p0) {
        JavaScriptTypedArray array = (JavaScriptTypedArray) p0;
        return new JavaScriptShortArray(array);
    }
}
