/* Stand-in for the embedded media player's continue-loading step (not served by any registry): asks
 * the period's callback for more loading unless the period is released. */
package unnamed;

public final class ContinueLoadingTask implements Runnable {
    public final ExtractorMediaPeriod period;

    public ContinueLoadingTask(ExtractorMediaPeriod period) {
        this.period = period;
    }

    @Override
    public void run() {
        if (!period.released) {
            period.callback.onContinueLoadingRequested(period);
        }
    }
}
