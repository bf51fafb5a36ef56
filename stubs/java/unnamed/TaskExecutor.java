/* Stand-in for the ads SDK's task executor type (not served by any registry; ads are not rebuilt). */
package unnamed;

public interface TaskExecutor {}
