/* Stand-in for the ads SDK's process-wide context (not served by any registry): its error reporter
 * logs what it is given instead of sending it to the ad service. */
package unnamed;

import android.util.Log;

public final class AppContext {
    public static final AppContext instance = new AppContext();
    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {
        public void report(Throwable error, String tag) {
            Log.w(tag, error.getMessage(), error);
        }
    }
}
