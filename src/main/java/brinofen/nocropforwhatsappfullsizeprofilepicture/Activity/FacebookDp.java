/*
 * Builds a profile-picture editor screen: a blurred, scaled copy of the chosen photo fills the
 * preview, and stickers, styled text, fonts, frames and a picked background colour are laid over
 * it. Many view references are static, so the text and colour helpers can reach them, and the
 * methods here keep their highlight state in step with whichever panel is showing. The reset
 * dialog rebuilds the preview from either the edited or the original bitmap and then blurs it at
 * strength 20. Sharing runs in a fixed order: leave edit mode, snapshot the root view, save it,
 * hand its URI to ShareImag, show a loaded interstitial, then finish.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder$1;
import brinofen.nocropforwhatsappfullsizeprofilepicture.BlurMask;
import brinofen.nocropforwhatsappfullsizeprofilepicture.BubbleTextView;
import brinofen.nocropforwhatsappfullsizeprofilepicture.My_Application;
import brinofen.nocropforwhatsappfullsizeprofilepicture.R;
import brinofen.nocropforwhatsappfullsizeprofilepicture.ReverseBlur;
import brinofen.nocropforwhatsappfullsizeprofilepicture.StickerTextView;
import brinofen.nocropforwhatsappfullsizeprofilepicture.StickerView1;
import brinofen.nocropforwhatsappfullsizeprofilepicture.TouchImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AdEventListener;
import unnamed.AdRequestData;
import unnamed.AppAlertDialog;
import unnamed.BannerAdManager;
import unnamed.BitmapFilter;
import unnamed.BlurHelper;
import unnamed.ColorOverlayFilter;
import unnamed.ColorPickerBuilder;
import unnamed.ColorSelectedListener;
import unnamed.CurvePoint;
import unnamed.GainFilter;
import unnamed.InterstitialAdHolder;
import unnamed.LevelFilter;
import unnamed.StrengthFilter;
import unnamed.TextCounter;
import unnamed.TextEditDialog;
import unnamed.TextHelper;
import unnamed.TextInputDialog;
import unnamed.ToneCurveFilter;
import unnamed.WheelRenderer;

/**
 * The static fields are shared by every instance, so they hold whatever the latest assignment put
 * there, even after this activity has finished.
 */
@SuppressLint("WrongConstant")
public class FacebookDp extends AppCompatActivity {
    /**
     * The static views and bitmaps from here down to bottomBar belong to the class, not to one
     * instance, so code can reach them as FacebookDp.x without holding a reference; each new
     * onCreate overwrites them.
     */
    public static HorizontalScrollView colorTestScroll;
    public static HorizontalScrollView fontTestScroll;
    public static RelativeLayout textToolLayout;
    public static LinearLayout bottomTabs;
    public static LinearLayout fontListLayout;
    /**
     * Edit mode is switched off here before a snapshot, so its handles never appear in the
     * captured image.
     *
     * Static, so it is shared by every instance and outlives any single activity. It must be
     * non-null before applyFonts runs, otherwise every matching case throws a NullPointerException
     * on setTypeface.
     *
     * Static, so one selected bubble is shared by every instance of this class and outlives any
     * single one; each handler checks it for null before use and takes no action when it is null.
     *
     * Text sticker that the font, color, curve, shadow, bold and underline buttons act on; those
     * buttons that check it show a "Please add Text" toast while it is null.
     *
     * Static, so it outlives this instance; every path that selects a bubble first takes edit mode
     * away from the previous one here.
     */
    public static BubbleTextView activeTextView;
    /**
     * Used as the reset source when useEditedBitmap is false.
     *
     * Full-size bitmap decoded from firstImageUri in onCreate; every blurred background and the
     * first shown image are derived from it.
     */
    public static Bitmap originalBitmap;
    /**
     * Area the frame must cover; its width and height are read on every tap and give the pixel
     * size of the scaled frame. Before layout both are 0, and Bitmap.createScaledBitmap rejects a
     * width or height of 0 with an IllegalArgumentException.
     */
    public static RelativeLayout canvasLayout;
    public static RelativeLayout borderLayout;
    public static RelativeLayout seekbarLayout;
    public static RelativeLayout glowLayout;
    /**
     * Static, so it is shared by every instance of this activity; letterspcingclck hides it.
     */
    public static RelativeLayout overlayLayout;
    public static LinearLayout stickerListLayout;
    public static HorizontalScrollView shadowColorScroll;
    public static SeekBar shadowRadiusSeekBar;
    /**
     * Handed to TextEditDialog, so the dialog edits whichever sticker text was assigned most
     * recently.
     *
     * Sticker whose text size and letter spacing the textSizeSeekBar and letterSpacingSeekBar
     * listeners change; both listeners check it for null.
     */
    public static StickerTextView activeStickerText;
    public static HorizontalScrollView framesScroll;
    public static ImageButton addTextButton;
    public static LinearLayout bottomBar;
    /**
     * Used as the reset source instead of originalBitmap when useEditedBitmap is true.
     *
     * Bitmap the backdrop button blurs instead of originalBitmap whenever useEditedBitmap is true.
     */
    public Bitmap backupBitmap;
    public LinearLayout backgroundGroup6;
    /**
     * The reset dialog scales this into blurScaledBitmap, so it must be non-null before YES is
     * pressed.
     *
     * Bitmap chosen by the backdrop button just before scaling, either backupBitmap or
     * originalBitmap.
     */
    public Bitmap sourceBitmap;
    public RelativeLayout backdropLayout;
    public RelativeLayout imageLayout;
    public ImageButton alignButton;
    public ImageButton returnButton;
    public RelativeLayout frameToolLayout;
    public ImageButton patternButton;
    public ImageButton colorSelectButton;
    public RelativeLayout colorLayout;
    public RelativeLayout blurMaskLayout;
    /**
     * Shown in imageView at the end of a reset.
     *
     * Copy produced in onCreate by scaleBitmapToFit from originalBitmap at its own width and
     * height; filteredBitmap starts as the same object.
     *
     * blurBitmap points at whichever of firstBitmap or previewBitmap was decoded last, and
     * scaledBitmap holds the blurred background copy.
     */
    public Bitmap blurBitmap;
    /**
     * Blurred background made in onCreate at screen width, either square or at width / 1.6 high,
     * and set on previewImage.
     */
    public Bitmap scaledBitmap;
    public TextInputDialog textInputDialog;
    public ImageButton backdropButton;
    /**
     * Its edit mode is switched off before capture and share so that the selection frame is not
     * saved.
     *
     * The one sticker currently in edit mode; addStickerFromResource and the sticker listener turn
     * it off before pointing this field at another sticker.
     */
    public StickerView1 selectedSticker;
    public ImageButton blurMaskButton;
    public ImageButton boldButton;
    public ArrayList<View> stickerViews;
    /**
     * Every branch of applyShade writes to this view, so it must be assigned before any tile can
     * be tapped; if it is still null, the branch throws NullPointerException when it reaches the
     * first call on it.
     */
    public ImageView previewImage;
    public ArrayList<View> textViews;
    public ImageButton blurButton;
    /**
     * URI used for the blur tools when imageSourceMode is 2.
     */
    public Uri photoUri;
    // text tool labels
    public TextView textLabelOne;
    /**
     * Source image for every effect. applyFilter only reads this field and never assigns to it, so
     * each tap filters whatever it holds rather than filteredBitmap. Effects are therefore chosen
     * one at a time, not chained across taps.
     */
    public Bitmap inputBitmap;
    public TextView textLabelTwo;
    public HorizontalScrollView effectsScroll;
    public TextView fontLabel;
    public ImageButton randomColorButton;
    public TextView curveLabel;
    public TextView shadowLabel;
    /**
     * refreshPreview does nothing while this is null; the reset dialog fills it at screen width.
     *
     * Scaled, not yet blurred, background bitmap the backdrop button builds before passing it to
     * BlurHelper.blur.
     */
    public Bitmap blurScaledBitmap;
    public TextView randomColorLabel;
    public ImageButton resetButton;
    public TextView spacingLabel;
    /**
     * URI parsed from the intent's "image_Uri" extra; used for the blur tools whenever
     * imageSourceMode is neither 1 nor 2.
     */
    public Uri firstImageUri;
    public TextView angleLabel;
    public ImageButton saveButton;
    public TextView opacityLabel;
    /**
     * shareImage reads this right after saving and passes its string to ShareImag, so it must be
     * non-null by then.
     */
    public Uri savedImageUri;
    public Context context;
    public TextView returnLabel;
    public SeekBar rotateSeekBar;
    /**
     * Display density from the resources, read once in onCreate.
     */
    public float density;
    public int selectedColor;
    public HorizontalScrollView mainPanel;
    /**
     * Holds the last output of applyFilter. It is null when inputBitmap was null at the time of
     * the tap. It is inputBitmap itself when both filter attempts ran out of memory.
     */
    public Bitmap filteredBitmap;
    /**
     * Holds the last snapshot taken by shareImage.
     */
    public Bitmap cachedBitmap;
    /**
     * URI last sent to ReverseBlur or BlurMask, chosen from the three source URIs by
     * imageSourceMode at tap time.
     */
    public Uri currentImageUri;
    public Bitmap firstBitmap;
    public ImageButton filterButton;
    public ImageButton shadowButton;
    public HorizontalScrollView pixelEffectScroll;
    /**
     * View the scaled frame is drawn into; if it is still null when a tap arrives, applyFrame
     * fails with a NullPointerException at setImageBitmap.
     */
    public ImageView frameImage;
    public ImageButton stickerButton;
    public Bitmap previewBitmap;
    public boolean hasDP;
    public HorizontalScrollView colorPanel;
    // Drawable resource id of the most recently chosen sticker, for example R.drawable.sticker_7
    // after a tap on st7. It keeps its value after the call, and neither the limit branch nor an
    // unmatched id changes it.
    /**
     * Set to the sticker_1 drawable id each time the sticker button is tapped.
     */
    public int frameIndex;
    /**
     * Read with screenWidth when choosing a new bubble's bitmap size.
     */
    public int screenHeight;
    public int intentIndex;
    /**
     * URI used for the blur tools when imageSourceMode is 1.
     */
    public Uri intentImageUri;
    public HorizontalScrollView buttonScroll;
    public ImageButton changeColorButton;
    public TextView resetLabel;
    public ImageButton fontButton;
    public Bitmap bmp;
    public ImageButton fontAlignmentButton;
    public SeekBar curveSeekBar;
    public ImageButton curveButton;
    public RelativeLayout rl;
    public boolean hasText;
    /**
     * Display target for the filtered result; each effect replaces its image through
     * setImageBitmap.
     */
    public TouchImageView imageView;
    public SeekBar textSizeSeekBar;
    public ImageButton underlineButton;
    public TextView blurValueText;
    public LinearLayout patternLayout;
    /**
     * Sets the width of the rebuilt preview: the height is the same for a square crop, or width /
     * 1.6 when MainActivity1.cropMode is 2.
     *
     * Passed as both size arguments to StickerView1.setBitmap, so it must be set before any
     * sticker is added.
     *
     * Screen size in pixels from the display metrics; the background and canvas sizes below are
     * all derived from screenWidth.
     */
    public int screenWidth;
    public LinearLayout frameLayout;
    /**
     * Loaded by showInterstitialAd. shareImage shows it only when it reports a loaded ad.
     */
    public InterstitialAdHolder adController;
    public RelativeLayout previewLayout;
    public LinearLayout rowLayout3;
    public SeekBar intensitySeekBar;
    public LinearLayout colorEffectLayout;
    public TextView blurStrengthText;
    public LinearLayout rowLayout5;
    /**
     * Chooses which bitmap a reset starts from: backupBitmap when true, originalBitmap when false.
     *
     * Starts false, so the backdrop button blurs originalBitmap until something sets this to true.
     */
    public boolean useEditedBitmap = false;
    /**
     * Number of text stickers; the add-text button refuses to add one when this equals 5.
     *
     * Per-activity count, raised on add and lowered on delete, unlike the global
     * TextCounter.count, which is only raised here.
     */
    public int textCount;
    public Typeface textFontType;
    public boolean isAdLoaded;
    /**
     * Copies the bubble's bold status as last read or set by apply_format; the bubble keeps the
     * real value.
     */
    public boolean boldEnabled;
    public boolean curveActive;
    public boolean underlineEnabled;
    /**
     * Reads the boolean "adLoaded" extra from each broadcast it receives.
     */
    public BroadcastReceiver adLoadedReceiver;
    /**
     * Preference key passed to saveLoadedFirstTime each time the exit dialog opens.
     */
    public String firstTimeValue;
    /**
     * Passed unchanged as the second argument to setshadowlayer by every shadow color case, so
     * picking a new color keeps whatever value this field holds at that moment.
     *
     * Last shadow radius read from shadowRadiusSeekBar, in the range 0 to 20 set by setMax.
     */
    public int shadowProgress;
    public int selectedPosition;
    /**
     * Stays 0 until a matching result has been handled.
     *
     * Selects the image source for the blur tools: 1 means intentImageUri, 2 means photoUri, any
     * other value including the default 0 means firstImageUri.
     */
    public int imageSourceMode; // 1 = image from request 4 | 2 = image from request 10
    public int maxHistory;
    // Number of stickers that gates effctpixel; the handler only reads it and compares it with 10,
    // so whatever adds or deletes stickers must keep it current for the limit to take effect.
    /**
     * Starts at 0 as an int field and goes up by one per added sticker.
     */
    public int stickerCount;

