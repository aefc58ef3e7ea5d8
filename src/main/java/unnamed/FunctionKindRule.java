/*
 * Receiver check with two shared rules: MEMBER_FUNCTION passes only functions with a dispatch
 * receiver, and MEMBER_OR_EXTENSION also passes those with an extension receiver. The string
 * passed to KindCheck is each rule's message.
 */
package unnamed;

public final class FunctionKindRule extends KindCheck {
    public static final FunctionKindRule MEMBER_FUNCTION;
    public static final FunctionKindRule MEMBER_OR_EXTENSION;
    public final int kind;

    static {
        FunctionKindRule functionKindRule = new FunctionKindRule("must be a member function", 0);
        MEMBER_FUNCTION = functionKindRule;
        FunctionKindRule memberOrExtension = new FunctionKindRule
                ("must be a member or an extension function", 1);
        MEMBER_OR_EXTENSION = memberOrExtension;
    }

    public FunctionKindRule(String str, int i) {
        super(str, 0);
        this.kind = i;
    }

    @Override
    public final boolean matches(FunctionInfo functionDescriptor) {
        switch (this.kind) {
            case 0:
                return functionDescriptor.dispatchReceiver != null;
            // Any kind other than 0 uses the member-or-extension test: a function with neither
            // receiver fails, while an extension with only an extension receiver passes.
            default:
                if (functionDescriptor.dispatchReceiver == null && functionDescriptor.extensionReceiver == null) {
                    return false;
                }
                return true;
        }
    }
}
