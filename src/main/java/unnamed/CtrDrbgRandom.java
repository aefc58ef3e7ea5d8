/*
 * SecureRandom that draws bytes by AES-encrypting an incrementing 16-byte counter under a 32-byte
 * key. The constructor turns the seed into 48 bytes of seed material and feeds it to updateState,
 * which derives the first key and counter from the zeroed arrays. nextBytes produces output blocks
 * from the counter, then calls updateState with no extra data, so key and counter change after
 * every request. Both arrays are mutated in place and shared by every call.
 */
package unnamed;

import java.security.SecureRandom;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.params.KeyParameter;

public final class CtrDrbgRandom extends SecureRandom {
    public final byte[] key;
    public final byte[] counter;

    /**
     * The digest is used only to stretch seeds shorter than 48 bytes; longer seeds are cut to
     * their first 48 bytes.
     */
    public CtrDrbgRandom(byte[] seed, Digest digest) {
        if (seed.length >= 48) {
            byte[] seedMaterial = new byte[48];
            System.arraycopy(seed, 0, seedMaterial, 0, 48);
            updateState(seedMaterial, this.key = new byte[32], this.counter = new byte[16]);
            return;
        }
        // Short seed: extend it to 48 bytes with chained digest output
        int missing = 48 - seed.length;
        // The first extension block is the digest of the seed itself.
        int digestSize = digest.getDigestSize();
        digest.update(seed, 0, seed.length);
        byte[] extension = new byte[digestSize];
        digest.doFinal(extension, 0);
        if (missing != digestSize) {
            // When more bytes are missing than one digest gives, each further block is the digest
            // of the previous one. For a 10-byte seed and a 32-byte digest, 38 are missing: h1
            // gives 32, and the first 6 bytes of h2 = H(h1) fill the rest.
            if (missing >= digestSize) {
                byte[] accumulated = new byte[digestSize];
                System.arraycopy(extension, 0, accumulated, 0, Math.min(digestSize, digestSize));
                while (true) {
                    // For an empty seed and a 20-byte digest, missing goes 48 to 28, h2 is
                    // appended to reach 40 bytes, then 8 remain and exit the loop.
                    missing -= digestSize;
                    if (missing < digestSize) {
                        break;
                    }
                    digest.update(extension, 0, digestSize);
                    extension = new byte[digestSize];
                    digest.doFinal(extension, 0);
                    accumulated = org.bouncycastle.util.Arrays.concatenate(accumulated, extension);
                }
                if (missing > 0) {
                    digest.update(extension, 0, digestSize);
                    byte[] tail = new byte[digestSize];
                    digest.doFinal(tail, 0);
                    int length = accumulated.length;
                    int total = length + missing;
                    extension = new byte[total];
                    System.arraycopy(accumulated, 0, extension, 0, Math.min(accumulated.length, total));
                    System.arraycopy(tail, 0, extension, length, missing);
                } else {
                    extension = accumulated;
                }
            } else {
                // When fewer bytes are missing than the digest size, only the first missing bytes
                // of the digest are kept.
                byte[] truncated = new byte[missing];
                System.arraycopy(extension, 0, truncated, 0, Math.min(digestSize, missing));
                extension = truncated;
            }
        }
        byte[] combined = org.bouncycastle.util.Arrays.concatenate(seed, extension);
        byte[] seedMaterial = new byte[48];
        System.arraycopy(combined, 0, seedMaterial, 0, 48);
        updateState(seedMaterial, this.key = new byte[32], this.counter = new byte[16]);
    }

    // Generates three fresh blocks, mixes in the provided data and splits the result into key and counter
    public static void updateState(byte[] providedData, byte[] key, byte[] counter) {
        byte[] temp = new byte[48];
        // Each of the three blocks first increments the counter, then encrypts it, filling temp
        // with 48 bytes.
        for (int block = 0; block < 3; block++) {
            // Big-endian increment: byte 15 is least significant, a 0xFF byte wraps to 0 and
            // carries left, and an all-0xFF counter wraps to all zeros.
            for (int index = 15; index >= 0; index--) {
                int value = counter[index];
                if ((value & 0xff) != 255) {
                    value++;
                    counter[index] = (byte) value;
                    break;
                }
                counter[index] = 0;
            }
            encryptBlock(key, counter, temp, block * 16);
        }
        // Null means no extra input; otherwise providedData must hold at least 48 bytes.
        if (providedData != null) {
            for (int index = 0; index < 48; index++) {
                temp[index] ^= providedData[index];
            }
        }
        // The first 32 bytes become the new key and the last 16 the new counter, written into the
        // caller's arrays.
        System.arraycopy(temp, 0, key, 0, key.length);
        System.arraycopy(temp, 32, counter, 0, counter.length);
    }

    /**
     * Builds a fresh AES engine keyed with key and encrypts every 16-byte block of input into
     * output at outputOffset; input length must be a multiple of 16. Any failure is rethrown as
     * IllegalStateException.
     */
    public static void encryptBlock(byte[] key, byte[] input, byte[] output, int outputOffset) {
        try {
            int offset = 0;
            AESEngine cipher = new AESEngine();
            int length = key.length;
            KeyParameter keyParameter = new KeyParameter(key, 0, length);
            cipher.init(true, keyParameter);
            for (; offset != input.length; offset += 16) {
                cipher.processBlock(input, offset, output, outputOffset + offset);
            }
            return;
        } catch (Throwable th) {
            String message = "drbg failure: " + th.getMessage();
            throw new IllegalStateException(message, th);
        }
    }

    @Override
    public final void nextBytes(byte[] bytes) {
        byte[] block = new byte[16];
        int remaining = bytes.length;
        int offset = 0;
        byte[] currentKey;
        byte[] currentCounter;
        while (true) {
            currentKey = this.key;
            currentCounter = this.counter;
            if (remaining <= 0) {
                break;
            }
            for (int index = 15; index >= 0; index--) {
                int value = currentCounter[index];
                if ((value & 0xff) != 255) {
                    value++;
                    currentCounter[index] = (byte) value;
                    break;
                }
                currentCounter[index] = 0;
            }
            encryptBlock(currentKey, currentCounter, block, 0);
            if (remaining > 15) {
                System.arraycopy(block, 0, bytes, offset, 16);
                offset += 16;
                remaining -= 16;
                continue;
            }
            System.arraycopy(block, 0, bytes, offset, remaining);
            remaining = 0;
        }
        // Rekeys after output so later calls do not reuse this request's key and counter.
        updateState(null, currentKey, currentCounter);
    }
}
