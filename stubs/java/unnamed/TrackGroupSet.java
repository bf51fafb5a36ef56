/* Stand-in for the embedded media player's track group list (not served by any registry). */
package unnamed;

import com.google.android.gms.internal.ads.zzgw;

public final class TrackGroupSet {
    public final TrackGroupArray groups;

    public TrackGroupSet(TrackGroupArray groups) {
        this.groups = groups;
    }

    /** Index of this very group, or -1. */
    public int indexOf(zzgw group) {
        for (int i = 0; i < groups.length; i++) {
            if (groups.trackGroups[i] == group) {
                return i;
            }
        }
        return -1;
    }
}
