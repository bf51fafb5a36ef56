package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import brinofen.nocropforwhatsappfullsizeprofilepicture.StickerTextView;

/**
 * Edits the text of stickerTextView: the field opens on its text, and OK writes the field back.
 * With no sticker text set, the dialog has nothing to change.
 */
public class TextEditDialog extends AppAlertDialog {
    public StickerTextView stickerTextView;
    public EditText editText;

    public TextEditDialog(Context context) {
        super(context);
        editText = new EditText(context);
        setView(editText);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (stickerTextView != null) {
                    stickerTextView.setText(editText.getText().toString());
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }

    @Override
    public void show() {
        if (stickerTextView != null) {
            editText.setText(stickerTextView.getText());
        }
        super.show();
    }
}
