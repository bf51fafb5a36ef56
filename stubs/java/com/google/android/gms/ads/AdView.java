/* Stand-in for the ads SDK's banner view (not served by any registry; ads are not rebuilt): a
 * plain, empty view group (so it takes no room) that takes its unit id and size and loads
 * nothing, like an ad service with no fill. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.AdRequestData;
import unnamed.BannerSize;

public class AdView extends FrameLayout {
    public String adUnitId;
    public BannerSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    /** Loads the banner: no fill, so nothing is shown. */
    public void loadAd(AdRequestData request) {
    }

    /** Pauses the banner. */
    public void pause() {
    }

    /** Resumes the banner. */
    public void resume() {
    }
}
