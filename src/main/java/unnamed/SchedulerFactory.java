/*
 * Builds an ExecutorScheduler on request from four injected providers: config, context, scheduled
 * executor and plain executor. Nothing is cached here. Each get calls all four providers again and
 * constructs a new scheduler, so any scoping the providers apply is what decides sharing.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/** @see ExecutorScheduler#ExecutorScheduler(ClientConfig, Context, ScheduledExecutorService, Executor) */
public final class SchedulerFactory implements BindingFactory {
    /**
     * Providers are stored and not resolved, so no dependency is fetched until get runs.
     */
    public final BindingProvider<ClientConfig> configProvider;
    public final BindingProvider<Context> contextProvider;
    public final BindingProvider<ScheduledExecutorService> scheduledExecutorProvider;
    public final BindingProvider<Executor> executorProvider;

    public SchedulerFactory(BindingProvider<ClientConfig> configProvider, BindingProvider<Context> contextProvider,
                            BindingProvider<ScheduledExecutorService> scheduledExecutorProvider,
                            BindingProvider<Executor> executorProvider) {
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.scheduledExecutorProvider = scheduledExecutorProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // The arguments must keep the order of the ExecutorScheduler constructor named in the
        // class doc: config, context, scheduled executor, then executor.
        return new ExecutorScheduler(configProvider.get(), contextProvider.get(),
                scheduledExecutorProvider.get(), executorProvider.get());
    }
}
