/* Stand-in for the ads SDK's banner manager (not served by any registry; ads are not rebuilt):
 * it manages no banner, as none ever loads. */
package unnamed;

import android.content.Context;

public class BannerAdManager {
    public BannerAdManager(Context context) {
    }
}
