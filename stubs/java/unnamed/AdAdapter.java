/* Stand-in for the ads SDK's mediation adapter (not served by any registry; ads are not rebuilt). */
package unnamed;

public class AdAdapter {}
