/*
 * Kotlin function reference to the TypedArrayWrapper constructor, exposed as a one-argument
 * function that wraps a JavaScriptTypedArray.
 */
package unnamed;

import expo.modules.kotlin.jni.JavaScriptTypedArray;

import kotlin.jvm.functions.Function1;

public final class TypedArrayFactory extends FunctionReferenceBase implements Function1 {
    public static final TypedArrayFactory INSTANCE = new TypedArrayFactory(1, TypedArrayWrapper.class, "<init>", "<init>(Lexpo/modules/kotlin/jni/JavaScriptTypedArray;)V", 0);

    public TypedArrayFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a JavaScriptTypedArray, or the cast throws ClassCastException; each
        // call returns a new wrapper.
        JavaScriptTypedArray array = (JavaScriptTypedArray) obj;
        return new TypedArrayWrapper(array);
    }
}
