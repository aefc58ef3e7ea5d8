/*
 * Works on one FirebaseFirestore in two roles. apply builds a QueryClient for a QueryInput from
 * that instance's fields. mapResult converts a finished task: kind 0 wraps a ViewSnapshot in a
 * QueryResult, and other kinds delegate to ReactNativeFirebaseFirestoreDocumentModule.h.
 */
package unnamed;

import com.google.firebase.firestore.FirebaseFirestore;

import io.invertase.firebase.firestore.ReactNativeFirebaseFirestoreDocumentModule;

public final class FirestoreQueryMapper implements TaskContinuation, MappingFunction {
	public final FirebaseFirestore firestore;
	public final int kind;

	public FirestoreQueryMapper(FirebaseFirestore firestore, int kind) {
		this.kind = kind;
		this.firestore = firestore;
	}

	@Override
	public Object apply(Object arg) {
		QueryInput query = (QueryInput) arg;
		QueryClient firestoreQuery;

		// Every field read and the client construction happen inside one synchronized block on the
		// instance's lock object, so together they stay consistent with any other code that holds
		// the same lock.
		synchronized(this.firestore.l) {
			AnimationConfig settings = this.firestore.k;

			var context = this.firestore.c;
			var appName = this.firestore.d;

			ConnectionInfo builder = new ConnectionInfo(context, appName, settings.name, settings.enabled, 2);

			var mProducer = this.firestore.b;
			var mExecutor = this.firestore.e;

			Object client = this.firestore.a.apply(settings);

			firestoreQuery = new QueryClient(
				mProducer,
				builder,
				mExecutor,
				this.firestore.f,
				query,
				this.firestore.m,
				(RetryTask) client
			);
		}

		return firestoreQuery;
	}

	@Override
	public Object mapResult(ResultTask task) {
		return switch (this.kind) {
			case 0 -> {
				ViewSnapshot querySnapshot = (ViewSnapshot) task.result();
				// A null snapshot maps to null instead of to an empty QueryResult.
				yield querySnapshot != null ? new QueryResult(querySnapshot, this.firestore) : null;
			}

			default -> ReactNativeFirebaseFirestoreDocumentModule.h(this.firestore, task);
		};
	}
}
