/* Stand-in for the ads SDK's ad mapper base (not served by any registry; ads are not rebuilt). */
package unnamed;

public class AdMapper {}
