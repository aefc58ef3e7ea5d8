package unnamed;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.StateRecord;

public final class TimedCounter extends StateRecord {
   public int count;

   public TimedCounter(long snapshotId, int count) {
      super(snapshotId);
      this.count = count;
   }

   @Override
   public final void assign(StateRecord value) {
      // Throws on null, and value must be a TimedCounter.
      value.getClass();
      this.count = ((TimedCounter)value).count;
   }

   @Override
   public final StateRecord create() {
      // Tags the copy with the current snapshot's id, where create(long) takes the id as given.
      return this.create(Snapshot.Companion.getCurrent().getSnapshotId());
   }

   @Override
   public final StateRecord create(long snapshotId) {
      return new TimedCounter(snapshotId, this.count);
   }
}
