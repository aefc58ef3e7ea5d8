/*
 * Reads an IHDR body: the width, then the height, each as an int, then bytes into data up to
 * data's existing length. data must therefore be allocated and sized before readBody runs.
 */
package unnamed;

import java.io.IOException;

public final class PngHeaderChunk extends PngChunk {
    public static final int CHUNK_TYPE_IHDR = PngChunk.typeCode("IHDR");
	public int width;
	public int height;
	public byte[] data;

    @Override
    public final void readBody(final ChunkReader input) throws IOException {
		this.width = input.readInt();
		this.height = input.readInt();

		input.read(this.data, 0, this.data.length);
    }
}
