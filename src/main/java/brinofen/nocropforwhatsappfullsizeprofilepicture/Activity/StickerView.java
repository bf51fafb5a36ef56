package brinofen.nocropforwhatsappfullsizeprofilepicture.Activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that holds the view a subclass makes in getMainView, added once when it is created.
 */
public abstract class StickerView extends FrameLayout {

    public StickerView(Context context) {
        super(context);
        addView(getMainView());
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(getMainView());
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addView(getMainView());
    }

    public abstract View getMainView();

    public abstract void onActiveStateChanged(boolean active);

    public abstract View getCurrentTextView();
}
