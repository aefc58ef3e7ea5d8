/*
 * Holds a non-empty, unmodifiable list of socket addresses plus attributes. Equality needs the
 * same addresses in the same order and equal attributes. The hash is computed once and covers the
 * addresses only.
 */
package unnamed;

import com.google.common.base.Preconditions;
import io.grpc.Attributes;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EquivalentAddressGroup {
    /**
     * Attribute key for an authority override; the constructor shown here stores empty attributes.
     */
    public static final Attributes.Key ATTR_AUTHORITY_OVERRIDE = Attributes.Key.create("io.grpc.EquivalentAddressGroup.ATTR_AUTHORITY_OVERRIDE");
    public final int hash;
    public final List addrs;
    public final Attributes attrs;

    public EquivalentAddressGroup(SocketAddress address) {
        Attributes attrs = Attributes.EMPTY;
        // The only constructor wraps a single address, so the emptiness check below cannot fail.
        List addrs = Collections.singletonList(address);
        Preconditions.checkArgument(!addrs.isEmpty(), "addrs is empty");
        // Copied into an unmodifiable list, so changes to the source list cannot alter this group
        // or its cached hash.
        this.addrs = Collections.unmodifiableList(new ArrayList(addrs));
        Preconditions.checkNotNull(attrs, "attrs");
        this.attrs = attrs;
        this.hash = this.addrs.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EquivalentAddressGroup)) {
            return false;
        }
        EquivalentAddressGroup that = (EquivalentAddressGroup) other;
        if (this.addrs.size() != that.addrs.size()) {
            return false;
        }
        // Addresses are compared by position, so the same addresses in a different order make the
        // groups unequal.
        for (int i = 0; i < this.addrs.size(); i++) {
            if (!((SocketAddress) this.addrs.get(i)).equals(that.addrs.get(i))) {
                return false;
            }
        }
        return this.attrs.equals(that.attrs);
    }

    public final int hashCode() {
        return this.hash;
    }

    public final String toString() {
        return "[" + this.addrs + "/" + this.attrs + "]";
    }
}
