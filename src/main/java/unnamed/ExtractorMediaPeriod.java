/*
 * Loads a media stream from a URI through a task loader and feeds the extracted samples into
 * per-track sample queues, which are offered to a playback callback as selectable tracks. prepare
 * stores the callback, opens the load condition and starts the first load, and continueLoading
 * starts another load when no task is running. seekTo either advances the enabled queues within
 * their buffered data or records a pending reset position. The next startLoading turns that
 * position into a stream position through the seek map. selectTracks opens and closes streams
 * whose track indices double as indices into sampleQueues, and it may trigger a seek.
 */
package unnamed;

import android.net.Uri;
import android.util.SparseArray;

import java.io.IOException;

public final class ExtractorMediaPeriod implements PlaybackPeriod, ExtractorSink, LoaderCallback {
    /**
     * Indexed by track, which is also the position of that track's queue in sampleQueues; true
     * means a stream is currently open for the track.
     */
    public boolean[] trackEnabledStates;
    public boolean[] bufferedTrackFlags;
    public boolean hasBufferedTracks;
    /**
     * Position of the latest seekTo; it stands in for the buffered position while no sample is
     * queued, and readDiscontinuity reports it.
     */
    public long lastSeekPosition;
    /**
     * Total count of samples across all queues, taken at the start of each load in startLoading.
     */
    public int extractedSamplesCountAtStartOfLoad;
    public boolean loadingFinished;
    public boolean released;
    public PeriodCallback callback;
    public SeekMap seekMap;
    public boolean tracksBuilt;
    public boolean prepared;
    public boolean seenFirstTrackSelection;
    public boolean notifyReset;
    /**
     * Number of true entries in trackEnabledStates, kept in step by selectTracks; once prepared,
     * zero stops continueLoading and makes getNextLoadPosition return Long.MIN_VALUE.
     */
    public int enabledTrackCount;
    public TrackGroupSet trackGroups;
    public long duration;
    public final Uri uri;
    public final StreamSource dataSource;
    public final int minLoadableRetryCount;
    public final CallbackHandler eventHandler;
    public final PeriodEventListener eventListener;
    public final SourceListener eventDispatcher;
    public final BufferAllocator bufferPool;
    public final String cacheKey;
    public final long loadCheckInterval;
    public final TaskLoader loader;
    public final ExtractorHolder extractorHolder;
    public final LoadCondition conditionVariable;
    public final Runnable prepareTask;
    public final Runnable continueLoadingTask;
    public final CallbackHandler handler;
    /**
     * Seek time the next load must start from; while it is set, getBufferedPosition reports it and
     * seekTo skips the in-buffer attempt.
     */
    public long pendingResetPosition;
    /**
     * Keyed by extractor track id; SparseArray keeps its keys sorted, so valueAt(i) runs in
     * ascending id order, and track indices refer to that order.
     */
    public final SparseArray<SampleQueue> sampleQueues;
    /**
     * Content length, -1 while still unknown.
     */
    public long contentLength;

