/* Stand-in for the ads SDK's string value (not served by any registry). */
package unnamed;

public class StringHolder {
    public final String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
