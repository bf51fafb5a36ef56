/*
 * Lets the user pick one of thirty pattern tiles and shows the chosen pattern in a single preview
 * ImageView. A tap arrives in applyShade as a View, and its id picks a branch. Each branch calls
 * clearListBackgrounds, gives the tapped tile's RelativeLayout container the squarebackground
 * drawable, resets the preview's background resource, passes the matching app_pattern drawable and
 * the preview to TextHelper.setDrawableInto, and then sets the preview's bitmap to null. The only
 * field the branches share is previewImage, which every branch writes to, and some branches also
 * call runGarbageCollection at the end.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture.Activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;
import brinofen.nocropforwhatsappfullsizeprofilepicture.R;
import unnamed.TextHelper;

/**
 * Turns off Android lint's WrongConstant check for every member of the class, so mismatched
 * constant arguments in calls made here are not flagged at build time.
 */
@SuppressLint("WrongConstant")
public class FacebookDp extends AppCompatActivity {

    /**
     * Every branch of applyShade writes to this view, so it must be assigned before any tile can
     * be tapped; if it is still null, the branch throws NullPointerException when it reaches the
     * first call on it.
     */
    public ImageView previewImage;
    public Bitmap sourceBitmap;

    public ImageButton actionButton;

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

}
