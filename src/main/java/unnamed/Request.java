/*
 * HTTP request description holding URL, method, headers, optional body and a tag map, plus a cache
 * control field the constructor leaves unset. toString renders the method, the URL, each header as
 * name:value and the tags only when present. toBuilder copies this state into an OkHttp request
 * builder, giving it its own tag map and header builder so edits made there do not reach this
 * request.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public final class Request {
    public CacheControl cacheControl;
    public final HttpUrl url;
    public final String method;
    public final Headers headers;
    public final RequestBody body;
    public final Map tags;

    public Request(HttpUrl url, String method, Headers headers, RequestBody body, Map tags) {
        // url and method are null-checked; headers, body and tags are stored as given.
        url.getClass();
        method.getClass();
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.tags = tags;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Request{method=");
        sb.append(this.method);
        sb.append(", url=");
        sb.append(this.url);
        Headers headerList = this.headers;
        if (headerList.size() != 0) {
            sb.append(", headers=[");
            int i = 0;
            for (Object obj : headerList) {
                int i2 = i + 1;
                // Guards against the counter wrapping past Integer.MAX_VALUE, throwing before a
                // header would be printed at a negative index.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Pair pair = (Pair) obj;
                String name = (String) pair.getFirst();
                String value = (String) pair.getSecond();
                // A separator goes before every header but the first, giving "headers=[A:1, B:2]".
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(name);
                sb.append(':');
                sb.append(value);
                i = i2;
            }
            sb.append(']');
        }
        Map map = this.tags;
        if (!map.isEmpty()) {
            sb.append(", tags=");
            sb.append((Object) map);
        }
        sb.append('}');
        return sb.toString();
    }

    public final okhttp3.Request.Builder toBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.setTags$okhttp(new LinkedHashMap());
        builder.setUrl$okhttp(this.url);
        builder.setMethod$okhttp(this.method);
        builder.setBody$okhttp(this.body);
        Map map = this.tags;
        // Tags are copied into a new LinkedHashMap so the builder can add or remove tags without
        // touching this request's map.
        builder.setTags$okhttp(map.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(map));
        builder.setHeaders$okhttp(this.headers.newBuilder());
        return builder;
    }
}
