/*
 * Runs one deferred operation per instance. The constructor stores a kind code and up to three
 * untyped arguments, and run() switches on that code, casts the three fields to the types the
 * branch expects, and does the work. A caller must pair each kind with arguments of the matching
 * types, or the casts throw ClassCastException when the task runs rather than when it is built.
 * Two of the longer branches live in private helpers: one starts an emoji font metadata load on a
 * supplied executor, the other sends a server-streaming pipeline request. The fields are final and
 * set once, so an instance can be handed to an executor or handler and run later.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.DelayProducer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.react.HeadlessJsTaskService;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.facebook.react.jstasks.HeadlessJsTaskContext;
import com.google.firebase.messaging.FirebaseMessagingService;

import teltevex.org.bites.EternalNotificationModule;

import expo.modules.eternalchat.EternalChatComposerView;
import expo.modules.eternalinboxlist.EternalInboxListView;
import expo.modules.eternalplaylist.EternalPlayListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Runnable that performs one of several deferred operations, chosen by {@code kind}.
 */
public final class DispatchTask2 implements Runnable {
   /**
    * Selects the branch of run(). Any value without its own case falls through to the default
    * key-dispatch branch.
    */
   public final int kind;
   /**
    * The three argument slots are typed Object, and their meaning depends entirely on kind; each
    * branch of run() casts them itself.
    */
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Builds a kind-27 task that sends a custom session command. The ImageIndex parameter is not
    * stored and only tells this overload apart from the general constructor.
    */
   public DispatchTask2(ImageIndex index, SessionController controller, String action, Bundle extras) {
      this.kind = 27;
      this.first = controller;
      this.second = action;
      this.third = extras;
   }

   /**
    * Kind 13 finds the emoji font provider for the configured context and points the provider's
    * metadata loader at the given executor. It then starts the load with a callback wrapper that
    * also holds the executor. Any throwable, including the absent-provider exception thrown just
    * below, is reported to the callback, and the executor is shut down.
    */
   private final void loadEmojiFontProvider() {
      EmojiLoaderConfig config = (EmojiLoaderConfig)this.first;
      LoaderCallback callback = (LoaderCallback)this.second;
      ThreadPoolExecutor executor = (ThreadPoolExecutor)this.third;

      try {
         FontProviderEntry provider = NumberUtils.findFontProvider(config.context);
         if (provider == null) {
            throw new RuntimeException("EmojiCompat font provider not available on this device.");
         }

         FontMetadataLoader loader = (FontMetadataLoader)provider.loader;
         // The executor is written under the loader's lock, so another thread that reads it under
         // the same lock sees the new value.
         synchronized (loader.lock) {
            loader.executor = executor;
         }
         ((MetadataLoader)provider.loader).load(new ExecutorLoaderCallback(callback, executor));
      } catch (Throwable e) {
         callback.onFailed(e);
         executor.shutdown();
      }
   }

