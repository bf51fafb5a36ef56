/*
 * Reads the last known location from a LocationManager for one provider, turning a disabled
 * provider or any thrown exception into null.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationReader {

    public static class Cache {
        public long minInterval;
        public long lastFixTime;
        public long lastRequestTime;
        public long timeout;
        public boolean ready;
        public long interval;
    }

    public static LocationReader instance;
    public final Context context;
    public final LocationManager locationManager;
    public final Cache cache = new Cache();

    public LocationReader(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    /**
     * Any exception, such as a SecurityException when location permission is missing, is caught
     * and gives null, so callers only need to handle null.
     */
    public final Location getLastKnownLocation(String provider) {
        try {
            if (locationManager.isProviderEnabled(provider)) {
                return locationManager.getLastKnownLocation(provider);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
