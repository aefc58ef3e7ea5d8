/*
 * A named provider that opens an input stream for an InputSource and an output stream for an
 * OutputTarget.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface StreamProvider {
    InputStream openInput(InputSource source) throws IOException;

    String getName();

    OutputStream openOutput(OutputTarget target) throws IOException;
}
