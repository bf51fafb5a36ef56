/*
 * Immutable, non-empty array of track groups compared by content: two instances are equal when
 * their lengths and their groups match element by element. The hash code is computed once and
 * cached.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgw;

import java.util.Arrays;

public final class TrackGroupArray {
    public final int length;
    public final zzgw[] trackGroups;
    public int hashCodeCache;

    public TrackGroupArray(zzgw... trackGroups) {
        // An empty argument list fails here, so length is always at least 1.
        BlurHelper.checkState(trackGroups.length > 0);
        this.trackGroups = trackGroups;
        this.length = trackGroups.length;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroupArray.class != obj.getClass()) {
            return false;
        }
        TrackGroupArray trackGroupArray = (TrackGroupArray) obj;
        return this.length == trackGroupArray.length && Arrays.equals(this.trackGroups, trackGroupArray.trackGroups);
    }

    @Override
    public final int hashCode() {
        // Zero means the hash is not computed yet; an array whose hash is actually zero is
        // recomputed on every call, but the result is still correct.
        if (this.hashCodeCache == 0) {
            this.hashCodeCache = Arrays.hashCode(this.trackGroups) + 527;
        }
        return this.hashCodeCache;
    }
}
