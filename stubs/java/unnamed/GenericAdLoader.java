/* Stand-in for the ads SDK's generic ad loader (not served by any registry; ads are not rebuilt). */
package unnamed;

public class GenericAdLoader<V, R, A> implements AdLoader {}
