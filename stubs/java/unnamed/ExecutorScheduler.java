/* Stand-in for the ads SDK's scheduler (not served by any registry; ads are not rebuilt). */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorScheduler {
    public final ClientConfig config;
    public final Context context;
    public final ScheduledExecutorService scheduledExecutor;
    public final Executor executor;

    public ExecutorScheduler(ClientConfig config, Context context,
                             ScheduledExecutorService scheduledExecutor, Executor executor) {
        this.config = config;
        this.context = context;
        this.scheduledExecutor = scheduledExecutor;
        this.executor = executor;
    }
}
