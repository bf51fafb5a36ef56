/*
 * Robolectric tests that open the editor on a striped PNG written to a temporary folder and drive
 * it through its toolbar, its android:onClick handlers, its dialogs and synthetic touches. They
 * then check the bitmaps shown, the children of the static canvas layout and the editor's
 * counters. openEditor runs before each test and resets the static crop mode and active text
 * bubble, since both outlive an activity and would otherwise carry over from an earlier test.
 * Small helpers tap a view or a dialog button and then idle the main looper, so posted work has
 * run before each assertion. Other helpers collect the sticker views on the canvas and build one-
 * and two-finger motion events.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import brinofen.nocropforwhatsappfullsizeprofilepicture.Activity.FacebookDp;
import brinofen.nocropforwhatsappfullsizeprofilepicture.Activity.MainActivity1;
import brinofen.nocropforwhatsappfullsizeprofilepicture.Activity.ShareImag;
import unnamed.TextInputDialog;

/**
 * The editor (FacebookDp) opened on a striped picture with a square canvas, driven through its
 * toolbar buttons, its android:onClick tiles and its dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * A new folder for each test; picture.png is written here, and missing.png in its root is
     * never created.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    FacebookDp editor;
    /**
     * The bitmap as drawn in memory; sameAs compares it pixel by pixel with what the editor shows.
     */
    Bitmap picture;

    @Before
    public void openEditor() throws Exception {
        // The square canvas that the class comment and the opening test assume; it is a static,
        // and MainScreenTest sets it to 2 for a while, so it is reset before the activity is
        // built.
        MainActivity1.cropMode = 1;
        // A bubble left here by an earlier test would count as selected;
        // textToolsWithNoBubbleChangeNothing needs it to start null.
        FacebookDp.activeTextView = null;
        // Blue stripes 4 pixels wide over red and green ramps: blur and filters both change it.
        picture = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        // Red runs 40..199 across x and green 60..179 down y, all in range; blue is 40 for x 0..3,
        // 200 for x 4..7, and so on.
        for (int x = 0; x < 160; x++)
            for (int y = 0; y < 120; y++)
                picture.setPixel(x, y, Color.rgb(40 + x, 60 + y, (x / 4) % 2 == 0 ? 40 : 200));
        File file = folder.newFile("picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the editor decodes exactly these pixels and sameAs against
            // picture can hold.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file URI travels as a string under "image_Uri", the same extra that MainScreenTest
        // reads back from the crop screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacebookDp.class)
                .putExtra("image_Uri", Uri.fromFile(file).toString());
        // setup() runs the activity through create, start, resume and visible, so views are laid
        // out and the canvas has a real size before any test reads it.
        editor = Robolectric.buildActivity(FacebookDp.class, intent).setup().get();
    }

    /**
     * Throws ClassCastException if the drawable is not a BitmapDrawable, and can return null when
     * the drawable holds no bitmap, as aPatternTileBecomesThePreviewBackground expects.
     */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    void tap(int id) {
        editor.findViewById(id).performClick();
        // Idling runs the handlers and dialog work the click posted, so the following asserts see
        // their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the dialog on screen. */
    static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Dialog button listeners may post work, so the looper is idled just as in tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when the middle row's blue shows no stripes: every value lies between the two. */
    static boolean blurred(Bitmap bitmap) {
        // Reads only the row at height / 2, e.g. row 60 of a 120-pixel-high bitmap.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            int blue = Color.blue(bitmap.getPixel(x, bitmap.getHeight() / 2));
            // The stripes alternate blue 40 and 200; a blur spanning the 4-pixel stripes pulls
            // every value toward 120, while a sharp stripe fails one bound or the other.
            if (blue < 80 || blue > 160) return false;
        }
        return true;
    }

    /**
     * Counts only StickerView1 children, so other views on the canvas are left out; the text-tool
     * tests count their bubbles through it as well.
     */
    static List<View> added(ViewGroup canvas) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < canvas.getChildCount(); i++)
            if (canvas.getChildAt(i) instanceof StickerView1) views.add(canvas.getChildAt(i));
        return views;
    }

    static void touch(View view, int action, float x, float y, long time) {
        // A single-pointer event with down time 0 and meta state 0; it is recycled after dispatch
        // because obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * The picture is shown unchanged, the background is a screenWidth square that starts blurred,
     * and the blur panel's seek bar starts at 20 and switches the blur off at 0 and on again.
     */
    @Test
    public void opensOnThePictureOverABlurredBackgroundThatTheBlurBarControls() {
        assertTrue(shown(editor.imageView).sameAs(picture));
        Bitmap background = shown(editor.previewImage);
        assertEquals(editor.screenWidth, background.getWidth());
        assertEquals(editor.screenWidth, background.getHeight());
        assertTrue(blurred(background));

        // button3 opens the rotate_layout panel, which holds the blur intensity bar.
        tap(R.id.button3);
        assertEquals(View.VISIBLE, editor.previewLayout.getVisibility());
        assertEquals(20, editor.intensitySeekBar.getProgress());
        editor.intensitySeekBar.setProgress(0);
        assertFalse(blurred(shown(editor.previewImage)));
        editor.intensitySeekBar.setProgress(20);
        assertTrue(blurred(shown(editor.previewImage)));
    }

    /**
     * A missing file at launch finishes the editor with a toast, and results from other tools that
     * point at a missing file leave both picture and background as they were.
     */
    @Test
    public void anUnreadablePictureClosesTheEditorAndAnUnreadableToolResultKeepsItsPicture() {
        String missing = Uri.fromFile(new File(folder.getRoot(), "missing.png")).toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacebookDp.class).putExtra("image_Uri", missing);
        // Only create() is run because the activity is already finishing by the end of onCreate.
        assertTrue(Robolectric.buildActivity(FacebookDp.class, intent).create().get().isFinishing());
        assertEquals("Invaild Image", ShadowToast.getTextOfLatestToast());

        // Two result routes, request 4 with "image-uriB" and request 10 with "Bitmap", both given
        // the missing file's URI.
        editor.onActivityResult(4, 2, new Intent().putExtra("image-uriB", missing));
        editor.onActivityResult(10, 8, new Intent().putExtra("Bitmap", missing));
        assertTrue(shown(editor.imageView).sameAs(picture));
        assertTrue(blurred(shown(editor.previewImage)));
    }

    /**
     * One sticker, one text bubble and a pattern background are added, then reset is answered No
     * and afterwards Yes.
     */
    @Test
    public void resetYesEmptiesTheCanvasAndRebuildsThePreviewNoKeepsAll() {
        ViewGroup canvas = FacebookDp.canvasLayout;
        editor.effctpixel(editor.findViewById(R.id.st1));
        tap(R.id.button4);
        editor.applyShade(editor.findViewById(R.id.img_pattren1));
        tap(R.id.resetbutton);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, added(canvas).size());
        assertEquals(1, editor.stickerCount);
        assertEquals(1, editor.textCount);
        assertNotNull(editor.previewImage.getBackground());
        // A colour-0 SRC_ATOP filter tints nothing, so the reset button is left untinted once its
        // dialog closes.
        assertEquals(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP), editor.resetButton.getColorFilter());

        tap(R.id.resetbutton);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, added(canvas).size());
        assertEquals(0, editor.stickerCount);
        assertEquals(0, editor.textCount);
        // Yes clears the pattern background and puts back a screen-width blurred preview bitmap,
        // while the main picture stays untouched.
        assertNull(editor.previewImage.getBackground());
        assertEquals(editor.screenWidth, shown(editor.previewImage).getWidth());
        assertTrue(blurred(shown(editor.previewImage)));
        assertTrue(shown(editor.imageView).sameAs(picture));
        // Still working: the tools add to the canvas again.
        editor.effctpixel(editor.findViewById(R.id.st2));
        tap(R.id.button4);
        assertEquals(2, added(canvas).size());
        assertEquals(1, editor.stickerCount);
        assertEquals(1, editor.textCount);
    }

    @Test
    public void eachEffectTileShowsThePictureThroughItsOwnFilter() {
        // 19 tiles are tried; with the one shared overlay, 18 distinct bitmaps are expected.
        int[] tiles = {R.id.effect1, R.id.effect2, R.id.effect3, R.id.effect4, R.id.effect5,
                R.id.effect6, R.id.effect7, R.id.effect8, R.id.effect9, R.id.effect10,
                R.id.effect11, R.id.effect12, R.id.effect13, R.id.effect14, R.id.effect16,
                R.id.effect17, R.id.effect18, R.id.effect19, R.id.effect20};
        List<Bitmap> results = new ArrayList<>();
        for (int tile : tiles) {
            editor.applyFilter(editor.findViewById(tile));
            Bitmap result = shown(editor.imageView);
            assertEquals(picture.getWidth(), result.getWidth());
            assertFalse(result.sameAs(picture));
            boolean seen = false;
            // A linear scan with sameAs; results keeps the first bitmap of each distinct look.
            for (Bitmap earlier : results) seen |= earlier.sameAs(result);
            if (!seen) results.add(result);
        }
        // effect11 and effect13 are given the same colour overlay; every other tile differs.
        assertEquals(18, results.size());
    }

    /** Two fingers at the given distance apart, left and right of (160, 100). */
    static MotionEvent fingers(int action, float apart, long time) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[0].id = 0;
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 160 - apart / 2;
        at[1].x = 160 + apart / 2;
        at[0].y = at[1].y = 100;
        // Arguments after the pointer arrays: meta state 0, button state 0, x and y precision 1,
        // device 0, edge flags 0, source 0, flags 0.
        return MotionEvent.obtain(0, time, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void twoFingersSpreadApartZoomThePicture() {
        assertEquals(0.8f, editor.imageView.getCurrentZoom(), 0.001f);
        // The first finger goes down at (60, 100), where pointer 0 of the next event also sits.
        touch(editor.imageView, MotionEvent.ACTION_DOWN, 60, 100, 0);
        // Pointer index 1 shifted into the action marks the second finger going down.
        editor.imageView.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 200, 10));
        for (int step = 1; step <= 10; step++)
            editor.imageView.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 200 + 20 * step, 10 + 10 * step));
        assertTrue(editor.imageView.getCurrentZoom() > 1.2f);
    }

    @Test
    public void aFrameTileLaysItsFrameOverTheWholeCanvas() {
        editor.applyFrame(editor.findViewById(R.id.f2));
        Bitmap frame = shown(editor.frameImage);
        assertEquals(FacebookDp.canvasLayout.getWidth(), frame.getWidth());
        assertEquals(FacebookDp.canvasLayout.getHeight(), frame.getHeight());
    }

    @Test
    public void aPatternTileBecomesThePreviewBackground() {
        editor.applyShade(editor.findViewById(R.id.img_pattren2));
        Bitmap pattern = BitmapFactory.decodeResource(editor.getResources(), R.drawable.app_pattern2);
        assertTrue(((BitmapDrawable) editor.previewImage.getBackground()).getBitmap().sameAs(pattern));
        assertNull(shown(editor.previewImage));
    }

    @Test
    public void stickerTilesAddSelectedStickersUpToTen() {
        ViewGroup canvas = FacebookDp.canvasLayout;
        for (int i = 1; i <= 10; i++) {
            editor.effctpixel(editor.findViewById(R.id.st3));
            List<View> stickers = added(canvas);
            assertEquals(i, stickers.size());
            StickerView1 newest = (StickerView1) stickers.get(i - 1);
            assertSame(newest, editor.selectedSticker);
            assertTrue(newest.inEdit);
            // Only the sticker just before the newest is checked for leaving edit mode.
            if (i > 1) assertFalse(((StickerView1) stickers.get(i - 2)).inEdit);
        }
        assertNull(ShadowToast.getLatestToast());
        editor.effctpixel(editor.findViewById(R.id.st4));
        assertEquals(10, added(canvas).size());
        assertEquals("Sticker limit exceeded.Please delete few stickers to add new stickers",
                ShadowToast.getTextOfLatestToast());
        // As the toast says, deleting one (its delete handle) makes room for another.
        StickerView1 last = editor.selectedSticker;
        // The first two corner values are the x and y where a press hits the delete handle, as the
        // count drop below shows.
        float[] corners = last.getCorners();
        touch(last, MotionEvent.ACTION_DOWN, corners[0], corners[1], SystemClock.uptimeMillis());
        assertEquals(9, added(canvas).size());
        editor.effctpixel(editor.findViewById(R.id.st4));
        assertEquals(10, added(canvas).size());
    }

    @Test
    public void colourToolPaintsTheCanvasWithTheColourPickedOnTheWheel() {
        tap(R.id.color_select);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The wheel sits somewhere inside the dialog's view tree, so it is found by searching from
        // the decor view.
        ColorPickerView wheel = findWheel(dialog.getWindow().getDecorView());
        float x = wheel.getWidth() * 0.75f, y = wheel.getHeight() / 2f;
        touch(wheel, MotionEvent.ACTION_DOWN, x, y, 0);
        touch(wheel, MotionEvent.ACTION_UP, x, y, 10);
        int picked = wheel.getSelectedColor();
        // Guards against the pick not registering and the colour that comes out being plain red.
        assertNotEquals(Color.RED, picked);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(picked, ((ColorDrawable) FacebookDp.canvasLayout.getBackground()).getColor());
        assertNull(shown(editor.previewImage));
    }

    static ColorPickerView findWheel(View view) {
        // Depth-first search returning the first ColorPickerView found, or null when the tree has
        // none.
        if (view instanceof ColorPickerView) return (ColorPickerView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = findWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void saveWritesThePictureAndShareSendsIt() throws Exception {
        // Every name a save could take already holds an earlier picture, and none is overwritten.
        File album = new File(Environment.getExternalStorageDirectory(), "ProfilePicMaker");
        album.mkdirs();
        // Fills ProfilePicMaker_0 through ProfilePicMaker_999, each a single byte 7, so a file
        // overwritten by the save would no longer be 1 byte long.
        for (int n = 0; n < 1000; n++)
            Files.write(new File(album, "ProfilePicMaker_" + n + ".png").toPath(), new byte[]{7});
        tap(R.id.save_image1);
        // The share screen is started for a result and gets the saved file's URI under
        // "imageToShare-uri".
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ShareImag.class.getName(), started.getComponent().getClassName());
        Uri saved = Uri.parse(started.getStringExtra("imageToShare-uri"));
        File file = new File(saved.getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "ProfilePicMaker"), file.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(file.getPath());
        assertEquals(FacebookDp.canvasLayout.getWidth(), png.getWidth());
        assertTrue(editor.isFinishing());
        for (int n = 0; n < 1000; n++)
            assertEquals(1, new File(album, "ProfilePicMaker_" + n + ".png").length());

        // The very intent the editor sent is reused, so ShareImag receives the same extra.
        ShareImag share = Robolectric.buildActivity(ShareImag.class, started).setup().get();
        assertTrue(shown((ImageView) share.findViewById(R.id.share_image)).sameAs(png));
        share.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, and that intent carries the
        // saved URI as EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void exitDialogCancelKeepsTheEditorAndOkFinishesIt() {
        editor.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());
        tap(R.id.returnbutton);
        // While the dialog is open the return button is tinted #05fceb; Cancel resets it to colour
        // 0 and the label to white.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#05fceb"), PorterDuff.Mode.SRC_ATOP),
                editor.returnButton.getColorFilter());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());
        assertEquals(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP), editor.returnButton.getColorFilter());
        assertEquals(Color.WHITE, editor.returnLabel.getCurrentTextColor());
        tap(R.id.returnbutton);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void everyToolbarButtonOpensOnlyItsOwnPanel() {
        int[][] tools = {{R.id.button3, R.id.rotate_layout}, {R.id.button9, R.id.patterns},
                {R.id.button1, R.id.effect_Pixel_category}, {R.id.buttonframe, R.id.frames_scroll},
                {R.id.effects, R.id.effectsscroll}, {R.id.button4, R.id.linear_modifytextButton}};
        // other == tool compares array references, so exactly one row is expected to be VISIBLE on
        // each pass.
        for (int[] tool : tools) {
            tap(tool[0]);
            for (int[] other : tools)
                assertEquals(other == tool ? View.VISIBLE : View.INVISIBLE,
                        editor.findViewById(other[1]).getVisibility());
        }
        int[] textTools = {R.id.font_alligment, R.id.changeColor, R.id.font_changing,
                R.id.seek_opacityId, R.id.shadow_btnID, R.id.random_color, R.id.bold, R.id.underline};
        // button4 was the last tool tapped, so a bubble now exists; each text tool is tapped twice
        // so that toggles end where they began.
        for (int id : textTools) {
            tap(id);
            tap(id);
        }
        tap(R.id.blur);
        tap(R.id.blur_mask);
        tap(R.id.color_select);
        press(DialogInterface.BUTTON_NEGATIVE);
        tap(R.id.resetbutton);
        press(DialogInterface.BUTTON_NEGATIVE);
        tap(R.id.returnbutton);
        press(DialogInterface.BUTTON_NEGATIVE);
        tap(R.id.save_image1);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void textToolAddsBubblesUpToFiveAndTheDeleteHandleTakesOneAway() {
        ViewGroup canvas = FacebookDp.canvasLayout;
        for (int i = 1; i <= 5; i++) {
            tap(R.id.button4);
            assertEquals(i, added(canvas).size());
        }
        // The newest bubble is the active one and shows the placeholder string.
        BubbleTextView bubble = FacebookDp.activeTextView;
        assertEquals(editor.getString(R.string.text_placeholder), bubble.getmStr());
        assertNull(ShadowToast.getLatestToast());
        tap(R.id.button4);
        assertEquals(5, added(canvas).size());
        assertEquals("Text limit exceeded.Please delete few text to add new text", ShadowToast.getTextOfLatestToast());

        float[] corners = bubble.getCorners();
        touch(bubble, MotionEvent.ACTION_DOWN, corners[0], corners[1], SystemClock.uptimeMillis());
        assertFalse(added(canvas).contains(bubble));
        assertEquals(4, editor.textCount);
        tap(R.id.button4);
        assertEquals(5, added(canvas).size());
    }

    @Test
    public void textToolsWithNoBubbleChangeNothing() {
        tap(R.id.random_color);
        assertEquals("Please add Text", ShadowToast.getTextOfLatestToast());
        tap(R.id.bold);
        editor.letterSpacingSeekBar.setProgress(40);
        assertNull(FacebookDp.activeTextView);
        assertFalse(editor.isFinishing());
    }

    @Test
    public void touchingABubbleSelectsItShowsItsStyleAndBringsItToTheTop() {
        tap(R.id.button4);
        BubbleTextView bold = FacebookDp.activeTextView;
        tap(R.id.bold);
        tap(R.id.button4);
        BubbleTextView plain = FacebookDp.activeTextView;
        float[] centre = bold.getCentre();
        touch(bold, MotionEvent.ACTION_DOWN, centre[0], centre[1], SystemClock.uptimeMillis());
        assertSame(bold, FacebookDp.activeTextView);
        assertTrue(bold.inEdit);
        assertFalse(plain.inEdit);
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#05fceb"), PorterDuff.Mode.SRC_ATOP),
                editor.boldButton.getColorFilter());
        // The touched bubble moves to the end of the list, after the bubble added later.
        assertEquals(Arrays.asList(plain, bold), editor.textViews);
    }

    @Test
    public void underlineOnAStickerTextKeepsItsOtherPaintFlags() {
        StickerTextView sticker = new StickerTextView(editor);
        TextView text = (TextView) sticker.getMainView();
        int flags = text.getPaintFlags();
        assertTrue((flags & Paint.ANTI_ALIAS_FLAG) != 0);
        sticker.setUnderline();
        assertEquals(flags | Paint.UNDERLINE_TEXT_FLAG, text.getPaintFlags());
        sticker.setUnderline();
        assertEquals(flags, text.getPaintFlags());
    }

    /**
     * Down, up 50 ms later, then down at 100 ms makes a double tap that must leave a
     * TextInputDialog showing; any other latest dialog fails the cast.
     */
    static TextInputDialog doubleTap(BubbleTextView bubble) {
        float[] centre = bubble.getCentre();
        long now = SystemClock.uptimeMillis();
        touch(bubble, MotionEvent.ACTION_DOWN, centre[0], centre[1], now);
        touch(bubble, MotionEvent.ACTION_UP, centre[0], centre[1], now + 50);
        touch(bubble, MotionEvent.ACTION_DOWN, centre[0], centre[1], now + 100);
        TextInputDialog dialog = (TextInputDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void doubleTapOpensTheTextDialogTypingWritesTheBubbleAndAFingerMovesIt() {
        tap(R.id.button4);
        BubbleTextView first = FacebookDp.activeTextView;
        TextInputDialog dialog = doubleTap(first);
        assertEquals("", dialog.editText.getText().toString());
        dialog.editText.append("Hello");
        assertEquals("Hello", first.getmStr());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Hello", doubleTap(first).editText.getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);

        // A finger on the bubble drags it.
        float[] from = first.getCentre();
        // These times start a second after the double-tap events, so this press stands apart from
        // them.
        long later = SystemClock.uptimeMillis() + 1000;
        touch(first, MotionEvent.ACTION_DOWN, from[0], from[1], later);
        touch(first, MotionEvent.ACTION_MOVE, from[0] + 30, from[1] + 20, later + 10);
        touch(first, MotionEvent.ACTION_UP, from[0] + 30, from[1] + 20, later + 20);
        // Half a pixel of tolerance allows for float rounding in the move.
        assertEquals(from[0] + 30, first.getCentre()[0], 0.5f);
        assertEquals(from[1] + 20, first.getCentre()[1], 0.5f);

        // A second bubble gets its own empty dialog, and typing there leaves the first bubble's
        // text as it was.
        tap(R.id.button4);
        BubbleTextView second = FacebookDp.activeTextView;
        dialog = doubleTap(second);
        assertEquals("", dialog.editText.getText().toString());
        dialog.editText.append("Hi");
        assertEquals("Hi", second.getmStr());
        assertEquals("Hello", first.getmStr());
    }

    /** Runs the change and tells whether the bubble's picture changed with it. */
    static boolean redraws(BubbleTextView bubble, Runnable change) {
        // The copy is taken before the change, because the change can redraw into the same bitmap
        // object.
        Bitmap before = bubble.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        change.run();
        return !before.sameAs(bubble.bitmap);
    }

    @Test
    public void styleToolsChangeTheSelectedBubble() {
        tap(R.id.button4);
        BubbleTextView bubble = FacebookDp.activeTextView;
        // Bold thickens a new bubble in the default font.
        assertTrue(redraws(bubble, () -> tap(R.id.bold)));
        assertTrue(bubble.getboldstatus());
        assertTrue(redraws(bubble, () -> editor.applyFonts(editor.findViewById(R.id.btn2))));
        assertSame(editor.defaultFont, bubble.typeface);
        assertTrue(redraws(bubble, () -> editor.applycolor(editor.findViewById(R.id.color3))));
        assertEquals(Color.RED, bubble.textColor);
        // The radius is set before the shadow colour tile is applied, and 8 is read back
        // afterwards, so applying the colour takes the seek bar's value at that moment.
        editor.shadowRadiusSeekBar.setProgress(8);
        assertTrue(redraws(bubble, () -> editor.applyShadowColor(editor.findViewById(R.id.shadow_color1))));
        assertEquals(Color.GREEN, bubble.shadowColor);
        assertEquals(8, bubble.shadowRadius);
        assertTrue(redraws(bubble, () -> tap(R.id.underline)));
        assertTrue(bubble.getuderlinestatus());
        assertTrue(redraws(bubble, () -> tap(R.id.seek_opacityId)));
        assertTrue(bubble.getcurvestatus());
        // Curved text refuses underline with a toast.
        assertFalse(redraws(bubble, () -> tap(R.id.underline)));
        assertTrue(bubble.getuderlinestatus());
        assertEquals("this feature is not supporetd for curved text", ShadowToast.getTextOfLatestToast());
    }
}
