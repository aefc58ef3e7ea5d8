/*
 * Resumption state for UpdateOwner.execute: invokeSuspend stores the incoming result, sets the top
 * bit of label and calls execute on ownerState with null and this object. The remaining fields are
 * not touched here, so they keep whatever values they hold between resumes.
 */
package unnamed;

import expo.modules.updates.db.UpdatesDatabase;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class UpdatesContinuation extends BaseContinuation {
    public LinkedHashMap cachedMap;
    public UpdateOwner owner;
    public Object result;
    public int label;
    public UpdatesDatabase database;
    public Object pendingValue;
    public NodeChain loader;
    public JSONObject manifestJson;
    public LinkedHashMap headersMap;
    public final UpdateOwner ownerState;

    public UpdatesContinuation(UpdateOwner owner, BaseContinuation uc) {
        super(uc);
        this.ownerState = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return ownerState.execute(null, this);
    }
}
