/*
 * Keeps decoded pictures in one process-wide LRU cache keyed by URL and downloads misses on a pool
 * of two background threads. loadInto answers a cache hit at once on the caller's thread. On a
 * miss, decode downloads the bytes, reads the bounds, picks a power-of-two sample size and
 * decodes. A non-null result goes into the cache, and the callback is posted to the main looper
 * with the bitmap or null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads the swipe deck's pictures by URL on background threads, decoded near the size asked for
 * and kept in a memory cache, so a prefetched picture shows at once. The callback runs on the main
 * thread, with null when the picture could not be loaded.
 */
public final class ImageLoader {
    public static final ImageLoaderConfig DEFAULT_CONFIG = new ImageLoaderConfig(15000, 32 * 1024 * 1024);

    /**
     * Capacity is counted in bytes because sizeOf returns each bitmap's byte count; a 1000×1000
     * ARGB_8888 bitmap costs 4,000,000 bytes, so about eight of them fit in 32 MiB.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(DEFAULT_CONFIG.cacheBytes) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * Two daemon threads mean at most two downloads run at once while the rest queue, and the pool
     * never keeps the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "ImageLoader");
        thread.setDaemon(true);
        return thread;
    });

    private ImageLoader() {
    }

    public static void loadInto(String url, int width, int height, Function1<Bitmap, Unit> callback) {
        // A hit calls back synchronously, before loadInto returns, unlike a miss.
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            callback.invoke(cached);
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            // Two requests for the same uncached URL both download, and the later put replaces the
            // earlier bitmap.
            Bitmap bitmap = decode(url, width, height);
            if (bitmap != null) {
                CACHE.put(url, bitmap);
            }
            main.post(() -> callback.invoke(bitmap));
        });
    }

    private static Bitmap decode(String url, int width, int height) {
        byte[] bytes;
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(DEFAULT_CONFIG.timeoutMs);
            connection.setReadTimeout(DEFAULT_CONFIG.timeoutMs);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[16384];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                bytes = out.toByteArray();
            }
        } catch (IOException | RuntimeException e) {
            // Any URL, network or timeout error ends here as a null result.
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass sets outWidth and outHeight without allocating pixels; for bytes
        // it cannot decode they are -1, so the loop below stops at once and the second decode
        // returns null.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // Halved while both sides stay at least the size asked for (at least 1 px).
        int sampleSize = 1;
        // For a 2000×1200 picture asked at 400×300: 1000×600 fits, so the size becomes 2; 500×300
        // fits, so it becomes 4; 250 < 400 stops the loop, and the decode gives 500×300.
        while (options.outWidth / (sampleSize * 2) >= Math.max(1, width)
                && options.outHeight / (sampleSize * 2) >= Math.max(1, height)) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
