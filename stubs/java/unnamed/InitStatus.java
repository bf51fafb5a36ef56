/* Stand-in for the ads SDK's start-up status (not served by any registry; ads are not rebuilt):
 * it carries nothing, as no ad network is started. */
package unnamed;

public class InitStatus {
}
