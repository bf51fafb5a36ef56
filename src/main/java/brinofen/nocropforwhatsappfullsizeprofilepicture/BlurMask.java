/*
 * Lets the user mask a picture with a second, processed copy of itself. onCreate reads the Uri
 * passed in the "image_Uri" extra, scales the picture to fit above a 120dp control band, and makes
 * the second copy with BlurHelper.blur. One bitmap goes in bottomImage and the other in a
 * TutorialView inside rootLayout. The blur button swaps which bitmap sits underneath and records
 * this in blurMode, blurActive, showOriginal and showBlurred, and customshape and applyBlur read
 * those fields to rebuild the same stacking. The done controls start SleepTask, a five-second
 * background wait under a progress dialog, and finishWithResult captures the canvas layout, writes
 * it as a PNG and hands its Uri back to the caller.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import brinofen.nocropforwhatsappfullsizeprofilepicture.Activity.FacebookDp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AppAlertDialog;
import unnamed.BlurHelper;
import unnamed.BlurRunnable;
import unnamed.ShapeState;
import unnamed.WaitRunnable;

/**
 * All state lives in public instance fields that the listeners, the inner tasks and the helper
 * methods share. Except for the two task classes' own work and SleepTask's sleep, every method
 * here runs on the UI thread.
 */
public class BlurMask extends AppCompatActivity {

    /**
     * rootLayout only ever holds the single TutorialView. Each re-stacking path empties rootLayout
     * before adding that view again, because a view that already has a parent cannot be added a
     * second time. canvasLayout is the view with id root1, which onCreate sizes to the bitmap and
     * captureView looks up again by that id.
     */
    public RelativeLayout rootLayout,canvasLayout;
    public ImageView bottomImage;
    public ImageButton blurImageButton;
    public ImageButton returnButton,doneButton;
    public RelativeLayout returnLayout;
    public SeekBar seekBar;
    public RelativeLayout doneLayout;
    /**
     * Both sizes are in pixels and are read once in onCreate. screenHeight is then reduced by
     * 120dp before it is used as the height limit for scaling.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * The blur button always sets these two flags as an opposite pair. applyBlur reads them to
     * decide which bitmap goes underneath.
     */
    public boolean showOriginal = true; // initially
    public boolean showBlurred = false;
    public Uri imageUri = null;

    public ImageButton shape1Button,shape2Button,shape3Button,shape4Button,shape5Button,shape6Button,shape7Button,shape8Button,shape9Button,shape10Button
            ,shape11Button,shape12Button,shape13Button,shape14Button,shape15Button,shape16Button,shape17Button,shape18Button,shape19Button,shape20Button;
    /**
     * Only the blur button changes blurActive and blurMode. It keeps blurActive true exactly when
     * blurMode is 1. customshape reads blurMode but never changes it.
     */
    public boolean blurActive = false;
    public int blurMode = 0; // 0: blurred overlay on original, 1: original overlay on blurred

    /**
     * originalBitmap holds the screen-fitted copy made by scaleBitmap, not the decoded file at its
     * full size. blurredBitmap is replaced each time applyBlur runs.
     */
    public Bitmap originalBitmap;
    public Bitmap blurredBitmap;
    public TextView saveText,returnText;
    public TutorialView tutorialView;
    /**
     * saveBitmap sets savedUri only after the PNG has been written. outputDir is set as soon as
     * saveBitmap starts writing, and a confirmed exit deletes it.
     */
    public Uri savedUri;
    public File outputDir;


