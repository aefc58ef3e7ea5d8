/*
 * Holds a single string and returns it unchanged from toString().
 */
package unnamed;

public final class StringValue {
    public final String text;

    public StringValue(String text) {
        this.text = text;
    }

    @Override
    public final String toString() {
        return this.text;
    }
}
