/* Stand-in for the ads SDK's ad view configuration (not served by any registry; ads are not rebuilt). */
package unnamed;

public class AdViewConfig {}
