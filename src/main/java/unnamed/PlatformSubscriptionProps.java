/*
 * Subscription request properties that carry only a Google entry. Equality, hash and text form all
 * depend on that entry alone.
 */
package unnamed;

public final class PlatformSubscriptionProps {
    public final GoogleSubscriptionProps google;

    public PlatformSubscriptionProps(GoogleSubscriptionProps googleSubscriptionProps) {
        this.google = googleSubscriptionProps;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof PlatformSubscriptionProps) {
                object = (PlatformSubscriptionProps)object;
                // Calling equals on google throws NullPointerException if it was constructed with
                // null.
                if (this.google.equals(((PlatformSubscriptionProps)object).google)) return true;
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal to the Google entry's hash times 31.
        return this.google.hashCode() * 31;
    }

    @Override
    public final String toString() {
        GoogleSubscriptionProps googleSubscriptionProps = this.google;
        // The other platforms are printed as the constant text null; no fields exist for them.
        return "RequestSubscriptionPropsByPlatforms(android=null, apple=null, google=" + googleSubscriptionProps + ", ios=null)";
    }
}
