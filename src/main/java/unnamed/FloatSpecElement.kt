/*
 * Holds size constraints for a layout node: create builds a SizeConstraintsNode from the four
 * sides and the flag, and update rewrites an existing node the same way, with any unset side left
 * as NaN.
 */
package unnamed

internal class FloatSpecElement(
    val start: Float = Float.NaN,
    val top: Float = Float.NaN,
    val end: Float = Float.NaN,
    val bottom: Float = Float.NaN,
    val rtlAware: Boolean,
) : NodeElement() {

    override fun create(): LayoutNodeHolder = SizeConstraintsNode().apply {
        minWidth = start
        minHeight = top
        maxWidth = end
        maxHeight = bottom
        reverseLayout = rtlAware
    }

    /**
     * Writes the same five fields as create, so an updated node ends up matching a freshly created
     * one.
     */
    override fun update(node: LayoutNodeHolder) {
        val sizeNode = node as SizeConstraintsNode
        sizeNode.minWidth = start
        sizeNode.minHeight = top
        sizeNode.maxWidth = end
        sizeNode.maxHeight = bottom
        sizeNode.reverseLayout = rtlAware
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is FloatSpecElement) {
            if (Dimensions.areEqual(start, other.start) &&
                Dimensions.areEqual(top, other.top) &&
                Dimensions.areEqual(end, other.end) &&
                Dimensions.areEqual(bottom, other.bottom) &&
                rtlAware == other.rtlAware
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Folds start, top, end and bottom in that order with factor 31, then adds the hash of the
     * flag.
     */
    override fun hashCode(): Int {
        val hash = DpUtils.combineHash(
            DpUtils.combineHash(DpUtils.combineHash(start.hashCode() * 31, 31, top), 31, end),
            31,
            bottom,
        )
        return rtlAware.hashCode() + hash
    }
}
