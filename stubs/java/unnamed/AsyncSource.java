/* Stand-in for the ads SDK's asynchronous source (not served by any registry). */
package unnamed;

public interface AsyncSource<T> {
    FutureResult<T> load();
}
