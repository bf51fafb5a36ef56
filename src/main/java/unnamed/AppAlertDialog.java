package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog: a title, a message and up to two buttons, filled in through
 * Builder.params.
 */
public class AppAlertDialog extends AlertDialog {

    public AppAlertDialog(Context context) {
        super(context);
    }

    /**
     * What create() puts in the dialog; a null text leaves that part out.
     */
    public static class Params {
        public CharSequence title, message, positiveText, negativeText;
        public DialogInterface.OnClickListener positiveListener, negativeListener;
    }

    public static class Builder {
        public final Context context;
        public final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            params.positiveText = context.getText(textId);
            params.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            params.negativeText = context.getText(textId);
            params.negativeListener = listener;
            return this;
        }

        /**
         * A button closes the dialog after its listener, if any, has run.
         */
        public AppAlertDialog create() {
            AppAlertDialog dialog = new AppAlertDialog(context);
            dialog.setTitle(params.title);
            dialog.setMessage(params.message);
            dialog.setButton(BUTTON_POSITIVE, params.positiveText, params.positiveListener);
            dialog.setButton(BUTTON_NEGATIVE, params.negativeText, params.negativeListener);
            return dialog;
        }
    }
}
