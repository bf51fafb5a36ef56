/* Stand-in for the ads SDK's loader settings (not served by any registry; ads are not rebuilt). */
package unnamed;

import android.os.Bundle;

public class AdSettings {
    public Bundle options = new Bundle();
}
