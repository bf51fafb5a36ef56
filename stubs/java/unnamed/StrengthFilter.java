/* Stand-in for the photo-filter library's contrast filter (not served by any registry): spreads
 * each channel away from mid-grey by the given factor (1 leaves the picture as it is). */
package unnamed;

public class StrengthFilter extends BitmapFilter {
    public final float contrast;

    public StrengthFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected int map(int red, int green, int blue) {
        return rgb((red - 128) * contrast + 128, (green - 128) * contrast + 128,
                (blue - 128) * contrast + 128);
    }
}