    public BlurMask() {
    }
    /**
     * Deletes depth-first: children go before their parent, because File.delete only removes empty
     * directories. The first failure returns false and leaves everything not yet visited in place.
     * A null path, or one that is neither a directory nor a file (for example a missing path),
     * returns false. onDestroy points this at the cache directory, so that directory itself is
     * removed once it is empty.
     */
    public static boolean deleteRecursive(File directory) {
        if (directory != null && directory.isDirectory()) {
            for (String child : directory.list())
                if(!deleteRecursive(new File(directory, child)))
                    return false;
            return directory.delete();
        }
        if(directory !=  null && directory.isFile())
            return directory.delete();
        return false;
    }
    /**
     * An inner class, so it can call runOnUiThread and use BlurMask.this as the dialog's context.
     * AsyncTask runs onPreExecute on the UI thread, then doInBackground on a worker thread, then
     * onPostExecute back on the UI thread.
     */
    public class SleepTask extends AsyncTask<String, String, String> {

        public String resp;
        public ProgressDialog progressDialog;

        @Override
        public String doInBackground(String... params) {
            // publishProgress is routed to onProgressUpdate, which is empty, so this text never
            // reaches the screen.
            publishProgress("Sleeping..."); // Calls onProgressUpdate()
            try {
                // The first parameter is a count of seconds turned into milliseconds: the done
                // handlers pass "5", which gives 5 × 1000 = 5000 ms. A string that is not a number
                // throws NumberFormatException, which the second catch takes, so the sleep is
                // skipped and resp holds the exception's message.
                int time = Integer.parseInt(params[0]) * 1000;

                Thread.sleep(time);
                resp = "Slept for " + params[0] + " seconds";
            } catch (InterruptedException e) {
                e.printStackTrace();
                resp = e.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                resp = e.getMessage();
            }
            // Posts a WaitRunnable, which is given this task, to the UI thread after the sleep or
            // its failure. This happens while still on the worker thread, before the result is
            // returned and before onPostExecute is scheduled.
            runOnUiThread(new WaitRunnable(this));
            return resp;
        }


        @Override
        public void onPostExecute(String result) {
            // progressDialog is always set by this point, because AsyncTask runs onPreExecute
            // before doInBackground.
            progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            // ProgressDialog.show builds and displays the dialog in one call. The dialog stays up
            // for the whole sleep.
            progressDialog = ProgressDialog.show(BlurMask.this,
                    "Please wait",
                    "Image is getting processed");
        }

        @Override
        public void onProgressUpdate(String... text) {
        }
    }
    /**
     * Does no processing on the worker thread itself: it posts a BlurRunnable, given this task, to
     * the UI thread and returns at once. The seek bar starts one of these each time the user lets
     * go of the thumb.
     */
    public class BlurTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            runOnUiThread(new BlurRunnable(this));

