/*
 * Wraps one call to the measurement service as a task, chosen by an integer kind, and hands the
 * caller's listener to that call. run reads helper.service at run time, checks it, then dispatches
 * on kind to one getter. complete sends a null result to the same listener for every kind. The two
 * constructors store the same fields; only the second null-checks helper.
 */
package unnamed;

import java.util.Objects;

public final class GmpApiTask extends MeasurementTask {
    public final MeasurementClient helper;
    public final ResultListener callback;
    /**
     * Selects the call in run: 0 app id, 1 cached app instance id, 2 event id, 3 screen name, 4
     * screen class, 5 app instance id, any other value the session id.
     */
    public final int kind;

    public GmpApiTask(MeasurementClient helper, ResultListener callback, int i, boolean z) {
        super(helper, true);
        this.kind = i;
        this.callback = callback;
        this.helper = helper;
    }

    public GmpApiTask(MeasurementClient helper, ResultListener callback, int i) {
        super(helper, true);
        this.kind = i;
        // Both branches do the same work, so kind 6 is stored exactly like any other value.
        switch (i) {
            case 6:
                this.callback = callback;
                Objects.requireNonNull(helper);
                this.helper = helper;
                return;
            default:
                this.callback = callback;
                Objects.requireNonNull(helper);
                this.helper = helper;
                return;
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The service is fetched when the task runs rather than when it is built, so a
                // service bound after construction is still used.
                MeasurementService service = this.helper.service;
                EmptyMappings.checkNotNull(service);
                service.getGmpAppId(this.callback);
                break;
            }
            case 1: {
                MeasurementService service = this.helper.service;
                EmptyMappings.checkNotNull(service);
                service.getCachedAppInstanceId(this.callback);
                break;
            }
            case 2: {
                MeasurementService service = this.helper.service;
                EmptyMappings.checkNotNull(service);
                service.generateEventId(this.callback);
                break;
            }
            case 3: {
                MeasurementService service = this.helper.service;
                EmptyMappings.checkNotNull(service);
                service.getCurrentScreenName(this.callback);
                break;
            }
            case 4: {
                MeasurementService service = this.helper.service;
                EmptyMappings.checkNotNull(service);
                service.getCurrentScreenClass(this.callback);
                break;
            }
            case 5: {
                MeasurementService service = this.helper.service;
                EmptyMappings.checkNotNull(service);
                service.getAppInstanceId(this.callback);
                break;
            }
            // Covers 6 and every value outside 0 to 5, so an unexpected kind asks for the session
            // id rather than failing.
            default: {
                MeasurementService service = this.helper.service;
                EmptyMappings.checkNotNull(service);
                service.getSessionId(this.callback);
                break;
            }
        }
    }

    @Override
    public final void complete() {
        // Every branch sends null, so the listener always gets a null result from complete,
        // whatever kind was requested.
        switch (this.kind) {
            case 0:
                this.callback.sendResult(null);
                return;
            case 1:
                this.callback.sendResult(null);
                return;
            case 2:
                this.callback.sendResult(null);
                return;
            case 3:
                this.callback.sendResult(null);
                return;
            case 4:
                this.callback.sendResult(null);
                return;
            case 5:
                this.callback.sendResult(null);
                return;
            default:
                this.callback.sendResult(null);
                return;
        }
    }
}
