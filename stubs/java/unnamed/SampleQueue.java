/* Stand-in for the embedded media player's sample queue (not served by any registry): one track's
 * extracted samples; a disabled queue drops what it is given. */
package unnamed;

public final class SampleQueue {
    public final BufferAllocator allocator;
    public final SampleMetadataQueue metadataQueue = new SampleMetadataQueue();
    public ExtractorSink listener;
    public boolean enabled = true;

    public SampleQueue(BufferAllocator allocator) {
        this.allocator = allocator;
    }

    /** Queues a sample with the given timestamp (microseconds). */
    public void appendSample(long timeUs) {
        if (enabled) {
            metadataQueue.append(timeUs);
        }
    }

    /** Long.MIN_VALUE while no sample is queued. */
    public long getLargestQueuedTimestamp() {
        return metadataQueue.largestQueuedTimestamp;
    }

    public boolean advanceTo(long timeUs, boolean allowEndOfQueue) {
        return metadataQueue.advanceTo(timeUs, allowEndOfQueue);
    }

    /** Empties the queue; it then takes samples only if enable. */
    public void reset(boolean enable) {
        metadataQueue.clear();
        enabled = enable;
    }

    public void disable() {
        reset(false);
    }
}
