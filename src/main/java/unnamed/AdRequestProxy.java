/*
 * Exposes an ad loader whose every call is forwarded to one AdRequestCore built in the
 * constructor. The constructor wraps the event sink in a signals builder, attaches the listener to
 * that builder, and builds a request factory from the config, context, builder and settings. The
 * core then uses this factory along with the settings options. loadAd always requests type 1,
 * while loadAdWithType passes the caller's type through unchanged.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzug;

public final class AdRequestProxy extends AdLoaderBase {
    public final AdRequestCore delegate;

    public AdRequestProxy(Context context, AdConfig adConfig, AdSettings adSettings, AdEventSink adEventSink, AdListener adListener) {
        AdSignalsBuilder adSignalsBuilder = new AdSignalsBuilder(adEventSink);
        adSignalsBuilder.listenerHolder.setListener(adListener);
        AdRequestFactory adRequestFactory = new AdRequestFactory(adConfig, context, adSignalsBuilder, adSettings);
        this.delegate = new AdRequestCore(adRequestFactory, adSettings.options);
    }

    @Override
    public final synchronized String getToken() {
        return this.delegate.getToken();
    }

    @Override
    public final synchronized String getSignals() {
        return this.delegate.getSignals();
    }

    @Override
    public final void loadAd(zzug request) throws RemoteException {
        this.delegate.loadAd(request, 1);
    }

    @Override
    public final synchronized boolean isLoading() throws RemoteException {
        return this.delegate.isLoading();
    }

    @Override
    public final synchronized void loadAdWithType(zzug request, int type) throws RemoteException {
        this.delegate.loadAd(request, type);
    }
}
