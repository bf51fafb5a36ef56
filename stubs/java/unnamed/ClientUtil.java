/* Stand-in for the ads SDK's client utilities (not served by any registry). */
package unnamed;

import android.os.Looper;

public final class ClientUtil {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
