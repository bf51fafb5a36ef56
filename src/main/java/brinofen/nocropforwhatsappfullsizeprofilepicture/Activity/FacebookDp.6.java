/*
 * Holds the editing screen's state and the click handlers that style a selected text bubble and
 * place image stickers on a shared canvas layout. The static activeTextView is the text target for
 * every style handler; while it is null, the color, shadow and format handlers do nothing. The
 * color and shadow handlers pick a case by the clicked view's id, call clearListBackgrounds, give
 * the matching swatch container a highlight background, then push the color to the bubble.
 * Stickers are decoded from resources, added to canvasLayout and bubbleViews, and then made the
 * only item in edit mode. A string flag can also be saved to SharedPreferences, and the canvas can
 * be switched to a plain background color.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture.Activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import brinofen.nocropforwhatsappfullsizeprofilepicture.BubbleTextView;
import brinofen.nocropforwhatsappfullsizeprofilepicture.R;
import brinofen.nocropforwhatsappfullsizeprofilepicture.StickerView1;
import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class FacebookDp extends AppCompatActivity {

    /**
     * Static, so one selected bubble is shared by every instance of this class and outlives any
     * single one; each handler checks it for null before use and takes no action when it is null.
     */
    public static BubbleTextView activeTextView;
    public Bitmap sourceBitmap;
    public RelativeLayout canvasLayout;
    public ImageButton actionButton;
    /**
     * The one sticker currently in edit mode; addStickerFromResource and the sticker listener turn
     * it off before pointing this field at another sticker.
     */
    public StickerView1 selectedSticker;
    /**
     * Every sticker added here is appended, so this list grows with each call and keeps stickers
     * in the order they were added.
     */
    public ArrayList<View> bubbleViews;
    public ImageView previewImage;
    /**
     * Set to true by the first sticker added and never reset by the code here.
     */
    public boolean hasStickers;
    /**
     * Passed as both size arguments to StickerView1.setBitmap, so it must be set before any
     * sticker is added.
     */
    public int screenWidth;
    /**
     * Starts at 0 as an int field and goes up by one per added sticker.
     */
    public int stickerCount;
    /**
     * Copies the bubble's bold status as last read or set by apply_format; the bubble keeps the
     * real value.
     */
    public boolean boldEnabled;
    public boolean underlineEnabled;
    /**
     * The shadow color picked last, kept so the shadow can be set again later with the same color.
     */
    public int previousColor;
    /**
     * Passed unchanged as the second argument to setshadowlayer by every shadow color case, so
     * picking a new color keeps whatever value this field holds at that moment.
     */
    public int shadowProgress;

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
     * Saves s under the key "loadedfirsttime" in the preference file "LoadScreen"; a later call
     * overwrites the value, and a null s is passed on to putString unchanged.
     */
    public void saveLoadedFirstTime(String s) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences pereference = getSharedPreferences("LoadScreen", 0);
        SharedPreferences.Editor editor = pereference.edit();
        editor.putString("loadedfirsttime", s);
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
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), stickerResource);

        // screenWidth is given for both size arguments, so every sticker is set up from the same
        // value no matter what the bitmap's own size is.
        stickerView1.setBitmap(bitmap1, screenWidth, screenWidth);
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
        bubbleViews.add(stickerView1);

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

}
