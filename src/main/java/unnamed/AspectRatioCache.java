/*
 * Keeps a process-wide map from image URL to width/height ratio, guarded by one lock, and persists
 * it as JSON. requestRatio queues at most one AspectRatioLoad for each URL that has no ratio yet,
 * on a lazily created single-thread executor. readImageSize measures an image from the web, a
 * content or file URI, or an absolute path. putRatio stores a measured size, trims the map and
 * schedules a delayed write to aspect-ratios.json in cacheDir. parseRatios and serializeRatios
 * convert between the map and the urls/ratios JSON form of that file.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.io.CloseableKt;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AspectRatioCache {
  /**
   * Guards ratios, pending and pendingSave; trimRatios relies on its callers already holding it.
   */
  public static final Object lock = new Object();
  /**
   * Maps each URL to a Double ratio in insertion order, so trimRatios can drop the earliest URLs
   * first.
   */
  public static final LinkedHashMap ratios = new LinkedHashMap();
  /**
   * Holds URLs queued by requestRatio and not yet stored by putRatio, so repeated requests queue
   * only one load.
   */
  public static final HashSet pending = new HashSet();
  /**
   * While this is null, putRatio keeps ratios in memory only and schedules no write.
   */
  public static File cacheDir;
  public static ScheduledFuture pendingSave;
  /**
   * Created on first use; its single thread runs both the queued loads and the delayed saves.
   */
  public static final Lazy executor = LazyKt.lazy(Executors::newSingleThreadScheduledExecutor);

  /**
   * Rebuilds the map from parallel urls and ratios arrays. Arrays of different lengths yield an
   * empty map, and malformed JSON is rethrown unchanged through rethrow.
   */
  public static Map parseRatios(String jsonString) {
    try {
      JSONObject json = new JSONObject(jsonString);
      JSONArray urls = json.getJSONArray("urls");
      JSONArray ratios = json.getJSONArray("ratios");
      if (urls.length() != ratios.length()) {
        return MapsKt.emptyMap();
      } else {
        Map result = new LinkedHashMap();
        int range = urls.length();

        for (int i = 0; i < range; i++) {
          double ratio = ratios.getDouble(i);
          // NaN and infinities fail the MAX_VALUE test, and values outside (0.01, 100) are
          // skipped, e.g. 0.005; putRatio accepts the same range.
          if (Math.abs(ratio) <= Double.MAX_VALUE && ratio > 0.01 && ratio < 100.0) {
            result.put(urls.getString(i), ratio);
          }
        }

        return result;
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }


  /**
   * Puts each key and its value into two arrays at the same index, the layout parseRatios reads
   * back.
   */
  public static String serializeRatios(LinkedHashMap snapshot) {
    try {
      JSONArray url = new JSONArray();
      JSONArray ratio = new JSONArray();
      for (Map.Entry entry : (Set<Map.Entry>) snapshot.entrySet()) {
        String key = (String) entry.getKey();
        double value = ((Number) entry.getValue()).doubleValue();
        url.put(key);
        ratio.put(value);
      }
      JSONObject json = (new JSONObject()).put("urls", url).put("ratios", ratio);
      String result = json.toString();
      return result;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }


  public static void requestRatio(Context context, String url, Function1 function1) {
    // Accepts only web URLs, file: and content: URIs and absolute paths, the forms readImageSize
    // can open.
    if (url != null && url.length() != 0
        && (StringsKt.startsWith(url, "http", false) || StringsKt.startsWith(url, "file:", false) || StringsKt.startsWith(url, "content:", false) || StringsKt.startsWith(url, "/", false))) {
      boolean shouldLoad = false;
      synchronized (lock) {
        // The check and the mark happen under one lock, so two concurrent callers cannot both
        // queue the same URL.
        if (!ratios.containsKey(url) && pending.add(url)) {
          shouldLoad = true;
        }
      }

      if (shouldLoad) {
        Context appContext = context.getApplicationContext();
        ((ScheduledExecutorService) executor.getValue()).execute(new AspectRatioLoad(appContext, url, function1));
      }
    }
  }


  public static Double getRatio(String url) {
    if (url == null) {
      return null;
    }
    synchronized (lock) {
      return (Double) ratios.get(url);
    }
  }


  /**
   * Decodes only the image bounds and the EXIF orientation. Returns (width, height) as displayed,
   * or null when no positive size was decoded.
   */
  public static Pair readImageSize(Context appContext, String url) {
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      int orientation = 1;
      options.inJustDecodeBounds = true;
      if (StringsKt.startsWith(url, "http", false)) {
        File file = com.bumptech.glide.Glide.with(appContext).downloadOnly().load(url).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        BitmapFactory.decodeFile(file.getPath(), options);
        orientation = (new ExifInterface(file.getPath())).getAttributeInt("Orientation", 1);
      } else {
        Uri uri = StringsKt.startsWith(url, "/", false) ? Uri.fromFile(new File(url)) : Uri.parse(url);
        InputStream input = appContext.getContentResolver().openInputStream(uri);
        if (input != null) {
          try {
            BitmapFactory.decodeStream(input, null, options);
          } catch (Throwable e) {
            try {
              throw e;
            } finally {
              CloseableKt.closeFinally(input, e);
            }
          }
          input.close();
        }

        // A second stream is opened because the bounds decode already consumed the first one.
        InputStream input1 = appContext.getContentResolver().openInputStream(uri);
        if (input1 != null) {
          try {
            orientation = (new ExifInterface(input1)).getAttributeInt("Orientation", 1);
          } catch (Throwable e) {
            try {
              throw e;
            } finally {
              CloseableKt.closeFinally(input1, e);
            }
          }
          input1.close();
        }
      }

      int width = options.outWidth;
      int height = options.outHeight;
      if (width > 0 && height > 0) {
        // EXIF orientations 5..8 are rotated by 90 degrees, so width and height swap
        if (5 <= orientation && orientation < 9) {
          // outWidth is read directly because width was just overwritten; a 4000x3000 image with
          // orientation 6 becomes (3000, 4000).
          width = height;
          height = options.outWidth;
        }

        return new kotlin.Pair(width, height);
      } else {
        return null;
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }


  /**
   * Stores width/height, e.g. 1200x800 gives 1.5. A later 1205x800 (1.50625) differs by about
   * 0.4%, so it is ignored and triggers no save.
   */
  public static void putRatio(int width, int height, String url) {
    if (url != null && url.length() != 0 && width > 0 && height > 0) {
      double ratio = (double) width / height;
      if (Math.abs(ratio) <= Double.MAX_VALUE && !(ratio <= 0.01) && !(ratio >= 100.0)) {
        synchronized (lock) {
          LinkedHashMap map = ratios;
          Double existing = (Double) map.get(url);
          if (existing != null) {
            double existingRatio = existing.doubleValue();
            // Ignore changes smaller than 0.5% of the stored ratio
            if (Math.abs(existingRatio - ratio) / existingRatio < 0.005) {
              return;
            }
          }

          map.put(url, ratio);
          // Clearing pending lets a later requestRatio for the same URL queue a new load once
          // trimming has removed it.
          pending.remove(url);
          trimRatios();

          if (cacheDir != null) {
            // Cancelling the earlier save and rescheduling turns a burst of puts into one write
            // two seconds after the last. cancel(false) lets a save that is already running
            // finish.
            if (pendingSave != null) {
              ScheduledFuture future = pendingSave;
              future.cancel(false);
            }

            pendingSave = ((ScheduledExecutorService) executor.getValue()).schedule(() -> {
              LinkedHashMap snapshot;
              synchronized (lock) {
                // The copy is taken under the lock so serialization and file I/O run without
                // blocking other callers.
                snapshot = new LinkedHashMap(ratios);
              }
              try (FileWriter writer = new FileWriter(new File(cacheDir, "aspect-ratios.json"))) {
                writer.write(serializeRatios(snapshot));
              } catch (IOException e) {
                // The cache is only a hint; the next change tries again.
              }
            }, 2L, TimeUnit.SECONDS);
          }
        }
      }
    }
  }


  /**
   * Called with the lock held. Once a put raises the size to 4097, the first 1024 keys are
   * removed, leaving 3073. Replacing an existing URL's value keeps its original position.
   */
  public static void trimRatios() {
    LinkedHashMap map = ratios;
    if (map.size() > 4096) {
      // Drop the oldest entries in insertion order
      for (String key : (List<String>) CollectionsKt.take((Iterable) map.keySet(), 1024)) {
        map.remove(key);
      }
    }
  }

  /**
   * Throws any Throwable, checked ones included, without wrapping. The cast to T is erased at
   * runtime, and the RuntimeException return type lets callers write throw rethrow(e).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
