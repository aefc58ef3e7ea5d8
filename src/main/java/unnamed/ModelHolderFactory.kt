/*
 * a() builds a ModelHolderImpl bound to source, and e() rebinds a given holder to source and then
 * registers it. Two factories are equal only when they share one source instance.
 */
package unnamed

internal class ModelHolderFactory(private val source: Joiner) : p97<LayoutNodeHolder>() {
    override fun a(): LayoutNodeHolder = ModelHolderImpl().also { node ->
        node.source = source
    }

    override fun e(node: LayoutNodeHolder) {
        (node as ModelHolderImpl).apply {
            source = this@ModelHolderFactory.source
        }
        ModelRegistry.register(node)
    }

    override fun equals(other: Any?): Boolean {
        return (this === other) || (other is ModelHolderFactory && this.source === other.source)
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }
}
