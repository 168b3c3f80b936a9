/*
 * Holds one shared AlertDialog in a static field across all calls. show builds and shows a new
 * dialog when none is held, or when the held one is no longer showing. If the held one is still
 * visible, the call returns it unchanged and ignores the new title and listener. A dismiss
 * listener clears the static field once the held dialog closes, so the next call creates a fresh
 * one.
 */
package com.evlabex.eu.dialoglibray.dialog.gloable;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evlabex.eu.dialoglibray.R;

public class GloableDialog {
    private static AlertDialog dialog;

    public static Dialog show(Context context, String title, final OnClickOkListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (dialog == null) {
            dialog = builder.setTitle(title)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onPressOK(dialog);
                            }
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            if (!dialog.isShowing()) {
                // A held but hidden dialog is cancelled and replaced rather than reshown, so the
                // new title and listener take effect.
                dialog.cancel();
                dialog = null;
                dialog = builder.setTitle(title)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (listener != null) {
                                    listener.onPressOK(dialog);
                                }
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }
        // This is set on every call, including when the still-visible dialog is returned
        // unchanged.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clears the field only if the closing dialog is still the one held, so a dismiss
                // from an older instance can't drop a newer dialog.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        return dialog;
    }

    public static abstract class OnClickOkListener {
        public abstract void onPressOK(DialogInterface dialog);
    }
}
