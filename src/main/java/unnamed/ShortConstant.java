/*
 * A constant holding a short value. toString writes it as an int followed by .toShort(), so 7
 * prints as "7.toShort()". getType resolves to the module's built-in primitive short type.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class ShortConstant extends WrappedValueBase {
    public ShortConstant(short value) {
        super(Short.valueOf(value));
    }

    @Override
    public final String toString() {
        return ((Number) getValue()).intValue() + ".toShort()";
    }

    @Override
    public final KotlinType getType(ModuleDescriptor module) {
        // Throws NullPointerException when module is null.
        module.getClass();
        KotlinBuiltIns builtIns = module.getBuiltIns();
        builtIns.getClass();
        return builtIns.getPrimitiveKotlinType(PrimitiveType.SHORT);
    }
}
