/* Stand-in for the embedded media player's condition variable (not served by any registry): a load
 * waits until it is open. */
package unnamed;

public final class LoadCondition {
    public boolean isOpen;

    /** Opens the condition; true if it was closed. */
    public synchronized boolean open() {
        if (isOpen) {
            return false;
        }
        isOpen = true;
        notifyAll();
        return true;
    }

    public synchronized void block() throws InterruptedException {
        while (!isOpen) {
            wait();
        }
    }
}
