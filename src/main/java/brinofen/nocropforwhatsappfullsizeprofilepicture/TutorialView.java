/*
 * Shows a photo with a movable, resizable shape drawn over it. The photo is drawn at the view's
 * origin, then the chosen shape's mask and its tinted overlay bitmap are drawn on top under a
 * canvas scale and offset that touch input controls. setImage must run first: it stores the photo,
 * sets up the erase and tint paints and, unless ShapeState says no shape, decodes the mask and
 * overlay pair for ShapeState.shapeType. onTouchEvent turns one-finger drags into offsetX/offsetY
 * and passes every event to a ScaleGestureDetector whose listener changes scale; both lead to
 * invalidate, so onDraw repaints. A local "custom-message" broadcast, heard only while the view is
 * attached, shows or hides the overlay and resets its tint.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import unnamed.ShapeState;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class TutorialView extends View {
       /**
        * Tint for the overlay, read when setImage runs and when a broadcast turns the overlay back
        * on, so it must be set before those calls to take effect. The value 0 means no tint: a
        * transparent colour under SRC_ATOP leaves every overlay pixel unchanged.
        */
       public int filterColor;
       public ScaleGestureDetector scaleDetector;

       @Override
       public void onDraw(Canvas canvas) {

           Bitmap image = this.image;
           Bitmap mask = maskBitmap;
           Bitmap overLay = overlayBitmap;
           // With no shape loaded (no-frame setting, or a shape outside 1 to 20) only the image
           // is drawn.
           if (mask == null || overLay == null) {
               canvas.drawBitmap(image, 0, 0, null);
               return;
           }

           // Scratch bitmaps are made on every draw at the mask's and overlay's sizes. ALPHA_8
           // stores transparency only, so whatever is drawn into tempBitmap keeps its alpha and
           // loses its colour.
           Bitmap tempBitmap = Bitmap.createBitmap(mask.getWidth(),mask.getHeight(), Bitmap.Config.ALPHA_8);
           Bitmap tempOverlay = Bitmap.createBitmap(overLay.getWidth(), overLay.getHeight(), Bitmap.Config.ARGB_8888);
           // getScaledWidth converts the photo's size for the canvas density. Half of each value
           // becomes the pivot for the shape's scale.
           scaledWidth=image.getScaledWidth(canvas);
           scaledHeight=image.getScaledHeight(canvas);
            System.out.println("@@@@@@@@@@@@ width: "+scaledWidth);
            System.out.println("@@@@@@@@@@@@ width: "+scaledWidth);
            System.out.println("@@@@@@@@@@@@ height: "+scaledHeight);
            System.out.println("@@@@@@@@@@@@ height: "+scaledHeight);

           int x=(canvas.getWidth() - image.getWidth())/2;
           int y=(canvas.getHeight()- image.getHeight())/2;
           // The photo is drawn before the scale and translate, so it stays fixed at the top-left
           // corner while only the shape moves and resizes.
           canvas.drawBitmap(image, 0,0,null);
           // Worked example: a 1080-wide photo at scale 0.6 pivots at 540, so with no offset the
           // shape's left edge lands at 540 + 0.6 × (0 − 540) = 216.
           canvas.scale(scale, scale,scaledWidth/2,scaledHeight/2);
           // The translate comes after the scale, so offsets are in scaled units: an offset of 100
           // moves the shape by 60 screen pixels at scale 0.6.
           canvas.translate(offsetX, offsetY);
           //mask item

           Canvas tempCanvas = new Canvas(tempBitmap);
           // Under DST_ATOP the result's alpha is the source's alpha, so after the mask is drawn
           // the stored alpha matches the mask's alpha across the whole mask-sized bitmap.
           maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
           tempCanvas.drawBitmap(image, 0, 0, null);
           tempCanvas.drawBitmap(mask, 0, 0, maskPaint);
           // maskPaint is a field, so its transfer mode is cleared here and the next draw starts
           // without it.
           maskPaint.setXfermode(null);
           // clearPaint was set to CLEAR in setImage, so this step erases pixels of the already
           // drawn photo instead of adding colour.
           canvas.drawBitmap(tempBitmap, 0, 0, clearPaint);

           //Overlay
           Canvas overlayCanvas = new Canvas(tempOverlay);
           // The tint comes from overlayPaint's colour filter. When the receiver has set that
           // filter to CLEAR, this copy ends up fully transparent.
           overlayCanvas.drawBitmap(overLay, 0, 0, overlayPaint);
           // When showOverlay is false the tinted copy is built but never put on screen.
           if (showOverlay) {
               System.out.println("Value " + showOverlay);
               canvas.drawBitmap(tempOverlay, 0, 0, null);
              } else if (!showOverlay) {
                   System.out.println("Value " + showOverlay);
              }
           }

       /**
        * Accumulated drag distance, applied after the scale in onDraw.
        */
       public float offsetX = 0;
       public float offsetY = 0;
       /**
        * Last position of the tracked finger, used to work out the delta on each move.
        */
       public float lastX, lastY;
       /**
        * Id of the finger that drives dragging, or INVALID_POINTER_ID when no finger is tracked.
        */
       public int activePointerId = MotionEvent.INVALID_POINTER_ID;
       /**
        * The shape starts at 60% size. ScaleListener keeps it between 0.3 and 0.9.
        */
       public float scale = 0.6f;
       public Bitmap image;
       public Bitmap maskBitmap;
       public Bitmap overlayBitmap;
       public Paint clearPaint;
       public Paint overlayPaint;
       public Canvas canvas = new Canvas();
       /**
        * Screen size in pixels, filled in by setImage from the display metrics.
        */
       public int screenHeight, screenWidth;
       public float touchX = 0, touchY = 0;

       /**
        * The three constructors cover the standard ways a view is created and all do the same
        * setup, so a change to that setup must be made in each of them.
        */
       public TutorialView(Context context) {
           super(context);
           new Handler();
           clearPaint = new Paint();
           overlayPaint = new Paint();
           scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
       }

       public TutorialView(Context context, AttributeSet attrs) {
           super(context, attrs);
           new Handler();
           clearPaint = new Paint();
           overlayPaint = new Paint();
           scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
       }

       public TutorialView(Context context, AttributeSet attrs, int defStyle) {
           super(context, attrs, defStyle);
           new Handler();
           clearPaint = new Paint();
           overlayPaint = new Paint();
           scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
       }

       // The "custom-message" receiver is registered while the view is shown, and let go when it
       // leaves the screen, so a closed screen is not kept alive by the broadcast manager.
       @Override
       public void onAttachedToWindow() {
           super.onAttachedToWindow();
           LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver,
                   new IntentFilter("custom-message"));
       }

       @Override
       public void onDetachedFromWindow() {
           LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
           super.onDetachedFromWindow();
       }

       public void setImage(Bitmap bitmap) {
           // Without this, a View may skip onDraw entirely.
           this.setWillNotDraw(false);
           // A hardware layer gives the view its own buffer, so the CLEAR drawing in onDraw leaves
           // transparent pixels in that layer.
           this.setLayerType(View.LAYER_TYPE_HARDWARE, null);

           image = bitmap;

           clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
           clearPaint.setAntiAlias(false);

           // The tint is fixed here from the current filterColor. The receiver rebuilds it later.
           if (filterColor != 0) {
               overlayPaint.setColorFilter(new PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_ATOP));
           } else {
               overlayPaint.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP));
           }
           // When noShape is set, maskBitmap and overlayBitmap are left as they are. On a first
           // call they are still null, so onDraw takes the image-only path.
           if (!ShapeState.noShape) {
               // Each value from 1 to 20 loads its matching mask and overlay pair. Any other value
               // loads nothing.
               switch (ShapeState.shapeType) {
                   case 1:
                       loadOverlays(R.drawable.img01, R.drawable.img_1);
                       break;
                   case 2:
                       loadOverlays(R.drawable.img02, R.drawable.img_2);
                       break;
                   case 3:
                       loadOverlays(R.drawable.img03, R.drawable.img_3);
                       break;
                   case 4:
                       loadOverlays(R.drawable.img04, R.drawable.img_4);
                       break;
                   case 5:
                       loadOverlays(R.drawable.img05, R.drawable.img_5);
                       break;
                   case 6:
                       loadOverlays(R.drawable.img06, R.drawable.img_6);
                       break;
                   case 7:
                       loadOverlays(R.drawable.img07, R.drawable.img_7);
                       break;
                   case 8:
                       loadOverlays(R.drawable.img08, R.drawable.img_8);
                       break;
                   case 9:
                       loadOverlays(R.drawable.img09, R.drawable.img_9);
                       break;
                   case 10:
                       loadOverlays(R.drawable.img010, R.drawable.img_10);
                       break;
                   case 11:
                       loadOverlays(R.drawable.img011, R.drawable.img_11);
                       break;
                   case 12:
                       loadOverlays(R.drawable.img012, R.drawable.img_12);
                       break;
                   case 13:
                       loadOverlays(R.drawable.img013, R.drawable.img_13);
                       break;
                   case 14:
                       loadOverlays(R.drawable.img014, R.drawable.img_14);
                       break;
                   case 15:
                       loadOverlays(R.drawable.img015, R.drawable.img_15);
                       break;
                   case 16:
                       loadOverlays(R.drawable.img016, R.drawable.img_16);
                       break;
                   case 17:
                       loadOverlays(R.drawable.img017, R.drawable.img_17);
                       break;
                   case 18:
                       loadOverlays(R.drawable.img018, R.drawable.img_18);
                       break;
                   case 19:
                       loadOverlays(R.drawable.img019, R.drawable.img_19);
                       break;
                   case 20:
                       loadOverlays(R.drawable.img020, R.drawable.img_20);
                       break;
               }
           }
           // Stored for the view's public fields. The drawing code does not read them.
           DisplayMetrics metrics = getResources().getDisplayMetrics();
           float density = getResources().getDisplayMetrics().density;
           screenWidth = metrics.widthPixels;
           screenHeight = metrics.heightPixels;


           int x = (screenWidth - image.getWidth()) / 2;
           int y = (screenHeight - image.getHeight()) / 2;


       }

       /**
        * Decodes the mask resource (first argument) and the overlay resource (second), replacing
        * any pair loaded before.
        */
       public void loadOverlays(int mask, int overlay) {
           maskBitmap = BitmapFactory.decodeResource(getResources(), mask);
           overlayBitmap = BitmapFactory.decodeResource(getResources(), overlay);
       }


       @SuppressLint("ClickableViewAccessibility")
       @Override
       public boolean onTouchEvent(MotionEvent motionEvent) {

           // Let the ScaleGestureDetector inspect all events.
           scaleDetector.onTouchEvent(motionEvent);
           touchX = motionEvent.getX();
           touchY = motionEvent.getY();
           System.out.println("######### mcx" + touchX);
           System.out.println("######### mcy" + touchY);

           int pointerIndex;
           float x, y;

           // Masking strips the pointer-index bits, so multi-touch events still match
           // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
           switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {

               // Starts tracking the first finger and sets lastX/lastY to its position, so the
               // first move's delta starts at zero rather than jumping.
               case MotionEvent.ACTION_DOWN:
                   if (!scaleDetector.isInProgress()) {
                       x = motionEvent.getX();
                       y = motionEvent.getY();
                       lastX = x;
                       lastY = y;
                       activePointerId = motionEvent.getPointerId(0);
                   }
                   // Takes a snapshot of the matrix and the touch-down point, which DRAG measures
                   // from on later moves.
                   savedMatrix.set(matrix);
                   start.set(motionEvent.getX(), motionEvent.getY());
                   mode = DRAG;
                   break;

               case MotionEvent.ACTION_UP:

                   // Lifting the last finger ends tracking and any drag or zoom mode.
                   activePointerId = MotionEvent.INVALID_POINTER_ID;
                   mode = NONE;
                   break;

               case MotionEvent.ACTION_POINTER_UP:
                   // Extract the index of the pointer that left the touch sensor
                   final int pointerIndexPointerUp =
                           (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                                   MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                   final int pointerIdPointerUp = motionEvent.getPointerId(pointerIndexPointerUp);
                   // If the lifted finger was the tracked one, the other finger takes over, e.g.
                   // lifting index 0 hands control to index 1. Resetting lastX/lastY to that
                   // finger's position stops the shape jumping on the next move.
                   if (pointerIdPointerUp == activePointerId) {
                       // This was our active pointer going up. Choose a new
                       // active pointer and adjust accordingly.
                       final int newPointerIndex = pointerIndexPointerUp == 0 ? 1 : 0;
                       lastX = motionEvent.getX(newPointerIndex);
                       lastY = motionEvent.getY(newPointerIndex);
                       activePointerId = motionEvent.getPointerId(newPointerIndex);
                   } else {
                       // A different finger was lifted, so the tracked finger is found again by
                       // its id and its current position is recorded.
                       final int tempPointerIndex = motionEvent.findPointerIndex(activePointerId);
                       lastX = motionEvent.getX(tempPointerIndex);
                       lastY = motionEvent.getY(tempPointerIndex);
                   }
                   mode = NONE;
                   break;
               case MotionEvent.ACTION_MOVE:
                   // Only move if the ScaleGestureDetector isn't processing a
                   // gesture.
                   if (!scaleDetector.isInProgress()) {
                       pointerIndex = motionEvent.findPointerIndex(activePointerId);
                       x = motionEvent.getX(pointerIndex);
                       y = motionEvent.getY(pointerIndex);
                       // Worked example: lastX 200 and x 230 add 30 to offsetX, which moves the
                       // shape 18 screen pixels at scale 0.6.
                       float dx = (x - lastX);
                       float dy = (y - lastY);
                       offsetX = offsetX + dx;
                       offsetY = offsetY + dy;
                       System.out.println("@@@@@@@@@@@ mposx " +offsetX);
                       System.out.println("@@@@@@@@@@@ mposy " +offsetY);
                       invalidate();
                       lastX = x;
                       lastY = y;
                   } else {
                       // During a pinch, no drag is applied; only the detector's focal point
                       // between the fingers is recorded.
                       if (scaleDetector.isInProgress()) {
                           float newFocusX = scaleDetector.getFocusX();
                           float newFocusY = scaleDetector.getFocusY();
                           invalidate();
                           focusX = newFocusX;
                           focusY = newFocusY;
                           System.out.println("move1:" +newFocusX+"move2:" +newFocusY);
                       }
                   }
                   // In DRAG the matrix is rebuilt from the snapshot plus the total finger travel,
                   // e.g. start (100, 200) to (130, 180) gives postTranslate(30, −20).
                   if (mode == DRAG) {
                       matrix.set(savedMatrix);
                       matrix.postTranslate(motionEvent.getX() - start.x, motionEvent.getY()
                               - start.y);
                   } else if (mode == ZOOM) {
                       float newDist = spacing(motionEvent);
                       String newDistMessage = "newDist=" + newDist;

                       // Fingers 5 pixels apart or less are treated as too close to measure a
                       // zoom.
                       if (newDist > 5f) {
                           matrix.set(savedMatrix);
                           System.out.println("@@@@@@@@@ mid x " + mid.x + "@@@@@@@@@ mid y " + mid.y);

                       }
                   }
                   if (touchX <= -50) {
                       touchX = -50;
                   }
                   if (touchY <= -50) {
                       touchY = -50;
                   }
                   if (canvas.getWidth() >= touchX) {
                       touchX = canvas.getWidth();
                   }
                   if (canvas.getHeight() >= touchY) {
                       touchY = canvas.getHeight();
                   }
                   break;
               // This action only arrives with at least two fingers down, which spacing needs.
               case MotionEvent.ACTION_POINTER_DOWN:
                   if (scaleDetector.isInProgress()) {
                       //2개 이상의 손가락으로 화면 터치하면
                       //손가락 사이의 중간 좌표를 초기화
                       focusX = scaleDetector.getFocusX();
                       focusY = scaleDetector.getFocusY();
                   }
                   oldDist = spacing(motionEvent);
                   String oldDistMessage = "oldDist=" + oldDist;
                   // ZOOM mode is entered only when the two fingers are more than 5 pixels apart.
                   // The midpoint and matrix snapshot are kept for it.
                   if (oldDist > 5f) {
                       savedMatrix.set(matrix);
                       // midpoint between the first two pointers
                       mid.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2,
                               (motionEvent.getY(0) + motionEvent.getY(1)) / 2);
                       mode = ZOOM;

                   }
                   break;
               // A cancelled gesture drops the tracked finger. mode is left as it was.
               case MotionEvent.ACTION_CANCEL:
                   activePointerId = MotionEvent.INVALID_POINTER_ID;
                   break;
           }

           // Returning true takes the whole gesture, so the moves and lifts that follow
           // ACTION_DOWN are delivered here.
           invalidate();
           return true;
       }
       /**
        * Focal point of the current pinch, written by onTouchEvent while the detector is active.
        */
       public float focusX;
       public float focusY;

       public class ScaleListener
               extends ScaleGestureDetector.SimpleOnScaleGestureListener {
           @Override
           public boolean onScale(ScaleGestureDetector detector) {
               // Worked example: scale 0.6 with factor 2 gives 1.2, which is clamped to 0.9.
               // Factor 0.4 gives 0.24, which becomes 0.3.
               scale *= detector.getScaleFactor();
               scale = Math.max(0.3f, Math.min(scale, .9f)); // keep the scale within bounds
               // setScale replaces the whole matrix, so any translation stored in it by a drag is
               // dropped.
               matrix.setScale(scale, scale);
               invalidate();
               return true;
           }
       }

       /**
        * Straight-line distance between the first two fingers, e.g. offsets of 3 and 4 give 5. The
        * event must hold at least two pointers.
        */
       public final float spacing(MotionEvent event) {
           float x = event.getX(0) - event.getX(1);
           float y = event.getY(0) - event.getY(1);
           System.out.println("spacing x :---- " + x + "  spacing y :---- " + y);
           return (float) Math.sqrt(x * x + y * y);
       }

       // Drag and zoom state
       public Matrix matrix = new Matrix();
       /**
        * Matrix value at the start of a drag or zoom, restored before each update so changes don't
        * compound.
        */
       public Matrix savedMatrix = new Matrix();
       // We can be in one of these 3 states
       static final int NONE = 0;
       static final int DRAG = 1;
       static final int ZOOM = 2;
       /**
        * Current gesture state, one of NONE, DRAG or ZOOM.
        */
       public int mode = NONE;
       // Remember some things for zooming
       public PointF start = new PointF();
       public PointF mid = new PointF();

       /**
        * Finger distance recorded when the second finger goes down.
        */
       public float oldDist = 1f;
       /**
        * Shared by every draw. onDraw sets its transfer mode and then clears it.
        */
       public Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
       public boolean showOverlay = true;

       /**
        * Receives the "custom-message" broadcasts registered in onAttachedToWindow. Showing the
        * overlay restores the tint from filterColor; hiding it switches the filter to CLEAR, and
        * onDraw also skips the overlay.
        */
       public BroadcastReceiver receiver = new BroadcastReceiver() {
           @Override
           public void onReceive(Context context, Intent intent) {
               // If the "pos" extra is missing, it counts as true, so the overlay is shown.
               showOverlay = intent.getBooleanExtra("pos", true);
               if (showOverlay) {
                   System.out.println("Value " + showOverlay);
                   if(filterColor!=0){
                       overlayPaint.setColorFilter(new PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_ATOP));
                   }
                   else{
                       overlayPaint.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP));
                   }
               } else if (!showOverlay) {
                   System.out.println("Value " + showOverlay);

                   // A CLEAR colour filter turns every overlay pixel transparent.
                   overlayPaint.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR));
               }

               // Repaints so the new overlay state shows at once.
               invalidate();
           }
       };
       /**
        * These values are static, so all instances share them and the last onDraw to run sets
        * them.
        */
       public static int scaledWidth, scaledHeight;
   }
