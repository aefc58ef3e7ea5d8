package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Placeholder type that reports an error message. Its attributes, refinement and type-attribute
 * replacement never change it.
 */
public final class ErrorSimpleType extends TypeProvider {

    public final TypeHead attributes;

    public final ErrorScope typeConstructor;

    public final ErrorMessage formatInfo;

    public final List arguments;

    public final boolean nullable;

    public final String[] formatArgs;

    public final String message;

    public ErrorSimpleType(TypeHead attributes, ErrorScope typeConstructor, ErrorMessage formatInfo, List arguments, boolean nullable, String... formatArgs) {
        this.attributes = attributes;
        this.typeConstructor = typeConstructor;
        this.formatInfo = formatInfo;
        this.arguments = arguments;
        this.nullable = nullable;
        this.formatArgs = formatArgs;
        // The message is formatted once at construction, so formatArgs must match the template's
        // placeholders.
        String str = String.format(formatInfo.template, Arrays.copyOf(formatArgs, formatArgs.length));
        this.message = str;
    }

    @Override
    public final List getArguments() {
        return this.arguments;
    }

    @Override
    public final TypeAttributes getTypeAttributes() {
        TypeAttributes.Companion.getClass();
        // Always returns EMPTY, even though the attributes field is stored and returned by
        // getAttributes.
        return TypeAttributes.EMPTY;
    }

    @Override
    public final TypeHead getAttributes() {
        return this.attributes;
    }

    @Override
    public final boolean isNullable() {
        return this.nullable;
    }

    @Override
    public final TypeBase refineType(TypeRefiner deviceInfo) {
        // Refinement always returns this same instance.
        return this;
    }

    @Override
    public final ConcreteType refine(TypeRefiner deviceInfo) {
        return this;
    }

    @Override
    public final ConcreteType replaceAttributes(TypeAttributes newAttributes) {
        return this;
    }

    @Override
    public final TypeProvider withNullability(boolean nullable) {
        // Only nullability changes. The format arguments are copied, and the message is formatted
        // again.
        return new ErrorSimpleType(this.attributes, this.typeConstructor, this.formatInfo, this.arguments, nullable, (String[]) Arrays.copyOf(this.formatArgs, this.formatArgs.length));
    }

    @Override
    public final TypeProvider replaceTypeAttributes(TypeAttributes newAttributes) {
        return this;
    }

    @Override
    public final Scope getScope() {
        return this.typeConstructor;
    }
}
