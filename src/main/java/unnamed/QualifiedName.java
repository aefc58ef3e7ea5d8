package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class QualifiedName {
    public static final SimpleName ROOT = SimpleName.identifier("<root>");
    public final String fqName;
    public transient QualifiedName parent;
    public transient SimpleName shortName;
    public transient UnsafeQualifiedName unsafeCache;

    static {
        Pattern.compile("\\.");
    }

    public QualifiedName(UnsafeQualifiedName unsafeCache, String fqName) {
        // A null name throws NullPointerException.
        fqName.getClass();
        this.fqName = fqName;
        this.unsafeCache = unsafeCache;
    }

    /**
     * Root gives an empty list; otherwise the parent's segments plus this short name, so "a.b.c"
     * yields [a, b, c]. The parent is parsed on demand.
     */
    public static final List pathSegments(QualifiedName name) {
        if (name.isRoot()) {
            return new ArrayList();
        }
        QualifiedName parent = name.parent;

        if (parent == null) {
            if (name.isRoot()) {
                ResultCallback3.reportError("root");
                return null;
            }
            name.computeParentAndName();
            parent = name.parent;
            parent.getClass();
        }
        List segments = pathSegments(parent);
        segments.add(name.getShortName());
        return segments;
    }

    public QualifiedName(String fqName) {
        this.fqName = fqName;
    }

    public QualifiedName(String fqName, QualifiedName parent, SimpleName shortName) {
        this.fqName = fqName;
        this.parent = parent;
        this.shortName = shortName;
    }

    /**
     * A root's child has no leading dot: root plus a gives "a", "a" plus b gives "a.b". Parent and
     * short name are set directly, so no parsing follows.
     */
    public final QualifiedName child(SimpleName name) {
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

        int depth = 0;
        int cut = -1;
        // Scans from the end; a backtick toggles quoting and a backslash also skips the character
        // before it. "a.`b.c`" splits at index 1 into parent "a" and short name "`b.c`".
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
            SimpleName shortName = SimpleName.identifierUnsafe(fqName.substring(cut + 1));
            QualifiedName parent = new QualifiedName(fqName.substring(0, cut));
            this.shortName = shortName;
            this.parent = parent;
            return;
        }

        // No dot outside backticks: the whole name is the short name and the parent is root.
        SimpleName shortName = SimpleName.identifierUnsafe(fqName);
        this.shortName = shortName;
        this.parent = UnsafeQualifiedName.ROOT.qualifiedName;
    }

    public final boolean isRoot() {
        String name = this.fqName;
        return name.length() == 0;
    }

    public final boolean isSafe() {
        // True when an unsafe form is cached or the search finds no '<'.
        return unsafeCache != null || StringExt.indexOfChar(fqName, '<', 0, 6) < 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof QualifiedName)) return false;
        String otherFqName = ((QualifiedName) other).fqName;
        // Equality and hash use only fqName; cached parent and short name are ignored.
        return StringUtils.equal(fqName, otherFqName);
    }

    public final SimpleName getShortName() {
        SimpleName shortName = this.shortName;
        if (shortName != null) {
            return shortName;
        }
        if (!isRoot()) {
            computeParentAndName();
            SimpleName result = this.shortName;
            result.getClass();
            return result;
        }

        // Root has no short name; the error is reported and null returned.
        ResultCallback3.reportError("root");
        return null;
    }

    public final UnsafeQualifiedName toUnsafe() {
        // Built once and cached on first call.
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
            // Root prints as ROOT's text instead of the empty string.
            String result = ROOT.asString();
            result.getClass();
            return result;
        }
        return fqName;
    }
}
