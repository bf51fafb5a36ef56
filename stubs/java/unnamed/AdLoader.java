/* Stand-in for the ads SDK's ad loader type (not served by any registry; ads are not rebuilt). */
package unnamed;

public interface AdLoader {}
