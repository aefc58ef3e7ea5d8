/*
 * Forwards each MediaDrm event to the session controller's handler as a message whose what is the
 * event code and whose obj is the session id; the extra value and data bytes are not passed on.
 */
package unnamed;

import android.media.MediaDrm;
import android.os.Handler;

public final class DrmEventListener implements MediaDrm.OnEventListener {
    public final DrmSessionHolder session;

    public DrmEventListener(StateRecordPair stateRecordPair, DrmSessionHolder sessionHolder) {
        this.session = sessionHolder;
    }

    @Override
    public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
        Handler handler = ((DrmSessionController) this.session.manager).eventHandler;
        handler.getClass();
        handler.obtainMessage(event, sessionId).sendToTarget();
    }
}
