/* Stand-in for the ads SDK's injection provider (not served by any registry). */
package unnamed;

public interface Provider<T> {
    T get();
}
