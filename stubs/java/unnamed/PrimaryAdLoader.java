/* Stand-in for the ads SDK's primary ad loader (not served by any registry; ads are not rebuilt). */
package unnamed;

public class PrimaryAdLoader implements AdLoader {}
