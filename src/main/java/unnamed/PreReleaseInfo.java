/*
 * Value holder for a pre-release flag and a feature list, with equality and hashing over both
 * fields.
 */
package unnamed;

import kotlin.collections.EmptyList;

import java.util.List;

public final class PreReleaseInfo {
    public final boolean isInvisible;
    public final List poisoningFeatures;

    public PreReleaseInfo(boolean canBeIgnored) {
        this.isInvisible = canBeIgnored;
        // Always starts as the empty list, since the constructor takes no list.
        this.poisoningFeatures = EmptyList.INSTANCE;
    }

    @Override
    public String toString() {
        return "PreReleaseInfo(isInvisible=" + this.isInvisible + ", poisoningFeatures=" + this.poisoningFeatures + ')';
    }

    @Override
    public int hashCode() {
        // Computed as flagHash * 31 + listHash over the same fields equals compares, so equal
        // instances share a hash.
        return ((Boolean) this.isInvisible).hashCode() * 31 + this.poisoningFeatures.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof PreReleaseInfo) && this.isInvisible == ((PreReleaseInfo) other).isInvisible && this.poisoningFeatures.equals(((PreReleaseInfo) other).poisoningFeatures);
        }
        return true;
    }
}
