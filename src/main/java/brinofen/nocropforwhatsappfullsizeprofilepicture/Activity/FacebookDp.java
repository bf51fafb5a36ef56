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
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder$1;
import brinofen.nocropforwhatsappfullsizeprofilepicture.BubbleTextView;
import brinofen.nocropforwhatsappfullsizeprofilepicture.R;
import brinofen.nocropforwhatsappfullsizeprofilepicture.StickerTextView;
import brinofen.nocropforwhatsappfullsizeprofilepicture.StickerView1;
import brinofen.nocropforwhatsappfullsizeprofilepicture.TouchImageView;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdEventListener;
import unnamed.AdHelper;
import unnamed.AdRequestData;
import unnamed.AppAlertDialog;
import unnamed.BlurHelper;
import unnamed.ColorPickerBuilder;
import unnamed.ColorSelectedListener;
import unnamed.InterstitialAdLoader;
import unnamed.TextEditDialog;
import unnamed.TextHelper;
import unnamed.WheelRenderer;

/**
 * The static fields are shared by every instance, so they hold whatever the latest assignment put
 * there, even after this activity has finished.
 */
@SuppressLint("WrongConstant")
public class FacebookDp extends AppCompatActivity {
    public static HorizontalScrollView colorTestScroll;
    public static HorizontalScrollView fontTestScroll;
    public static RelativeLayout buttonLayoutTwo;
    public static LinearLayout bottomTabs;
    /**
     * Edit mode is switched off here before a snapshot, so its handles never appear in the
     * captured image.
     */
    public static BubbleTextView activeTextView;
    /**
     * Used as the reset source when useEditedBitmap is false.
     */
    public static Bitmap originalBitmap;
    public static RelativeLayout canvasLayout;
    public static RelativeLayout borderLayout;
    public static RelativeLayout seekbarLayout;
    public static RelativeLayout overlayLayout;
    public static LinearLayout stickerListLayout;
    public static HorizontalScrollView shadowColorScroll;
    public static SeekBar opacitySeekBar;
    /**
     * Handed to TextEditDialog, so the dialog edits whichever sticker text was assigned most
     * recently.
     */
    public static StickerTextView activeStickerText;
    public static HorizontalScrollView framesScroll;
    public static ImageButton addTextButton;
    public static LinearLayout bottomBar;
    /**
     * Used as the reset source instead of originalBitmap when useEditedBitmap is true.
     */
    public Bitmap backupBitmap;
    public LinearLayout backgroundGroup6;
    /**
     * The reset dialog scales this into blurScaledBitmap, so it must be non-null before YES is
     * pressed.
     */
    public Bitmap sourceBitmap;
    public RelativeLayout squareLayout;
    public RelativeLayout imageLayout;
    public RelativeLayout backgroundLayout;
    public ImageButton alignButton;
    public RelativeLayout styleLayout;
    public ImageButton returnButton;
    public RelativeLayout effectLayout;
    public ImageButton actionButton;
    public RelativeLayout fontLayout;
    public ImageButton colorSelectButton;
    public RelativeLayout colorLayout;
    public TextView colorLabel;
    public RelativeLayout gradientLayout;
    /**
     * Shown in imageView at the end of a reset.
     */
    public Bitmap blurBitmap;
    public RelativeLayout glowLayout;
    public Bitmap scaledBitmap;
    public AdHelper adHelper;
    public ImageButton brightButton;
    /**
     * Its edit mode is switched off before capture and share so that the selection frame is not
     * saved.
     */
    public StickerView1 selectedSticker;
    public ImageButton blurMaskButton;
    public ImageButton boldButton;
    public ArrayList<View> stickerViews;
    public ImageView previewImage;
    public ArrayList<View> textViews;
    public ImageButton blurButton;
    public Uri photoUri;
    public ImageButton actionButton2;
    public TextView textLabelOne;
    public Bitmap inputBitmap;
    public TextView textLabelTwo;
    public HorizontalScrollView effectsScroll;
    public TextView strokeLabel;
    public ImageButton randomColorButton;
    public TextView glowLabel;
    public TextView shapeLabel;
    /**
     * refreshPreview does nothing while this is null; the reset dialog fills it at screen width.
     */
    public Bitmap blurScaledBitmap;
    public TextView sizeLabel;
    public ImageButton resetButton;
    public TextView spacingLabel;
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
    public TextView hintLabel;
    public LinearLayout fontListLayout;
    public SeekBar rotateSeekBar;
    public float density;
    public int selectedColor;
    public HorizontalScrollView mainPanel;
    public Bitmap filteredBitmap;
    /**
     * Holds the last snapshot taken by shareImage.
     */
    public Bitmap cachedBitmap;
    public Uri currentImageUri;
    public Bitmap firstBitmap;
    public ImageButton blendButton;
    public ImageButton blurButton2;
    public HorizontalScrollView pixelEffectScroll;
    public ImageView frameImage;
    public ImageButton fillButton;
    public Bitmap previewBitmap;
    public boolean hasDP;
    public HorizontalScrollView colorPanel;
    public int frameIndex;
    public int screenHeight;
    public int intentIndex;
    public Uri intentImageUri;
    public HorizontalScrollView buttonScroll;
    public ImageButton changeColorButton;
    public TextView mainLabel;
    public ImageButton cameraButton;
    public Bitmap bmp;
    public ImageButton fontAlignmentButton;
    public SeekBar curveSeekBar;
    public ImageButton curveButton;
    public RelativeLayout rl;
    public boolean hasText;
    public TouchImageView imageView;
    public SeekBar blurSeekBar;
    public ImageButton underlineButton;
    public TextView blurValueText;
    public LinearLayout patternLayout;
    /**
     * Sets the width of the rebuilt preview: the height is the same for a square crop, or width /
     * 1.6 when MainActivity1.cropMode is 2.
     */
    public int screenWidth;
    public LinearLayout frameLayout;
    /**
     * Loaded by showInterstitialAd. shareImage shows it only when it reports a loaded ad.
     */
    public InterstitialAdLoader adController;
    public RelativeLayout previewLayout;
    public LinearLayout rowLayout3;
    public SeekBar intensitySeekBar;
    public LinearLayout colorEffectLayout;
    public TextView rotateValueText;
    public LinearLayout rowLayout5;
    /**
     * Chooses which bitmap a reset starts from: backupBitmap when true, originalBitmap when false.
     */
    public boolean useEditedBitmap = false;
    public int textCount;
    public Typeface textFontType;
    public boolean isAdLoaded;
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
    public String firstTimeKey;
    public int shadowProgress;
    public int selectedPosition;
    public int imageSourceMode;
    public int maxHistory;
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
        firstTimeKey = "IsFirstTimeloaded";
        shadowProgress = 0;
        int sdkInt = Build.VERSION.SDK_INT;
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
     * callers then highlight a single panel, as the reset does with squareLayout.
     */
    public void clearBackgroundHighlights() {
        squareLayout.setBackgroundResource(0);
        buttonLayoutTwo.setBackgroundResource(0);
        backgroundLayout.setBackgroundResource(0);
        styleLayout.setBackgroundResource(0);
        effectLayout.setBackgroundResource(0);
        fontLayout.setBackgroundResource(0);
        colorLayout.setBackgroundResource(0);
        gradientLayout.setBackgroundResource(0);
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
        brightButton.setColorFilter(0);
        addTextButton.setColorFilter(0);
        actionButton.setColorFilter(0);
        fillButton.setColorFilter(0);
        actionButton2.setColorFilter(0);
        saveButton.setColorFilter(0);
        blendButton.setColorFilter(0);
        actionButton2.setColorFilter(0);
        blurButton.setColorFilter(0);
        blurMaskButton.setColorFilter(0);
        colorSelectButton.setColorFilter(0);
        resetButton.setColorFilter(0);
        returnButton.setColorFilter(0);
        mainLabel.setTextColor(-1);
        colorLabel.setTextColor(-1);
        hintLabel.setTextColor(-1);
    }

