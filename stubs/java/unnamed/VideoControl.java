/* Stand-in for the ads SDK's video controller (not served by any registry; ads are not rebuilt). */
package unnamed;

public class VideoControl {}
