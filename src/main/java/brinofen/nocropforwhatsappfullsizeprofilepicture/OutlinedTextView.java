/*
 * Shows text with a coloured outline by drawing it twice each frame: first with a stroke paint
 * centred in the view, then as the normal text on top. The outline stays invisible until
 * outlineColor is set to a visible colour.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class OutlinedTextView extends AppCompatTextView {


    /**
     * Used for measuring.
     */
    public final Rect textBounds = new Rect();

    /**
     * The paint used to draw the outline.
     */
    public final Paint outlinePaint = new Paint();

    /**
     * The color of the outline.
     */
    public int outlineColor = Color.TRANSPARENT;



    /**
     * Initializes the instance.
     */
    public OutlinedTextView(Context context){
        super(context);

        initPaint();
    }

    /**
     * Initializes the paint.
     */
    public final void initPaint(){
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Draws the outline.
     */
    @Override
    public void onDraw(Canvas canvas){

        final float textSize = super.getTextSize();
        final String text = super.getText().toString();


        // Copies the colour, size, flags and typeface from the view every frame, so the outline
        // follows any style change.
        outlinePaint.setColor(outlineColor);
        // The stroke width scales with the text, so 40-pixel text gets a 4-pixel outline, half of
        // which lies outside the glyphs.
        outlinePaint.setStrokeWidth(textSize * 0.10F);
        outlinePaint.setTextSize(textSize);
        outlinePaint.setFlags(super.getPaintFlags());
        outlinePaint.setTypeface(super.getTypeface());

        super.getPaint().getTextBounds(text, 0, text.length(), textBounds);

        final float x = super.getWidth() * 0.5F;
        // The baseline sits half the text height below the vertical middle; a 100-pixel view with
        // 30-pixel text bounds gives y = 65.
        final float y = (super.getHeight() + textBounds.height()) * 0.5F;


        // Drawn before super.onDraw so the normal text covers the inner half of the stroke.
        canvas.drawText(text, x, y, outlinePaint);
        super.onDraw(canvas);
    }

    /**
     * Initializes the instance.
     */
    public OutlinedTextView(Context context,AttributeSet attributes){
        super(context, attributes);

        initPaint();
    }

    /**
     * Initializes the instance.
     */
    public OutlinedTextView(Context context,AttributeSet attributes,int style){
        super(context, attributes, style);

        initPaint();
    }

}
