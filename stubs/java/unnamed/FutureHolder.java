/* Stand-in for the ads SDK's remote call holder (not served by any registry): its lock, and whether
 * the call was aborted. */
package unnamed;

public class FutureHolder {
    public final Object lock = new Object();
    public boolean aborted;

    public void abort() {
        synchronized (lock) {
            aborted = true;
        }
    }
}
