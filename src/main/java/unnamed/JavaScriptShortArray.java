/*
 * Views a JavaScript typed array from Expo's Kotlin bridge as an array of 16-bit elements. get and
 * set bounds-check an element index against getLength, then turn it into a byte position of index
 * × 2 for a two-byte read or write. Every other member, including kind, byte length, offset,
 * direct buffer and the raw byte-level reads and writes, forwards straight to the wrapped
 * JavaScriptTypedArray. iterator returns a new TypedArrayIterator built on this wrapper.
 */
package unnamed;

import expo.modules.kotlin.jni.JavaScriptTypedArray;
import expo.modules.kotlin.jni.TypedArrayKind;
import expo.modules.kotlin.typedarray.GenericTypedArray;
import expo.modules.kotlin.typedarray.RawTypedArrayHolder;
import expo.modules.kotlin.typedarray.TypedArrayIterator;

import java.nio.ByteBuffer;
import java.util.Iterator;

public final class JavaScriptShortArray implements RawTypedArrayHolder, GenericTypedArray {
    public final JavaScriptTypedArray typedArray;

    @Override
    public final JavaScriptTypedArray getRawArray() {
        // Returns the wrapped array itself, so writes made through it change what get returns.
        return this.typedArray;
    }

    public JavaScriptShortArray(JavaScriptTypedArray typedArray) {
        this.typedArray = typedArray;
    }

    @Override // expo.modules.kotlin.typedarray.TypedArray
    public final int getLength() {
        return this.typedArray.getLength();
    }

    @Override // expo.modules.kotlin.typedarray.GenericTypedArray
    public final Object get(int index) {
        // Valid indexes run from 0 to getLength() - 1; for example, index 3 reads the short at
        // byte position 6.
        if (index >= 0 && index < getLength()) {
            // each element occupies two bytes
            return this.typedArray.read2Byte(index * 2);
        }
        // Negative or too-large indexes throw here and never reach the raw array.
        throw new IndexOutOfBoundsException();
    }

    // The members below are Int16Array's delegation to its typed array (TypedArray by rawArray),
    // and its setter, which writes two bytes per element like get reads them.
    @Override
    public final void set(int index, Object value) {
        if (index < 0 || index >= getLength()) {
            throw new IndexOutOfBoundsException();
        }
        // The cast unboxes value as Short, so a null or non-Short value throws before anything is
        // written.
        this.typedArray.write2Byte(index * 2, (Short) value);
    }

    @Override
    public final TypedArrayKind getKind() {
        return this.typedArray.getKind();
    }

    @Override
    public final int getByteLength() {
        return this.typedArray.getByteLength();
    }

    @Override
    public final int getByteOffset() {
        return this.typedArray.getByteOffset();
    }

    @Override
    public final ByteBuffer toDirectBuffer() {
        return this.typedArray.toDirectBuffer();
    }

    @Override
    public final void read(byte[] buffer, int position, int size) {
        // Positions in the byte-level methods are byte offsets, not element indexes, and this
        // wrapper does no bounds check on them.
        this.typedArray.read(buffer, position, size);
    }

    @Override
    public final void write(byte[] buffer, int position, int size) {
        this.typedArray.write(buffer, position, size);
    }

    @Override
    public final byte readByte(int position) {
        return this.typedArray.readByte(position);
    }

    @Override
    public final short read2Byte(int position) {
        // Here position is a byte offset, so get(i) returns the same short as read2Byte(2 × i).
        return this.typedArray.read2Byte(position);
    }

    @Override
    public final int read4Byte(int position) {
        return this.typedArray.read4Byte(position);
    }

    @Override
    public final long read8Byte(int position) {
        return this.typedArray.read8Byte(position);
    }

    @Override
    public final float readFloat(int position) {
        return this.typedArray.readFloat(position);
    }

    @Override
    public final double readDouble(int position) {
        return this.typedArray.readDouble(position);
    }

    @Override
    public final void writeByte(int position, byte value) {
        this.typedArray.writeByte(position, value);
    }

    @Override
    public final void write2Byte(int position, short value) {
        this.typedArray.write2Byte(position, value);
    }

    @Override
    public final void write4Byte(int position, int value) {
        this.typedArray.write4Byte(position, value);
    }

    @Override
    public final void write8Byte(int position, long value) {
        this.typedArray.write8Byte(position, value);
    }

    @Override
    public final void writeFloat(int position, float value) {
        this.typedArray.writeFloat(position, value);
    }

    @Override
    public final void writeDouble(int position, double value) {
        this.typedArray.writeDouble(position, value);
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new TypedArrayIterator(this);
    }
}
