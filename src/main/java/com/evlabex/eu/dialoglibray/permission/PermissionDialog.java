/*
 * Shows a title and a cancel and commit button pair in a DialogFragment sized to three quarters of
 * the screen width. Outside taps and the back key cannot close it. setTitle and
 * setOnCommitListener configure it before it is shown, and onCreateView applies the title, the
 * locks and the width when the view is built.
 */
package com.evlabex.eu.dialoglibray.permission;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlabex.eu.dialoglibray.R;

/**
 * Confirmation dialog that forwards a tap on the commit button to OnCommitListener. It does not
 * dismiss itself on commit; the cancel button dismisses it.
 */
public class PermissionDialog extends DialogFragment implements View.OnClickListener {


    private LinearLayout ll_dialog_root;
    /**
     * Read only in onCreateView, so it must be set before the view is created; a null keeps the
     * layout's own text.
     */
    private String title;
    private Button bt_cancel;
    private Button bt_commit;
    private OnCommitListener onCommitListener;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_commit) {
            if (onCommitListener != null) {
                onCommitListener.onCommit();
            }
        } else if (v.getId() == R.id.bt_cancel) {
            dismiss();
        }

    }

    public void setOnCommitListener(OnCommitListener onCommitListener) {
        this.onCommitListener = onCommitListener;
    }

    public interface OnCommitListener {
        void onCommit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permission, container, false);
        ll_dialog_root = (LinearLayout) view.findViewById(R.id.ll_dialog_root);
        bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        bt_commit = (Button) view.findViewById(R.id.bt_commit);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        if (null != title) {
            tv_title.setText(title);
        }
        // The fragment's dialog already exists when onCreateView runs, so getDialog() returns it
        // here; setOutCancelable called before the dialog is created would find none.
        setOutCancelable(false);
        setBackNotDismiss();
        bt_cancel.setOnClickListener(this);
        bt_commit.setOnClickListener(this);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Three quarters of the screen width, e.g. 1080 px gives 810.
        int width = (int) (screenWidth * 3 / 4.0);
        ll_dialog_root.getLayoutParams().width = width;
        return view;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOutCancelable(boolean isCancel) {
        getDialog().setCancelable(isCancel);
        getDialog().setCanceledOnTouchOutside(isCancel);
    }


    private void setBackNotDismiss() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so it never closes the dialog; other keys
                // return false and keep their default handling.
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    return true;
                }
                return false;
            }
        });
    }

}
