/* Stand-in for the colour picker library's positive-button listener (not served by any registry):
 * on a click it hands the colour selected on the wheel to the click listener. */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

import unnamed.ColorPickerBuilder;

public class ColorPickerDialogBuilder$1 implements DialogInterface.OnClickListener {
    public final ColorPickerBuilder builder;
    public final ColorPickerClickListener clickListener;

    public ColorPickerDialogBuilder$1(ColorPickerBuilder builder, ColorPickerClickListener clickListener) {
        this.builder = builder;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int selectedColor = builder.colorPickerView.getSelectedColor();
        builder.initialColors[0] = selectedColor;
        clickListener.onClick(dialog, selectedColor, builder.initialColors);
    }
}
