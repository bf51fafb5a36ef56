/* Stand-in for the ads SDK's loader configuration (not served by any registry; ads are not rebuilt). */
package unnamed;

public class LoaderConfig {}
