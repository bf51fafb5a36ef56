package brinofen.nocropforwhatsappfullsizeprofilepicture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.Random;

/**
 * A text bubble: a sticker whose bitmap (the blank one handed to setBitmap) is redrawn with the
 * text whenever the text or its style changes. One touch on it asks for edit mode (onEdit, then
 * onTop), a second touch within the double-tap time opens the text dialog (onClick), and the
 * delete handle leaves the removal to the listener (onDeleteClick).
 */
public class BubbleTextView extends StickerView1 {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);
    }

    public String mStr;
    public TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public int textColor;
    public Typeface typeface = Typeface.DEFAULT;
    public boolean bold;
    public boolean underline;
    public boolean curve;
    public int shadowColor;
    public int shadowRadius;
    /**
     * Time of the last single tap, or -1 when the next tap cannot complete a double tap.
     */
    public long lastTapTime = -1;
    public OperationListener bubbleListener;

    /**
     * id is the caller's number for the bubble; nothing reads it back.
     */
    public BubbleTextView(Context context, int color, long id) {
        super(context);
        mStr = context.getString(R.string.text_placeholder);
        textColor = color;
    }

    public void setOperationListener(OperationListener operationListener) {
        this.bubbleListener = operationListener;
    }

    /**
     * The bubble is drawn at the bitmap's own size, so a 400x300 bitmap gives a 400x300 bubble.
     */
    public void setBitmap(Bitmap bitmap) {
        showBitmap(bitmap, 1f);
        drawText();
    }

    public void setText(String text) {
        mStr = text;
        drawText();
    }

    public String getmStr() {
        return mStr;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        drawText();
    }

    public void setFont(Typeface typeface) {
        setTypeface(typeface);
    }

    public void applyTextColor(int color) {
        textColor = color;
        drawText();
    }

    public void randomizeColor() {
        Random random = new Random();
        applyTextColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
    }

    /**
     * A radius of 0 removes the shadow.
     */
    public void setshadowlayer(int color, int radius) {
        shadowColor = color;
        shadowRadius = radius;
        drawText();
    }

    public void setBold(boolean bold) {
        this.bold = bold;
        drawText();
    }

    public boolean getboldstatus() {
        return bold;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
        drawText();
    }

    public boolean getuderlinestatus() {
        return underline;
    }

    public void setCurve(boolean curve) {
        this.curve = curve;
        drawText();
    }

    public boolean getcurvestatus() {
        return curve;
    }

    /**
     * Clears the bitmap and draws the text centred in it, as large as fits: straight, one line per
     * line of text, or in one line along an upward arc when curved.
     */
    public void drawText() {
        if (bitmap == null) {
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float padding = width / 20;
        bitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(bitmap);
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.create(typeface, bold ? Typeface.BOLD : Typeface.NORMAL));
        // Fonts without a bold face are thickened instead.
        textPaint.setFakeBoldText(bold && !textPaint.getTypeface().isBold());
        textPaint.setUnderlineText(underline);
        if (shadowRadius > 0) {
            textPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        } else {
            textPaint.clearShadowLayer();
        }
        // Text width grows in step with the size, so one measure at a trial size gives the size
        // that fits.
        float trialSize = height / 3;
        textPaint.setTextSize(trialSize);
        if (curve) {
            String line = mStr.replace('\n', ' ');
            textPaint.setTextAlign(Paint.Align.LEFT);
            Path arc = new Path();
            arc.addArc(new RectF(width * 0.12f, height * 0.3f, width * 0.88f, height * 1.3f), 195, 150);
            float arcLength = new PathMeasure(arc, false).getLength();
            float textWidth = textPaint.measureText(line);
            if (textWidth > arcLength) {
                textPaint.setTextSize(trialSize * arcLength / textWidth);
                textWidth = arcLength;
            }
            canvas.drawTextOnPath(line, arc, (arcLength - textWidth) / 2, 0, textPaint);
        } else {
            String[] lines = mStr.split("\n");
            float widest = 0;
            for (String line : lines) {
                widest = Math.max(widest, textPaint.measureText(line));
            }
            float size = Math.min(trialSize, height / lines.length / 1.2f);
            if (widest > 0) {
                size = Math.min(size, trialSize * (width - 2 * padding) / widest);
            }
            textPaint.setTextSize(size);
            textPaint.setTextAlign(Paint.Align.CENTER);
            float lineHeight = size * 1.2f;
            float y = (height - lineHeight * lines.length) / 2 + size;
            for (String line : lines) {
                canvas.drawText(line, width / 2, y, textPaint);
                y += lineHeight;
            }
        }
        invalidate();
    }

    @Override
    public void onTouched(MotionEvent event) {
        if (bubbleListener == null) {
            return;
        }
        if (lastTapTime >= 0 && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
            lastTapTime = -1;
            bubbleListener.onClick(this);
            return;
        }
        lastTapTime = event.getEventTime();
        bubbleListener.onEdit(this);
        bubbleListener.onTop(this);
    }

    @Override
    public void onDeleteHandle() {
        if (bubbleListener != null) {
            bubbleListener.onDeleteClick();
        }
    }
}
