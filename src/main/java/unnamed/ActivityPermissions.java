package unnamed;

import androidx.core.app.ActivityCompat;

/**
 * androidx's ActivityCompat under the name the app calls it by.
 */
public class ActivityPermissions extends ActivityCompat {
}
