/* Stand-in for the embedded media player's source event listener (not served by any registry). */
package unnamed;

public interface SourceListener {}
