/* Stand-in for the ads SDK's ad loader interface (not served by any registry; ads are not rebuilt). */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzug;

public abstract class AdLoaderBase {
    public abstract String getToken();

    public abstract String getSignals();

    public abstract void loadAd(zzug request) throws RemoteException;

    public abstract boolean isLoading() throws RemoteException;

    public abstract void loadAdWithType(zzug request, int type) throws RemoteException;
}
