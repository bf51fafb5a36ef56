/* Stand-in for the photo-filter library's curve point (not served by any registry): an input
 * level x and the output level y it maps to, both 0..255. */
package unnamed;

public class CurvePoint {
    public final float x, y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
