/*
 * Event of type DownloadProgress that carries a progress value as a double.
 */
package unnamed;

public final class DownloadProgressEvent extends EventBase {
    public final double progress;

    public DownloadProgressEvent(double progress) {
        super(16, EventType.DownloadProgress);
        this.progress = progress;
    }
}
