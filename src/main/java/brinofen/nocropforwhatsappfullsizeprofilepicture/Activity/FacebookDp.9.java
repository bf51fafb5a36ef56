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
package brinofen.nocropforwhatsappfullsizeprofilepicture.Activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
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

import brinofen.nocropforwhatsappfullsizeprofilepicture.BlurMask;
import brinofen.nocropforwhatsappfullsizeprofilepicture.BubbleTextView;
import brinofen.nocropforwhatsappfullsizeprofilepicture.My_Application;
import brinofen.nocropforwhatsappfullsizeprofilepicture.R;
import brinofen.nocropforwhatsappfullsizeprofilepicture.ReverseBlur;
import brinofen.nocropforwhatsappfullsizeprofilepicture.StickerTextView;
import brinofen.nocropforwhatsappfullsizeprofilepicture.StickerView1;
import brinofen.nocropforwhatsappfullsizeprofilepicture.TouchImageView;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import unnamed.AdController;
import unnamed.BannerAdManager;
import unnamed.BlurHelper;
import unnamed.BroadcastHub;
import unnamed.TextHelper;
import unnamed.TextInputHelper;

/**
 * Activity for the editing screen; the lint suppression covers the integer flags passed to
 * setVisibility and the window flags used below.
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
    public static RelativeLayout buttonLayoutTwo;
    public static LinearLayout fontListLayout;
    /**
     * Text sticker that the font, color, curve, shadow, bold and underline buttons act on; those
     * buttons that check it show a "Please add Text" toast while it is null.
     */
    public static BubbleTextView activeTextView;
    /**
     * Full-size bitmap decoded from firstImageUri in onCreate; every blurred background and the
     * first shown image are derived from it.
     */
    public static Bitmap originalBitmap;
    public static RelativeLayout borderLayout;
    public static RelativeLayout seekbarLayout;
    public static RelativeLayout glowLayout;
    public static RelativeLayout overlayLayout;
    public static HorizontalScrollView shadowColorScroll;
    public static SeekBar opacitySeekBar;
    /**
     * Sticker whose text size and letter spacing the blurSeekBar and brightnessSeekBar listeners
     * change; the size listener checks it for null, the spacing listener does not.
     */
    public static StickerTextView activeStickerText;
    public static HorizontalScrollView patternScroll;
    public static ImageButton addTextButton;
    public static LinearLayout bottomBar;
    /**
     * Bitmap the bright button blurs instead of originalBitmap whenever useEditedBitmap is true.
     */
    public Bitmap backupBitmap;
    public LinearLayout backgroundGroup6;
    /**
     * Bitmap chosen by the bright button just before scaling, either backupBitmap or
     * originalBitmap.
     */
    public Bitmap sourceBitmap;
    public RelativeLayout squareLayout;
    public RelativeLayout canvasLayout;
    public RelativeLayout backLayout;
    public ImageButton alignButton;
    public RelativeLayout backgroundLayoutD;
    public ImageButton returnButton;
    public RelativeLayout effectLayout;
    public ImageButton actionButton;
    public RelativeLayout filterLayout;
    public ImageButton colorSelectButton;
    public RelativeLayout colorLayout;
    public TextView hintLabel;
    public RelativeLayout blurToolLayout;
    /**
     * Copy produced in onCreate by scaleBitmapToFit from originalBitmap at its own width and
     * height; filteredBitmap starts as the same object.
     */
    public Bitmap blurBitmap;
    public RelativeLayout gradientLayout;
    /**
     * Blurred background made in onCreate at screen width, either square or at width / 1.6 high,
     * and set on previewImage.
     */
    public Bitmap scaledBitmap;
    public TextInputHelper adHelper;
    public ImageButton brightButton;
    public StickerView1 selectedSticker;
    public ImageButton blurMaskButton;
    public ImageButton boldButton;
    /**
     * Both lists start empty in onCreate and are filled outside onCreate.
     */
    public ArrayList<View> bubbleViews;
    public ImageView previewImage;
    public ArrayList<View> textViews;
    public ImageButton blurButton;
    /**
     * URI used for the blur tools when imageSourceMode is 1.
     */
    public Uri intentImageUri;
    public ImageButton frameButton;
    // text tool labels
    public TextView textLabelOne;
    public Bitmap filteredBitmap;
    public TextView textLabelTwo;
    public HorizontalScrollView colorPanel;
    public TextView strokeLabel;
    public ImageButton randomColorButton;
    public TextView glowLabel;
    public TextView shapeLabel;
    /**
     * Scaled, not yet blurred, background bitmap the bright button builds before passing it to
     * BlurHelper.blur.
     */
    public Bitmap blurScaledBitmap;
    public TextView sizeLabel;
    public ImageButton resetButton;
    public TextView spacingLabel;
    /**
     * URI parsed from the intent's "image_Uri" extra; used for the blur tools whenever
     * imageSourceMode is neither 1 nor 2.
     */
    public Uri firstImageUri;
    public ImageButton saveButton;
    public TextView angleLabel;
    public Context context;
    public TextView opacityLabel;
    public TextView saveLabel;
    public LinearLayout bottomTabs;
    public SeekBar brightnessSeekBar;
    /**
     * Display density from the resources, read once in onCreate.
     */
    public float density;
    public HorizontalScrollView pixelEffectScroll;
    public Bitmap previewBitmap;
    /**
     * URI used for the blur tools when imageSourceMode is 2.
     */
    public Uri photoUri;
    public Bitmap cachedBitmap;
    public ImageButton blendButton;
    public ImageButton blurButton2;
    public HorizontalScrollView effectsScroll;
    public ImageView frameImage;
    public ImageButton fillButton;
    /**
     * Must only be true while selectedSticker is set, because the touch listener calls
     * selectedSticker.setInEdit without a null check.
     */
    public boolean hasStickers;
    public HorizontalScrollView framesScroll;
    /**
     * Set to the sticker_1 drawable id each time the fill button is tapped.
     */
    public int frameIndex;
    public int screenHeight;
    /**
     * URI last sent to ReverseBlur or BlurMask, chosen from the three source URIs by
     * imageSourceMode at tap time.
     */
    public Uri currentImageUri;
    public HorizontalScrollView buttonScroll;
    public ImageButton changeColorButton;
    public TextView mainLabel;
    public ImageButton cameraButton;
    public ImageButton fontAlignmentButton;
    public SeekBar blurSeekBar;
    public ImageButton curveButton;
    public RelativeLayout blurLayout;
    public boolean isLoaded;
    public TouchImageView imageView;
    public SeekBar blurSeek;
    public ImageButton underlineButton;
    public TextView blurValueText;
    public LinearLayout patternLayout;
    /**
     * Screen size in pixels from the display metrics; the background and canvas sizes below are
     * all derived from screenWidth.
     */
    public int screenWidth;
    public LinearLayout frameLayout;
    public AdController adController;
    public RelativeLayout previewLayout;
    public LinearLayout rowLayout3;
    public SeekBar intensitySeekBar;
    public LinearLayout colorEffectLayout;
    public TextView rotateValueText;
    public LinearLayout rowLayout5;
    /**
     * Starts false, so the bright button blurs originalBitmap until something sets this to true.
     */
    public boolean useEditedBitmap = false;
    public boolean boldEnabled;
    public boolean curveActive;
    public boolean underlineEnabled;
    public BroadcastReceiver adLoadedReceiver;
    /**
     * Selects the image source for the blur tools: 1 means intentImageUri, 2 means photoUri, any
     * other value including the default 0 means firstImageUri.
     */
    public int imageSourceMode;
    /**
     * Shadow color passed with shadowProgress to setshadowlayer on the active text.
     */
    public int previousColor;
    /**
     * Last shadow radius read from opacitySeekBar, in the range 0 to 20 set by setMax.
     */
    public int shadowProgress;
    /**
     * Last text size taken from blurSeekBar, stored so onStopTrackingTouch can put the bar back to
     * it.
     */
    public int textSizeValue;
    /**
     * Number of text stickers; the add-text button refuses to add one when this equals 5.
     */
    public int textCount;


    /**
     * Finds every view, decodes the incoming image, builds the blurred background for the current
     * crop mode and attaches all toolbar, seek-bar and touch listeners; the intent must carry
     * "image_Uri" as a string or the parse and decode below fail.
     */
    @Override
    @SuppressLint({"WrongConstant", "CutPasteId", "ClickableViewAccessibility"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        t().d();
        int sdkVersion = Build.VERSION.SDK_INT;
        getWindow().addFlags(1024);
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
        BroadcastHub.getInstance(this).registerReceiver(adLoadedReceiver, new IntentFilter("AdLoadedNotification"));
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
        blendButton = findViewById(R.id.effects);
        imageView = findViewById(R.id.top_image);
        addTextButton = findViewById(R.id.button4);
        brightButton = findViewById(R.id.button3);
        blurButton = findViewById(R.id.blur);
        blurMaskButton = findViewById(R.id.blur_mask);
        colorSelectButton = findViewById(R.id.color_select);
        resetButton = findViewById(R.id.resetbutton);
        fillButton = findViewById(R.id.button1);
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
        adHelper = new TextInputHelper(this);
        adHelper.textChangedListener = new TextInputHelper.OnTextChangedListener() {public void onTextChanged(View bubbleTextView, String  text) { ((BubbleTextView) bubbleTextView).setText(text);}};
        ImageButton extraButton = findViewById(R.id.button8);
        actionButton = findViewById(R.id.button9);
        saveButton = findViewById(R.id.save_image1);

        pixelEffectScroll = findViewById(R.id.effect_Pixel_category);
        colorPanel = findViewById(R.id.patterns);
        density = getResources().getDisplayMetrics().density;
        patternScroll = findViewById(R.id.PatternScroll);
        fontListLayout = findViewById(R.id.linear_modifytextButton);
        fontAlignmentButton = findViewById(R.id.font_alligment);
        changeColorButton = findViewById(R.id.changeColor);
        randomColorButton = findViewById(R.id.random_color);
        cameraButton = findViewById(R.id.font_changing);
        curveButton = findViewById(R.id.seek_opacityId);
        // The curve button starts tinted white; every text-tool listener below that deselects it
        // puts the same white tint back.
        curveButton.setColorFilter(Color.WHITE);
        blurButton2 = findViewById(R.id.shadow_btnID);
        frameButton = findViewById(R.id.buttonframe);

        context = this;
        new BannerAdManager(context);
        seekbarLayout = findViewById(R.id.relative_seekbar);
        borderLayout = findViewById(R.id.relative_seekbar1);
        glowLayout = findViewById(R.id.relative_seekbar3);
        overlayLayout = findViewById(R.id.relative_seekbar2);
        textLabelOne = findViewById(R.id.text1);
        textLabelTwo = findViewById(R.id.text2);
        strokeLabel = findViewById(R.id.text3);
        glowLabel = findViewById(R.id.text4);
        shapeLabel = findViewById(R.id.text5);
        sizeLabel = findViewById(R.id.text6);
        spacingLabel = findViewById(R.id.text7);
        angleLabel = findViewById(R.id.text8);
        opacityLabel = findViewById(R.id.text9);
        hintLabel = findViewById(R.id.returntxt);
        saveLabel = findViewById(R.id.savetxt);
        mainLabel = findViewById(R.id.reset_txt);
        blurSeekBar = findViewById(R.id.textOpacoty_seek);
        opacitySeekBar = findViewById(R.id.seek_shadowColor);
        brightnessSeekBar = findViewById(R.id.seek_textletter);
        SeekBar verticalSeekBar = findViewById(R.id.seek_textline);
        colorTestScroll = findViewById(R.id.color_test);
        fontTestScroll = findViewById(R.id.font_test);
        shadowColorScroll = findViewById(R.id.shadow_color_test);
        bottomBar = findViewById(R.id.format_allignment);
        intensitySeekBar = findViewById(R.id.rotate_value);
        rotateValueText = findViewById(R.id.rotate_val);
        blurSeek = findViewById(R.id.Bluge_value);
        blurValueText = findViewById(R.id.Bul_val);
        blurLayout = findViewById(R.id.Bluge_layout);
        previewLayout = findViewById(R.id.rotate_layout);

        // Logs the screen size concatenated with its labels, for example
        // "LayoutWidth:1080LayoutHeight:2340".
        System.out.println(TextHelper.builder("LayoutWidth:").append(screenWidth).append("LayoutHeight:").append(screenHeight).toString());
        filterLayout = findViewById(R.id.filter_layout);
        blurToolLayout = findViewById(R.id.blur_layout);
        gradientLayout = findViewById(R.id.mask_layout);
        backLayout = findViewById(R.id.btn_layout3);
        colorLayout = findViewById(R.id.color_lib_layout);
        effectLayout = findViewById(R.id.btn_layout5);
        buttonLayoutTwo = findViewById(R.id.btn_layout2);
        squareLayout = findViewById(R.id.btn_layout1);
        backgroundLayoutD = findViewById(R.id.btn_layout4);
        bubbleViews = new ArrayList<>();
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
        // decodeStream returns null when the data isn't a decodable image, and the next lines call
        // getWidth on the result, so a readable image is a precondition of this screen.
        originalBitmap = BitmapFactory.decodeStream(inputStream);

        System.out.println(TextHelper.builder("RecivedImageWidth:").append(originalBitmap.getWidth()).append("RecivedImageHeight:").append(originalBitmap.getHeight()).toString());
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
        int i11 = MainActivity1.cropMode;
        if (i11 != 1) {
            if (i11 == 2) {
                // For a 1080 px wide screen this gives 1080 / 1.6 = 675.0, so the canvas and
                // background become 1080 by 675.
                float scaledHeight = ((float) screenWidth) / 1.6f;
                System.out.println(TextHelper.builder("width :").append(screenWidth).append(" twid ").append(scaledHeight).toString());
                // The last argument false turns off bilinear filtering, which is cheaper and is
                // followed by a blur anyway.
                scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, screenWidth, (int) scaledHeight, false);
                // Blurring with 20 replaces the reference, so only the blurred version is kept in
                // scaledBitmap.
                scaledBitmap = BlurHelper.blur(scaledBitmap, 20);
                // The canvas is resized to exactly the background's size so the blurred image
                // fills it without stretching.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, (int) scaledHeight);
                params.addRule(13, -1);
                canvasLayout.setLayoutParams(params);
                previewImage.setImageBitmap(scaledBitmap);
            } else if (i11 == 3) {
                // Modes 3 and 4 produce the same square screenWidth by screenWidth background as
                // mode 1 below.
                scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, screenWidth, screenWidth, false);
                scaledBitmap = BlurHelper.blur(scaledBitmap, 20);
                System.out.println(TextHelper.builder("width :").append(screenWidth).append(" twid ").append(scaledBitmap).toString());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                params.addRule(13, -1);
                canvasLayout.setLayoutParams(params);
                previewImage.setImageBitmap(scaledBitmap);
            } else if (i11 == 4) {
                scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, screenWidth, screenWidth, false);
                scaledBitmap = BlurHelper.blur(scaledBitmap, 20);
                System.out.println(TextHelper.builder("width :").append(screenWidth).append(" twid ").append(scaledBitmap).toString());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                params.addRule(13, -1);
                canvasLayout.setLayoutParams(params);
                previewImage.setImageBitmap(scaledBitmap);
            }
        } else {
            // Mode 1 gives a square, for example 1080 by 1080 on a 1080 px wide screen, blurred
            // with 20 like the other modes.
            scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, screenWidth, screenWidth, false);
            scaledBitmap = BlurHelper.blur(scaledBitmap, 20);
            System.out.println(TextHelper.builder("width :").append(screenWidth).append(" twid ").append(scaledBitmap).toString());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            params.addRule(13, -1);
            canvasLayout.setLayoutParams(params);
            previewImage.setImageBitmap(scaledBitmap);
        }
        // Toggles the color panel: after all highlights are cleared its tile is highlighted, and
        // if the panel was already visible it is hidden again and the highlight removed.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                clearListBackgrounds();
                clearBackgroundHighlights();
                backLayout.setBackgroundResource(R.drawable.squarebackground);
                resetIconAndTextColors();
                // A color filter of 0 is fully transparent, so these calls drop any tint left on
                // the other tool icons.
                brightButton.setColorFilter(0);
                fillButton.setColorFilter(0);
                alignButton.setColorFilter(0);
                if (colorPanel.getVisibility() == View.INVISIBLE) {
                    colorPanel.setVisibility(View.VISIBLE);

                } else {
                    colorPanel.setVisibility(View.INVISIBLE);
                    backLayout.setBackgroundResource(0);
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
                startActivityForResult(intent, 4);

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
                mainLabel.setTextColor(Color.parseColor("#6DE2D4"));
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
                gradientLayout.setBackgroundResource(R.drawable.squarebackground);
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
                startActivityForResult(intent, 10);

                // The tile highlight is cleared straight away because the launch does not wait for
                // the other activity.
                gradientLayout.setBackgroundResource(0);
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
        blendButton.setOnClickListener(new View.OnClickListener() {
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
                effectLayout.setBackgroundResource(R.drawable.squarebackground);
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
                    effectLayout.setBackgroundResource(0);
                }
                runGarbageCollection();
            }
        });


        // Rebuilds the blurred background from the current source bitmap and toggles the
        // blur-strength panel.
        brightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The zoom is reset to 0.8f on every tap, not only when it has a particular value
                // as in the other buttons.
                imageView.setZoom(.8f);
                resetIconAndTextColors();

                clearBackgroundHighlights();
                squareLayout.setBackgroundResource(R.drawable.squarebackground);

                actionButton.setColorFilter(0);
                fillButton.setColorFilter(0);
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
                    System.out.println(TextHelper.builder("width :").append(screenWidth).append(" twid ").append(scaledHeight).toString());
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
                // The panel flips between visible and hidden; when it closes, the square tile
                // loses its highlight.
                if (previewLayout.getVisibility() == View.INVISIBLE) {
                    previewLayout.setVisibility(View.VISIBLE);

                } else {
                    previewLayout.setVisibility(View.INVISIBLE);
                    squareLayout.setBackgroundResource(0);
                }

                System.out.println(TextHelper.builder("BlurWidth:").append(blurredBitmap.getWidth()).append("BlurHeight:").append(blurredBitmap.getHeight()).toString());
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
        fillButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissAd(FacebookDp.this);
                frameIndex = R.drawable.sticker_1;
                runGarbageCollection();
                resetIconAndTextColors();

                clearBackgroundHighlights();
                backgroundLayoutD.setBackgroundResource(R.drawable.squarebackground);
                brightButton.setColorFilter(0);
                actionButton.setColorFilter(0);
                alignButton.setColorFilter(0);
                // The list opens only if it was hidden; a second tap hides it and clears the
                // highlight on backgroundLayoutD.
                if (pixelEffectScroll.getVisibility() == View.INVISIBLE) {

                    pixelEffectScroll.setVisibility(View.VISIBLE);

                } else {
                    pixelEffectScroll.setVisibility(View.INVISIBLE);
                    backgroundLayoutD.setBackgroundResource(0);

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
        // Clears any tint on the fill icon before the user has tapped anything.
        fillButton.setColorFilter(0);
        // Each change of the blur-strength bar updates its number label and redraws the preview.
        intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Appending the progress text to an empty builder yields just the number, for
                // example "20".
                rotateValueText.setText(TextHelper.builder("").append(Integer.toString(seekBar.getProgress())).toString());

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
                blurValueText.setText(TextHelper.builder("").append(Integer.toString(seekBar.getProgress())).toString());
                new ProcessingTask(null).execute(new String[]{String.valueOf(5)});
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
                buttonLayoutTwo.setBackgroundResource(R.drawable.squarebackground);
                // The curve, bold and underline flags are reset so the new sticker starts plain.
                curveActive = false;
                boldEnabled = false;
                underlineEnabled = false;
                colorPanel.setVisibility(View.INVISIBLE);
                blurLayout.setVisibility(View.INVISIBLE);
                previewLayout.setVisibility(View.INVISIBLE);
                pixelEffectScroll.setVisibility(View.INVISIBLE);
                fillButton.setColorFilter(0);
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

        fillButton.setColorFilter(0);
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
                    strokeLabel.setTextColor(-1);
                    glowLabel.setTextColor(-1);
                    shapeLabel.setTextColor(-1);
                    sizeLabel.setTextColor(-1);
                    randomColorButton.setColorFilter(0);
                    blurButton2.setBackgroundColor(0);
                    // "#00ffffff" has zero alpha, so as a color filter it leaves the icon looking
                    // untinted, like 0.
                    blurButton2.setColorFilter(Color.parseColor("#00ffffff"));
                    changeColorButton.setBackgroundColor(0);
                    changeColorButton.setColorFilter(Color.parseColor("#00ffffff"));
                    curveButton.setBackgroundColor(0);
                    curveButton.setColorFilter(Color.WHITE);
                    cameraButton.setBackgroundColor(0);
                    cameraButton.setColorFilter(0);
                    fontAlignmentButton.setBackgroundColor(0);
                    fontAlignmentButton.setColorFilter(Color.parseColor("#05fceb"));
                    borderLayout.setVisibility(View.INVISIBLE);
                    seekbarLayout.setVisibility(View.INVISIBLE);
                    opacitySeekBar.setVisibility(View.INVISIBLE);
                    fontTestScroll.setVisibility(View.INVISIBLE);
                    shadowColorScroll.setVisibility(View.INVISIBLE);
                    colorTestScroll.setVisibility(View.INVISIBLE);
                    blurSeekBar.setVisibility(View.INVISIBLE);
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
                    strokeLabel.setTextColor(-1);
                    glowLabel.setTextColor(-1);
                    shapeLabel.setTextColor(-1);
                    sizeLabel.setTextColor(-1);
                    randomColorButton.setColorFilter(0);
                    blurButton2.setBackgroundColor(0);
                    blurButton2.setColorFilter(Color.parseColor("#00ffffff"));
                    fontAlignmentButton.setBackgroundColor(0);
                    fontAlignmentButton.setColorFilter(Color.parseColor("#00ffffff"));
                    curveButton.setBackgroundColor(0);
                    curveButton.setColorFilter(Color.WHITE);
                    cameraButton.setBackgroundColor(0);
                    cameraButton.setColorFilter(0);
                    changeColorButton.setColorFilter(Color.parseColor("#05fceb"));
                    changeColorButton.setBackgroundColor(0);
                    borderLayout.setVisibility(View.INVISIBLE);
                    seekbarLayout.setVisibility(View.INVISIBLE);
                    opacitySeekBar.setVisibility(View.INVISIBLE);
                    fontTestScroll.setVisibility(View.INVISIBLE);
                    shadowColorScroll.setVisibility(View.INVISIBLE);
                    bottomBar.setVisibility(View.INVISIBLE);
                    blurSeekBar.setVisibility(View.INVISIBLE);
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
                    strokeLabel.setTextColor(-1);
                    textLabelTwo.setTextColor(-1);
                    textLabelOne.setTextColor(-1);
                    glowLabel.setTextColor(Color.parseColor("#05fceb"));
                    shapeLabel.setTextColor(-1);
                    sizeLabel.setTextColor(-1);
                    randomColorButton.setColorFilter(0);
                    blurButton2.setBackgroundColor(0);
                    blurButton2.setColorFilter(Color.parseColor("#00ffffff"));
                    fontAlignmentButton.setBackgroundColor(0);
                    fontAlignmentButton.setColorFilter(Color.parseColor("#00ffffff"));
                    changeColorButton.setBackgroundColor(0);
                    changeColorButton.setColorFilter(0);
                    curveButton.setBackgroundColor(0);
                    curveButton.setColorFilter(Color.parseColor("#05fceb"));
                    cameraButton.setBackgroundColor(0);
                    cameraButton.setColorFilter(0);
                    borderLayout.setVisibility(View.INVISIBLE);
                    opacitySeekBar.setVisibility(View.INVISIBLE);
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
        // Toggles the font list for the active text and marks the stroke label and this icon as
        // selected.
        cameraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (activeTextView == null) {
                    Toast.makeText(getApplicationContext(), "Please add Text", Toast.LENGTH_SHORT).show();
                } else {
                    clearListBackgrounds();
                    glowLabel.setTextColor(-1);
                    textLabelTwo.setTextColor(-1);
                    strokeLabel.setTextColor(Color.parseColor("#05fceb"));
                    textLabelOne.setTextColor(-1);
                    shapeLabel.setTextColor(-1);
                    sizeLabel.setTextColor(-1);
                    randomColorButton.setColorFilter(0);
                    blurButton2.setBackgroundColor(0);
                    blurButton2.setColorFilter(Color.parseColor("#00ffffff"));
                    fontAlignmentButton.setBackgroundColor(0);
                    fontAlignmentButton.setColorFilter(Color.parseColor("#00ffffff"));
                    changeColorButton.setBackgroundColor(0);
                    changeColorButton.setColorFilter(Color.parseColor("#00ffffff"));
                    curveButton.setBackgroundColor(0);
                    curveButton.setColorFilter(Color.WHITE);
                    cameraButton.setBackgroundColor(0);
                    cameraButton.setColorFilter(Color.parseColor("#05fceb"));
                    borderLayout.setVisibility(View.INVISIBLE);
                    seekbarLayout.setVisibility(View.INVISIBLE);
                    opacitySeekBar.setVisibility(View.INVISIBLE);
                    shadowColorScroll.setVisibility(View.INVISIBLE);
                    colorTestScroll.setVisibility(View.INVISIBLE);
                    bottomBar.setVisibility(View.INVISIBLE);
                    blurSeekBar.setVisibility(View.INVISIBLE);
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
        opacitySeekBar.setMax(20);
        // Moving the bar reapplies the shadow of the active text with previousColor and the new
        // radius, for example radius 12 for progress 12.
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (activeTextView != null) {
                    shadowProgress = opacitySeekBar.getProgress();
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
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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
        blurButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (activeTextView == null) {
                    Toast.makeText(getApplicationContext(), "Please add Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                clearListBackgrounds();
                shapeLabel.setTextColor(Color.parseColor("#05fceb"));
                textLabelTwo.setTextColor(-1);
                strokeLabel.setTextColor(-1);
                glowLabel.setTextColor(-1);
                textLabelOne.setTextColor(-1);
                sizeLabel.setTextColor(-1);
                randomColorButton.setColorFilter(0);
                cameraButton.setBackgroundColor(0);
                cameraButton.setColorFilter(Color.parseColor("#00ffffff"));
                curveButton.setBackgroundColor(0);
                curveButton.setColorFilter(Color.WHITE);
                changeColorButton.setBackgroundColor(0);
                changeColorButton.setColorFilter(Color.parseColor("#00ffffff"));
                fontAlignmentButton.setBackgroundColor(0);
                fontAlignmentButton.setColorFilter(Color.parseColor("#00ffffff"));
                blurButton2.setBackgroundColor(0);
                blurButton2.setColorFilter(Color.parseColor("#05fceb"));
                seekbarLayout.setVisibility(View.INVISIBLE);
                colorTestScroll.setVisibility(View.INVISIBLE);
                fontTestScroll.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
                blurSeekBar.setVisibility(View.INVISIBLE);
                patternScroll.setVisibility(View.INVISIBLE);
                // All three are shown only when all three are hidden; if any one is visible the
                // tap hides all three.
                if (shadowColorScroll.getVisibility() == View.INVISIBLE && opacitySeekBar.getVisibility() == View.INVISIBLE && borderLayout.getVisibility() == View.INVISIBLE) {
                    shadowColorScroll.setVisibility(View.VISIBLE);
                    opacitySeekBar.setVisibility(View.VISIBLE);
                    borderLayout.setVisibility(View.VISIBLE);
                    return;
                }
                shadowColorScroll.setVisibility(View.INVISIBLE);
                opacitySeekBar.setVisibility(View.INVISIBLE);
                borderLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Gives the active text a random color and highlights the random icon and the size label.
        randomColorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearListBackgrounds();
                updateSelectionColors();
                cameraButton.setColorFilter(0);
                strokeLabel.setTextColor(-1);
                changeColorButton.setColorFilter(0);
                textLabelTwo.setTextColor(-1);
                // activeTextView must be set before this button is tapped.
                activeTextView.randomizeColor();
                blurButton2.setColorFilter(0);
                shapeLabel.setTextColor(-1);
                randomColorButton.setColorFilter(Color.parseColor("#05fceb"));
                sizeLabel.setTextColor(Color.parseColor("#05fceb"));
                seekbarLayout.setVisibility(View.INVISIBLE);
                colorTestScroll.setVisibility(View.INVISIBLE);
                fontTestScroll.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
                blurSeekBar.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                opacitySeekBar.setVisibility(View.INVISIBLE);
                borderLayout.setVisibility(View.INVISIBLE);
            }
        });

        // Sets letter spacing on activeStickerText, which must be set before the bar is moved.
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer division groups the progress into steps of 20: 0 to 19 gives 0, 20 to 39
                // gives 1, 45 gives 2.
                activeStickerText.setletterspacing(progress / 20);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        boldButton = findViewById(R.id.bold);
        underlineButton = findViewById(R.id.underline);

        // Applies the format tied to the tapped view and then tints both bold and underline icons
        // from the active text's real state; activeTextView must be set.
        boldButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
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
                hintLabel.setTextColor(Color.parseColor("#05fceb"));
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
}
