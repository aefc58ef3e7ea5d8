/*
 * Fixed event that passes 16 and the DownloadCompleteUnavailable type to EventBase and carries no
 * state of its own.
 */
package unnamed;

public final class DownloadCompleteUnavailableException extends EventBase {
    public DownloadCompleteUnavailableException() {
        super(16, DownloadEventType.DownloadCompleteUnavailable);
    }
}
