package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.flask.colorpicker.ColorPickerView;

import brinofen.nocropforwhatsappfullsizeprofilepicture.BubbleTextView;
import brinofen.nocropforwhatsappfullsizeprofilepicture.StickerView1;

/**
 * Blurs bitmaps for the editor screens, clears the canvas on reset, and holds the small checks
 * and log calls that the ads SDK's pieces share.
 */
public class BlurHelper {
    public static final String TAG = "BlurHelper";

    /**
     * Returns a new bitmap: three passes of a box blur across and down, each averaging 2 * radius
     * + 1 pixels with the edge pixels repeated, which comes close to a Gaussian blur. Radius 0
     * gives an unblurred copy; the source is never changed.
     */
    public static Bitmap blur(Bitmap source, int radius) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return result;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        int[] turned = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            blurRows(pixels, turned, width, height, radius);
            blurRows(turned, pixels, height, width, radius);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each row of in (width by height) over a sliding window and writes the result turned
     * a quarter, so out is height by width and a second call blurs the other direction.
     */
    public static void blurRows(int[] in, int[] out, int width, int height, int radius) {
        int window = 2 * radius + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int pixel = in[row + Math.min(Math.max(i, 0), width - 1)];
                a += pixel >>> 24;
                r += (pixel >> 16) & 255;
                g += (pixel >> 8) & 255;
                b += pixel & 255;
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | b / window;
                int added = in[row + Math.min(x + radius + 1, width - 1)];
                int dropped = in[row + Math.max(x - radius, 0)];
                a += (added >>> 24) - (dropped >>> 24);
                r += ((added >> 16) & 255) - ((dropped >> 16) & 255);
                g += ((added >> 8) & 255) - ((dropped >> 8) & 255);
                b += (added & 255) - (dropped & 255);
            }
        }
    }

    /**
     * Takes every added sticker and text bubble off the screen under root, so after a reset the
     * canvas shows only the rebuilt preview, in step with the counters the caller sets to zero.
     * Every other view stays, so the editor goes on working.
     */
    public static void removeStickersAndBubbles(ViewGroup root) {
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            View child = root.getChildAt(i);
            if (child instanceof StickerView1 || child instanceof BubbleTextView) {
                root.removeViewAt(i);
            } else if (child instanceof ViewGroup) {
                removeStickersAndBubbles((ViewGroup) child);
            }
        }
    }

    public static WheelRenderer getRenderer(ColorPickerView.WHEEL_TYPE type) {
        return new WheelRenderer(type);
    }

    /**
     * Stand-in for the ads SDK's start (no ads service here): nothing is started, and the listener
     * hears at once that start-up is over.
     */
    public static void initialize(Context context, InitListener listener) {
        listener.onComplete(new InitStatus());
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /**
     * Reads a decimal number; values past Integer.MAX_VALUE, up to 32 bits unsigned, keep their
     * low 32 bits.
     */
    public static int toInt(String number) {
        return (int) Long.parseLong(number);
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /**
     * Logs that the caller hit an error it handles by going on, with the stack that led here.
     */
    public static void reportFailure() {
        Log.e(TAG, "Failure reported", new Throwable());
    }
}
