package brinofen.nocropforwhatsappfullsizeprofilepicture;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its picture centred and fitted, times currentZoom (1 = fitted, 0.8 =
 * a fifth smaller), moved by panX and panY. Two fingers zoom, one finger pans.
 */
public class TouchImageView extends AppCompatImageView {

    public float minZoom = 0.5f;
    public float maxZoom = 4f;
    public float currentZoom = 1f;
    public float panX, panY;
    public float lastX, lastY;
    public int lastPointerCount;
    public ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        super(context);
        init();
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                currentZoom = Math.max(minZoom, Math.min(maxZoom, currentZoom * detector.getScaleFactor()));
                updateMatrix();
                return true;
            }
        });
    }

    /**
     * Sets the zoom and centres the picture again.
     */
    public void setZoom(float zoom) {
        currentZoom = zoom;
        panX = 0;
        panY = 0;
        updateMatrix();
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    public void updateMatrix() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (drawable == null || width == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        float scale = Math.min((float) width / imageWidth, (float) height / imageHeight) * currentZoom;
        // The picture's centre may move at most half the view's size away from the view's centre.
        panX = Math.max(-width / 2f, Math.min(width / 2f, panX));
        panY = Math.max(-height / 2f, Math.min(height / 2f, panY));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - imageWidth * scale) / 2 + panX, (height - imageHeight * scale) / 2 + panY);
        setImageMatrix(matrix);
    }

    /**
     * Gestures are read here rather than in onTouchEvent, so they still work when a touch listener
     * set from outside consumes the events.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int pointerCount = event.getPointerCount();
        float x = event.getX();
        float y = event.getY();
        // A change in the number of fingers starts the pan again from where the first one is.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pointerCount == 1
                && lastPointerCount == 1 && !scaleDetector.isInProgress()) {
            panX += x - lastX;
            panY += y - lastY;
            updateMatrix();
        }
        lastX = x;
        lastY = y;
        lastPointerCount = pointerCount;
        super.dispatchTouchEvent(event);
        return true;
    }
}
