/*
 * Lets the user restyle a shared text view by picking from a bank of font buttons. Each button's
 * id is mapped to one font file bundled under the app's assets. That file is loaded as a Typeface,
 * kept in an instance field and applied to the statically held text view. The static view must be
 * assigned elsewhere before any button is pressed, because this code only reads it. Every press
 * reloads the font from assets rather than reusing an earlier load.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture.Activity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import brinofen.nocropforwhatsappfullsizeprofilepicture.BubbleTextView;
import brinofen.nocropforwhatsappfullsizeprofilepicture.R;

// Font-selection handler: loads a bundled typeface for each font button and applies it to the active text view.
@SuppressLint("WrongConstant")
public class FacebookDp extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance and outlives any single activity. It must be
     * non-null before applyFonts runs, otherwise every matching case throws a NullPointerException
     * on setTypeface.
     */
    public static BubbleTextView activeTextView;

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


}
