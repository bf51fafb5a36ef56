/* Stand-in for the ads SDK's request loader (not served by any registry; ads are not rebuilt): like
 * an ad service with no fill, a load keeps its request and type and ends at once with no ad, so
 * nothing is ever loading and there is no token or signals. */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzug;

public class AdRequestCore {
    public final AdRequestFactory factory;
    public final Bundle options;
    public zzug request;
    public int type;

    public AdRequestCore(AdRequestFactory factory, Bundle options) {
        this.factory = factory;
        this.options = options;
    }

    public void loadAd(zzug request, int type) {
        this.request = request;
        this.type = type;
    }

    public boolean isLoading() {
        return false;
    }

    public String getToken() {
        return null;
    }

    public String getSignals() {
        return null;
    }
}
