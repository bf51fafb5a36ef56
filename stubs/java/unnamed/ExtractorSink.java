/* Stand-in for the embedded media player's extractor output (not served by any registry): an
 * extractor writes each track's samples into the queue that track(id, type) gives. */
package unnamed;

public interface ExtractorSink {
    SampleQueue track(int id, int type);
}
