/*
 * Runs one of many unrelated actions, picked by the kind number given at construction, and casts
 * target to the type that action needs, so a kind paired with the wrong target fails with
 * ClassCastException. Any kind without its own case, such as 14 or 22, reaches the default branch,
 * which treats target as a CoroutineWorker. Instances also schedule one another: kind 26 registers
 * a kind 27 instance that cancels a constraint job, and kind 7 posts the handler's frameRunnable,
 * itself a TaskDispatcher, for the next frame while callbacks remain.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.view.ActionMode;
import android.view.Choreographer;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.swmansion.reanimated.css.CSSPlatformTransitionsManager;
import com.swmansion.worklets.AndroidUIScheduler;

import io.github.expo.kolibri.Cleaner;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

import kotlin.Unit;

public final class TaskDispatcher implements Runnable {
   public final int kind;
   public final Object target;

   public TaskDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      // Hands the saved bundle to the view owner's savedStateController, then nulls it so the
      // state is restored only once.
      case 0: {
         ScreenFragment fragment = (ScreenFragment)target;
         FragmentViewOwner viewOwner = fragment.mViewLifecycleOwner;
         Bundle savedState = fragment.mSavedViewRegistryState;
         viewOwner.savedStateController.performRestore(savedState);
         fragment.mSavedViewRegistryState = null;
         return;
      }
      case 1:
         ((PendingAction)target).execute();
         return;
      // Marks the stream Open and resets its backoff; the log message shows the stream's identity
      // hash in hex. The 10000 ms health-check timer is scheduled only when none is pending, so
      // repeated open signals do not stack timers.
      case 2: {
         Object[] args = new Object[1];
         StreamOwner stream = (StreamOwner)((StreamCallback)target).stream;
         String simpleName = stream.getClass().getSimpleName();
         args[0] = System.identityHashCode(stream);
         ExposedMenuUtils.log(1, simpleName, "(%x) Stream is open", args);
         stream.state = StreamState.Open;
         stream.backoff.reset();
         if (stream.healthCheck == null) {
            stream.healthCheck = stream.queue.enqueueAfterDelay(TimerKind.HEALTH_CHECK_TIMEOUT, 10000L, new StreamStateRunnable(stream, 1));
         }
         return;
      }
      // Layout runs before the semantics check, each in its own trace section ended in finally. If
      // either step throws, the exception skips the reset below and checkingForSemanticsChanges
      // stays true.
      case 3: {
         SemanticsAccessibilityDelegate delegate = (SemanticsAccessibilityDelegate)target;
         Trace.beginSection("Compose:semantics:measureAndLayout");

         try {
            delegate.view.measureAndLayout(true);
         } finally {
            Trace.endSection();
         }

         Trace.beginSection("Compose:semantics:checkForSemanticsChanges");

         try {
            delegate.checkForSemanticsChanges();
         } finally {
            Trace.endSection();
         }

         delegate.checkingForSemanticsChanges = false;
         return;
      }
      // Does nothing while the manager is disabled, leaving checkingForChanges as it was.
      // Otherwise it lays out the view, handles removed ids, sends appear events, and only then
      // replaces the snapshots.
      case 4: {
         ContentCaptureManager manager = (ContentCaptureManager)target;
         boolean enabled = manager.isEnabled();
         ComposeHostView view = manager.view;
         if (enabled) {
            Trace.beginSection("ContentCapture:changeChecker");

            try {
               view.measureAndLayout(true);
               IntKeySet previousIds = manager.previousIds;
               int[] elements = previousIds.elements;
               long[] metadata = previousIds.metadata;
               // Groups 0 through metadata.length - 2 are scanned; with fewer than two metadata
               // words there is nothing to scan.
               int lastGroup = metadata.length - 2;
               if (lastGroup >= 0) {
                  int group = 0;

                  // Walk every occupied slot of the previous id set; ids no longer present get a disappear event.
                  while(true) {
                     long slots = metadata[group];
                     if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                        // Every group has 8 slots except the last, which has 7. When group equals
                        // lastGroup the expression is 8 - (~0 >>> 31) = 8 - 1, while a smaller
                        // group makes ~(negative) non-negative and subtracts 0. With lastGroup 2,
                        // groups 0 and 1 scan 8 slots and group 2 scans 7.
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);

                        for(int slot = 0; slot < slotCount; ++slot) {
                           // Each slot is one byte of the metadata word, lowest first. A byte
                           // below 128, such as 0x05, marks an occupied slot whose id is read at
                           // elements[group * 8 + slot], while a byte of 0x80 or above is skipped.
                           if ((255L & slots) < 128L) {
                              int id = elements[(group << 3) + slot];
                              if (!manager.currentNodes().containsKey(id)) {
                                 // Each vanished id queues its own VIEW_DISAPPEAR event stamped
                                 // with currentTimestamp and sends one signal.
                                 manager.pendingEvents.add(new ContentCaptureEvent(id, manager.currentTimestamp, ContentCaptureEventType.VIEW_DISAPPEAR, null));
                                 manager.eventSignal.send(Unit.INSTANCE);
                              }
                           }

                           slots >>= 8;
                        }

                        if (slotCount != 8) {
                           break;
                        }
                     }

                     if (group == lastGroup) {
                        break;
                     }

                     ++group;
                  }
               }

               Trace.beginSection("ContentCapture:sendAppearEvents");

               try {
                  // Appear events are compared against previousSnapshot, so they must be sent
                  // before updateSnapshots replaces it.
                  manager.sendAppearEvents(view.getSemanticsOwner().rootNode(), manager.previousSnapshot);
               } finally {
                  Trace.endSection();
               }

               manager.updateSnapshots(manager.currentNodes());
               manager.notifyChanges();
               manager.checkingForChanges = false;
            } finally {
               Trace.endSection();
            }
         }

         return;
      }
      case 5: {
         ActionMode actionMode = ((ActionModeHost)target).actionMode;
         if (actionMode != null) {
            actionMode.finish();
         }
         return;
      }
      case 6:
         AndroidUIScheduler.a((AndroidUIScheduler)target);
         return;
      // Advances every registered animation by one frame; a null entry in callbacks is skipped
      // here and removed later.
      case 7: {
         FrameAnimationHandler handler = (FrameAnimationHandler)((FrameAnimationHandler)target).frameCallbackProvider.handler;
         long frameTime = SystemClock.uptimeMillis();
         ArrayList callbacks = handler.callbacks;
         long currentTime = SystemClock.uptimeMillis();

         for(int index = 0; index < callbacks.size(); ++index) {
            AnimProps animation = (AnimProps)callbacks.get(index);
            if (animation != null) {
               TimestampMap delayedStarts = handler.delayedStartTimes;
               Long startTime = (Long)delayedStarts.get(animation);
               if (startTime != null) {
                  // A delayed animation whose start time has not yet passed keeps its entry and is
                  // skipped; once that time has passed, the entry is removed and the animation
                  // runs this frame.
                  if (startTime >= currentTime) {
                     continue;
                  }

                  delayedStarts.remove(animation);
               }

               long lastFrameTime = animation.lastFrameTime;
               // The first frame only records the time and applies the current value, so the first
               // update sees a real elapsed time.
               if (lastFrameTime == 0L) {
                  animation.lastFrameTime = frameTime;
                  animation.setPropertyValue(animation.value);
               } else {
                  animation.lastFrameTime = frameTime;
                  float durationScale = AnimProps.frameHandler().durationScale;
                  long deltaTime;
                  // A duration scale of 0 gives a delta of 2147483647 ms instead of a division by
                  // zero; otherwise the elapsed time is divided by the scale, so 16 ms at scale
                  // 0.5 becomes 32 ms.
                  if (durationScale == 0.0F) {
                     deltaTime = 2147483647L;
                  } else {
                     deltaTime = (long)((float)(frameTime - lastFrameTime) / durationScale);
                  }

                  boolean finished = animation.updateValueAndVelocity(deltaTime);
                  // The value is clamped to [minValue, maxValue] before it is applied.
                  animation.value = Math.min(animation.value, animation.maxValue);
                  animation.value = Math.max(animation.value, animation.minValue);
                  animation.setPropertyValue(animation.value);
                  if (finished) {
                     animation.endAnimation(false);
                  }
               }
            }
         }

         if (handler.listDirty) {
            // Removal runs from the end so that deleting an entry does not shift the indices still
            // to be checked.
            for(int index = callbacks.size() - 1; index >= 0; --index) {
               if (callbacks.get(index) == null) {
                  callbacks.remove(index);
               }
            }

            // On API 33 and above, an emptied list also unregisters the duration-scale listener
            // and clears its holder.
            if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
               ValueHolder listenerHolder = handler.scaleListenerHolder;
               ValueAnimator.unregisterDurationScaleChangeListener((ScaleChangeListener)listenerHolder.value);
               listenerHolder.value = null;
            }

            handler.listDirty = false;
         }

         // The next frame is requested only while callbacks remain, so an empty list ends the
         // cycle.
         if (callbacks.size() > 0) {
            AnnotationEntry choreographer = handler.choreographer;
            TaskDispatcher frameRunnable = handler.frameRunnable;
            ((Choreographer)choreographer.value).postFrameCallback(new FrameCallbackAdapter(0, frameRunnable));
         }
         return;
      }
      // Always throws: an OutOfMemoryError becomes a new OutOfMemoryError with the original as its
      // cause, and anything else is wrapped in a RuntimeException.
      case 8: {
         Throwable error = (Throwable)target;
         if (error instanceof OutOfMemoryError) {
            OutOfMemoryError outOfMemory = new OutOfMemoryError("Firestore (26.1.1) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.");
            outOfMemory.initCause(error);
            throw outOfMemory;
         }

         throw new RuntimeException("Internal error in Cloud Firestore (26.1.1).", error);
      }
      case 9: {
         // Must run on the queue's own thread. The action runs only while a future is still
         // recorded, and markDone is called before it.
         RetryHandler retryHandler = (RetryHandler)target;
         ((TaskQueue)retryHandler.queue).verifyIsCurrentThread();
         if ((ScheduledFuture)retryHandler.future != null) {
            retryHandler.markDone();
            ((Runnable)retryHandler.action).run();
         }

         return;
      }
      case 10: {
         CountdownTask countdown = (CountdownTask)target;
         Object lock = countdown.lock;
         // Under the lock, each run that is not cancelled takes one off remaining. Reaching
         // exactly 0 calls finish, and going below 0 records an IllegalStateException as failure.
         // With remaining at 1, the first run finishes and a second run stores the failure. The
         // nested lock is the same object, so Java's reentrant monitor lets it proceed.
         synchronized(lock) {
            if (!countdown.cancelled) {
               long remaining = countdown.remaining -= 1L;
               if (remaining <= 0L) {
                  if (remaining < 0L) {
                     IllegalStateException failure = new IllegalStateException();
                     synchronized(countdown.lock) {
                        countdown.failure = failure;
                     }
                  } else {
                     countdown.finish();
                  }
               }
            }
         }

         return;
      }
      case 11: {
         ExpandRunnable expand = (ExpandRunnable)target;
         // The sheet's state changes only when expandOnShow is set.
         if (expand.settings.expandOnShow) {
            expand.sheet.behavior.setState(3, false);
         }

         return;
      }
      case 12:
         ((ResultSink)target).deliver(-1, new ConcurrentModificationThrower(25));
         return;
      case 13: {
         // holder.fire runs only if the flags are neither cancelled nor finished, but pendingTask
         // is cleared on every path.
         PendingCompletion completion = (PendingCompletion)target;
         ValueHolder holder = completion.holder;
         if (holder != null) {
            TaskFlags flags = (TaskFlags)holder.value;
            if (!flags.cancelled && !flags.finished) {
               holder.fire();
            }
         }

         completion.pendingTask = null;
         return;
      }
      case 15:
         CSSPlatformTransitionsManager.a((CSSPlatformTransitionsManager)target);
         return;
      case 16:
         ((CarouselLayoutManager)target).s0();
         return;
      case 17: {
         FlingMarkerView markerView = (FlingMarkerView)target;
         // updateScheduled is cleared before refresh runs.
         markerView.updateScheduled = false;
         markerView.refresh();
         return;
      }
      case 18: {
         File file = (File)target;
         Map loaded;

         // The file is read outside the lock. A missing or non-regular file, or one whose read or
         // parse throws, yields AnyType.EMPTY, so the merge below keeps only the in-memory
         // entries.
         try {
            if (file.isFile()) {
               Object cacheLock = AspectRatioCache.lock;
               loaded = AspectRatioCache.parseRatios(FileText.readText(file, TextCharsets.DEFAULT));
            } else {
               loaded = AnyType.EMPTY;
            }
         } catch (Exception e) {
            loaded = AnyType.EMPTY;
         }

         synchronized(AspectRatioCache.lock) {
            LinkedHashMap ratios;
            // Entries already in memory win over the ones read from the file.
            LinkedHashMap previous = new LinkedHashMap<>(ratios = AspectRatioCache.ratios);
            ratios.clear();
            // Because the map is cleared and refilled, keys from the file come first in iteration
            // order and in-memory-only keys follow; trimRatios runs on the merged map while the
            // lock is still held.
            ratios.putAll(loaded);
            ratios.putAll(previous);
            AspectRatioCache.trimRatios();
         }

         return;
      }
      case 19: {
         ValueSupplier onDismissRequest = ((DismissibleNode)target).onDismissRequest;
         if (onDismissRequest != null) {
            onDismissRequest.invoke();
         }

         return;
      }
      case 20: {
         ChatSendMotion motion = (ChatSendMotion)target;
         if (motion.isInFlight()) {
            motion.finish("fallback", "bounded");
         }
         return;
      }
      case 21:
         ((Refresher)target).refresh();
         return;
      case 23:
         Cleaner.a((Cleaner)target);
         return;
      case 24: {
         OneShotRunner runner = (OneShotRunner)target;
         // pending is cleared only after it returns, so if it throws it stays set and a later run
         // calls it again.
         Runnable pending = runner.pending;
         if (pending != null) {
            pending.run();
            runner.pending = null;
         }

         return;
      }
      case 25:
         DeferredUpdate.apply((DeferredUpdate)target);
         return;
      case 26: {
         ConstraintTrackingWorker worker = (ConstraintTrackingWorker)target;
         // Nothing is done if worker.h already holds a CancelledState.
         if (worker.h.value instanceof CancelledState) {
            return;
         }

         // The delegate's class name comes from this input key; a missing, non-string or empty
         // value logs an error and sets a FailureResult.
         Object argument = worker.b.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
         String className;
         if (argument instanceof String) {
            className = (String)argument;
         } else {
            className = null;
         }

         WorkLogger logger = WorkLogger.get();
         if (className != null && className.length() != 0) {
            Context context = worker.a;
            WorkerParameters parameters = worker.e;
            worker.i = WorkerCreator.create(context, className, parameters);
            // A null delegate or a missing work spec also ends in a FailureResult.
            if (worker.i == null) {
               logger.debug(ConstraintTrackingTags.TAG, "No worker to delegate to.");
               SettableResult future = worker.h;
               future.setValue(new FailureResult());
            } else {
               WorkRuntime runtime = WorkRuntime.getInstance(worker.a);
               WorkSpecRecord workSpec = runtime.database.workSpecStore().getWorkSpec(worker.b.a.toString());
               if (workSpec == null) {
                  SettableResult future = worker.h;
                  String tag = ConstraintTrackingTags.TAG;
                  future.setValue(new FailureResult());
               } else {
                  ConstraintChecker checker = new ConstraintChecker(Objects.requireNonNull(runtime.trackers));
                  WorkDispatcher dispatcher = runtime.taskExecutor.dispatcher;
                  ChildJob job = ConstraintListeners.listen(checker, workSpec, dispatcher, worker);
                  // Registers a kind 27 TaskDispatcher on worker.h, which cancels the job returned
                  // by ConstraintListeners.listen when it runs.
                  worker.h.addListener(new TaskDispatcher(27, job), new InlineExecutor(7));
                  if (checker.allConstraintsMet(workSpec)) {
                     logger.debug(ConstraintTrackingTags.TAG, "Constraints met for delegate ".concat(className));

                     try {
                        // With constraints met, the delegate starts, and an EndActionRunnable of
                        // kind 26 is attached to its result on worker.b.c.
                        PendingResult started = worker.i.startWork();
                        started.addListener(new EndActionRunnable(26, worker, started), worker.b.c);
                     } catch (Throwable e) {
                        String tag = ConstraintTrackingTags.TAG;
                        String message = StringJoin.concat("Delegated worker ", className, " threw exception in startWork.");
                        // The stack trace goes to Log.d only when logger.level is at most 3, which
                        // is Log.DEBUG.
                        if (logger.level <= 3) {
                           Log.d(tag, message, e);
                        }

                        synchronized(worker.f) {
                           // Checked under worker.f: a true worker.g turns the failure into a
                           // RetryResult, otherwise it becomes a FailureResult.
                           if (worker.g) {
                              logger.debug(tag, "Constraints were unmet, Retrying.");
                              SettableResult future = worker.h;
                              future.setValue(new RetryResult());
                           } else {
                              SettableResult future = worker.h;
                              future.setValue(new FailureResult());
                           }
                        }
                     }
                  } else {
                     // Unmet constraints ask for a retry rather than failing.
                     logger.debug(ConstraintTrackingTags.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                     SettableResult future = worker.h;
                     future.setValue(new RetryResult());
                  }
               }
            }
         } else {
            logger.error(ConstraintTrackingTags.TAG, "No worker to delegate to.");
            SettableResult future = worker.h;
            future.setValue(new FailureResult());
         }

         return;
      }
      case 27:
         ((ChildJob)target).cancel(null);
         return;
      case 28:
         ((SuccessCallback)target).onSuccess();
         return;
      default: {
         CoroutineWorker worker = (CoroutineWorker)target;
         // Calls cancel on worker.e only when worker.f holds a CancelledState.
         if (worker.f.value instanceof CancelledState) {
            worker.e.cancel(null);
         }
         return;
      }
      }
   }
}
