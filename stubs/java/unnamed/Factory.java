/* Stand-in for the ads SDK's injection factory (not served by any registry): a provider of objects. */
package unnamed;

public interface Factory extends Provider<Object> {}
