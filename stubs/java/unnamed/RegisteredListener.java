/* Stand-in for the ads SDK's registered listener type (not served by any registry; ads are not rebuilt). */
package unnamed;

public interface RegisteredListener {}
