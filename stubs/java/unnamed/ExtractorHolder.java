/* Stand-in for the embedded media player's extractor holder (not served by any registry): picks, once,
 * the first extractor that recognises the input. */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ExtractorHolder {
    public static final int SNIFF_LIMIT = 64 * 1024;
    public final ContainerExtractor[] extractors;
    public final ExtractorSink output;
    public ContainerExtractor extractor;

    public ExtractorHolder(ContainerExtractor[] extractors, ExtractorSink output) {
        this.extractors = extractors;
        this.output = output;
    }

    /** The input must support mark and reset. */
    public ContainerExtractor selectExtractor(InputStream input) throws IOException {
        if (extractor != null) {
            return extractor;
        }
        for (ContainerExtractor candidate : extractors) {
            input.mark(SNIFF_LIMIT);
            boolean recognised = candidate.sniff(input);
            input.reset();
            if (recognised) {
                return extractor = candidate;
            }
        }
        throw new IOException("None of the available extractors could read the stream.");
    }
}
