/*
 * Pairs a package FqName with a simple Name, and equality and hashCode use both parts. toString
 * replaces the dots in the package with slashes and appends "/" and the name, so package a.b with
 * name C prints "a/b/C".
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.name.SpecialNames;

/**
 * A package name paired with a simple name; printed as a slash-separated path.
 */
public final class ClassRef {
	public final FqName packageName;
	public final Name simpleName;

    static {
		var name = SpecialNames.LOCAL;
		var string = FqName.ROOT;

		FqName.Companion.topLevel(name);
    }

	public ClassRef(FqName packageName, Name simpleName) {
		this.packageName = packageName;
		this.simpleName = simpleName;
	}

    @Override
    public final boolean equals(final Object obj) {
		if (this == obj) return true;
		if (obj instanceof ClassRef ref) {
			return (
				Intrinsics.areEqual(this.packageName, ref.packageName) &&
				this.simpleName.equals(ref.simpleName)
			);
		}
		return false;
    }

    @Override
    public final int hashCode() {
		// Mixes the two parts with 31 and 961 (31 squared) on top of a starting value of 17.
		int hash = 17;
		hash = hash * 31 + this.packageName.hashCode();
		hash = hash * 961 + this.simpleName.hashCode();
		return hash;
    }

    @Override
    public final String toString() {
		return StringsKt.replace(this.packageName.asString(), '.', '/', false) + "/" + this.simpleName;
    }
}
