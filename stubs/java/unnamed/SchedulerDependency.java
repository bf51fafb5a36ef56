/* Stand-in for the ads SDK's scheduler dependency (not served by any registry; ads are not rebuilt). */
package unnamed;

public class SchedulerDependency {}
