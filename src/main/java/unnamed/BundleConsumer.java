/*
 * A shared ValueConsumer whose accept only casts its argument to Bundle, so a non-Bundle value
 * throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;

public final class BundleConsumer implements ValueConsumer {
    public static final ValueConsumer INSTANCE = new BundleConsumer();

    @Override
    public final void accept(Object object) {
        Bundle bundle = (Bundle) object;
    }
}
