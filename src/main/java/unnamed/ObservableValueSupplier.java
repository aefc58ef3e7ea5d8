/*
 * Reads the ObservableState's current value on each invoke and converts it by kind. Kinds 0 and 1
 * both return a Float and fall back to 0.0f when the value is not a Number. Every other kind
 * returns the value as a String and falls back to "" otherwise.
 */
package unnamed;

import expo.modules.ui.state.ObservableState;

public final class ObservableValueSupplier implements ValueSupplier {
    public final int kind;
    public final ObservableState state;

    public ObservableValueSupplier(ObservableState observableState, int i) {
        this.kind = i;
        this.state = observableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Object value = this.state.getValue();
                // An Integer 3 yields 3.0f, while a String "3" is not a Number and yields 0.0f.
                Number number = value instanceof Number ? (Number) value : null;
                if (number != null) {
                    return Float.valueOf(number.floatValue());
                }
                return Float.valueOf(0.0f);
            case 1:
                Object value2 = this.state.getValue();
                Number number2 = value2 instanceof Number ? (Number) value2 : null;
                if (number2 != null) {
                    return Float.valueOf(number2.floatValue());
                }
                return Float.valueOf(0.0f);
            default:
                Object value3 = this.state.getValue();
                String str = value3 instanceof String ? (String) value3 : null;
                return str == null ? "" : str;
        }
    }
}
