/*
 * A dot-separated qualified name whose identity is the fqName string alone. equals and hashCode
 * read only fqName, while parent, shortName and unsafeCache are transient caches filled on demand.
 * computeParentAndName splits fqName at its last top-level dot and is called lazily by
 * getShortName and pathSegments. child builds a longer name with both caches already set. An empty
 * fqName is the root, which has no short name and prints as <root>.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.reflect.jvm.internal.impl.name.Name;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class QualifiedName {
    /**
     * Printed by toString in place of the root's empty fqName.
     */
    public static final Name ROOT = Name.identifier("<root>");
    public final String fqName;
    public transient QualifiedName parent;
    public transient Name shortName;
    public transient UnsafeQualifiedName unsafeCache;

    static {
        Pattern.compile("\\.");
    }

    /**
     * Keeps the given UnsafeQualifiedName as the form toUnsafe returns, which also makes isSafe
     * true. fqName.getClass() throws NullPointerException on a null name.
     */
    public QualifiedName(UnsafeQualifiedName unsafeCache, String fqName) {
        fqName.getClass();
        this.fqName = fqName;
        this.unsafeCache = unsafeCache;
    }

    /**
     * Recurses through parents until it reaches a name with an empty fqName, which yields a fresh
     * empty list. It then appends each short name on the way back, so with the root at the top
     * "a.b.c" gives [a, b, c].
     */
    public static final List pathSegments(QualifiedName name) {
        if (name.isRoot()) {
            return new ArrayList();
        }
        QualifiedName parent = name.parent;

        if (parent == null) {
            if (name.isRoot()) {
                throw new IllegalStateException("root");
            }
            // An unsplit name is split now, so the recursion has a parent to descend into.
            name.computeParentAndName();
            parent = name.parent;
            parent.getClass();
        }
        List segments = pathSegments(parent);
        segments.add(name.getShortName());
        return segments;
    }

    /**
     * Leaves parent and shortName null, so both are computed from fqName on first use.
     */
    public QualifiedName(String fqName) {
        this.fqName = fqName;
    }

    /**
     * Takes parent and shortName as given; nothing checks that they agree with fqName.
     */
    public QualifiedName(String fqName, QualifiedName parent, Name shortName) {
        this.fqName = fqName;
        this.parent = parent;
        this.shortName = shortName;
    }

    /**
     * The root's child is just the name, and other names gain a dot: child c of "a.b" is "a.b.c".
     * The result is built with this as its parent and name as its short name, so it never needs a
     * split.
     */
    public final QualifiedName child(Name name) {
        name.getClass();
        String newFqName;
        if (isRoot()) {
            newFqName = name.asString();
        } else {
            newFqName = fqName + "." + name.asString();
        }
        newFqName.getClass();
        return new QualifiedName(newFqName, this, name);
    }

    // Splits at the last dot that is not inside backticks or escaped.
    public final void computeParentAndName() {
        String fqName = this.fqName;

        // depth is 1 between backticks. Scanning from the right, a backtick flips depth and a
        // backslash also skips the character to its left. For "a.`b.c`" the inner dot is passed
        // over and cut is 1, so the parent is "a" and the short name is "`b.c`".
        int depth = 0;
        int cut = -1;
        int i = fqName.length();
        while (true) {
            i--;
            if (i < 0) break;
            char ch = fqName.charAt(i);
            if (ch == '.' && depth == 0) {
                cut = i;
                break;
            }
            if (ch == '`') {
                depth ^= 1;
            } else if (ch == '\\') {
                i--;
            }
        }

        if (cut >= 0) {
            Name shortName = Name.guessByFirstCharacter(fqName.substring(cut + 1));
            QualifiedName parent = new QualifiedName(fqName.substring(0, cut));
            this.shortName = shortName;
            this.parent = parent;
            return;
        }

        // No top-level dot was found: the whole string is the short name and the parent comes from
        // UnsafeQualifiedName.ROOT.
        Name shortName = Name.guessByFirstCharacter(fqName);
        this.shortName = shortName;
        this.parent = UnsafeQualifiedName.ROOT.qualifiedName;
    }

    public final boolean isRoot() {
        String name = this.fqName;
        return name.length() == 0;
    }

    public final boolean isSafe() {
        // True when an unsafe form was supplied or cached, which includes any earlier toUnsafe
        // call, or when fqName contains no '<'.
        return unsafeCache != null || StringsKt.indexOf(fqName, '<', 0, false) < 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof QualifiedName)) return false;
        String otherFqName = ((QualifiedName) other).fqName;
        return Intrinsics.areEqual(fqName, otherFqName);
    }

    public final Name getShortName() {
        Name shortName = this.shortName;
        if (shortName != null) {
            return shortName;
        }
        if (!isRoot()) {
            // Fills both caches; getClass then throws if shortName is somehow still null.
            computeParentAndName();
            Name result = this.shortName;
            result.getClass();
            return result;
        }

        // Root has no short name.
        throw new IllegalStateException("root");
    }

    /**
     * Built once and cached, so later calls return the same instance.
     */
    public final UnsafeQualifiedName toUnsafe() {
        UnsafeQualifiedName unsafe = this.unsafeCache;
        if (unsafe == null) {
            unsafe = new UnsafeQualifiedName(this);
            unsafeCache = unsafe;
        }
        return unsafe;
    }

    @Override
    public final int hashCode() {
        return fqName.hashCode();
    }

    @Override
    public final String toString() {
        if (isRoot()) {
            String result = ROOT.asString();
            result.getClass();
            return result;
        }
        return fqName;
    }
}
