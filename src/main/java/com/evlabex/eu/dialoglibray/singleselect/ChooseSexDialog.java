/*
 * Shows a single-choice AlertDialog with two options, girl at index 0 and boy at index 1, and
 * reports the chosen index to an OnClickOkListener when OK is pressed. The listener object itself
 * holds the selection between the item callback and the OK callback.
 */
package com.evlabex.eu.dialoglibray.singleselect;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evlabex.eu.dialoglibray.R;

public class ChooseSexDialog {

    /**
     * Holds the last tapped index and whether any item was tapped. Both stay on the object, so a
     * listener reused across dialogs carries an earlier selection into the next one.
     */
    public static abstract class OnClickOkListener {
        public boolean isItemClick = false;

        private int sexValue;

        public abstract void onPressOK(DialogInterface dialog, int sexValue);
    }

    public static Dialog show(Context context, int commitRadioButtonIndex, final OnClickOkListener listener) {
        AlertDialog.Builder sexDialogBuilder = new AlertDialog.Builder(context);
        final String sexArray[] = new String[]{context.getString(R.string.girl), context.getString(R.string.boy)};
        // Only values above 1 are clamped; for example, 5 becomes 1, while a negative value goes
        // unchanged to the list and to OK.
        if (commitRadioButtonIndex > 1) {
            commitRadioButtonIndex = 1;
        }
        final int chooseItemIndex = commitRadioButtonIndex;
        return sexDialogBuilder
                .setTitle(R.string.please_choose)
                .setSingleChoiceItems(sexArray, commitRadioButtonIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.sexValue = which;
                            listener.isItemClick = true;
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // If no item was tapped, OK reports the starting index; for example,
                            // opening with 0 and pressing OK straight away reports 0.
                            if (listener.isItemClick) {
                                listener.onPressOK(dialog, listener.sexValue);
                            } else {
                                listener.onPressOK(dialog, chooseItemIndex);
                            }
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }}
