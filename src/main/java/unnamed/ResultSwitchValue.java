/*
 * Function value whose kind fixes the result, ignoring the context and arguments: kinds 1 and 2
 * return the function value itself, kind 3 returns a new NumberValue of 0.0, and kind 0 or any
 * other kind returns the shared UNDEFINED value.
 */
package unnamed;

import java.util.List;

public final class ResultSwitchValue extends FunctionValue {

    public final int kind;

    @Override
    public final EvalValue evaluate(EvalContext context, List args) {
        EvalValue result = this;
        int kind = this.kind;
        UndefinedValue undefined = EvalValue.UNDEFINED;
        switch (kind) {
            case 0:
                return undefined;
            case 1:
            case 2:
                break;
            case 3:
                result = new NumberValue(0.0);
                break;
            default:
                return undefined;
        }
        return result;
    }

    public ResultSwitchValue(String name, int kind) {
        super(name);
        this.kind = kind;
    }
}
