/*
 * Activity for editing a profile picture: it shows a bitmap in a zoomable image view and lets the
 * user place text bubbles on a RelativeLayout canvas. Bubbles are tracked in textViews and counted
 * in textCount, and at most one is in edit mode through the static activeTextView. Clicking a
 * bubble hands it to the shared TextInputDialog for editing. ProcessingTask shows a progress
 * dialog, waits, then shows inputBitmap, so renderPreviewBitmap must fill inputBitmap first.
 * Saving writes a PNG to external storage and registers it with MediaStore, and onDestroy releases
 * the ad receiver, blurBitmap and the cache directory.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import brinofen.nocropforwhatsappfullsizeprofilepicture.BubbleTextView;
import brinofen.nocropforwhatsappfullsizeprofilepicture.R;
import brinofen.nocropforwhatsappfullsizeprofilepicture.StickerView1;
import brinofen.nocropforwhatsappfullsizeprofilepicture.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import unnamed.AdController;
import unnamed.BroadcastHelper;
import unnamed.TextCounter;
import unnamed.TextInputDialog;
import unnamed.TextHelper;

@SuppressLint("WrongConstant")
public class FacebookDp extends AppCompatActivity {

    /**
     * Static, so it outlives this instance; every path that selects a bubble first takes edit mode
     * away from the previous one here.
     */
    public static BubbleTextView activeTextView;
    public RelativeLayout canvasLayout;
    public ImageButton actionButton;
    public Bitmap blurBitmap;
    public TextInputDialog adHelper;
    public StickerView1 selectedSticker;
    public ImageButton boldButton;
    public ArrayList<View> bubbleViews;
    public ArrayList<View> textViews;
    public TextView titleText;
    public Uri savedImageUri;
    public SeekBar brightnessSeekBar;
    public Bitmap originalBitmap;
    /**
     * Read with screenWidth when choosing a new bubble's bitmap size.
     */
    public int screenHeight;
    public Bitmap inputBitmap;
    public ImageButton curveButton;
    public TouchImageView imageView;
    public ImageButton underlineButton;
    public int screenWidth;
    public AdController adController;
    public SeekBar intensitySeekBar;
    public TextView progressText;
    public Typeface defaultFont;
    public boolean boldEnabled;
    public boolean curveActive;
    public boolean underlineEnabled;
    public BroadcastReceiver adLoadedReceiver;
    /**
     * Per-activity count, raised on add and lowered on delete, unlike the global
     * TextCounter.count, which is only raised here.
     */
    public int textCount;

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
        BroadcastHelper.getInstance(this).unregisterReceiver(adLoadedReceiver);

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
                System.out.println(TextHelper.startMessage("Number of Text ").append(textCount).toString());
                runGarbageCollection();
            }


            @Override
            public void onTop(BubbleTextView bubbleTextView) {
                int index = textViews.indexOf(bubbleTextView);
                // Does nothing when the bubble is already last in textViews.
                if (index != textViews.size() - 1) {
                    ArrayList<View> list = textViews;
                    list.add(list.size(), (BubbleTextView) bubbleViews.remove(index));
                }
            }

            @Override
            public void onClick(BubbleTextView bubbleTextView) {
                // Points the shared dialog at this bubble. Placeholder text is cleared so the user
                // starts from an empty field; real text is kept, with the cursor at its end.
                FacebookDp.this.adHelper.targetView = bubbleTextView;
                if (FacebookDp.this.adHelper.defaultText.equals(bubbleTextView.getmStr())) {
                    FacebookDp.this.adHelper.editText.setText("");
                } else {
                    FacebookDp.this.adHelper.editText.setText(bubbleTextView.getmStr());
                    FacebookDp.this.adHelper.editText.setSelection(bubbleTextView.getmStr().length());
                }
                FacebookDp.this.adHelper.show();
            }


            @Override
            public void onEdit(BubbleTextView bubbleTextView2) {

                // Touching a bubble takes edit mode away from any selected sticker.
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);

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


                // Edit mode moves to the touched bubble only when some bubble was already active.
                if (activeTextView != null) {
                    activeTextView.setInEdit(false);
                    activeTextView = bubbleTextView2;
                    activeTextView.setInEdit(true);
                }

            }
        });
        // -1 is MATCH_PARENT for both dimensions, so the bubble's view spans the whole canvas.
        canvasLayout.addView(bubbleTextView, new RelativeLayout.LayoutParams(-1, -1));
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
        System.out.println(TextHelper.startMessage("Number of Text ").append(textCount).toString());

    }


    public void applyShade1(View v) {
    }


    /**
     * Static helper; it dismisses the ad only when a controller exists and reports ready.
     */
    public static void dismissAd(FacebookDp activityEditFree) {
        if (activityEditFree.adController != null && activityEditFree.adController.isReady()) {
            activityEditFree.adController.ad.dismiss();
        }
    }

    public void saveBitmapToGallery(Bitmap bitmap) throws Throwable {
        // A null or recycled bitmap is skipped with no error.
        if (bitmap != null && !bitmap.isRecycled()) {

            File dir = new File(Environment.getExternalStorageDirectory() + "/ProfilePicMaker");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Name is ProfilePicMaker_N.png with N from 0 to 999, for example
            // ProfilePicMaker_42.png; a repeated N reuses the same path.
            File savedImage = new File(dir, String.format("%s_%d.png", new Object[]{"ProfilePicMaker", Integer.valueOf(new Random().nextInt(1000))}));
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
                    // PNG is lossless, so the quality value of 100 has no effect; compression
                    // errors are swallowed.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } catch (Exception e1) {
                }
            } catch (Exception e2) {
                // If the output stream cannot be opened, the path is still registered with
                // MediaStore here.
                ContentValues values = new ContentValues(3);
                values.put("title", "ProfilePicMaker");
                values.put("mime_type", "image/jpeg");
                values.put("_data", savedImage.getAbsolutePath());
                savedImageUri = Uri.fromFile(savedImage.getAbsoluteFile());
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Throwable th) {
                throw th;
            }
            // Registers the file path with MediaStore through the _data column and keeps a file
            // Uri to it in savedImageUri.
            ContentValues values = new ContentValues(3);
            values.put("title", "ProfilePicMaker");
            values.put("mime_type", "image/jpeg");
            values.put("_data", savedImage.getAbsolutePath());
            savedImageUri = Uri.fromFile(savedImage.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        }
    }


}
