/*
 * A mutable session record that starts inactive and not closed, with a start time of zero, no
 * token and a sessionId left at its default of null.
 */
package unnamed;

public final class SessionState {
    public boolean active;
    public boolean closed;
    public SessionToken token;
    public long startTime;
    public String sessionId;

    public SessionState() {
        this.active = false;
        this.closed = false;
        this.startTime = 0L;
        this.token = null;
    }
}
