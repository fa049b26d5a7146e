package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Reads a whole stream into a direct byte buffer ready for reading. */
public final class BufferWriter {
    public static ByteBuffer toByteBuffer(InputStream stream) throws IOException {
        byte[] bytes = stream.readAllBytes();
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes).flip();
        return buffer;
    }
}
