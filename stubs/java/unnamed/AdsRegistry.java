/* Stand-in for the ads SDK's global registry (not served by any registry): its flags and utilities. */
package unnamed;

public final class AdsRegistry {
    public static final AdsRegistry INSTANCE = new AdsRegistry();
    public final Flags flags = new Flags();
    public final ClientUtil clientUtil = new ClientUtil();
}
