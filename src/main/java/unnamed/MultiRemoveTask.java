/*
 * Background task that deletes a list of keys from the catalystLocalStorage table inside one
 * SQLite transaction. The callback gets no argument on success and an error map otherwise. When
 * the module check fails, it gets a "Database Error" map and the database is not touched.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.GuardedAsyncTask;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.reactnativecommunity.asyncstorage.AsyncStorageModule;

public final class MultiRemoveTask extends GuardedAsyncTask<Void, Void> {
    public final Callback callback;
    public final ReadableArray keys;
    public final AsyncStorageModule module;

    public MultiRemoveTask(AsyncStorageModule asyncStorageModule, ReactApplicationContext reactApplicationContext, Callback callback, ReadableArray readableArray) {
        super(reactApplicationContext);
        this.module = asyncStorageModule;
        this.callback = callback;
        this.keys = readableArray;
    }

    @Override
    public final void doInBackgroundGuarded(Void... voidArr) {
        if (AsyncStorageModule.b(this.module)) {
            WritableMap writableMap = null;
            // a failure to end the transaction is reported only when the removal itself succeeded
            boolean removed = false;
            try {
                try {
                    AsyncStorageModule.a(this.module).m().beginTransaction();
                    // Keys are deleted in batches of at most 999 bound parameters, the SQLite
                    // default limit; for example, 2500 keys give batches of 999, 999 and 502.
                    for (int i = 0; i < this.keys.size(); i += 999) {
                        int min = Math.min(this.keys.size() - i, 999);
                        SQLiteDatabase m = AsyncStorageModule.a(this.module).m();
                        // The clause has one placeholder per key in the current batch.
                        String v = DateRangeUtils.buildKeyInClause(min);
                        String[] strArr = new String[min];
                        for (int i2 = 0; i2 < min; i2++) {
                            strArr[i2] = this.keys.getString(i + i2);
                        }
                        m.delete("catalystLocalStorage", v, strArr);
                    }
                    // The transaction is marked successful only after every batch, so a failure in
                    // any batch rolls back all of the deletions.
                    AsyncStorageModule.a(this.module).m().setTransactionSuccessful();
                    removed = true;
                } catch (Exception e2) {
                    FLog.w("ReactNative", e2.getMessage(), (Throwable) e2);
                    writableMap = StringUtils.errorMap(e2.getMessage());
                }
            } catch (Throwable th) {
                // For a throwable that is not an Exception, the transaction is still ended before
                // rethrowing, and the error map built here is discarded.
                try {
                    AsyncStorageModule.a(this.module).m().endTransaction();
                } catch (Exception e3) {
                    FLog.w("ReactNative", e3.getMessage(), (Throwable) e3);
                    StringUtils.errorMap(e3.getMessage());
                }
                throw th;
            }
            try {
                AsyncStorageModule.a(this.module).m().endTransaction();
            } catch (Exception e) {
                FLog.w("ReactNative", e.getMessage(), (Throwable) e);
                if (removed) {
                    writableMap = StringUtils.errorMap(e.getMessage());
                }
            }
            // The callback is invoked exactly once on this path, with the error map or with no
            // arguments.
            if (writableMap != null) {
                this.callback.invoke(writableMap);
            } else {
                this.callback.invoke();
            }
        } else {
            this.callback.invoke(StringUtils.errorMap("Database Error"));
        }
    }
}
