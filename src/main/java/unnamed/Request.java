package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * All fields except cacheControl are final and set only by the constructor.
 */
public final class Request {
    public CacheControlValue cacheControl;
    public final RequestUrl url;
    public final String method;
    public final HeaderList headers;
    public final RequestPayload body;
    public final Map tags;

    public Request(RequestUrl url, String method, HeaderList headers, RequestPayload body, Map tags) {
        // Only url and method are null-checked; a null url or method fails here with
        // NullPointerException. Headers, body and tags are not checked.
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
        // Produces e.g. Request{method=GET, url=..., headers=[a:1, b:2], tags={...}}. The headers
        // part is left out when there are no headers, and the tags part when tags is empty.
        StringBuilder sb = new StringBuilder("Request{method=");
        sb.append(this.method);
        sb.append(", url=");
        sb.append(this.url);
        HeaderList headerList = this.headers;
        if (headerList.size() != 0) {
            sb.append(", headers=[");
            int i = 0;
            for (Object obj : headerList) {
                int i2 = i + 1;
                // i goes negative only if the index overflows past Integer.MAX_VALUE.
                if (i < 0) {
                    ApkPaths.throwIndexOverflow();
                    throw null;
                }
                Pair pair = (Pair) obj;
                String name = (String) pair.getFirst();
                String value = (String) pair.getSecond();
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

    public final RequestBuilder toBuilder() {
        RequestBuilder builder = new RequestBuilder(0);
        builder.tags = new LinkedHashMap();
        builder.url = this.url;
        builder.method = this.method;
        builder.body = this.body;
        Map map = this.tags;
        // The builder gets its own LinkedHashMap, so adding tags through the builder leaves this
        // request's map unchanged.
        builder.tags = map.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(map);
        builder.headers = this.headers.toBuilder();
        return builder;
    }
}
