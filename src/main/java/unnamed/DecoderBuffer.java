/*
 * Holds one decoder sample: its data and supplemental bytes, timestamp and crypto info. The data
 * buffer can grow while keeping the bytes already written. allocationMode decides whether growth
 * gives a heap buffer, a direct buffer, or an exception. Loading the class calls
 * NativeLibLoader.load for media3.decoder.
 */
package unnamed;

import androidx.media3.decoder.CryptoInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DecoderBuffer extends DecoderBase {

  public final int allocationMode;

  public long timeUs;

  public boolean pendingFlag;

  public ByteBuffer data;

  public ByteBuffer supplementalData;

  public CryptoInfo cryptoInfo;
  public final FormatHolder formatHolder = new FormatHolder();

  public DecoderBuffer(int mode) {
    this.allocationMode = mode;
  }

  /**
   * Resets the buffer for reuse. It sets state to 0, clears both buffers to position 0 with full
   * limit, and clears pendingFlag. Capacity is kept.
   */
  public void clearData() {
    this.state = 0;
    ByteBuffer byteBuffer = this.data;
    if (byteBuffer != null) {
      ((Buffer) byteBuffer).clear();
    }
    ByteBuffer byteBuffer2 = this.supplementalData;
    if (byteBuffer2 != null) {
      ((Buffer) byteBuffer2).clear();
    }
    this.pendingFlag = false;
  }

  /**
   * Mode 1 gives a heap buffer and mode 2 a direct one. Any other mode throws
   * BufferTooSmallException, naming the current capacity, or 0 when data is null.
   */
  public final ByteBuffer allocateBuffer(int limit) {
    int mode = this.allocationMode;
    if (mode == 1) {
      return ByteBuffer.allocate(limit);
    } else if (mode == 2) {
      return ByteBuffer.allocateDirect(limit);
    } else {
      ByteBuffer byteBuffer = this.data;
      throw new BufferTooSmallException(
          "Buffer too small ("
              + (byteBuffer == null ? 0 : byteBuffer.capacity())
              + " < "
              + limit
              + ")");
    }
  }

  public final void ensureCapacity(int capacity) {
    ByteBuffer byteBuffer = this.data;
    if (byteBuffer == null) {
      this.data = allocateBuffer(capacity);
      return;
    }
    int capacity2 = byteBuffer.capacity();
    int position = byteBuffer.position();
    // capacity counts bytes still to write after position. With position 30, capacity 100 and a
    // 120-byte buffer, 130 bytes are allocated and the first 30 are copied, leaving the new
    // position at 30.
    int required = capacity + position;
    if (capacity2 < required) {
      ByteBuffer allocateBuffer = allocateBuffer(required);
      allocateBuffer.order(byteBuffer.order());
      if (position > 0) {
        ((Buffer) byteBuffer).flip();
        allocateBuffer.put(byteBuffer);
      }
      this.data = allocateBuffer;
      return;
    }
    this.data = byteBuffer;
  }

  public final void flipBuffers() {
    ByteBuffer byteBuffer = this.data;
    if (byteBuffer != null) {
      ((Buffer) byteBuffer).flip();
    }
    ByteBuffer byteBuffer2 = this.supplementalData;
    if (byteBuffer2 != null) {
      ((Buffer) byteBuffer2).flip();
    }
  }

  static {
    NativeLibLoader.load("media3.decoder");
  }
}
