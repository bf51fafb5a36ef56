/* Stand-in for the embedded media player's prepare step (not served by any registry): finishing a
 * period's preparation is player code that this project does not hold, so running it does nothing. */
package unnamed;

public final class PrepareTask implements Runnable {
    public final ExtractorMediaPeriod period;

    public PrepareTask(ExtractorMediaPeriod period) {
        this.period = period;
    }

    @Override
    public void run() {}
}
