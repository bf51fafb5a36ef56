package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import brinofen.nocropforwhatsappfullsizeprofilepicture.R;

/**
 * Text entry for a view on the canvas: as the user types, each new text goes to
 * textChangedListener with targetView, so the view follows the field live.
 */
public class TextInputDialog extends AppAlertDialog {

    public interface OnTextChangedListener {
        void onTextChanged(View view, String text);
    }

    public EditText editText;
    /**
     * The text a new bubble starts with.
     */
    public String defaultText;
    public View targetView;
    public OnTextChangedListener textChangedListener;

    public TextInputDialog(Context context) {
        super(context);
        defaultText = context.getString(R.string.text_placeholder);
        editText = new EditText(context);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                textChangedListener.onTextChanged(targetView, s.toString());
            }
        });
        setView(editText);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), (DialogInterface.OnClickListener) null);
    }
}
