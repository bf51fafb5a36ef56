/* Stand-in for the embedded media player's fixed track selection (not served by any registry). */
package unnamed;

import com.google.android.gms.internal.ads.zzgw;

public final class SingleTrackSelection implements TrackSelection {
    public final zzgw group;
    public final int[] tracks;

    public SingleTrackSelection(zzgw group, int... tracks) {
        this.group = group;
        this.tracks = tracks;
    }
}
