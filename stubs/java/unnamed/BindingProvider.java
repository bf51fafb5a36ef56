/* Stand-in for the ads SDK's binding provider (not served by any registry): the same thing as Provider. */
package unnamed;

public interface BindingProvider<T> extends Provider<T> {}
