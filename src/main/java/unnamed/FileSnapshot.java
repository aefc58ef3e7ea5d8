/*
 * Pairs a file name with a byte array, giving equality, hashing and text that depend on the
 * array's contents rather than its identity.
 */
package unnamed;

import java.util.Arrays;

public final class FileSnapshot extends FileEntry {
    public final String filename;
    public final byte[] contents;

    public FileSnapshot(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FileSnapshot)) {
            return false;
        }
        FileEntry other = (FileEntry) obj;
        if (!this.filename.equals(((FileSnapshot) other).filename)) {
            return false;
        }
        // Both branches read the same field, since obj is already known to be a FileSnapshot.
        byte[] otherContents = other instanceof FileSnapshot ? ((FileSnapshot) other).contents : ((FileSnapshot) other).contents;
        return Arrays.equals(this.contents, otherContents);
    }

    @Override
    public final int hashCode() {
        // The name hash is XORed with the prime 1000003, multiplied by it, then XORed with the
        // content hash, so equal names and equal bytes give equal hashes, as equals requires.
        return ((this.filename.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.contents);
    }

    @Override
    public final String toString() {
        // Each byte prints as a signed decimal, so large contents produce long strings.
        return "File{filename=" + this.filename + ", contents=" + Arrays.toString(this.contents) + "}";
    }
}
