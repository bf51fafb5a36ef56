/*
 * Shows a bitmap and lets the user paint strokes onto it with a blurred brush. The brush's shader,
 * set by applyShader, supplies another bitmap's pixels, or setColor gives it a solid colour or a
 * tiled pattern. Touches are mapped from screen to bitmap coordinates using the zoom and the
 * clipBounds saved by the last onDraw. The stroke point sits cursorOffset above the finger and is
 * marked by a red dot and a blue ring. When ReverseBlur.zoomEnabled is set, touches pan and
 * pinch-zoom instead of drawing, and the zoom is kept in the static mScaleFactor. A stroke is
 * previewed with highlightPaint while the finger moves, committed into bitmapCanvas on release,
 * and captureBitmap renders the view at zoom 1 into a bitmap-sized snapshot saved as a PNG.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class DrawingView1  extends View  {

    public int paintColor = 0xFFFFFF;
    /**
     * Brush alpha on the 0 to 255 scale; setPaintAlpha maps a 0 to 40 slider value onto it, and
     * getPaintAlpha maps it back.
     */
    public int paintAlpha=255;

    public Path currentPath;

    public Paint brushPaint;
    public Paint circlePaint , outlinePaint,highlightPaint;

    public Paint bitmapPaint;

    public Bitmap bitmap;
    public Bitmap snapshot;
    public BlurMaskFilter blurFilter;

    public TextPaint textPaint = new TextPaint();
    Paint myPaint=new Paint();
    /**
     * Cursor ring position in bitmap coordinates. The negative start values place it left of and
     * above the bitmap until the first touch sets them.
     */
    public float mx = -100, my = -100;
    public int canvasWidth ,canvasHeight;
    public int screenWidth;
    public int screenHeight;
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * Distance in screen pixels between the finger and the stroke point; updateCursor divides it
     * by the zoom to get cursorOffset.
     */
    public int offsetDistance = 100;

    /**
     * 1 while a capture is being drawn and 0 otherwise; onDraw hides the cursor in mode 1, and
     * saveDrawing sets it back to 0.
     */
    public int mode = 0;


    // Redraws the cursor for the current offset distance and zoom level
    public  void  updateCursor() {
        // Dividing by the zoom keeps the dot and the offset the same size on screen. For example,
        // offsetDistance 100 at zoom 2 gives cursorOffset 50 in bitmap units, which the scale in
        // onDraw doubles back to 100 screen pixels.
        dotradius =  10 / mScaleFactor;
        cursorOffset = (int) (offsetDistance / mScaleFactor);
        my = circle_y - cursorOffset;
        System.out.println("########## x" + mx + "  Y  " + my + " offsetDistance "+offsetDistance);

        // These draws go to the scratch canvas field; the visible cursor comes from onDraw after
        // the invalidate below.
        canvas.drawCircle(mx, my, cursorOffset  , outlinePaint);
        canvas.drawCircle(circle_x, circle_y, dotradius, circlePaint);
        invalidate();
    }
    /**
     * Sets capture mode and sizes the snapshot to the source bitmap, not to the view. The capture
     * is drawn at zoom 1, and the zoom on screen comes back afterwards.
     */
    public Bitmap captureBitmap() {
        mode = 1;
        float zoom = mScaleFactor;
        resetZoom();
        snapshot = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        System.out.println("canvasWidth"+canvasWidth+"canvasHeight"+canvasHeight);
        // saveDrawing draws the view into snapshot while mode is 1 and the zoom is 1, so snapshot
        // must already exist, which the line above ensures.
        Bitmap captured = saveDrawing();
        // The invalidate queued by resetZoom runs after this method returns, so the screen redraws
        // with the zoom restored here.
        mScaleFactor = zoom;
        return captured;
    }
    /**
     * Only the zoom is reset; the pan offsets and the pivot stay as they were.
     */
    public void resetZoom(){
        System.out.println("##################### mScaleFactor "+mScaleFactor);
        // Zoom 1 draws the bitmap at its own size, so the capture holds all of it.
        mScaleFactor = 1f;
        System.out.println("##################### capture mScaleFactor "+mScaleFactor);

        invalidate();}


    /**
     * Derives scalePencil, the brush width in bitmap units, from brushSize: brushSize 30 at zoom 3
     * gives 10. brushPaint gets the unscaled width here, but onTouchEvent sets it to scalePencil
     * before each stroke point.
     */
    public void updateBrushSize() {


        dotradius = 10/mScaleFactor;
        scalePencil = brushSize;
        scalePencil = scalePencil/mScaleFactor;
        brushPaint.setStrokeWidth(brushSize);
        highlightPaint.setStrokeWidth(brushSize);
        System.out.println("########## x" + mx + "  Y  " + my+"  brushsize  "+brushSize);


        canvas.drawCircle(circle_x, circle_y, dotradius, circlePaint);
        canvas.drawCircle(mx, my, scalePencil , outlinePaint);
        invalidate();

    }




    /**
     * Used when the view is inflated. It leaves bitmap, both canvases and the cursor paints unset,
     * yet onDraw and onTouchEvent use all of them.
     */
    public DrawingView1(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        initPaints();
    }


    /**
     * Scales the mask to the bitmap's size so both share one coordinate space. bitmapCanvas first
     * targets the mask, and onSizeChanged later points it at the displayed bitmap instead.
     */
    public DrawingView1(Context context,Bitmap bitmap,Bitmap maskbitmap) {
        super(context);
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());


        initPaints();
        this.bitmap=bitmap;
        bitmapHeight=this.bitmap.getHeight();
        bitmapWidth  = this.bitmap.getWidth();
        maskbitmap = Bitmap.createScaledBitmap(maskbitmap , bitmapWidth ,bitmapHeight , false);
        this.bitmap = Bitmap.createScaledBitmap(this.bitmap, bitmapWidth , bitmapHeight ,true);
        // A mutable ARGB_8888 copy is needed because a Canvas can only draw into a mutable bitmap,
        // and strokes are later drawn into this one.
        this.bitmap =  this.bitmap.copy(Bitmap.Config.ARGB_8888 ,true);
        bitmapCanvas = new Canvas();
        bitmapCanvas.setBitmap(maskbitmap);
        bitmapCanvas.drawBitmap(maskbitmap, 0, 0, null);
        canvas = new Canvas();

        // Filled red dot drawn at the touch point.
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.RED);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Blue ring marking where the stroke will land.
        outlinePaint = new Paint();
        outlinePaint.setColor(Color.BLUE);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    // Sets up a blurred brush that paints the given bitmap
    public void applyShader(Bitmap shaderBitmap) {
        // Starts a fresh path and replaces the static paths list, so any stroke not yet committed
        // is dropped.
        currentPath = new Path();
        brushPaint = new Paint();
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        brushPaint.setAntiAlias(true);
        brushPaint.setStrokeWidth(scalePencil);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);

        // highlightPaint is only reconfigured here, not created, so initPaints must have run
        // first.
        highlightPaint.setColor(Color.parseColor("#8140FF4A"));
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStrokeWidth(scalePencil);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeJoin(Paint.Join.ROUND);
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);

        bitmapPaint = new Paint();

        paths  = new ArrayList <> ();
        paths.add(currentPath);

        // A blur radius of 20 softens the stroke edges so the painted pixels blend into the
        // picture.
        blurFilter = new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL);
        brushPaint.setMaskFilter(blurFilter);
        brushPaint.setColor(paintColor);

        // Shader coordinates follow the canvas, so a stroke reveals the shaderBitmap pixel at the
        // same position. CLAMP repeats its edge pixels beyond its bounds.
        BitmapShader bmpShader = new BitmapShader(shaderBitmap,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // With a shader set, only the paint colour's alpha is used; opaque white lets the shader's
        // pixels show at full strength.
        brushPaint.setColor(Color.WHITE);
        brushPaint.setAntiAlias(true);
        brushPaint.setShader(bmpShader);
    }

    /**
     * Runs from the constructors after the field initialisers, so the stroke widths start at
     * scalePencil's 30. The text typeface comes from the app's assets, and createFromAsset throws
     * if that file is absent.
     */
    public final void initPaints() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        currentPath = new Path();
        brushPaint = new Paint();
        highlightPaint = new Paint();
        brushPaint.setColor(paintColor);
        brushPaint.setAntiAlias(true);
        brushPaint.setStrokeWidth(scalePencil);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);

        // Translucent paint for the live path, drawn every frame in onDraw; brushPaint draws the
        // path only once, when it is committed on release.
        highlightPaint.setColor(Color.parseColor("#81ffb6c1"));
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStrokeWidth(scalePencil);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeJoin(Paint.Join.ROUND);
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);


        bitmapPaint = new Paint();

        textPaint.setColor(Color.parseColor("#218c97"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(40);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setLinearText(true);
        textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                "fonts/Always In My Heart.ttf"));


        paths  = new ArrayList <> ();
        paths.add(currentPath);
    }

    /**
     * Static, so all instances share one list, and each initPaints or applyShader call
     * replaces it.
     */
    public static ArrayList <Path> paths;


    public void setPaintAlpha(int newAlpha,Bitmap shaderBitmap) {

        // Maps a 0 to 40 slider value to 0 to 255; for example, 20 gives round(127.5), which is
        // 128.
        paintAlpha = Math.round((float) newAlpha / 40 * 255);
        brushPaint.setColor(paintColor);

        BitmapShader bmpShader = new BitmapShader(shaderBitmap,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // The alpha goes on after the opaque white, which would otherwise replace it.
        brushPaint.setColor(Color.WHITE);
        brushPaint.setAlpha(paintAlpha);

        brushPaint.setShader(bmpShader);
    }


    public int getPaintAlpha() {
        // Inverse of setPaintAlpha: 128 gives round(20.08), which is 20, so the slider value
        // survives the round trip.
        return Math.round((float) paintAlpha / 255 * 40);
    }


    /**
     * Scratch canvas used only by updateCursor and updateBrushSize.
     */
    public Canvas canvas;

    /**
     * Brush width in bitmap units, equal to brushSize divided by the zoom; half of it is the
     * cursor ring's radius.
     */
    public float scalePencil = 30;
    public float brushSize = 30;


    public float dotradius =10;

    /**
     * The visible region in bitmap coordinates, taken in the last onDraw. onTouchEvent adds its
     * left and top edges to map touches, and capture mode translates by it.
     */
    public Rect clipBounds;

    /**
     * Draws in bitmap coordinates by scaling about the pinch focus, or the last pivot, and then
     * panning. A bitmap point x therefore lands on screen at pivot + zoom * (x + offset - pivot).
     */
    @Override
    public void onDraw(Canvas localCanvas) {
        super.onDraw(localCanvas);

        localCanvas.save();
        if (mScaleDetector.isInProgress()) {
            localCanvas.scale(mScaleFactor, mScaleFactor, mScaleDetector.getFocusX(), mScaleDetector.getFocusY());
        } else {
            localCanvas.scale(mScaleFactor, mScaleFactor, pivotX, pivotY);
        }
        localCanvas.translate(mOffsetX, mOffsetY);
        int left = ((localCanvas.getWidth() - bitmap.getWidth())/2);
        int top=((localCanvas.getHeight() - bitmap.getHeight())/2);

        localCanvas.drawBitmap(bitmap, 0, 0, null);
        // Read after the transforms, so the bounds are expressed in bitmap coordinates rather than
        // screen pixels.
        clipBounds = localCanvas.getClipBounds();
        // In capture mode the cursor paints turn transparent and the canvas is cleared. The bitmap
        // is then redrawn, shifted by the clip origin.
        if(mode==1) {
            hideCursor();
            localCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            localCanvas.translate(clipBounds.left, clipBounds.top);
            localCanvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            bitmap.getWidth();
            bitmap.getHeight();
        }


        localCanvas.drawCircle(circle_x,circle_y, dotradius, circlePaint);

        // The ring sits cursorOffset above the touch point, with radius half the pencil size.
        localCanvas.drawCircle(circle_x, circle_y-cursorOffset, scalePencil/2, outlinePaint);
        // The live stroke is drawn as a preview only; it reaches the bitmap on ACTION_UP.
        localCanvas.drawPath(currentPath, highlightPaint);
        // Undoes the scale and translation so they do not carry over to anything drawn after this
        // view.
        localCanvas.restore();

    }

    /**
     * Rebinds bitmapCanvas to the displayed bitmap, so after the first layout, strokes committed
     * in onTouchEvent go into the picture on screen rather than into the mask.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        String message = "" + screenWidth + "Drawing class loaded" + screenHeight;
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true);
        bitmapCanvas = new Canvas(bitmap);
    }


    public void setCanvasBitmap(Bitmap oBitmap,int bg_x,int bg_y,int w,int h) {
        System.out.println("Canvas canvasBitmap@@@@@@@@@@"+bitmap.getWidth()+"Canvas canvasBitmap"+bitmap.getHeight());
    }

    public void setColor(String newColor) {
        invalidate();
        // A string starting with "#" gives a solid-colour brush; Color.parseColor throws
        // IllegalArgumentException if the rest is not a valid colour.
        if (newColor.startsWith("#")) {
            paintColor = Color.parseColor(newColor);
            brushPaint.setColor(paintColor);
            // Clearing the shader lets the solid colour show instead of bitmap pixels.
            brushPaint.setShader(null);
            return;
        }
        getResources().getIdentifier(newColor, "drawable", "com.example.drawingfun");
        String patternInfo = BitmapFactory.decodeResource(getResources(), R.drawable.img_01) + "dsfsdsd" + getPaintAlpha();
        // Otherwise the brush paints the view's own bitmap, tiled with REPEAT so that strokes past
        // its edges wrap around.
        BitmapShader patternShader = new BitmapShader(bitmap,
                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        brushPaint.setColor(Color.WHITE);
        brushPaint.setShader(patternShader);
    }

    public void setScreenWidth(int width) {
        screenWidth = width;
    }

    public void setScreenHeight(int height) {
        screenHeight = height;
    }

    /**
     * Last position of the panning pointer in screen pixels, kept between move events.
     */
    public float lastX;
    public float lastY;
    /**
     * Focus of the most recent pinch; once the pinch ends, onDraw keeps scaling about this point.
     */
    public float pivotX, pivotY;
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    Paint mEraser=new Paint();
    /**
     * Touch point in bitmap coordinates; the red dot is drawn here.
     */
    public float circle_x = 100;
    public float circle_y = 250;

    /**
     * Vertical distance in bitmap units from the touch point up to the stroke point.
     */
    public int cursorOffset = 100;

    /**
     * Maps the touch into bitmap coordinates, then either draws or, with zoom enabled, pans and
     * pinches. It returns true for every event so that the later events of each gesture keep
     * arriving.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){

        if(mScaleFactor==1) {
            mx = (int) event.getX();
            my = (int) event.getY();
            System.out.println("Path -------------- "+mx+"  "+my);

        }
        else{
            mx =  (int)(event.getX()/mScaleFactor );
            my = (int) (event.getY()/mScaleFactor );}


        // Screen to bitmap: divide by the zoom, then add the visible region's origin. At zoom 2
        // with clipBounds.left at 40, a touch at x 300 gives 300 / 2 + 40 = 190, with the int cast
        // dropping any fraction.
        circle_x = (int) (event.getX()/mScaleFactor+clipBounds.left  );
        circle_y = (int) (event.getY()/mScaleFactor+clipBounds.top );
        mx = circle_x;
        // The stroke is drawn above the touch point, at the offset cursor
        my = circle_y-cursorOffset;

        // bitmapCanvas is not scaled, so the width in bitmap units makes committed strokes match
        // brushSize on screen at the current zoom.
        brushPaint.setStrokeWidth( scalePencil );


        circlePaint.setColor(Color.RED);
        outlinePaint.setColor(Color.BLUE);

        int rawAction = event.getAction();

        if(!ReverseBlur.zoomEnabled) {
            circlePaint.setColor(Color.RED);
            outlinePaint.setColor(Color.BLUE);
            // Masking getAction with getActionMasked leaves only the action code, so second-finger
            // events match no case here.
            int action = event.getAction() & event.getActionMasked();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    currentPath.moveTo(mx, my);
                    invalidate();
                    break;

                case MotionEvent.ACTION_MOVE:
                    currentPath.lineTo(mx, my);
                    invalidate();
                    break;

                case MotionEvent.ACTION_UP:
                    currentPath.lineTo(mx, my);
                    // Release commits the whole path into bitmapCanvas with the blurred brush and
                    // then resets it, which also clears the highlight preview.
                    bitmapCanvas.drawPath(currentPath, brushPaint);
                    currentPath.reset();
                    invalidate();
                    break;
            }
        }
        else{
            // In zoom mode the dot and the ring are hidden.
            circlePaint.setColor(Color.TRANSPARENT);
            outlinePaint.setColor(Color.TRANSPARENT);

            // The detector sees each event first, so isInProgress below already reflects this
            // event.
            mScaleDetector.onTouchEvent(event);
            final int action = event.getAction() & event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    if (!mScaleDetector.isInProgress()) {
                        final float x = event.getX();
                        final float y = event.getY();

                        lastX = x;
                        lastY = y;
                        activePointerId = event.getPointerId(0);
                    }
                    break;

                }

                case MotionEvent.ACTION_MOVE: {
                    // During a pinch only the focus is recorded as the pivot; ScaleListener
                    // changes the zoom itself.
                    if(mScaleDetector.isInProgress()){
                        if (mScaleDetector.isInProgress()) {

                            final float focusX=mScaleDetector.getFocusX();
                            final float focusY=mScaleDetector.getFocusY();
                            invalidate();
                            pivotX = focusX;
                            pivotY = focusY;

                            System.out.println("move1:"+focusX+"move2:"+focusY);

                        }}
                    else
                    {
                        // Reads the tracked finger by its id, because pointer indices can shift
                        // when other fingers go down or up.
                        final int pointerIndex = event.findPointerIndex(activePointerId);

                        final float x = event.getX(pointerIndex);
                        final float y = event.getY(pointerIndex);
                        // Calculate the distance moved


                        final float dx = x - lastX;
                        final float dy = y - lastY;
                        // Pan offsets are applied after the scale in onDraw, so the screen deltas
                        // are divided by the zoom to move the picture as far as the finger.
                        mOffsetX += dx / mScaleFactor;
                        // For example, at zoom 2 a 40-pixel drag adds 20 to the offset, which the
                        // scale in onDraw turns back into 40 pixels.
                        mOffsetY += dy / mScaleFactor;
                        invalidate();

                        // Remember this touch position for the next move event
                        lastX = x;
                        lastY = y;

                    }

                    break;
                }

                case MotionEvent.ACTION_UP: {
                    // Clears the tracked finger so that the next gesture starts fresh from
                    // ACTION_DOWN.
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    break;
                }

                case MotionEvent.ACTION_CANCEL: {
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    break;
                }


                case MotionEvent.ACTION_POINTER_UP: {
                    // When the panning finger lifts, tracking moves to the other one of the first
                    // two pointers. lastX and lastY are reloaded in both branches, so the next
                    // move produces no jump.
                    final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = event.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        // This was our active pointer going up. Choose a new
                        // active pointer and adjust accordingly.
                        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        lastX = event.getX(newPointerIndex);
                        lastY = event.getY(newPointerIndex);
                        activePointerId = event.getPointerId(newPointerIndex);
                    }else {
                        final int tempPointerIndex = event.findPointerIndex(activePointerId);
                        lastX = event.getX(tempPointerIndex);
                        lastY = event.getY(tempPointerIndex);
                    } break;
                }
                // A second finger starting a pinch moves the pivot to the pinch focus.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    if (mScaleDetector.isInProgress()) {
                        final float focusX = mScaleDetector.getFocusX();
                        final float focusY = mScaleDetector.getFocusY();

                        pivotX = focusX;
                        pivotY = focusY;
                    }
                    break;
                }

            }


        }
        System.out.println("############## mScaleDetector OnTouch "+mScaleDetector +" mScaleFactor "+mScaleFactor);

        return true;
    }


    /**
     * Pan offsets in bitmap units, applied after the scale in onDraw.
     */
    public float mOffsetX;
    public float mOffsetY;
    /**
     * Target of committed strokes: the mask at construction, then the displayed bitmap from
     * onSizeChanged.
     */
    public Canvas bitmapCanvas;

    public ScaleGestureDetector mScaleDetector;
    /**
     * Static, so every instance shares one zoom and it persists for the life of the process.
     */
    public static float mScaleFactor = 1.0f;

    /**
     * Multiplies the zoom by each pinch step and clamps it to the range 1 to 5; for example, zoom
     * 4 with a step of 1.5 gives 6, which is clamped to 5. It then resizes the brush and the
     * cursor for the new zoom.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(1.0f, Math.min(mScaleFactor, 5.0f));
            System.out.println("############# ScaleListener "+mScaleFactor);
            updateBrushSize();
            updateCursor();
            invalidate();
            return true;
        }
    }
    public void setZoomEnabled(boolean v) {
    }



    /**
     * Takes screen pixels; updateBrushSize converts the value to bitmap units at the current zoom.
     */
    public void setBrushSize(int value) {
        brushSize=value;
        updateBrushSize();
    }
    public void setOffsetDistanceSize(int value) {
        offsetDistance=value;
        updateCursor();
    }
    /**
     * Makes the dot and the ring transparent; they stay hidden until the next touch resets their
     * colours.
     */
    @SuppressLint("WrongConstant")
    public void hideCursor() {
        circlePaint.setColor(Color.TRANSPARENT);
        outlinePaint.setColor(Color.TRANSPARENT);
        Paint textPaint= new Paint();
        Canvas myCanvas = new Canvas();
        myCanvas.drawPaint(textPaint);
        textPaint.setColor(Color.RED);
        Typeface typefaceBold=Typeface.create( "Always In My Heart.ttf",
                Typeface.BOLD);
        textPaint.setTypeface(typefaceBold);
        textPaint.setTextSize(16);
        myCanvas.drawText("My Text", 100, 100, textPaint);


    }


    // Renders the view into the snapshot and writes it to external storage
    @SuppressLint("WrongThread")
    public  Bitmap saveDrawing() {
        SystemClock.sleep(1000);

        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
        this.setDrawingCacheEnabled(false);
        // draw runs onDraw against the snapshot, so the capture uses the current zoom, pan and
        // mode rather than the screen's last frame.
        Canvas newBitmapCanvas = new Canvas(snapshot);
        draw(newBitmapCanvas);
        // Writes sign.png at the root of external storage, replacing any earlier file. Write
        // errors are only printed, and the snapshot is returned regardless.
        try (FileOutputStream signFile = new FileOutputStream(new File(Environment
                .getExternalStorageDirectory() + "/sign.png"))) {

            snapshot.compress(Bitmap.CompressFormat.PNG, 100, signFile);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Back to normal mode, so later frames no longer clear the canvas or hide the cursor.
        mode=0;
        return snapshot;
    }

}
