/* Stand-in for the embedded media player's extracting load (not served by any registry): reads the
 * uri from its byte position through the chosen extractor into the period's queues. */
package unnamed;

import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExtractingLoadable {
    public static final class PositionHolder {
        public long position;
    }

    public final ExtractorMediaPeriod period;
    public final Uri uri;
    public final StreamSource dataSource;
    public final ExtractorHolder extractorHolder;
    public final LoadCondition condition;
    public final PositionHolder positionHolder = new PositionHolder();
    public long seekTime;
    public boolean pendingSeek;
    /** Length of the data, -1 until the end is read. */
    public long length = -1L;
    public volatile boolean canceled;

    public ExtractingLoadable(ExtractorMediaPeriod period, Uri uri, StreamSource dataSource,
                              ExtractorHolder extractorHolder, LoadCondition condition) {
        this.period = period;
        this.uri = uri;
        this.dataSource = dataSource;
        this.extractorHolder = extractorHolder;
        this.condition = condition;
    }

    public void cancelLoad() {
        canceled = true;
    }

    /** Loads until the end or a cancel; a failed load may be run again from where it stopped. */
    public void load() throws IOException, InterruptedException {
        pendingSeek = false;
        try (InputStream input = new BufferedInputStream(dataSource.open(uri, positionHolder.position))) {
            ContainerExtractor extractor = extractorHolder.selectExtractor(input);
            while (!canceled) {
                condition.block();
                int read = extractor.read(input, extractorHolder.output);
                if (read < 0) {
                    length = positionHolder.position;
                    return;
                }
                positionHolder.position += read;
            }
        }
    }
}
