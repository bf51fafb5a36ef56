/*
 * Runs the app's start screen, where the user picks a gallery image, crops it, saves it and passes
 * it to FacebookDp, while ads and a grid of promoted apps are shown around it. The start button
 * sets cropMode and opens the picker with request code 20. onActivityResult decodes and scales the
 * picture and swaps the main layout for the crop layout. The done button saves the crop as a PNG
 * and starts FacebookDp with its Uri. The promoted-app grid is built from a server answer cached
 * in splashCache. checkSplashTime reuses that answer for six hours, and after a fetch the
 * background callback stores the new answer and calls checkSplashTime again.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brinofen.nocropforwhatsappfullsizeprofilepicture.R;
import unnamed.AdEventListener;
import unnamed.AdRequestData;
import unnamed.AppState;
import unnamed.BannerSize;
import unnamed.BlurHelper;
import unnamed.InitListener;
import unnamed.InitStatus;
import unnamed.InterstitialAdHolder;
import unnamed.PrefsStore;
import unnamed.QueryClient;
import unnamed.SplashAppsAdapter;

public class MainActivity1 extends AppCompatActivity {


    /**
     * Chooses the aspect ratio, the free_size label and the done branch. Only the start button
     * sets it here, to 1. It is static, so every instance of this activity shares one value.
     */
    public static int cropMode;
    public ImageView start_btn, myalbum_btn;
    public RelativeLayout cropLayout;
    public CropImageView cropImageView;
    public LinearLayout mainLayout;
    public InterstitialAdHolder interstitialAd;
    public AdView adView;
    public FrameLayout adContainer;
    public SharedPreferences ratePrefs;
    /**
     * Milliseconds between now and the stored splash fetch time. checkSplashTime sets it.
     */
    public long timeSinceSplash = 0;

    /**
     * The rotate handler passes rotation + 90 to rotateImage, so with rotation at 0 each tap asks
     * for a 90 degree turn.
     */
    public int rotation = 0;
    public Context context = this;

    /**
     * Returns false when there is no active network, otherwise whether that network is connected
     * or still connecting. checkSplashTime uses it to choose between a fetch and the cached
     * answer.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();

        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return ni.isConnectedOrConnecting();

    }

    /**
     * Holds the decoded picture and is then replaced by its scaled copy in onActivityResult. It is
     * null until a picture has been decoded.
     */
    public static Bitmap originalBitmap;




    /**
     * Requests a fresh interstitial through the holder's delegate. onCreate calls it once, and the
     * close listener calls it after each showing, so a new ad can be ready for the next
     * showInterstitialIfLoaded.
     */
    public void loadInterstitialAd() {
        AdRequestData adRequest = new AdRequestData.Builder().build();
        this.interstitialAd.delegate.loadAd(adRequest.delegate);
    }

    /**
     * Called from the Runnable posted to adContainer, so the banner is built after layout, when
     * the container has a width.
     */
    public static void loadBannerAfterLayout(MainActivity1 activity) {
        activity.loadBannerAd();
    }

    /**
     * Builds a banner whose width in dp matches the container. For example, a 1080 px container at
     * density 2.75 gives (int) 392.7 = 392 dp.
     */
    public final void loadBannerAd() {

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Admob_banner));
        // Clearing the container first means a repeated call replaces the banner instead of
        // stacking a second one.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        final Display display = getWindowManager().getDefaultDisplay();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        int containerWidth = adContainer.getWidth();
        // A container that has not been laid out reports 0, so the full screen width in pixels is
        // used instead.
        if (containerWidth == 0) containerWidth = displayMetrics.widthPixels;
        int adWidth = (int) (containerWidth / density);
        adView.setAdSize(BannerSize.forWidth(this, adWidth));

        AdRequestData.Builder adRequestBuilder = new AdRequestData.Builder();
        // Registers one device id with the request for test ads.
        adRequestBuilder.delegate.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        AdRequestData adRequest = adRequestBuilder.build();
        adView.loadAd(adRequest);
    }

    public int hoursSinceSplash;

    /**
     * Uses the cached splash answer while it is less than six whole hours old, and otherwise
     * refetches when online. For example, a fetch at 10:00 read at 15:59 gives 5 hours, so the
     * cache is used; at 16:00 it gives 6, so a fetch starts. A negative age, from a stored time
     * later than now, also takes the fetch path.
     */
    public final void checkSplashTime() {
        Calendar time_now = Calendar.getInstance();
        SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formatted_time_now = format1.format(time_now.getTime());
        String fetchTime = splashCache.getString("time_of_get_app_splash");
        Date now = null;
        Date fetched = null;
        try {
            // Formatting and parsing now again cuts it to whole seconds, the same precision as the
            // stored time.
            now = format1.parse(formatted_time_now);
            fetched = format1.parse(fetchTime);
            //in milliseconds
            timeSinceSplash = now.getTime() - fetched.getTime();
            hoursSinceSplash = (int) (timeSinceSplash / DateUtils.HOUR_IN_MILLIS);

        } catch (Exception e) {
            e.printStackTrace();
            hoursSinceSplash = 0;
        }

        if (hoursSinceSplash >= 0 && hoursSinceSplash < 6) {
            loadSplashApps();

        } else {
            if (isNetworkConnected()) {
                fetchSplashData();
            } else {
                loadSplashApps();
            }
        }
    }

    /**
     * Stores the current time in the same pattern that checkSplashTime parses, so the two format
     * strings must stay identical.
     */
    public void saveSplashTime() {
        Calendar timeNow = Calendar.getInstance();
        SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formatedTimeNow = format1.format(timeNow.getTime());
        splashCache.putString("time_of_get_app_splash", formatedTimeNow);
    }

    /**
     * Builds the interstitial with its unit id and a listener that reloads after each close, so
     * one holder is reused for the whole activity.
     */
    public InterstitialAdHolder createInterstitialAd() {
        InterstitialAdHolder interstitialAd = new InterstitialAdHolder(this);
        interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));
        interstitialAd.setAdListener(new AdEventListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {
            }
        });
        return interstitialAd;
    }


    /**
     * These three lists run in parallel: index i in each describes the same app. The adapter and
     * the grid click listener rely on that shared order.
     */
    public static ArrayList<String> appImages = new ArrayList<>();
    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> appUrls = new ArrayList<>();
    public GridView splashGrid;

    /**
     * Parses the cached JSON array, where each object needs app_name, url and app_img, into the
     * three lists and attaches a new adapter. A missing key throws JSONException, which ends the
     * loop before the adapter is set and leaves the lists partly refilled.
     */
    public final void loadSplashApps() {
        String json_app = splashCache.getString("splash1_json");
        if (!TextUtils.isEmpty(json_app)) {


            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(json_app);
                if (jsonArray.length() != 0) {
                    // The lists are cleared only when the new array has entries, so an empty
                    // answer leaves earlier entries in place.
                    appImages.clear();
                    appNames.clear();
                    appUrls.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject app = null;

                        app = jsonArray.getJSONObject(i);
                        String app_name = app.getString("app_name");
                        String url = app.getString("url");
                        String app_img = app.getString("app_img");


                        System.out.println("app_name -" + app_name);
                        System.out.println("url -" + url);
                        System.out.println("app_img -" + app_img);
                        appImages.add(app_img);
                        appNames.add(app_name);
                        appUrls.add(url);

                    }
                    final SplashAppsAdapter adapter = new SplashAppsAdapter(this, appUrls, appImages, appNames);
                    // This method can run on the fetch thread, through onSuccess and
                    // checkSplashTime, so the adapter is attached on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            splashGrid.setAdapter(adapter);
                        }
                    });

                } else {
                    if (!splashFetched) {
                        fetchSplashData();
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        } else {
            // An empty saved answer is fetched again only if no answer has come yet, as above.
            if (!splashFetched) {
                fetchSplashData();
            }
        }
        // The listener is set on every call. position indexes appUrls, which must stay in step
        // with the adapter's data.
        splashGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Uri uri = Uri.parse(appUrls.get(position));
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // Opening the url with ACTION_VIEW fails when no installed app handles it, and
                    // the catch then shows a toast.
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity1.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Becomes true after the first server answer and is never reset. This limits the automatic
     * refetch of an empty answer to one.
     */
    public boolean splashFetched = false;

    /**
     * Sends the query app_id=55&category=splash on a new thread so the network call stays off the
     * UI thread. onFailure is empty, so a failed fetch leaves the cache and grid as they were.
     */
    public final void fetchSplashData() {
        new Thread(new Runnable() {
            public void run() {
                String query = "app_id=" + 55 + "&" + "category" + "=" + "splash";
                QueryClient.sendQuery(getString(R.string.splash_server_url), query, false, new QueryClient.Callback() {
                    @Override
                    public void onSuccess(int code, String response) {
                        // This is set before checkSplashTime runs again. If the response is empty
                        // or an empty JSON array, loadSplashApps then skips another fetch instead
                        // of looping.
                        splashFetched = true;

                        System.out.println("Response-" + response);
                        System.out.println("Code-" + code);
                        // The raw answer is cached as it arrived, and its time is stored next. The
                        // following checkSplashTime then sees an age of 0 hours and loads this new
                        // answer.
                        splashCache.putString("splash1_json", response);
                        saveSplashTime();
                        checkSplashTime();
                    }

                    @Override
                    public void onFailure(int code, String response) {
                    }
                });
            }
        }).start(); // Thread End
    }

    /**
     * Holds splash1_json and time_of_get_app_splash. onCreate must assign it before
     * checkSplashTime runs, and the fetch thread also uses it.
     */
    public PrefsStore splashCache;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: splashCache and splashGrid must be assigned before the final
        // checkSplashTime call, and the interstitial before any button can show it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),
                "fonts/MAIAN.TTF");

        // Hides the status bar for this window.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // On API 23 and above, all three permissions are requested together, with request code 10,
        // when any one of them is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.SET_WALLPAPER) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.SET_WALLPAPER
                }, 10);
            }
        }

        this.interstitialAd = createInterstitialAd();
        loadInterstitialAd();
        splashCache = PrefsStore.getInstance(this);

        // The layout's own banner loads with a plain request. It is separate from the adView
        // field, which is the one onPause and onResume handle.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequestData adRequest = new AdRequestData.Builder().build();
        mAdView.loadAd(adRequest);
        // saveFromPreviousActivityFlag function is use to identifing the source screen which is going to launch current activity
        saveFromPreviousActivityFlag("false");

        start_btn = (ImageView) findViewById(R.id.start_btn);
        myalbum_btn = (ImageView) findViewById(R.id.myalbum_btn);
        splashGrid = (GridView) findViewById(R.id.splash_app);


        // Enters crop mode 1, opens the picker and resets the ratio buttons so free_size is
        // highlighted light and square dark.
        start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropMode = 1;
                openGallery(v);
                runGarbageCollection();
                findViewById(R.id.free_size).setBackgroundColor(Color.parseColor("#AEB6BF"));
                findViewById(R.id.square).setBackgroundColor(Color.parseColor("#303030"));
            }
        });
        // Opens MyCreation, shows an interstitial if one is loaded, then finishes this activity.
        myalbum_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity1.this, MyCreation.class));
                MainActivity1.showInterstitialIfLoaded(MainActivity1.this);
                finish();
            }
        });

        BlurHelper.initialize(this, new InitListener() {
            @Override
            public void onComplete(final InitStatus status) {

            }
        });

        // Ads
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        // post runs after the first layout pass, so loadBannerAd can read a real container width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAfterLayout(MainActivity1.this);
            }
        });


        // The crop layout stays hidden until onActivityResult has a picture to show.
        cropLayout = (RelativeLayout) findViewById(R.id.Crop_Activity);
        cropLayout.setVisibility(View.INVISIBLE);
        mainLayout = (LinearLayout) findViewById(R.id.main);

        cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        findViewById(R.id.free_size).setBackgroundColor(Color.parseColor("#AEB6BF"));
        // Sets a 6:5 starting frame but leaves the ratio unfixed, so the user can drag any shape.
        // The light color then moves to this button.
        findViewById(R.id.free_size).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setAspectRatio(6, 5);
                cropImageView.setFixedAspectRatio(false);
                findViewById(R.id.square).setBackgroundColor(Color.parseColor("#303030"));
                findViewById(R.id.free_size).setBackgroundColor(Color.parseColor("#AEB6BF"));
            }
        });

        // Fixes the ratio at 8:5 in crop mode 2 and at 5:5 in any other mode.
        findViewById(R.id.square).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setFixedAspectRatio(true);

                if (cropMode == 2) {
                    cropImageView.setAspectRatio(8, 5);
                } else {
                    cropImageView.setAspectRatio(5, 5);
                }
                findViewById(R.id.free_size).setBackgroundColor(Color.parseColor("#303030"));
                findViewById(R.id.square).setBackgroundColor(Color.parseColor("#AEB6BF"));

            }
        });

        findViewById(R.id.rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int degrees = rotation + 90;
                if (rotation == 360) {
                    rotation = 0;
                }
                cropImageView.rotateImage(degrees);
                System.out.println("###################" + originalBitmap.getWidth() + " ### " + "&&&&&&&&& " + originalBitmap.getHeight());
            }
        });

        // Saves the current crop and hands it on. A failed or null save is logged, and the early
        // return leaves the crop screen open.
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Uri uri = null;
                try {
                    uri = saveBitmapToUri(cropImageView.getCroppedImage()); // save the image
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Without a saved picture the crop screen stays as it is.
                if (uri == null) {
                    return;
                }

                // Start Next Activity
                AppState.counter = 0;

                // Modes 1 to 4 each start FacebookDp with the saved Uri as a string under
                // image_Uri, show any loaded interstitial and reset the counters. Any other mode
                // value only leaves the saved file behind.
                if (cropMode == 2) {
                    Intent intent = new Intent(MainActivity1.this, FacebookDp.class);
                    intent.putExtra("image_Uri", uri.toString());
                    startActivity(intent);
                    MainActivity1.showInterstitialIfLoaded(MainActivity1.this);
                    AppState.counter = 0;
                    hasPendingResult = false;

                } else if (cropMode == 1) {
                    Intent intent = new Intent(MainActivity1.this, FacebookDp.class);
                    intent.putExtra("image_Uri", uri.toString());
                    startActivity(intent);
                    MainActivity1.showInterstitialIfLoaded(MainActivity1.this);
                    AppState.counter = 0;
                    hasPendingResult = false;

                } else if (cropMode == 3) {
                    Intent intent = new Intent(MainActivity1.this, FacebookDp.class);
                    intent.putExtra("image_Uri", uri.toString());
                    startActivity(intent);
                    MainActivity1.showInterstitialIfLoaded(MainActivity1.this);
                    AppState.counter = 0;
                    hasPendingResult = false;

                } else if (cropMode == 4) {

                    Intent intent = new Intent(MainActivity1.this, FacebookDp.class);
                    intent.putExtra("image_Uri", uri.toString());
                    startActivity(intent);
                    MainActivity1.showInterstitialIfLoaded(MainActivity1.this);
                    AppState.counter = 0;
                    hasPendingResult = false;
                }

            }
        });

        // Runs last because it needs both splashCache and splashGrid to be set.
        checkSplashTime();
        ratePrefs = getSharedPreferences("rate", MODE_PRIVATE);
        ratePrefs.edit();
    }

    /**
     * The most recently saved PNG, set by saveBitmapToUri.
     */
    public File tempFile;
    public static File tempDir;

    /**
     * Returns null for a null or recycled bitmap, otherwise a file Uri for a PNG in Temp_images on
     * external storage. A file that cannot be opened, written or closed throws to the caller,
     * which the done handler catches.
     */
    public Uri saveBitmapToUri(Bitmap bmp) throws Throwable {
        if (bmp == null || bmp.isRecycled()) {
            return null;
        }

        tempDir = new File(Environment.getExternalStorageDirectory() + "/Temp_images");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        // Create temp file, save Bitmap to it, get uri
        int randomSuffix = new Random().nextInt(1000);

        tempFile = new File(tempDir, String.format("%s_%d.png", "Blur", randomSuffix));
        // A file already using the chosen name is deleted and created empty before the new PNG is
        // written into it.
        if (tempFile.exists()) {
            if (tempFile.delete()) {
                try {
                    tempFile.createNewFile();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tempFile);
            // PNG ignores the quality argument of 100. A false return means the bitmap was not
            // written.
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("The picture was not written");
            }
        } finally {
            // A file that could not be opened or written goes to the caller as an error, not as a
            // Uri.
            if (out != null) {
                out.close();
            }
        }
        Uri contentUri = Uri.fromFile(tempFile.getAbsoluteFile());
        // The media scanner registers the path (MediaStore refuses a path put in its _data column
        // since Android 10).
        MediaScannerConnection.scanFile(this, new String[]{tempFile.getAbsolutePath()}, null, null);
        return contentUri;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //recycle the Bitmaps to free memorys.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();

        try {
            // deleteRecursive removes the directory itself after its contents, so the cache
            // directory is deleted as well.
            deleteRecursive(getCacheDir());
        } catch (Exception e) {

        }
        runGarbageCollection();
    }

    /**
     * Deletes depth-first and returns false at the first child that fails, leaving the rest in
     * place. A null path, or one that is neither a file nor a directory, also returns false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return false;
            }

            return fileOrDirectory.delete(); // The directory is now empty so delete it
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        return false;
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onStop() {

        super.onStop();

    }

    public void openGallery(View view) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setDataAndType(Uri.parse(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).getPath()), "image/*");
        startActivityForResult(photoPickerIntent, 20);
    }

    /**
     * Only requests finalization and collection, which the runtime may delay or skip.
     */
    public void runGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 20) {
            if (resultCode == RESULT_OK) {

                InputStream imageStream = null;
                try {
                    imageStream = getContentResolver().openInputStream(data.getData());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    try (InputStream in = imageStream) {
                        // decodeStream returns null for undecodable data. The getWidth call below
                        // then throws, and the outer catch shows a toast.
                        originalBitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    System.out.println("The Original Image width " + originalBitmap.getWidth() + " Height " + originalBitmap.getHeight());
                    Button freeSizeButton = (Button) findViewById(R.id.free_size);

                    if (cropMode == 1) {
                        freeSizeButton.setText("Fb Profile");
                    } else if (cropMode == 2) {
                        freeSizeButton.setText("Fb cover");
                    }

                    if (cropMode == 3) {
                        freeSizeButton.setText("Insta Profile");
                    } else if (cropMode == 4) {
                        freeSizeButton.setText("WatsApp Profile");
                    }


                    if (originalBitmap == null) {
                        Toast.makeText(this, "Image is empty select another one", Toast.LENGTH_SHORT).show();
                    } else {
                        mainLayout.setVisibility(View.INVISIBLE);
                        cropLayout.setVisibility(View.VISIBLE);
                        cropImageView.setFixedAspectRatio(false);
                        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                        int w = displayMetrics.widthPixels;
                        int h = displayMetrics.heightPixels;
                        System.out.println("The Original Image width " + w + " Height " + h);
                        // Reserves 120 dp for controls. For example, a 1080x2340 screen at density
                        // 3 gives a bound of 2340 - 360 = 1980 px.
                        int maxHeight = (int) (getResources().getDisplayMetrics().density * 120);
                        maxHeight = h - maxHeight;
                        originalBitmap = scaleBitmap(originalBitmap, w, maxHeight);
                        System.out.println("The Original Image width " + originalBitmap.getWidth() + " Height " + originalBitmap.getHeight());


                        if (originalBitmap != null) {
                            // The view is sized to the scaled bitmap, so the crop frame matches
                            // the picture exactly.
                            cropImageView.getLayoutParams().width = originalBitmap.getWidth();
                            cropImageView.getLayoutParams().height = originalBitmap.getHeight();
                            System.out.println("###################" + originalBitmap.getWidth() + " ### " + originalBitmap.getHeight());
                            cropImageView.setImageBitmap(originalBitmap);
                            // Mode 1 starts at 6:5 and unfixed, and any other mode starts at 5:5
                            // and fixed. The fixed flag is applied 500 ms later through a Handler
                            // on the main thread.
                            if (cropMode == 1) {

                                cropImageView.setAspectRatio(6, 5);
                                new android.os.Handler().postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                cropImageView.setFixedAspectRatio(false);
                                            }
                                        },
                                        500);
                            } else {
                                cropImageView.setAspectRatio(5, 5);
                                new android.os.Handler().postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                cropImageView.setFixedAspectRatio(true);
                                            }
                                        },
                                        500);
                            }
                        }

                    }

                } catch (NullPointerException npe) {
                    Toast.makeText(this, "Invaild Image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Scales by the smaller of the two bound ratios, so the result fits both bounds and keeps its
     * shape. This enlarges small pictures too. For example, 3000x4000 in 1080x1980 gives ratios
     * 0.36 and 0.495, so 0.36 yields 1080x1440. The int casts round sizes down.
     */
    public Bitmap scaleBitmap(Bitmap bm, int maxWidth, int maxHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        if (height != maxHeight || width != maxWidth) {
            float scale1 = (float) maxWidth / (float) width;
            float scale2 = (float) maxHeight / (float) height;

            if (scale1 < scale2) {
                scale2 = scale1;
            }

            width = (int) ((float) width * scale2);
            height = (int) ((float) height * scale2);
        }

        return Bitmap.createScaledBitmap(bm, width, height, true);
    }

    /**
     * Recycled and cleared in onDestroy when set.
     */
    public Bitmap cachedBitmap;
    /**
     * Set to false after the done handler starts FacebookDp.
     */
    public boolean hasPendingResult;

    /**
     * Shows the interstitial only when it is loaded. Otherwise it does nothing, and callers
     * navigate without an ad.
     */
    public static void showInterstitialIfLoaded(MainActivity1 activity) {
        InterstitialAdHolder interstitialAd = activity.interstitialAd;
        if (interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.delegate.show();
    }

    @Override
    public void onBackPressed() {

        // NEW_TASK together with CLEAR_TASK starts BackActivity in a cleared task, so this task's
        // earlier screens are removed.
        Intent launchNewIntent = new Intent(MainActivity1.this, BackActivity.class);
        launchNewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(launchNewIntent);
        finish();
    }


    /**
     * Stores whichScreen under isCommingfromPreviousActivity in the OnBackPressed preferences.
     * onCreate writes "false".
     */
    public void saveFromPreviousActivityFlag(String whichScreen) {

        // this function is use to identifing the source screen which is going to launch current activity
        SharedPreferences sp = getSharedPreferences("OnBackPressed", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("isCommingfromPreviousActivity", whichScreen);
        editor.apply();
        // apply queues an asynchronous write, and commit then writes synchronously, so the value
        // is stored by the time this method returns.
        editor.commit();
    }


}
