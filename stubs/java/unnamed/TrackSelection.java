/* Stand-in for the embedded media player's track selection type (not served by any registry). */
package unnamed;

public interface TrackSelection {}
