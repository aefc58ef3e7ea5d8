package unnamed;

public final class TimedCounter extends VersionedRecord {
   public int count;

   public TimedCounter(long snapshotId, int count) {
      super(snapshotId);
      this.count = count;
   }

   @Override
   public final void copyFrom(VersionedRecord value) {
      // Throws on null, and value must be a TimedCounter.
      value.getClass();
      this.count = ((TimedCounter)value).count;
   }

   @Override
   public final VersionedRecord copy() {
      // Tags the copy with the current snapshot's id, where copyAt takes the id as given.
      return this.copyAt(SnapshotAccess.current().getId());
   }

   @Override
   public final VersionedRecord copyAt(long snapshotId) {
      return new TimedCounter(snapshotId, this.count);
   }
}
