/* Stand-in for the ads SDK's event sink (not served by any registry; ads are not rebuilt). */
package unnamed;

public class AdEventSink {}
