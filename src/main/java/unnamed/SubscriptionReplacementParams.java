/*
 * Pairs a product id with a replacement mode as a value object, with equality, hashing and
 * printing over both fields.
 */
package unnamed;

public final class SubscriptionReplacementParams {

    public final String productId;
    public final ReplacementMode mode;

    public SubscriptionReplacementParams(String productId, ReplacementMode mode) {
        this.productId = productId;
        this.mode = mode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionReplacementParams)) {
            return false;
        }
        SubscriptionReplacementParams subscriptionProductReplacementParamsAndroid = (SubscriptionReplacementParams) obj;
        if (!StringUtils.areEqual(this.productId, subscriptionProductReplacementParamsAndroid.productId)) {
            return false;
        }
        // Mode is compared by reference, so equal objects need the same mode instance.
        return this.mode == subscriptionProductReplacementParamsAndroid.mode;
    }

    @Override
    public final int hashCode() {
        // Combines as productId hash * 31 + mode hash, the same two fields equals compares, so
        // equal objects share a hash.
        return this.mode.hashCode() + (this.productId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed labels differ from the field names: productId prints as oldProductId and
        // mode as replacementMode.
        sb.append("SubscriptionProductReplacementParamsAndroid(oldProductId=");
        sb.append(this.productId);
        sb.append(", replacementMode=");
        sb.append(this.mode);
        sb.append(')');
        return sb.toString();
    }
}
