/*
 * Carries the suspended state of SuspendingLoader.load; resuming stores the result and calls load
 * again with this object.
 */
package unnamed;

public final class SuspendContinuation4 extends BaseContinuation {
   public int label;
   public boolean savedFlag;
   public int savedIndex;
   public Exception savedError;
   public Object result;
   public final SuspendingLoader owner;

   public SuspendContinuation4(SuspendingLoader owner, BaseContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit while keeping the lower bits of label for load to read.
      this.label |= Integer.MIN_VALUE;
      return this.owner.load(this);
   }
}
