/* Stand-in for the ads SDK's session token (not served by any registry; ads are not rebuilt). */
package unnamed;

public class SessionToken {}
