/*
 * A future of an InputStream whose cancel first aborts the holder and then cancels the delegate,
 * returning the delegate's answer.
 */
package unnamed;

import java.io.InputStream;

public final class StreamFuture extends DelegatingFuture<InputStream> {
    public final FutureHolder holder;

    public StreamFuture(FutureHolder futureHolder) {
        super();
        this.holder = futureHolder;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The abort runs even when the delegate has already completed and its cancel returns
        // false.
        this.holder.abort();
        return this.delegate.cancel(mayInterruptIfRunning);
    }
}
