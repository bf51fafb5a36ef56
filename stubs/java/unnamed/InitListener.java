/* Stand-in for the ads SDK's start-up listener (not served by any registry; ads are not rebuilt). */
package unnamed;

public interface InitListener {
    void onComplete(InitStatus status);
}
