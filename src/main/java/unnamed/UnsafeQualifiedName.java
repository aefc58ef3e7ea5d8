package unnamed;

/**
 * The safe form of a QualifiedName, as kotlin-reflect's FqName is of FqNameUnsafe: QualifiedName
 * caches it and takes the root's name from ROOT.
 */
public final class UnsafeQualifiedName {
    public static final UnsafeQualifiedName ROOT = new UnsafeQualifiedName(new QualifiedName(""));
    public final QualifiedName qualifiedName;

    public UnsafeQualifiedName(QualifiedName qualifiedName) {
        this.qualifiedName = qualifiedName;
    }
}
