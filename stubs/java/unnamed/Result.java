/* Stand-in for the ads SDK's loaded result (not served by any registry): what the loader read. */
package unnamed;

import android.content.Context;

public class Result {
    public final LoaderConfig config;
    public final Context context;

    public Result(LoaderConfig config, Context context) {
        this.config = config;
        this.context = context;
    }
}
