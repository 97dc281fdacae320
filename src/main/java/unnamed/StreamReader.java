/*
 * Reads an InputStream to its end into one byte array and leaves the stream open.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamReader {
    public static byte[] readBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int read; (read = stream.read(chunk)) != -1; ) {
            // Only the first read bytes of chunk are valid. A short final read of 100 bytes
            // therefore copies just those 100.
            bytes.write(chunk, 0, read);
        }
        return bytes.toByteArray();
    }
}