    /**
     * Opens a flower-style colour wheel. Only the positive button changes anything: it paints the
     * canvas background with the picked colour and clears colorLayout's highlight. The
     * live-selection listener and the cancel button do nothing.
     */
    public void showColorPicker() {
        Context context = this.context;
        ColorPickerBuilder builder = new ColorPickerBuilder(context);
        builder.dialogBuilder.params.f = "Choose color";
        // The first entry of initialColors is the colour the wheel opens on.
        builder.initialColors[0] = -65536;
        WheelRenderer renderer = BlurHelper.getRenderer(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.colorPickerView.setRenderer(renderer);
        builder.colorPickerView.setDensity(12);
        ColorSelectedListener selectedListener = new ColorSelectedListener() {
            public void onColorSelected(int color) {}
        };
        builder.colorPickerView.a(selectedListener);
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
        AlertController.a positiveParams = dialogBuilder.params;
        positiveParams.i = "ok";
        positiveParams.k = positiveListener;
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        };
        AlertController.a negativeParams = builder.dialogBuilder.params;
        negativeParams.l = "cancel";
        negativeParams.n = cancelListener;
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
        cameraButton.setColorFilter(0);
        changeColorButton.setColorFilter(0);
        fontAlignmentButton.setColorFilter(0);
        curveButton.setColorFilter(-1);
        randomColorButton.setColorFilter(0);
        blurButton2.setColorFilter(0);
        boldButton.setBackgroundColor(0);
        underlineButton.setBackgroundColor(0);
        textLabelOne.setTextColor(-1);
        textLabelTwo.setTextColor(-1);
        strokeLabel.setTextColor(-1);
        glowLabel.setTextColor(-1);
        shapeLabel.setTextColor(-1);
        sizeLabel.setTextColor(-1);
        spacingLabel.setTextColor(-1);
        angleLabel.setTextColor(-1);
        opacityLabel.setTextColor(-1);
        if (colorTestScroll.getVisibility() == 0) {
            changeColorButton.setColorFilter(Color.parseColor("#6DE2D4"));
            textLabelTwo.setTextColor(Color.parseColor("#6DE2D4"));
        }
        if (fontTestScroll.getVisibility() == 0) {
            cameraButton.setColorFilter(Color.parseColor("#6DE2D4"));
            strokeLabel.setTextColor(Color.parseColor("#6DE2D4"));
        }
        if (shadowColorScroll.getVisibility() == 0) {
            blurButton2.setColorFilter(Color.parseColor("#6DE2D4"));
            shapeLabel.setTextColor(Color.parseColor("#6DE2D4"));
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
        InterstitialAdLoader ad = this.adController;
        AdRequestData request = new AdRequestData.Builder().build();
        ad.delegate.loadAd(request.request);
    }

    /**
     * Detaches the whole view tree, resets the sticker and text counters to zero, deletes the
     * cache directory, and then asks for collection. Any failure while deleting is swallowed, so a
     * partly cleared cache does not stop the rest from running.
     */
    @SuppressLint("ResourceType")
    public void clearCache() {
        BlurHelper.unbindViews((ViewGroup) findViewById(android.R.id.content).getRootView());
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
        InterstitialAdLoader ad = this.adController;
        if (ad != null && ad.isLoaded()) {
            this.adController.delegate.show();
        }
        finish();
    }

    /**
     * Creates the ad with the interstitial unit id from resources but does not load it; a load
     * starts only when showInterstitialAd runs, whether called directly or after an ad closes.
     */
    public InterstitialAdLoader createInterstitialAd() {
        InterstitialAdLoader ad = new InterstitialAdLoader(this);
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
        saveLoadedFirstTime(firstTimeKey);
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(context);
        AlertController.a params = builder.params;
        params.f = "Do you want to exit";
        params.h = "You will lose the current Process.\nClick ok to go back else click Cancel";
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FacebookDp.this.finish();
            }
        };
        AlertController.a positiveParams = builder.params;
        positiveParams.i = "OK";
        positiveParams.k = okListener;
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FacebookDp.this.returnButton.setColorFilter(0);
                FacebookDp.this.colorLabel.setTextColor(-1);
            }
        };
        AlertController.a negativeParams = builder.params;
        negativeParams.l = "CANCEL";
        negativeParams.n = cancelListener;
        builder.create().show();
    }

    /**
     * NO only clears the highlight on the reset button and its label; YES rebuilds the preview
     * from scratch.
     */
    public void showResetDialog() {
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(context);
        builder.params.h = "Do you want to Reset";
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
                FacebookDp.this.squareLayout.setBackgroundResource(R.drawable.squarebackground);
                FacebookDp.this.actionButton.setColorFilter(0);
                FacebookDp.this.fillButton.setColorFilter(0);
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
                    System.out.println(TextHelper.newBuilder("width :").append(FacebookDp.this.screenWidth).append(" twid ").append(targetHeight).toString());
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
                // Visibility 4 is View.INVISIBLE. An invisible preview becomes visible, and any
                // other state, including GONE, becomes INVISIBLE.
                if (FacebookDp.this.previewLayout.getVisibility() == 4) {
                    FacebookDp.this.previewLayout.setVisibility(View.VISIBLE);
                } else {
                    FacebookDp.this.previewLayout.setVisibility(View.INVISIBLE);
                }
                FacebookDp target = FacebookDp.this;
                target.imageView.setImageBitmap(target.blurBitmap);
                // clearCache detaches views and deletes cached files, so it runs only after the
                // new bitmaps have been assigned.
                FacebookDp.this.clearCache();
                FacebookDp.this.runGarbageCollection();
            }
        };
        AlertController.a positiveParams = builder.params;
        positiveParams.i = "YES";
        positiveParams.k = yesListener;
        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FacebookDp.this.resetButton.setColorFilter(0);
                FacebookDp.this.mainLabel.setTextColor(-1);
            }
        };
        AlertController.a negativeParams = builder.params;
        negativeParams.l = "NO";
        negativeParams.n = noListener;
        builder.create().show();
    }
}
