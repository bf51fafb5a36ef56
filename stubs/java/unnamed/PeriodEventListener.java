/* Stand-in for the embedded media player's period event listener (not served by any registry). */
package unnamed;

public interface PeriodEventListener {}
