/*
 * Callback for an HTTP request: onFailure receives the IOException, and onResponse receives the
 * response and may itself throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface HttpResponseCallback {
    public void onFailure(HttpRequest request, IOException exception);

    public void onResponse(HttpRequest request, HttpResponse response) throws IOException;
}
