/* Stand-in for the ads SDK's signals request (not served by any registry; ads are not rebuilt):
 * b is the client id, e the request's own signals flag. Field names are the SDK's own. */
package com.google.android.gms.internal.ads;

public class zzazb {
    public String b;
    public boolean e;

    public zzazb(String b, boolean e) {
        this.b = b;
        this.e = e;
    }
}
