package brinofen.nocropforwhatsappfullsizeprofilepicture;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import brinofen.nocropforwhatsappfullsizeprofilepicture.Activity.MainActivity1;
import promoserver.PromoServer;

/**
 * The start command (see README), not a test: starts the cross-promotion stand-in server on
 * 127.0.0.1, launches MainActivity1 under Robolectric, runs the main looper until the splash grid
 * has filled from the server, writes a picture of the screen and prints its path and the grid's
 * names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        PromoServer.start(8089, new File("stubs/promo"));
        try {
            MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
            for (int i = 0; i < 200 && activity.splashGrid.getAdapter() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            Thread.sleep(500); // icons load off the main thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the grid out
            View screen = activity.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            File file = new File("target/main-screen.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + file);
            ListAdapter grid = activity.splashGrid.getAdapter();
            for (int i = 0; grid != null && i < grid.getCount(); i++) {
                System.out.println("Grid: " + MainActivity1.appNames.get(i));
            }
        } finally {
            PromoServer.stop();
        }
    }
}
