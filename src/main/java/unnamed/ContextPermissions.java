package unnamed;

import androidx.core.content.ContextCompat;

/**
 * androidx's ContextCompat under the name the app calls it by.
 */
public class ContextPermissions extends ContextCompat {
}
