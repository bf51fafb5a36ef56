/* Stand-in for the ads SDK's request factory (not served by any registry; ads are not rebuilt): it
 * holds what a request is built from. */
package unnamed;

import android.content.Context;

public class AdRequestFactory {
    public final AdConfig config;
    public final Context context;
    public final AdSignalsBuilder signalsBuilder;
    public final AdSettings settings;

    public AdRequestFactory(AdConfig config, Context context, AdSignalsBuilder signalsBuilder,
                            AdSettings settings) {
        this.config = config;
        this.context = context;
        this.signalsBuilder = signalsBuilder;
        this.settings = settings;
    }
}
