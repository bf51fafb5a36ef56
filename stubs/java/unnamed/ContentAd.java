/* Stand-in for the ads SDK's content ad (not served by any registry; ads are not rebuilt). */
package unnamed;

public class ContentAd {
    public static class Asset {}
}
