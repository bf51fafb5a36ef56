/*
 * Runnable that calls k on its owner's a, then, when E on that same a returns a controller,
 * removes the controller's adView from its container and calls finish(true).
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbdl;

public final class ViewRemovalTask implements Runnable {
    public final zzbdl owner;

    public ViewRemovalTask(zzbdl owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.a.k();
        AdViewController controller = this.owner.a.E();
        // With no controller, only the call to k takes place.
        if (controller != null) {
            controller.container.removeView(controller.adView);
            controller.finish(true);
        }
    }
}
