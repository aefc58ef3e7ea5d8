package unnamed;

import expo.modules.kotlin.jni.JavaScriptTypedArray;

import java.util.Iterator;

public final class JavaScriptShortArray implements TypedArrayAccess, SizedContainer, IterableTyped {
    public final JavaScriptTypedArray typedArray;

    @Override
    public final JavaScriptTypedArray getTypedArray() {
        return this.typedArray;
    }

    public JavaScriptShortArray(JavaScriptTypedArray typedArray) {
        this.typedArray = typedArray;
    }

    @Override // unnamed.SizedContainer
    public final int getLength() {
        return this.typedArray.getLength();
    }

    @Override // unnamed.IterableTyped
    public final Object get(int index) {
        // Valid indices are 0 to length - 1; index 3 reads from byte offset 6.
        if (index >= 0 && index < getLength()) {
            // each element occupies two bytes
            return this.typedArray.read2Byte(index * 2);
        }
        // An out-of-range index goes to indexOutOfRange; null is returned if that call returns.
        ErrorUtils.indexOutOfRange();
        return null;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new TypedArrayIterator(this);
    }
}
