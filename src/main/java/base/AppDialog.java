/*
 * Callers fill the builder's public AlertParams fields directly; show() then copies title,
 * message, both buttons and cancelability into a platform AlertDialog.Builder, shows the dialog
 * and returns it.
 */
package base;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

/**
 * Confirmation dialog whose texts and buttons are filled in through the builder's params.
 */
public class AppDialog {

    public static class Builder {
        /**
         * Only the fields read in show() take effect; any other AlertParams field set here is
         * ignored.
         */
        public final AlertController.AlertParams params = new AlertController.AlertParams();
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog show() {
            return new AlertDialog.Builder(context)
                    .setTitle(params.mTitle)
                    .setMessage(params.mMessage)
                    .setPositiveButton(params.mPositiveButtonText, params.mPositiveButtonListener)
                    .setNegativeButton(params.mNegativeButtonText, params.mNegativeButtonListener)
                    .setCancelable(params.mCancelable)
                    .show();
        }
    }
}
