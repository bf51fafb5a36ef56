/*
 * Fails a pending SettableResult with a RuntimeException when a service connection attempt fails.
 * If the result already held a value, the clash is sent to the app-wide error reporter and not
 * thrown.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailureCallback implements ServiceConnector.ConnectionFailedListener {
    public final FutureHolder holder;
    public final SettableResult future;

    public ConnectionFailureCallback(FutureHolder holder, SettableResult future) {
        this.holder = holder;
        this.future = future;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // Taking holder.lock keeps this write from racing any other code that sets the same future
        // under that lock.
        synchronized (holder.lock) {
            if (!this.future.delegate.trySetException(new RuntimeException("Connection failed."))) {
                // The result was already set, so report the second attempt
                AppContext.instance.errorReporter.report(
                        new IllegalStateException("Provided SettableFuture with multiple values."),
                        "SettableFuture");
            }
        }
    }
}
