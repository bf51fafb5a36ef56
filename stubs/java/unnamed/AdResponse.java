/* Stand-in for the ads SDK's ad response (not served by any registry; ads are not rebuilt). */
package unnamed;

public class AdResponse {}
