/*
 * Shows a system AlertDialog with the given title, a cancel button that only closes it, and an OK
 * button that calls the optional OnClickOkListener before dismissing. The returned dialog is
 * already visible.
 */
package com.evlabex.eu.dialoglibray.dialog.defaults;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evlabex.eu.dialoglibray.R;

public class DefaulteDialog {

    public static Dialog show(Context context, String title, final OnClickOkListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        return builder.setTitle(title)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener may be null, in which case OK just closes the dialog.
                        if (listener != null) {
                            listener.onPressOK(dialog);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static abstract class OnClickOkListener {
        public abstract void onPressOK(DialogInterface dialog);
    }
}
