/* Stand-in for the ads SDK's signals builder (not served by any registry; ads are not rebuilt): it
 * holds the event sink and the load listener. */
package unnamed;

public class AdSignalsBuilder {
    public final AdEventSink eventSink;
    public final ListenerHolder listenerHolder = new ListenerHolder();

    public AdSignalsBuilder(AdEventSink eventSink) {
        this.eventSink = eventSink;
    }

    public static class ListenerHolder {
        public AdListener listener;

        public void setListener(AdListener listener) {
            this.listener = listener;
        }
    }
}
