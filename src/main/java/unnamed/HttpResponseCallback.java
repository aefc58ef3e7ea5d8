/*
 * Callback for an HTTP request: onFailure receives the IOException, and onResponse receives the
 * response and may itself throw IOException.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public interface HttpResponseCallback {
    public void onFailure(Call request, IOException exception);

    public void onResponse(Call request, Response response) throws IOException;
}
