/* Stand-in for the ads SDK's message base (not served by any registry): a message keeps the fields
 * it does not know as their encoded bytes, and sizes and writes them. T is the message's own type. */
package unnamed;

import java.io.IOException;

public abstract class Builder<T extends Builder<T>> {
    /** Encoded fields that this message does not know, or null. */
    public byte[] unknownFields;
    /** Size of the message as last computed, -1 before. */
    public int cachedSize = -1;

    public void writeTo(CodedOutput output) throws IOException {
        if (unknownFields != null) {
            output.writeRawBytes(unknownFields);
        }
    }

    public int computeSize() {
        return unknownFields == null ? 0 : unknownFields.length;
    }
}
