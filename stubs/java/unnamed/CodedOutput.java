/* Stand-in for the ads SDK's message encoder (not served by any registry): writes fields in the
 * protocol-buffer wire format (varint tags and lengths, length-delimited strings and messages). */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class CodedOutput {
    public final OutputStream out;

    public CodedOutput(OutputStream out) {
        this.out = out;
    }

    public void writeString(int field, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarint(field << 3 | 2);
        writeVarint(bytes.length);
        out.write(bytes);
    }

    public void writeMessage(int field, Builder<?> message) throws IOException {
        writeVarint(field << 3 | 2);
        writeVarint(sizeOf(message));
        message.writeTo(this);
    }

    public void writeRawBytes(byte[] bytes) throws IOException {
        out.write(bytes);
    }

    public static int computeStringSize(int field, String value) {
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        return varintSize(field << 3) + varintSize(length) + length;
    }

    public static int computeMessageSize(int field, Builder<?> message) {
        int length = sizeOf(message);
        return varintSize(field << 3) + varintSize(length) + length;
    }

    private static int sizeOf(Builder<?> message) {
        return message.cachedSize = message.computeSize();
    }

    private void writeVarint(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            out.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    private static int varintSize(int value) {
        int size = 1;
        while ((value >>>= 7) != 0) {
            size++;
        }
        return size;
    }
}
