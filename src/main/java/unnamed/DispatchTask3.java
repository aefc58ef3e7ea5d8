/*
 * A Runnable that picks one small action by its integer kind and applies it to the payload, which
 * each case casts to the type it expects. Kind 0 fetches an emoji font, builds a typeface and a
 * metadata repository from it, and reports success or failure to the loader's callback under the
 * loader's lock. Kinds 7 and 16 each run a named persistence transaction and then schedule a new
 * task of the same kind on the same handler, so they repeat as timers. Kind 26 refreshes a
 * bandwidth estimator after a network-type change, and any kind without its own case, such as 11,
 * releases the payload.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.session.MediaSessionService;

import com.facebook.fresco.vito.core.impl.FrescoDrawable2Impl;
import com.facebook.fresco.vito.core.impl.ImageFetchSubscriber;
import com.facebook.fresco.vito.core.impl.KFrescoVitoDrawable;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher$fetchWithRequest$1;
import com.facebook.react.bridge.queue.MessageQueueThreadImpl;
import com.facebook.react.common.futures.SimpleSettableFuture;
import com.facebook.react.views.scroll.MaintainVisibleScrollPositionHelper;
import com.swmansion.reanimated.css.MainThreadCommandQueue;
import com.swmansion.rnscreens.NativeProxy;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

public final class DispatchTask3 implements Runnable {
    /**
     * Selects the branch in run(). Any value with no case, including 11, negatives and values
     * above 28, reaches the default branch.
     */
    public final int kind;
    /**
     * Action target. Its runtime type must match what the kind's case casts it to, or run throws
     * ClassCastException.
     */
    public final Object payload;

    public DispatchTask3(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FontRequestLoader loader = (FontRequestLoader) this.payload;
                Object lock;

                lock = loader.lock;
                // With no callback registered there is no one to report to, so the whole load is
                // skipped.
                synchronized (lock) {
                    if (loader.callback != null) {
                    } else {
                        return;
                    }
                }
                try {
                    // From here on, any throwable, including one from fetchFonts itself, goes to
                    // the catch below, which reports it through onFailed and still calls cleanUp.
                    FontEntry info = loader.fetchFonts();
                    int resultCode = info.resultCode;
                    if (resultCode == 2) {
                        lock = loader.lock;
                        synchronized (lock) {
                        }
                    }

                    // Only result code 0 lets loading continue. Any other code becomes a
                    // RuntimeException that carries the code and reaches the callback as a
                    // failure.
                    if (resultCode != 0) {
                        String description = "fetchFonts result is not OK. (" + resultCode + ")";
                        throw new RuntimeException(description);
                    }
                    FontMetadataRepo callback;
                    try {
                        Method method = TraceReflection.traceMethod;
                        // The outer trace section opened here is ended by the matching finally
                        // after the repository is built, even if a step inside throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontFetchHelper fontLoader = loader.fontHelper;
                        Context context = loader.context;
                        fontLoader.getClass();
                        FontEntry[] fontInfos = new FontEntry[]{info};
                        TypefaceBuilderImpl requestor = TypefaceBuilder.impl;

                        // A nested trace section that covers only typeface creation. Its own
                        // finally ends it before the font file is mapped.
                        Trace.beginSection(BubbleColors.traceName("TypefaceCompat.createFromFontInfo"));
                        Typeface configTypeface;
                        try {
                            configTypeface = requestor.createFromFontInfo(context, fontInfos, 0);
                        } finally {
                            Trace.endSection();
                        }

                        // Maps the font file at the fetched URI. The metadata is read from this
                        // buffer, so a null buffer or a null typeface aborts with an exception.
                        MappedByteBuffer fontBuffer = MappedFiles.map(loader.context, info.uri);
                        if (fontBuffer == null || configTypeface == null) {
                            String msg = "Unable to open file.";
                            throw new RuntimeException(msg);
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            callback = new FontMetadataRepo(configTypeface, MetadataReader.read(fontBuffer));
                        } finally {
                            Method sectionMethod = TraceReflection.traceMethod;
                            Trace.endSection();
                        }
                    } finally {
                        // closes the buildTypeface section
                        Trace.endSection();
                    }

                    // The callback is read again under the lock, not reused from the first check,
                    // so a callback that is null by now receives nothing.
                    synchronized (loader.lock) {
                        LoadCallback result = loader.callback;
                        if (result != null) {
                            result.onLoaded(callback);
                        }
                    }

                    // cleanUp runs after reporting on both the success path and the failure path.
                    loader.cleanUp();
                    return;
                } catch (Throwable t) {
                    synchronized (loader.lock) {
                        LoadCallback cb = loader.callback;
                        if (cb != null) {
                            cb.onFailed(t);
                        }
                    }
                    loader.cleanUp();
                    return;
                }
            case 1:
                // Walks the entries. Each one is only passed to getClass, so a null entry throws
                // NullPointerException.
                Iterator itr = ((ListenerCollection) this.payload).entries.iterator();
                while (itr.hasNext()) {
                    ListenerEntry holder = (ListenerEntry) itr.next();
                    holder.getClass();
                }
                return;
            case 2:
                FrescoDrawable2Impl.a((FrescoDrawable2Impl) this.payload);
                return;
            case 3:
                ((DeferredAction) this.payload).perform();
                return;
            case 4:
                ((RefreshTarget) this.payload).refresh();
                return;
            case 5:
                ImageFetchSubscriber.b((KFrescoVitoDrawable) this.payload);
                return;
            case 6:
                ((Function1) this.payload).invoke(null);
                return;
            case 7: {
                RetryHandler handler = (RetryHandler) this.payload;
                IndexBackfillWorker bundleCache = (IndexBackfillWorker) handler.backfiller;
                Object[] args = new Object[1];
                (args[0] = (Integer) ((ButtonUtils) bundleCache.persistence).runTransaction("Backfill Indexes", new SingleArgTask(5, bundleCache))).getClass();
                ExposedMenuUtils.log(1, "IndexBackfiller", "Documents written: %s", args);
                // Schedules a new kind-7 task on the same handler with a delay of 60000 and stores
                // its handle in handler.task, replacing the previous one.
                handler.task = ((DelayedTaskQueue) handler.queue).schedule(TimerKind.INDEX_BACKFILL, 60000L, new DispatchTask3(7, handler));
                return;
            }
            case 8:
                ((ReactHostFactory) this.payload).invoke();
                return;
            case 9:
                ((FrameLayout) this.payload).postOnAnimation(new ChangeCallback(7));
                return;
            case 10:
                AnimationSettings.applyTo((ViewGroup) this.payload);
                return;
            case 12:
                ((DispatchThunk) this.payload).invoke();
                return;
            case 13: {
                FrameRateCoordinator frameRateController = (FrameRateCoordinator) this.payload;
                frameRateController.updateScheduled = false;
                LinkedHashMap preferredFpsHistogram = frameRateController.requests;
                // The applied range runs from the smallest to the largest requested rate. With no
                // requests, minOrNull gives null and nothing is applied.
                Integer lo = (Integer) IterableUtils.minOrNull((Iterable) preferredFpsHistogram.values());
                if (lo != null) {
                    Iterable values = (Iterable) preferredFpsHistogram.values();
                    values.getClass();
                    Iterator iterator = values.iterator();
                    Comparable highest = null;
                    // Scans the same values for the maximum. For example, requests of 30, 60 and
                    // 120 give lo 30 and hi 120.
                    if (iterator.hasNext()) {
                        highest = (Comparable) iterator.next();
                        while (iterator.hasNext()) {
                            Comparable next = (Comparable) iterator.next();
                            if (highest.compareTo(next) < 0) {
                                highest = next;
                            }
                        }
                    }
                    Integer hi = (Integer) highest;
                    if (hi != null) {
                        RangeState candidate = new RangeState(lo, hi, frameRateController.mode);
                        // Pushes the range to the target only when it differs from the last one
                        // applied, by RangeState equality, so repeated identical requests cause no
                        // calls.
                        if (!candidate.equals(frameRateController.lastRange)) {
                            frameRateController.lastRange = candidate;
                            frameRateController.target.applyRange(lo, hi, frameRateController.mode);
                        }
                    }
                }
                return;
            }
            case 14: {
                WorkerThreadHost handler = (WorkerThreadHost) this.payload;
                synchronized (handler) {
                    boolean z = handler.released;
                    // Only the first run that finds released false can call finish, and only when
                    // a release is already pending. The thread quit below happens on every run.
                    if (!z) {
                        handler.released = true;
                        synchronized (handler) {
                            if (handler.pendingRelease && handler.released) {
                                handler.finish(null);
                            }
                        }
                    }
                    synchronized (handler) {
                        handler.released = true;
                        // quitSafely lets messages that are already due be handled before the
                        // looper stops.
                        handler.handlerThread.quitSafely();
                    }
                }
                return;
            }
            case 15:
                ((ToggleTarget) this.payload).setActive(false);
                return;
            case 16: {
                GcScheduler collector = (GcScheduler) this.payload;
                CacheCollector bundleCache = (CacheCollector) collector.collector;
                CollectionParams filter = (CollectionParams) collector.params;
                // Collects garbage inside a named transaction, using the params stored on the
                // scheduler.
                CollectionResults results = (CollectionResults) ((ButtonUtils) bundleCache.persistence).runTransaction("Collect garbage", new PairArgTask(16, bundleCache, filter));
                // Records that at least one collection has completed.
                collector.hasRun = true;
                // Schedules the next collection the same way as kind 7, with a delay of 300000,
                // five times the backfill delay.
                collector.task = ((DelayedTaskQueue) collector.queue).schedule(TimerKind.GARBAGE_COLLECTION, 300000L, new DispatchTask3(16, collector));
                return;
            }
            case 17:
                MainThreadCommandQueue.a((MainThreadCommandQueue) this.payload);
                return;
            case 18:
                MaintainVisibleScrollPositionHelper.a((MaintainVisibleScrollPositionHelper) this.payload);
                return;
            case 19:
                StatusReporter.report((StatusReporter) this.payload);
                return;
            case 20:
                ((MenuOwner) this.payload).dismiss();
                return;
            case 21:
                Object monitor = ((MediaSessionService) this.payload).a;
                synchronized (monitor) {
                }
                return;
            case 22:
                MessageQueueThreadImpl.Companion.a((SimpleSettableFuture) this.payload);
                return;
            case 23:
                ((DropDownController) this.payload).animateTo(0.0, Boolean.FALSE);
                return;
            case 24:
                // The provider may return null, in which case nothing is hidden.
                DropDownController dropDown = (DropDownController) ((DropDownAnchor) this.payload).controllerProvider.invoke();
                if (dropDown != null) {
                    dropDown.visible = false;
                }
                return;
            case 25:
                ShadowNodeState shadowNode = (ShadowNodeState) this.payload;
                ConcurrentHashMap preAllocationPools = NativeProxy.a;
                // Coalesces calls. dirty is set every time, but schedule runs only when scheduled
                // was false, so repeated runs before that flag is cleared queue a single pass.
                shadowNode.dirty = true;
                if (!shadowNode.scheduled) {
                    shadowNode.scheduled = true;
                    shadowNode.schedule(shadowNode);
                }
                return;
            case 26:
                this.detectCountry();
                return;
            case 27:
                OkHttpNetworkFetcher$fetchWithRequest$1.a((HttpRequest) this.payload);
                return;
            case 28:
                OnlineStateWatcher opTimer = (OnlineStateWatcher) this.payload;
                // The timer has fired, so its handle is dropped. checkState fails unless the state
                // is still 1, and then the watcher logs a warning and moves to state 3.
                opTimer.timer = null;
                boolean valid = opTimer.state == 1;
                DatePickerUtils.checkState(valid, "Timer should be canceled if we transitioned to a different state.");
                Locale en = Locale.ENGLISH;
                opTimer.logWarning("Backend didn't respond within 10 seconds\n");
                opTimer.setState(3);
                return;
            default:
                ((ReleasableTarget) this.payload).release(false);
                return;
        }
    }

    /**
     * Reacts to a network-type change for the client's listener. If get() returns null, nothing
     * happens.
     */
    private void detectCountry() {
        CallbackRegistration client = (CallbackRegistration) this.payload;
        NetworkChangeRelay listener = (NetworkChangeRelay) client.listener.get();
        if (listener != null) {
            int currentArchitecture = client.scheduler.currentNetworkType();

            int network;
            String str;
            BandwidthEstimator notifier = listener.estimator;
            synchronized (notifier) {
                network = notifier.networkType;
                // Acts only when no type has been recorded yet (0) or the estimator resets on each
                // change. An unchanged type with a known country returns early.
                if (network == 0 || notifier.resetOnNetworkChange) {
                    if (network == currentArchitecture && notifier.countryCode != null) {
                        return;
                    }
                    notifier.networkType = currentArchitecture;
                    // Types 0, 1 and 8 are recorded as the new type but skip the country lookup
                    // and the estimate reset.
                    if (currentArchitecture != 1 && currentArchitecture != 0 && currentArchitecture != 8) {
                        if (notifier.countryCode == null) {
                            Context context = notifier.context;
                            String str2 = ConstantsHolder.LABEL;
                            TelephonyManager telephonyManager;
                            String networkCountryIso;
                            // The country comes from the telephony network ISO when it is
                            // available and non-empty, and otherwise from the default locale. It
                            // is looked up only while countryCode is null.
                            if (context != null
                                    && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                    && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                str = TextNormalizer.normalize(networkCountryIso);
                            } else {
                                str = TextNormalizer.normalize(Locale.getDefault().getCountry());
                            }
                            notifier.countryCode = str;
                        }

                        // Resets the estimate to the initial value for the new type, then reports
                        // the sample gathered so far before the counters are zeroed.
                        notifier.estimate = notifier.initialEstimate(currentArchitecture);
                        notifier.clock.getClass();
                        long nowNanos = SystemClock.elapsedRealtime();
                        int durationBasedOnState = 0;
                        long lastStartTime = notifier.activeTransfers;
                        long observedBandwidthSum = notifier.sampleStartMs;
                        // elapsedRealtime returns milliseconds. Elapsed time is reported only
                        // while activeTransfers is positive: with sampleStartMs 1000 and now 1500
                        // the report is 500, otherwise it is 0.
                        if (lastStartTime > 0L) {
                            durationBasedOnState = (int) (nowNanos - observedBandwidthSum);
                        }
                        notifier.reportSample(durationBasedOnState, notifier.sampleBytes, notifier.estimate);
                        notifier.sampleStartMs = nowNanos;
                        notifier.sampleBytes = 0L;
                        notifier.totalBytes = 0L;
                        notifier.totalElapsedMs = 0L;
                        SlidingSampleWindow window = notifier.window;
                        ((ArrayList) window.samples).clear();
                        window.sortOrder = -1;
                        window.nextIndex = 0;
                        window.totalWeight = 0;

                        return;
                    }
                    return;
                }
            }
        }
    }
}
