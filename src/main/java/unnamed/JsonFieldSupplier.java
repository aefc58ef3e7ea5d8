/*
 * On each invoke, supplies a JSON object parsed by ApkPaths.toJsonObject from one of the two texts
 * held by a JsonPayload, chosen by the field index.
 */
package unnamed;

public final class JsonFieldSupplier implements ValueSupplier {
    // 0 reads the primary JSON text, anything else the secondary one.
    public final int field;
    public final JsonPayload source;

    public JsonFieldSupplier(JsonPayload source, int field) {
        this.field = field;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Every index other than 0, negative ones included, selects secondaryJson; a null text
        // gives null without parsing.
        switch (this.field) {
            case 0: {
                String str = this.source.primaryJson;
                if (str != null) {
                    return ApkPaths.toJsonObject(str);
                }
                return null;
            }
            default: {
                String str = this.source.secondaryJson;
                if (str != null) {
                    return ApkPaths.toJsonObject(str);
                }
                return null;
            }
        }
    }

}
