/*
 * Defers creating the OpenHelperDelegate until a connection is first requested. The delegate sits
 * in a LazyHolder whose initializer is an IndexedFunction built from index 28 and this helper.
 * getWritableConnection forces creation, while close and setWriteAheadLoggingEnabled touch the
 * delegate only once it exists.
 */
package unnamed;

import android.content.Context;

// Database open helper that creates its delegate on first use.
public final class LazyOpenHelper implements SupportOpenHelper {
    public final Context context;
    public final String databaseName;
    public final OpenHelperCallback configuration;
    public final boolean enableForeignKeys;
    public final boolean enableLogging;
    public boolean walEnabled;
    public final LazyHolder connectionHolder;

    public LazyOpenHelper(final Context context, final String databaseName, final OpenHelperCallback configuration, final boolean enableForeignKeys, final boolean enableLogging) {
        // getClass throws NullPointerException for a null context or configuration before any
        // field is assigned.
        context.getClass();
        configuration.getClass();
        this.context = context;
        this.databaseName = databaseName;
        this.configuration = configuration;
        this.enableForeignKeys = enableForeignKeys;
        this.enableLogging = enableLogging;
        final IndexedFunction initializer = new IndexedFunction(28, this);
        this.connectionHolder = new LazyHolder(initializer);
    }

    @Override
    public final ReflectionCache getWritableConnection() {
        // Forces the lazy delegate on first call and asks it for a writable database.
        return ((OpenHelperDelegate) this.connectionHolder.getValue()).getDatabase(true);
    }

    @Override
    public final void close() {
        final LazyHolder connectionHolder = this.connectionHolder;
        // An uncreated delegate is skipped, so close never opens the database just to shut it.
        if (connectionHolder.isInitialized()) {
            ((OpenHelperDelegate) connectionHolder.getValue()).close();
        }
    }

    @Override
    public final String getDatabaseName() {
        return this.databaseName;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(final boolean walEnabled) {
        final LazyHolder connectionHolder = this.connectionHolder;
        if (connectionHolder.isInitialized()) {
            ((OpenHelperDelegate) connectionHolder.getValue()).setWriteAheadLoggingEnabled(walEnabled);
        }
        // The flag is recorded even when no delegate exists yet, so a value set before first use
        // is still kept on this helper.
        this.walEnabled = walEnabled;
    }
}
