/*
 * Feeds Glide with image data decoded from an in-memory Base64 string, in one of two modes chosen
 * by the kind given at construction. Kind 0 treats the source as a data URI, strips everything up
 * to the first comma and hands the decoded bytes over as a ByteBuffer. Any other kind decodes the
 * whole string as a thumbhash and hands over a Bitmap. Both modes report a LOCAL data source, and
 * all decoding happens synchronously inside loadData, so cleanup and cancel have nothing to
 * release.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Base64;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;

import expo.modules.image.thumbhash.ThumbhashDecoder;

import kotlin.text.StringsKt;

import java.nio.ByteBuffer;

public final class Base64ImageFetcher implements DataFetcher {

    /**
     * Selects the mode: 0 for data-URI bytes, anything else for thumbhash bitmaps; getDataClass,
     * getDataSource and loadData all switch on it.
     */
    public final int kind;
    public final String source;

    public Base64ImageFetcher(String str, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.source = str;
                return;
            default:
                str.getClass();
                this.source = str;
                return;
        }
    }

    private final void releaseBuffer() {
    }

    private final void cancelBufferLoad() {
    }

    private final void releaseBitmap() {
    }

    private final void cancelBitmapLoad() {
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            case 0:
                return ByteBuffer.class;
            default:
                return Bitmap.class;
        }
    }

    @Override
    public final DataSource getDataSource() {
        switch (this.kind) {
            case 0:
                return DataSource.LOCAL;
            default:
                return DataSource.LOCAL;
        }
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        priority.getClass();
        switch (this.kind) {
            case 0:
                String str = this.source;
                // indexOf returns -1 when there is no comma, so the +1 starts the substring at 0
                // and the whole string is decoded; for "data:image/png;base64,iVBO" decoding
                // starts at "iVBO". Decode errors in this branch are not caught and leave loadData
                // as exceptions.
                callback.onDataReady(ByteBuffer.wrap(Base64.decode(str.substring(StringsKt.indexOf(str, ',', 0, false) + 1), 0)));
                return;
            default:
                try {
                    byte[] decode = Base64.decode(this.source, 0);
                    decode.getClass();
                    callback.onDataReady(ThumbhashDecoder.INSTANCE.thumbHashToBitmap(decode));
                    return;
                } catch (Exception e) {
                    String str2 = this.source;
                    callback.onLoadFailed(new GlideException("Cannot decode provided thumbhash '" + str2 + "' " + e, (Throwable) null));
                    return;
                }
        }
    }
}
