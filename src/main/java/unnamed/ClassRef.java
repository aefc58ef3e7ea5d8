package unnamed;

/**
 * A package name paired with a simple name; printed as a slash-separated path.
 */
public final class ClassRef {
	public final PackageName packageName;
	public final Name simpleName;

    static {
		var name = NameConstants.DEFAULT_NAME;
		var string = PackageName.ROOT;

		NameSupport.resolve(name);
    }

	public ClassRef(PackageName packageName, Name simpleName) {
		this.packageName = packageName;
		this.simpleName = simpleName;
	}

    @Override
    public final boolean equals(final Object obj) {
		if (this == obj) return true;
		if (obj instanceof ClassRef ref) {
			return (
				xk5.k(this.packageName, ref.packageName) &&
				this.simpleName.equals(ref.simpleName)
			);
		}
		return false;
    }

    @Override
    public final int hashCode() {
		int hash = 17;
		// 961 is 31 squared. The result is (17·31 + package hash)·961 + name hash.
		hash = hash * 31 + this.packageName.hashCode();
		hash = hash * 961 + this.simpleName.hashCode();
		return hash;
    }

    @Override
    public final String toString() {
		// Dots in the package name become slashes. Package a.b prints "a/b/" followed by the
		// simple name.
		return NumberParser.replace(this.packageName.fqName.value, '.', '/') + "/" + this.simpleName;
    }
}
