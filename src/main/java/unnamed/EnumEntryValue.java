/*
 * A Kotlin-reflect constant value naming one enum entry by the enum's class id and the entry's
 * name. getType looks the class up through the module and its dependencies and returns the class's
 * default type only when the class is found and is an enum. Every other outcome yields an error
 * type that carries the class id and entry name. toString joins the class id and entry name with a
 * dot.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;
import kotlin.Pair;

public final class EnumEntryValue extends ConstantValue {
    public final ClassId classId;
    public final Name entryName;

    public EnumEntryValue(ClassId classId, Name entryName) {
        // The class id and entry name, as a pair, are the value handed to the ConstantValue base.
        super(new Pair<>(classId, entryName));
        this.classId = classId;
        this.entryName = entryName;
    }

    @Override // kotlin-reflect ConstantValue
    public final KotlinType getType(ModuleDescriptor module) {
        ClassDescriptor classSymbol = FindClassInModuleKt.findClassAcrossModuleDependencies(module, this.classId);
        if (classSymbol != null) {
            // A class that is found but isn't an enum is handled like a missing one, so it falls
            // through to the error type.
            if (!DescriptorUtils.isEnumClass(classSymbol)) {
                classSymbol = null;
            }
            if (classSymbol != null) {
                SimpleType defaultType = classSymbol.getDefaultType();
                if (defaultType != null) {
                    return defaultType;
                }
            }
        }
        // Reached when the class is missing, isn't an enum, or has a null default type; the two
        // strings let the error type name what was looked up.
        return ErrorUtils.createErrorType(ErrorTypeKind.ERROR_ENUM_TYPE, new String[]{this.classId.toString(), this.entryName.asString()});
    }

    @Override
    public final String toString() {
        return this.classId.asString() + '.' + this.entryName;
    }
}
