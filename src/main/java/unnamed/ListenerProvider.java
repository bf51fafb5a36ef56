/*
 * Supplies the set of registered listeners to whoever asks.
 */
package unnamed;

import java.util.Set;

public interface ListenerProvider {
    Set<RegisteredListener> getListeners();
}
