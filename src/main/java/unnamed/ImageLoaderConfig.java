package unnamed;

/**
 * Limits of ImageLoader: how long one download may take and how many bytes of decoded images it
 * keeps.
 */
public final class ImageLoaderConfig {
    public final int timeoutMs;
    public final int cacheBytes;

    public ImageLoaderConfig(int timeoutMs, int cacheBytes) {
        this.timeoutMs = timeoutMs;
        this.cacheBytes = cacheBytes;
    }
}
