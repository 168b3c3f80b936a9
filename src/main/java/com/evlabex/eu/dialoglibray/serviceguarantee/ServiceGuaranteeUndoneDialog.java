package com.evlabex.eu.dialoglibray.serviceguarantee;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evlabex.eu.dialoglibray.R;

/**
 * 服务方违约对话框：填写周期与备注后通过 OnMyClickListener 回调提交
 */

public class ServiceGuaranteeUndoneDialog implements View.OnClickListener {
    private Activity activity;
    Button btCancelUndone;
    Button btCommitUndone;
    EditText etUndonePromisePrice;
    EditText etRemark;

    private Dialog dialog;
    OnMyClickListener listener;

    /**
     * Set by withMaxOverdueCycle; inside this class its only other use is to prefill
     * etUndonePromisePrice.
     */
    public String maxOverdueCycle;//对方的最长执行周期
    public String maxOverduePromise;//对方最大的违约押金

    public interface OnMyClickListener {
        /**
         * price is the trimmed first field and remark the trimmed second field; this is called
         * only once price is non-empty.
         */
        void onClickCommit(String price, String remark);
    }

    public ServiceGuaranteeUndoneDialog setMyClickListener(OnMyClickListener listener) {
        this.listener = listener;
        return this;
    }

    public ServiceGuaranteeUndoneDialog builder(Activity context) {
        this.activity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_undone_promise, null);
        btCancelUndone = (Button) view.findViewById(R.id.bt_cancel_undone);
        btCommitUndone = (Button) view.findViewById(R.id.bt_commit_undone);
        etUndonePromisePrice = (EditText) view.findViewById(R.id.et_undone_price);
        etRemark = (EditText) view.findViewById(R.id.et_remark);

        btCancelUndone.setOnClickListener(this);
        btCommitUndone.setOnClickListener(this);

        dialog = new Dialog(context, R.style.CenterDialogStyle);
        dialog.setContentView(view);


        Window window = dialog.getWindow();
        // Gravity BOTTOM, together with lp.width set to the display width below, makes the dialog
        // span the screen along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);

        // Starts non-cancelable, so Back does not close it; setCancelable can change this after
        // builder.
        dialog.setCancelable(false);
        return this;
    }

    /**
     * Prefills the first field, which commit later reads as price; null or empty input leaves the
     * layout's text in place.
     */
    public ServiceGuaranteeUndoneDialog withMaxOverdueCycle(String maxOverdueCycle) {
        this.maxOverdueCycle = maxOverdueCycle;
        if (!TextUtils.isEmpty(maxOverdueCycle)) {
            etUndonePromisePrice.setText(maxOverdueCycle);
        }
        return this;
    }

    /**
     * Prefills the remark field from the promise value, with the same rule of skipping null or
     * empty input.
     */
    public ServiceGuaranteeUndoneDialog withMaxOverduePromise(String maxOverduePromise) {
        this.maxOverduePromise = maxOverduePromise;
        if (!TextUtils.isEmpty(maxOverduePromise)) {
            etRemark.setText(maxOverduePromise);
        }
        return this;
    }

    public ServiceGuaranteeUndoneDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ServiceGuaranteeUndoneDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.bt_cancel_undone) {
            dialog.dismiss();

        } else if (v.getId() == R.id.bt_commit_undone) {
            // Because of the trim, input made only of spaces counts as empty; it gets the toast
            // and the dialog stays open.
            String cash = etUndonePromisePrice.getText().toString().trim();
            if (TextUtils.isEmpty(cash)) {
                Toast.makeText(activity, "请输入周期", Toast.LENGTH_LONG).show();
                return;
            }
            // Commit calls the listener directly, so setMyClickListener needs to be called before
            // the user can commit.
            listener.onClickCommit(cash, etRemark.getText().toString().trim());
            dialog.dismiss();
        }
    }
}
