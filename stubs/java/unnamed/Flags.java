/* Stand-in for the ads SDK's flag table (not served by any registry): the flags the code reads, off
 * by default, and the reader that gives their values. */
package unnamed;

public final class Flags {
    public static final Flag<Boolean> ASYNC_SIGNALS_INIT = new Flag<>(false);
    public static final Flag<Boolean> SIGNALS_OVERRIDE = new Flag<>(false);

    public <T> T get(Flag<T> flag) {
        return flag.value;
    }
}
