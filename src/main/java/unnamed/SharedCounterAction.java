/*
 * Runs a coroutine body that reads or increments a native counter reached through a CounterHost,
 * chosen by actionId. Id 0 returns the current value, and any other id increments the counter and
 * returns the new value. invoke creates a fresh instance bound to the given continuation and runs
 * its body at once. The body never suspends, so each run returns its boxed result directly.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SharedCounterAction extends SuspendLambda implements Function2 {
   public final int actionId;
   public final CounterHost owner;

   public SharedCounterAction(CounterHost owner, Continuation completion, int actionId) {
      this.actionId = actionId;
      this.owner = owner;
      super(2, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch(this.actionId) {
      case 0:
         return new SharedCounterAction(this.owner, completion, 0);
      default:
         return new SharedCounterAction(this.owner, completion, 1);
      }
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      switch(this.actionId) {
      case 0:
         return ((SharedCounterAction)this.create((CoroutineScopeRef)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      default:
         return ((SharedCounterAction)this.create((CoroutineScopeRef)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The incoming result is checked before either native call.
      PointerUtils.checkResult(result);
      switch(this.actionId) {
      case 0:
         // The handle from owner.counter.getValue() supplies the address the native call works on;
         // the int is boxed as the coroutine result.
         int value = CounterHandle.nativeCounter.nativeGetCounterValue(((CounterHandle)this.owner.counter.getValue()).address);
         return new Integer(value);
      default:
         int incremented = CounterHandle.nativeCounter.nativeIncrementAndGetCounterValue(((CounterHandle)this.owner.counter.getValue()).address);
         return new Integer(incremented);
      }
   }
}
