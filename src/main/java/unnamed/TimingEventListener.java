/*
 * Records timings for one HTTP call: each lifecycle callback stamps the current Date into this
 * listener's CallMetrics, and the body callbacks also record byte counts. When the call ends,
 * fails or is cancelled, storeMetrics puts metrics.snapshot() into the static recordsByCall map,
 * keyed by the call. Every listener shares that map, so access to it is synchronized on the map
 * itself. A listener owns a single CallMetrics, so using it for a second call overwrites the
 * earlier stamps.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;

public final class TimingEventListener extends HttpEventListener {

    /**
     * Keys are held weakly, so an entry can be dropped once its call is no longer strongly
     * referenced elsewhere.
     */
    public static final WeakHashMap recordsByCall;
    public static final IndexedFactory pool;
    public final CallMetrics metrics;

    public TimingEventListener() {
        // Every field starts as null, so any stage whose callback never fires stays null in the
        // stored snapshot.
        CallMetrics metrics = new CallMetrics();
        metrics.callStart = null;
        metrics.dnsStart = null;
        metrics.dnsEnd = null;
        metrics.connectStart = null;
        metrics.connectEnd = null;
        metrics.secureConnectStart = null;
        metrics.secureConnectEnd = null;
        metrics.requestHeadersStart = null;
        metrics.requestHeadersEnd = null;
        metrics.requestBodyStart = null;
        metrics.requestBodyEnd = null;
        metrics.responseHeadersStart = null;
        metrics.responseHeadersEnd = null;
        metrics.responseBodyEnd = null;
        metrics.requestBodyBytes = null;
        metrics.responseBodyBytes = null;
        metrics.failure = null;
        this.metrics = metrics;
    }

    @Override
    public final void callEnd(HttpCall call) {
        this.storeMetrics(call);
    }

    @Override
    public final void callFailed(HttpCall call, IOException ioe) {
        CallMetrics metrics = this.metrics;
        // The failure is set before storing, so the saved snapshot includes the exception.
        metrics.failure = ioe;
        this.storeMetrics(call);
    }

    @Override
    public final void callStart(HttpCall call) {
        CallMetrics metrics = this.metrics;

        metrics.callStart = new Date();
    }

    @Override
    public final void callCanceled(HttpCall call) {
        this.storeMetrics(call);
    }

    @Override
    public final void connectEnd(RequestCall httpRequest, InetSocketAddress target, Proxy proxy) {
        metrics.connectEnd = new Date();
    }

    @Override
    public final void connectStart(RequestCall httpRequest, InetSocketAddress target, Proxy proxy) {
        metrics.connectStart = new Date();
    }

    @Override
    public final void dnsEnd(RequestCall httpRequest, String domain, List result) {
        metrics.dnsEnd = new Date();
    }

    @Override
    public final void dnsStart(RequestCall httpRequest, String domain) {
        metrics.dnsStart = new Date();
    }

    @Override
    public final void requestBodyEnd(RequestCall httpRequest, long byteCount) {
        CallMetrics metrics = this.metrics;
        metrics.requestBodyEnd = new Date();
        // The byte count is stored boxed; it stays null if this callback never runs.
        metrics.requestBodyBytes = byteCount;
    }

    @Override
    public final void requestBodyStart(RequestCall httpRequest) {
        metrics.requestBodyStart = new Date();
    }

    @Override
    public final void requestHeadersEnd(RequestCall httpRequest, HttpRequest request) {
        metrics.requestHeadersEnd = new Date();
    }

    @Override
    public final void requestHeadersStart(RequestCall httpRequest) {
        metrics.requestHeadersStart = new Date();
    }

    @Override
    public final void responseBodyEnd(RequestCall httpRequest, long byteCount) {
        CallMetrics metrics = this.metrics;

        metrics.responseBodyEnd = new Date();
        metrics.responseBodyBytes = byteCount;
    }

    @Override
    public final void responseHeadersEnd(RequestCall httpRequest, HttpResponse response) {
        metrics.responseHeadersEnd = new Date();
    }

    @Override
    public final void responseHeadersStart(RequestCall httpRequest) {
        metrics.responseHeadersStart = new Date();
    }

    @Override
    public final void secureConnectEnd(RequestCall httpRequest) {
        metrics.secureConnectEnd = new Date();
    }

    @Override
    public final void secureConnectStart(RequestCall httpRequest) {
        metrics.secureConnectStart = new Date();
    }

    public final void storeMetrics(HttpCall call) {
        WeakHashMap records = TimingEventListener.recordsByCall;
        // WeakHashMap is not synchronized itself, and listeners on different threads share this
        // one static map, so each put holds its lock.
        synchronized (records) {
            // The stored value is the snapshot, not the live metrics object. A later store for the
            // same call replaces the earlier entry.
            records.put(call, metrics.snapshot());
        }
    }

    static {
        recordsByCall = new WeakHashMap();
        pool = new IndexedFactory(9);
    }
}
