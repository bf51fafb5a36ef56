/* Stand-in for the ads SDK's request-parameter filler (not served by any registry). */
package unnamed;

public interface BundleFiller {
    void fill(Object target);
}
