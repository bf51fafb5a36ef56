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
package brinofen.nocropforwhatsappfullsizeprofilepicture.Activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;

import brinofen.nocropforwhatsappfullsizeprofilepicture.R;

/**
 * The lint suppression covers the whole class and has no effect at run time.
 */
@SuppressLint("WrongConstant")
public class FacebookDp extends AppCompatActivity {
    /**
     * Area the frame must cover; its width and height are read on every tap and give the pixel
     * size of the scaled frame. Before layout both are 0, and Bitmap.createScaledBitmap rejects a
     * width or height of 0 with an IllegalArgumentException.
     */
    public RelativeLayout canvasLayout;
    /**
     * View the scaled frame is drawn into; if it is still null when a tap arrives, applyFrame
     * fails with a NullPointerException at setImageBitmap.
     */
    public ImageView frameImage;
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

    public Bitmap sourceBitmap;
    public ImageButton actionButton;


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

}
