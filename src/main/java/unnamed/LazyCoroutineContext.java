/*
 * Supplies a coroutine context built lazily from baseContext: a fresh ChildJob under the parent
 * found at JobKeys.KEY, plus a ScopedClock when the base holds a ClockElement. The result is
 * cached in a volatile field that is read without locking and written only under lock. Dispose and
 * release both call cancelPending, which cancels the cached context or, if none exists yet, stores
 * UNSET so that the first later getContext builds its job already cancelled.
 */
package unnamed;

public final class LazyCoroutineContext implements CoroutineScopeRef, ScopeLifecycleObserver {
   // Marks a scope that was cancelled before its context was first requested.
   public static final MarkerContext UNSET = new MarkerContext(0);
   public volatile ScopeContext cachedContext;
   public final ScopeContext baseContext;
   public final LazyCoroutineContext lock;

   public LazyCoroutineContext(ScopeContext baseContext) {
      this.baseContext = baseContext;
      this.lock = this;
   }

   public final void cancelPending() {
      synchronized(this.lock) {
         ScopeContext context = this.cachedContext;
         if (context == null) {
            this.cachedContext = UNSET;
         } else {
            JobCancellation.cancel(context, new CancellationCause(0));
         }
      }
   }

   @Override
   public final void onComplete() {
   }

   @Override
   public final void onDispose() {
      this.cancelPending();
   }

   @Override
   public final void onRelease() {
      this.cancelPending();
   }

   @Override
   public final ScopeContext getContext() {
      ScopeContext context = this.cachedContext;
      // UNSET takes the slow path too, so it is replaced by a real context on the first request.
      if (context == null || context == UNSET) {
         ClockElement clock = (ClockElement)this.baseContext.get(ClockElement.KEY);
         ScopeContext clockContext;
         if (clock != null) {
            clockContext = new ScopedClock(clock, this);
         } else {
            clockContext = EmptyContext.INSTANCE;
         }

         // The clock wrapper is made outside the lock and is dropped if another thread cached a
         // context first.
         synchronized(this.lock) {
            context = this.cachedContext;
            if (context == null) {
               ScopeContext base = this.baseContext;
               ParentJob parent = (ParentJob)base.get(JobKeys.KEY);
               context = base.plus(new ChildJob(parent)).plus(EmptyContext.INSTANCE).plus(clockContext);
            } else if (context == UNSET) {
               ScopeContext base = this.baseContext;
               ParentJob parent = (ParentJob)base.get(JobKeys.KEY);
               JobNode job = new ChildJob(parent);
               job.cancelWith(new CancellationCause(0));
               context = base.plus(job).plus(EmptyContext.INSTANCE).plus(clockContext);
            }

            this.cachedContext = context;
         }
      }

      return context;
   }
}
