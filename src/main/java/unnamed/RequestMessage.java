/*
 * A message with an optional text string as field 1 and an optional nested payload as field 4. A
 * null field is left out of both writeTo and computeSize, and both methods must keep the same
 * fields and numbers so that the computed size matches the bytes written.
 */
package unnamed;

import java.io.IOException;

public final class RequestMessage
        extends Builder<RequestMessage> {
    public String text;
    public Payload payload;

    public RequestMessage() {
        this.text = null;
        this.payload = null;
        this.unknownFields = null;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutput output)
            throws IOException {
        if (text != null) {
            output.writeString(1, text);
        }
        if (payload != null) {
            output.writeMessage(4, payload);
        }
        super.writeTo(output);
    }

    @Override
    public final int computeSize() {
        // The base size is computed first and the known fields are added to it.
        int size = super.computeSize();
        if (text != null) {
            size += CodedOutput.computeStringSize(1, text);
        }
        if (payload != null) {
            size += CodedOutput.computeMessageSize(4, payload);
        }
        return size;
    }
}
