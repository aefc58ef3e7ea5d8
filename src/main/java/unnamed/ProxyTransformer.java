/*
 * Concrete TransformingProxy that hands its delegate and transformers straight to the parent.
 */
package unnamed;

public final class ProxyTransformer extends TransformingProxy {
   public ProxyTransformer(ProxyDelegate delegate, Transformer[] transformers) {
      super(delegate, transformers);
   }
}
