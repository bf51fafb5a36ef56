/* Stand-in for the ads SDK's request extras (not served by any registry; ads are not rebuilt). */
package unnamed;

public class AdRequestExtras {}
