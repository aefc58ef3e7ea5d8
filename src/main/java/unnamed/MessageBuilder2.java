/*
 * Builder for ProtoMessage. Each setter calls copyOnWrite before writing the number or value into
 * the held instance.
 */
package unnamed;

public final class MessageBuilder2 extends GeneratedBuilder {
    public MessageBuilder2(BuilderParent builderParent) {
        super(builderParent);
    }

    public final void setNumber(int i) {
        copyOnWrite();
        ProtoMessage.setNumber((ProtoMessage) this.instance, i);
    }

    public final void setValue(ProtoValue protoValue) {
        copyOnWrite();
        ProtoMessage.setValue((ProtoMessage) this.instance, protoValue);
    }
}
