/* Stand-in for the ads SDK's overlay controller (not served by any registry; ads are not rebuilt):
 * the ad view, the container that shows it, and whether the overlay has finished. */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class AdViewController {
    public final ViewGroup container;
    public final View adView;
    public boolean finished;

    public AdViewController(ViewGroup container, View adView) {
        this.container = container;
        this.adView = adView;
    }

    public void finish(boolean closedByAd) {
        finished = true;
    }
}
