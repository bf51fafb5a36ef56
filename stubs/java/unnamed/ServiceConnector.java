/* Stand-in for the ads SDK's service connection callbacks (not served by any registry). */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface ServiceConnector {
    interface ConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
