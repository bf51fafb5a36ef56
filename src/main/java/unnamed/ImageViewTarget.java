/*
 * Shows a Drawable in the wrapped ImageView; setImage fails with a ClassCastException when given
 * any other type.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewTarget extends ImageTarget {
    public ImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void setImage(Object obj) {
        Drawable drawable = (Drawable) obj;
        ((ImageView) this.view).setImageDrawable(drawable);
    }
}