    public ExtractorMediaPeriod(Uri uri, StreamSource dataSource, ContainerExtractor[] extractors, int minLoadableRetryCount, CallbackHandler eventHandler, PeriodEventListener eventListener, SourceListener eventDispatcher, BufferAllocator bufferPool, String cacheKey, int loadCheckInterval) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.minLoadableRetryCount = minLoadableRetryCount;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.eventDispatcher = eventDispatcher;
        this.bufferPool = bufferPool;
        this.cacheKey = cacheKey;
        this.loadCheckInterval = loadCheckInterval;
        // The loader, extractor holder and condition are created once per period, and the same
        // extractor holder and condition go to every ExtractingLoadable that startLoading creates.
        this.loader = new TaskLoader("Loader:ExtractorMediaPeriod");
        this.extractorHolder = new ExtractorHolder(extractors, this);
        this.conditionVariable = new LoadCondition();
        this.prepareTask = new PrepareTask(this);
        this.continueLoadingTask = new ContinueLoadingTask(this);
        this.handler = new CallbackHandler();
        // -9223372036854775807L marks an unset time
        this.pendingResetPosition = -9223372036854775807L;
        this.sampleQueues = new SparseArray<>();
        this.contentLength = -1L;
    }

    @Override
    public final void prepare(PeriodCallback callback, long position) {
        // The callback must be stored before loading starts, because onLoadCanceled reports
        // through it.
        this.callback = callback;
        conditionVariable.open();
        startLoading();
    }

    @Override
    public final boolean continueLoading(long position) {
        // No load is started once the end is reached, or after preparation while no track is
        // enabled; otherwise the result is what opening the condition returns, forced to true when
        // a new load had to be started.
        if (!loadingFinished && (!prepared || enabledTrackCount != 0)) {
            boolean continuedLoading = conditionVariable.open();
            if (!loader.isLoading()) {
                startLoading();
                continuedLoading = true;
            }
            return continuedLoading;
        }
        return false;
    }

    @Override
    public final void maybeThrowPrepareError() throws IOException {
        loader.maybeThrowError();
    }

    @Override
    public final long getBufferedPosition() {
        // Long.MIN_VALUE is returned once loading has finished, and while a reset is pending its
        // position is reported instead.
        if (loadingFinished) {
            return Long.MIN_VALUE;
        }
        if (isPendingReset()) {
            return pendingResetPosition;
        }
        long largestQueuedTimestamp;
        // With flagged tracks, the smallest of their largest timestamps is used, so the slowest
        // flagged track bounds the result; for example, flagged queues at 4000 and 2500 give 2500.
        // Otherwise the largest timestamp across all queues is used.
        if (hasBufferedTracks) {
            largestQueuedTimestamp = Long.MAX_VALUE;
            int size = sampleQueues.size();
            for (int i = 0; i < size; i++) {
                if (bufferedTrackFlags[i]) {
                    largestQueuedTimestamp = Math.min(largestQueuedTimestamp, sampleQueues.valueAt(i).getLargestQueuedTimestamp());
                }
            }
        } else {
            largestQueuedTimestamp = getLargestQueuedTimestamp();
        }
        // Long.MIN_VALUE here means no queue has a timestamp yet, or there are no queues, so the
        // last seek position is returned.
        if (largestQueuedTimestamp == Long.MIN_VALUE) {
            return lastSeekPosition;
        }
        return largestQueuedTimestamp;
    }

    @Override
    public final TrackGroupSet getTrackGroups() {
        return trackGroups;
    }

    public final void startLoading() {
        ExtractingLoadable loadable = new ExtractingLoadable(this, uri, dataSource, this.extractorHolder, conditionVariable);
        // After preparation, every load is a restart from a pending reset, which checkState
        // enforces.
        if (prepared) {
            BlurHelper.checkState(isPendingReset());
            long duration = this.duration;
            // A reset at or past a known duration ends loading without starting a task; for
            // example, duration 10000 with a reset at 10000 sets loadingFinished and clears the
            // reset.
            if (duration != -9223372036854775807L && pendingResetPosition >= duration) {
                loadingFinished = true;
                pendingResetPosition = -9223372036854775807L;
                return;
            }
            // The seek map turns the reset time into a stream position, the loadable is told to
            // seek there with the reset time as its seek time, and the pending reset is then
            // consumed.
            long position = this.seekMap.getPosition(pendingResetPosition);
            long seekTime = pendingResetPosition;
            loadable.positionHolder.position = position;
            loadable.seekTime = seekTime;
            loadable.pendingSeek = true;
            pendingResetPosition = -9223372036854775807L;
        }
        // Taken before the loader starts, so it counts only samples from earlier loads.
        extractedSamplesCountAtStartOfLoad = getExtractedSamplesCount();
        int retryCount = this.minLoadableRetryCount;
        // -1 asks for an automatic retry count, and any other value goes to the loader unchanged;
        // before preparation the automatic choice is always 3.
        if (retryCount == -1) {
            // 6 retries while neither the length nor the duration is known, 3 otherwise
            if (prepared && contentLength == -1L) {
                SeekMap seekMap = this.seekMap;
                if (seekMap == null || seekMap.getDuration() == -9223372036854775807L) {
                    retryCount = 6;
                } else {
                    retryCount = 3;
                }
            } else {
                retryCount = 3;
            }
        }
        loader.startLoading(loadable, this, retryCount);
    }

    public final int getExtractedSamplesCount() {
        int size = sampleQueues.size();
        int count = 0;
        for (int index = 0; index < size; index++) {
            SampleMetadataQueue metadataQueue = sampleQueues.valueAt(index).metadataQueue;
            // Each queue adds its readOffset plus its sampleCount; queues holding (5, 3) and (0,
            // 2) give 10.
            count += metadataQueue.readOffset + metadataQueue.sampleCount;
        }
        return count;
    }

    public final long getLargestQueuedTimestamp() {
        int size = sampleQueues.size();
        long largestQueuedTimestamp = Long.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            // Maximum over all queues, staying Long.MIN_VALUE when there are no queues.
            largestQueuedTimestamp = Math.max(largestQueuedTimestamp, sampleQueues.valueAt(i).getLargestQueuedTimestamp());
        }
        return largestQueuedTimestamp;
    }

    public final boolean isPendingReset() {
        return pendingResetPosition != -9223372036854775807L;
    }

    @Override
    public final long seekTo(long position) {
        // A stream without seek support can only restart from the beginning, so any requested
        // position becomes 0.
        if (!seekMap.isSeekable()) {
            position = 0L;
        }
        lastSeekPosition = position;
        int size = sampleQueues.size();
        // An in-buffer seek is tried only when no reset is pending, each enabled queue must
        // advance to the position, and the first failure ends the loop.
        boolean seekInsideBuffer = !isPendingReset();
        for (int i = 0; seekInsideBuffer && i < size; i++) {
            if (trackEnabledStates[i]) {
                seekInsideBuffer = sampleQueues.valueAt(i).advanceTo(position, false);
            }
        }
        // Otherwise the seek becomes a pending reset: a running load is cancelled, and with no
        // load running the queues are reset right away.
        if (!seekInsideBuffer) {
            pendingResetPosition = position;
            loadingFinished = false;
            if (loader.isLoading()) {
                loader.currentTask.cancel(false);
            } else {
                for (int i = 0; i < size; i++) {
                    sampleQueues.valueAt(i).reset(trackEnabledStates[i]);
                }
            }
        }
        notifyReset = false;
        return position;
    }

    @Override
    public final long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, TrackSampleStream[] streams, boolean[] streamResetFlags, long position) {
        BlurHelper.checkState(prepared);
        int streamIndex = 0;
        for (int index = 0; index < selections.length; index++) {
            // First pass: a stream is released when its selection is gone or may not be kept,
            // which disables its queue and lowers the enabled count.
            if (streams[index] != null && (selections[index] == null || !mayRetainStreamFlags[index])) {
                int track = streams[index].track;
                BlurHelper.checkState(trackEnabledStates[track]);
                enabledTrackCount--;
                trackEnabledStates[track] = false;
                sampleQueues.valueAt(track).disable();
                streams[index] = null;
            }
        }
        int streamsAdded = 0;
        for (int index = 0; index < selections.length; index++) {
            // Second pass: each empty slot with a selection gets a new stream; the selection must
            // cover exactly track 0 of its group, and the group's index in trackGroups becomes the
            // track and queue index.
            if (streams[index] == null && selections[index] != null) {
                SingleTrackSelection selection = (SingleTrackSelection) selections[index];
                BlurHelper.checkState(selection.tracks.length == 1);
                BlurHelper.checkState(selection.tracks[0] == 0);
                int track = trackGroups.indexOf(selection.group);
                BlurHelper.checkState(!trackEnabledStates[track]);
                enabledTrackCount++;
                trackEnabledStates[track] = true;
                streams[index] = new TrackSampleStream(this, track);
                streamResetFlags[index] = true;
                // Serves only as a flag that at least one stream was added.
                streamsAdded = 1;
            }
        }
        // On the first selection, the queues of tracks that nobody selected are disabled.
        if (!seenFirstTrackSelection) {
            int size = sampleQueues.size();
            for (int index = 0; index < size; index++) {
                if (!trackEnabledStates[index]) {
                    sampleQueues.valueAt(index).disable();
                }
            }
        }
        // With no enabled tracks, any running load is cancelled. Otherwise the first selection
        // seeks only from a nonzero position, and later selections seek only when they added a
        // stream. After such a seek, every open stream is flagged for reset.
        if (enabledTrackCount == 0) {
            notifyReset = false;
            if (loader.isLoading()) {
                loader.currentTask.cancel(false);
            }
        } else if (seenFirstTrackSelection ? streamsAdded != 0 : position != 0L) {
            position = seekTo(position);
            for (; streamIndex < streams.length; streamIndex++) {
                if (streams[streamIndex] != null) {
                    streamResetFlags[streamIndex] = true;
                }
            }
        }
        seenFirstTrackSelection = true;
        return position;
    }

    @Override
    public final long readDiscontinuity() {
        // Reports lastSeekPosition once per notification, then the unset marker until notifyReset
        // is set again.
        if (notifyReset) {
            notifyReset = false;
            return lastSeekPosition;
        }
        return -9223372036854775807L;
    }

    @Override
    public final long getNextLoadPosition() {
        // With no enabled track there is nothing left to load, which Long.MIN_VALUE signals.
        if (enabledTrackCount == 0) {
            return Long.MIN_VALUE;
        }
        return getBufferedPosition();
    }

    public final SampleQueue track(int id, int type) {
        // Repeated ids return the same queue; a new id gets a queue backed by the shared buffer
        // pool, with this period as its listener. type is not used.
        SampleQueue sampleQueue = sampleQueues.get(id);
        if (sampleQueue == null) {
            sampleQueue = new SampleQueue(bufferPool);
            sampleQueue.listener = this;
            sampleQueues.put(id, sampleQueue);
        }
        return sampleQueue;
    }

    public final void copyLengthFromLoadable(ExtractingLoadable loadable) {
        // Only the first known length is kept, and later loadables do not overwrite it.
        if (contentLength == -1L) {
            contentLength = loadable.length;
        }
    }

    public final void onLoadCanceled(ExtractingLoadable loadable, boolean released) {
        copyLengthFromLoadable(loadable);
        // After a release, or with no enabled tracks, the queues are left alone; otherwise each
        // queue is reset by its enabled state and the callback is asked to continue loading.
        if (!released && enabledTrackCount > 0) {
            int size = sampleQueues.size();
            for (int i = 0; i < size; i++) {
                sampleQueues.valueAt(i).reset(trackEnabledStates[i]);
            }
            callback.onContinueLoadingRequested(this);
        }
    }

    @Override
    public final void discardBuffer(long position) {}
}
