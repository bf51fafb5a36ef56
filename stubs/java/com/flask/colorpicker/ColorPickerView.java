/* Stand-in for the colour picker library's wheel view (not served by any registry): draws the
 * wheel its renderer lays out, and a touch selects the colour of the dot under the finger. */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ColorSelectedListener;
import unnamed.WheelRenderer;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE {FLOWER, CIRCLE}

    public WheelRenderer renderer = new WheelRenderer(WHEEL_TYPE.FLOWER);
    public int density = 10;
    public int selectedColor = Color.WHITE;
    public ColorSelectedListener colorSelectedListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(WheelRenderer renderer) {
        this.renderer = renderer;
        layoutWheel();
    }

    public void setDensity(int density) {
        this.density = density;
        layoutWheel();
    }

    /** Sets the listener told of each colour the touch selects. */
    public void addOnColorSelectedListener(ColorSelectedListener listener) {
        // This stub keeps only the latest listener, replacing any earlier one, whereas the
        // library's view adds each listener to a list and notifies them all.
        this.colorSelectedListener = listener;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) width = height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) height = width;
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutWheel();
    }

    public void layoutWheel() {
        int side = Math.min(getWidth(), getHeight());
        renderer.layout(getWidth() / 2f, getHeight() / 2f, side / 2f, density);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderer.draw(canvas, paint);
        for (WheelRenderer.Dot dot : renderer.dots) {
            if (dot.color == selectedColor) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dot.radius / 3);
                paint.setColor(Color.DKGRAY);
                canvas.drawCircle(dot.x, dot.y, dot.radius, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        WheelRenderer.Dot dot = renderer.dotAt(event.getX(), event.getY());
        if (dot == null) return false;
        setSelectedColor(dot.color);
        if (event.getAction() == MotionEvent.ACTION_UP && colorSelectedListener != null) {
            colorSelectedListener.onColorSelected(selectedColor);
        }
        return true;
    }
}
