/* Stand-in for the ads SDK's request payload message (not served by any registry): its content is
 * carried as the message's unknown fields. */
package unnamed;

public final class Payload extends Builder<Payload> {}
