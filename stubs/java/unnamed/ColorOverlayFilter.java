/* Stand-in for the photo-filter library's colour overlay filter (not served by any registry): adds
 * depth times each channel's share (0..1) of the overlay colour to that channel. */
package unnamed;

public class ColorOverlayFilter extends BitmapFilter {
    public final int depth;
    public final float red, green, blue;

    public ColorOverlayFilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    protected int map(int r, int g, int b) {
        return rgb(r + depth * red, g + depth * green, b + depth * blue);
    }
}
