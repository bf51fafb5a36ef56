/* Stand-in for the ads SDK's ad listener (not served by any registry; ads are not rebuilt). */
package unnamed;

public interface AdEventListener {
    void onAdClosed();

    void onAdLoaded();

    void onAdOpened();
}
