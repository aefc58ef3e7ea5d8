package unnamed;

public final class ShortConstant extends WrappedValueBase {
    public ShortConstant(short value) {
        super(Short.valueOf(value));
    }

    @Override
    public final String toString() {
        // A value of 5 prints as "5.toShort()".
        return ((Number) value).intValue() + ".toShort()";
    }

    @Override
    public final ValueResult getType(ModuleContext module) {
        // A null module throws NullPointerException; the type is the built-in SHORT.
        module.getClass();
        ModuleDescriptorBase builtIns = module.getBuiltIns();
        builtIns.getClass();
        return builtIns.getPrimitiveType(PrimitiveKind.SHORT);
    }
}