   /**
    * Kind 21 sends an ExecutePipeline request when the remote store's network is enabled.
    * Otherwise it fails the pending request at once with UNAVAILABLE. The RPC method descriptor is
    * built on first use and cached in a static field shared by all instances.
    */
   private final void executePipeline() {
      FirestoreClientCore client = (FirestoreClientCore)this.first;
      ExecutePipelineRequest request = (ExecutePipelineRequest)this.second;
      PipelineRequest pending = (PipelineRequest)this.third;
      RemoteStoreCore remoteStore = (RemoteStoreCore)client.remoteStore;
      if (remoteStore.networkEnabled) {
         DatastoreClient datastore = (DatastoreClient)remoteStore.datastore;
         GrpcCallProvider callProvider = datastore.channel;
         RpcMethod method = ServiceSupport.executePipelineMethod;
         // Double-checked initialization. The first read skips locking once the descriptor is
         // cached, and the second read inside the class lock stops two threads from both building
         // and storing one.
         if (method == null) {
            synchronized (ServiceSupport.class) {
               method = ServiceSupport.executePipelineMethod;
               if (method == null) {
                  RpcMethodBuilder builder = RpcMethod.newBuilder();
                  // With a server-streaming method, one request can yield a stream of responses
                  // rather than a single reply.
                  builder.type = RpcMethodType.SERVER_STREAMING;
                  builder.fullMethodName = RpcMethod.fullMethodName("google.firestore.v1.Firestore", "ExecutePipeline");
                  builder.sampledToLocalTracing = true;
                  ExecutePipelineRequest defaultRequest = ExecutePipelineRequest.getDefaultInstance();
                  ExtensionRegistry registry = ProtoUtils.extensionRegistry;
                  // Each marshaller is built from the default instance of its message type, which
                  // serves as the prototype for serializing requests and parsing responses.
                  builder.requestMarshaller = new ProtoMarshaller(defaultRequest);
                  ExecutePipelineResponse defaultResponse = ExecutePipelineResponse.getDefaultInstance();
                  builder.responseMarshaller = new ProtoMarshaller(defaultResponse);
                  method = builder.build();
                  ServiceSupport.executePipelineMethod = method;
               }
            }
         }

         // The request is not sent directly. A function given the method continues the channel
         // task on the queue's executor, and a listener on the async queue's executor then
         // receives the call provider, the observer and the request.
         PipelineResultObserver observer = new PipelineResultObserver(datastore, pending);
         ChannelTaskHolder channelHolder = callProvider.channelHolder;
         ((ChainedTask)channelHolder.channelTask).continueWithTask(((QueueHolder)channelHolder.queue).executor, new IndexedFunction(13, channelHolder, method)).addOnCompleteListener(callProvider.asyncQueue.executor, new IndexedListener(12, callProvider, observer, request));
      } else {
         // With the network disabled, the pending task fails immediately instead of waiting for a
         // connection.
         FirestoreException error = new FirestoreException("Failed to get result from server.", FirestoreErrorCode.UNAVAILABLE);
         ((TaskCompletion)pending.completion).setException(error);
      }
   }

