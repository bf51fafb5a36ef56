/* Stand-in for the ads SDK's settable result (not served by any registry). */
package unnamed;

public class SettableResult extends DelegatingFuture<Object> {}
