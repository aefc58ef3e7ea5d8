/*
 * Addresses a location in a RepoStore by a KeyPath and renders it as a URL: the repo's URL
 * followed by one URL-encoded segment per key. subscribe validates and converts a value for this
 * path and schedules a WriteRunnable on the repo. Equality and hashing both use that URL string.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class ResourceKey extends ToStringBuilder {
    public ResourceKey(RepoStore resource, KeyPath path) {
        super(resource, path);
    }

    /**
     * Returns null for an empty path; otherwise returns the key of the last segment.
     */
    public final String getKeyName() {
        KeyPath path = (KeyPath) this.path;
        if (path.isEmpty()) {
            return null;
        }
        return path.last().key;
    }

    /**
     * Runs PathChecks.checkWritable on the path before building an entry bound to this repo and
     * path.
     */
    public final QueryEntry toEntry() {
        KeyPath path = (KeyPath) this.path;
        PathChecks.checkWritable(path);
        Object defaults = QueryEntry.EMPTY;
        RepoStore repo = (RepoStore) this.repo;
        QueryEntry entry = new QueryEntry();
        entry.repo = repo;
        entry.path = path;
        return entry;
    }

    /**
     * Steps run in order: the path check, validation of target against the path, conversion, and
     * the value check. Only then are the converted node and the wrapped cancelContext handed to
     * the repo's scheduler.
     */
    public final void subscribe(final Object target, ValueNode subscriber, CompletionListener cancelContext) {
        KeyPath path = (KeyPath) this.path;
        PathChecks.checkWritable(path);
        new PathValidator(path).validate(target);
        Object converted = ValueConverter.convert(target);
        PathChecks.checkValue(converted);
        final ValueNode listener = StringResources.toNode(converted, subscriber);
        TaskPair subscribedEvent = TaskUtils.wrapListener(cancelContext);
        ((RepoStore) this.repo).schedule(new WriteRunnable(this, listener, subscribedEvent, 0));
        PendingTask pendingTask = (PendingTask) subscribedEvent.task;
    }

    @Override
    public final boolean equals(Object o) {
        // Keys are equal when their URL strings match, so keys built on different repo objects
        // with the same URL are equal.
        if (o instanceof ResourceKey) {
            return toString().equals(o.toString());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return toString().hashCode();
    }

    /**
     * Builds the string recursively through parent keys. URLEncoder turns a space into '+' and a
     * literal '+' into %2B, so replacing '+' only rewrites spaces; for example, key 'a b' becomes
     * 'a%20b'. A path with no parent yields the bare repo URL.
     */
    @Override
    public final String toString() {
        RepoStore repo = (RepoStore) this.repo;
        KeyPath parentPath = ((KeyPath) this.path).parent();
        ResourceKey parent = parentPath != null ? new ResourceKey(repo, parentPath) : null;
        if (parent != null) {
            try {
                return parent.toString() + "/" + URLEncoder.encode(getKeyName(), "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                throw new WrappedRuntimeException("Failed to URLEncode key: " + getKeyName(), e);
            }
        }
        return repo.url.toString();
    }
}
