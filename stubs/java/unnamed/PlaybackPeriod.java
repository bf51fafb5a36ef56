/* Stand-in for the embedded media player's media period interface (not served by any registry). */
package unnamed;

import java.io.IOException;

public interface PlaybackPeriod extends ContinuousLoader {
    void prepare(PeriodCallback callback, long position);

    void maybeThrowPrepareError() throws IOException;

    TrackGroupSet getTrackGroups();

    long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags,
                      TrackSampleStream[] streams, boolean[] streamResetFlags, long position);

    void discardBuffer(long position);

    long readDiscontinuity();

    long getBufferedPosition();

    long seekTo(long position);
}
