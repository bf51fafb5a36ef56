package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Small helpers of the editor screen: button fonts and pattern backgrounds.
 */
public class TextHelper {

    /**
     * Gives button the font from the asset path and returns the view with nextId, so calls can be
     * nested to walk a row of buttons.
     */
    public static View setFontAndFindNext(Activity activity, String fontAsset, Button button, int nextId) {
        button.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontAsset));
        return activity.findViewById(nextId);
    }

    /**
     * Makes the drawable the view's background, repeated in both directions to fill it.
     */
    public static void setDrawableInto(Context context, int drawableId, ImageView view) {
        BitmapDrawable pattern = new BitmapDrawable(context.getResources(),
                BitmapFactory.decodeResource(context.getResources(), drawableId));
        pattern.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        view.setBackground(pattern);
    }
}
