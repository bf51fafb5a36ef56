/*
 * Receives picked images back from two other screens, decodes each from the content URI passed in
 * an intent extra, and shows it full size in a zoomable view while a scaled, blurred copy fills a
 * centred canvas behind it. The canvas shape follows MainActivity1.cropMode: mode 1 makes a square
 * of screenWidth, and mode 2 a wider frame of height screenWidth / 1.6. The decoded bitmap and its
 * URI are kept in fields, and imageSourceMode records which request supplied the current image.
 * screenWidth, imageView, canvasLayout and previewImage must be set before a result arrives, since
 * onActivityResult uses them directly.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;
import brinofen.nocropforwhatsappfullsizeprofilepicture.TouchImageView;
import java.io.FileNotFoundException;
import java.io.InputStream;
import unnamed.BlurHelper;

@SuppressLint("WrongConstant")
public class FacebookDp extends AppCompatActivity {
    /**
     * blurBitmap points at whichever of firstBitmap or previewBitmap was decoded last, and
     * scaledBitmap holds the blurred background copy.
     */
    public Bitmap  firstBitmap, previewBitmap, blurBitmap, scaledBitmap, secondBitmap;
    /**
     * Static, so it is shared by every instance of this activity; letterspcingclck hides it.
     */
    public static RelativeLayout overlayLayout;
    /**
     * Request codes matched in onActivityResult; request 4 is handled only with result code 2, and
     * request 10 only with result code 8.
     */
    final static int SetImageRequest = 4, LoadImageRequest = 10;
    public Uri firstImageUri, photoUri;
    /**
     * Stays 0 until a matching result has been handled.
     */
    public int imageSourceMode; // 1 = image from request 4 | 2 = image from request 10
    public TouchImageView imageView;

    public int screenWidth;
    /**
     * Zooms the image to twice its base scale and hides the shared overlay.
     */
    public void letterspcingclck(View view) {
        imageView.setZoom(2.0F);
        overlayLayout.setVisibility(View.INVISIBLE);
    }
    public RelativeLayout canvasLayout;
    public ImageView previewImage;
    public ImageButton  actionButton2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Shared by both branches; stays null if opening the URI throws, because the exception is
        // only printed.
        InputStream is = null;
        if (requestCode == SetImageRequest) {
            if (resultCode == 2) {
                if (data != null) {
                    // The picker passes the image location as a string extra keyed image-uriB,
                    // which is parsed back into a Uri here.
                    String wallpaperUri = data.getStringExtra("image-uriB");
                    Uri selectedImagePath = Uri.parse(wallpaperUri);
                    try {
                        is = getContentResolver().openInputStream(selectedImagePath);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    firstBitmap = BitmapFactory.decodeStream(is);
                    // The full-size bitmap goes to the zoomable view; only the blurred copy below
                    // goes to previewImage.
                    blurBitmap = firstBitmap;
                    imageView.setImageBitmap(blurBitmap);
                    // Any other cropMode leaves the canvas layout and the background image
                    // unchanged.
                    if (MainActivity1.cropMode == 1) {
                        // Square background: the bitmap is stretched to screenWidth on both sides
                        // regardless of its own aspect ratio, then blurred.
                        scaledBitmap = Bitmap.createScaledBitmap(firstBitmap, screenWidth, screenWidth, false);
                        scaledBitmap = BlurHelper.blur(scaledBitmap, 20);
                        System.out.println("width :" + screenWidth + " twid " + scaledBitmap);
                        RelativeLayout.LayoutParams nytms = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                        // -1 is RelativeLayout.TRUE, which centres the canvas in its parent.
                        nytms.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                        canvasLayout.setLayoutParams(nytms);
                        previewImage.setImageBitmap(scaledBitmap);

                    } else if (MainActivity1.cropMode == 2) {
                        // Example: a screenWidth of 1080 gives th 675.0, so the canvas and the
                        // background are 1080 by 675; the int cast drops any fraction.
                        float th = screenWidth / 1.6f;
                        System.out.println("width :" + screenWidth + " twid " + th);
                        scaledBitmap = Bitmap.createScaledBitmap(firstBitmap, screenWidth, (int) th, false);
                        scaledBitmap = BlurHelper.blur(scaledBitmap, 20);
                        RelativeLayout.LayoutParams nytms = new RelativeLayout.LayoutParams(screenWidth, (int) th);
                        nytms.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                        canvasLayout.setLayoutParams(nytms);
                        previewImage.setImageBitmap(scaledBitmap);

                    }
                    // Set only after the views are updated, so these fields change only when the
                    // result carried data.
                    imageSourceMode = 1;
                    firstImageUri = selectedImagePath;
                }
            }

        } else if (requestCode == LoadImageRequest) {
            if (resultCode == 8) {
                if (data != null) {
                    // This request passes its URI under the Bitmap key; otherwise the handling
                    // matches the request 4 branch, but it fills previewBitmap and photoUri
                    // instead.
                    String wallpaperUri = data.getStringExtra("Bitmap");
                    Uri selectedPhotoPath = Uri.parse(wallpaperUri);
                    try {
                        is = getContentResolver().openInputStream(selectedPhotoPath);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    previewBitmap = BitmapFactory.decodeStream(is);
                    blurBitmap = previewBitmap;
                    imageView.setImageBitmap(blurBitmap);


                    if (MainActivity1.cropMode == 1) {
                        scaledBitmap = Bitmap.createScaledBitmap(previewBitmap, screenWidth, screenWidth, false);
                        scaledBitmap = BlurHelper.blur(scaledBitmap, 20);
                        System.out.println("width :" + screenWidth + " twid " + scaledBitmap);
                        RelativeLayout.LayoutParams nytms = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
                        nytms.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                        canvasLayout.setLayoutParams(nytms);
                        previewImage.setImageBitmap(scaledBitmap);

                    } else if (MainActivity1.cropMode == 2) {
                        float th = screenWidth / 1.6f;
                        System.out.println("width :" + screenWidth + " twid " + th);
                        scaledBitmap = Bitmap.createScaledBitmap(previewBitmap, screenWidth, (int) th, false);
                        scaledBitmap = BlurHelper.blur(scaledBitmap, 20);
                        RelativeLayout.LayoutParams nytms = new RelativeLayout.LayoutParams(screenWidth, (int) th);
                        nytms.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                        canvasLayout.setLayoutParams(nytms);
                        previewImage.setImageBitmap(scaledBitmap);
                    }
                    photoUri = selectedPhotoPath;
                    imageSourceMode = 2;

                }
            }

        }
        // Called for every request and result code, including unmatched ones, so the superclass
        // still receives the result.
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onBackPressed() {
        // The back press goes to showExitDialog, and super.onBackPressed is not called here.
        showExitDialog();
    }

}
