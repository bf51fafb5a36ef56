/* Stand-in for the ads SDK's scheduler component (not served by any registry; ads are not rebuilt). */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public class SchedulerComponent {
    public final ScheduledExecutorService scheduledExecutor;
    public final SchedulerDependency dependency;

    public SchedulerComponent(ScheduledExecutorService scheduledExecutor, SchedulerDependency dependency) {
        this.scheduledExecutor = scheduledExecutor;
        this.dependency = dependency;
    }
}
