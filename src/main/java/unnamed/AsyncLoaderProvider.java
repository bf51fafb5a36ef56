/*
 * Produces a Result asynchronously: each load call wraps this provider, with its config, executor
 * and context, in a new AsyncLoaderTask, submits it and returns the future from submit.
 */
package unnamed;

import android.content.Context;

public final class AsyncLoaderProvider implements AsyncSource<Result> {
    public final LoaderConfig config;
    public final TaskExecutor taskRunner;
    public final Context context;

    public AsyncLoaderProvider(LoaderConfig config, TaskExecutor taskRunner, Context context) {
        this.config = config;
        this.taskRunner = taskRunner;
        this.context = context;
    }

    @Override
    public final FutureResult<Result> load() {
        // The cast requires the injected executor to be a TaskRunner; any other TaskExecutor makes
        // load throw ClassCastException.
        TaskRunner runner = (TaskRunner) this.taskRunner;
        return runner.submit(new AsyncLoaderTask(this));
    }
}
