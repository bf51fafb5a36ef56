/* Stand-in for the ads SDK's context service (not served by any registry; ads are not rebuilt). */
package unnamed;

import android.content.Context;

public class ContextService {
    public final TaskExecutor runner;
    public final Context context;

    public ContextService(TaskExecutor runner, Context context) {
        this.runner = runner;
        this.context = context;
    }
}