   /**
    * The switch is the whole method body, so a case that returns early skips only its own
    * remaining steps.
    */
   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            FloatingToolbarHost host = (FloatingToolbarHost)this.first;
            ToolbarCallback callback = (ToolbarCallback)this.second;
            ToolbarSession session = (ToolbarSession)this.third;
            // Kind 0 stores the started action mode on the host. Type 1 is
            // ActionMode.TYPE_FLOATING, and a null result means no mode started, so the session is
            // closed rather than left open.
            if ((host.actionMode = host.view.startActionMode(new ActionModeCallbackWrapper(callback), 1)) == null) {
               session.close();
            }
            break;
         }
         case 1: {
            EventListenerWrapper wrapper = (EventListenerWrapper)this.first;
            Object value = this.second;
            FirestoreException error = (FirestoreException)this.third;
            // Kind 1 delivers value and error together. A muted wrapper drops the event, so an
            // event queued before muting is still discarded when it runs.
            if (!wrapper.muted) {
               wrapper.listener.onEvent(value, error);
            }
            break;
         }
         case 2: {
            TaskCallable callable = (TaskCallable)this.first;
            Executor executor = (Executor)this.second;
            TaskCompletion completion = (TaskCompletion)this.third;

            // Kind 2 runs the callable and forwards the outcome of the task it returns into
            // completion, on the given executor. Exceptions go to completion as they are; any
            // other throwable, such as an Error, is wrapped in IllegalStateException. Either way,
            // completion is settled when the call itself throws.
            try {
               ((TaskHandle)callable.call()).addCompletionListener(executor, new CompletionForwarder(completion));
            } catch (Exception e) {
               completion.setException(e);
            } catch (Throwable e) {
               completion.setException(new IllegalStateException("Unhandled throwable in callTask.", e));
            }
            break;
         }
         case 3: {
            AudioTrack audioTrack = (AudioTrack)this.first;
            Handler handler = (Handler)this.second;
            AudioListenerHolder listener = (AudioListenerHolder)this.third;
            // Kind 3 flushes and releases the track. The finally block runs even if flush or
            // release throws, so the listener post and the count update always happen.
            try {
               audioTrack.flush();
               audioTrack.release();
            } finally {
               // A post to a handler whose looper thread has died is dropped, so the listener task
               // is posted only while that thread is alive.
               if (handler.getLooper().getThread().isAlive()) {
                  handler.post(new PostedTask(12, listener));
               }

               synchronized (AudioSinkState.releaseLock) {
                  // The counter tracks releases still in flight, and only the release that brings
                  // it to zero shuts down and clears the shared executor. Example: with two
                  // pending releases, the first to finish leaves the count at 1, and only the
                  // second shuts the executor down.
                  if (--AudioSinkState.pendingReleaseCount == 0) {
                     ExecutorService executor = AudioSinkState.releaseExecutor;
                     // getClass() here serves as a null check before shutdown().
                     executor.getClass();
                     executor.shutdown();
                     AudioSinkState.releaseExecutor = null;
                  }
               }
            }
            break;
         }
         // Kind 4, AspectRatioCache's background load, is AspectRatioLoad.
         // Kind 5, binding a typing row's indicator after layout, is TypingBindTask.
         case 6: {
            // Kind 6 logs a personalization assignment for configKey. It needs an analytics sink,
            // non-empty personalization metadata and configs, metadata for this key, and a
            // non-empty choiceId in that metadata. If any of these is missing, the case returns
            // without logging.
            PersonalizationListener listener = (PersonalizationListener)this.first;
            String configKey = (String)this.second;
            ConfigContainer config = (ConfigContainer)this.third;
            AnnotationEntry personalization = listener.personalization;
            AnalyticsSink analytics = (AnalyticsSink)((Supplier)personalization.analyticsProvider).get();
            if (analytics == null) {
               return;
            }

            if (config.personalizationMetadata.length() < 1) {
               return;
            }

            if (config.configs.length() < 1) {
               return;
            }

            JSONObject metadata = config.personalizationMetadata.optJSONObject(configKey);
            if (metadata == null) {
               return;
            }

            String choiceId = metadata.optString("choiceId");
            if (choiceId.isEmpty()) {
               return;
            }

            // Each choice is logged only once per key.
            synchronized (personalization.loggedChoices) {
               // The check and the put share one lock, so two threads handling the same key cannot
               // both log. A different choiceId for the key replaces the stored one and logs
               // again. Example: key k with choice c1, then c1 again, logs once; a later c2 logs a
               // second time.
               if (choiceId.equals(((Map)personalization.loggedChoices).get(configKey))) {
                  return;
               }

               ((Map)personalization.loggedChoices).put(configKey, choiceId);
            }

            Bundle params = new Bundle();
            params.putString("arm_key", configKey);
            params.putString("arm_value", config.configs.optString(configKey));
            params.putString("personalization_id", metadata.optString("personalizationId"));
            // armIndex defaults to -1 when absent, while a missing string field becomes an empty
            // string through optString.
            params.putInt("arm_index", metadata.optInt("armIndex", -1));
            params.putString("group", metadata.optString("group"));
            AnalyticsSinkImpl sink = (AnalyticsSinkImpl)analytics;
            // Two events are sent in order: the assignment with its details, then a short event
            // carrying only the choice id.
            sink.logEvent("fp", "personalization_assignment", params);
            Bundle choiceParams = new Bundle();
            choiceParams.putString("_fpid", choiceId);
            sink.logEvent("fp", "_fpc", choiceParams);
            break;
         }
         case 7: {
            CrashReporter reporter = (CrashReporter)this.first;
            String key = (String)this.second;
            String value = (String)this.third;
            CrashController controller = reporter.controller;
            // getClass() throws NullPointerException if the reporter has no controller, before any
            // key is set.
            controller.getClass();

            try {
               ((ToStringBuilder)controller.metadata.customKeys).setKey(key, value);
            } catch (IllegalArgumentException e) {
               // Flag bit 2 is ApplicationInfo.FLAG_DEBUGGABLE. A null context counts as not
               // debuggable, so the rejected key is only logged.
               Context context = controller.context;
               // Debuggable builds surface the error instead of ignoring it.
               if (context != null && (context.getApplicationInfo().flags & 2) != 0) {
                  throw e;
               }
               Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", (Throwable)null);
            }
            break;
         }
         // Kind 8 ends the view's transition in its container before marking the animation effect
         // complete, so the view is no longer held as transitioning when the operation completes.
         case 8: {
            ((ViewGroup)this.first).endViewTransition((View)this.second);
            AnimationInfo info = (AnimationInfo)this.third;
            ((SpecialEffectsOperation)info.effect.operation).completeEffect(info);
            break;
         }
         case 9: {
            // Kind 9 picks a fragment by direction: the last operation's fragment when popping,
            // otherwise the first operation's fragment.
            SpecialEffectsOperation firstOperation = (SpecialEffectsOperation)this.first;
            SpecialEffectsOperation lastOperation = (SpecialEffectsOperation)this.second;
            TransitionEffect effect = (TransitionEffect)this.third;
            HostFragment firstFragment = firstOperation.fragment;
            HostFragment lastFragment = lastOperation.fragment;
            boolean isPop = effect.isPop;
            TransitionImpl impl = TransitionSupport.platformImpl;
            firstFragment.getClass();
            lastFragment.getClass();
            if (isPop) {
               lastFragment.getEnterTransitionCallback();
            } else {
               firstFragment.getEnterTransitionCallback();
            }
            break;
         }
         case 10:
            DelayProducer.a((DelayProducer)this.first, (Consumer)this.second, (ProducerContext)this.third);
            break;
         case 11: {
            // Kinds 11 and 12 forward an error or an event to a session listener, tagged with the
            // target's window index and period id.
            EventTarget target = (EventTarget)this.first;
            SessionEventListener listener = (SessionEventListener)this.second;
            Exception error = (Exception)this.third;
            listener.onSessionError(target.windowIndex, target.periodId, error);
            break;
         }
         case 12: {
            EventTarget target = (EventTarget)this.first;
            SessionEventListener listener = (SessionEventListener)this.second;
            SessionEvent event = (SessionEvent)this.third;
            listener.onSessionEvent(target.windowIndex, target.periodId, event);
            break;
         }
         case 13:
            this.loadEmojiFontProvider();
            break;
         case 14: {
            // Kind 14 passes the intent to the service and sets a null result on completion in
            // finally. Anyone waiting on completion is released even if handling throws, and that
            // exception still propagates out of run().
            FirebaseMessagingService service = (FirebaseMessagingService)this.first;
            Intent intent = (Intent)this.second;
            TaskCompletion completion = (TaskCompletion)this.third;

            try {
               service.b(intent);
            } finally {
               completion.setResult((Object)null);
            }
            break;
         }
         // Kinds 15 to 17 forward their three arguments to static methods of the view and module
         // classes, so those bodies run on whichever thread runs this task.
         case 15:
            EternalChatComposerView.handleFocusCommand((EternalChatComposerView)this.first, (String)this.second, (ComposerCommand)this.third);
            break;
         case 16:
            EternalInboxListView.onCrossfadeEnd((EternalInboxListView)this.first, (ImageView)this.second, (Bitmap)this.third);
            break;
         case 17:
            EternalNotificationModule.displayChatNotificationAsync((Promise)this.first, (EternalNotificationModule)this.second, (ReadableMap)this.third);
            break;
         case 18: {
            // Kind 18 restores a row's toolbar scroll position. The key check skips a holder whose
            // model now shows another item, or no item, since the task was created.
            PlaylistRowHolder holder = (PlaylistRowHolder)this.first;
            String key = (String)this.second;
            EternalPlayListView view = (EternalPlayListView)this.third;
            PlaylistRowModel model = holder.model;
            String currentKey;
            if (model != null && model.item != null) {
               currentKey = model.item.key;
            } else {
               currentKey = null;
            }

            if (StringUtils.areEqual(currentKey, key)) {
               Integer offset = (Integer)view.toolbarOffsets.get(key);
               int scrollX;
               // A key with no stored offset scrolls back to 0, and scrollTo is skipped when the
               // position already matches. Example: a stored offset of 120 with a current scrollX
               // of 0 scrolls to (120, 0).
               if (offset != null) {
                  scrollX = offset;
               } else {
                  scrollX = 0;
               }

               HorizontalScrollView toolbarScroll = holder.toolbarScroll;
               if (toolbarScroll.getScrollX() != scrollX) {
                  toolbarScroll.scrollTo(scrollX, 0);
               }
            }
            break;
         }
         case 19: {
            // Kind 19 writes the mutations locally in one transaction stamped with the current
            // time. It then registers completion under the current user by the returned batch id,
            // emits snapshots of the local changes, and has the remote store fill its write
            // pipeline. Completion is not settled in this case; it stays in the callback map keyed
            // by batch id.
            FirestoreClientCore client = (FirestoreClientCore)this.first;
            List mutations = (List)this.second;
            TaskCompletion completion = (TaskCompletion)this.third;
            FirestoreSyncEngine syncEngine = (FirestoreSyncEngine)client.syncEngine;
            syncEngine.assertCallback("writeMutations");
            FirestoreSyncEngine localStore = (FirestoreSyncEngine)syncEngine.store;
            WriteTimestamp localWriteTime = new WriteTimestamp(new Date());
            // The keys go into a set, so several mutations of one document contribute a single
            // key.
            HashSet keys = new HashSet();
            Iterator iterator = mutations.iterator();

            while (iterator.hasNext()) {
               keys.add(((MutationEntry)iterator.next()).key);
            }

            LocalWriteResult result = (LocalWriteResult)((ButtonUtils)localStore.store).runTransaction("Locally write mutations", new WriteMutationsTask(localStore, keys, mutations, localWriteTime));
            int batchId = result.batchId;
            HashMap callbacksByUser = (HashMap)syncEngine.mutationCallbacks;
            Map existing = (Map)callbacksByUser.get(syncEngine.currentUser);
            Map callbacks = existing;
            // The per-user map is created on that user's first write. The callback is stored
            // before the write pipeline is filled, so it exists by the time the batch can be sent.
            if (existing == null) {
               callbacks = new HashMap();
               callbacksByUser.put((UserKey)syncEngine.currentUser, callbacks);
            }

            callbacks.put(batchId, completion);
            syncEngine.emitSnapshots(result.changes, null);
            ((RemoteStoreCore)syncEngine.remoteStore).fillWritePipeline();
            break;
         }
         case 20: {
            // Kind 20 reads a named query in a transaction. It completes with a query spec rebuilt
            // from the stored target and limit type, or with null when no query has that name.
            FirestoreClientCore client = (FirestoreClientCore)this.first;
            String queryName = (String)this.second;
            TaskCompletion completion = (TaskCompletion)this.third;
            FirestoreSyncEngine localStore = (FirestoreSyncEngine)client.localStore;
            StoredNamedQuery namedQuery = (StoredNamedQuery)((ButtonUtils)localStore.store).runTransaction("Get named query", new IndexedFunction(19, localStore, queryName));
            if (namedQuery != null) {
               QueryTarget target = namedQuery.bundledQuery.target;
               completion.setResult(new QuerySpec(target.path, target.collectionGroup, target.filters, target.orderBy, target.limit, namedQuery.bundledQuery.limitType, target.startAt, target.endAt));
            } else {
               completion.setResult((Object)null);
            }
            break;
         }
         case 21:
            this.executePipeline();
            break;
         case 22: {
            // Kind 22 loads a bundle. It reads the metadata element, then either completes at once
            // or streams every element into a loader with progress updates, applies the changes,
            // saves the metadata and completes. Any exception fails the task with
            // INVALID_ARGUMENT, and the stream is closed in every case.
            FirestoreClientCore client = (FirestoreClientCore)this.first;
            BundleReader reader = (BundleReader)this.second;
            InputStream stream = reader.inputStream;
            LoadTask task = (LoadTask)this.third;
            FirestoreSyncEngine syncEngine = (FirestoreSyncEngine)client.syncEngine;
            FirestoreSyncEngine localStore = (FirestoreSyncEngine)syncEngine.store;
            ButtonUtils persistence = (ButtonUtils)localStore.store;
            try {
               try {
                  BundleMetadata metadata = reader.metadata;
                  // The reader may already hold metadata. When it does not, the first element must
                  // be metadata, and bytesRead is reset so that later byte counts start after it.
                  if (metadata == null) {
                     BundleElement element = reader.nextElement();
                     if (!(element instanceof BundleMetadata)) {
                        reader.fail("Expected first element in bundle to be a metadata object");
                        throw null;
                     }

                     metadata = (BundleMetadata)element;
                     reader.metadata = metadata;
                     reader.bytesRead = 0L;
                  }

                  // When the "Has newer bundle" transaction returns true, the else branch reports
                  // full counts without reading any further elements.
                  if (!(Boolean)persistence.runTransaction("Has newer bundle", new IndexedFunction(18, localStore, metadata))) {
                     // The first progress update reports 0 of totalDocuments and 0 of totalBytes.
                     task.updateProgress(new LoadProgress(0, metadata.totalDocuments, 0L, metadata.totalBytes, null, 2));
                     BundleLoader loader = new BundleLoader(localStore, metadata);
                     long lastBytesRead = 0L;

                     while (true) {
                        if (reader.metadata == null) {
                           BundleElement head = reader.nextElement();
                           if (!(head instanceof BundleMetadata)) {
                              reader.fail("Expected first element in bundle to be a metadata object");
                              throw null;
                           }

                           reader.metadata = (BundleMetadata)head;
                           reader.bytesRead = 0L;
                        }

                        BundleElement element = reader.nextElement();
                        if (element == null) {
                           break;
                        }

                        // Each element is charged the bytes read since the previous element, taken
                        // from the reader's running count. Example: counts of 100 and then 250
                        // give deltas of 100 and 150. A null progress from the loader is not
                        // reported.
                        long bytesRead = reader.bytesRead;
                        LoadProgress progress = loader.addElement(element, bytesRead - lastBytesRead);
                        if (progress != null) {
                           task.updateProgress(progress);
                        }
                        lastBytesRead = bytesRead;
                     }

                     // Changes are applied and snapshots emitted only after the last element, so
                     // listeners see the whole bundle in one step. The metadata is saved
                     // afterwards.
                     syncEngine.emitSnapshots(loader.applyChanges(), null);
                     persistence.runInTransaction(new EndActionRunnable(7, localStore, metadata), "Save bundle");
                     task.setResult(new LoadProgress(metadata.totalDocuments, metadata.totalDocuments, metadata.totalBytes, metadata.totalBytes, null, 3));
                  } else {
                     task.setResult(new LoadProgress(metadata.totalDocuments, metadata.totalDocuments, metadata.totalBytes, metadata.totalBytes, null, 3));
                  }
               } catch (Exception e) {
                  ExposedMenuUtils.log(2, "Firestore", "Loading bundle failed : %s", e);
                  task.setException(new FirestoreException("Bundle failed to load", FirestoreErrorCode.INVALID_ARGUMENT, e));
               }
            } finally {
               try {
                  // A failure to close is only logged, so it cannot replace the result or
                  // exception already set on the task.
                  stream.close();
               } catch (IOException e) {
                  ExposedMenuUtils.log(2, "SyncEngine", "Exception while closing bundle", e);
               }
            }
            break;
         }
         case 23:
            HeadlessJsTaskService.a((HeadlessJsTaskContext)this.first, (HeadlessJsTaskConfig)this.second, (HeadlessJsTaskService)this.third);
            break;
         case 25: {
            FirestoreSyncEngine syncEngine = (FirestoreSyncEngine)this.first;
            ListenRegistration registration = (ListenRegistration)this.second;
            TargetQuery query = (TargetQuery)this.third;
            // Kind 25 assigns a target id and records it on the registration, together with the
            // store's current sequence number, and then starts a remote listen. The generator
            // advances by 2, so every id keeps the parity of its starting value. Example: nextId 4
            // hands out 4 and leaves 6.
            TargetIdGenerator generator = syncEngine.targetIdGenerator;
            int targetId = generator.nextId;
            generator.nextId = targetId + 2;
            registration.targetId = targetId;
            TargetRecord targetRecord = new TargetRecord(query, targetId, ((ButtonUtils)syncEngine.store).getReferenceDelegate().currentSequenceNumber(), QueryPurpose.LISTEN);
            registration.targetRecord = targetRecord;
            ((RemoteListener)syncEngine.remoteListener).listen(targetRecord);
            break;
         }
         case 26: {
            Runnable task = (Runnable)this.first;
            AtomicReference failure = (AtomicReference)this.second;
            CountDownLatch latch = (CountDownLatch)this.third;

            // Kind 26 runs a task for a thread waiting on the latch. Any throwable is stored in
            // the reference, and the latch is counted down afterwards. If storing the throwable
            // itself throws, the latch is counted down before rethrowing, so the waiter is not
            // left blocked.
            try {
               task.run();
            } catch (Throwable e) {
               try {
                  failure.set(e);
               } catch (Throwable e1) {
                  latch.countDown();
                  throw e1;
               }
            }

            latch.countDown();
            break;
         }
         case 27: {
            // Kind 27 sends a custom action only if the session advertises a matching custom
            // command or ActionChecks.isSupported accepts the action. A disconnected session
            // contributes no commands, and sending while disconnected yields an immediately
            // completed result instead of a real call.
            SessionController controller = (SessionController)this.first;
            String action = (String)this.second;
            Bundle extras = (Bundle)this.third;
            controller.verifyThread();
            TrackHolder impl = controller.impl;
            CustomCommand match = null;
            Iterator iterator = (!impl.isConnected() ? CommandSet.EMPTY : impl.availableCommands).commands.unmodifiableIterator();
            while (iterator.hasNext()) {
               CustomCommand command = (CustomCommand)iterator.next();
               // Only entries with command code 0 and an equal action string match, and the first
               // match ends the search.
               if (command.commandCode == 0 && command.customAction.equals(action)) {
                  match = command;
                  break;
               }
            }

            if (match != null || ActionChecks.isSupported(action)) {
               CustomCommand command = new CustomCommand(action, extras);
               Bundle emptyExtras = Bundle.EMPTY;
               controller.verifyThread();
               ResultFuture future;
               if (impl.isConnected()) {
                  future = impl.sendCustomCommand(command);
               } else {
                  future = ServiceSupport.immediateFuture(new CommandResult(-100));
               }

               TypographySet callback = new TypographySet(action, false);
               SameThreadExecutor executor = SameThreadExecutor.INSTANCE;
               // The listener is a kind-28 FutureCallbackRunnable pairing the future with a
               // callback for this action, and it is registered on SameThreadExecutor.INSTANCE.
               future.addListener(new FutureCallbackRunnable(28, future, callback), executor);
            }
            break;
         }
         case 28: {
            // Kind 28 replaces the tracker's period queue with a copy of the built list. When that
            // list is non-empty, its head becomes the playing period and the given period becomes
            // the reading period; an empty list leaves both unchanged. The case then fills in the
            // current period if none is set and refreshes timelines from the player.
            AnalyticsPlayerHost host = (AnalyticsPlayerHost)this.first;
            ArrayValueBuilder builder = (ArrayValueBuilder)this.second;
            PeriodId readingPeriod = (PeriodId)this.third;
            PlaybackEventCollector collector = host.collector;
            PeriodList periods = builder.build();
            OverlayRenderer tracker = collector.periodTracker;
            PlayerHandle player = collector.player;
            // These getClass() calls serve as null checks on the player and tracker before any
            // tracker state changes.
            player.getClass();
            tracker.getClass();
            tracker.queue = FrozenList.copyOf(periods);
            if (!periods.isEmpty()) {
               tracker.playingPeriod = (PeriodId)periods.get(0);
               if (readingPeriod == null) {
                  throw null;
               }

               tracker.readingPeriod = readingPeriod;
            }

            // The current period is computed only when absent, from the player, the new queue and
            // the playing period, so an existing value is kept.
            if ((PeriodId)tracker.currentPeriod == null) {
               tracker.currentPeriod = OverlayRenderer.findCurrentPeriod(player, (FrozenList)tracker.queue, (PeriodId)tracker.playingPeriod, (PeriodInfo)tracker.periodScratch);
            }

            tracker.updateTimelines(player.currentTimeline());
            break;
         }
         default: {
            // Every other kind dispatches a pending key event. If the renderer context can handle
            // the action, the event is dispatched directly; otherwise the owner is asked to post a
            // task for the action's target. Clearing pending at the end marks the dispatch done on
            // both paths.
            PendingKeyDispatch dispatch = (PendingKeyDispatch)this.first;
            ListAction action = (ListAction)this.second;
            KeyEvent event = (KeyEvent)this.third;
            RendererContext context = dispatch.context;
            if (context.canHandle(action)) {
               context.dispatchKey(event, false, false);
            } else {
               ListOwner owner = context.owner;
               ActionTarget target = action.target;
               target.getClass();
               owner.getClass();
               owner.post(1, new OwnerTask(owner, 1), target, true);
            }

            dispatch.pending = null;
         }
      }

   }

   /**
    * Stores any kind with its arguments unchecked. Types are checked only by the casts in run().
    */
   public DispatchTask2(int kind, Object first, Object second, Object third) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }
}
