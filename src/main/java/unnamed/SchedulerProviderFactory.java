/*
 * A Factory whose get builds a new SchedulerComponent from the current executor and dependency
 * given by its two providers.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerProviderFactory implements Factory {
    public final Provider<ScheduledExecutorService> executorProvider;
    public final Provider<SchedulerDependency> dependencyProvider;

    public SchedulerProviderFactory(Provider<ScheduledExecutorService> executorProvider,
                                    Provider<SchedulerDependency> dependencyProvider) {
        this.executorProvider = executorProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return provide(
                executorProvider.get(),
                dependencyProvider.get());
    }

    /**
     * Static, so a SchedulerComponent can be built directly from the two values without going
     * through the providers.
     */
    public static SchedulerComponent provide(ScheduledExecutorService scheduledExecutor, SchedulerDependency dependency) {
        SchedulerComponent component = new SchedulerComponent(scheduledExecutor, dependency);
        // A freshly constructed object is never null, so this check always passes here.
        BlurHelper.checkNotNull(component, "Cannot return null from a non-@Nullable @Provides method");
        return component;
    }
}
