/* Stand-in for the ads SDK's settable future (not served by any registry). */
package unnamed;

import java.util.concurrent.CompletableFuture;

public class FutureResult<T> extends CompletableFuture<T> {
    /** Fails the future; false, and no change, when it is already done. */
    public boolean trySetException(Throwable error) {
        return completeExceptionally(error);
    }
}
