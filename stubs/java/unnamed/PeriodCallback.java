/* Stand-in for the embedded media player's period callback (not served by any registry). */
package unnamed;

public interface PeriodCallback {
    void onContinueLoadingRequested(ContinuousLoader loader);
}
