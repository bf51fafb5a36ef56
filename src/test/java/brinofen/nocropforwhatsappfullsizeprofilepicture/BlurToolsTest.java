/*
 * Robolectric tests that start the editor, ReverseBlur and BlurMask from a striped PNG written to
 * external storage, press their controls and check pixels, results and dialogs. AsyncTask work
 * runs on threads recorded in workers. finishWaits interrupts and joins those threads, then drains
 * the main looper, so the runnables the tasks post have run before a test asserts. Results are
 * handed back to the editor with receiveResult, and the next tool tap shows which uri the editor
 * now passes on. Static state (MainActivity1.cropMode, DrawingView1.mScaleFactor, ShapeState) is
 * shared across tests, so it is reset in setUp or in a finally block.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import brinofen.nocropforwhatsappfullsizeprofilepicture.Activity.FacebookDp;
import brinofen.nocropforwhatsappfullsizeprofilepicture.Activity.MainActivity1;
import unnamed.ShapeState;

/**
 * The blur tool (ReverseBlur, result 2) and the blur-mask tool (BlurMask, result 8) as the editor
 * starts them, their controls, and their exit dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurToolsTest {
    /** Background threads of the AsyncTasks the tools start, so a test can cut their waits short. */
    private final List<Thread> workers = new ArrayList<>();
    private String pictureUri;

    @Before
    public void setUp() throws Exception {
        // Each task a tool executes gets its own started thread, and that thread is kept in
        // workers. finishWaits can interrupt and join only threads in this list.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread worker = new Thread(task);
            workers.add(worker);
            worker.start();
        });
        // Stripes under a gradient, so every blur radius visibly changes it.
        Bitmap picture = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 320; y++) {
            for (int x = 0; x < 240; x++) {
                // x / 3 makes stripes three pixels wide: x 0..2 have v = 255 (red 255, blue 0) and
                // x 3..5 have v = 0 (red 0, blue 255). Green rises with y, from 0 at the top row
                // to 254 at row 319.
                int v = (x / 3) % 2 == 0 ? 255 : 0;
                picture.setPixel(x, y, Color.rgb(v, y * 255 / 320, 255 - v));
            }
        }
        // pictureUri is a file uri to this PNG, and it is what every screen gets as "image_Uri".
        File file = new File(Environment.getExternalStorageDirectory(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pictureUri = Uri.fromFile(file).toString();
        // Both fields are static, so a zoom left by an earlier test would carry into this one
        // without the reset.
        MainActivity1.cropMode = 1;
        DrawingView1.mScaleFactor = 1f;
    }

    @Test
    public void blurToolReturnsResultTwoAndTheEditorUsesItForBothToolsNextTime() throws Exception {
        FacebookDp editor = startEditor();
        Intent toBlur = tap(editor, R.id.blur, 4, ReverseBlur.class, pictureUri);

        ReverseBlur blur = Robolectric.buildActivity(ReverseBlur.class, toBlur).setup().get();
        blur.findViewById(R.id.save1).performClick();
        // Saving finishes through an AsyncTask and a posted runnable, so the activity is only
        // finishing after the waits are cut and the looper has run.
        finishWaits();
        ShadowActivity shadow = shadowOf(blur);
        assertTrue(blur.isFinishing());
        assertEquals(2, shadow.getResultCode());
        String saved = shadow.getResultIntent().getStringExtra("image-uriB");
        Bitmap savedPicture = BitmapFactory.decodeFile(Uri.parse(saved).getPath());
        // The file behind "image-uriB" holds exactly the drawing view's bitmap.
        assertTrue(savedPicture.sameAs(blur.drawingView.bitmap));

        // Once the editor gets result 2, it shows the saved file, and both blur tools are then
        // started with the saved uri instead of the original.
        shadowOf(editor).receiveResult(toBlur, 2, shadow.getResultIntent());
        Bitmap shown = ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap();
        assertTrue(shown.sameAs(savedPicture));
        tap(editor, R.id.blur, 4, ReverseBlur.class, saved);
        tap(editor, R.id.blur_mask, 10, BlurMask.class, saved);
    }

    @Test
    public void intensityBarSetsHowBlurredTheBrushPaintsFromRadiusZeroUp() {
        ReverseBlur blur = Robolectric.buildActivity(ReverseBlur.class, pictureIntent(ReverseBlur.class)).setup().get();
        SeekBar intensity = blur.findViewById(R.id.intensity_seek);
        // Progress 8 and 40 give two blur strengths. Progress 0 must give the unblurred bit
        // unchanged, which means radius zero.
        intensity.setProgress(8);
        Bitmap soft = brushPixels(blur.drawingView);
        intensity.setProgress(40);
        Bitmap softer = brushPixels(blur.drawingView);
        intensity.setProgress(0);
        assertTrue(brushPixels(blur.drawingView).sameAs(blur.bit));
        // Row 160 gets smoother as the blur grows: sharp, then 8, then 40.
        assertTrue(roughness(soft, 160) < roughness(blur.bit, 160));
        assertTrue(roughness(softer, 160) < roughness(soft, 160));

        // A stroke paints the sharp brush onto the blurred picture, 100 px above the finger.
        DrawingView1 view = blur.drawingView;
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        long blurredRow = roughness(view.bitmap, 150);
        // The finger moves along y = 250 and the sharp brush lands on row 150. Row 150 ends up
        // more than four times rougher than before, while row 40 stays equal to blurredBitmap.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 250, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 220, 250, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 220, 250, 0));
        assertTrue(roughness(view.bitmap, 150) > 4 * blurredRow);
        assertEquals(roughness(view.bitmap, 40), roughness(blur.blurredBitmap, 40));

        // Tint captures the picture into a new drawing layer and shows the colour tiles, which
        // tint the brush.
        assertEquals(View.INVISIBLE, blur.horizontalScrollView1.getVisibility());
        // Tint adds a second child to relativeLayout, hides its own button and shows the colour
        // tiles.
        blur.tintButton.performClick();
        assertEquals(2, blur.relativeLayout.getChildCount());
        assertEquals(View.INVISIBLE, blur.tintButton.getVisibility());
        assertEquals(View.VISIBLE, blur.horizontalScrollView1.getVisibility());
        intensity.setProgress(40);
        // After tile b4 the brush shader is blue-heavy: at (120, 280), blue exceeds red by more
        // than 40.
        blur.findViewById(R.id.b4).performClick();
        int pixel = brushPixels(blur.drawingView).getPixel(120, 280);
        assertTrue(Color.blue(pixel) > Color.red(pixel) + 40);
    }

    @Test
    public void aZoomedBrushPansWithTheFingerAndTheCaptureKeepsThePictureWholeAndTheZoom() {
        ReverseBlur blur = Robolectric.buildActivity(ReverseBlur.class, pictureIntent(ReverseBlur.class)).setup().get();
        DrawingView1 view = blur.drawingView;
        // The opacity bar's 20 of 40 is half opacity.
        view.setPaintAlpha(20, blur.bit);
        assertEquals(128, view.brushPaint.getAlpha());

        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        // With zoom on, a second finger spreads away from the first. The resulting scale must pass
        // 1.2.
        blur.zoom1.performClick();
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 60, 100, 0));
        view.onTouchEvent(EditorTest.fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 200, 10));
        for (int step = 1; step <= 10; step++)
            view.onTouchEvent(EditorTest.fingers(MotionEvent.ACTION_MOVE, 200 + 20 * step, 10 + 10 * step));
        view.onTouchEvent(EditorTest.fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 400, 120));
        view.onTouchEvent(MotionEvent.obtain(0, 130, MotionEvent.ACTION_UP, 60, 100, 0));
        float zoom = DrawingView1.mScaleFactor;
        assertTrue(zoom > 1.2f);

        // Capturing returns the whole picture, not the zoomed view, and leaves mScaleFactor as it
        // was.
        assertTrue(view.captureBitmap().sameAs(view.bitmap));
        assertEquals(zoom, DrawingView1.mScaleFactor, 0f);

        float offset = view.mOffsetX;
        // A 60 px one-finger drag moves the offset by 60 / zoom in picture units. At zoom 2, for
        // example, it moves by 30.
        view.onTouchEvent(MotionEvent.obtain(200, 200, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.onTouchEvent(MotionEvent.obtain(200, 210, MotionEvent.ACTION_MOVE, 160, 100, 0));
        assertEquals(60 / zoom, view.mOffsetX - offset, 0.01f);
    }

    @Test
    public void aShapeViewHearsTheOverlaySwitchOnlyWhileShownAndDrawsThePictureAloneWithNoShape() {
        BlurMask mask = Robolectric.buildActivity(BlurMask.class, pictureIntent(BlurMask.class)).setup().get();
        LocalBroadcastManager hub = LocalBroadcastManager.getInstance(mask);
        // The two-argument constructor is the one a layout inflater uses.
        TutorialView fromLayout = new TutorialView(mask, null);
        mask.rootLayout.addView(fromLayout);
        fromLayout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Both attached views receive the "pos" false broadcast, the one built from layout and the
        // activity's own tutorialView.
        hub.sendBroadcastSync(new Intent("custom-message").putExtra("pos", false));
        assertFalse(fromLayout.showOverlay);
        assertFalse(mask.tutorialView.showOverlay);

        mask.rootLayout.removeAllViews();
        // With tutorialView detached, the true broadcast leaves showOverlay false. After the view
        // is attached again, the same broadcast reaches it.
        hub.sendBroadcastSync(new Intent("custom-message").putExtra("pos", true));
        assertFalse(mask.tutorialView.showOverlay);
        mask.rootLayout.addView(mask.tutorialView);
        hub.sendBroadcastSync(new Intent("custom-message").putExtra("pos", true));
        assertTrue(mask.tutorialView.showOverlay);

        // With noShape set, the view loads no mask or overlay, so drawing it must reproduce
        // originalBitmap pixel for pixel.
        ShapeState.noShape = true;
        try {
            TutorialView noShape = new TutorialView(mask);
            noShape.setImage(mask.originalBitmap);
            Bitmap drawn = Bitmap.createBitmap(mask.originalBitmap.getWidth(), mask.originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            noShape.draw(new Canvas(drawn));
            assertTrue(drawn.sameAs(mask.originalBitmap));
        } finally {
            // ShapeState is static, so the flag is cleared even when an assertion fails, to keep
            // other tests unaffected.
            ShapeState.noShape = false;
        }
    }

    @Test
    public void anUnreadablePictureClosesBothToolsAndWithNowhereToSaveTheyStayOpen() throws Exception {
        String missing = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "missing.png")).toString();
        for (Class<? extends Activity> tool : new Class[]{ReverseBlur.class, BlurMask.class}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), tool).putExtra("image_Uri", missing);
            // A uri to a file that does not exist makes each tool finish during create.
            assertTrue(tool.getName(), Robolectric.buildActivity(tool, intent).create().get().isFinishing());
        }

        // A file where their folder goes: nothing is saved, and no result is given.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "pictureditor").createNewFile());
        // With a file named pictureditor blocking the folder, saving fails: neither tool finishes
        // and no result is returned.
        ReverseBlur blur = Robolectric.buildActivity(ReverseBlur.class, pictureIntent(ReverseBlur.class)).setup().get();
        blur.findViewById(R.id.save1).performClick();
        finishWaits();
        assertFalse(blur.isFinishing());
        BlurMask mask = Robolectric.buildActivity(BlurMask.class, pictureIntent(BlurMask.class)).setup().get();
        mask.doneButton.performClick();
        finishWaits();
        assertFalse(mask.isFinishing());
    }

    @Test
    public void blurMaskShapesSwapAndReblurThenReturnsResultEight() throws Exception {
        FacebookDp editor = startEditor();
        Intent toMask = tap(editor, R.id.blur_mask, 10, BlurMask.class, pictureUri);
        BlurMask mask = Robolectric.buildActivity(BlurMask.class, toMask).setup().get();

        // Shape 3 sets ShapeState.shapeType and loads img03 as the mask. It also moves the
        // selection drawable from the shape 1 button to the shape 3 button and leaves one child in
        // rootLayout.
        mask.findViewById(R.id.shape3).performClick();
        assertEquals(3, ShapeState.shapeType);
        Bitmap shape3 = BitmapFactory.decodeResource(mask.getResources(), R.drawable.img03);
        assertTrue(mask.tutorialView.maskBitmap.sameAs(shape3));
        assertNull(mask.shape1Button.getDrawable());
        assertNotNull(mask.shape3Button.getDrawable());
        assertSame(mask.blurredBitmap, mask.tutorialView.image);
        assertEquals(1, mask.rootLayout.getChildCount());

        // The swap button makes the shape show the original picture, with the blurred one behind
        // it in bottomImage.
        mask.blurImageButton.performClick();
        assertSame(mask.originalBitmap, mask.tutorialView.image);
        assertSame(mask.blurredBitmap, ((BitmapDrawable) mask.bottomImage.getDrawable()).getBitmap());

        Bitmap blurred60 = mask.blurredBitmap;
        mask.seekBar.setProgress(5);
        // Only onStopTrackingTouch starts the reblur. That task runs on a worker, and its posted
        // BlurRunnable applies the result once finishWaits idles the looper.
        shadowOf(mask.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(mask.seekBar);
        finishWaits();
        // A weaker setting leaves row 160 rougher than the previous blur did. The new bitmap
        // replaces the one in bottomImage, and the shape keeps the original.
        assertTrue(roughness(mask.blurredBitmap, 160) > roughness(blurred60, 160));
        assertSame(mask.blurredBitmap, ((BitmapDrawable) mask.bottomImage.getDrawable()).getBitmap());
        assertSame(mask.originalBitmap, mask.tutorialView.image);

        mask.doneButton.performClick();
        // Done starts SleepTask. Interrupting its wait lets WaitRunnable post finishWithResult,
        // which returns result 8 with the saved file's uri under "Bitmap".
        finishWaits();
        ShadowActivity shadow = shadowOf(mask);
        assertTrue(mask.isFinishing());
        assertEquals(8, shadow.getResultCode());
        String saved = shadow.getResultIntent().getStringExtra("Bitmap");
        Bitmap savedPicture = BitmapFactory.decodeFile(Uri.parse(saved).getPath());
        assertNotNull(savedPicture);

        shadowOf(editor).receiveResult(toMask, 8, shadow.getResultIntent());
        assertTrue(((BitmapDrawable) editor.imageView.getDrawable()).getBitmap().sameAs(savedPicture));
        // After result 8, the blur tool is also started with the mask's saved uri.
        tap(editor, R.id.blur, 4, ReverseBlur.class, saved);
    }

    @Test
    public void exitDialogsAskBeforeLeavingTheBlurToolsAndTheEditorKeepsItsPicture() {
        FacebookDp editor = startEditor();
        Intent toBlur = tap(editor, R.id.blur, 4, ReverseBlur.class, pictureUri);
        ReverseBlur blur = Robolectric.buildActivity(ReverseBlur.class, toBlur).setup().get();
        // While the exit dialog is up, the back label is tinted #05fceb. Cancel keeps the tool
        // open and turns the label white again.
        blur.findViewById(R.id.back1).performClick();
        assertEquals(Color.parseColor("#05fceb"), blur.backtext.getCurrentTextColor());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(blur.isFinishing());
        assertEquals(Color.WHITE, blur.backtext.getCurrentTextColor());
        // The back key opens the same dialog, and OK finishes with RESULT_CANCELED.
        blur.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(blur.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(blur).getResultCode());
        // A cancelled result changes nothing in the editor: the next tap still passes the original
        // uri.
        shadowOf(editor).receiveResult(toBlur, Activity.RESULT_CANCELED, null);
        tap(editor, R.id.blur, 4, ReverseBlur.class, pictureUri);

        BlurMask mask = Robolectric.buildActivity(BlurMask.class, pictureIntent(BlurMask.class)).setup().get();
        // BlurMask's return button and back key go through the same dialog steps as ReverseBlur.
        mask.returnButton.performClick();
        assertEquals(Color.parseColor("#05fceb"), mask.returnText.getCurrentTextColor());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(mask.isFinishing());
        assertEquals(Color.WHITE, mask.returnText.getCurrentTextColor());
        mask.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(mask.isFinishing());
    }

    private FacebookDp startEditor() {
        return Robolectric.buildActivity(FacebookDp.class, pictureIntent(FacebookDp.class)).setup().get();
    }

    private Intent pictureIntent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("image_Uri", pictureUri);
    }

    /** Taps an editor tool and checks that it started the screen for the request with the uri. */
    private static Intent tap(FacebookDp editor, int tool, int request, Class<?> screen, String uri) {
        editor.findViewById(tool).performClick();
        // Each call takes the next started intent off the shadow's queue, so one tap matches
        // exactly one start.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(request, started.requestCode);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(uri, started.intent.getStringExtra("image_Uri"));
        return started.intent;
    }

    /** Ends the tools' AsyncTask waits at once (their sleep is interrupted) and runs what they post. */
    private void finishWaits() throws InterruptedException {
        for (Thread worker : workers) {
            // Interrupting cuts a task's sleep short. join then waits until the task has posted
            // its work.
            worker.interrupt();
            worker.join();
        }
        // Clearing the list stops a later call from joining threads that have already finished.
        workers.clear();
        // Running the main looper executes the runnables the tasks posted, such as BlurRunnable or
        // WaitRunnable.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog has to be showing before the press and has to be dismissed after the looper
        // has run.
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** What the view's brush paints with: its shader drawn over the whole picture. */
    private static Bitmap brushPixels(DrawingView1 view) {
        Bitmap out = Bitmap.createBitmap(view.bitmapWidth, view.bitmapHeight, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // Only the brush shader is reused, so out shows the brush's source picture with no stroke
        // shape applied.
        paint.setShader(view.brushPaint.getShader());
        new Canvas(out).drawRect(0, 0, out.getWidth(), out.getHeight(), paint);
        return out;
    }

    /** Sum of the red differences between neighbours along row y: lower means smoother. */
    private static long roughness(Bitmap bitmap, int y) {
        long sum = 0;
        // On the sharp picture each row has 79 stripe edges of 255 in red, which gives 79 × 255 =
        // 20145. Any blur brings that sum down.
        for (int x = 1; x < bitmap.getWidth(); x++) {
            sum += Math.abs(Color.red(bitmap.getPixel(x, y)) - Color.red(bitmap.getPixel(x - 1, y)));
        }
        return sum;
    }
}
