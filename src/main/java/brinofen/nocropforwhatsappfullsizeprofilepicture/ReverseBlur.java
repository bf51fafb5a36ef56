/*
 * Lets the user blur parts of a picture and returns the result as a saved PNG. onCreate decodes
 * the image named by the "image_Uri" extra and rescales it if it is landscape or short. It sizes a
 * centred container to the image and places a DrawingView1 in it, built from a radius-15 blur and
 * a mask resource, then passes a radius-4 blur to applyShader. The toolbar buttons switch modes by
 * recolouring themselves and toggling the slider panels, while the sliders and color buttons pass
 * new blurred bitmaps to whatever view the drawingView field holds. Saving runs SleepTask, which
 * waits and then, on the UI thread, captures the drawing view, writes it through saveBitmap and
 * returns its file uri with result code 2.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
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

import unnamed.BlurHelper;
import unnamed.AppAlertDialog;

public class ReverseBlur extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance of this screen; onCreate resets it to false, both
     * zoom handlers set it true and the remove-blur, unblur and intensity buttons set it false.
     */
    public static boolean zoomEnabled = false;
    /**
     * Static; holds the screen capture taken by the tint button and is the source for every color
     * button. It stays null until that button runs or when the capture fails.
     */
    public static Bitmap capturedBitmap;
    /**
     * Set by saveBitmap to the pictureditor folder under external storage each time it is given a
     * usable bitmap.
     */
    public static File saveDir;

    /**
     * Radius-15 blur of bit, handed to each DrawingView1 when it is built.
     */
    public Bitmap blurredBitmap;
    public RelativeLayout relativeLayout;
    /**
     * The tint button replaces this reference with a newly added view, so every later slider, mode
     * or color call reaches the newest view only.
     */
    public DrawingView1 drawingView;
    /**
     * bit is the decoded and possibly rescaled source, and every blur except the color ones starts
     * from it; each tintBitmapN keeps the last result of color button N, and those that are
     * non-null are recycled in onDestroy.
     */
    public Bitmap bit, tintBitmap1, tintBitmap2, tintBitmap3, tintBitmap4, tintBitmap5, tintBitmap6, tintBitmap7, tintBitmap8, tintBitmap9, tintBitmap10, tintBitmap11, tintBitmap12, tintBitmap13, tintBitmap14, tintBitmap15;
    public Bitmap bitmapEffect, bitmapEffect1, bitmapEffect2, bitmapEffect3, bitmapEffect4, bitmapEffect5, bitmapEffect6, bitmapEffect7, bitmapEffect8, bitmapEffect9;
    public ImageButton removeBlurButton, unblurButton, saveButton, backButton, actblur;
    public ImageButton zoom1;
    public ImageView backImage;
    public ImageButton tintButton;
    public RelativeLayout zoomLayout;

    public HorizontalScrollView horizontalScrollView1;
    public SeekBar seebarIntensity, seekBarDistance, seekBarBrushSize;

    /**
     * Set only after saveBitmap has written a file; saveAndReturn reads it to build the result
     * intent.
     */
    public Uri savecurrentUri;

    public float density;
    public int displayHeight;
    public int displayWidth;
    public Context context;
    public TextView actBlurText, removeBlurText, unblurText, zoomText, backtext, donetxt;
    public RelativeLayout seekbarLayout, intensityLayout;

    /**
     * The distance slider's progress plus 50; it stays 0 until that slider first changes.
     */
    public int offsetDistance;
    /**
     * The brush slider's progress; it stays 0 until that slider first changes.
     */
    public int brushSize;

    /**
     * Screen width in pixels, used as the width bound passed to scaleToFit.
     */
    public int fitWidth;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        System.gc();
        getSupportActionBar().hide();// hide actionBar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_reverese);

        // get density
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;
        density = getResources().getDisplayMetrics().density;

        fitWidth = metrics.widthPixels;
        this.context = this;

        actBlurText = (TextView) findViewById(R.id.rt1);
        removeBlurText = (TextView) findViewById(R.id.rt2);
        unblurText = (TextView) findViewById(R.id.rt3);
        zoomText = (TextView) findViewById(R.id.rt4);
        relativeLayout = (RelativeLayout) findViewById(R.id.parenrlayout1);
        zoomLayout = (RelativeLayout) findViewById(R.id.zoomlayout);
        backImage = (ImageView) findViewById(R.id.backImage);
        backtext = (TextView) findViewById(R.id.backtxt);
        donetxt = (TextView) findViewById(R.id.donetxt);

        actblur = (ImageButton) findViewById(R.id.actblur1);
        zoom1 = (ImageButton) findViewById(R.id.zoom1);
        tintButton = (ImageButton) findViewById(R.id.displaybtn);
        horizontalScrollView1 = (HorizontalScrollView) findViewById(R.id.colorblur1);

        seekBarBrushSize = (SeekBar) findViewById(R.id.seek);
        seebarIntensity = (SeekBar) findViewById(R.id.intensity_seek);
        seekBarDistance = (SeekBar) findViewById(R.id.seek_distance);

        seekbarLayout = (RelativeLayout) findViewById(R.id.seekbar_layout);
        intensityLayout = (RelativeLayout) findViewById(R.id.intensity_lay);
        // Both slider panels start hidden; the unblur button toggles seekbarLayout and the
        // intensity button toggles intensityLayout.
        seekbarLayout.setVisibility(View.INVISIBLE);
        intensityLayout.setVisibility(View.INVISIBLE);

        unblurButton = (ImageButton) findViewById(R.id.unblur1);
        backButton = (ImageButton) findViewById(R.id.back1);
        saveButton = (ImageButton) findViewById(R.id.save1);
        removeBlurButton = (ImageButton) findViewById(R.id.removeblur1);

        Typeface.createFromAsset(getAssets(), "fonts/Always In My Heart.ttf");

        InputStream imageStream = null;
        try {
            // The extra holds a uri string resolved through the content resolver; if the file
            // cannot be found, imageStream stays null and the null check below ends the screen.
            imageStream = getContentResolver().openInputStream(Uri.parse(getIntent().getStringExtra("image_Uri")));
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        }

        // If the "image_Uri" stream could not be opened, imageStream is null and no bitmap is
        // decoded; without a readable image the screen closes.
        try (InputStream in = imageStream) {
            this.bit = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (this.bit == null) {
            Toast.makeText(this, "Invaild Image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        System.out.println("width---------------- " + this.bit.getWidth() + " " + this.bit.getHeight());

        // landscape or small image
        if (this.bit.getWidth() > this.bit.getHeight() || this.bit.getHeight() < 300) {
            // Landscape or short images are fitted into fitWidth by height + 100, keeping their
            // aspect ratio. On a 1080-wide screen, 1200x800 scales by min(0.9, 1.125) = 0.9 to
            // 1080x720. A 200x250 image scales by min(5.4, 1.4) = 1.4 to 280x350.
            this.bit = scaleToFit(this.bit, fitWidth, this.bit.getHeight() + 100);
        }

        System.out.println("width---------------- " + this.bit.getWidth() + " " + this.bit.getHeight());

        // Decoded from a drawable resource and given to DrawingView1 together with the blurred
        // bitmap.
        Bitmap mask = BitmapFactory.decodeResource(getResources(), R.drawable.transparent2);

        // backImage shows bit only until the drawing view is added, when it is cleared so that the
        // picture appears only through the drawing view.
        backImage.setImageBitmap(bit);

        // Remove-blur is highlighted as the starting mode, which matches the radius-4 shader
        // applied below, the same radius its handler uses.
        removeBlurButton.setColorFilter(Color.parseColor("#6DE2D4"));
        removeBlurText.setTextColor(Color.parseColor("#6DE2D4"));
        intensityLayout.setVisibility(View.INVISIBLE);
        // Sizes the drawing container to the bitmap's pixel size, centred.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bit.getWidth(), bit.getHeight());
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relativeLayout.setLayoutParams(layoutParams);

        // The blur radius comes second: 15 here for the base bitmap, 4 for the first shader.
        this.blurredBitmap = BlurHelper.blur(this.bit, 15);
        this.drawingView = new DrawingView1(this, this.blurredBitmap, mask);
        relativeLayout.addView(this.drawingView);
        this.backImage.setImageBitmap(null);
        this.drawingView.applyShader(BlurHelper.blur(this.bit, 4));

        tintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The capture is taken before the new view is added, so it shows the screen as
                // edited so far.
                capturedBitmap = captureScreen();

                blurredBitmap = BlurHelper.blur(bit, 15);
                Bitmap mask = BitmapFactory.decodeResource(getResources(), R.drawable.transparent2);
                // Adds a second DrawingView1 on top of the one from onCreate; the earlier view
                // stays in relativeLayout beneath it.
                drawingView = new DrawingView1(ReverseBlur.this, blurredBitmap, mask);
                relativeLayout.addView(drawingView);
                backImage.setImageBitmap(null);

                // If captureScreen returned null, the new view keeps only what its constructor set
                // and the color row stays hidden.
                if (capturedBitmap != null) {
                    drawingView.applyShader(BlurHelper.blur(bit, 4));
                    // The color buttons tint the capture, so they are shown only once it exists.
                    horizontalScrollView1.setVisibility(View.VISIBLE);
                }
                // The button hides itself, so this handler normally runs once per screen.
                tintButton.setVisibility(View.INVISIBLE);
                releaseMemory();
            }
        });

        System.out.println("Bitmap ------------ " + capturedBitmap);
        System.out.println("imagebitmap width" + bit.getWidth() + "imagebitmap height" + bit.getHeight());

        zoomEnabled = false;

        // setProgress runs before the listener is attached, so the listener does not fire for this
        // default: brushSize stays 0 and drawingView is not sent 30 until the user moves the
        // slider.
        seekBarBrushSize.setMax(100);
        seekBarBrushSize.setProgress(30);
        seekBarBrushSize.setVisibility(View.VISIBLE); // Set visibility to VISIBLE
        seekBarBrushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            //this one is for the brush

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Handle brush size change
                brushSize = progress;
                drawingView.setBrushSize(brushSize);
                System.out.println(".....333......." + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The listener is attached only after this call as well, so the default of 100 (which
        // would map to 150) is not sent to drawingView until the slider changes.
        seekBarDistance.setMax(200);  // Max distance offset
        seekBarDistance.setProgress(100);  // Default offset
        seekBarDistance.setVisibility(View.VISIBLE); // Set visibility to VISIBLE
        seekBarDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Handle offset distance change
                offsetDistance = progress + 50;  // Set offset distance from 50 to 250
                drawingView.setOffsetDistanceSize(offsetDistance);
                System.out.println(".....333......." + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Optional
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Optional
            }
        });

        //Intensity of blur
        seebarIntensity.setProgress(40);
        seebarIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Handle blur intensity change
                drawingView.applyShader(BlurHelper.blur(bit, seebarIntensity.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Optional
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Optional
            }
        });


        // Remove-blur mode: highlights itself, clears the other three buttons, hides the color row
        // and intensity panel and applies a radius-4 blur; seekbarLayout is left as it was.
        removeBlurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomEnabled = false;
                horizontalScrollView1.setVisibility(View.INVISIBLE);

                removeBlurButton.setColorFilter(Color.parseColor("#6DE2D4"));
                resetTextColors();
                removeBlurText.setTextColor(Color.parseColor("#6DE2D4"));

                // Color 0 is fully transparent, so the tint has no visible effect and the icon
                // shows its own colors.
                unblurButton.setColorFilter(0);
                actblur.setColorFilter(0);
                zoom1.setColorFilter(0);

                intensityLayout.setVisibility(View.INVISIBLE);
                drawingView.applyShader(BlurHelper.blur(bit, 4));
                releaseMemory();
            }
        });
        // Unblur mode: highlights itself, hides the color row and intensity panel and toggles the
        // slider panel, without changing the shader.
        unblurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomEnabled = false;
                horizontalScrollView1.setVisibility(View.INVISIBLE);

                unblurButton.setColorFilter(Color.parseColor("#6DE2D4"));
                resetTextColors();
                unblurText.setTextColor(Color.parseColor("#6DE2D4"));

                removeBlurButton.setColorFilter(0);

                actblur.setColorFilter(0);
                zoom1.setColorFilter(0);
                intensityLayout.setVisibility(View.INVISIBLE);
                // Toggling means a second tap on the same button hides the panel again.
                if (seekbarLayout.getVisibility() == View.INVISIBLE) {
                    seekbarLayout.setVisibility(View.VISIBLE);
                } else {
                    seekbarLayout.setVisibility(View.INVISIBLE);
                }
                releaseMemory();
            }
        });
        // Intensity mode: applies a blur at the current intensity radius, hides the slider panel
        // and toggles the intensity panel.
        actblur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomEnabled = false;
                horizontalScrollView1.setVisibility(View.INVISIBLE);

                actblur.setColorFilter(Color.parseColor("#6DE2D4"));
                resetTextColors();
                actBlurText.setTextColor(Color.parseColor("#6DE2D4"));
                drawingView.applyShader(BlurHelper.blur(bit, seebarIntensity.getProgress()));

                removeBlurButton.setColorFilter(0);
                unblurButton.setColorFilter(0);
                zoom1.setColorFilter(0);

                seekbarLayout.setVisibility(View.INVISIBLE);
                seekbarLayout.setVisibility(View.INVISIBLE);

                if (intensityLayout.getVisibility() == View.INVISIBLE) {
                    intensityLayout.setVisibility(View.VISIBLE);

                } else {
                    intensityLayout.setVisibility(View.INVISIBLE);

                }
                releaseMemory();
            }
        });

        zoom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check only matters on the first tap; after that, the flag is already true
                // and stays so until a mode button resets it.
                if (!zoomEnabled) {

                    zoomEnabled = true;
                }
                // Set the layout parameters for relativeLayout
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                relativeLayout.setLayoutParams(params);
                horizontalScrollView1.setVisibility(View.INVISIBLE);

                zoom1.setColorFilter(Color.parseColor("#6DE2D4"));  // Zoom button color
                resetTextColors();
                zoomText.setTextColor(Color.parseColor("#6DE2D4"));

                removeBlurButton.setColorFilter(0);
                actblur.setColorFilter(0);
                unblurButton.setColorFilter(0);

                // Other UI adjustments
                seekbarLayout.setVisibility(View.INVISIBLE);
                intensityLayout.setVisibility(View.INVISIBLE);

                releaseMemory();
            }
        });
        // Repeats zoom1's handler, so tapping the container has the same effect as tapping the
        // zoom button.
        zoomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!zoomEnabled) {

                    zoomEnabled = true;
                }
                // Set the layout parameters for relativeLayout
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                relativeLayout.setLayoutParams(params);
                horizontalScrollView1.setVisibility(View.INVISIBLE);

                zoom1.setColorFilter(Color.parseColor("#6DE2D4"));  // Zoom button color
                resetTextColors();
                zoomText.setTextColor(Color.parseColor("#6DE2D4"));

                // Reset colors for other buttons
                removeBlurButton.setColorFilter(0);
                actblur.setColorFilter(0);
                unblurButton.setColorFilter(0);

                // Other UI adjustments
                seekbarLayout.setVisibility(View.INVISIBLE);
                intensityLayout.setVisibility(View.INVISIBLE);

                releaseMemory();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View view) {
                // The highlight stays until the dialog's Cancel resets it; OK closes the screen.
                backButton.setColorFilter(Color.parseColor("#05fceb"));
                backtext.setTextColor(Color.parseColor("#05fceb"));
                AppAlertDialog.Builder builder = new AppAlertDialog.Builder(context);
                // Set the message show for the Alert time
                builder.params.message = "You will lose the current Process.\n" + "Click ok to go back else click Cancel";
                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        backButton.setColorFilter(0);
                        backtext.setTextColor(Color.WHITE);

                    }
                });
                // Finishes without calling setResult, so the caller receives the default canceled
                // result.
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        ReverseBlur.this.finish();
                        ReverseBlur.this.releaseMemory();
                    }
                });
                // Create the Alert dialog
                AppAlertDialog alertDialog = builder.create();

                // Show the Alert Dialog box
                alertDialog.show();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveButton.setColorFilter(Color.parseColor("#05fceb"));
                donetxt.setTextColor(Color.parseColor("#05fceb"));
                // The string "5" becomes SleepTask's wait in seconds.
                new SleepTask().execute(new String[]{String.valueOf(5)});
            }
        });
    }

    /**
     * Scales by the smaller of the two ratios, so the result fits inside width x maxHeight while
     * keeping the aspect ratio. For example, 1000x500 into 1080x600 gives ratios 1.08 and 1.2;
     * 1.08 wins, giving 1080x540.
     */
    public Bitmap scaleToFit(Bitmap image, int width, int maxHeight) {

        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();

        float targetWidth = width;
        float targetHeight = maxHeight;

        // When the image already matches both bounds, no ratio is computed and the sizes stay as
        // they are.
        if (imageHeight != targetHeight || imageWidth != targetWidth) {
            float widthRatio = targetWidth / imageWidth;
            float heightRatio = targetHeight / imageHeight;
            float scaleBy = (widthRatio < heightRatio ? widthRatio : heightRatio);

            targetWidth = imageWidth * scaleBy;
            targetHeight = imageHeight * scaleBy;
        }

        // The int casts drop fractions, so a scaled side of 719.9 becomes 719.
        return Bitmap.createScaledBitmap(image, (int) targetWidth, (int) targetHeight, true);
    }

    @Override
    @SuppressLint("ResourceType")
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key only opens this dialog and the
        // screen closes only through OK; Cancel just dismisses it.
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(this);
        builder.params.message = "You will lose the current Process.\n" + "Click ok to go back else click Cancel";
        builder.setNegativeButton(android.R.string.no, null);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                ReverseBlur.this.finish();
                ReverseBlur.this.releaseMemory();
            }
        });
        AppAlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    // Saves the drawn image and hands its uri back to the caller
    public void saveAndReturn() throws Throwable {
        // captureBitmap's result is written first; if saveBitmap throws, the lines below do not
        // run and the screen stays open.
        saveBitmap(drawingView.captureBitmap());

        Intent intent = new Intent(ReverseBlur.this, FacebookDp.class);
        // Needs savecurrentUri to have been set by a write; if saveBitmap received a null or
        // recycled bitmap, it keeps whatever value it had before.
        intent.putExtra("image-uriB", savecurrentUri.toString());
        // setResult delivers this intent with result code 2 to whichever activity started this one
        // for a result; the class named in the intent does not route it.
        setResult(2, intent);
        finish();
        releaseMemory();
    }


    /**
     * Runs the save off a timer: it shows a progress dialog, sleeps in the background, posts
     * saveAndReturn to the UI thread, and then its post-execute step resets the save button and
     * dismisses the dialog.
     */
    public class SleepTask extends AsyncTask<String, String, String> {

        /**
         * Created in onPreExecute and dismissed in onPostExecute.
         */
        public ProgressDialog dialog;
        /**
         * Holds the outcome text of the sleep and is returned to onPostExecute.
         */
        public String message;

        /*
         * (non-Javadoc)
         *
         * @see android.os.AsyncTask#onPreExecute()
         */
        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground starts, so the dialog is already up
            // during the wait.
            dialog = ProgressDialog.show(ReverseBlur.this, "Please wait",
                    "Image is getting processed");

        }

        /*
         * (non-Javadoc)
         *
         * @see android.os.AsyncTask#doInBackground(Params[])
         */
        @Override
        public String doInBackground(String... params) {

            publishProgress("Sleeping...");
            try {
                // With "5" this sleeps 5 * 1000 = 5000 ms. A non-numeric argument throws
                // NumberFormatException, which the second catch takes, and the save is still
                // posted below.
                Thread.sleep(Integer.parseInt(params[0]) * 1000);
                message = "Slept for " + params[0] + " seconds";
            } catch (InterruptedException e) {
                e.printStackTrace();
                message = e.getMessage();
            } catch (Exception e1) {
                e1.printStackTrace();
                message = e1.getMessage();
            }
            // saveAndReturn touches views and finishes the activity, so it is posted to the UI
            // thread; it is posted before doInBackground returns, so it is queued ahead of
            // onPostExecute.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        saveAndReturn();
                    } catch (Throwable e2) {
                        e2.printStackTrace();
                    }
                }
            });


            // Passed to onPostExecute, which does not read it.
            return message;
        }

        /*
         * (non-Javadoc)
         *
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        @Override
        public void onPostExecute(String result) {
            // Clears the save highlight set by the save button and closes the progress dialog.
            saveButton.setColorFilter(0);
            donetxt.setTextColor(Color.WHITE);
            dialog.dismiss();
        }

        /*
         * (non-Javadoc)
         *
         * @see android.os.AsyncTask#onProgressUpdate(java.lang.Object[])
         */
        @Override
        public void onProgressUpdate(String... values) {
        }

    }

    /**
     * Frees every non-null effect and tint bitmap before the activity is destroyed; tintBitmap2 is
     * checked last, after tintBitmap15.
     */
    @Override
    public void onDestroy() {
        if (this.bitmapEffect != null) {
            this.bitmapEffect.recycle();
        }
        if (this.bitmapEffect1 != null) {
            this.bitmapEffect1.recycle();
        }
        if (this.bitmapEffect2 != null) {
            this.bitmapEffect2.recycle();
        }
        if (this.bitmapEffect3 != null) {
            this.bitmapEffect3.recycle();
        }
        if (this.bitmapEffect4 != null) {
            this.bitmapEffect4.recycle();
        }
        if (this.bitmapEffect5 != null) {
            this.bitmapEffect5.recycle();
        }
        if (this.bitmapEffect6 != null) {
            this.bitmapEffect6.recycle();
        }
        if (this.bitmapEffect7 != null) {
            this.bitmapEffect7.recycle();
        }
        if (this.bitmapEffect8 != null) {
            this.bitmapEffect8.recycle();
        }
        if (this.bitmapEffect9 != null) {
            this.bitmapEffect9.recycle();
        }
        if (this.tintBitmap1 != null) {
            this.tintBitmap1.recycle();

        }
        if (this.tintBitmap3 != null) {
            this.tintBitmap3.recycle();
        }
        if (this.tintBitmap4 != null) {
            this.tintBitmap4.recycle();
        }
        if (this.tintBitmap5 != null) {
            this.tintBitmap5.recycle();
        }
        if (this.tintBitmap6 != null) {
            this.tintBitmap6.recycle();
        }
        if (this.tintBitmap7 != null) {
            this.tintBitmap7.recycle();
        }

        if (this.tintBitmap8 != null) {
            this.tintBitmap8.recycle();
        }
        if (this.tintBitmap9 != null) {
            this.tintBitmap9.recycle();
        }

        if (this.tintBitmap10 != null) {
            this.tintBitmap10.recycle();
        }
        if (this.tintBitmap11 != null) {
            this.tintBitmap11.recycle();
        }
        if (this.tintBitmap12 != null) {
            this.tintBitmap12.recycle();
        }
        if (this.tintBitmap13 != null) {
            this.tintBitmap13.recycle();
        }
        if (this.tintBitmap14 != null) {
            this.tintBitmap14.recycle();
        }
        if (this.tintBitmap15 != null) {
            this.tintBitmap15.recycle();
        }

        if (this.tintBitmap2 != null) {
            this.tintBitmap2.recycle();
        }
        Runtime.getRuntime().gc();

        super.onDestroy();
    }

    /**
     * Asks the runtime to run pending finalizers and collect garbage; these are hints the runtime
     * may ignore. The handlers call this after swapping bitmaps.
     */
    public void releaseMemory() {

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Returns a full-size ARGB_8888 drawing of the submainlayout view, or null if any step throws.
     */
    public Bitmap captureScreen() {
        Bitmap bitmap = null;
        try {
            // Capture the screenshot
            View rootView = findViewById(R.id.submainlayout);
            // The background is removed before capturing and is not restored afterwards, so it
            // stays off for the rest of the screen.
            rootView.setBackground(null);
            rootView.setDrawingCacheEnabled(true);
            // The drawing cache is copied before the cache is disabled, and only its size is used
            // to make the output bitmap.
            Bitmap screenshot = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
            // ARGB_8888 keeps an alpha channel, so areas left uncovered once the background is
            // removed stay transparent in the capture.
            bitmap = Bitmap.createBitmap(screenshot.getWidth(), screenshot.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            rootView.draw(canvas);
        } catch (Exception e) {
            String failure = "Failed to capture screenshot because:" + e.getMessage();

        }
        return bitmap;
    }


    /**
     * Writes the bitmap as a PNG and records its file uri; a null or recycled bitmap is skipped
     * entirely, leaving savecurrentUri and saveDir unchanged.
     */
    public void saveBitmap(Bitmap bitmap) throws Throwable {

        if ((bitmap != null) && (!bitmap.isRecycled())) {
            saveDir = new File(Environment.getExternalStorageDirectory() + "/pictureditor");

            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }

            // The name is built from fixed values ("pictureditor_100.png"), so every save replaces
            // the previous file at the same path.
            File imageFile = new File(saveDir, String.format("%s_%d.png", "pictureditor", 100));
            if (imageFile.exists()) {
                // If delete fails, nothing is created here, but FileOutputStream below still opens
                // the existing file and truncates it.
                if (imageFile.delete()) {
                    try {
                        imageFile.createNewFile();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                }
            }

            FileOutputStream fileOutputStream = null;
            try {

                fileOutputStream = new FileOutputStream(imageFile);
                try {
                    // PNG is lossless, so the quality value 100 is ignored; a false return from
                    // compress is turned into an IOException.
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                        throw new IOException("The picture was not written");
                    }
                } finally {
                    // The stream is closed in finally, so it is released whether or not compress
                    // succeeded.
                    fileOutputStream.close();
                }
            } catch (Exception e) {

                // A file that could not be opened or written is not registered; the error goes to
                // the caller, which keeps this screen open.
                throw e;
            } catch (Throwable th) {
                throw th;
            }

            // The media scanner registers the file path (MediaStore refuses a path put in its _data
            // column since Android 10).
            savecurrentUri = Uri.fromFile(imageFile.getAbsoluteFile());
            // The scan is started without a callback, so this returns without waiting;
            // savecurrentUri is a file uri, not a MediaStore content uri.
            MediaScannerConnection.scanFile(this, new String[]{imageFile.getAbsolutePath()}, null, null);
        }
    }

    //Color click
    public void CanvasReverseclick(View view) {
        // Handles the fifteen color buttons by view id: each one tints capturedBitmap, except b10,
        // and sends a blur of the result to drawingView. Buttons b1 to b10 use the intensity
        // slider's progress as the radius, while b11 to b15 always use 40.
        switch (view.getId()) {

            case (R.id.b1):
                // capturedBitmap is only set by the display button, which shows these buttons;
                // captureScreen itself returns null when capture fails.
                this.tintBitmap1 = applyLightingFilter(capturedBitmap, Color.parseColor("#23FFA07A"));
                this.drawingView.applyShader(BlurHelper.blur(this.tintBitmap1, seebarIntensity.getProgress()));
                releaseMemory();

                break;
            case (R.id.b2):
                this.tintBitmap2 = applyLightingFilter(capturedBitmap, Color.parseColor("#23F5B041"));
                this.drawingView.applyShader(BlurHelper.blur(this.tintBitmap2, seebarIntensity.getProgress()));
                releaseMemory();
                break;

            case (R.id.b3):
                this.tintBitmap3 = applyLightingFilter(capturedBitmap, Color.parseColor("#2398FB98"));
                this.drawingView.applyShader(BlurHelper.blur(this.tintBitmap3, seebarIntensity.getProgress()));
                releaseMemory();
                break;


            case (R.id.b4):
                this.tintBitmap4 = applyLightingFilter(capturedBitmap, Color.parseColor("#2387CEFA"));
                this.drawingView.applyShader(BlurHelper.blur(this.tintBitmap4, seebarIntensity.getProgress()));
                releaseMemory();
                break;

            case (R.id.b5):
                this.tintBitmap5 = applyLightingFilter(capturedBitmap, Color.parseColor("#23EE82EE"));
                this.drawingView.applyShader(BlurHelper.blur(this.tintBitmap5, seebarIntensity.getProgress()));
                releaseMemory();
                break;
            case (R.id.b6):
                this.tintBitmap6 = applyLightingFilter(capturedBitmap, Color.parseColor("#23FFC0CB"));
                this.drawingView.applyShader(BlurHelper.blur(this.tintBitmap6, seebarIntensity.getProgress()));
                releaseMemory();
                break;
            case (R.id.b7):
                this.tintBitmap7 = applyLightingFilter(capturedBitmap, Color.parseColor("#23DB7093"));
                this.drawingView.applyShader(BlurHelper.blur(this.tintBitmap7, seebarIntensity.getProgress()));
                releaseMemory();
                break;
            case (R.id.b8):
                this.tintBitmap8 = applyLightingFilter(capturedBitmap, Color.parseColor("#23FFFF33"));
                this.drawingView.applyShader(BlurHelper.blur(this.tintBitmap8, seebarIntensity.getProgress()));
                releaseMemory();
                break;
            case (R.id.b9):
                this.tintBitmap9 = applyLightingFilter(capturedBitmap, Color.parseColor("#23AEF4F4"));
                this.drawingView.applyShader(BlurHelper.blur(this.tintBitmap9, seebarIntensity.getProgress()));
                releaseMemory();
                break;
            case (R.id.b10):
                // No copy or tint is made, so tintBitmap10 is the capture object itself and is
                // blurred untinted.
                this.tintBitmap10 = capturedBitmap;
                this.drawingView.applyShader(BlurHelper.blur(this.tintBitmap10, seebarIntensity.getProgress()));
                releaseMemory();
                break;

            // Radius fixed at 40 for b11 to b15, whatever the intensity slider shows.
            case (R.id.b11):
                this.tintBitmap11 = applyLightingFilter(capturedBitmap, Color.parseColor("#23B041FF"));
                this.drawingView.applyShader(BlurHelper.blur(this.tintBitmap11, 40));
                releaseMemory();
                break;
            case (R.id.b12):
                this.tintBitmap12 = applyLightingFilter(capturedBitmap, Color.parseColor("#23B38481"));
                this.drawingView.applyShader(BlurHelper.blur(this.tintBitmap12, 40));
                releaseMemory();
                break;
            case (R.id.b13):
                this.tintBitmap13 = applyLightingFilter(capturedBitmap, Color.parseColor("#23F75D59"));
                this.drawingView.applyShader(BlurHelper.blur(this.tintBitmap13, 40));
                releaseMemory();
                break;
            case (R.id.b14):
                this.tintBitmap14 = applyLightingFilter(capturedBitmap, Color.parseColor("#23C68E17"));
                this.drawingView.applyShader(BlurHelper.blur(this.tintBitmap14, 40));
                releaseMemory();
                break;
            case (R.id.b15):
                this.tintBitmap15 = applyLightingFilter(capturedBitmap, Color.parseColor("#233EA99F"));
                this.drawingView.applyShader(BlurHelper.blur(this.tintBitmap15, 40));
                releaseMemory();
                break;

            default:
                break;
        }
    }

    //COlor Filter
    public static Bitmap applyLightingFilter(Bitmap source, int multiplyColor) {
        // The copy must be mutable for the Canvas below, and source is left unchanged.
        Bitmap tinted = source.copy(source.getConfig(), true);
        // The filter's add color is 1, which is 0x000001, so after scaling only the blue channel
        // gains 1, clamped at 255; a blue of 200 under the 0x7A multiplier becomes 200 * 122 / 255
        // + 1 = 96.
        Paint paint = new Paint();
        // LightingColorFilter leaves alpha untouched and does not use the alpha byte of the
        // multiply color, so the leading 23 of each color string has no effect. Each RGB channel
        // is scaled by multiplyColor's channel / 255: a green multiplier of 0xA0 turns green 200
        // into 200 * 160 / 255 = 125.
        paint.setColorFilter(new LightingColorFilter(multiplyColor, 1));
        // Draws the copy onto itself through the filter, so each pixel is replaced by its filtered
        // value in place.
        new Canvas(tinted).drawBitmap(tinted, 0.0F, 0.0F, paint);
        return tinted;
    }

    /**
     * Resets only the four mode labels; the back and done labels are reset by their own handlers.
     */
    public void resetTextColors() {
        actBlurText.setTextColor(Color.WHITE);
        removeBlurText.setTextColor(Color.WHITE);
        unblurText.setTextColor(Color.WHITE);
        zoomText.setTextColor(Color.WHITE);
    }


}
