/* Stand-in for the embedded media player's container extractor (not served by any registry): given
 * by the player for each format it reads. */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface ContainerExtractor {
    /** Whether the input is in this extractor's format; the caller rewinds the input after. */
    boolean sniff(InputStream input) throws IOException;

    /**
     * Reads the next piece of the input into the sink's queues; returns the bytes it used, or -1 at
     * the end of the input.
     */
    int read(InputStream input, ExtractorSink sink) throws IOException;
}
