/* Stand-in for the ads SDK's feature flag (not served by any registry): a named setting with its
 * current value. */
package unnamed;

public final class Flag<T> {
    public T value;

    public Flag(T value) {
        this.value = value;
    }
}
