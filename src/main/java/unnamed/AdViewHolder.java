/*
 * Declares what a concrete ad view holder must supply on top of AdViewBase: attaching to a parent
 * with item data, exposing its view and layout id, its listener and video control, and destroying
 * itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.zzuj;

public abstract class AdViewHolder extends AdViewBase {

    public AdViewHolder(AdViewConfig config) {
        super(config);
    }

    public abstract void attachToContainer(ViewGroup parent, zzuj adItemData);

    public abstract View getView();

    public abstract void destroy();

    public abstract int getLayoutId();

    public abstract AdListener2 getAdListener();

    public abstract VideoControl getVideoController();

}
