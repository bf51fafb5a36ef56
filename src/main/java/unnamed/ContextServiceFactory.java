/*
 * A Factory whose get builds a new ContextService on every call, reading the TaskExecutor and the
 * Context from their providers at that moment, so the providers decide whether those instances are
 * shared.
 */
package unnamed;

import android.content.Context;

public final class ContextServiceFactory implements Factory {
    public final Provider<TaskExecutor> runnerProvider;
    public final Provider<Context> contextProvider;

    public ContextServiceFactory(Provider<TaskExecutor> runnerProvider,
                                 Provider<Context> contextProvider) {
        this.runnerProvider = runnerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new ContextService(
                runnerProvider.get(),
                contextProvider.get());
    }
}
