/* Stand-in for the ads SDK's interstitial ad (not served by any registry; ads are not rebuilt):
 * like an ad service with no fill, nothing loads, so it is never loaded or ready and never shows. */
package unnamed;

import android.content.Context;

public class InterstitialAdHolder {
    public final Loader delegate = new Loader();
    public final Ad ad = new Ad();
    public String adUnitId;
    public AdEventListener adListener;

    public InterstitialAdHolder(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    public static class Loader {
        /** No fill: the request is taken and nothing loads. */
        public void loadAd(AdRequestData.Request request) {
        }

        /** Nothing has loaded, so nothing shows. */
        public void show() {
        }
    }

    public static class Ad {
        public void dismiss() {
        }
    }
}
