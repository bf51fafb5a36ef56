/* Stand-in for the embedded media player's sample stream (not served by any registry): one enabled
 * track of a period. */
package unnamed;

public final class TrackSampleStream {
    public final ExtractorMediaPeriod period;
    public final int track;

    public TrackSampleStream(ExtractorMediaPeriod period, int track) {
        this.period = period;
        this.track = track;
    }
}
