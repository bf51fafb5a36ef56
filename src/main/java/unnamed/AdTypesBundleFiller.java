/*
 * Writes the stored list into a Bundle under the key "ad_types"; the target passed to fill must be
 * a Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class AdTypesBundleFiller implements BundleFiller {
    public final ArrayList adTypes;

    public AdTypesBundleFiller(ArrayList arrayList) {
        this.adTypes = arrayList;
    }

    @Override
    public final void fill(Object target) {
        ((Bundle) target).putStringArrayList("ad_types", this.adTypes);
    }
}
