/*
 * Handles taps on sticker thumbnails in an activity: each tap is either refused with a toast when
 * the sticker count has reached its limit, or it highlights the tapped container and adds the
 * matching sticker drawable. The single handler effctpixel maps a tapped view id stN to its
 * container rsN and its drawable sticker_N, for N from 1 to 45. It stores that drawable id in
 * frameIndex, then calls clearListBackgrounds, addStickerFromResource and runGarbageCollection in
 * a fixed order. State is shared through public fields: stickerCount gates the whole handler and
 * mCtx supplies the context for the refusal toast.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import brinofen.nocropforwhatsappfullsizeprofilepicture.R;

/**
 * Suppresses Android lint's WrongConstant check for the whole class; it affects only static
 * analysis and changes nothing at run time.
 */
@SuppressLint({"WrongConstant"})
public class FacebookDp extends AppCompatActivity {
    public Bitmap sourceBitmap;
    // Context used for the limit toast; effctpixel never assigns it, so it must already refer to a
    // live Context before the count can reach 10.
    public Context mCtx;
    // Number of stickers that gates effctpixel; the handler only reads it and compares it with 10,
    // so whatever adds or deletes stickers must keep it current for the limit to take effect.
    public int stickerCount;
    // Drawable resource id of the most recently chosen sticker, for example R.drawable.sticker_7
    // after a tap on st7. It keeps its value after the call, and neither the limit branch nor an
    // unmatched id changes it.
    public int frameIndex;
    public ImageButton actionButton;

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
            Toast.makeText(mCtx, "Sticker limit exceeded.Please delete few stickers to add new stickers",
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


}
