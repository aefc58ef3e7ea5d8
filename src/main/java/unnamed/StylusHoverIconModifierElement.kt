/*
 * Compose modifier element that creates a y1b node from the icon ub2.g and an optional touch
 * bounds expansion. On update it writes both values into the existing node. Its toString always
 * reports overrideDescendants as false.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class StylusHoverIconModifierElement(
    val touchBoundsExpansion: z63?
) : ModifierNodeElement<y1b>() {
    override fun create() = y1b(ub2.g, touchBoundsExpansion)

    override fun update(node: y1b) {
        // Only swap the icon when it changed.
        if (node.x != ub2.g) {
            node.x = ub2.g
            // h1() runs only when the node's y flag is set, right after the new icon has been
            // stored.
            if (node.y) node.h1()
        }

        // The expansion is written on every update, even when the icon branch is skipped; a null
        // value is stored as it is.
        node.o = touchBoundsExpansion
    }

    override fun hashCode(): Int {
        val result = HashCombiner.combine(1022 * 31, 31, false)
        // The fixed base gets the expansion's hash added, or 0 when it is null, so only the
        // expansion can change the result.
        return result + (touchBoundsExpansion?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? StylusHoverIconModifierElement ?: return false
        return ub2.g == ub2.g &&
            touchBoundsExpansion == otherModifier.touchBoundsExpansion
    }

    override fun toString(): String =
        "StylusHoverIconModifierElement(icon=${ub2.g}, " + "overrideDescendants=false, " +
            "touchBoundsExpansion=$touchBoundsExpansion)"
}
