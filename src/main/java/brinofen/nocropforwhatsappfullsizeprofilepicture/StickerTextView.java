/*
 * A sticker whose content is an auto-resizing text view, created on the first call to getMainView
 * with white, centred, shadowed text. Its setters and getters forward to that view. Most of them
 * do nothing, or return 0, false or null, while the view does not exist yet. setFontFace, setFont,
 * setOpacity, setLinespacing and setletterspacing use it without checking, so they need
 * getMainView to have run first.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import brinofen.nocropforwhatsappfullsizeprofilepicture.Activity.StickerView;

public class StickerTextView extends StickerView {
    public AutoResizeTextView textView;
    /**
     * Colour and radius from the last setShadowColor call, both 0 before then; the default shadow
     * set in getMainView is not recorded here.
     */
    public int shadowColor;
    public int shadowWidth;

    @Override
    public void onActiveStateChanged(boolean active) {
    }

    public StickerTextView(Context context) {
        super(context);
    }

    public StickerTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public StickerTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public StickerTextView getCurrentTextView() {
        return this;
    }


    /**
     * Creates the text view once and caches it, so every later call returns the same instance.
     */
    @Override
    public View getMainView() {
        if (this.textView != null) {
            return this.textView;
        }
        this.textView = new AutoResizeTextView(getContext());
        this.textView.setTextColor(Color.WHITE);
        this.textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // setTextSize(float) takes scaled pixels, so 100 grows with the user's font-size setting.
        this.textView.setTextSize(100);
        this.textView.setShadowLayer(10.0f, 0.0f, 0.0f, Color.BLACK);
        this.textView.setMaxLines(10);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        this.textView.setLayoutParams(layoutParams);

        return this.textView;
    }

    public void setText(String str) {
        if (this.textView != null) {
            this.textView.setText(str);
        }
    }

    public void setTextSize(float f) {
        if (this.textView != null) {
            this.textView.setTextSize(f);
        }
    }


    /**
     * Returns raw pixels while setTextSize takes scaled pixels, so feeding the result back changes
     * the size whenever the scale factor is not 1.
     */
    public float getTextSize() {
        if (this.textView != null) {
            return this.textView.getTextSize();
        }
        return 0.0f;
    }


    /**
     * Takes Gravity flags, for example Gravity.CENTER, and applies them to the text view.
     */
    public void setText_Allignment(int gravity) {
        if (this.textView != null) {
            this.textView.setGravity(gravity);
        }
    }

    public void setTextColor(int i) {
        if (this.textView != null) {
            this.textView.setTextColor(i);
        }
    }

    public Typeface getFontType() {
        if (this.textView != null) {
            return this.textView.getTypeface();
        }
        return null;
    }

    public boolean isBold() {
        if (this.textView != null) {
            return this.textView.getTypeface().isBold();
        }
        return false;
    }

    public int getShadowColor() {
        if (this.textView != null) {
            return this.shadowColor;
        }
        return 0;
    }

    public int getShadowWidth() {
        if (this.textView != null) {
            return this.shadowWidth;
        }
        return 0;
    }

    public void setFontFace(Typeface tf, int style) {
        this.textView.setTypeface(tf, style);
    }

    public void setFont(Typeface fontType) {
        this.textView.setTypeface(fontType);
    }

    public void setUnderline() {

        if (this.textView == null) {
            return;
        }

        // Toggles only the underline flag; every other paint flag, such as anti-aliasing, stays.
        if ((this.textView.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0) {
            this.textView.setPaintFlags(this.textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        } else {
            this.textView.setPaintFlags(this.textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

    }

    public Paint getUnderline() {
        if (this.textView != null) {
            this.textView.getPaintFlags();
        }
        return null;
    }

    public void setOpacity(int opacity) {
        // Animates the alpha rather than setting it at once; view alpha runs from 0, invisible, to
        // 1, opaque.
        this.textView.animate().alpha(opacity);
    }

    public void setLinespacing(int size) {
        // For example, size 2 adds 3 pixels of extra spacing and a multiplier of 2 to each line.
        this.textView.setLineSpacing((float) (size + 1), (float) size);

    }
    public void setletterspacing(float spacing) {
        // Letter spacing is set in ems and needs API 21; on older versions the call is skipped and
        // the spacing stays unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        this.textView.setLetterSpacing(spacing);
    }

    public String getText() {
        if (this.textView != null) {
            return this.textView.getText().toString();
        }
        return null;
    }

    public void setShadowColor(int color, int radius) {
        if (this.textView != null) {

            // When the text paint has a shader, the view is first switched to a software layer. In
            // every case the shadow is then applied below, and the values are kept for the
            // getters.
            if (this.textView.getPaint().getShader() != null) {
                this.textView.setLayerType(AutoResizeTextView.LAYER_TYPE_SOFTWARE, null);
                this.textView.setShadowLayer(radius, 0.0f, 0.0f, color);
            }

            this.shadowColor=color;
            this.shadowWidth=radius;
            this.textView.setShadowLayer(radius, 0.0f, 0.0f, color);

        }

    }
}
