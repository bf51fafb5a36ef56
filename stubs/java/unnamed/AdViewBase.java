/* Stand-in for the ads SDK's ad view base (not served by any registry; ads are not rebuilt). */
package unnamed;

public abstract class AdViewBase {
    public final AdViewConfig config;

    public AdViewBase(AdViewConfig config) {
        this.config = config;
    }
}
