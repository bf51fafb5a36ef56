/* Stand-in for the embedded media player's loader (not served by any registry): runs one load at a
 * time on its own thread, retrying a failed load up to the given count. */
package unnamed;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class TaskLoader {
    public final ExecutorService thread;
    public volatile LoadTask currentTask;
    public volatile IOException fatalError;

    public TaskLoader(String threadName) {
        thread = Executors.newSingleThreadExecutor(runnable -> {
            Thread loaderThread = new Thread(runnable, threadName);
            loaderThread.setDaemon(true);
            return loaderThread;
        });
    }

    public boolean isLoading() {
        return currentTask != null;
    }

    /** Throws the error of the last load that failed after all its retries. */
    public void maybeThrowError() throws IOException {
        if (fatalError != null) {
            throw fatalError;
        }
    }

    public void startLoading(ExtractingLoadable loadable, LoaderCallback callback, int retryCount) {
        fatalError = null;
        LoadTask task = new LoadTask(loadable, callback, retryCount);
        currentTask = task;
        task.future = thread.submit(task);
    }

    public final class LoadTask implements Runnable {
        public final ExtractingLoadable loadable;
        public final LoaderCallback callback;
        public final int retryCount;
        public Future<?> future;

        public LoadTask(ExtractingLoadable loadable, LoaderCallback callback, int retryCount) {
            this.loadable = loadable;
            this.callback = callback;
            this.retryCount = retryCount;
        }

        /** Stops the load and tells the callback, on the calling thread. */
        public void cancel(boolean released) {
            loadable.cancelLoad();
            future.cancel(true);
            currentTask = null;
            callback.onLoadCanceled(loadable, released);
        }

        @Override
        public void run() {
            for (int retries = 0; !loadable.canceled; retries++) {
                try {
                    loadable.load();
                    break;
                } catch (IOException e) {
                    if (retries >= retryCount) {
                        fatalError = e;
                        break;
                    }
                } catch (InterruptedException e) {
                    break;
                }
            }
            if (currentTask == this) {
                currentTask = null;
            }
        }
    }
}
