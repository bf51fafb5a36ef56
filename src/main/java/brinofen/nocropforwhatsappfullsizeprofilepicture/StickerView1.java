package brinofen.nocropforwhatsappfullsizeprofilepicture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * An image sticker laid over the whole canvas: the view is as large as its parent and draws its
 * bitmap through matrix, so a touch on the bitmap drags it and a touch on the corner handle scales
 * and rotates it about its centre. In edit mode a frame, a delete handle (top left) and a
 * scale/rotate handle (bottom right) are drawn; touches that hit none of these return false, so
 * they reach the views below.
 */
public class StickerView1 extends View {

    public interface OperationListener {
        void onEdit(StickerView1 stickerView1);
    }

    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Bitmap deleteBitmap;
    public Bitmap scaleBitmap;
    public boolean inEdit;
    /**
     * False until the view first gets a size; then the bitmap is moved to the view's centre.
     */
    public boolean placed;
    /**
     * 0 = no gesture, 1 = dragging the bitmap, 2 = scaling and rotating with the corner handle.
     */
    public int mode;
    public float lastX, lastY;
    public OperationListener operationListener;

    public StickerView1(Context context) {
        super(context);
        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubble_delete);
        scaleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubble_scale);
        framePaint.setColor(Color.parseColor("#05fceb"));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * The sticker starts fitted into a box of a third of width by height (the editor passes the
     * screen width for both), at the centre of the view.
     */
    public void setBitmap(Bitmap bitmap, int width, int height) {
        showBitmap(bitmap, Math.min(width / 3f / bitmap.getWidth(), height / 3f / bitmap.getHeight()));
    }

    public void showBitmap(Bitmap bitmap, float scale) {
        this.bitmap = bitmap;
        matrix.setScale(scale, scale);
        placed = false;
        if (getWidth() > 0) {
            placeInCentre(getWidth(), getHeight());
        }
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void placeInCentre(int width, int height) {
        float[] centre = getCentre();
        matrix.postTranslate(width / 2f - centre[0], height / 2f - centre[1]);
        placed = true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!placed && bitmap != null && w > 0) {
            placeInCentre(w, h);
        }
    }

    /**
     * The bitmap's four corners on the view, clockwise from top left.
     */
    public float[] getCorners() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float[] corners = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(corners);
        return corners;
    }

    public float[] getCentre() {
        float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(centre);
        return centre;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (inEdit) {
            float[] c = getCorners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            canvas.drawBitmap(deleteBitmap, c[0] - deleteBitmap.getWidth() / 2f, c[1] - deleteBitmap.getHeight() / 2f, null);
            canvas.drawBitmap(scaleBitmap, c[4] - scaleBitmap.getWidth() / 2f, c[5] - scaleBitmap.getHeight() / 2f, null);
        }
    }

    /**
     * True when (x, y) lies within the handle's radius of the corner at cornerIndex.
     */
    public boolean isOnHandle(int cornerIndex, Bitmap handle, float x, float y) {
        float[] c = getCorners();
        return Math.hypot(x - c[cornerIndex * 2], y - c[cornerIndex * 2 + 1]) <= handle.getWidth() / 2f;
    }

    public boolean isOnBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (inEdit && isOnHandle(0, deleteBitmap, x, y)) {
                    onDeleteHandle();
                    return true;
                }
                if (inEdit && isOnHandle(2, scaleBitmap, x, y)) {
                    mode = 2;
                } else if (isOnBitmap(x, y)) {
                    mode = 1;
                    onTouched(event);
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == 2) {
                    // The centre stays put: the scale is the change in distance from it and the
                    // rotation the change in angle around it since the last move.
                    float[] centre = getCentre();
                    double lastDistance = Math.hypot(lastX - centre[0], lastY - centre[1]);
                    double distance = Math.hypot(x - centre[0], y - centre[1]);
                    float scale = lastDistance > 0 ? (float) (distance / lastDistance) : 1f;
                    float[] c = getCorners();
                    // Never smaller than the handle, so the corner handles stay apart.
                    if (scale < 1 && Math.hypot(c[4] - c[0], c[5] - c[1]) * scale < scaleBitmap.getWidth()) {
                        scale = 1f;
                    }
                    double angle = Math.toDegrees(Math.atan2(y - centre[1], x - centre[0])
                            - Math.atan2(lastY - centre[1], lastX - centre[0]));
                    matrix.postScale(scale, scale, centre[0], centre[1]);
                    matrix.postRotate((float) angle, centre[0], centre[1]);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return mode != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = 0;
                return true;
        }
        return mode != 0;
    }

    /**
     * A touch on the bitmap asks the listener to make this sticker the one in edit mode.
     */
    public void onTouched(MotionEvent event) {
        if (operationListener != null) {
            operationListener.onEdit(this);
        }
    }

    /**
     * The editor counts its stickers against its limit of 10, so a deleted one makes room.
     */
    public void onDeleteHandle() {
        ((ViewGroup) getParent()).removeView(this);
        My_Application.facebookDp.stickerCount--;
    }
}
