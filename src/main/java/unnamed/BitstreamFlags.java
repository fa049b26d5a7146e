/*
 * Holds a single boolean, fragmented, used by several unrelated setups that are chosen by kind.
 * Kind 1 parses the start of a header payload bit by bit to derive fragmented, and throws
 * DecodeException for configurations it does not handle. Kind 3 sets the flag from a registered
 * SurfaceOrderQuirk, kind 5 attaches a LooperHandler, and kind 0 instances print as
 * IncorrectFragmentation.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;

public final class BitstreamFlags implements BooleanSetting {
  public static final BitstreamFlags FRAGMENTED = new BitstreamFlags(0, true);
  public static final BitstreamFlags UNFRAGMENTED = new BitstreamFlags(0, false);
  public final int kind;
  public boolean fragmented;

  public BitstreamFlags(ParseFlags conf, HeaderData header) throws DecodeException {
    this.kind = 1;

    // Only header types 6 and 3 are accepted; any other type makes checkArgument throw
    // IllegalArgumentException.
    int type = header.type;
    ByteBuffer buffer = header.data;
    boolean flag = type == 6 || type == 3;
    Preconditions.checkArgument(flag);
    // At most the first 4 bytes are copied, and they are read from a read-only duplicate, so the
    // caller's buffer position does not move.
    int available = Math.min(4, buffer.remaining());
    byte[] bytes = new byte[available];
    ByteBuffer readOnly = buffer.asReadOnlyBuffer();
    readOnly.get(bytes);
    BitReader reader = new BitReader(bytes, available);


    if (conf.reducedHeader) {
      throw new DecodeException();
    } else if (reader.readBit() == true) {
      this.fragmented = false;
    } else {
      int uuid = reader.readBits(2);
      int readBit = reader.readBit() ? 1 : 0;

      if (!conf.timingInfoPresent) {
        // A clear bit after the 2-bit uuid means fragmented, with no more parsing.
        if (readBit == 0) {
          this.fragmented = true;
        } else {
          boolean rdoOn = uuid != 3 && uuid != 0 ? reader.readBit() : true;
          reader.skipBit();
          if (!conf.screenContentToolsSelectable) {
            throw new DecodeException();
          } else if (reader.readBit() == true) {
            if (!conf.integerMvSelectable) {
              throw new DecodeException();
            }
            reader.skipBit();
          }


          if (conf.frameIdsPresent) {
            throw new DecodeException();
          }

          if (uuid != 3) {
            reader.skipBit();
          }


          reader.skipBits(conf.orderHintBits);

          if (uuid != 2 && uuid != 0 && !rdoOn) {
            reader.skipBits(3);
          }

          // When uuid is 3 or 0, no byte is read and 255 is used, so fragmented ends up true.
          // Otherwise an 8-bit value of 0 makes it false.
          int value = uuid != 3 && uuid != 0 ? reader.readBits(8) : 255;
          this.fragmented = value != 0;
        }
      } else {
        throw new DecodeException();
      }
    }
  }



  public void logDebug(String tag, String message) {
    if (fragmented) {
      Log.d("".concat(tag), message);
    }
  }

  public void setFragmented(boolean fragmented) {
    if (this.fragmented == fragmented) {
      return;
    }
    this.fragmented = fragmented;
  }

  @Override
  public String toString() {
    switch (this.kind) {
      case 0:
        // Prints the inverse of fragmented, so FRAGMENTED shows expected=false.
        return "IncorrectFragmentation{expected=" + !fragmented + "}";
      default:
        return super.toString();
    }
  }

  public BitstreamFlags(int flags) {
    this.kind = flags;
    switch (flags) {
      case 3:
        // Kinds other than 3 leave fragmented at its default of false.
        this.fragmented = QuirkRegistry.QUIRKS.get(SurfaceOrderQuirk.class) != null;



        break;
    }
  }

  public BitstreamFlags(Context context, Looper looper, LooperHandler handler) {
    this.kind = 5;
    context.getApplicationContext();


    handler.attach(looper, (Object)null);
    handler.attach(Looper.getMainLooper(), (Object)null);
  }

  public BitstreamFlags(int kind, boolean fragmented) {
    this.kind = kind;
    this.fragmented = fragmented;
  }
}
