/* Stand-in for the ads SDK's task runner (not served by any registry): runs each task on its
 * executor and hands back the task's future. */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class TaskRunner implements TaskExecutor {
    public final Executor executor;

    public TaskRunner(Executor executor) {
        this.executor = executor;
    }

    public <T> FutureResult<T> submit(Callable<T> task) {
        FutureResult<T> result = new FutureResult<>();
        executor.execute(() -> {
            try {
                result.complete(task.call());
            } catch (Exception e) {
                result.trySetException(e);
            }
        });
        return result;
    }
}
