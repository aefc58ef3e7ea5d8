/*
 * Compose modifier element that creates a zo node from shape, spec and colorSpec, and on update
 * writes the same three values into the existing node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class ShapeClipElement<S>(
    val shape: srb?,
    val spec: jf7,
    val colorSpec: ap
) : ModifierNodeElement<zo<S>>() {

    override fun create(): zo<S> {
        return zo(
            shape, spec, colorSpec
        )
    }

    override fun update(node: zo<S>) {
        node.x = shape
        node.y = spec
        node.S = colorSpec
    }

    /**
     * Compose calls update only when equals reports a change; all three fields are compared, and a
     * null shape hashes as 0.
     */
    override fun equals(other: Any?): Boolean = other is ShapeClipElement<*> &&
            other.shape == shape && other.spec == spec && other.colorSpec == colorSpec

    override fun hashCode(): Int = (((colorSpec.hashCode() * 31) +
            (shape?.hashCode() ?: 0)) * 31 + spec.hashCode())
}
