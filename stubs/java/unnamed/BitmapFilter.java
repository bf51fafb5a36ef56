/* Stand-in for the photo-filter library's filter (not served by any registry). Each filter works
 * on every pixel of a copy, so the bitmap it is given stays as it was. */
package unnamed;

import android.graphics.Bitmap;

public abstract class BitmapFilter {
    /** Returns a filtered copy of the bitmap. */
    public Bitmap apply(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xff000000) | (map((p >> 16) & 0xff, (p >> 8) & 0xff, p & 0xff));
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Maps one pixel's red, green and blue (0..255) to its new 0xRRGGBB. */
    protected abstract int map(int red, int green, int blue);

    protected static int rgb(float red, float green, float blue) {
        return (clamp(red) << 16) | (clamp(green) << 8) | clamp(blue);
    }

    protected static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : Math.round(value);
    }
}
