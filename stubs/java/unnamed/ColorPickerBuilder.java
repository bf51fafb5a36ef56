/* Stand-in for the colour picker library's dialog builder (not served by any registry): the
 * project's alert dialog with the colour wheel as its content, opened on initialColors[0]. */
package unnamed;

import android.content.Context;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerBuilder {
    public final AppAlertDialog.Builder dialogBuilder;
    public final Integer[] initialColors = new Integer[1];
    public final ColorPickerView colorPickerView;

    public ColorPickerBuilder(Context context) {
        dialogBuilder = new AppAlertDialog.Builder(context);
        colorPickerView = new ColorPickerView(context);
    }

    public AppAlertDialog build() {
        if (initialColors[0] != null) {
            colorPickerView.setSelectedColor(initialColors[0]);
        }
        AppAlertDialog dialog = dialogBuilder.create();
        dialog.setView(colorPickerView);
        return dialog;
    }
}
