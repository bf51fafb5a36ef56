/* Stand-in for the ads SDK's ad request and its builder (not served by any registry; ads are not
 * rebuilt): it only carries the test devices it is given. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdRequestData {
    public final Request delegate;

    public AdRequestData(Request delegate) {
        this.delegate = delegate;
    }

    public static class Request {
        public final List<String> testDevices = new ArrayList<>();

        public Request addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }
    }

    public static class Builder {
        public final Request delegate = new Request();

        public AdRequestData build() {
            return new AdRequestData(delegate);
        }
    }
}
