/* Stand-in for the photo-filter library's saturation filter (not served by any registry): moves
 * each channel away from the pixel's grey by the given factor (1 leaves it, 0 makes it grey). */
package unnamed;

public class GainFilter extends BitmapFilter {
    public final float saturation;

    public GainFilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected int map(int red, int green, int blue) {
        float grey = 0.299f * red + 0.587f * green + 0.114f * blue;
        return rgb(grey + (red - grey) * saturation, grey + (green - grey) * saturation,
                grey + (blue - grey) * saturation);
    }
}
