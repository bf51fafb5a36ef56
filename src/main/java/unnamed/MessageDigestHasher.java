/*
 * Hashes a space-separated list of integers. The values are packed into bytes in one of three ways
 * chosen by their count, that byte array is digested under the shared lock with the digest from
 * createDigest, and at most the first four digest bytes are returned.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

public final class MessageDigestHasher extends Hasher {
    public MessageDigest digest;

    @Override
    public final byte[] hash(String message) {
        byte[] intData;
        byte[] digestValue;
        int i;

        String[] messageItems = message.split(" ");

        // A single value becomes its four little-endian bytes, e.g. 1 gives 01 00 00 00.
        if (messageItems.length == 1) {
            int integer = BlurHelper.toInt(messageItems[0]);
            ByteBuffer buffer = ByteBuffer.allocate(4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putInt(integer);
            intData = buffer.array();
        } else {
            // Two to four values take two bytes each; five or more take one byte each.
            if (messageItems.length < 5) {
                // Fold each value into two bytes
                intData = new byte[(messageItems.length << 1)];
                for (i = 0; i < messageItems.length; i++) {
                    int x = BlurHelper.toInt(messageItems[i]);
                    // High and low halves are XORed, e.g. 0x12345678 gives 0x1234 ^ 0x5678 =
                    // 0x444C, stored low byte first as 4C 44.
                    x = (x >> 16) ^ (x & 65535);
                    byte[] byteArray = {(byte) x, (byte) (x >> 8)};
                    int index = i << 1;
                    intData[index] = byteArray[0];
                    intData[index + 1] = byteArray[1];
                }
            } else {
                // Fold each value into a single byte
                intData = new byte[messageItems.length];
                for (i = 0; i < messageItems.length; i++) {
                    int x = BlurHelper.toInt(messageItems[i]);
                    // All four bytes are XORed, e.g. 0x12345678 gives 0x78 ^ 0x56 ^ 0x34 ^ 0x12 =
                    // 0x08; the byte cast keeps only the low eight bits of the sign-extended x >>
                    // 24.
                    intData[i] = (byte) (((x & 255) ^ ((x >> 8) & 255) ^ ((x >> 16) & 255)) ^ (x >> 24));
                }
            }
        }
        synchronized (lock) {
            // Made inside the lock, so no other thread swaps it while this one is digesting.
            this.digest = createDigest();
            if (this.digest == null) {
                // If createDigest returns null, the caller gets an empty array instead of a hash.
                return new byte[0];
            }
            this.digest.reset();
            this.digest.update(intData);
            byte[] digestByteArray = this.digest.digest();
            // Keep at most the first four digest bytes
            int keptLength = digestByteArray.length > 4 ? 4 : digestByteArray.length;
            digestValue = new byte[keptLength];
            System.arraycopy(digestByteArray, 0, digestValue, 0, digestValue.length);
            return digestValue;
        }
    }
}
