/* Stand-in for the embedded media player's track group (not served by any registry): the formats
 * of one track's variants; groups with the same formats are equal. */
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public final class zzgw {
    public final String[] formats;

    public zzgw(String... formats) {
        this.formats = formats;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof zzgw && Arrays.equals(formats, ((zzgw) obj).formats);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(formats);
    }
}
