/* Stand-in for the ads SDK's ad web view that owns an overlay (not served by any registry; ads are
 * not rebuilt). Method names are the SDK's own. */
package unnamed;

public class AdViewOwner {
    public AdViewController controller;
    public boolean closing;

    /** Marks the ad as closing. */
    public void k() {
        closing = true;
    }

    /** The overlay showing the ad, or null. */
    public AdViewController E() {
        return controller;
    }
}
