/* Stand-in for the ads SDK's ad view wrapper (not served by any registry; ads are not rebuilt): a
 * holds the ad that owns the overlay. Field names are the SDK's own. */
package com.google.android.gms.internal.ads;

import unnamed.AdViewOwner;

public class zzbdl {
    public final AdViewOwner a;

    public zzbdl(AdViewOwner a) {
        this.a = a;
    }
}
