/*
 * Encrypts or decrypts byte ranges with a per-thread pooled Cipher and a key fixed at
 * construction. The constructor fails unless the BoringCrypto FIPS requirement is met, checks the
 * key length, and checks the IV size against the pooled cipher's block size. Each crypt call
 * widens the caller's IV to a full block, re-initialises the pooled cipher and runs a single
 * doFinal.
 */
package unnamed;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCtrCipher {

  public static final ThreadLocalCipher CIPHER_POOL = new ThreadLocalCipher(0);

  public static final TinkFipsUtil.AlgorithmFipsCompatibility REQUIRED_ALGORITHM =
          TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;

  public final SecretKeySpec keySpec;
  public final int blockSize;
  public final int ivSize;

  public AesCtrCipher(byte[] key, int ivSize) {
    if (!REQUIRED_ALGORITHM.isCompatible()) {
      ThrowHelper.fail("Can not use AES-CTR in FIPS-mode, as BoringCrypto module is not available.");
    }

    AesKeyChecker.check(key.length);
    keySpec = new SecretKeySpec(key, "AES");

    // The IV must be at least 12 bytes and at most one cipher block.
    blockSize = ((Cipher) CIPHER_POOL.get()).getBlockSize();
    if (ivSize < 12 || ivSize > blockSize) {
      ThrowHelper.fail("invalid IV size");
    }

    this.ivSize = ivSize;
  }

  public final void crypt(byte[] input, int offset, int length, byte[] output, int outputOffset, byte[] iv, boolean encrypt) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
    Cipher cipher = (Cipher) CIPHER_POOL.get();
    // Bytes past ivSize stay zero, so with ivSize 12 and a 16-byte block the last four bytes start
    // at zero; iv must hold at least ivSize bytes or arraycopy throws.
    byte[] fullIv = new byte[blockSize];

    System.arraycopy(iv, 0, fullIv, 0, ivSize);

    IvParameterSpec ivSpec = new IvParameterSpec(fullIv);

    // The cipher is re-initialised on every call because the static pool is shared by every
    // instance on the thread and may still hold another key or IV.
    if (encrypt) {
      cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
    } else {
      cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
    }

    int outputBytesWritten = cipher.doFinal(input, offset, length, output, outputOffset);

    // A written length other than the input length is treated as failure.
    if (outputBytesWritten != length) {
      ThrowHelper.fail("stored output's length does not match input's length");
    }
  }
}
