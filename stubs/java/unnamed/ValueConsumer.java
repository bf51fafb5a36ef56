/* Stand-in for the ads SDK's value consumer (not served by any registry). */
package unnamed;

public interface ValueConsumer {
    void accept(Object value);
}