    static {
        // Runs once, when the class is first initialised, so the native image library is loaded
        // before any instance exists; if the library is missing, an UnsatisfiedLinkError is thrown
        // at that point.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Only plain defaults are set here, because no views exist until the layout is inflated later
     * in the lifecycle.
     */
    public FacebookDp() {
        new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                FacebookDp.this.selectedColor = seekBar.getProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        };
        textCount = 0;
        textFontType = Typeface.DEFAULT;
        isAdLoaded = false;
        boldEnabled = false;
        curveActive = false;
        underlineEnabled = false;
        adLoadedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getBoolean yields false when the "adLoaded" key is absent.
                boolean loaded = intent.getExtras().getBoolean("adLoaded");
                System.out.println("Ad loaded  !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                if (loaded) {
                    boolean adLoaded = FacebookDp.this.isAdLoaded;
                }
            }
        };
        firstTimeValue = "IsFirstTimeloaded";
        shadowProgress = 0;
        selectedPosition = -1;
        imageSourceMode = 0;
        maxHistory = 10;
        stickerCount = 0;
        Boolean.valueOf(true);
        Boolean.valueOf(false);
        Boolean.valueOf(true);
    }

    /**
     * Resource id 0 removes the background, so every top-level tool panel loses its highlight;
     * callers then highlight a single panel, as the reset does with backdropLayout.
     */
    public void clearBackgroundHighlights() {
        backdropLayout.setBackgroundResource(0);
        textToolLayout.setBackgroundResource(0);
        patternToolLayout.setBackgroundResource(0);
        stickerToolLayout.setBackgroundResource(0);
        frameToolLayout.setBackgroundResource(0);
        filterLayout.setBackgroundResource(0);
        colorLayout.setBackgroundResource(0);
        blurMaskLayout.setBackgroundResource(0);
        glowLayout.setBackgroundResource(0);
    }

    /**
     * Removes the selection background from every item in the six option rows; every child must be
     * a RelativeLayout or the cast throws, and an empty row is skipped.
     */
    public void clearListBackgrounds() {
        for (int i = 0; i < patternLayout.getChildCount(); i++) {
            ((RelativeLayout) patternLayout.getChildAt(i)).setBackgroundResource(0);
        }
        for (int i = 0; i < frameLayout.getChildCount(); i++) {
            ((RelativeLayout) frameLayout.getChildAt(i)).setBackgroundResource(0);
        }
        for (int i = 0; i < rowLayout3.getChildCount(); i++) {
            ((RelativeLayout) rowLayout3.getChildAt(i)).setBackgroundResource(0);
        }
        for (int i = 0; i < colorEffectLayout.getChildCount(); i++) {
            ((RelativeLayout) colorEffectLayout.getChildAt(i)).setBackgroundResource(0);
        }
        for (int i = 0; i < rowLayout5.getChildCount(); i++) {
            ((RelativeLayout) rowLayout5.getChildAt(i)).setBackgroundResource(0);
        }
        for (int i = 0; i < backgroundGroup6.getChildCount(); i++) {
            ((RelativeLayout) backgroundGroup6.getChildAt(i)).setBackgroundResource(0);
        }
    }

    /**
     * A colour filter of 0 is a fully transparent tint, which leaves each icon as drawn; -1 is
     * opaque white (all ARGB bits set), so every label returns to its unselected look.
     */
    public void resetIconAndTextColors() {
        backdropButton.setColorFilter(0);
        addTextButton.setColorFilter(0);
        patternButton.setColorFilter(0);
        stickerButton.setColorFilter(0);
        frameButton.setColorFilter(0);
        saveButton.setColorFilter(0);
        filterButton.setColorFilter(0);
        blurButton.setColorFilter(0);
        blurMaskButton.setColorFilter(0);
        colorSelectButton.setColorFilter(0);
        resetButton.setColorFilter(0);
        returnButton.setColorFilter(0);
        resetLabel.setTextColor(-1);
        returnLabel.setTextColor(-1);
        saveLabel.setTextColor(-1);
    }

    /**
     * Opens a flower-style colour wheel. Only the positive button changes anything: it paints the
     * canvas background with the picked colour and clears colorLayout's highlight. The
     * live-selection listener and the cancel button do nothing.
     */
    public void showColorPicker() {
        Context context = this.context;
        ColorPickerBuilder builder = new ColorPickerBuilder(context);
        builder.dialogBuilder.params.title = "Choose color";
        // The first entry of initialColors is the colour the wheel opens on.
        builder.initialColors[0] = Color.RED;
        WheelRenderer renderer = BlurHelper.getRenderer(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.colorPickerView.setRenderer(renderer);
        builder.colorPickerView.setDensity(12);
        ColorSelectedListener selectedListener = new ColorSelectedListener() {
            public void onColorSelected(int color) {}
        };
        builder.colorPickerView.addOnColorSelectedListener(selectedListener);
        ColorPickerClickListener clickListener = new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                FacebookDp.this.setCanvasBackground(selectedColor);
                FacebookDp.this.colorLayout.setBackgroundResource(0);
            }
        };
        AppAlertDialog.Builder dialogBuilder = builder.dialogBuilder;
        // This wraps clickListener so that pressing the positive button hands it the colour chosen
        // on the wheel.
        ColorPickerDialogBuilder$1 positiveListener = new ColorPickerDialogBuilder$1(builder, clickListener);
        AppAlertDialog.Params positiveParams = dialogBuilder.params;
        positiveParams.positiveText = "ok";
        positiveParams.positiveListener = positiveListener;
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        };
        AppAlertDialog.Params negativeParams = builder.dialogBuilder.params;
        negativeParams.negativeText = "cancel";
        negativeParams.negativeListener = cancelListener;
        builder.build().show();
    }

    /**
     * Resets every text-tool icon and label first, then re-highlights the controls for each
     * colour, font or shadow scroller whose visibility is 0 (View.VISIBLE). The order matters,
     * because highlighting first would be wiped out by the reset. When several scrollers are
     * visible, each of their controls is highlighted. curveButton is given a -1 (white) tint
     * rather than 0.
     */
    public void updateSelectionColors() {
        fontButton.setColorFilter(0);
        changeColorButton.setColorFilter(0);
        fontAlignmentButton.setColorFilter(0);
        curveButton.setColorFilter(-1);
        randomColorButton.setColorFilter(0);
        shadowButton.setColorFilter(0);
        boldButton.setBackgroundColor(0);
        underlineButton.setBackgroundColor(0);
        textLabelOne.setTextColor(-1);
        textLabelTwo.setTextColor(-1);
        fontLabel.setTextColor(-1);
        curveLabel.setTextColor(-1);
        shadowLabel.setTextColor(-1);
        randomColorLabel.setTextColor(-1);
        spacingLabel.setTextColor(-1);
        angleLabel.setTextColor(-1);
        opacityLabel.setTextColor(-1);
        if (colorTestScroll.getVisibility() == View.VISIBLE) {
            changeColorButton.setColorFilter(Color.parseColor("#6DE2D4"));
            textLabelTwo.setTextColor(Color.parseColor("#6DE2D4"));
        }
        if (fontTestScroll.getVisibility() == View.VISIBLE) {
            fontButton.setColorFilter(Color.parseColor("#6DE2D4"));
            fontLabel.setTextColor(Color.parseColor("#6DE2D4"));
        }
        if (shadowColorScroll.getVisibility() == View.VISIBLE) {
            shadowButton.setColorFilter(Color.parseColor("#6DE2D4"));
            shadowLabel.setTextColor(Color.parseColor("#6DE2D4"));
        }
    }

    /**
     * Asks the runtime to run pending finalizers and to collect garbage. The runtime treats both
     * only as hints, so no memory is guaranteed to be freed.
     */
    public void runGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Only the selected sticker and the active text leave edit mode here; other stickers keep
     * their state. The drawing cache is copied before it is disabled, because disabling it drops
     * the cached bitmap. The copy is used only for its size: the returned ARGB_8888 bitmap is
     * painted fresh through view.draw, at the root view's exact size.
     */
    public Bitmap captureScreen() {
        View view = findViewById(R.id.root);
        StickerView1 sticker = selectedSticker;
        if (sticker != null) {
            sticker.setInEdit(false);
        }
        BubbleTextView bubble = activeTextView;
        if (bubble != null) {
            bubble.setInEdit(false);
        }
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(result));
        return result;
    }

    /**
     * Blurs the scaled preview at the seek bar's current progress, such as 20 right after a reset,
     * and always starts from the unblurred blurScaledBitmap, so blurs never stack.
     */
    public void refreshPreview() {
        Bitmap bitmap = blurScaledBitmap;
        if (bitmap != null) {
            previewImage.setImageBitmap(BlurHelper.blur(bitmap, intensitySeekBar.getProgress()));
        }
    }

    /**
     * The innermost call runs first: btn1 gets ALGER.TTF and returns btn2; btn2 gets arialbd.ttf
     * and returns btn3; this continues until btn33 gets BOD_BLAR.TTF and returns btn34, which
     * receives mtscriptcapitals.ttf through the final setTypeface. To reorder fonts, move each
     * font and its id together. Every id must belong to a Button, or the cast throws.
     */
    public void applyFontsToButtons() {
        // Each call sets a font on the given button and returns the button with the next id.
        ((Button) TextHelper.setFontAndFindNext(this, "fonts/BOD_BLAR.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/NIAGENG.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/MTCORSVA.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/Mathlete-Bulky.otf",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/GIGI.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/harangton.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/VLADIMIR.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/VIVALDII.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/VINERITC.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/ufonts.com_matura-mt-script-capitals.ttf",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/Sofia-Regular.otf",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/showg.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/SCRIPTBL.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/remachinescript_personal_use.ttf",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/rage.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/misteral.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/magnet.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/kitten.swash.ttf",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/Hugs & Kisses xoxo Demo.ttf",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/forte.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/dancingScript-Regular.otf",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/castelar.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/brushsci.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/broadw.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/bernhc.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/BELLI.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/BELLB.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/BELL.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/arizonia_regular_0.ttf",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/arialbd.ttf",
                (Button) TextHelper.setFontAndFindNext(this, "fonts/ALGER.TTF",
                (Button) findViewById(R.id.btn1),
                R.id.btn2),
                R.id.btn3),
                R.id.btn4),
                R.id.btn5),
                R.id.btn6),
                R.id.btn7),
                R.id.btn8),
                R.id.btn9),
                R.id.btn10),
                R.id.btn11),
                R.id.btn12),
                R.id.btn13),
                R.id.btn14),
                R.id.btn15),
                R.id.btn16),
                R.id.btn17),
                R.id.btn18),
                R.id.btn19),
                R.id.btn20),
                R.id.btn21),
                R.id.btn22),
                R.id.btn23),
                R.id.btn24),
                R.id.btn25),
                R.id.btn26),
                R.id.btn27),
                R.id.btn28),
                R.id.btn29),
                R.id.btn30),
                R.id.btn31),
                R.id.btn32),
                R.id.btn33),
                R.id.btn34))
                .setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf"));
    }

    /**
     * Builds an empty ad request and only starts loading into adController, so adController must
     * already be set. It is also called from onAdClosed, so a new ad starts loading as soon as one
     * is dismissed.
     */
    public void showInterstitialAd() {
        InterstitialAdHolder ad = this.adController;
        AdRequestData request = new AdRequestData.Builder().build();
        ad.delegate.loadAd(request.delegate);
    }

    /**
     * Takes the added stickers and text bubbles off the view tree, resets their counters to zero,
     * deletes the cache directory, and then asks for collection. Any failure while deleting is
     * swallowed, so a partly cleared cache does not stop the rest from running.
     */
    @SuppressLint("ResourceType")
    public void clearCache() {
        BlurHelper.removeStickersAndBubbles((ViewGroup) findViewById(android.R.id.content).getRootView());
        stickerCount = 0;
        textCount = 0;
        try {
            File cacheDir = getCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                deleteRecursively(cacheDir);
            }
        } catch (Exception e) {
            // clearing the cache is best effort
        }
        try {
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
            runGarbageCollection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order is fixed: leave edit mode, snapshot, save, start ShareImag with the saved URI
     * string under "imageToShare-uri" and request code 2, show the interstitial only if it has
     * loaded, and finish this screen. Any Throwable thrown while saving stops the sequence before
     * the share screen opens.
     */
    public void shareImage() throws Throwable {
        StickerView1 sticker = selectedSticker;
        if (sticker != null) {
            sticker.setInEdit(false);
        }
        cachedBitmap = captureScreen();
        saveBitmapToGallery(cachedBitmap);
        savedImageUri.toString();
        Intent intent = new Intent(this, ShareImag.class);
        intent.putExtra("imageToShare-uri", savedImageUri.toString());
        startActivityForResult(intent, 2);
        InterstitialAdHolder ad = this.adController;
        if (ad != null && ad.isLoaded()) {
            this.adController.delegate.show();
        }
        finish();
    }

    /**
     * Creates the ad with the interstitial unit id from resources but does not load it; a load
     * starts only when showInterstitialAd runs, whether called directly or after an ad closes.
     */
    public InterstitialAdHolder createInterstitialAd() {
        InterstitialAdHolder ad = new InterstitialAdHolder(this);
        ad.setAdUnitId(getString(R.string.Admob_interstitial));
        ad.setAdListener(new AdEventListener() {
            @Override
            public void onAdClosed() {
                FacebookDp.this.showInterstitialAd();
            }

            @Override
            public void onAdOpened() {}

            @Override
            public void onAdLoaded() {}
        });
        return ad;
    }

    /**
     * The dialog gets the static activeStickerText, so it is null when no sticker text has been
     * assigned.
     */
    public void showTextEditDialog() {
        TextEditDialog dialog = new TextEditDialog(context);
        dialog.stickerTextView = activeStickerText;
        dialog.show();
    }

    /**
     * Simply delegates to showTextEditDialog.
     */
    public void openTextEditor() {
        showTextEditDialog();
    }

    /**
     * The first-time flag is saved before the dialog appears, so it is stored whichever button is
     * pressed. OK finishes the activity. Cancel clears the highlight on the back button and its
     * label.
     */
    public void showExitDialog() {
        saveLoadedFirstTime(firstTimeValue);
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(context);
        AppAlertDialog.Params params = builder.params;
        params.title = "Do you want to exit";
        params.message = "You will lose the current Process.\nClick ok to go back else click Cancel";
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FacebookDp.this.finish();
            }
        };
        AppAlertDialog.Params positiveParams = builder.params;
        positiveParams.positiveText = "OK";
        positiveParams.positiveListener = okListener;
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FacebookDp.this.returnButton.setColorFilter(0);
                FacebookDp.this.returnLabel.setTextColor(-1);
            }
        };
        AppAlertDialog.Params negativeParams = builder.params;
        negativeParams.negativeText = "CANCEL";
        negativeParams.negativeListener = cancelListener;
        builder.create().show();
    }

    /**
     * NO only clears the highlight on the reset button and its label; YES rebuilds the preview
     * from scratch.
     */
    public void showResetDialog() {
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(context);
        builder.params.message = "Do you want to Reset";
        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FacebookDp.this.resetIconAndTextColors();
                FacebookDp.this.clearBackgroundHighlights();
                // The scroll is posted 250 ms later, so it runs after the current UI pass rather
                // than during it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FacebookDp.this.buttonScroll.scrollTo(0, 100);
                    }
                }, 250L);
                FacebookDp.this.backdropLayout.setBackgroundResource(R.drawable.squarebackground);
                FacebookDp.this.patternButton.setColorFilter(0);
                FacebookDp.this.stickerButton.setColorFilter(0);
                FacebookDp.this.alignButton.setColorFilter(0);
                // The background is cleared only when one is set.
                if (FacebookDp.this.previewImage.getBackground() != null) {
                    FacebookDp.this.previewImage.setBackground(null);
                }
                FacebookDp activity = FacebookDp.this;
                if (activity.useEditedBitmap) {
                    activity.sourceBitmap = activity.backupBitmap;
                } else {
                    activity.sourceBitmap = FacebookDp.originalBitmap;
                }
                ImageView frame = FacebookDp.this.frameImage;
                if (frame != null) {
                    frame.setImageBitmap(null);
                }
                // With cropMode 2 the preview is landscape: a 1080-pixel screen width gives 1080 /
                // 1.6 = 675, so the bitmap becomes 1080 by 675. Any other mode gives a 1080 by
                // 1080 square.
                if (MainActivity1.cropMode == 2) {
                    float targetHeight = FacebookDp.this.screenWidth / 1.6F;
                    System.out.println(new StringBuilder("width :").append(FacebookDp.this.screenWidth).append(" twid ").append(targetHeight).toString());
                    FacebookDp current = FacebookDp.this;
                    current.blurScaledBitmap = Bitmap.createScaledBitmap(current.sourceBitmap, current.screenWidth, (int) targetHeight, true);
                } else {
                    FacebookDp current = FacebookDp.this;
                    Bitmap bitmap = current.sourceBitmap;
                    int width = current.screenWidth;
                    current.blurScaledBitmap = Bitmap.createScaledBitmap(bitmap, width, width, true);
                }
                FacebookDp current = FacebookDp.this;
                // The blur strength of 20 matches the seek bar progress set next, so a later
                // refreshPreview gives the same image.
                current.previewImage.setImageBitmap(BlurHelper.blur(current.blurScaledBitmap, 20));
                FacebookDp.this.intensitySeekBar.setProgress(20);
                // An invisible preview becomes visible, and any other state, including GONE,
                // becomes INVISIBLE.
                if (FacebookDp.this.previewLayout.getVisibility() == View.INVISIBLE) {
                    FacebookDp.this.previewLayout.setVisibility(View.VISIBLE);
                } else {
                    FacebookDp.this.previewLayout.setVisibility(View.INVISIBLE);
                }
                FacebookDp target = FacebookDp.this;
                target.imageView.setImageBitmap(target.blurBitmap);
                // clearCache detaches the added views and deletes cached files, so it runs only after
                // the new bitmaps have been assigned.
                FacebookDp.this.clearCache();
                FacebookDp.this.runGarbageCollection();
            }
        };
        AppAlertDialog.Params positiveParams = builder.params;
        positiveParams.positiveText = "YES";
        positiveParams.positiveListener = yesListener;
        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FacebookDp.this.resetButton.setColorFilter(0);
                FacebookDp.this.resetLabel.setTextColor(-1);
            }
        };
        AppAlertDialog.Params negativeParams = builder.params;
        negativeParams.negativeText = "NO";
        negativeParams.negativeListener = noListener;
        builder.create().show();
    }

    /*
     * Shows filter previews for one picture: tapping an effect tile highlights it, runs one fixed
     * filter over inputBitmap, stores the output in filteredBitmap and puts it into imageView.
     * scaleBitmapToFit is a separate helper that resizes a bitmap to fit a box while keeping its
     * proportions, and it can enlarge as well as shrink. applyFilter takes the tapped View, as an
     * onClick handler would, and picks the filter from its id. Every case follows the same order:
     * clearListBackgrounds, mark the tapped tile, renderPreviewBitmap, then read inputBitmap and
     * filter it. The bitmap fields are the state shared between these steps.
     */
    /*
     * Turns off the lint check on constant arguments for the whole class, so every method here is
     * exempt from it, not just one call.
     */
    public ImageButton imageButton;
    public SeekBar secondSeekBar;
    public SeekBar seekBar;

    // Scales the bitmap to fit within the given bounds, keeping its aspect ratio.
    public Bitmap scaleBitmapToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        // Source dimensions in pixels. The divisions below use them as floats, so a 0 here does
        // not throw but gives an infinite factor.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Target width and height in pixels. They start as the bounds and are only recomputed
        // when the bitmap differs from them.
        float targetWidth = maxWidth;
        float targetHeight = maxHeight;
        // Scaling is skipped only when both sides already equal the bounds. A bitmap that matches
        // in width but not in height still goes through the factor calculation.
        if (height != maxHeight || width != maxWidth) {
            // Factor each side would need to reach its bound. For a 400x200 bitmap in a 100x100
            // box: 100/400 = 0.25 and 100/200 = 0.5.
            float scaleXFactor = targetWidth / ((float) width);
            float scaleYFactor = targetHeight / ((float) height);
            // Keeps the smaller factor so that both sides fit. scaleYFactor is reused to hold it:
            // 0.25 in the example above.
            if (scaleXFactor < scaleYFactor) {
                scaleYFactor = scaleXFactor;
            }
            // Both sides use the same factor, which keeps the aspect ratio. 400x200 gives 100x50,
            // and one side always lands on its bound. A 50x50 bitmap in a 200x100 box gets factors
            // 4 and 2, so it is enlarged to 100x100.
            targetWidth = ((float) width) * scaleYFactor;
            targetHeight = ((float) height) * scaleYFactor;
        }
        // The casts truncate toward zero, so a fractional size loses up to one pixel rather than
        // rounding. The final true asks createScaledBitmap for filtered resampling.
        return Bitmap.createScaledBitmap(bitmap, (int) targetWidth, (int) targetHeight, true);
    }

    /**
     * Builds the filter list for the tapped tile and runs it over inputBitmap. The result goes to
     * filteredBitmap and imageView. Each case returns on its own, and taps on any other id change
     * nothing.
     */
    public void applyFilter(View view) {
        // Every case adds exactly one filter. The loop below still runs the list as a chain,
        // passing each output to the next filter, so adding more filters to a case stacks them in
        // insertion order.
        List<BitmapFilter> filterList = new ArrayList<>();
        // Working bitmap. It starts as inputBitmap and is replaced by each successful filter
        // output, so a failed step leaves the previous image in place.
        Bitmap bitmap;

        // Dispatch is by view id only. The order of the case labels has no effect.
        switch (view.getId()) {
            case R.id.effect1:
                // clearListBackgrounds runs before the tapped tile gets squarebackground.
                // Reversing these two lines would let it act on the tile that was just marked.
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e1)).setBackgroundResource(R.drawable.squarebackground);
                // renderPreviewBitmap runs before inputBitmap is read on the next lines. Any
                // change it makes to that field is therefore what the filter sees.
                renderPreviewBitmap();
                // Strength of 2.3. effect20 builds the same filter with 4.3.
                filterList.add(new StrengthFilter(2.3f));
                bitmap = this.inputBitmap;
                // With a null source no filter runs. filteredBitmap becomes null and the view is
                // left blank.
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            // The returned bitmap replaces the working one and becomes the input
                            // to the next filter in the list.
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            // On OutOfMemoryError it asks the VM for a collection and retries the
                            // same filter once on the same input. If the retry also fails, that
                            // error is swallowed and bitmap keeps its previous value. With a
                            // single filter that value is inputBitmap, so the unfiltered picture
                            // is shown.
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                // Stored whatever the outcome: the filtered image, the unfiltered source after two
                // memory failures, or null.
                this.filteredBitmap = bitmap;
                // Clearing the view first means it holds no reference to the earlier bitmap at the
                // moment the new one is assigned.
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                // Runs after the new image is on screen, so the old output is no longer held by
                // the view when runGarbageCollection is called.
                runGarbageCollection();
                // Each case returns instead of falling through. Removing a return would run the
                // next case's highlight and filter as well.
                return;
            case R.id.effect10:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e10)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // A colour overlay with the arguments 100, 0.8, 0.0, 0.5. The other overlay tiles
                // below keep the first argument at 100 and vary only the last three.
                filterList.add(new ColorOverlayFilter(100, 0.8f, 0.0f, 0.5f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            // Same single-retry pattern as effect1: a second memory failure leaves
                            // the source unfiltered.
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect11:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e11)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 1.0, 0.5, 0.0. effect13 passes exactly the same values,
                // so these two tiles give the same output.
                filterList.add(new ColorOverlayFilter(100, 1.0f, 0.5f, 0.0f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect12:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e12)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 0.0, 0.0, 1.0. Only the last of the three varying
                // components is non-zero.
                filterList.add(new ColorOverlayFilter(100, 0.0f, 0.0f, 1.0f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect13:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e13)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Same arguments as effect11. A change to one of these tiles will not affect the
                // other.
                filterList.add(new ColorOverlayFilter(100, 1.0f, 0.5f, 0.0f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect14:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e14)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 0.3, 0.0, 0.8.
                filterList.add(new ColorOverlayFilter(100, 0.3f, 0.0f, 0.8f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect16:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e16)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Tone curve through (0,0), (100,159) and (255,255), passed in the first of four
                // curve slots. The remaining three slots are null, so only that one curve is
                // given.
                filterList.add(
                        new ToneCurveFilter(new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(100.0f, 159.0f), new CurvePoint(255.0f, 255.0f)},
                                null, null, null));
                // As in the other cases, the filter chain starts from inputBitmap as it stands
                // after renderPreviewBitmap.
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect17:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e17)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 0.8, 0.0, 0.0: only the first component is non-zero.
                filterList.add(new ColorOverlayFilter(100, 0.8f, 0.0f, 0.0f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect18:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e18)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 0.0, 0.6, 0.0: only the middle component is non-zero.
                filterList.add(new ColorOverlayFilter(100, 0.0f, 0.6f, 0.0f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect19:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e19)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Same curve shape as effect16, but the middle point maps 100 to 200 instead of
                // 159. The endpoints (0,0) and (255,255) stay fixed, and again only the first slot
                // is filled.
                filterList.add(
                        new ToneCurveFilter(new CurvePoint[]{new CurvePoint(0.0f, 0.0f), new CurvePoint(100.0f, 200.0f), new CurvePoint(255.0f, 255.0f)},
                                null, null, null));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            // If a memory failure happens here, the tone curve is tried again once
                            // after System.gc.
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect2:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e2)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 0.7, 0.0, 1.0.
                filterList.add(new ColorOverlayFilter(100, 0.7f, 0.0f, 1.0f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect20:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e20)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // The same StrengthFilter as effect1 but with 4.3 instead of 2.3. It is the only
                // parameter that separates the two tiles.
                filterList.add(new StrengthFilter(4.3f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect3:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e3)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 0.2, 0.2, 0.0.
                filterList.add(new ColorOverlayFilter(100, 0.2f, 0.2f, 0.0f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect4:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e4)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Gain of 1.2. This filter class is used only by this tile.
                filterList.add(new GainFilter(1.2f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect5:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e5)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // LevelFilter takes an integer, 30, unlike the float arguments of the other
                // filters.
                filterList.add(new LevelFilter(30));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect6:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e6)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 0.0, 0.4, 1.0.
                filterList.add(new ColorOverlayFilter(100, 0.0f, 0.4f, 1.0f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect7:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e7)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // All three varying overlay components are equal at 0.5.
                filterList.add(new ColorOverlayFilter(100, 0.5f, 0.5f, 0.5f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect8:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e8)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 0.1, 1.0, 0.8.
                filterList.add(new ColorOverlayFilter(100, 0.1f, 1.0f, 0.8f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            case R.id.effect9:
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.e9)).setBackgroundResource(R.drawable.squarebackground);
                renderPreviewBitmap();
                // Overlay arguments 100, 0.3, 0.5, 0.0.
                filterList.add(new ColorOverlayFilter(100, 0.3f, 0.5f, 0.0f));
                bitmap = this.inputBitmap;
                if (bitmap != null) {
                    for (BitmapFilter filter : filterList) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError error) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError retryError) {
                            }
                        }
                    }
                }
                // Last case. Like the others, it overwrites filteredBitmap even when the source
                // was null.
                this.filteredBitmap = bitmap;
                this.imageView.setImageBitmap(null);
                this.imageView.setImageBitmap(this.filteredBitmap);
                runGarbageCollection();
                return;
            // Any other view id returns at once. Highlights, filteredBitmap and the displayed
            // image keep their previous state, and renderPreviewBitmap is not called.
            default:
                return;
        }
    }

    /*
     * Lets the user restyle a shared text view by picking from a bank of font buttons. Each button's
     * id is mapped to one font file bundled under the app's assets. That file is loaded as a Typeface,
     * kept in an instance field and applied to the statically held text view. The static view must be
     * assigned elsewhere before any button is pressed, because this code only reads it. Every press
     * reloads the font from assets rather than reusing an earlier load.
     */
    // Font-selection handler: loads a bundled typeface for each font button and applies it to the active text view.
    /**
     * Holds whichever typeface was loaded last. Each button press overwrites it, so it does not
     * remember earlier choices and stays null until the first matching press.
     */
    public Typeface defaultFont;


    /**
     * Takes the clicked view and switches on its id. Each case loads one asset font and sets it on
     * activeTextView. An id with no matching case changes nothing, and the previous font stays in
     * place. Using R.id values as case labels needs them to be compile-time constants, which holds
     * when R is generated as final fields.
     */
    public void applyFonts(View view) {
        switch (view.getId()) {
            case R.id.btn1: {
                // Asset paths are relative to the assets root and must match the packaged file
                // name exactly, including letter case. For example, "ALGER.TTF" and "arialbd.ttf"
                // differ in their extension case. A path that matches no file makes
                // createFromAsset throw instead of returning a fallback.
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
                // The same Typeface object is then held both by the field and by the text view.
                // Later presses replace the field reference but do not restore the view's earlier
                // font.
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn2: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn3: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn4: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn5: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn6: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn7: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/BELLI.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn8: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn9: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn10: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn11: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/CalendaryHands_PERSONAL_USE_ONLY.ttf");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn12: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn13: {
                // Font files ending in .otf go through the same loader as the .TTF files, so
                // OpenType and TrueType files need no separate handling.
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn14: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/forte.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn15: {
                // The file name contains spaces and an ampersand, and it is passed through
                // literally. Renaming the asset file breaks only this button.
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn16: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/kitten.swash.ttf");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn17: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn18: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn19: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/rage.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn20: {
                // Loading happens on every press with no cache. Tapping the same button twice
                // reads and parses the asset twice, each time producing a new Typeface.
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/remachinescript_personal_use.ttf");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn21: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn22: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn23: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn24: {
                // Only the final path segment identifies the file. The dots and prefix in the name
                // are part of the file name, not subfolders.
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn25: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn26: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF");
                activeTextView.setTypeface(defaultFont);
                // The closing brace sits on the same line as the break, but the case still ends
                // here. Control does not fall through into btn27.
                break;            }
            case R.id.btn27: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn28: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn29: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn30: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn31: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn32: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn33: {
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF");
                activeTextView.setTypeface(defaultFont);
                break;
            }
            case R.id.btn34: {
                // This is the last mapped id. Because there is no default branch, a new button id
                // must get its own case here to have any effect.
                defaultFont = Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf");
                activeTextView.setTypeface(defaultFont);
                break;
            }
        }
    }

    /*
     * Lets the user pick one of a set of decorative frames and lays it over a canvas area. A tap on a
     * frame thumbnail reaches applyFrame with the tapped view, whose id picks which thumbnail
     * container gets the highlight background and which frame drawable is loaded. The drawable also
     * depends on the static MainActivity1.cropMode, so each thumbnail has two variants and the mode
     * must already be set when the tap happens. The chosen resource is decoded, stretched to the
     * current size of canvasLayout and shown in frameImage, and the id and the scaled bitmap are kept
     * in fields. canvasLayout and frameImage must be assigned, and the canvas laid out, before the
     * first tap.
     */
    /*
     * The lint suppression covers the whole class and has no effect at run time.
     */
    /**
     * Drawable id of the frame last chosen, overwritten on every matched tap and kept after
     * applyFrame returns.
     */
    public int frameResId;
    /**
     * Scaled bitmap currently shown in frameImage; each matched tap replaces it, so this field
     * only ever holds the latest frame.
     */
    public Bitmap frameBitmap;



    // Highlights the tapped frame thumbnail and overlays the matching frame, scaled to the canvas.
    public void applyFrame(View frame) {

        // Each case handles one thumbnail id and runs the same five steps, differing only in the
        // r_ container and the two drawable ids. A view whose id matches no case leaves the
        // highlight, frameResId and the shown frame as they were.
        switch (frame.getId()) {
            case R.id.f1:

                // Runs before the tapped container's background is set, so that setting is the
                // last one applied and the tapped row keeps its highlight.
                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_1)).setBackgroundResource(R.drawable.squarebackground);

                // cropMode is read at tap time, so changing it affects only later taps. Only the
                // exact value 2 selects frame1; 0, 1, 3 or any other value selects frame_1.
                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame1;
                else
                    frameResId = R.drawable.frame_1;


                // BitmapFactory scales resources from density-specific folders to the screen
                // density, so the decoded pixel size depends on the device. Once this assignment
                // runs, the field no longer refers to the previous frame, although frameImage
                // still shows it until the lines below.
                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                // Stretches to exactly the canvas size without keeping the aspect ratio. For
                // example, a 720x720 decode on a 1080x1350 canvas becomes 1080x1350, scaled by 1.5
                // across and 1.875 down. The false flag turns off filtering, so upscaled edges
                // come out blocky rather than smoothed.
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);



                // Clearing first drops the view's drawable for the previous frame before the new
                // one is attached. For that brief moment the view holds no frame bitmap at all.
                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                // Called only after the new frame is attached, when neither frameImage nor
                // frameBitmap refers to the old frame any longer.
                runGarbageCollection();
                // Without this break, control would fall through into the f2 case and load frame2
                // over frame1.
                break;

            // Same steps as f1, with r_2 as the container and frame2 or frame_2 as the drawable.
            case R.id.f2:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_2)).setBackgroundResource(R.drawable.squarebackground);

                // cropMode 2 gives frame2; any other value gives frame_2.
                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame2;
                else
                    frameResId = R.drawable.frame_2;

                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();

                break;

            // Same steps for f3; for example, with cropMode 1 this ends with frameResId equal to
            // R.drawable.frame_3 and r_3 highlighted.
            case R.id.f3:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_3)).setBackgroundResource(R.drawable.squarebackground);

                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame3;
                else
                    frameResId = R.drawable.frame_3;

                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();
                break;


            // In every case, the number in the thumbnail id, the r_ container and both drawables
            // is the same, here 6.
            case R.id.f6:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_6)).setBackgroundResource(R.drawable.squarebackground);

                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame6;
                else
                    frameResId = R.drawable.frame_6;

                // The drawable is decoded fresh on each tap and nothing is cached between taps, so
                // tapping f6 twice decodes and scales frame6 or frame_6 twice.
                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();
                break;

            // f8 pairs with r_8 and with frame8 or frame_8.
            case R.id.f8:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_8)).setBackgroundResource(R.drawable.squarebackground);

                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame8;
                else
                    frameResId = R.drawable.frame_8;

                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();
                break;

            // f9 pairs with r_9 and with frame9 or frame_9.
            case R.id.f9:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_9)).setBackgroundResource(R.drawable.squarebackground);

                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame9;
                else
                    frameResId = R.drawable.frame_9;

                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();
                break;



            // f10 pairs with r_10 and with frame10 or frame_10; two-digit numbers follow the same
            // naming as one-digit ones.
            case R.id.f10:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_10)).setBackgroundResource(R.drawable.squarebackground);

                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame10;
                else
                    frameResId = R.drawable.frame_10;

                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                // The canvas size is read again here rather than stored, so after the canvas is
                // resized the next tap produces a frame at the new size.
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();
                break;

            // f11 pairs with r_11 and with frame11 or frame_11.
            case R.id.f11:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_11)).setBackgroundResource(R.drawable.squarebackground);

                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame11;
                else
                    frameResId = R.drawable.frame_11;

                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();
                break;

            // f12 pairs with r_12 and with frame12 or frame_12.
            case R.id.f12:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_12)).setBackgroundResource(R.drawable.squarebackground);

                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame12;
                else
                    frameResId = R.drawable.frame_12;

                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();
                break;

            // f13 pairs with r_13 and with frame13 or frame_13.
            case R.id.f13:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_13)).setBackgroundResource(R.drawable.squarebackground);

                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame13;
                else
                    frameResId = R.drawable.frame_13;

                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();
                break;


            // f17 pairs with r_17 and with frame17 or frame_17.
            case R.id.f17:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_17)).setBackgroundResource(R.drawable.squarebackground);

                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame17;
                else
                    frameResId = R.drawable.frame_17;

                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();
                break;

            // f18 pairs with r_18 and with frame18 or frame_18.
            case R.id.f18:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_18)).setBackgroundResource(R.drawable.squarebackground);

                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame18;
                else
                    frameResId = R.drawable.frame_18;

                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();
                break;

            // f19 pairs with r_19 and with frame19 or frame_19.
            case R.id.f19:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_19)).setBackgroundResource(R.drawable.squarebackground);

                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame19;
                else
                    frameResId = R.drawable.frame_19;

                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();
                break;


            // f20 pairs with r_20 and with frame20 or frame_20.
            case R.id.f20:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_20)).setBackgroundResource(R.drawable.squarebackground);

                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame20;
                else
                    frameResId = R.drawable.frame_20;

                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();
                break;

            // f21 pairs with r_21 and with frame21 or frame_21.
            case R.id.f21:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_21)).setBackgroundResource(R.drawable.squarebackground);

                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame21;
                else
                    frameResId = R.drawable.frame_21;

                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();
                break;

            // f22 pairs with r_22 and with frame22 or frame_22.
            case R.id.f22:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_22)).setBackgroundResource(R.drawable.squarebackground);

                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame22;
                else
                    frameResId = R.drawable.frame_22;

                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();
                break;

            // f23 pairs with r_23 and with frame23 or frame_23.
            case R.id.f23:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_23)).setBackgroundResource(R.drawable.squarebackground);

                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame23;
                else
                    frameResId = R.drawable.frame_23;

                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();
                break;

            // f26 pairs with r_26 and with frame26 or frame_26.
            case R.id.f26:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_26)).setBackgroundResource(R.drawable.squarebackground);

                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame26;
                else
                    frameResId = R.drawable.frame_26;



                // The scaled result always matches the canvas in pixels. At 4 bytes per pixel, a
                // 1080x1080 canvas gives 1080*1080*4 = 4,665,600 bytes for the frame alone, and
                // the unscaled decode is held alongside it until the next line replaces the field.
                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();
                break;

            // f27 pairs with r_27 and with frame27 or frame_27.
            case R.id.f27:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_27)).setBackgroundResource(R.drawable.squarebackground);

                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame27;
                else
                    frameResId = R.drawable.frame_27;


                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();
                break;

            // f28 pairs with r_28 and with frame28 or frame_28.
            case R.id.f28:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_28)).setBackgroundResource(R.drawable.squarebackground);

                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame28;
                else
                    frameResId = R.drawable.frame_28;


                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();
                break;

            // f29 pairs with r_29 and with frame29 or frame_29; it is the last case in the switch.
            case R.id.f29:

                clearListBackgrounds();
                ((RelativeLayout) findViewById(R.id.r_29)).setBackgroundResource(R.drawable.squarebackground);

                if (MainActivity1.cropMode == 2)
                    frameResId = R.drawable.frame29;
                else
                    frameResId = R.drawable.frame_29;


                frameBitmap = BitmapFactory.decodeResource(this.getResources(), frameResId);
                frameBitmap = Bitmap.createScaledBitmap(frameBitmap, canvasLayout.getWidth(), canvasLayout.getHeight(), false);

                frameImage.setImageBitmap(null);
                frameImage.setImageBitmap(frameBitmap);
                runGarbageCollection();
                // The break ends the switch, and nothing else in applyFrame runs after any case.
                break;
        }
    }

    /*
     * Lets the user pick one of thirty pattern tiles and shows the chosen pattern in a single preview
     * ImageView. A tap arrives in applyShade as a View, and its id picks a branch. Each branch calls
     * clearListBackgrounds, gives the tapped tile's RelativeLayout container the squarebackground
     * drawable, resets the preview's background resource, passes the matching app_pattern drawable and
     * the preview to TextHelper.setDrawableInto, and then sets the preview's bitmap to null. The only
     * field the branches share is previewImage, which every branch writes to, and some branches also
     * call runGarbageCollection at the end.
     */
    /*
     * Turns off Android lint's WrongConstant check for every member of the class, so mismatched
     * constant arguments in calls made here are not flagged at build time.
     */
    // Highlights the tapped pattern tile and draws that pattern into the preview image.
    public void applyShade(View view) {
        // The id is compared in order against img_pattren1 through img_pattren30. A view whose id
        // matches none of them leaves the screen unchanged, because the chain has no final else.
        // Tile N always pairs with container rN and drawable app_patternN, so a new tile needs all
        // three resources plus its own branch.
        int id = view.getId();
        if (id == R.id.img_pattren1) {
            // Runs before the tapped container gets its highlight, so the squarebackground set on
            // the next statement is the last change made to r1 during this tap.
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r1)).setBackgroundResource(R.drawable.squarebackground);
            // Passing 0 to setBackgroundResource removes the preview's current background drawable
            // before the helper call below.
            previewImage.setBackgroundResource(0);
            // The helper gets the activity as its context, the drawable id and the preview view.
            // Every branch makes the same call, and only the drawable id changes.
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern1, previewImage);
            // Runs after the helper, so it drops any foreground image the preview holds at this
            // point, including one the helper might have set. The chosen pattern stays visible
            // only through a part of the view this call leaves alone, such as its background, so
            // this call must not move ahead of the helper without checking where the helper draws.
            previewImage.setImageBitmap(null);
            // Only some branches end with this call: tiles 1, 2 and 4 make it, while tile 3 ends
            // after clearing the bitmap.
            runGarbageCollection();
        } else if (id == R.id.img_pattren2) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r2)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern2, previewImage);
            previewImage.setImageBitmap(null);
            runGarbageCollection();
        } else if (id == R.id.img_pattren3) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r3)).setBackgroundResource(R.drawable.squarebackground);
            // Unlike most branches, tile 3 goes straight to the helper without
            // setBackgroundResource(0), so here the preview's existing background resource is not
            // reset first.
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern3, previewImage);
            previewImage.setImageBitmap(null);
        } else if (id == R.id.img_pattren4) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r4)).setBackgroundResource(R.drawable.squarebackground);
            // Tile 4 follows the full sequence again: reset the background, call the helper, null
            // the bitmap, then call runGarbageCollection.
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern4, previewImage);
            previewImage.setImageBitmap(null);
            runGarbageCollection();
        } else if (id == R.id.img_pattren5) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r5)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern5, previewImage);
            // Tile 5 stops after clearing the bitmap and does not call runGarbageCollection, the
            // same as tile 3.
            previewImage.setImageBitmap(null);
        } else if (id == R.id.img_pattren6) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r6)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern6, previewImage);
            previewImage.setImageBitmap(null);
            // Tile 6 is the only even-numbered tile below 30 that ends with runGarbageCollection.
            // The other even tiles from 8 to 28 do not.
            runGarbageCollection();
        } else if (id == R.id.img_pattren7) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r7)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            // Example: tapping img_pattren7 highlights r7, resets the preview background, passes
            // app_pattern7 to the helper, sets the bitmap to null and then calls
            // runGarbageCollection. Every odd tile from 7 to 29 ends the same way.
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern7, previewImage);
            previewImage.setImageBitmap(null);
            runGarbageCollection();
        } else if (id == R.id.img_pattren8) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r8)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern8, previewImage);
            // Tile 8 ends here without runGarbageCollection. Tiles 10, 12, 14, 16, 18, 20, 22, 24,
            // 26 and 28 follow the same pattern.
            previewImage.setImageBitmap(null);
        } else if (id == R.id.img_pattren9) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r9)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern9, previewImage);
            previewImage.setImageBitmap(null);
            runGarbageCollection();
        } else if (id == R.id.img_pattren10) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r10)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern10, previewImage);
            previewImage.setImageBitmap(null);
        } else if (id == R.id.img_pattren11) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r11)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern11, previewImage);
            previewImage.setImageBitmap(null);
            runGarbageCollection();
        } else if (id == R.id.img_pattren12) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r12)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            // From tile 10 upward the resource names keep the same numbering, so the r,
            // img_pattren and app_pattern suffixes must stay in step when tiles are renumbered or
            // removed.
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern12, previewImage);
            previewImage.setImageBitmap(null);
        } else if (id == R.id.img_pattren13) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r13)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern13, previewImage);
            previewImage.setImageBitmap(null);
            runGarbageCollection();
        } else if (id == R.id.img_pattren14) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r14)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern14, previewImage);
            previewImage.setImageBitmap(null);
        } else if (id == R.id.img_pattren15) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r15)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern15, previewImage);
            previewImage.setImageBitmap(null);
            runGarbageCollection();
        } else if (id == R.id.img_pattren16) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r16)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            // Tile 16 repeats the four-step sequence with app_pattern16 and, like the other even
            // tiles here, ends without runGarbageCollection.
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern16, previewImage);
            previewImage.setImageBitmap(null);
        } else if (id == R.id.img_pattren17) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r17)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern17, previewImage);
            previewImage.setImageBitmap(null);
            runGarbageCollection();
        } else if (id == R.id.img_pattren18) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r18)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern18, previewImage);
            previewImage.setImageBitmap(null);
        } else if (id == R.id.img_pattren19) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r19)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern19, previewImage);
            previewImage.setImageBitmap(null);
            runGarbageCollection();
        } else if (id == R.id.img_pattren20) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r20)).setBackgroundResource(R.drawable.squarebackground);
            // Like tile 3, tile 20 skips setBackgroundResource(0), so the preview keeps whatever
            // background resource it had before the helper call.
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern20, previewImage);
            previewImage.setImageBitmap(null);
        } else if (id == R.id.img_pattren21) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r21)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern21, previewImage);
            previewImage.setImageBitmap(null);
            runGarbageCollection();
        } else if (id == R.id.img_pattren22) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r22)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern22, previewImage);
            previewImage.setImageBitmap(null);
        }else if (id == R.id.img_pattren23) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r23)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            // The branch for tile 23 follows directly after the closing brace of tile 22 on the
            // same line; it is still part of the same else-if chain.
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern23, previewImage);
            previewImage.setImageBitmap(null);
            runGarbageCollection();
        } else if (id == R.id.img_pattren24) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r24)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern24, previewImage);
            previewImage.setImageBitmap(null);
        } else if (id == R.id.img_pattren25) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r25)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern25, previewImage);
            previewImage.setImageBitmap(null);
            runGarbageCollection();
        } else if (id == R.id.img_pattren26) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r26)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern26, previewImage);
            previewImage.setImageBitmap(null);
        }else if (id == R.id.img_pattren27) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r27)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            // Tile 27 is another branch that joins the chain on the closing-brace line, and it
            // ends with runGarbageCollection like the other odd tiles.
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern27, previewImage);
            previewImage.setImageBitmap(null);
            runGarbageCollection();
        } else if (id == R.id.img_pattren28) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r28)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern28, previewImage);
            previewImage.setImageBitmap(null);
        } else if (id == R.id.img_pattren29) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r29)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern29, previewImage);
            previewImage.setImageBitmap(null);
            runGarbageCollection();
        } else if (id == R.id.img_pattren30) {
            clearListBackgrounds();
            ((RelativeLayout) findViewById(R.id.r30)).setBackgroundResource(R.drawable.squarebackground);
            previewImage.setBackgroundResource(0);
            // Tile 30 is the last id checked, so a tap on any id past this point falls through the
            // whole chain with no effect.
            TextHelper.setDrawableInto(FacebookDp.this, R.drawable.app_pattern30, previewImage);
            previewImage.setImageBitmap(null);
            // Tile 30 is even-numbered but still ends with runGarbageCollection, like tile 6,
            // unlike tiles 8 through 28.
            runGarbageCollection();
        }
    }

    /*
     * Holds the editing screen's state and the click handlers that style a selected text bubble and
     * place image stickers on a shared canvas layout. The static activeTextView is the text target for
     * every style handler; while it is null, the color, shadow and format handlers do nothing. The
     * color and shadow handlers pick a case by the clicked view's id, call clearListBackgrounds, give
     * the matching swatch container a highlight background, then push the color to the bubble.
     * Stickers are decoded from resources, added to canvasLayout and addedStickers, and then made the
     * only item in edit mode. A string flag can also be saved to SharedPreferences, and the canvas can
     * be switched to a plain background color.
     */
    /**
     * Every sticker added here is appended, so this list grows with each call and keeps stickers
     * in the order they were added.
     *
     * Both lists start empty in onCreate and are filled outside onCreate.
     */
    public ArrayList<View> addedStickers;
    /**
     * Set to true by the first sticker added and never reset by the code here.
     *
     * Must only be true while selectedSticker is set, because the touch listener calls
     * selectedSticker.setInEdit without a null check.
     */
    public boolean hasStickers;
    /**
     * The shadow color picked last, kept so the shadow can be set again later with the same color.
     *
     * Shadow color passed with shadowProgress to setshadowlayer on the active text.
     */
    public int previousColor;

    /**
     * Click handler for the shadow swatches. Each case has the same shape: run
     * clearListBackgrounds, highlight the container paired with the clicked id (shadow_color1 with
     * sc1, shadow_color10 with sc10, and so on), store the color in previousColor, then apply it
     * with the current shadowProgress. An id with no matching case changes nothing.
     */
    public void applyShadowColor(View v) {
        if (activeTextView != null) {
            switch (v.getId()) {
                case R.id.shadow_color1: {
                    // clearListBackgrounds runs before the new highlight is set; if it ran
                    // afterwards, any reset it does could wipe out the highlight just applied.
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.sc1)).setBackgroundResource(R.drawable.shape_effect_btn);
                    // previousColor is written before setshadowlayer reads it, so the field and
                    // the bubble's shadow always match once the case ends.
                    previousColor = Color.GREEN;
                    activeTextView.setshadowlayer(previousColor, shadowProgress);
                    break;
                }

                case R.id.shadow_color10: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.sc10)).setBackgroundResource(R.drawable.shape_effect_btn);
                    previousColor = Color.RED;
                    activeTextView.setshadowlayer(previousColor, shadowProgress);
                    break;
                }

                case R.id.shadow_color11: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.sc11)).setBackgroundResource(R.drawable.shape_effect_btn);
                    // parseColor reads a "#RRGGBB" string as a fully opaque color; these literals
                    // are fixed, so the IllegalArgumentException it throws on bad input cannot
                    // happen here.
                    previousColor = Color.parseColor("#18ffff");
                    activeTextView.setshadowlayer(previousColor, shadowProgress);
                    break;
                }

                case R.id.shadow_color12: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.sc12)).setBackgroundResource(R.drawable.shape_effect_btn);
                    previousColor = Color.parseColor("#434ee9");
                    activeTextView.setshadowlayer(previousColor, shadowProgress);
                    break;
                }

                case R.id.shadow_color13: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.sc13)).setBackgroundResource(R.drawable.shape_effect_btn);
                    previousColor = Color.parseColor("#b57288");
                    activeTextView.setshadowlayer(previousColor, shadowProgress);
                    break;

                }

                case R.id.shadow_color14: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.sc14)).setBackgroundResource(R.drawable.shape_effect_btn);
                    previousColor = Color.parseColor("#fc815b");
                    activeTextView.setshadowlayer(previousColor, shadowProgress);
                    break;
                }

                case R.id.shadow_color15: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.sc15)).setBackgroundResource(R.drawable.shape_effect_btn);
                    previousColor = Color.parseColor("#FFFFFF");
                    activeTextView.setshadowlayer(previousColor, shadowProgress);
                    break;
                }

                case R.id.shadow_color2: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.sc2)).setBackgroundResource(R.drawable.shape_effect_btn);
                    previousColor = Color.BLUE;

                    activeTextView.setshadowlayer(previousColor, shadowProgress);
                    break;
                }
                case R.id.shadow_color3: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.sc3)).setBackgroundResource(R.drawable.shape_effect_btn);
                    previousColor = Color.CYAN;

                    activeTextView.setshadowlayer(previousColor, shadowProgress);
                    break;
                }
                case R.id.shadow_color4: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.sc4)).setBackgroundResource(R.drawable.shape_effect_btn);
                    previousColor = Color.BLACK;

                    activeTextView.setshadowlayer(previousColor, shadowProgress);
                    break;
                }
                case R.id.shadow_color5: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.sc5)).setBackgroundResource(R.drawable.shape_effect_btn);
                    previousColor = Color.YELLOW;

                    activeTextView.setshadowlayer(previousColor, shadowProgress);
                    break;
                }
                case R.id.shadow_color6: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.sc6)).setBackgroundResource(R.drawable.shape_effect_btn);
                    previousColor = Color.parseColor("#ff4310");

                    activeTextView.setshadowlayer(previousColor, shadowProgress);
                    break;
                }
                case R.id.shadow_color7: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.sc7)).setBackgroundResource(R.drawable.shape_effect_btn);
                    previousColor = Color.GRAY;

                    activeTextView.setshadowlayer(previousColor, shadowProgress);
                    break;
                }
                case R.id.shadow_color8: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.sc8)).setBackgroundResource(R.drawable.shape_effect_btn);
                    previousColor = Color.LTGRAY;

                    activeTextView.setshadowlayer(previousColor, shadowProgress);
                    break;
                }
                case R.id.shadow_color9: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.sc9)).setBackgroundResource(R.drawable.shape_effect_btn);
                    previousColor = Color.MAGENTA;

                    activeTextView.setshadowlayer(previousColor, shadowProgress);
                    break;
                }
            }
        }
    }

    /**
     * Toggles bold or underline on the selected bubble, picked by the clicked view's id. Each
     * toggle first reads the current status back from the bubble, so the field cannot drift from
     * what is on screen, then writes the opposite value.
     */
    public void apply_format(View v) {
        if (activeTextView != null) {

            switch (v.getId()) {


                case R.id.bold: {
                    // The status comes from the bubble and not from the field, because another
                    // bubble may have been selected since the last toggle. Example: bubble A is
                    // set bold, then bubble B is selected; reading B's status avoids turning B's
                    // bold off by mistake.
                    boldEnabled = activeTextView.getboldstatus();
                    if (boldEnabled) {
                        boldEnabled = false;
                        activeTextView.setBold(boldEnabled);
                    } else {
                        if (!boldEnabled) {
                            boldEnabled = true;
                            activeTextView.setBold(boldEnabled);
                        }
                    }

                    break;
                }
                case R.id.underline: {
                    // Curved text rejects underline with a short toast and leaves the underline
                    // state and the field as they were.
                    if (activeTextView.getcurvestatus()) {
                        Toast.makeText(getApplicationContext(), "this feature is not supporetd for curved text", Toast.LENGTH_SHORT).show();
                    } else {
                        // Read back from the bubble for the same reason as bold: the field may
                        // still hold the state of a bubble selected earlier.
                        underlineEnabled = activeTextView.getuderlinestatus();
                        if (underlineEnabled) {
                            underlineEnabled = false;
                            activeTextView.setUnderline(underlineEnabled);
                        } else {
                            if (!underlineEnabled) {
                                underlineEnabled = true;
                                activeTextView.setUnderline(underlineEnabled);
                            }
                        }
                    }
                    break;
                }

            }
        }
    }


    /**
     * Click handler for the text color swatches; it works like applyShadowColor but calls
     * applyTextColor and stores no color. Each colorN id is paired with the tcN container
     * (color1_indian_red with tc1), and an id with no matching case changes nothing.
     */
    public void applycolor(View v) {
        if (activeTextView != null) {
            switch (v.getId()) {
                case R.id.color1_indian_red: {
                    clearListBackgrounds();

                    ((RelativeLayout) findViewById(R.id.tc1)).setBackgroundResource(R.drawable.shape_effect_btn);
                    // Alpha 255 makes the text fully opaque; the three other arguments are red,
                    // green and blue from 0 to 255.
                    activeTextView.applyTextColor(Color.argb(255, 176, 23, 31));
                    break;
                }
                case R.id.color2: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.tc2)).setBackgroundResource(R.drawable.shape_effect_btn);
                    activeTextView.applyTextColor(Color.argb(255, 255, 255, 0));

                    break;
                }
                case R.id.color3: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.tc3)).setBackgroundResource(R.drawable.shape_effect_btn);
                    activeTextView.applyTextColor(Color.argb(255, 255, 0, 0));
                    break;
                }
                case R.id.color4: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.tc4)).setBackgroundResource(R.drawable.shape_effect_btn);

                    activeTextView.applyTextColor(Color.argb(255, 0, 255, 255));
                    break;
                }
                case R.id.color5: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.tc5)).setBackgroundResource(R.drawable.shape_effect_btn);

                    // Parsed the same way as the other "#RRGGBB" literals, giving a fully opaque
                    // color.
                    activeTextView.applyTextColor(Color.parseColor("#1A37DF"));
                    break;
                }
                case R.id.color6: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.tc6)).setBackgroundResource(R.drawable.shape_effect_btn);

                    activeTextView.applyTextColor(Color.argb(255, 255, 0, 255));
                    break;
                }
                case R.id.color7: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.tc7)).setBackgroundResource(R.drawable.shape_effect_btn);

                    activeTextView.applyTextColor(Color.argb(255, 142, 56, 142));
                    break;
                }
                case R.id.color8: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.tc8)).setBackgroundResource(R.drawable.shape_effect_btn);

                    activeTextView.applyTextColor(Color.argb(255, 113, 113, 198));
                    break;
                }
                case R.id.color9: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.tc9)).setBackgroundResource(R.drawable.shape_effect_btn);

                    activeTextView.applyTextColor(Color.argb(255, 142, 142, 56));
                    break;
                }

                case R.id.color10: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.tc10)).setBackgroundResource(R.drawable.shape_effect_btn);

                    activeTextView.applyTextColor(Color.argb(255, 198, 113, 113));
                    break;
                }
                case R.id.color11: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.tc11)).setBackgroundResource(R.drawable.shape_effect_btn);

                    activeTextView.applyTextColor(Color.argb(255, 255, 165, 0));
                    break;
                }
                case R.id.color12: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.tc12)).setBackgroundResource(R.drawable.shape_effect_btn);

                    activeTextView.applyTextColor(Color.parseColor("#2e9f83"));
                    break;
                }
                case R.id.color13: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.tc13)).setBackgroundResource(R.drawable.shape_effect_btn);

                    activeTextView.applyTextColor(Color.parseColor("#666633"));
                    break;
                }
                case R.id.color14: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.tc14)).setBackgroundResource(R.drawable.shape_effect_btn);

                    activeTextView.applyTextColor(Color.parseColor("#ffcc66"));
                    break;
                }
                case R.id.color15: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.tc15)).setBackgroundResource(R.drawable.shape_effect_btn);

                    activeTextView.applyTextColor(Color.parseColor("#006699"));
                    break;
                }
                case R.id.color17: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.tc17)).setBackgroundResource(R.drawable.shape_effect_btn);

                    activeTextView.applyTextColor(Color.parseColor("#f58996"));
                    break;
                }
                case R.id.color18: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.tc18)).setBackgroundResource(R.drawable.shape_effect_btn);

                    activeTextView.applyTextColor(Color.parseColor("#900c3e"));
                    break;
                }
                case R.id.color19: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.tc19)).setBackgroundResource(R.drawable.shape_effect_btn);

                    activeTextView.applyTextColor(Color.parseColor("#FFFFFF"));
                    break;
                }
                case R.id.color20: {
                    clearListBackgrounds();
                    ((RelativeLayout) findViewById(R.id.tc20)).setBackgroundResource(R.drawable.shape_effect_btn);

                    activeTextView.applyTextColor(Color.parseColor("#000000"));
                    break;
                }
            }
        }
    }

    /**
     * Saves value under the key "loadedfirsttime" in the preference file "LoadScreen"; a later call
     * overwrites it, and a null value is passed on to putString unchanged.
     */
    public void saveLoadedFirstTime(String value) {
        // Only this app can read the file.
        SharedPreferences preferences = getSharedPreferences("LoadScreen", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("loadedfirsttime", value);
        editor.apply();
        editor.commit();
    }

    /**
     * Decodes a drawable resource into a new sticker, adds it to the canvas and the tracking list,
     * and makes it the single item in edit mode. stickerResource must name a resource
     * BitmapFactory can decode; otherwise decodeResource returns null and that null goes to
     * setBitmap.
     */
    public final void addStickerFromResource(int stickerResource) {
        StickerView1 stickerView1 = new StickerView1(getApplicationContext());
        Bitmap stickerBitmap = BitmapFactory.decodeResource(getResources(), stickerResource);

        // screenWidth is given for both size arguments, so every sticker is set up from the same
        // value no matter what the bitmap's own size is.
        stickerView1.setBitmap(stickerBitmap, screenWidth, screenWidth);
        hasStickers = true;

        // Tapping a sticker makes it the only one in edit mode
        stickerView1.setOperationListener(new StickerView1.OperationListener() {
            // The listener turns off the text bubble and the previously selected sticker before
            // switching selectedSticker, so at most one item stays in edit mode.
            @Override
            public void onEdit(StickerView1 stickerView1) {
                if (activeTextView != null)
                    activeTextView.setInEdit(false);
                selectedSticker.setInEdit(false);
                selectedSticker = stickerView1;
                selectedSticker.setInEdit(true);
            }


        });
        // MATCH_PARENT in both directions makes the sticker view as large as canvasLayout. Each
        // new sticker is added after the ones already there, so it is drawn on top of them.
        canvasLayout.addView(stickerView1, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        addedStickers.add(stickerView1);

        // Clearing edit mode on the current text bubble and sticker first leaves the new sticker
        // as the only item being edited; the null checks cover the first sticker and the case
        // where no bubble is selected.
        if (activeTextView != null)
            activeTextView.setInEdit(false);
        if (selectedSticker != null)
            selectedSticker.setInEdit(false);
        // This assignment has to come before setInEdit(true), otherwise edit mode would be turned
        // on for the old selection.
        selectedSticker = stickerView1;
        selectedSticker.setInEdit(true);
        // Called only after the sticker is attached and selected, so it runs once the new view is
        // in place.
        runGarbageCollection();

        // Counts calls to this method: from the default of 0, three added stickers leave
        // stickerCount at 3.
        stickerCount = stickerCount + 1;
        System.out.println("Sticker Value1 " + stickerCount);
    }

    /**
     * Switches the canvas to a plain color. Any preview image is cleared first so it can no longer
     * cover the canvas color behind it.
     */
    public void setCanvasBackground(int bgColor) {
        if (previewImage != null) {
            // Both the bitmap and the view's own background are set to null, so neither is drawn
            // over the canvas color; the null check skips this when no preview view exists.
            previewImage.setImageBitmap(null);
            previewImage.setBackground(null);
        }

        // bgColor is a packed ARGB int like the ones built by Color.argb and Color.parseColor
        // above; with an alpha below 255, whatever lies behind canvasLayout shows through.
        canvasLayout.setBackgroundColor(bgColor);
    }

    /*
     * Handles taps on sticker thumbnails in an activity: each tap is either refused with a toast when
     * the sticker count has reached its limit, or it highlights the tapped container and adds the
     * matching sticker drawable. The single handler effctpixel maps a tapped view id stN to its
     * container rsN and its drawable sticker_N, for N from 1 to 45. It stores that drawable id in
     * frameIndex, then calls clearListBackgrounds, addStickerFromResource and runGarbageCollection in
     * a fixed order. State is shared through public fields: stickerCount gates the whole handler and
     * context supplies the context for the refusal toast.
     */
    /*
     * Suppresses Android lint's WrongConstant check for the whole class; it affects only static
     * analysis and changes nothing at run time.
     */
    // Context used for the limit toast; effctpixel never assigns it, so it must already refer to a
    // live Context before the count can reach 10.

    // Tap handler for the sticker thumbnails. It takes the tapped View and returns nothing, the
    // signature Android expects for a method named by android:onClick. All work is done through
    // side effects on views and fields, and no exception leaves it because the dispatch is wrapped
    // in a catch of Exception.
    public void effctpixel(View view) {


        // Equality test against 10: with stickerCount at 10 the tap is refused and no highlight or
        // sticker change happens; at 9 the tap goes through to the switch.
        if(stickerCount == 10){

            // Toast.LENGTH_SHORT shows the message briefly. The message asks the user to delete
            // stickers, because only a count other than 10 lets the next tap through.
            Toast.makeText(context, "Sticker limit exceeded.Please delete few stickers to add new stickers",
                    Toast.LENGTH_SHORT).show();

        }else {
            // Every step below runs inside a catch of Exception whose body is empty. A
            // ClassCastException, if a looked-up rsN view is not a RelativeLayout, or a
            // NullPointerException, if findViewById finds no such id in the current layout, ends
            // the tap silently, and whatever steps already ran stay in effect.
            try {
                // Dispatches on the tapped view's id. Every case follows one pattern, traced here
                // for st7: clear the highlights, set squarebackground on rs7, store
                // R.drawable.sticker_7 in frameIndex, add that sticker, then collect garbage and
                // return. A new sticker needs a stN view, an rsN RelativeLayout and a sticker_N
                // drawable, with all three numbers matching.
                switch (view.getId()) {
                    // First case and the template the others repeat: rs1 is looked up by id, cast
                    // to RelativeLayout and given R.drawable.squarebackground as its background.
                    case R.id.st1:
                        // Called first in every case. Whatever it does to backgrounds happens
                        // before rs1 gets squarebackground, so the tapped container ends the
                        // handler with that background.
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs1)).setBackgroundResource(R.drawable.squarebackground);

                        // The id is written to the field before it is passed on. The field and the
                        // argument to addStickerFromResource therefore always agree, and the field
                        // still holds sticker_1 after the handler returns.
                        frameIndex = R.drawable.sticker_1;

                        // Receives a drawable resource id, not a Bitmap; for this case that is
                        // R.drawable.sticker_1. The limit check above is the only guard on how
                        // often it is reached.
                        addStickerFromResource(frameIndex);
                        // Runs only after the sticker has been added, once per accepted tap, as
                        // the last step before leaving.
                        runGarbageCollection();
                        // Each case leaves the method with return instead of break. Without it,
                        // control would fall through into the next case, here st10, clearing
                        // highlights again, highlighting rs10 and adding a second sticker for one
                        // tap.
                        return;

                    // Cases are listed in the text order of their ids, so st10 to st19 come before
                    // st2, and st20 comes before st3. The order has no effect on which case runs,
                    // and a new case may go anywhere in the switch.
                    case R.id.st10:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs10)).setBackgroundResource(R.drawable.squarebackground);

                        // The number after st and rs matches the drawable suffix even with two
                        // digits: st10 uses rs10 and sticker_10.
                        frameIndex = R.drawable.sticker_10;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();
                        return;

                    case R.id.st11:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs11)).setBackgroundResource(R.drawable.squarebackground);

                        frameIndex = R.drawable.sticker_11;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();

                        return;

                    case R.id.st12:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs12)).setBackgroundResource(R.drawable.squarebackground);

                        frameIndex = R.drawable.sticker_12;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st13:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs13)).setBackgroundResource(R.drawable.squarebackground);

                        frameIndex = R.drawable.sticker_13;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st14:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs14)).setBackgroundResource(R.drawable.squarebackground);

                        frameIndex = R.drawable.sticker_14;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st15:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs15)).setBackgroundResource(R.drawable.squarebackground);

                        frameIndex = R.drawable.sticker_15;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();



                        return;

                    case R.id.st16:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs16)).setBackgroundResource(R.drawable.squarebackground);

                        frameIndex = R.drawable.sticker_16;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st17:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs17)).setBackgroundResource(R.drawable.squarebackground);

                        frameIndex = R.drawable.sticker_17;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st18:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs18)).setBackgroundResource(R.drawable.squarebackground);

                        frameIndex = R.drawable.sticker_18;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st19:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs19)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_19;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    // st2 comes after st19 only because of the text ordering; it maps to rs2 and
                    // sticker_2 like every other case.
                    case R.id.st2:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs2)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_2;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st20:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs20)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_20;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st21:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs21)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_21;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st22:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs22)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_22;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st23:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs23)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_23;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st24:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs24)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_24;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st25:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs25)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_25;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st26:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs26)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_26;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st27:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs27)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_27;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st28:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs28)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_28;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st29:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs29)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_29;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st3:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs3)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_3;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st30:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs30)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_30;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st31:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs31)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_31;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st32:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs32)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_32;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st33:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs33)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_33;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st34:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs34)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_34;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st35:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs35)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_35;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st36:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs36)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_36;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st37:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs37)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_37;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st38:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs38)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_38;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st39:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs39)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_39;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st4:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs4)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_4;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st40:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs40)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_40;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st41:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs41)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_41;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st42:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs42)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_42;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st43:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs43)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_43;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st44:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs44)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_44;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    // st45 is the highest numbered case. A stN view beyond 45 would reach default
                    // and do nothing.
                    case R.id.st45:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs45)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_45;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st5:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs5)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_5;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st6:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs6)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_6;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;

                    case R.id.st7:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs7)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_7;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;
                    // st8 and st9 follow st7 without the usual blank line. They still end with
                    // return, so nothing falls through.
                    case R.id.st8:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs8)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_8;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;
                    // Last numbered case; as in all the others, its return keeps control out of
                    // default.
                    case R.id.st9:
                        clearListBackgrounds();
                        ((RelativeLayout) findViewById(R.id.rs9)).setBackgroundResource(R.drawable.squarebackground);


                        frameIndex = R.drawable.sticker_9;
                        addStickerFromResource(frameIndex);
                        runGarbageCollection();


                        return;
                    // Any other view id changes nothing: no highlight is cleared, frameIndex keeps
                    // its last sticker id and no sticker is added.
                    default:

                        // Returning here ends the handler; no code after the try remains to run on
                        // any path.
                        return;

                }

            } catch (Exception e) {




            }


        }

    }

    /*
     * Receives picked images back from two other screens, decodes each from the content URI passed in
     * an intent extra, and shows it full size in a zoomable view while a scaled, blurred copy fills a
     * centred canvas behind it. The canvas shape follows MainActivity1.cropMode: mode 1 makes a square
     * of screenWidth, and mode 2 a wider frame of height screenWidth / 1.6. The decoded bitmap and its
     * URI are kept in fields, and imageSourceMode records which request supplied the current image.
     * screenWidth, imageView, canvasLayout and previewImage must be set before a result arrives, since
     * onActivityResult uses them directly.
     */
    public Bitmap secondBitmap;
    /**
     * Request codes matched in onActivityResult; request 4 is handled only with result code 2, and
     * request 10 only with result code 8.
     */
    final static int REVERSE_BLUR_REQUEST = 4, BLUR_MASK_REQUEST = 10;

    /**
     * Zooms the image to twice its base scale and hides the shared overlay.
     */
    public void letterspcingclck(View view) {
        imageView.setZoom(2.0F);
        overlayLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Shared by both branches; stays null if opening the URI throws, because the exception is
        // only printed. A result that can't be decoded leaves the editor as it was.
        InputStream is = null;
        if (requestCode == REVERSE_BLUR_REQUEST) {
            if (resultCode == 2) {
                if (data != null) {
                    // The picker passes the image location as a string extra keyed image-uriB,
                    // which is parsed back into a Uri here.
                    String uriString = data.getStringExtra("image-uriB");
                    Uri resultUri = Uri.parse(uriString);
                    try {
                        is = getContentResolver().openInputStream(resultUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    try (InputStream in = is) {
                        firstBitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (firstBitmap == null) {
                        Toast.makeText(this, "Invaild Image", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The full-size bitmap goes to the zoomable view; only the blurred copy below
                    // goes to previewImage.
                    blurBitmap = firstBitmap;
                    imageView.setImageBitmap(blurBitmap);
                    // Any other cropMode leaves the canvas layout and the background image
                    // unchanged.
                    if (MainActivity1.cropMode == 1) {
                        // Square background: the bitmap is stretched to screenWidth on both sides
                        // regardless of its own aspect ratio, then blurred.
                        scaledBitmap = Bitmap.createScaledBitmap(firstBitmap, screenWidth, screenWidth, false);
                        scaledBitmap = BlurHelper.blur(scaledBitmap, 20);
                        System.out.println("width :" + screenWidth + " twid " + scaledBitmap);
                        RelativeLayout.LayoutParams canvasParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                        canvasParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        canvasLayout.setLayoutParams(canvasParams);
                        previewImage.setImageBitmap(scaledBitmap);

                    } else if (MainActivity1.cropMode == 2) {
                        // Example: a screenWidth of 1080 gives 675.0, so the canvas and the
                        // background are 1080 by 675; the int cast drops any fraction.
                        float scaledHeight = screenWidth / 1.6f;
                        System.out.println("width :" + screenWidth + " twid " + scaledHeight);
                        scaledBitmap = Bitmap.createScaledBitmap(firstBitmap, screenWidth, (int) scaledHeight, false);
                        scaledBitmap = BlurHelper.blur(scaledBitmap, 20);
                        RelativeLayout.LayoutParams canvasParams = new RelativeLayout.LayoutParams(screenWidth, (int) scaledHeight);
                        canvasParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        canvasLayout.setLayoutParams(canvasParams);
                        previewImage.setImageBitmap(scaledBitmap);

                    }
                    // Set only after the views are updated, so these fields change only when the
                    // result carried data.
                    imageSourceMode = 1;
                    intentImageUri = resultUri;
                }
            }

        } else if (requestCode == BLUR_MASK_REQUEST) {
            if (resultCode == 8) {
                if (data != null) {
                    // This request passes its URI under the Bitmap key; otherwise the handling
                    // matches the request 4 branch, but it fills previewBitmap and photoUri
                    // instead.
                    String uriString = data.getStringExtra("Bitmap");
                    Uri resultUri = Uri.parse(uriString);
                    try {
                        is = getContentResolver().openInputStream(resultUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    try (InputStream in = is) {
                        previewBitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (previewBitmap == null) {
                        Toast.makeText(this, "Invaild Image", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    blurBitmap = previewBitmap;
                    imageView.setImageBitmap(blurBitmap);


                    if (MainActivity1.cropMode == 1) {
                        scaledBitmap = Bitmap.createScaledBitmap(previewBitmap, screenWidth, screenWidth, false);
                        scaledBitmap = BlurHelper.blur(scaledBitmap, 20);
                        System.out.println("width :" + screenWidth + " twid " + scaledBitmap);
                        RelativeLayout.LayoutParams canvasParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                        canvasParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        canvasLayout.setLayoutParams(canvasParams);
                        previewImage.setImageBitmap(scaledBitmap);

                    } else if (MainActivity1.cropMode == 2) {
                        float scaledHeight = screenWidth / 1.6f;
                        System.out.println("width :" + screenWidth + " twid " + scaledHeight);
                        scaledBitmap = Bitmap.createScaledBitmap(previewBitmap, screenWidth, (int) scaledHeight, false);
                        scaledBitmap = BlurHelper.blur(scaledBitmap, 20);
                        RelativeLayout.LayoutParams canvasParams = new RelativeLayout.LayoutParams(screenWidth, (int) scaledHeight);
                        canvasParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        canvasLayout.setLayoutParams(canvasParams);
                        previewImage.setImageBitmap(scaledBitmap);
                    }
                    photoUri = resultUri;
                    imageSourceMode = 2;

                }
            }

        }
        // Called for every request and result code, including unmatched ones, so the superclass
        // still receives the result.
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onBackPressed() {
        // The back press goes to showExitDialog, and super.onBackPressed is not called here.
        showExitDialog();
    }

    /*
     * Builds a photo-editing screen that loads the image named by the launching intent's "image_Uri"
     * extra and shows it on a zoomable view over a blurred copy sized to the crop mode chosen in
     * MainActivity1. Each toolbar button hides every tool panel, highlights its own background tile
     * and then toggles its own panel, so at most one panel is open at a time. The blur and blur-mask
     * tools open ReverseBlur and BlurMask for a result, passing whichever image URI imageSourceMode
     * selects. The text tools act on the static activeTextView and activeStickerText, so a text
     * sticker must exist before most of them respond. Bitmaps, URIs and flags are held in fields that
     * these listeners read and write in the order the user taps.
     */
    /*
     * Activity for the editing screen; the lint suppression covers the integer flags passed to
     * setVisibility and the window flags used below.
     */
    public static HorizontalScrollView patternScroll;
    public RelativeLayout patternToolLayout;
    public RelativeLayout stickerToolLayout;
    public RelativeLayout filterLayout;
    public RelativeLayout blurToolLayout;
    public ImageButton frameButton;
    public TextView saveLabel;
    public SeekBar letterSpacingSeekBar;
    public RelativeLayout blurLayout;
    public boolean isLoaded;
    public SeekBar blurSeek;
    /**
     * Last text size taken from textSizeSeekBar, stored so onStopTrackingTouch can put the bar back
     * to it.
     */
    public int textSizeValue;


    /**
     * Finds every view, decodes the incoming image, builds the blurred background for the current
     * crop mode and attaches all toolbar, seek-bar and touch listeners; the intent must carry
     * "image_Uri" as a string or the parse and decode below fail.
     */
    @Override
    @SuppressLint({"WrongConstant", "CutPasteId", "ClickableViewAccessibility"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_facebook_dp);
        // System.gc is only a request, so memory is not guaranteed to be freed before the layout
        // and bitmaps are created.
        System.gc();
        context = this;
        // The interstitial is created and shown at once, before any view lookups, so it appears as
        // the screen opens.
        adController = createInterstitialAd();
        showInterstitialAd();
        // Registers adLoadedReceiver on the hub for the "AdLoadedNotification" action; the filter
        // is matched by action string only.
        LocalBroadcastManager.getInstance(this).registerReceiver(adLoadedReceiver, new IntentFilter("AdLoadedNotification"));
        buttonScroll = findViewById(R.id.button_layout);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Width and height in raw pixels, including the density factor, so the bitmaps sized from
        // them match the screen pixel for pixel.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        canvasLayout = findViewById(R.id.root);
        HorizontalScrollView mainHorizontal = findViewById(R.id.button_layout);
        bottomTabs = findViewById(R.id.scale_layout);
        previewImage = findViewById(R.id.bottom_image);

        frameImage = findViewById(R.id.frame_image);
        framesScroll = findViewById(R.id.frames_scroll);
        effectsScroll = findViewById(R.id.effectsscroll);
        filterButton = findViewById(R.id.effects);
        imageView = findViewById(R.id.top_image);
        addTextButton = findViewById(R.id.button4);
        backdropButton = findViewById(R.id.button3);
        blurButton = findViewById(R.id.blur);
        blurMaskButton = findViewById(R.id.blur_mask);
        colorSelectButton = findViewById(R.id.color_select);
        resetButton = findViewById(R.id.resetbutton);
        stickerButton = findViewById(R.id.button1);
        returnButton = findViewById(R.id.returnbutton);

        patternLayout = findViewById(R.id.linear_Pattren1);
        frameLayout = findViewById(R.id.linear_frame);
        rowLayout3 = findViewById(R.id.linear_sticker);
        colorEffectLayout = findViewById(R.id.linear_colorEffect_scrollView);
        rowLayout5 = findViewById(R.id.linear_shadow_colorEffect_scrollView);
        backgroundGroup6 = findViewById(R.id.linear_effect);


        // initialize ad  layout
        RelativeLayout  adEdit = findViewById(R.id.adview_edit_backpress);
        LinearLayout smallAdcontainerEdit = findViewById(R.id.adLayoutedit);
        FrameLayout fl_adplaceholderedit = findViewById(R.id.fl_adplaceholderedit);
        LinearLayout nativeadlayoutedit = findViewById(R.id.native_ad_containeredit);
        Button yesButton = findViewById(R.id.yes);
        Button noButton = findViewById(R.id.no);
        alignButton = findViewById(R.id.button6);
        // The listener writes the edited string straight into the BubbleTextView it is handed, so
        // the view passed in must be a BubbleTextView or the cast throws.
        textInputDialog = new TextInputDialog(this);
        textInputDialog.textChangedListener = new TextInputDialog.OnTextChangedListener() {public void onTextChanged(View bubbleTextView, String  text) { ((BubbleTextView) bubbleTextView).setText(text);}};
        ImageButton extraButton = findViewById(R.id.button8);
        patternButton = findViewById(R.id.button9);
        saveButton = findViewById(R.id.save_image1);

        pixelEffectScroll = findViewById(R.id.effect_Pixel_category);
        colorPanel = findViewById(R.id.patterns);
        density = getResources().getDisplayMetrics().density;
        patternScroll = findViewById(R.id.PatternScroll);
        fontListLayout = findViewById(R.id.linear_modifytextButton);
        fontAlignmentButton = findViewById(R.id.font_alligment);
        changeColorButton = findViewById(R.id.changeColor);
        randomColorButton = findViewById(R.id.random_color);
        fontButton = findViewById(R.id.font_changing);
        curveButton = findViewById(R.id.seek_opacityId);
        // The curve button starts tinted white; every text-tool listener below that deselects it
        // puts the same white tint back.
        curveButton.setColorFilter(Color.WHITE);
        shadowButton = findViewById(R.id.shadow_btnID);
        frameButton = findViewById(R.id.buttonframe);

        context = this;
        new BannerAdManager(context);
        seekbarLayout = findViewById(R.id.relative_seekbar);
        borderLayout = findViewById(R.id.relative_seekbar1);
        glowLayout = findViewById(R.id.relative_seekbar3);
        overlayLayout = findViewById(R.id.relative_seekbar2);
        textLabelOne = findViewById(R.id.text1);
        textLabelTwo = findViewById(R.id.text2);
        fontLabel = findViewById(R.id.text3);
        curveLabel = findViewById(R.id.text4);
        shadowLabel = findViewById(R.id.text5);
        randomColorLabel = findViewById(R.id.text6);
        spacingLabel = findViewById(R.id.text7);
        angleLabel = findViewById(R.id.text8);
        opacityLabel = findViewById(R.id.text9);
        returnLabel = findViewById(R.id.returntxt);
        saveLabel = findViewById(R.id.savetxt);
        resetLabel = findViewById(R.id.reset_txt);
        textSizeSeekBar = findViewById(R.id.textOpacoty_seek);
        shadowRadiusSeekBar = findViewById(R.id.seek_shadowColor);
        letterSpacingSeekBar = findViewById(R.id.seek_textletter);
        SeekBar verticalSeekBar = findViewById(R.id.seek_textline);
        colorTestScroll = findViewById(R.id.color_test);
        fontTestScroll = findViewById(R.id.font_test);
        shadowColorScroll = findViewById(R.id.shadow_color_test);
        bottomBar = findViewById(R.id.format_allignment);
        intensitySeekBar = findViewById(R.id.rotate_value);
        blurStrengthText = findViewById(R.id.rotate_val);
        blurSeek = findViewById(R.id.Bluge_value);
        blurValueText = findViewById(R.id.Bul_val);
        blurLayout = findViewById(R.id.Bluge_layout);
        previewLayout = findViewById(R.id.rotate_layout);

        // Logs the screen size concatenated with its labels, for example
        // "LayoutWidth:1080LayoutHeight:2340".
        System.out.println(new StringBuilder("LayoutWidth:").append(screenWidth).append("LayoutHeight:").append(screenHeight).toString());
        filterLayout = findViewById(R.id.filter_layout);
        blurToolLayout = findViewById(R.id.blur_layout);
        blurMaskLayout = findViewById(R.id.mask_layout);
        patternToolLayout = findViewById(R.id.btn_layout3);
        colorLayout = findViewById(R.id.color_lib_layout);
        frameToolLayout = findViewById(R.id.btn_layout5);
        textToolLayout = findViewById(R.id.btn_layout2);
        backdropLayout = findViewById(R.id.btn_layout1);
        stickerToolLayout = findViewById(R.id.btn_layout4);
        addedStickers = new ArrayList<>();
        textViews = new ArrayList<>();
        // Uri.parse needs a non-null string, so the extra must be present.
        firstImageUri = Uri.parse(getIntent().getStringExtra("image_Uri"));
        InputStream inputStream = null;
        try {
            // If the file can't be opened the exception is only printed and inputStream stays
            // null.
            inputStream = getContentResolver().openInputStream(this.firstImageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // decodeStream returns null when the data isn't a decodable image; the next lines call
        // getWidth on the result, so without a readable image this screen closes.
        try (InputStream in = inputStream) {
            originalBitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (originalBitmap == null) {
            Toast.makeText(this, "Invaild Image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        System.out.println(new StringBuilder("RecivedImageWidth:").append(originalBitmap.getWidth()).append("RecivedImageHeight:").append(originalBitmap.getHeight()).toString());
        Bitmap receivedBitmap = originalBitmap;
        // Dividing by 1 leaves the sizes unchanged, so scaleBitmapToFit is given the decoded
        // bitmap's own width and height.
        blurBitmap = scaleBitmapToFit(receivedBitmap, receivedBitmap.getWidth() / 1, originalBitmap.getHeight() / 1);
        // filteredBitmap and blurBitmap refer to the same bitmap here, not to two copies.
        filteredBitmap = blurBitmap;
        imageView.setImageBitmap(filteredBitmap);
        // The image starts at zoom 0.8f, the same value the tool buttons below return it to.
        imageView.setZoom(0.8f);
        // Chooses the background shape from MainActivity1.cropMode: 2 gives a wide canvas, 1, 3
        // and 4 give a square one, and any other value leaves both the canvas size and the
        // background image unchanged.
        int cropMode = MainActivity1.cropMode;
        if (cropMode != 1) {
            if (cropMode == 2) {
                // For a 1080 px wide screen this gives 1080 / 1.6 = 675.0, so the canvas and
                // background become 1080 by 675.
                float scaledHeight = ((float) screenWidth) / 1.6f;
                System.out.println(new StringBuilder("width :").append(screenWidth).append(" twid ").append(scaledHeight).toString());
                // The last argument false turns off bilinear filtering, which is cheaper and is
                // followed by a blur anyway.
                scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, screenWidth, (int) scaledHeight, false);
                // Blurring with 20 replaces the reference, so only the blurred version is kept in
                // scaledBitmap.
                scaledBitmap = BlurHelper.blur(scaledBitmap, 20);
                // The canvas is resized to exactly the background's size so the blurred image
                // fills it without stretching.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, (int) scaledHeight);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                canvasLayout.setLayoutParams(params);
                previewImage.setImageBitmap(scaledBitmap);
            } else if (cropMode == 3) {
                // Modes 3 and 4 produce the same square screenWidth by screenWidth background as
                // mode 1 below.
                scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, screenWidth, screenWidth, false);
                scaledBitmap = BlurHelper.blur(scaledBitmap, 20);
                System.out.println(new StringBuilder("width :").append(screenWidth).append(" twid ").append(scaledBitmap).toString());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                canvasLayout.setLayoutParams(params);
                previewImage.setImageBitmap(scaledBitmap);
            } else if (cropMode == 4) {
                scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, screenWidth, screenWidth, false);
                scaledBitmap = BlurHelper.blur(scaledBitmap, 20);
                System.out.println(new StringBuilder("width :").append(screenWidth).append(" twid ").append(scaledBitmap).toString());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                canvasLayout.setLayoutParams(params);
                previewImage.setImageBitmap(scaledBitmap);
            }
        } else {
            // Mode 1 gives a square, for example 1080 by 1080 on a 1080 px wide screen, blurred
            // with 20 like the other modes.
            scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, screenWidth, screenWidth, false);
            scaledBitmap = BlurHelper.blur(scaledBitmap, 20);
            System.out.println(new StringBuilder("width :").append(screenWidth).append(" twid ").append(scaledBitmap).toString());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            canvasLayout.setLayoutParams(params);
            previewImage.setImageBitmap(scaledBitmap);
        }
        // Toggles the color panel: after all highlights are cleared its tile is highlighted, and
        // if the panel was already visible it is hidden again and the highlight removed.
        patternButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                clearListBackgrounds();
                clearBackgroundHighlights();
                patternToolLayout.setBackgroundResource(R.drawable.squarebackground);
                resetIconAndTextColors();
                // A color filter of 0 is fully transparent, so these calls drop any tint left on
                // the other tool icons.
                backdropButton.setColorFilter(0);
                stickerButton.setColorFilter(0);
                alignButton.setColorFilter(0);
                if (colorPanel.getVisibility() == View.INVISIBLE) {
                    colorPanel.setVisibility(View.VISIBLE);

                } else {
                    colorPanel.setVisibility(View.INVISIBLE);
                    patternToolLayout.setBackgroundResource(0);
                }
                // Every other panel is hidden regardless of the toggle result, which keeps at most
                // one tool panel open.
                blurLayout.setVisibility(View.INVISIBLE);
                previewLayout.setVisibility(View.INVISIBLE);
                pixelEffectScroll.setVisibility(View.INVISIBLE);
                bottomTabs.setVisibility(View.INVISIBLE);
                fontListLayout.setVisibility(View.INVISIBLE);
                colorTestScroll.setVisibility(View.INVISIBLE);
                fontTestScroll.setVisibility(View.INVISIBLE);
                borderLayout.setVisibility(View.INVISIBLE);
                seekbarLayout.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
                framesScroll.setVisibility(View.INVISIBLE);
                effectsScroll.setVisibility(View.INVISIBLE);
                // The zoom is reset only when it equals exactly 1.10f; any other zoom level is
                // left as the user set it.
                if (imageView.getCurrentZoom() == 1.10f) {
                    imageView.setZoom((float) .8);
                }
                runGarbageCollection();
            }
        });
        // initialize click listener for blur button
        blurButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                clearBackgroundHighlights();
                clearListBackgrounds();
                blurToolLayout.setBackgroundResource(R.drawable.squarebackground);
                resetIconAndTextColors();
                // Same three-way choice as the blur-mask button: 1 picks intentImageUri, 2 picks
                // photoUri, anything else picks firstImageUri.
                if (imageSourceMode == 1) {
                    currentImageUri = intentImageUri;
                } else if (imageSourceMode == 2) {
                    currentImageUri = photoUri;
                } else {
                    currentImageUri = firstImageUri;
                }
                Intent intent = new Intent(FacebookDp.this, ReverseBlur.class);
                // currentImageUri must be non-null here; for modes 1 and 2 that depends on the
                // matching URI having been set earlier.
                intent.putExtra("image_Uri", currentImageUri.toString());
                runGarbageCollection();
                // Request code 4 is what the result callback receives for this launch, which
                // separates it from the blur-mask result sent with 10.
                startActivityForResult(intent, REVERSE_BLUR_REQUEST);

                // startActivityForResult returns immediately, so the highlight set a moment ago is
                // removed at once and the panels are hidden while the other activity opens.
                blurToolLayout.setBackgroundResource(0);
                blurLayout.setVisibility(View.INVISIBLE);
                previewLayout.setVisibility(View.INVISIBLE);
                pixelEffectScroll.setVisibility(View.INVISIBLE);
                bottomTabs.setVisibility(View.INVISIBLE);
                fontListLayout.setVisibility(View.INVISIBLE);
                colorTestScroll.setVisibility(View.INVISIBLE);
                fontTestScroll.setVisibility(View.INVISIBLE);
                borderLayout.setVisibility(View.INVISIBLE);
                seekbarLayout.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
                framesScroll.setVisibility(View.INVISIBLE);
                effectsScroll.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);

            }
        });

        // initialize click listener for reset button
        resetButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                resetIconAndTextColors();
                clearBackgroundHighlights();
                resetButton.setColorFilter(Color.parseColor("#6DE2D4"));
                resetLabel.setTextColor(Color.parseColor("#6DE2D4"));
                showResetDialog();

                blurLayout.setVisibility(View.INVISIBLE);
                previewLayout.setVisibility(View.INVISIBLE);
                pixelEffectScroll.setVisibility(View.INVISIBLE);
                bottomTabs.setVisibility(View.INVISIBLE);
                fontListLayout.setVisibility(View.INVISIBLE);
                colorTestScroll.setVisibility(View.INVISIBLE);
                fontTestScroll.setVisibility(View.INVISIBLE);
                borderLayout.setVisibility(View.INVISIBLE);
                seekbarLayout.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
                framesScroll.setVisibility(View.INVISIBLE);
                effectsScroll.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                runGarbageCollection();

            }
        });



        // initialize click listener for blur mask button
        blurMaskButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                clearBackgroundHighlights();
                clearListBackgrounds();
                blurMaskLayout.setBackgroundResource(R.drawable.squarebackground);
                resetIconAndTextColors();
                // The URI is chosen again on each tap, so a change to imageSourceMode made after
                // the last tap takes effect here.
                if (imageSourceMode == 1) {
                    currentImageUri = intentImageUri;
                } else if (imageSourceMode == 2) {
                    currentImageUri = photoUri;
                } else {
                    currentImageUri = firstImageUri;
                }
                Intent intent = new Intent(FacebookDp.this, BlurMask.class);
                intent.putExtra("image_Uri", currentImageUri.toString());
                runGarbageCollection();
                startActivityForResult(intent, BLUR_MASK_REQUEST);

                // The tile highlight is cleared straight away because the launch does not wait for
                // the other activity.
                blurMaskLayout.setBackgroundResource(0);
                blurLayout.setVisibility(View.INVISIBLE);
                previewLayout.setVisibility(View.INVISIBLE);
                pixelEffectScroll.setVisibility(View.INVISIBLE);
                bottomTabs.setVisibility(View.INVISIBLE);
                fontListLayout.setVisibility(View.INVISIBLE);
                colorTestScroll.setVisibility(View.INVISIBLE);
                fontTestScroll.setVisibility(View.INVISIBLE);
                borderLayout.setVisibility(View.INVISIBLE);
                seekbarLayout.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
                framesScroll.setVisibility(View.INVISIBLE);
                effectsScroll.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);

            }
        });

        // Toggles the effects list; all other panels are hidden first, then effectsScroll flips
        // between visible and hidden and its tile highlight is removed when it closes.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                resetIconAndTextColors();
                clearBackgroundHighlights();
                filterLayout.setBackgroundResource(R.drawable.squarebackground);

                blurLayout.setVisibility(View.INVISIBLE);
                previewLayout.setVisibility(View.INVISIBLE);
                pixelEffectScroll.setVisibility(View.INVISIBLE);
                bottomTabs.setVisibility(View.INVISIBLE);
                fontListLayout.setVisibility(View.INVISIBLE);
                colorTestScroll.setVisibility(View.INVISIBLE);
                fontTestScroll.setVisibility(View.INVISIBLE);
                borderLayout.setVisibility(View.INVISIBLE);
                seekbarLayout.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
                framesScroll.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                if (effectsScroll.getVisibility() == View.INVISIBLE) {
                    effectsScroll.setVisibility(View.VISIBLE);

                } else {
                    effectsScroll.setVisibility(View.INVISIBLE);
                    filterLayout.setBackgroundResource(0);
                }
                runGarbageCollection();
            }
        });

        // initialize click listener for color select button
        colorSelectButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                clearBackgroundHighlights();
                colorLayout.setBackgroundResource(R.drawable.squarebackground);
                blurLayout.setVisibility(View.INVISIBLE);
                previewLayout.setVisibility(View.INVISIBLE);
                pixelEffectScroll.setVisibility(View.INVISIBLE);
                bottomTabs.setVisibility(View.INVISIBLE);
                fontListLayout.setVisibility(View.INVISIBLE);
                colorTestScroll.setVisibility(View.INVISIBLE);
                fontTestScroll.setVisibility(View.INVISIBLE);
                borderLayout.setVisibility(View.INVISIBLE);
                seekbarLayout.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
                framesScroll.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                effectsScroll.setVisibility(View.INVISIBLE);
                resetIconAndTextColors();
                showColorPicker();
                // Only an exact zoom of 1f is brought back to 0.8f; other zoom values stay.
                if (imageView.getCurrentZoom() == 1f) {
                    imageView.setZoom((float) .8);
                }
                runGarbageCollection();

            }
        });

        // Toggles the frames list in the same hide-all-then-flip pattern, clearing the frame tile
        // highlight when the list closes.
        frameButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetIconAndTextColors();
                clearListBackgrounds();
                clearBackgroundHighlights();
                frameToolLayout.setBackgroundResource(R.drawable.squarebackground);
                blurLayout.setVisibility(View.INVISIBLE);
                previewLayout.setVisibility(View.INVISIBLE);
                pixelEffectScroll.setVisibility(View.INVISIBLE);
                bottomTabs.setVisibility(View.INVISIBLE);
                fontListLayout.setVisibility(View.INVISIBLE);
                colorTestScroll.setVisibility(View.INVISIBLE);
                fontTestScroll.setVisibility(View.INVISIBLE);
                borderLayout.setVisibility(View.INVISIBLE);
                seekbarLayout.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                effectsScroll.setVisibility(View.INVISIBLE);
                if (framesScroll.getVisibility() == View.INVISIBLE) {
                    framesScroll.setVisibility(View.VISIBLE);
                } else {
                    framesScroll.setVisibility(View.INVISIBLE);
                    frameToolLayout.setBackgroundResource(0);
                }
                runGarbageCollection();
            }
        });


        // Rebuilds the blurred background from the current source bitmap and toggles the
        // blur-strength panel.
        backdropButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The zoom is reset to 0.8f on every tap, not only when it has a particular value
                // as in the other buttons.
                imageView.setZoom(.8f);
                resetIconAndTextColors();

                clearBackgroundHighlights();
                backdropLayout.setBackgroundResource(R.drawable.squarebackground);

                patternButton.setColorFilter(0);
                stickerButton.setColorFilter(0);
                alignButton.setColorFilter(0);
                // Any background drawable on previewImage is removed so only the blurred bitmap
                // set below shows.
                if (previewImage.getBackground() != null) {
                    previewImage.setBackground(null);
                }

                // Picks the edited bitmap when useEditedBitmap is true, otherwise the original
                // decoded image.
                if (useEditedBitmap) {

                    sourceBitmap = backupBitmap;

                } else {

                    sourceBitmap = originalBitmap;

                }
                // Unlike onCreate, every crop mode other than 2 gets a square background here,
                // including values outside 1 to 4.
                if (MainActivity1.cropMode == 2) {
                    float scaledHeight = ((float) screenWidth) / 1.6f;
                    System.out.println(new StringBuilder("width :").append(screenWidth).append(" twid ").append(scaledHeight).toString());
                    // Filtering is on here, unlike onCreate, so downscaling is smoothed before the
                    // blur.
                    blurScaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, screenWidth, (int) scaledHeight, true);

                } else {
                    blurScaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, screenWidth, screenWidth, true);

                }

                // The fresh background is always blurred with 20, matching the value the seek bar
                // is set to on the next line.
                Bitmap blurredBitmap = BlurHelper.blur(blurScaledBitmap, 20);
                previewImage.setImageBitmap(blurredBitmap);
                // A SeekBar only calls its listener when the value changes, so this triggers
                // refreshPreview only if the bar was not already at 20.
                intensitySeekBar.setProgress(20);
                // The panel flips between visible and hidden; when it closes, the backdrop tile
                // loses its highlight.
                if (previewLayout.getVisibility() == View.INVISIBLE) {
                    previewLayout.setVisibility(View.VISIBLE);

                } else {
                    previewLayout.setVisibility(View.INVISIBLE);
                    backdropLayout.setBackgroundResource(0);
                }

                System.out.println(new StringBuilder("BlurWidth:").append(blurredBitmap.getWidth()).append("BlurHeight:").append(blurredBitmap.getHeight()).toString());
                colorPanel.setVisibility(View.INVISIBLE);
                pixelEffectScroll.setVisibility(View.INVISIBLE);
                blurLayout.setVisibility(View.INVISIBLE);
                bottomTabs.setVisibility(View.INVISIBLE);
                fontListLayout.setVisibility(View.INVISIBLE);
                colorTestScroll.setVisibility(View.INVISIBLE);
                fontTestScroll.setVisibility(View.INVISIBLE);
                borderLayout.setVisibility(View.INVISIBLE);
                seekbarLayout.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
                framesScroll.setVisibility(View.INVISIBLE);
                effectsScroll.setVisibility(View.INVISIBLE);
                runGarbageCollection();
            }
        });

        // Any touch on the main image takes sticker and text out of edit mode; returning true
        // consumes the event so it is not passed on.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // hasStickers is checked instead of selectedSticker itself, so the flag and the
                // field have to be set together.
                if (hasStickers) {
                    selectedSticker.setInEdit(false);
                }
                if (activeTextView != null) {
                    activeTextView.setInEdit(false);
                }
                return true;
            }
        });
        // Dismisses the ad, records the first sticker drawable in frameIndex and toggles the
        // pixel-effect list.
        stickerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissAd(FacebookDp.this);
                frameIndex = R.drawable.sticker_1;
                runGarbageCollection();
                resetIconAndTextColors();

                clearBackgroundHighlights();
                stickerToolLayout.setBackgroundResource(R.drawable.squarebackground);
                backdropButton.setColorFilter(0);
                patternButton.setColorFilter(0);
                alignButton.setColorFilter(0);
                // The list opens only if it was hidden; a second tap hides it and clears the
                // highlight on stickerToolLayout.
                if (pixelEffectScroll.getVisibility() == View.INVISIBLE) {

                    pixelEffectScroll.setVisibility(View.VISIBLE);

                } else {
                    pixelEffectScroll.setVisibility(View.INVISIBLE);
                    stickerToolLayout.setBackgroundResource(0);

                }

                blurLayout.setVisibility(View.INVISIBLE);
                previewLayout.setVisibility(View.INVISIBLE);
                colorPanel.setVisibility(View.INVISIBLE);
                bottomTabs.setVisibility(View.INVISIBLE);
                fontListLayout.setVisibility(View.INVISIBLE);
                colorTestScroll.setVisibility(View.INVISIBLE);
                fontTestScroll.setVisibility(View.INVISIBLE);
                borderLayout.setVisibility(View.INVISIBLE);
                seekbarLayout.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
                framesScroll.setVisibility(View.INVISIBLE);
                effectsScroll.setVisibility(View.INVISIBLE);


            }
        });
        // Clears any tint on the sticker icon before the user has tapped anything.
        stickerButton.setColorFilter(0);
        // Each change of the blur-strength bar updates its number label and redraws the preview.
        intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Appending the progress text to an empty builder yields just the number, for
                // example "20".
                blurStrengthText.setText(new StringBuilder("").append(Integer.toString(seekBar.getProgress())).toString());

                refreshPreview();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Each change of this bar updates its label and starts a new ProcessingTask, so dragging
        // the bar starts one task per value it passes through.
        blurSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                blurValueText.setText(new StringBuilder("").append(Integer.toString(seekBar.getProgress())).toString());
                new ProcessingTask().execute(String.valueOf(5));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Opens the text tool row and adds a new text sticker, unless the counter already equals
        // 5.
        addTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                updateSelectionColors();
                isLoaded = true;
                clearListBackgrounds();
                resetIconAndTextColors();
                clearBackgroundHighlights();
                textToolLayout.setBackgroundResource(R.drawable.squarebackground);
                // The curve, bold and underline flags are reset so the new sticker starts plain.
                curveActive = false;
                boldEnabled = false;
                underlineEnabled = false;
                colorPanel.setVisibility(View.INVISIBLE);
                blurLayout.setVisibility(View.INVISIBLE);
                previewLayout.setVisibility(View.INVISIBLE);
                pixelEffectScroll.setVisibility(View.INVISIBLE);
                stickerButton.setColorFilter(0);
                framesScroll.setVisibility(View.INVISIBLE);
                patternScroll.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
                fontListLayout.setVisibility(View.VISIBLE);
                bottomTabs.setVisibility(View.INVISIBLE);
                effectsScroll.setVisibility(View.INVISIBLE);
                // Only an exact count of 5 is refused; with 0 to 4 stickers a fifth one is added.
                if (textCount == 5) {
                    Toast.makeText(context, "Text limit exceeded.Please delete few text to add new text", Toast.LENGTH_SHORT).show();
                } else {
                    addTextSticker();
                }
            }
        });

        stickerButton.setColorFilter(0);
        // Publishes this instance on My_Application so other classes can reach the running editor.
        My_Application.facebookDp = this;
        // Toggles the alignment bar for the active text and marks the first label and the
        // alignment icon as selected.
        fontAlignmentButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (activeTextView == null) {
                    Toast.makeText(getApplicationContext(), "Please add Text", Toast.LENGTH_SHORT).show();
                } else {
                    clearListBackgrounds();
                    // Labels use -1, which is opaque white, for unselected and "#05fceb" for the
                    // selected tool.
                    textLabelOne.setTextColor(Color.parseColor("#05fceb"));
                    textLabelTwo.setTextColor(-1);
                    fontLabel.setTextColor(-1);
                    curveLabel.setTextColor(-1);
                    shadowLabel.setTextColor(-1);
                    randomColorLabel.setTextColor(-1);
                    randomColorButton.setColorFilter(0);
                    shadowButton.setBackgroundColor(0);
                    // "#00ffffff" has zero alpha, so as a color filter it leaves the icon looking
                    // untinted, like 0.
                    shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                    changeColorButton.setBackgroundColor(0);
                    changeColorButton.setColorFilter(Color.parseColor("#00ffffff"));
                    curveButton.setBackgroundColor(0);
                    curveButton.setColorFilter(Color.WHITE);
                    fontButton.setBackgroundColor(0);
                    fontButton.setColorFilter(0);
                    fontAlignmentButton.setBackgroundColor(0);
                    fontAlignmentButton.setColorFilter(Color.parseColor("#05fceb"));
                    borderLayout.setVisibility(View.INVISIBLE);
                    seekbarLayout.setVisibility(View.INVISIBLE);
                    shadowRadiusSeekBar.setVisibility(View.INVISIBLE);
                    fontTestScroll.setVisibility(View.INVISIBLE);
                    shadowColorScroll.setVisibility(View.INVISIBLE);
                    colorTestScroll.setVisibility(View.INVISIBLE);
                    textSizeSeekBar.setVisibility(View.INVISIBLE);
                    patternScroll.setVisibility(View.INVISIBLE);
                    // Only the alignment bar toggles; every other text panel was hidden just
                    // above.
                    if (bottomBar.getVisibility() == View.INVISIBLE) {
                        bottomBar.setVisibility(View.VISIBLE);
                    } else {
                        bottomBar.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // Toggles the text color list for the active text and marks the second label and its icon
        // as selected.
        changeColorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (activeTextView == null) {
                    Toast.makeText(getApplicationContext(), "Please add Text", Toast.LENGTH_SHORT).show();
                } else {
                    clearListBackgrounds();
                    textLabelOne.setTextColor(-1);
                    textLabelTwo.setTextColor(Color.parseColor("#05fceb"));
                    fontLabel.setTextColor(-1);
                    curveLabel.setTextColor(-1);
                    shadowLabel.setTextColor(-1);
                    randomColorLabel.setTextColor(-1);
                    randomColorButton.setColorFilter(0);
                    shadowButton.setBackgroundColor(0);
                    shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                    fontAlignmentButton.setBackgroundColor(0);
                    fontAlignmentButton.setColorFilter(Color.parseColor("#00ffffff"));
                    curveButton.setBackgroundColor(0);
                    curveButton.setColorFilter(Color.WHITE);
                    fontButton.setBackgroundColor(0);
                    fontButton.setColorFilter(0);
                    changeColorButton.setColorFilter(Color.parseColor("#05fceb"));
                    changeColorButton.setBackgroundColor(0);
                    borderLayout.setVisibility(View.INVISIBLE);
                    seekbarLayout.setVisibility(View.INVISIBLE);
                    shadowRadiusSeekBar.setVisibility(View.INVISIBLE);
                    fontTestScroll.setVisibility(View.INVISIBLE);
                    shadowColorScroll.setVisibility(View.INVISIBLE);
                    bottomBar.setVisibility(View.INVISIBLE);
                    textSizeSeekBar.setVisibility(View.INVISIBLE);
                    // The color list opens only when neither it nor the pattern list is showing;
                    // otherwise the tap hides it.
                    if (colorTestScroll.getVisibility() == View.INVISIBLE && patternScroll.getVisibility() == View.INVISIBLE) {
                        colorTestScroll.setVisibility(View.VISIBLE);
                    } else {
                        colorTestScroll.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // Flips the curve of the active text and sets the button icon from the state read back
        // afterwards.
        curveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (activeTextView == null) {
                    Toast.makeText(getApplicationContext(), "Please add Text", Toast.LENGTH_SHORT).show();
                } else {
                    clearListBackgrounds();
                    fontLabel.setTextColor(-1);
                    textLabelTwo.setTextColor(-1);
                    textLabelOne.setTextColor(-1);
                    curveLabel.setTextColor(Color.parseColor("#05fceb"));
                    shadowLabel.setTextColor(-1);
                    randomColorLabel.setTextColor(-1);
                    randomColorButton.setColorFilter(0);
                    shadowButton.setBackgroundColor(0);
                    shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                    fontAlignmentButton.setBackgroundColor(0);
                    fontAlignmentButton.setColorFilter(Color.parseColor("#00ffffff"));
                    changeColorButton.setBackgroundColor(0);
                    changeColorButton.setColorFilter(0);
                    curveButton.setBackgroundColor(0);
                    curveButton.setColorFilter(Color.parseColor("#05fceb"));
                    fontButton.setBackgroundColor(0);
                    fontButton.setColorFilter(0);
                    borderLayout.setVisibility(View.INVISIBLE);
                    shadowRadiusSeekBar.setVisibility(View.INVISIBLE);
                    shadowColorScroll.setVisibility(View.INVISIBLE);
                    colorTestScroll.setVisibility(View.INVISIBLE);
                    bottomBar.setVisibility(View.INVISIBLE);
                    fontTestScroll.setVisibility(View.INVISIBLE);
                    // The state is read from the view instead of the curveActive field, so the
                    // toggle stays correct even if the field went out of step.
                    curveActive = activeTextView.getcurvestatus();
                    if (!curveActive) {
                        curveActive = true;
                        activeTextView.setCurve(curveActive);
                    } else if (curveActive) {
                        curveActive = false;
                        activeTextView.setCurve(curveActive);
                    }
                    // Reading back after setCurve means the icon reflects what the view accepted:
                    // for example false becomes true and the "curve" icon is shown.
                    curveActive = activeTextView.getcurvestatus();
                    if (curveActive) {
                        curveButton.setImageResource(R.drawable.curve);
                    } else {
                        // When the view reports no curve, the negation is true, so the "uncurve"
                        // icon is set.
                        curveActive = !activeTextView.getcurvestatus();
                        if (curveActive) {
                            curveButton.setImageResource(R.drawable.uncurve);
                        }
                    }
                }
            }
        });
        // Toggles the font list for the active text and marks the font label and this icon as
        // selected.
        fontButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (activeTextView == null) {
                    Toast.makeText(getApplicationContext(), "Please add Text", Toast.LENGTH_SHORT).show();
                } else {
                    clearListBackgrounds();
                    curveLabel.setTextColor(-1);
                    textLabelTwo.setTextColor(-1);
                    fontLabel.setTextColor(Color.parseColor("#05fceb"));
                    textLabelOne.setTextColor(-1);
                    shadowLabel.setTextColor(-1);
                    randomColorLabel.setTextColor(-1);
                    randomColorButton.setColorFilter(0);
                    shadowButton.setBackgroundColor(0);
                    shadowButton.setColorFilter(Color.parseColor("#00ffffff"));
                    fontAlignmentButton.setBackgroundColor(0);
                    fontAlignmentButton.setColorFilter(Color.parseColor("#00ffffff"));
                    changeColorButton.setBackgroundColor(0);
                    changeColorButton.setColorFilter(Color.parseColor("#00ffffff"));
                    curveButton.setBackgroundColor(0);
                    curveButton.setColorFilter(Color.WHITE);
                    fontButton.setBackgroundColor(0);
                    fontButton.setColorFilter(Color.parseColor("#05fceb"));
                    borderLayout.setVisibility(View.INVISIBLE);
                    seekbarLayout.setVisibility(View.INVISIBLE);
                    shadowRadiusSeekBar.setVisibility(View.INVISIBLE);
                    shadowColorScroll.setVisibility(View.INVISIBLE);
                    colorTestScroll.setVisibility(View.INVISIBLE);
                    bottomBar.setVisibility(View.INVISIBLE);
                    textSizeSeekBar.setVisibility(View.INVISIBLE);
                    patternScroll.setVisibility(View.INVISIBLE);
                    // Opens the font list if hidden, otherwise hides it; the other text panels
                    // were closed above.
                    if (fontTestScroll.getVisibility() == View.INVISIBLE) {
                        fontTestScroll.setVisibility(View.VISIBLE);
                    } else {
                        fontTestScroll.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // Caps the shadow radius at 20, so progress runs from 0 to 20.
        shadowRadiusSeekBar.setMax(20);
        // Moving the bar reapplies the shadow of the active text with previousColor and the new
        // radius, for example radius 12 for progress 12.
        shadowRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (activeTextView != null) {
                    shadowProgress = shadowRadiusSeekBar.getProgress();
                    System.out.println(shadowProgress);
                    activeTextView.setshadowlayer(previousColor, shadowProgress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Moving this bar sets the text size of activeStickerText to the raw progress value and
        // keeps it in textSizeValue.
        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (activeStickerText != null) {
                    textSizeValue = progress;
                    System.out.println(progress);
                    activeStickerText.setTextSize(textSizeValue);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // On release the bar is set back to the last size stored, which is the value it
            // already shows when a sticker is active.
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (activeStickerText != null) {
                    seekBar.setProgress(FacebookDp.this.textSizeValue);
                }
            }
        });

        // Shows or hides the shadow color list, shadow radius bar and border panel together for
        // the active text.
        shadowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (activeTextView == null) {
                    Toast.makeText(getApplicationContext(), "Please add Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                clearListBackgrounds();
                shadowLabel.setTextColor(Color.parseColor("#05fceb"));
                textLabelTwo.setTextColor(-1);
                fontLabel.setTextColor(-1);
                curveLabel.setTextColor(-1);
                textLabelOne.setTextColor(-1);
                randomColorLabel.setTextColor(-1);
                randomColorButton.setColorFilter(0);
                fontButton.setBackgroundColor(0);
                fontButton.setColorFilter(Color.parseColor("#00ffffff"));
                curveButton.setBackgroundColor(0);
                curveButton.setColorFilter(Color.WHITE);
                changeColorButton.setBackgroundColor(0);
                changeColorButton.setColorFilter(Color.parseColor("#00ffffff"));
                fontAlignmentButton.setBackgroundColor(0);
                fontAlignmentButton.setColorFilter(Color.parseColor("#00ffffff"));
                shadowButton.setBackgroundColor(0);
                shadowButton.setColorFilter(Color.parseColor("#05fceb"));
                seekbarLayout.setVisibility(View.INVISIBLE);
                colorTestScroll.setVisibility(View.INVISIBLE);
                fontTestScroll.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
                textSizeSeekBar.setVisibility(View.INVISIBLE);
                patternScroll.setVisibility(View.INVISIBLE);
                // All three are shown only when all three are hidden; if any one is visible the
                // tap hides all three.
                if (shadowColorScroll.getVisibility() == View.INVISIBLE && shadowRadiusSeekBar.getVisibility() == View.INVISIBLE && borderLayout.getVisibility() == View.INVISIBLE) {
                    shadowColorScroll.setVisibility(View.VISIBLE);
                    shadowRadiusSeekBar.setVisibility(View.VISIBLE);
                    borderLayout.setVisibility(View.VISIBLE);
                    return;
                }
                shadowColorScroll.setVisibility(View.INVISIBLE);
                shadowRadiusSeekBar.setVisibility(View.INVISIBLE);
                borderLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Gives the active text a random color and highlights the random icon and its label.
        randomColorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (activeTextView == null) {
                    Toast.makeText(getApplicationContext(), "Please add Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                clearListBackgrounds();
                updateSelectionColors();
                fontButton.setColorFilter(0);
                fontLabel.setTextColor(-1);
                changeColorButton.setColorFilter(0);
                textLabelTwo.setTextColor(-1);
                activeTextView.randomizeColor();
                shadowButton.setColorFilter(0);
                shadowLabel.setTextColor(-1);
                randomColorButton.setColorFilter(Color.parseColor("#05fceb"));
                randomColorLabel.setTextColor(Color.parseColor("#05fceb"));
                seekbarLayout.setVisibility(View.INVISIBLE);
                colorTestScroll.setVisibility(View.INVISIBLE);
                fontTestScroll.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
                textSizeSeekBar.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                shadowRadiusSeekBar.setVisibility(View.INVISIBLE);
                borderLayout.setVisibility(View.INVISIBLE);
            }
        });

        // Sets letter spacing on activeStickerText while there is one.
        letterSpacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer division groups the progress into steps of 20: 0 to 19 gives 0, 20 to 39
                // gives 1, 45 gives 2.
                if (activeStickerText != null) {
                    activeStickerText.setletterspacing(progress / 20);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        boldButton = findViewById(R.id.bold);
        underlineButton = findViewById(R.id.underline);

        // Applies the format tied to the tapped view and then tints both bold and underline icons
        // from the active text's real state; like underline, it does nothing when no text is active.
        boldButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (activeTextView == null) {
                    return;
                }
                clearListBackgrounds();
                // apply_format runs first so the status read on the next line is the one after the
                // change.
                apply_format(v);
                boldEnabled = activeTextView.getboldstatus();
                if (boldEnabled) {
                    boldButton.setColorFilter(Color.parseColor("#05fceb"));
                } else if (!boldEnabled) {
                    boldButton.setColorFilter(0);
                }
                // The underline tint is cleared and then set again from the view, so both icons
                // always end up matching the text.
                underlineButton.setColorFilter(0);
                underlineEnabled = activeTextView.getuderlinestatus();
                if (underlineEnabled) {
                    underlineButton.setColorFilter(Color.parseColor("#05fceb"));
                } else if (!underlineEnabled) {
                    underlineButton.setColorFilter(0);
                }
            }
        });


        // Same flow as bold but skipped entirely when no text is active.
        underlineButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(activeTextView != null) {
                    clearListBackgrounds();
                    apply_format(v);

                    underlineEnabled = activeTextView.getuderlinestatus();

                    if (underlineEnabled) {
                        underlineButton.setColorFilter(Color.parseColor("#05fceb"));
                    } else if (!underlineEnabled) {
                        underlineButton.setColorFilter(0);
                    }
                    boldButton.setColorFilter(0);
                    boldEnabled = activeTextView.getboldstatus();
                    if (boldEnabled) {
                        boldButton.setColorFilter(Color.parseColor("#05fceb"));
                    } else if (!boldEnabled) {
                        boldButton.setColorFilter(0);
                    }
                }
            }
        });
        // These panels start hidden, so the first tap on their buttons finds them INVISIBLE and
        // opens them.
        colorPanel.setVisibility(View.INVISIBLE);
        blurLayout.setVisibility(View.INVISIBLE);
        previewLayout.setVisibility(View.INVISIBLE);
        pixelEffectScroll.setVisibility(View.INVISIBLE);
        // initialize click listener for save button
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearListBackgrounds();
                clearBackgroundHighlights();
                saveButton.setColorFilter(Color.parseColor("#05fceb"));
                saveLabel.setTextColor(Color.parseColor("#05fceb"));
                colorPanel.setVisibility(View.INVISIBLE);
                blurLayout.setVisibility(View.INVISIBLE);
                previewLayout.setVisibility(View.INVISIBLE);
                pixelEffectScroll.setVisibility(View.INVISIBLE);
                bottomTabs.setVisibility(View.INVISIBLE);
                fontListLayout.setVisibility(View.INVISIBLE);
                colorTestScroll.setVisibility(View.INVISIBLE);
                fontTestScroll.setVisibility(View.INVISIBLE);
                borderLayout.setVisibility(View.INVISIBLE);
                seekbarLayout.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
                framesScroll.setVisibility(View.INVISIBLE);
                effectsScroll.setVisibility(View.INVISIBLE);


                // Any error from shareImage, including an Error, is caught and printed, so a
                // failed share leaves the editor open.
                try {
                    FacebookDp.this.shareImage();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }


            }
        });

        // Highlights the return icon and label, closes every panel and asks for confirmation in
        // the exit dialog before leaving.
        returnButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                returnButton.setColorFilter(Color.parseColor("#05fceb"));
                returnLabel.setTextColor(Color.parseColor("#05fceb"));
                clearListBackgrounds();
                clearBackgroundHighlights();
                colorPanel.setVisibility(View.INVISIBLE);
                blurLayout.setVisibility(View.INVISIBLE);
                previewLayout.setVisibility(View.INVISIBLE);
                pixelEffectScroll.setVisibility(View.INVISIBLE);
                bottomTabs.setVisibility(View.INVISIBLE);
                fontListLayout.setVisibility(View.INVISIBLE);
                colorTestScroll.setVisibility(View.INVISIBLE);
                fontTestScroll.setVisibility(View.INVISIBLE);
                borderLayout.setVisibility(View.INVISIBLE);
                seekbarLayout.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
                framesScroll.setVisibility(View.INVISIBLE);
                effectsScroll.setVisibility(View.INVISIBLE);
                showExitDialog();
            }
        });
        // Runs last, after every view field and listener above has been assigned.
        initHelpers();
    }

    /**
     * The setup that nothing above runs: each font button is shown in its own font.
     */
    public void initHelpers() {
        applyFontsToButtons();
    }

    /*
     * Activity for editing a profile picture: it shows a bitmap in a zoomable image view and lets the
     * user place text bubbles on a RelativeLayout canvas. Bubbles are tracked in textViews and counted
     * in textCount, and at most one is in edit mode through the static activeTextView. Clicking a
     * bubble hands it to the shared TextInputDialog for editing. ProcessingTask shows a progress
     * dialog, waits, then shows inputBitmap, so renderPreviewBitmap must fill inputBitmap first.
     * Saving writes a PNG to external storage and registers it with MediaStore, and onDestroy releases
     * the ad receiver, blurBitmap and the cache directory.
     */
    public TextView titleText;
    public TextView progressText;

    /**
     * Depth-first: children go before their directory because File.delete fails on a non-empty
     * directory, and the walk stops at the first failure, returning false and leaving the
     * remaining entries in place.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            for (String child : dir.list()) {
                boolean success = deleteRecursively(new File(dir, child));
                if (!success)
                    return false;
            }
        }
        // For a plain file the loop is skipped and only this delete runs.
        return dir.delete();
    }

    /**
     * Runs off the UI thread; params[0] is a whole number of seconds as text, so "3" sleeps 3000
     * ms before the preview is shown.
     */
    public class ProcessingTask extends AsyncTask<String, String, String> {
        public ProgressDialog dialog;

        public String resultMessage;

        @Override
        public String doInBackground(String... params) {
            publishProgress("Sleeping...");
            try {
                // A non-numeric argument throws NumberFormatException, which the generic catch
                // turns into resultMessage.
                Thread.sleep(Integer.parseInt(params[0]) * 1000);
                resultMessage = ("Slept for " + params[0] + " seconds");
            } catch (InterruptedException e) {
                e.printStackTrace();
                resultMessage = e.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                resultMessage = e.getMessage();
            }
            // Views may only be changed on the UI thread, so the bitmap swap is posted there even
            // though the wait ran on a worker thread.
            FacebookDp.this.runOnUiThread(new Runnable() {
                public void run() {
                    imageView.setImageBitmap(inputBitmap);
                }
            });
            return resultMessage;
        }

        @Override
        public void onPostExecute(String result) {
            // AsyncTask calls onPreExecute before this, so the dialog it created is always set
            // here.
            dialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            dialog = ProgressDialog.show(FacebookDp.this, "Please wait",
                    "Image is getting processed");
        }

        /**
         * Empty, so the "Sleeping..." progress text is never shown.
         */
        @Override
        public void onProgressUpdate(String... values) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered first, so no ad broadcast reaches a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(adLoadedReceiver);
        // The static selection lets go of this screen's bubble.
        if (activeTextView != null && activeTextView.getContext() == this) {
            activeTextView = null;
        }

        Runtime.getRuntime().gc();
        if (blurBitmap != null) {
            blurBitmap.recycle();
            blurBitmap = null;
        }

        try {
            File dir = getCacheDir();
            if (dir != null && dir.isDirectory()) {
                // deleteRecursively removes the cache directory itself as well as its contents;
                // any failure here is swallowed.
                deleteRecursively(dir);
            }
        } catch (Exception e) {

        }

        try {
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
            runGarbageCollection();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows blurBitmap, then redraws the view's drawable into a new ARGB_8888 bitmap of its
     * intrinsic size, so a 1080x1080 blurBitmap gives a 1080x1080 inputBitmap; blurBitmap must be
     * set before calling.
     */
    public void renderPreviewBitmap() {
        this.imageView.setImageBitmap(blurBitmap);
        Drawable draw = this.imageView.getDrawable();
        this.inputBitmap = Bitmap.createBitmap(draw.getIntrinsicWidth(), draw.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        draw.draw(new Canvas(this.inputBitmap));
    }


    public void addTextSticker() {


        final BubbleTextView bubbleTextView = new BubbleTextView(FacebookDp.this, Color.BLACK, 0);


        // Bubble bitmap by screen: at most 480x800 gives 250x150, width over 1000 gives 500x300,
        // and anything else gives 400x300. A 720x1280 screen fails the first test on size and the
        // second on width, so it gets 400x300.
        if (screenWidth <= 480 && screenHeight <= 800) {
            Bitmap bitmap = Bitmap.createBitmap(250, 150, Bitmap.Config.ARGB_8888);
            bubbleTextView.setBitmap(bitmap);
        } else {
            if (screenWidth > 1000) {
                Bitmap bitmap = Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888);
                bubbleTextView.setBitmap(bitmap);
            } else {
                Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
                bubbleTextView.setBitmap(bitmap);
            }
        }

        // The asset font is loaded again for every bubble added.
        defaultFont = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
        bubbleTextView.setFont(defaultFont);
        bubbleTextView.setOperationListener(new BubbleTextView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // List, layout and counter are updated together so they stay in step.
                textViews.remove(bubbleTextView);
                canvasLayout.removeView(bubbleTextView);
                textCount--;
                System.out.println(new StringBuilder("Number of Text ").append(textCount).toString());
                runGarbageCollection();
            }


            @Override
            public void onTop(BubbleTextView bubbleTextView) {
                int index = textViews.indexOf(bubbleTextView);
                // Does nothing when the bubble is already last in textViews.
                if (index != textViews.size() - 1) {
                    textViews.add(textViews.remove(index));
                }
            }

            @Override
            public void onClick(BubbleTextView bubbleTextView) {
                // Points the shared dialog at this bubble. Placeholder text is cleared so the user
                // starts from an empty field; real text is kept, with the cursor at its end.
                FacebookDp.this.textInputDialog.targetView = bubbleTextView;
                if (FacebookDp.this.textInputDialog.defaultText.equals(bubbleTextView.getmStr())) {
                    FacebookDp.this.textInputDialog.editText.setText("");
                } else {
                    FacebookDp.this.textInputDialog.editText.setText(bubbleTextView.getmStr());
                    FacebookDp.this.textInputDialog.editText.setSelection(bubbleTextView.getmStr().length());
                }
                FacebookDp.this.textInputDialog.show();
            }


            @Override
            public void onEdit(BubbleTextView touchedBubble) {

                // Touching a bubble takes edit mode away from any selected sticker.
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);

                }
                // Edit mode moves to the touched bubble only when some bubble was already active,
                // before the icons below are set from it.
                if (activeTextView != null) {
                    activeTextView.setInEdit(false);
                    activeTextView = touchedBubble;
                    activeTextView.setInEdit(true);
                }
                // Sets the curve icon from the active bubble: the curve image when it is curved,
                // the uncurve image when it is not.
                if (activeTextView != null) {
                    curveActive = activeTextView.getcurvestatus();
                    if (curveActive) {
                        curveButton.setImageResource(R.drawable.curve);
                    } else {
                        curveActive = !activeTextView.getcurvestatus();
                        if (curveActive) {
                            curveButton.setImageResource(R.drawable.uncurve);
                        }
                    }
                }
                // The bold button gets the highlight filter when the active bubble is bold;
                // otherwise its filter is cleared with 0.
                if (activeTextView != null) {
                    boldEnabled = activeTextView.getboldstatus();
                    if (boldEnabled) {
                        boldButton.setColorFilter(Color.parseColor("#05fceb"));
                    } else {
                        boldEnabled = !activeTextView.getboldstatus();
                        if (boldEnabled) {
                            boldButton.setColorFilter(0);
                        }
                    }
                }

                // Same highlight rule as bold, for the underline state.
                if (activeTextView != null) {
                    underlineEnabled = activeTextView.getuderlinestatus();
                    if (underlineEnabled) {
                        underlineButton.setColorFilter(Color.parseColor("#05fceb"));
                    } else {
                        underlineEnabled = !activeTextView.getuderlinestatus();
                        if (underlineEnabled) {
                            underlineButton.setColorFilter(0);
                        }
                    }
                }

            }
        });
        // The bubble's view spans the whole canvas.
        canvasLayout.addView(bubbleTextView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        textViews.add(bubbleTextView);
        TextCounter.count++;
        // A new bubble always becomes the single item in edit mode, so the sticker and the
        // previous bubble are deselected first.
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        if (activeTextView != null) {
            activeTextView.setInEdit(false);
        }
        activeTextView = bubbleTextView;
        activeTextView.setInEdit(true);
        textCount++;
        System.out.println(new StringBuilder("Number of Text ").append(textCount).toString());

    }


    public void applyShade1(View v) {
    }


    /**
     * Static helper; it dismisses the ad only when a controller exists and reports ready.
     */
    public static void dismissAd(FacebookDp editor) {
        if (editor.adController != null && editor.adController.isReady()) {
            editor.adController.ad.dismiss();
        }
    }

    public void saveBitmapToGallery(Bitmap bitmap) throws Throwable {
        // A null or recycled bitmap is skipped with no error.
        if (bitmap != null && !bitmap.isRecycled()) {

            File dir = new File(Environment.getExternalStorageDirectory() + "/ProfilePicMaker");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Name is ProfilePicMaker_N.png with N the time of the save in milliseconds, for example
            // ProfilePicMaker_1765000000000.png, so no earlier picture's name is taken again.
            File savedImage = new File(dir, String.format("%s_%d.png", "ProfilePicMaker", System.currentTimeMillis()));
            // An existing file with that name is deleted and recreated, so the new image replaces
            // it.
            if (savedImage.exists() && savedImage.delete()) {
                try {
                    savedImage.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


            try {
                FileOutputStream fos = new FileOutputStream(savedImage);
                try {
                    // PNG is lossless, so the quality value of 100 has no effect; a failed write
                    // goes to the caller.
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                        throw new IOException("The picture was not written");
                    }
                } finally {
                    fos.close();
                }
            } catch (Exception e2) {
                // A file that could not be opened or written is not registered; the caller is told.
                throw e2;
            } catch (Throwable th) {
                throw th;
            }
            // Keeps a file Uri to it in savedImageUri and has the media scanner register the file
            // path (MediaStore refuses a path put in its _data column since Android 10).
            savedImageUri = Uri.fromFile(savedImage.getAbsoluteFile());
            MediaScannerConnection.scanFile(this, new String[]{savedImage.getAbsolutePath()}, null, null);

        }
    }
}
