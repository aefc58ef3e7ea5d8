/*
 * Encodes a list of child elements as one constructed node in two flavors chosen by kind: kind 0
 * treats children as primitives and encodes them directly, while any other kind converts them as
 * constructed values and hands them to a visitor. The content length is the sum of each child's
 * tagged encoded length, and it is cached in cachedLength once computed, a field that both length
 * methods and encodeTo read and fill. The same kind value also picks the flag passed when
 * converting to an object form.
 */
package unnamed;

import java.io.IOException;

public final class ConstructedSequenceNode extends Asn1Object {
   /**
    * A negative value means the sum still has to be computed; the length methods and encodeTo
    * store their result here.
    */
   public int cachedLength;
   /**
    * Zero selects the primitive child path; every other value takes the constructed path.
    */
   public final int kind;

   public ConstructedSequenceNode(Asn1InputStream vector, int kind) {
      super(vector);
      this.kind = kind;
      switch (kind) {
      case 1:
         this.cachedLength = -1;
         break;
      default:
         this.cachedLength = -1;
      }
   }

   public ConstructedSequenceNode(Asn1InputStream vector, boolean flag) {
      super(vector);
      this.kind = 0;
   }

   public ConstructedSequenceNode(ElementNode[] elements, int kind) {
      super(0);
      this.kind = kind;
      this.elements = elements;
   }

   public ConstructedSequenceNode(ElementNode element, int kind) {
      super(element);
      this.kind = kind;
   }

   public ConstructedSequenceNode(int kind) {
      super(0);
      this.kind = kind;
   }

   /**
    * Sums each child's length encoded with its tag, so children of 2, 3 and 5 bytes give 10; later
    * calls return the cached 10 without walking the children again.
    */
   public int sequenceContentLength() {
      if (this.cachedLength < 0) {
         ElementNode[] nodes = this.elements;
         int count = nodes.length;
         int index = 0;

         int total;
         for(total = 0; index < count; ++index) {
            total += nodes[index].node().asPrimitive().encodedLength(true);
         }

         this.cachedLength = total;
      }

      return this.cachedLength;
   }

   /**
    * Same as the sequence sum, except that each child is converted with asConstructed.
    */
   public int setContentLength() {
      if (this.cachedLength < 0) {
         ElementNode[] nodes = this.elements;
         int count = nodes.length;
         int index = 0;

         int total;
         for(total = 0; index < count; ++index) {
            total += nodes[index].node().asConstructed().encodedLength(true);
         }

         this.cachedLength = total;
      }

      return this.cachedLength;
   }

   /**
    * The content length for this node's kind is what encodedLengthOf receives; withTag is
    * forwarded unchanged.
    */
   @Override
   public final int encodedLength(boolean withTag) {
      int kind = this.kind;
      switch(kind) {
      case 0:
         return AbstractNode.encodedLengthOf(this.sequenceContentLength(), withTag);
      default:
         return AbstractNode.encodedLengthOf(this.setContentLength(), withTag);
      }
   }

   @Override
   public final void encodeTo(AbstractNode out, boolean withTag) throws IOException {
      int kind = this.kind;
      int index = 0;
      int total;
      int count;
      switch(kind) {
      case 0:
         // Both kinds write tag value 48 before the length.
         out.writeTag(48, withTag);
         ContentWriter writer = out.contentWriter();
         count = this.elements.length;
         // With no cached length and at most 16 children, each child is converted once into a
         // local array, so the length sum and the writes share the same objects; three children of
         // 2, 3 and 5 bytes cache and write 10 before the children follow.
         if (this.cachedLength < 0 && count <= 16) {
            Asn1Primitive[] primitives = new Asn1Primitive[count];
            total = 0;

            for(int i = 0; i < count; ++i) {
               primitives[i] = this.elements[i].node().asPrimitive();
               total += primitives[i].encodedLength(true);
            }

            this.cachedLength = total;
            out.writeLength(total);

            while(index < count) {
               primitives[index].encodeTo(writer, true);
               ++index;
            }
         } else {
            // Larger lists, or a length already cached, write the cached or freshly summed length
            // and then convert each child again while encoding it.
            out.writeLength(this.sequenceContentLength());

            for(; index < count; ++index) {
               this.elements[index].node().asPrimitive().encodeTo(writer, true);
            }
         }
         break;
      default:
         out.writeTag(48, withTag);
         VisitableNode visitor = out.visitableNode();
         count = this.elements.length;
         // The constructed path mirrors the primitive one but hands each child to the visitor
         // instead of encoding it directly.
         if (this.cachedLength < 0 && count <= 16) {
            Asn1Primitive[] primitives = new Asn1Primitive[count];
            total = 0;

            for(int i = 0; i < count; ++i) {
               primitives[i] = this.elements[i].node().asConstructed();
               total += primitives[i].encodedLength(true);
            }

            this.cachedLength = total;
            out.writeLength(total);

            while(index < count) {
               visitor.visitNode(primitives[index]);
               ++index;
            }
         } else {
            out.writeLength(this.setContentLength());

            for(; index < count; ++index) {
               visitor.visitNode(this.elements[index].node());
            }
         }
      }

   }

   /**
    * Only kind 0 presents itself as primitive; other kinds defer to the parent's conversion.
    */
   @Override
   public Asn1Primitive asPrimitive() {
      Asn1Primitive result = this;
      switch(this.kind) {
      case 0:
         break;
      default:
         result = super.asPrimitive();
      }

      return result;
   }

   @Override
   public final Asn1Primitive asConstructed() {
      int kind = this.kind;
      return this;
   }

   /**
    * The encoded contents go into a DerSequence whose second argument is 0 for kind 0 and 1
    * otherwise.
    */
   @Override
   public final Asn1Type toAsn1Object() {
      int kind = this.kind;
      Asn1Type result;
      switch(kind) {
      case 0:
         result = new DerSequence(ContentBytes.encode(this.getContents()), 0, (byte)0);
         break;
      default:
         result = new DerSequence(ContentBytes.encode(this.getContents()), 1, (byte)0);
      }

      return result;
   }

   /**
    * Both kinds produce the same builder with flag 0.
    */
   @Override
   public final Asn1Builder toAsn1Builder() {
      int kind = this.kind;
      switch(kind) {
      case 0:
         return new DerSequenceBuilder(BuilderHelper.wrap(this.getEncodedContents()), 0);
      default:
         return new DerSequenceBuilder(BuilderHelper.wrap(this.getEncodedContents()), 0);
      }
   }

   @Override
   public final Asn1Iterable toAsn1Iterable() {
      Asn1Iterable result;
      switch(this.kind) {
      case 0:
         result = new ElementIterable(this.elements);
         break;
      default:
         result = new ElementIterable(this.elements);
      }

      return result;
   }
}
