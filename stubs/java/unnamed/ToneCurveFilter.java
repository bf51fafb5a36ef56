/* Stand-in for the photo-filter library's tone curve filter (not served by any registry): each
 * curve maps levels through straight lines between its points, sorted by x; the rgb curve acts on
 * all channels, then the red, green and blue curves on their own. A null curve changes nothing. */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

public class ToneCurveFilter extends BitmapFilter {
    public final int[] rgbTable, redTable, greenTable, blueTable;

    public ToneCurveFilter(CurvePoint[] rgb, CurvePoint[] red, CurvePoint[] green, CurvePoint[] blue) {
        rgbTable = table(rgb);
        redTable = table(red);
        greenTable = table(green);
        blueTable = table(blue);
    }

    @Override
    protected int map(int red, int green, int blue) {
        return rgb(redTable[rgbTable[red]], greenTable[rgbTable[green]], blueTable[rgbTable[blue]]);
    }

    /** The output level for each input level 0..255; levels outside the points keep the end's. */
    static int[] table(CurvePoint[] curve) {
        int[] table = new int[256];
        CurvePoint[] points = curve == null ? new CurvePoint[0] : curve.clone();
        Arrays.sort(points, Comparator.comparingDouble(p -> p.x));
        for (int level = 0; level < 256; level++) {
            float out = level;
            if (points.length > 0) {
                int next = 0;
                while (next < points.length && points[next].x < level) next++;
                if (next == 0) {
                    out = points[0].y;
                } else if (next == points.length) {
                    out = points[points.length - 1].y;
                } else {
                    CurvePoint a = points[next - 1], b = points[next];
                    out = a.y + (b.y - a.y) * (level - a.x) / (b.x - a.x);
                }
            }
            table[level] = clamp(out);
        }
        return table;
    }
}
