/* Stand-in for the ads SDK's banner size (not served by any registry; ads are not rebuilt). */
package unnamed;

import android.content.Context;

public class BannerSize {
    public final int widthDp;
    public final int heightDp;

    public BannerSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** A banner as wide as the given width in dp, at the standard banner height of 50 dp. */
    public static BannerSize forWidth(Context context, int widthDp) {
        return new BannerSize(widthDp, 50);
    }
}
