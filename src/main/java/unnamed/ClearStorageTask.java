/*
 * A background task on the React Native bridge that deletes every row of the
 * "catalystLocalStorage" table and then reports the outcome through the callback. On success the
 * callback gets no arguments. On failure the exception is logged as a warning and the callback
 * gets one error map built from the exception message.
 */
package unnamed;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.GuardedAsyncTask;
import com.facebook.react.bridge.ReactApplicationContext;
import com.reactnativecommunity.asyncstorage.AsyncStorageModule;

public final class ClearStorageTask extends GuardedAsyncTask {
	public final AsyncStorageModule module;
	public final Callback callback;

	public ClearStorageTask(AsyncStorageModule module, ReactApplicationContext context, Callback callback) {
		super(context);
		this.module = module;
		this.callback = callback;
	}

	@Override
	public final void doInBackgroundGuarded(Object[] params) {
		AsyncStorageModule.a(this.module).ensureDatabase();
		try {
			StorageDatabaseSupplier supplier = AsyncStorageModule.a(this.module);
			// Locking on the supplier runs this delete one at a time with any other code that
			// locks the same supplier object.
			synchronized(supplier) {
				// A null where-clause with null arguments matches every row, so the table is
				// emptied but not dropped.
				supplier.getDatabase().delete("catalystLocalStorage", null, null);
			}
			this.callback.invoke(new Object[0]);
		}
		catch(Exception e) {
			FLog.w("ReactNative", e.getMessage(), e);
			this.callback.invoke(new Object[]{StringUtils.createErrorMap(e.getMessage())});
		}
	}
}
