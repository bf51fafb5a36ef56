/* Stand-in for the embedded media player's loading interface (not served by any registry). */
package unnamed;

public interface ContinuousLoader {
    boolean continueLoading(long position);

    long getNextLoadPosition();
}
