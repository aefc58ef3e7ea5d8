/*
 * Task continuation for a document read. Kind 0 wraps the task's StoredDocument in a
 * SnapshotResult built from the stored path's firestore and key, and any other kind hands the path
 * and task to ReactNativeFirebaseFirestoreDocumentModule.b.
 */
package unnamed;

import io.invertase.firebase.firestore.ReactNativeFirebaseFirestoreDocumentModule;

public final class DocumentSnapshotMapper implements TaskContinuation {
	public final int kind;
	public final DocumentPath snapshot;

	public DocumentSnapshotMapper(DocumentPath snapshot, int kind) {
    	this.kind = kind;

		this.snapshot = snapshot;
	}

	@Override
	public final Object mapResult(ResultTask task) {
		return switch(this.kind) {
			case 0 -> {
				StoredDocument document = (StoredDocument) task.result();
				// A null document still yields a SnapshotResult, with pending left false.
				boolean pending = false;

				if (document != null) {
					pending = document.hasLocalMutations();
				}

				yield new SnapshotResult(
					this.snapshot.firestore,
					this.snapshot.key,
					document,
					true,
					pending
				);
			}

			default -> ReactNativeFirebaseFirestoreDocumentModule.b(this.snapshot, task);
		};
	}
}
