/*
 * Value pair of two optional colors, for an item's icon and its title text. It provides null-safe
 * equality, a hash over both fields and a readable text form.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ItemStateAppearance {
    /**
     * Either color may be null, and the other members treat null explicitly.
     */
    public final Integer iconColor;
    public final Integer titleFontColor;

    public ItemStateAppearance(Integer n2, Integer n3) {
        this.iconColor = n2;
        this.titleFontColor = n3;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ItemStateAppearance)) {
            return false;
        }
        object = (ItemStateAppearance)object;
        // Intrinsics.areEqual is null-safe, so two null colors compare equal.
        if (!Intrinsics.areEqual(this.iconColor, ((ItemStateAppearance)object).iconColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleFontColor, ((ItemStateAppearance)object).titleFontColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int n2;
        Integer n3 = this.iconColor;
        int n4 = n2 = 0;
        if (n3 == null) {
            n3 = 0;
        }
        int n5 = n3 * 31;
        n3 = this.titleFontColor;
        if (n3 != null) {
            n4 = n3;
        }
        return n5 + n4;
    }

    @Override
    public final String toString() {
        // The labels say tabBarItemIconColor and tabBarItemTitleFontColor, not the field names.
        StringBuilder sb2 = new StringBuilder("ItemStateAppearance(tabBarItemIconColor=");
        sb2.append(this.iconColor);
        sb2.append(", tabBarItemTitleFontColor=");
        sb2.append(this.titleFontColor);
        sb2.append(")");
        return sb2.toString();
    }
}
