/* Stand-in for the ads SDK's loader task (not served by any registry): reads its provider's config
 * and context when it runs. */
package unnamed;

import java.util.concurrent.Callable;

public class AsyncLoaderTask implements Callable<Result> {
    public final AsyncLoaderProvider provider;

    public AsyncLoaderTask(AsyncLoaderProvider provider) {
        this.provider = provider;
    }

    @Override
    public Result call() {
        return new Result(provider.config, provider.context);
    }
}
