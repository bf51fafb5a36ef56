/*
 * Robolectric tests of the launcher screen MainActivity1 and the screens it starts. The promotion
 * grid is filled by a background fetch from a local server on port 8089 (a PromoServer serving
 * stub files, or a raw HttpServer), so helpers sleep and idle the main looper until the adapter
 * appears. The fetched JSON and its fetch time, formatted dd-MM-yyyy HH:mm:ss, are kept in
 * PrefsStore, and their age decides whether a later start fetches again. A photo goes through
 * start_btn's ACTION_PICK request, is answered with a file, and is then cropped and saved by Done,
 * which starts FacebookDp with the PNG's URI. After each test the server is stopped and the
 * default time zone is restored.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import brinofen.nocropforwhatsappfullsizeprofilepicture.Activity.BackActivity;
import brinofen.nocropforwhatsappfullsizeprofilepicture.Activity.FacebookDp;
import brinofen.nocropforwhatsappfullsizeprofilepicture.Activity.MainActivity1;
import brinofen.nocropforwhatsappfullsizeprofilepicture.Activity.MyCreation;
import brinofen.nocropforwhatsappfullsizeprofilepicture.Activity.ShareImag;
import promoserver.PromoServer;
import unnamed.AppState;
import unnamed.PrefsStore;
import unnamed.SplashAppsAdapter;

/** The main screen and what it starts: promotion grid, pick and crop, My album, back screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    /**
     * The app names the stub server returns, in grid order.
     */
    private static final List<String> SERVER_NAMES = Arrays.asList("Sketch Pad", "Photo Frames", "Sticker Studio");
    /**
     * A one-entry list in the saved form, with an empty icon field.
     */
    private static final String CACHED = "[{\"app_name\":\"Cached App\",\"url\":\"https://example.org/cached\",\"app_img\":\"\"}]";

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stopServer() {
        PromoServer.stop();
        // null puts back the JVM's own default zone after a test has switched to UTC.
        TimeZone.setDefault(null);
    }

    /**
     * Launches through the package's launcher intent, as the system would.
     */
    private MainActivity1 start() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(MainActivity1.class, launcher).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the fetch thread has handed the grid its adapter. */
    private static ListAdapter waitForGrid(MainActivity1 activity) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds; the adapter is returned even if it is
        // still null.
        for (int i = 0; i < 100 && activity.splashGrid.getAdapter() == null; i++) {
            idle();
            Thread.sleep(50);
        }
        return activity.splashGrid.getAdapter();
    }

    private static List<String> names(ListAdapter adapter) {
        // A null adapter becomes an empty list, so a missing grid fails as a list mismatch rather
        // than a NullPointerException.
        return adapter == null ? new ArrayList<>() : new ArrayList<>(((SplashAppsAdapter) adapter).names);
    }

    /** Saves a list and its time the way the fetch does, the time given as hours and minutes ago. */
    private void saveCache(String json, String time) {
        // The same keys the fetch writes, so a start reads this list and time as its own.
        PrefsStore.getInstance(context).putString("splash1_json", json);
        PrefsStore.getInstance(context).putString("time_of_get_app_splash", time);
    }

    private static String ago(int hours, int minutes) {
        // Formatted in the default time zone; negative hours give a future time, e.g. ago(-2, 0)
        // is two hours ahead of now.
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - (hours * 60L + minutes) * 60000L));
    }

    /** A PNG whose left half is red and right half blue. */
    private static File png(File dir, String name, int width, int height) throws IOException {
        dir.mkdirs();
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // For a 200-pixel-wide file, columns 0..99 stay red and 100..199 turn blue.
        canvas.drawRect(width / 2f, 0, width, height, blue);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps start and answers the gallery pick with the given file. */
    private static void pick(MainActivity1 activity, File file) {
        activity.start_btn.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        // The activity is checked to ask for images with request code 20.
        assertEquals(20, request.requestCode);
        // The result is delivered as the gallery would send it, with the file's URI as data.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the delayed ratio fix
    }

    /** Taps Done and decodes the picture that FacebookDp is started with. */
    private static Bitmap done(MainActivity1 activity) {
        activity.findViewById(R.id.done).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookDp.class.getName(), editor.getComponent().getClassName());
        // Returns null if the saved file cannot be decoded.
        return BitmapFactory.decodeFile(Uri.parse(editor.getStringExtra("image_Uri")).getPath());
    }

    @Test
    public void mainScreenStartsFromLauncher() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity1.class.getName(), launcher.getComponent().getClassName());
        MainActivity1 activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.Crop_Activity).getVisibility());
        assertTrue(activity.start_btn.isShown());
        assertTrue(activity.myalbum_btn.isShown());
        assertTrue(activity.findViewById(R.id.splash_app) instanceof GridView);
    }

    @Test
    public void promotionGridFillsFromServerAndOpensStoreUrl() throws Exception {
        PromoServer.start(8089, new File("stubs/promo"));
        MainActivity1 activity = start();
        ListAdapter adapter = waitForGrid(activity);
        assertEquals(SERVER_NAMES, names(adapter));
        assertTrue(PrefsStore.getInstance(context).getString("splash1_json").contains("Sticker Studio"));
        Date saved = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(PrefsStore.getInstance(context).getString("time_of_get_app_splash"));
        // The saved fetch time must be within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() - saved.getTime()) < 60000);

        // A cell shows the name, and the icon once it has come from the server.
        GridView grid = activity.splashGrid;
        View cell = adapter.getView(1, null, grid);
        assertEquals("Photo Frames", ((TextView) cell.findViewById(R.id.splash_app_name)).getText().toString());
        ImageView icon = cell.findViewById(R.id.splash_app_icon);
        // The icon arrives from another thread, so the loop sleeps before each idle to let the
        // download post its result; it gives up after about five seconds.
        for (int i = 0; i < 100 && ((BitmapDrawable) icon.getDrawable()).getBitmap() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(((BitmapDrawable) icon.getDrawable()).getBitmap());
        grid.performItemClick(cell, 1, adapter.getItemId(1));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=example.promo.photoframes", store.getDataString());
    }

    @Test
    public void savedListIsReusedUnderSixHoursAndFetchedAgainAfter() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")); // no daylight-saving hour in the difference
        PromoServer.start(8089, new File("stubs/promo"));
        // Under 6 whole hours, or a time that does not parse: the saved list, no fetch.
        for (String time : new String[]{ago(5, 59), "not a time"}) {
            saveCache(CACHED, time);
            MainActivity1 activity = start();
            assertEquals(Arrays.asList("Cached App"), names(activity.splashGrid.getAdapter()));
            // Gives any fetch thread time to run, so the checks below would catch a fetch that
            // should not have happened.
            Thread.sleep(500);
            idle();
            // The time string is the assertion message, naming the case that failed.
            assertEquals(time, Arrays.asList("Cached App"), names(activity.splashGrid.getAdapter()));
            assertEquals(CACHED, PrefsStore.getInstance(context).getString("splash1_json"));
        }
        // 6 hours or more, a time in the future, or a saved empty list: fetched again.
        for (String[] cache : new String[][]{{CACHED, ago(6, 0)}, {CACHED, ago(-2, 0)}, {"[]", ago(0, 1)}}) {
            saveCache(cache[0], cache[1]);
            MainActivity1 activity = start();
            assertEquals(cache[1], SERVER_NAMES, names(waitForGrid(activity)));
        }
        // No network: an old list is still shown.
        saveCache(CACHED, ago(7, 0));
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(Arrays.asList("Cached App"), names(start().splashGrid.getAdapter()));
    }

    @Test
    public void anEmptyAnswerIsAskedForOnlyOnce() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        server.createContext("/splash", exchange -> {
            asked.incrementAndGet();
            // A length of -1 means the response has no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            start();
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                idle();
            }
            assertEquals(1, asked.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pickedPhotoOpensCropScreen() throws Exception {
        MainActivity1 activity = start();
        pick(activity, png(context.getCacheDir(), "picked.png", 200, 100));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.main).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Crop_Activity).getVisibility());
        // Scaled to the screen's width, its shape kept.
        Bitmap shown = activity.cropImageView.bitmap;
        assertEquals(context.getResources().getDisplayMetrics().widthPixels, shown.getWidth());
        assertEquals(shown.getWidth() / 2, shown.getHeight());
    }

    @Test
    public void cropButtonsSetTheSavedShape() throws Exception {
        MainActivity1 activity = start();
        pick(activity, png(context.getCacheDir(), "picked.png", 200, 100));
        int width = activity.cropImageView.bitmap.getWidth();
        int height = activity.cropImageView.bitmap.getHeight();

        activity.findViewById(R.id.square).performClick();
        Bitmap square = done(activity);
        assertEquals(height, square.getWidth());
        assertEquals(height, square.getHeight());

        MainActivity1.cropMode = 2;
        activity.findViewById(R.id.square).performClick();
        Bitmap cover = done(activity);
        assertEquals(height, cover.getHeight());
        assertEquals(height * 8 / 5, cover.getWidth());
        // cropMode is a static shared with other tests, so it goes back to 1 here; if an assertion
        // above fails it is left at 2, and openEditor resets it in EditorTest.
        MainActivity1.cropMode = 1;

        activity.findViewById(R.id.free_size).performClick();
        activity.findViewById(R.id.rotate).performClick();
        Bitmap turned = done(activity);
        assertEquals(height, turned.getWidth());
        assertEquals(width, turned.getHeight());
        // Turned clockwise: the red left half is now on top.
        assertEquals(Color.RED, turned.getPixel(height / 2, width / 4));
        assertEquals(Color.BLUE, turned.getPixel(height / 2, width * 3 / 4));
    }

    @Test
    public void unreadablePickShowsInvalidImage() throws Exception {
        MainActivity1 activity = start();
        File notAPicture = new File(context.getCacheDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("not a picture".getBytes());
        }
        for (File file : new File[]{notAPicture, new File(context.getCacheDir(), "missing.png")}) {
            // Cleared for each file so an earlier toast cannot satisfy the check.
            ShadowToast.reset();
            pick(activity, file);
            assertEquals(file.getName(), "Invaild Image", ShadowToast.getTextOfLatestToast());
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.Crop_Activity).getVisibility());
        }
    }

    @Test
    public void cropDoneSavesPngAndOpensEditor() throws Exception {
        MainActivity1 activity = start();
        pick(activity, png(context.getCacheDir(), "picked.png", 200, 100));
        AppState.counter = 3;
        activity.findViewById(R.id.done).performClick();

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookDp.class.getName(), editor.getComponent().getClassName());
        File saved = new File(Uri.parse(editor.getStringExtra("image_Uri")).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Temp_images").getAbsolutePath(), saved.getParent());
        assertTrue(saved.getName().endsWith(".png"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        Bitmap shown = activity.cropImageView.bitmap;
        assertEquals(shown.getWidth(), picture.getWidth());
        assertEquals(shown.getHeight(), picture.getHeight());
        assertEquals(Color.RED, picture.getPixel(picture.getWidth() / 4, picture.getHeight() / 2));
        assertEquals(Color.BLUE, picture.getPixel(picture.getWidth() * 3 / 4, picture.getHeight() / 2));
        assertEquals(0, AppState.counter);

        // With a file where the folder goes, nothing is saved and the crop screen stays.
        assertTrue(saved.delete() && saved.getParentFile().delete() && saved.getParentFile().createNewFile());
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the gallery pick
        activity.findViewById(R.id.done).performClick();
        // The drain above leaves the queue empty, so null here means Done started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Crop_Activity).getVisibility());
    }

    @Test
    public void myAlbumListsSavedPicturesAndOpensOneToShare() throws Exception {
        MainActivity1 main = start();
        main.myalbum_btn.performClick();
        assertEquals(MyCreation.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        // Nothing saved yet: the empty text shows.
        MyCreation empty = Robolectric.buildActivity(MyCreation.class).setup().get();
        assertEquals(0, ((GridView) empty.findViewById(R.id.my_creation_grid)).getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.my_creation_empty).getVisibility());

        File album = new File(Environment.getExternalStorageDirectory(), "ProfilePicMaker");
        File older = png(album, "ProfilePicMaker_12.png", 60, 60);
        File newer = png(album, "ProfilePicMaker_345.png", 60, 60);
        // The older file is dated one minute before the newer, so the order is set by date and not
        // by write speed.
        older.setLastModified(newer.lastModified() - 60000);
        new File(album, "notes.txt").createNewFile();
        MyCreation myCreation = Robolectric.buildActivity(MyCreation.class).setup().get();
        GridView grid = myCreation.findViewById(R.id.my_creation_grid);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, myCreation.findViewById(R.id.my_creation_empty).getVisibility());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent share = shadowOf(myCreation).getNextStartedActivity();
        assertEquals(ShareImag.class.getName(), share.getComponent().getClassName());
        assertEquals(Uri.fromFile(newer).toString(), share.getStringExtra("imageToShare-uri"));
    }

    @Test
    public void backOpensExitScreenThatLeavesOrReturns() {
        MainActivity1 main = start();
        main.onBackPressed();
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(BackActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());
        assertTrue(main.isFinishing());

        BackActivity leave = Robolectric.buildActivity(BackActivity.class, back).setup().get();
        while (shadowOf(leave).getNextStartedActivity() != null) ; // the permission request
        leave.findViewById(R.id.back_exit_btn).performClick();
        assertTrue(leave.isFinishing());
        // Leaving must start nothing, in particular not the main screen.
        assertNull(shadowOf(leave).getNextStartedActivity());

        BackActivity stay = Robolectric.buildActivity(BackActivity.class, back).setup().get();
        stay.findViewById(R.id.back_home_btn).performClick();
        assertEquals(MainActivity1.class.getName(), shadowOf(stay).getNextStartedActivity().getComponent().getClassName());
    }
}
