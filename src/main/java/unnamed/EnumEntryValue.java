package unnamed;

import kotlin.Pair;

public final class EnumEntryValue extends ConstantValueBase {
    public final ClassIdentifier classId;
    public final EntryName entryName;

    public EnumEntryValue(ClassIdentifier classId, EntryName entryName) {
        super(new Pair<>(classId, entryName));
        this.classId = classId;
        this.entryName = entryName;
    }

    @Override // unnamed.ConstantValueBase
    public final ValueResult getType(ModuleScope module) {
        ClassSymbol classSymbol = ModuleLookup.findClass(module, this.classId);
        if (classSymbol != null) {
            int marker = ClassSymbols.marker;
            // A class that is not an enum is treated as not found.
            if (!ClassSymbols.isKind(classSymbol, ClassCategory.ENUM_CLASS)) {
                classSymbol = null;
            }
            if (classSymbol != null) {
                TypeProvider defaultType = classSymbol.getDefaultType();
                if (defaultType != null) {
                    return defaultType;
                }
            }
        }
        // Falls back to an error type naming the class and entry when no enum type can be found.
        return ErrorFactory.createErrorType(ErrorMessage.ERROR_ENUM_TYPE, new String[]{this.classId.toString(), this.entryName.value});
    }

    @Override
    public final String toString() {
        // Printed as the class id, a dot, then the entry name.
        return this.classId.asString() + '.' + this.entryName;
    }
}
