/* Stand-in for the embedded media player's callback handler (not served by any registry). */
package unnamed;

public class CallbackHandler {}