            return null;
        }
    }

    /**
     * Picks the case from the clicked view's id. Each shape case clears every shape highlight,
     * marks the chosen button, stores the shape number (1 to 20) in ShapeState.shapeType, then
     * rebuilds the bitmap stacking for the current blurMode. An id that matches no shape case
     * changes nothing.
     */
    public void customshape(View view)
    {  switch(view.getId()){
        case R.id.shape1:
            // Called first so that, once the next line runs, only the chosen button shows the
            // sic25 image.
            resetShapeIcons();
            // Set the selected shape icon
            this.shape1Button.setImageResource(R.drawable.sic25);
            ShapeState.shapeType = 1;

            // Mode 0 puts the original in bottomImage and the blurred bitmap in TutorialView on
            // top. Mode 1 below is the reverse. The steps match the blur button's branches, so
            // picking a shape never changes which layer is which.
            if (blurMode==0)
            {
                this.blurImageButton.setImageResource(R.drawable.blur_image);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                // Must come before addView: tutorialView is a single instance that is already
                // attached to rootLayout, and adding it again without removing it first would
                // throw.
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setImageResource(R.drawable.blur_shape);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            // Asks for finalization and garbage collection after the bitmaps have been reassigned.
            // This is only a hint to the runtime.
            freeMemory();

            break;
        // Same steps as shape1, storing 2 as the shape type; the cases that follow differ only in
        // their number and button.
        case R.id.shape2:
            resetShapeIcons();
            // Set the selected shape icon
            this.shape2Button.setImageResource(R.drawable.sic25);
            ShapeState.shapeType = 2;
            if (blurMode==0)
            {
                this.blurImageButton.setImageResource(R.drawable.blur_image);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setImageResource(R.drawable.blur_shape);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            freeMemory();

            break;
        case R.id.shape3:
            resetShapeIcons();
            // Set the selected shape icon
            this.shape3Button.setImageResource(R.drawable.sic25);
            ShapeState.shapeType = 3;
            if (blurMode==0)
            {
                this.blurImageButton.setImageResource(R.drawable.blur_image);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setImageResource(R.drawable.blur_shape);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            freeMemory();

            break;
        case R.id.shape4:
            resetShapeIcons();
            // Set the selected shape icon
            this.shape4Button.setImageResource(R.drawable.sic25);
            ShapeState.shapeType = 4;
            if (blurMode==0)
            {
                this.blurImageButton.setImageResource(R.drawable.blur_image);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setImageResource(R.drawable.blur_shape);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            freeMemory();
            break;
        case R.id.shape5:
            resetShapeIcons();
            // Set the selected shape icon
            this.shape5Button.setImageResource(R.drawable.sic25);
            ShapeState.shapeType = 5;
            if (blurMode==0)
            {
                this.blurImageButton.setImageResource(R.drawable.blur_image);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setImageResource(R.drawable.blur_shape);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            freeMemory();

            break;
        case R.id.shape6:
            resetShapeIcons();
            // Set the selected shape icon
            this.shape6Button.setImageResource(R.drawable.sic25);
            ShapeState.shapeType = 6;
            if (blurMode==0)
            {
                this.blurImageButton.setImageResource(R.drawable.blur_image);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setImageResource(R.drawable.blur_shape);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            freeMemory();

            break;
        case R.id.shape7:
            resetShapeIcons();
            // Set the selected shape icon
            this.shape7Button.setImageResource(R.drawable.sic25);
            ShapeState.shapeType = 7;
            if (blurMode==0)
            {
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            freeMemory();
            break;
        case R.id.shape8:
            resetShapeIcons();
            // Set the selected shape icon
            this.shape8Button.setImageResource(R.drawable.sic25);
            ShapeState.shapeType = 8;
            if (blurMode==0)
            {
                this.blurImageButton.setImageResource(R.drawable.blur_image);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setImageResource(R.drawable.blur_shape);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            freeMemory();
            break;
        case R.id.shape9:
            resetShapeIcons();
            // Set the selected shape icon
            this.shape9Button.setImageResource(R.drawable.sic25);
            ShapeState.shapeType = 9;
            if (blurMode==0)
            {
                this.blurImageButton.setImageResource(R.drawable.blur_image);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setImageResource(R.drawable.blur_shape);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            freeMemory();
            break;
        case R.id.shape10:
            resetShapeIcons();
            // Set the selected shape icon
            this.shape10Button.setImageResource(R.drawable.sic25);
            ShapeState.shapeType = 10;
            if (blurMode==0)
            {
                this.blurImageButton.setImageResource(R.drawable.blur_image);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setImageResource(R.drawable.blur_shape);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            freeMemory();

            break;
        case R.id.shape11:
            resetShapeIcons();
            // Set the selected shape icon
            this.shape11Button.setImageResource(R.drawable.sic25);
            ShapeState.shapeType = 11;
            if (blurMode==0)
            {
                this.blurImageButton.setImageResource(R.drawable.blur_image);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setImageResource(R.drawable.blur_shape);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            freeMemory();

            break;
        case R.id.shape12:
            resetShapeIcons();
            // Set the selected shape icon
            this.shape12Button.setImageResource(R.drawable.sic25);
            ShapeState.shapeType = 12;
            if (blurMode==0)
            {
                this.blurImageButton.setImageResource(R.drawable.blur_image);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setImageResource(R.drawable.blur_shape);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            freeMemory();

            break;
        case R.id.shape13:
            resetShapeIcons();
            // Set the selected shape icon
            this.shape13Button.setImageResource(R.drawable.sic25);
            ShapeState.shapeType = 13;
            if (blurMode==0)
            {
                this.blurImageButton.setImageResource(R.drawable.blur_image);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setImageResource(R.drawable.blur_shape);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            freeMemory();
            break;
        case R.id.shape14:
            resetShapeIcons();
            // Set the selected shape icon
            this.shape14Button.setImageResource(R.drawable.sic25);
            ShapeState.shapeType = 14;
            if (blurMode==0)
            {
                this.blurImageButton.setImageResource(R.drawable.blur_image);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setImageResource(R.drawable.blur_shape);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            freeMemory();

            break;
        case R.id.shape15:
            resetShapeIcons();
            // Set the selected shape icon
            this.shape15Button.setImageResource(R.drawable.sic25);
            ShapeState.shapeType = 15;
            if (blurMode==0)
            {
                this.blurImageButton.setImageResource(R.drawable.blur_image);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setImageResource(R.drawable.blur_shape);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            freeMemory();

            break;
        case R.id.shape16:
            resetShapeIcons();
            // Set the selected shape icon
            this.shape16Button.setImageResource(R.drawable.sic25);
            ShapeState.shapeType = 16;
            if (blurMode==0)
            {
                this.blurImageButton.setImageResource(R.drawable.blur_image);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setImageResource(R.drawable.blur_shape);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            freeMemory();


            break;
        case R.id.shape17:
            resetShapeIcons();
            // Set the selected shape icon
            this.shape17Button.setImageResource(R.drawable.sic25);
            ShapeState.shapeType = 17;
            if (blurMode==0)
            {
                this.blurImageButton.setImageResource(R.drawable.blur_image);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setImageResource(R.drawable.blur_shape);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            freeMemory();
            break;
        case R.id.shape18:
            resetShapeIcons();
            // Set the selected shape icon
            this.shape18Button.setImageResource(R.drawable.sic25);
            ShapeState.shapeType = 18;
            if (blurMode==0)
            {
                this.blurImageButton.setImageResource(R.drawable.blur_image);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setImageResource(R.drawable.blur_shape);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            freeMemory();

            break;
        case R.id.shape19:
            resetShapeIcons();
            // Set the selected shape icon
            this.shape19Button.setImageResource(R.drawable.sic25);
            this.shape19Button.setColorFilter(Color.parseColor("#6DE2D4"));
            ShapeState.shapeType = 19;
            if (blurMode==0)
            {
                this.blurImageButton.setImageResource(R.drawable.blur_image);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setImageResource(R.drawable.blur_shape);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            freeMemory();

            break;
        case R.id.shape20:
            resetShapeIcons();
            // Set the selected shape icon
            this.shape20Button.setImageResource(R.drawable.sic25);
            ShapeState.shapeType = 20;
            if (blurMode==0)
            {
                this.blurImageButton.setImageResource(R.drawable.blur_image);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.rootLayout.removeAllViews();
                this.bottomImage.setImageBitmap(originalBitmap);
                tutorialView.setImage(blurredBitmap);
                this.rootLayout.addView(tutorialView);
            } else if (blurMode == 1) {
                this.blurImageButton.setImageResource(R.drawable.blur_shape);
                this.blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                this.bottomImage.setImageBitmap(blurredBitmap);
                this.rootLayout.removeAllViews();
                tutorialView.setImage(originalBitmap);
                this.rootLayout.addView(tutorialView);

            }
            break;
    };
    }
    /**
     * Resource id 0 leaves each shape button with no image drawable. Only the image is cleared;
     * any colour filter on a button stays as it is.
     */
    public void resetShapeIcons() {
        this.shape1Button.setImageResource(0);
        this.shape2Button.setImageResource(0);
        this.shape3Button.setImageResource(0);
        this.shape4Button.setImageResource(0);
        this.shape5Button.setImageResource(0);
        this.shape6Button.setImageResource(0);
        this.shape7Button.setImageResource(0);
        this.shape8Button.setImageResource(0);
        this.shape9Button.setImageResource(0);
        this.shape10Button.setImageResource(0);
        this.shape11Button.setImageResource(0);
        this.shape12Button.setImageResource(0);
        this.shape13Button.setImageResource(0);
        this.shape14Button.setImageResource(0);
        this.shape15Button.setImageResource(0);
        this.shape16Button.setImageResource(0);
        this.shape17Button.setImageResource(0);
        this.shape18Button.setImageResource(0);
        this.shape19Button.setImageResource(0);
        this.shape20Button.setImageResource(0);}
    /**
     * Back goes through the same confirmation dialog as the return controls, instead of closing
     * the screen at once.
     */
    @Override
    public void onBackPressed() {
        confirmExit();

    }
    @SuppressLint("ResourceType")
    public void confirmExit() {
        AppAlertDialog.Builder exitBuilder = new AppAlertDialog.Builder(this);
        exitBuilder.params.message = "You will lose the current Process.\nClick ok to go back else click Cancel";
        // Cancel undoes the cyan highlight that the return handlers applied just before opening
        // this dialog.
        exitBuilder.setNegativeButton(android.R.string.no,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        returnButton.setColorFilter(Color.WHITE);
                        returnLayout.setBackgroundColor(Color.TRANSPARENT);

                        returnText.setTextColor(Color.WHITE);
                    }
                });
        exitBuilder.setPositiveButton(android.R.string.yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish only asks for the activity to close, so the lines after it still
                        // run here. They delete the folder saveBitmap wrote into, if a save was
                        // started.
                        finish();
                        freeMemory();
                        if (outputDir != null) {
                            deleteFile(outputDir);
                        }
                    }
                });

        AppAlertDialog exitDialog = exitBuilder.create();
        exitDialog.show();

    }

    /**
     * Everything after the layout lookups sits inside the imageUri check. If no readable bitmap is
     * produced, the screen closes before any listener or TutorialView is set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_blur_mask);
        // ShapeState's fields are static, so they would otherwise keep values from an earlier
        // visit to this screen. Shape 1 matches the shape1 highlight set further down.
        ShapeState.noShape=false;
        ShapeState.shapeType=1;
        rootLayout = findViewById(R.id.root);
        bottomImage = findViewById(R.id.bottom);
        blurImageButton = findViewById(R.id.blurimage);
        returnButton=findViewById(R.id.returnbutton);
        returnLayout=findViewById(R.id.returnlayout);
        seekBar=findViewById(R.id.seekbar);
        saveText=findViewById(R.id.savetxt);
        returnText=findViewById(R.id.returntxt);
        canvasLayout=findViewById(R.id.root1);
        doneLayout=findViewById(R.id.donelayout);
        RelativeLayout topLayer = findViewById(R.id.top_layer);
        doneButton=findViewById(R.id.donebutton);

        HorizontalScrollView scroller = findViewById(R.id.shapeblurscrollview);
        shape1Button=findViewById(R.id.shape1);
        shape2Button=findViewById(R.id.shape2);
        shape3Button=findViewById(R.id.shape3);
        shape4Button=findViewById(R.id.shape4);
        shape5Button=findViewById(R.id.shape5);
        shape6Button=findViewById(R.id.shape6);
        shape7Button=findViewById(R.id.shape7);
        shape8Button=findViewById(R.id.shape8);
        shape9Button=findViewById(R.id.shape9);
        shape10Button=findViewById(R.id.shape10);
        shape11Button=findViewById(R.id.shape11);
        shape12Button=findViewById(R.id.shape12);
        shape13Button=findViewById(R.id.shape13);
        shape14Button=findViewById(R.id.shape14);
        shape15Button=findViewById(R.id.shape15);
        shape16Button=findViewById(R.id.shape16);
        shape17Button=findViewById(R.id.shape17);
        shape18Button=findViewById(R.id.shape18);
        shape19Button=findViewById(R.id.shape19);
        shape20Button=findViewById(R.id.shape20);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The caller passes the image's Uri as a string under "image_Uri".
        String image_StringUri=getIntent().getStringExtra("image_Uri");
        imageUri = Uri.parse(image_StringUri);


        if (imageUri != null) {
            InputStream imageStream = null;
            try {
                // If the stream cannot be opened, the exception is only printed and imageStream
                // stays null. The null-bitmap check further down then closes the screen.
                imageStream = getContentResolver().openInputStream(imageUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // try-with-resources closes the stream once decoding ends. A null resource is allowed
            // and is simply not closed.
            try (InputStream in = imageStream) {
                originalBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Without a readable picture there is nothing to mask, so the screen closes.
            if (originalBitmap == null) {
                Toast.makeText(this, "Invaild Image", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Leave 120dp of the screen height free for the controls
            screenHeight -= (int) (getResources().getDisplayMetrics().density * 120.0F);

            // Every later bitmap, the canvas size and the saved PNG use this screen-fitted size,
            // not the file's own size.
            originalBitmap = scaleBitmap(originalBitmap,screenWidth,screenHeight);
            // need to scale the bitmap based on the screen resolution/size.
            blurredBitmap = BlurHelper.blur(originalBitmap,60);
            // Starts in mode 0: the blurred bitmap is on top and the original, set two lines down,
            // is underneath.
            tutorialView = new TutorialView(this);
            tutorialView.setImage(blurredBitmap);
            System.out.println("canvas width and height "+originalBitmap.getWidth()+" "+originalBitmap.getHeight());
            bottomImage.setImageBitmap(originalBitmap);
            // Add the canvas view to the root layout
            rootLayout.addView(tutorialView);
            // canvasLayout is given exactly the bitmap's size and centred, so captureView records
            // the picture area and nothing around it.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(originalBitmap.getWidth(), originalBitmap.getHeight());
            params.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
            params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
            canvasLayout.setLayoutParams(params);
            // Each tap flips between the two modes. It sets blurMode, blurActive, the flag pair
            // and the button icon together, so applyBlur and customshape see a consistent state.
            blurImageButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // In mode 1 this goes back to mode 0: original underneath, blurred copy on
                    // top.
                    if(blurActive) {
                        blurMode=0;
                        blurActive=false;
                        blurImageButton.setImageResource(R.drawable.blur_image);
                        blurImageButton.setColorFilter(Color.WHITE);
                        showOriginal = true;
                        showBlurred = false;
                        bottomImage.setImageBitmap(originalBitmap); // show original image
                        rootLayout.removeAllViews();
                        tutorialView.setImage(blurredBitmap);
                        rootLayout.addView(tutorialView);

                    } else if (!blurActive) {
                        // In mode 0 this goes to mode 1: blurred bitmap underneath, original on
                        // top in TutorialView.
                        blurMode=1;
                        blurActive=true;
                        blurImageButton.setImageResource(R.drawable.blur_shape);
                        blurImageButton.setColorFilter(Color.WHITE);

                        showOriginal = false;
                        showBlurred = true;
                       bottomImage.setImageBitmap(blurredBitmap); // show blurred image
                                   rootLayout.removeAllViews();
                                    tutorialView.setImage(originalBitmap);
                       rootLayout.addView(tutorialView);
                   }
                }
            });
            // Only letting go of the thumb does anything. Progress changes while dragging are
            // ignored, so the work is started once per gesture.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {


                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                    BlurTask task = new BlurTask();
                    task.execute();
                }
            });
            // The done layout and the done button do the same thing. Each tap starts its own
            // SleepTask and tints the done text and icon cyan, and onResume sets them back to
            // white.
            doneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new SleepTask().execute(String.valueOf(5));
                    saveText.setTextColor(Color.parseColor("#05fceb"));
                    doneButton.setColorFilter(Color.parseColor("#05fceb"));
                }
            });
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new SleepTask().execute(String.valueOf(5));
                    saveText.setTextColor(Color.parseColor("#05fceb"));
                    doneButton.setColorFilter(Color.parseColor("#05fceb"));
                }
            });

            // Starting look of the controls, matching the state onCreate set: mode 0 and shape 1.
            blurImageButton.setColorFilter(Color.WHITE);
            shape1Button.setImageResource(R.drawable.sic25);
            // The dialog opens first and the cyan tint is applied after. Its Cancel button sets
            // the tint back to white.
            returnButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmExit();
                    returnText.setTextColor(Color.parseColor("#05fceb"));
                    returnButton.setColorFilter(Color.parseColor("#05fceb"));

                }
            });

            returnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmExit();
                    returnText.setTextColor(Color.parseColor("#05fceb"));
                    returnButton.setColorFilter(Color.parseColor("#05fceb"));
                }
            });
        }

    }
    /**
     * Clears the done highlight each time the screen comes to the front again, for example after
     * the progress dialog or another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        doneLayout.setBackgroundColor(Color.TRANSPARENT);
        doneButton.setColorFilter(Color.WHITE);
        saveText.setTextColor(Color.WHITE);
    }
    /**
     * Deletes the app's cache directory and everything in it. Any exception is swallowed so that
     * super.onDestroy always runs. The finalization and garbage-collection calls are only hints.
     */
    @Override
    public void onDestroy() {
        System.runFinalization();
        try {
            deleteRecursive(getCacheDir());
        } catch(Exception ex) {}
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }
    /**
     * Reblurs the original at the seek bar's progress.
     */
    public void applyBlur() {
        // Always works from originalBitmap rather than the previous result, so moving the seek bar
        // replaces the effect instead of stacking it. Example: progress 20 after 60 gives the
        // result for 20, not for both.
        blurredBitmap = BlurHelper.blur(originalBitmap, seekBar.getProgress());

        // Emptied before the branches add tutorialView again. The blur button always sets the
        // flags as an opposite pair, so exactly one branch runs.
        rootLayout.removeAllViews();
        if (showOriginal && !showBlurred) {
            bottomImage.setImageBitmap(originalBitmap);
            tutorialView.setImage(blurredBitmap);
            rootLayout.addView(tutorialView);

        } else if( showBlurred && !showOriginal) {
            bottomImage.setImageBitmap(blurredBitmap);
            tutorialView.setImage(originalBitmap);
            rootLayout.addView(tutorialView);
        }
    }
    // Captures the canvas layout as a bitmap.
    public Bitmap captureView() {
        // Looks up the same root1 view that onCreate sized to the bitmap.
        View view = findViewById(R.id.root1);
        // Removing the background means only the stacked images are drawn. The background is not
        // put back afterwards.
        view.setBackground(null);
        // Throws away any earlier cache so the next getDrawingCache builds one from the view's
        // current content.
        view.destroyDrawingCache();

        // Enable drawing cache and get the bitmap
        view.setDrawingCacheEnabled(true);
        // Copied because the cache bitmap belongs to the view and is released when the cache is
        // turned off on the next line.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        // Create a new bitmap with the same dimensions as the view
        Bitmap capturedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // Create a Canvas object and draw the view on it
        Canvas canvas = new Canvas(capturedBitmap);
        // view.draw paints the view and its children onto the new bitmap; the cached copy is only
        // used for its width and height. Example: a 900 × 1800 canvas gives a 900 × 1800 ARGB_8888
        // bitmap of 6,480,000 bytes.
        view.draw(canvas);

        return capturedBitmap;
    }
    /**
     * Saves the capture and returns its Uri string under the "Bitmap" extra with result code 8.
     * If saving throws, the error is only printed and the screen stays open with no result.
     */
    public void finishWithResult() {
        // The save must finish before the intent is built, because the intent reads savedUri,
        // which saveBitmap sets.
        try {
            saveBitmap(captureView());
        } catch (Throwable error) {
            error.printStackTrace();
            return;
        }
        Intent intent = new Intent(this, FacebookDp.class);
        intent.putExtra("Bitmap", this.savedUri.toString());
        setResult(8, intent);
        finish();
    }

    /**
     * Writes the bitmap as a PNG under "pictureditor" in external storage and has the media
     * scanner record its path. The file name is always "pictureditor_100.png", so each save
     * overwrites the previous one. A null or recycled bitmap skips
     * all of this and returns whatever savedUri already held, which may be null.
     */
    public Uri saveBitmap(Bitmap bitmap) throws Throwable {
        if (bitmap != null && !bitmap.isRecycled()) {
            // The result of mkdirs is not checked. If the folder cannot be created, opening the
            // output stream throws, and the error reaches the caller.
            this.outputDir = new File(Environment.getExternalStorageDirectory() + "/pictureditor");
            this.outputDir.mkdirs();
            File file = new File(this.outputDir, String.format("%s_%d.png", "pictureditor", 100));
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    // compress reports a failed write by returning false. Turning that into an
                    // IOException means the caller sees it the same way as a thrown error. PNG is
                    // lossless, so the quality value of 100 has no effect.
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                        throw new IOException("The picture was not written");
                    }
                } finally {
                    // The stream is closed whether compress succeeded, returned false or threw.
                    fileOutputStream.close();
                }

            } catch (Exception error2) {
                // A file that could not be opened or written is not recorded; the caller is told.
                throw error2;
            } catch (Throwable th2) {
                // Errors that are not Exceptions are passed on too, so finishWithResult's
                // Throwable catch sees every failure.
                throw th2;
            }
            // The media scanner registers the file path as a PNG (MediaStore refuses a path put in
            // its _data column since Android 10).
            this.savedUri = Uri.fromFile(file.getAbsoluteFile());
            // scanFile works asynchronously and has no callback here, so this method returns
            // before the scan has finished.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
        }
        return this.savedUri;
    }

    /**
     * Fits the bitmap inside the wanted box while keeping its aspect ratio, scaling up as well as
     * down. Example: 1000 × 2000 into 1080 × 1800 gives hScale 1.08 and vScale 0.9. The smaller
     * value, 0.9, wins, so the result is 900 × 1800.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        float desiredWidth = wantedWidth;
        float desiredHeight = wantedHeight;

        // When the size already matches, scale stays at the wanted size, and a same-size copy is
        // still returned.
        if(imageHeight != wantedHeight || imageWidth != wantedWidth) {
            float hScale = desiredWidth / imageWidth;
            float vScale = desiredHeight / imageHeight;
            float scale = Math.min(hScale, vScale);
            desiredWidth = imageWidth * scale;
            desiredHeight = imageHeight * scale;
        }

        // The int casts truncate, so a computed 899.7 becomes 899. The final true turns on
        // filtering while resampling.
        return Bitmap.createScaledBitmap(bitmap, (int) desiredWidth, (int) desiredHeight, true);

    }
    /**
     * Only asks the runtime to run finalizers and collect garbage. It frees nothing directly and
     * returns without waiting for any of it.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
    /**
     * A File-taking overload, separate from the Context method of the same name that takes a
     * String. Children are deleted before their directory, and the result of each delete is
     * ignored, so a file that cannot be removed stays without any error.
     */
    public void deleteFile(File file) {
        // Recursively delete files and directories
        if (file.isDirectory()) {
            for (File children:file.listFiles()) {
                deleteFile(children);
            }
        }
        file.delete();
    }



}
