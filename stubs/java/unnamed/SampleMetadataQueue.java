/* Stand-in for the embedded media player's sample metadata queue (not served by any registry): the
 * timestamps of a track's queued samples, in the order they were extracted. */
package unnamed;

import java.util.Arrays;

public final class SampleMetadataQueue {
    /** Samples dropped from the front of the queue since the last reset. */
    public int readOffset;
    /** Samples in the queue. */
    public int sampleCount;
    public long largestQueuedTimestamp = Long.MIN_VALUE;
    public long[] timesUs = new long[16];

    public void append(long timeUs) {
        if (sampleCount == timesUs.length) {
            timesUs = Arrays.copyOf(timesUs, sampleCount * 2);
        }
        timesUs[sampleCount++] = timeUs;
        largestQueuedTimestamp = Math.max(largestQueuedTimestamp, timeUs);
    }

    /**
     * Drops the samples before the last one at or before timeUs. False, and nothing dropped, when
     * timeUs is outside the queued samples (past the end is allowed only with allowEndOfQueue).
     */
    public boolean advanceTo(long timeUs, boolean allowEndOfQueue) {
        if (sampleCount == 0 || timeUs < timesUs[0]
                || (timeUs > largestQueuedTimestamp && !allowEndOfQueue)) {
            return false;
        }
        int skipped = 0;
        while (skipped + 1 < sampleCount && timesUs[skipped + 1] <= timeUs) {
            skipped++;
        }
        System.arraycopy(timesUs, skipped, timesUs, 0, sampleCount - skipped);
        sampleCount -= skipped;
        readOffset += skipped;
        return true;
    }

    public void clear() {
        readOffset = 0;
        sampleCount = 0;
        largestQueuedTimestamp = Long.MIN_VALUE;
    }
}
