/*
 * Builds a message by editing a mutable instance made from an immutable default instance.
 * buildPartial freezes the current instance in place through its schema and returns that same
 * object. ensureMutable then swaps a frozen instance for a fresh mutable copy merged from it, so a
 * caller who calls it before editing leaves earlier results unchanged. build adds an
 * initialisation check on top of buildPartial.
 */
package unnamed;

public abstract class MessageBuilder implements Cloneable {
    public final LiteMessage defaultInstance;
    public LiteMessage instance;

    public MessageBuilder(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        // A mutable default is rejected; if ErrorReporter.fail returns, throw null raises
        // NullPointerException, so construction never completes.
        if (defaultInstance.isMutable()) {
            ErrorReporter.fail("Default instance must be immutable.");
            throw null;
        }
        this.instance = defaultInstance.newMutableInstance();
    }

    public final void ensureMutable() {
        if (!this.instance.isMutable()) {
            LiteMessage mutableCopy = this.defaultInstance.newMutableInstance();
            LiteMessage current = this.instance;
            SchemaRegistry registry = SchemaRegistry.INSTANCE;
            registry.getClass();
            // Copies the frozen instance's fields into the new mutable one through the schema for
            // its class.
            registry.schemaFor(mutableCopy.getClass()).mergeFrom(mutableCopy, current);
            this.instance = mutableCopy;
        }
    }

    public final LiteMessage build() {
        LiteMessage buildPartial = buildPartial();
        buildPartial.getClass();
        // The message is returned only if isInitialized passes with true; otherwise
        // MessageNotInitializedException is thrown.
        if (LiteMessage.isInitialized(buildPartial, true)) {
            return buildPartial;
        }
        throw new MessageNotInitializedException();
    }

    /**
     * Calling it again returns the same frozen instance without any further work.
     */
    public final LiteMessage buildPartial() {
        if (!this.instance.isMutable()) {
            return this.instance;
        }
        LiteMessage current = this.instance;
        current.getClass();
        SchemaRegistry registry = SchemaRegistry.INSTANCE;
        registry.getClass();
        registry.schemaFor(current.getClass()).makeImmutable(current);
        current.markImmutable();
        return this.instance;
    }

    /**
     * Gets a builder from the default instance through dispatch(5) and gives it this builder's
     * frozen instance, so both builders share that object until one of them calls ensureMutable.
     */
    @Override
    public final Object clone() {
        MessageBuilder messageBuilder = (MessageBuilder) this.defaultInstance.dispatch(5);
        messageBuilder.instance = buildPartial();
        return messageBuilder;
    }
}
