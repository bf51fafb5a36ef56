/* Stand-in for the ads SDK's ad view listener (not served by any registry; ads are not rebuilt). */
package unnamed;

public class AdListener2 {}
