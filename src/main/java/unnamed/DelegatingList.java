/*
 * Presents either a Lock (kind 0) or a NodeArray (any other kind) as a java.util.List. Every
 * method switches on kind and casts target, so the target must match the kind. For kind 0,
 * positional inserts, lastIndexOf and retainAll work directly on the Lock's items array and size
 * field, and the other operations call the Lock's own methods. For NodeArray, get, set,
 * lastIndexOf and retainAll touch its items array, and the rest is forwarded. Index-based
 * accessors validate through ListChecks or NodeListChecks first. Iterators and sublists receive
 * this list and the kind.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class DelegatingList implements List, MutableListLike {
    /**
     * A value of 0 selects a Lock target, and any other value selects a NodeArray.
     */
    public final int kind;
    public final Object target;

    public DelegatingList(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void add(int i, Object obj) {
        switch (this.kind) {
            case 0:
                Lock bag = (Lock) this.target;
                // Valid positions run from 0 to size inclusive, so i equal to size appends.
                if (i >= 0 && i <= bag.size) {
                    int i4 = bag.size + 1;
                    Object[] objArr = bag.items;
                    if (objArr.length < i4) {
                        // Capacity is raised to hold size + 1. items is read again below, so the
                        // write lands in whatever array growStorage left in place.
                        bag.growStorage(i4, objArr);
                    }
                    Object[] objArr2 = bag.items;
                    // Opens slot i by moving the tail one place right, and is skipped when
                    // appending. Example: with size 3 and i 1, items 1 and 2 move to 2 and 3, obj
                    // goes to 1, and size becomes 4.
                    if (i != bag.size) {
                        SetUtils.copyRange(i + 1, i, bag.size, objArr2, objArr2);
                    }
                    objArr2[i] = obj;
                    bag.size++;
                    return;
                } else {
                    bag.throwIndexOutOfBounds(i);
                    throw null;
                }
            default:
                ((NodeArray) this.target).insert(i, obj);
                return;
        }
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        switch (this.kind) {
            case 0:
                Collection elements = collection;
                elements.getClass();
                Lock bag = (Lock) this.target;
                int i3 = 0;
                // The index is checked before the empty test, so a bad index throws even for an
                // empty collection. An empty collection with a valid index returns false and
                // changes nothing.
                if (i < 0 || i > bag.size) {
                    bag.throwIndexOutOfBounds(i);
                    throw null;
                }
                if (elements.isEmpty()) {
                    return false;
                }
                // The required capacity is the combined size, and the array grows only when it is
                // shorter than that.
                int size = bag.size + elements.size();
                Object[] objArr = bag.items;
                if (objArr.length < size) {
                    bag.growStorage(size, objArr);
                }
                Object[] objArr2 = bag.items;
                if (i != bag.size) {
                    // Shifts the tail right by the collection's size, so the new elements fill
                    // positions i to i + n - 1 in iteration order.
                    SetUtils.copyRange(elements.size() + i, i, bag.size, objArr2, objArr2);
                }
                for (Object obj : elements) {
                    int i4 = i3 + 1;
                    // Guards the running counter against int overflow before it is used as an
                    // offset.
                    if (i3 < 0) {
                        ArrayUtils.throwIndexOverflow();
                        throw null;
                    }
                    objArr2[i3 + i] = obj;
                    i3 = i4;
                }
                bag.size += elements.size();
                return true;
            default:
                return ((NodeArray) this.target).insertAll(i, collection);
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                ((Lock) this.target).clear();
                return;
            default:
                ((NodeArray) this.target).clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Lock) this.target).contains(obj);
            default:
                return ((NodeArray) this.target).contains(obj);
        }
    }

    /**
     * Stops at the first element that is not contained, and an empty argument yields true.
     */
    @Override
    public final boolean containsAll(Collection elements) {
        switch (this.kind) {
            case 0:
                elements.getClass();
                Lock lock = (Lock) this.target;
                Iterator it = elements.iterator();
                while (it.hasNext()) {
                    if (!lock.contains(it.next())) {
                        return false;
                    }
                }
                return true;
            default:
                NodeArray nodeArray = (NodeArray) this.target;
                Iterator it2 = elements.iterator();
                while (it2.hasNext()) {
                    if (!nodeArray.contains(it2.next())) {
                        return false;
                    }
                }
                return true;
        }
    }

    @Override
    public final Object get(int i) {
        switch (this.kind) {
            case 0:
                // The index is validated against this list before the backing store is read.
                ListChecks.checkIndex(i, this);
                return ((Lock) this.target).get(i);
            default:
                NodeListChecks.checkIndex(i, this);
                return ((NodeArray) this.target).items[i];
        }
    }

    @Override
    public final int indexOf(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Lock) this.target).indexOf(obj);
            default:
                return ((NodeArray) this.target).indexOf(obj);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return ((Lock) this.target).isEmpty();
            default:
                return ((NodeArray) this.target).size == 0;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // DelegatingIterator receives start index 0, the kind, and this list.
                return new DelegatingIterator(0, 0, this);
            default:
                return new DelegatingIterator(0, 1, this);
        }
    }

    @Override
    public final int lastIndexOf(Object obj) {
        switch (this.kind) {
            case 0:
                Lock lock = (Lock) this.target;
                int i = lock.size;
                Object[] objArr = lock.items;
                // Nulls are matched by ==, and other values by the argument's equals. The scan
                // runs from the end, so the highest match wins, and it returns -1 when nothing
                // matches or the list is empty.
                if (obj == null) {
                    for (int i2 = i - 1; -1 < i2; i2--) {
                        if (objArr[i2] == null) {
                            return i2;
                        }
                    }
                } else {
                    for (int i3 = i - 1; -1 < i3; i3--) {
                        if (obj.equals(objArr[i3])) {
                            return i3;
                        }
                    }
                }
                return -1;
            default:
                NodeArray nodeArray = (NodeArray) this.target;
                Object[] items = nodeArray.items;
                for (int i4 = nodeArray.size - 1; i4 >= 0; i4--) {
                    if (StringUtils.areEqual(obj, items[i4])) {
                        return i4;
                    }
                }
                return -1;
        }
    }

    @Override
    public final ListIterator listIterator() {
        switch (this.kind) {
            case 0:
                return new DelegatingIterator(0, 0, this);
            default:
                return new DelegatingIterator(0, 1, this);
        }
    }

    @Override
    public final Object remove(int i) {
        switch (this.kind) {
            case 0:
                ListChecks.checkIndex(i, this);
                // Returns whatever the Lock's removeAt gives for the checked index.
                return ((Lock) this.target).removeAt(i);
            default:
                NodeListChecks.checkIndex(i, this);
                return ((NodeArray) this.target).removeAt(i);
        }
    }

    @Override
    public final boolean removeAll(Collection elements) {
        switch (this.kind) {
            case 0:
                elements.getClass();
                Lock lock = (Lock) this.target;
                int i = lock.size;
                Iterator it = elements.iterator();
                // Each argument element is passed once to remove(Object), and the result reports
                // only whether the size changed.
                while (it.hasNext()) {
                    lock.remove(it.next());
                }
                return i != lock.size;
            default:
                NodeArray nodeArray = (NodeArray) this.target;
                // An empty argument returns false without touching the array.
                if (!elements.isEmpty()) {
                    int i2 = nodeArray.size;
                    Iterator it2 = elements.iterator();
                    while (it2.hasNext()) {
                        nodeArray.remove(it2.next());
                    }
                    if (i2 != nodeArray.size) {
                        return true;
                    }
                }
                return false;
        }
    }

    @Override
    public final boolean retainAll(Collection elements) {
        switch (this.kind) {
            case 0:
                elements.getClass();
                Lock lock = (Lock) this.target;
                int i = lock.size;
                Object[] the = lock.items;
                // Walks backwards so that removeAt shifting later elements never skips one still
                // to check. For [a, b, c] keeping {a}: index 2 drops c, index 1 drops b, and index
                // 0 keeps a.
                for (int i2 = i - 1; -1 < i2; i2--) {
                    if (!elements.contains(the[i2])) {
                        lock.removeAt(i2);
                    }
                }
                return i != lock.size;
            default:
                NodeArray nodeArray = (NodeArray) this.target;
                int i3 = nodeArray.size;
                int i2 = i3 - 1;
                if (i2 >= 0) {
                    do {
                        int i4 = i2 - 1;
                        if (!elements.contains(nodeArray.items[i2])) {
                            nodeArray.removeAt(i2);
                        }
                        i2 = i4;
                    } while (i2 >= 0);
                }
                if (i3 != nodeArray.size) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Object set(int i, Object value) {
        switch (this.kind) {
            case 0:
                ListChecks.checkIndex(i, this);
                return ((Lock) this.target).set(i, value);
            default:
                NodeListChecks.checkIndex(i, this);
                Object[] objArr = ((NodeArray) this.target).items;
                // Writes directly into the NodeArray's items and returns the replaced value.
                Object obj = objArr[i];
                objArr[i] = value;
                return obj;
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return ((Lock) this.target).size;
            default:
                return ((NodeArray) this.target).size;
        }
    }

    @Override
    public final List subList(int i, int i2) {
        switch (this.kind) {
            case 0:
                // Bounds are checked here, and then the sublist gets this list, both ends and the
                // kind.
                ListChecks.checkRange(i, i2, this);
                return new DelegatingSubList(this, i, i2, 0);
            default:
                NodeListChecks.checkRange(i, i2, this);
                return new DelegatingSubList(this, i, i2, 1);
        }
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        switch (this.kind) {
            case 0:
                // Only kind 0 null-checks the destination array before conversion.
                objArr.getClass();
                return CollectionArrays.toTypedArray(this, objArr);
            default:
                return CollectionArrays.toTypedArray(this, objArr);
        }
    }

    @Override
    public final Object[] toArray() {
        switch (this.kind) {
            case 0:
                return CollectionArrays.toObjectArray(this);
            default:
                return CollectionArrays.toObjectArray(this);
        }
    }

    @Override
    public final ListIterator listIterator(int i) {
        switch (this.kind) {
            case 0:
                return new DelegatingIterator(i, 0, this);
            default:
                return new DelegatingIterator(i, 1, this);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Lock) this.target).remove(obj);
            default:
                return ((NodeArray) this.target).remove(obj);
        }
    }

    @Override
    public final boolean add(Object obj) {
        // Always returns true once the target's add completes.
        switch (this.kind) {
            case 0:
                ((Lock) this.target).add(obj);
                return true;
            default:
                ((NodeArray) this.target).add(obj);
                return true;
        }
    }

    @Override
    public final boolean addAll(Collection elements) {
        switch (this.kind) {
            case 0:
                elements.getClass();
                Lock lock = (Lock) this.target;
                // Adds elements one by one at the end and returns whether the size changed, so an
                // empty collection gives false.
                int i = lock.size;
                Iterator it = elements.iterator();
                while (it.hasNext()) {
                    lock.add(it.next());
                }
                return i != lock.size;
            default:
                // Other kinds insert the whole collection at the current end through insertAll.
                return ((NodeArray) this.target).insertAll(((NodeArray) this.target).size, elements);
        }
    }
}
