/* Stand-in for the ads SDK's image target (not served by any registry): the view an image goes to. */
package unnamed;

import android.view.View;

public abstract class ImageTarget {
    public final View view;

    public ImageTarget(View view) {
        this.view = view;
    }

    public abstract void setImage(Object image);
}
