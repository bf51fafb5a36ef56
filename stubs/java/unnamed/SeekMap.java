/* Stand-in for the embedded media player's seek map (not served by any registry): given by the
 * media's extractor. Times are in microseconds, -9223372036854775807L when unknown. */
package unnamed;

public interface SeekMap {
    boolean isSeekable();

    long getDuration();

    /** Byte position from which to load to reach the given time. */
    long getPosition(long timeUs);
}
