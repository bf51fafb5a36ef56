package brinofen.nocropforwhatsappfullsizeprofilepicture;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text shrinks until it fits the view: the size set from outside is the largest
 * it uses, e.g. 100 sp for a word, less for a sentence that would overflow.
 */
public class AutoResizeTextView extends AppCompatTextView {

    public float maxTextSize;
    public float minTextSize = 8;
    public boolean resizing;

    public AutoResizeTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!resizing) {
            maxTextSize = getTextSize();
            fitText(getWidth(), getHeight());
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth(), getHeight());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w, h);
    }

    /**
     * Steps the size down from maxTextSize by a tenth each time until the wrapped text is within
     * the height and the line limit.
     */
    public void fitText(int width, int height) {
        int textWidth = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int textHeight = height - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (maxTextSize <= 0 || textWidth <= 0 || textHeight <= 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        while (size > minTextSize) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(getText(), paint, textWidth, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), true);
            if (layout.getHeight() <= textHeight && layout.getLineCount() <= getMaxLines()) {
                break;
            }
            size = size * 0.9f;
        }
        resizing = true;
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minTextSize));
        resizing = false;
    }
}
