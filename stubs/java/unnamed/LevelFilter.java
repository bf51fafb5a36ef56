/* Stand-in for the photo-filter library's brightness filter (not served by any registry): adds the
 * given level to every channel. */
package unnamed;

public class LevelFilter extends BitmapFilter {
    public final int brightness;

    public LevelFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    protected int map(int red, int green, int blue) {
        return rgb(red + brightness, green + brightness, blue + brightness);
    }
}
