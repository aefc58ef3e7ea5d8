/*
 * Kotlin reflection type standing for a type that could not be resolved. It keeps the constructor,
 * member scope, error kind, arguments and nullability it was given, and formats a message from the
 * kind's debug template. refine and replaceAttributes return the same instance, while changing
 * nullability builds a new instance from the same parts.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import java.util.Arrays;
import java.util.List;

public final class ErrorSimpleType extends SimpleType {

    public final TypeConstructor constructor;

    public final MemberScope memberScope;

    public final ErrorTypeKind kind;

    public final List arguments;

    public final boolean nullable;

    /**
     * Kept so that makeNullableAsSpecified can rebuild an equivalent instance and its message.
     */
    public final String[] formatArgs;

    public final String message;

    public ErrorSimpleType(TypeConstructor constructor, MemberScope memberScope, ErrorTypeKind kind, List arguments, boolean nullable, String... formatArgs) {
        this.constructor = constructor;
        this.memberScope = memberScope;
        this.kind = kind;
        this.arguments = arguments;
        this.nullable = nullable;
        this.formatArgs = formatArgs;
        // The kind's debug message is a format string filled in with formatArgs. String.format
        // throws if the template needs more arguments than are supplied.
        this.message = String.format(kind.getDebugMessage(), Arrays.copyOf(formatArgs, formatArgs.length));
    }

    @Override
    public final List getArguments() {
        return this.arguments;
    }

    @Override
    public final TypeAttributes getAttributes() {
        TypeAttributes.Companion.getClass();
        // Always returns the empty attributes, even though the constructor is stored and returned
        // by getConstructor.
        return TypeAttributes.Companion.getEmpty();
    }

    @Override
    public final TypeConstructor getConstructor() {
        return this.constructor;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.nullable;
    }

    @Override
    public final SimpleType refine(KotlinTypeRefiner kotlinTypeRefiner) {
        return this;
    }

    @Override
    public final SimpleType makeNullableAsSpecified(boolean nullable) {
        // Passes a fresh copy of formatArgs, so the new instance owns its array. Its message is
        // formatted again from the same inputs.
        return new ErrorSimpleType(this.constructor, this.memberScope, this.kind, this.arguments, nullable, Arrays.copyOf(this.formatArgs, this.formatArgs.length));
    }

    @Override
    public final SimpleType replaceAttributes(TypeAttributes newAttributes) {
        // Ignores the new attributes, in line with getAttributes, which reports empty attributes.
        return this;
    }

    @Override
    public final MemberScope getMemberScope() {
        return this.memberScope;
    }
}
