/*
 * List iterator over a PersistentVector whose elements sit partly in a trie under root and partly
 * in a tail array. A TrieIterator walks the trie part, and indices past it are read straight from
 * tail. Every call first checks the saved modCount against the vector's. add, remove and set write
 * through to the vector, then refresh size, modCount and the trie iterator so iteration can
 * continue.
 */
package unnamed;

public final class PersistentVectorIterator extends AbstractListIterator {
    public int modCount;
    /**
     * Index of the element last returned by next or previous, or -1 when there is none for set or
     * remove.
     */
    public int lastReturned;
    public final PersistentVector vector;
    public TrieIterator trieIterator;

    public PersistentVectorIterator(PersistentVector persistentVector, int i) {
        super(i, persistentVector.size);
        this.vector = persistentVector;
        this.modCount = persistentVector.getModCount();
        this.lastReturned = -1;
        resetTrieIterator();
    }

    public final void checkForComodification() {
        if (this.modCount != this.vector.getModCount()) {
            ConcurrentModificationThrower.raise();
        }
    }

    @Override
    public final void add(Object obj) {
        checkForComodification();
        PersistentVector persistentVector = this.vector;
        persistentVector.add(this.index, obj);
        this.index++;
        this.size = persistentVector.getSize();
        this.modCount = persistentVector.getModCount();
        this.lastReturned = -1;
        resetTrieIterator();
    }

    public final void resetTrieIterator() {
        PersistentVector persistentVector = this.vector;
        Object[] objArr = persistentVector.root;
        if (objArr == null) {
            this.trieIterator = null;
            return;
        }
        // Size of the part held in the trie, i.e. everything before the tail.
        int i = (persistentVector.size - 1) & -32;
        // Example: size 70 gives 69 & -32 = 64, so indices 0 to 63 are in the trie and 64 to 69
        // are in tail. The trie iterator's index is clamped to 64.
        int i2 = this.index;
        if (i2 > i) {
            i2 = i;
        }
        // Trie height in levels, with 5 index bits per level; rootShift 5 gives 2.
        int i3 = (persistentVector.rootShift / 5) + 1;
        TrieIterator trieIterator2 = this.trieIterator;
        if (trieIterator2 == null) {
            this.trieIterator = new TrieIterator(objArr, i2, i, i3);
            return;
        }
        trieIterator2.index = i2;
        trieIterator2.size = i;
        trieIterator2.height = i3;
        // The existing TrieIterator is reused; its path array is replaced only when the trie has
        // grown taller than it.
        if (trieIterator2.path.length < i3) {
            trieIterator2.path = new Object[i3];
        }
        Object[] objArr2 = trieIterator2.path;
        objArr2[0] = objArr;
        // When the cursor sits at the end of the trie, the path is filled for the last trie
        // element (index - 1), and isInRightEdge marks that end.
        int i4 = i2 == i ? 1 : 0;
        trieIterator2.isInRightEdge = i4 != 0;
        trieIterator2.fillPath(i2 - i4, 1);
    }

    @Override
    public final Object next() {
        checkForComodification();
        if (hasNext()) {
            int i = this.index;
            this.lastReturned = i;
            TrieIterator trieIterator2 = this.trieIterator;
            PersistentVector persistentVector = this.vector;
            if (trieIterator2 == null) {
                Object[] objArr = persistentVector.tail;
                this.index = i + 1;
                return objArr[i];
            } else if (trieIterator2.hasNext()) {
                this.index++;
                return trieIterator2.next();
            } else {
                Object[] objArr2 = persistentVector.tail;
                int i2 = this.index;
                this.index = i2 + 1;
                // Once the trie is exhausted, the tail slot is the index minus the trie size; for
                // example, index 65 with a trie size of 64 reads tail[1].
                return objArr2[i2 - trieIterator2.size];
            }
        } else {
            NoSuchElementThrower.raise();
            return null;
        }
    }

    @Override
    public final Object previous() {
        checkForComodification();
        if (hasPrevious()) {
            int i = this.index;
            // previous returns the element just before the cursor, so lastReturned equals the new
            // index.
            this.lastReturned = i - 1;
            TrieIterator trieIterator2 = this.trieIterator;
            PersistentVector persistentVector = this.vector;
            if (trieIterator2 == null) {
                Object[] objArr = persistentVector.tail;
                int i2 = i - 1;
                this.index = i2;
                return objArr[i2];
            }
            int i3 = trieIterator2.size;
            if (i > i3) {
                Object[] objArr2 = persistentVector.tail;
                int i4 = i - 1;
                this.index = i4;
                return objArr2[i4 - i3];
            }
            this.index = i - 1;
            return trieIterator2.previous();
        }
        NoSuchElementThrower.raise();
        return null;
    }

    @Override
    public final void remove() {
        checkForComodification();
        int i = this.lastReturned;
        if (i != -1) {
            PersistentVector persistentVector = this.vector;
            persistentVector.removeAt(i);
            int i2 = this.lastReturned;
            // After next, lastReturned is one behind the cursor, so the cursor steps back onto it:
            // index 4 after returning element 3 becomes 3. After previous, the two are equal and
            // the cursor stays put.
            if (i2 < this.index) {
                this.index = i2;
            }
            this.size = persistentVector.getSize();
            this.modCount = persistentVector.getModCount();
            this.lastReturned = -1;
            resetTrieIterator();
            return;
        }
        IllegalStateThrower.raise();
    }

    @Override
    public final void set(Object obj) {
        checkForComodification();
        int i = this.lastReturned;
        if (i != -1) {
            PersistentVector persistentVector = this.vector;
            // set leaves size and lastReturned unchanged, so set may be repeated or followed by
            // remove.
            persistentVector.set(i, obj);
            this.modCount = persistentVector.getModCount();
            resetTrieIterator();
            return;
        }
        IllegalStateThrower.raise();
    }
}
