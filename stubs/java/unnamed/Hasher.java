/* Stand-in for the ads SDK's hasher base (not served by any registry): makes the MD5 digest, or null
 * where the platform has none. */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Hasher {
    public final Object lock = new Object();

    public abstract byte[] hash(String message);

    public MessageDigest createDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
