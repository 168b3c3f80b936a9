/*
 * Shows a full-width bottom dialog where the user enters an overdue cycle, a fine and a remark,
 * any of which the with* methods can prefill. The class also watches its own fine EditText and
 * mirrors each change into a label prefixed with "¥". On commit the cycle and fine must be
 * non-empty, the remark may be empty, and all three trimmed values go to the listener before the
 * dialog closes. builder has to run before the setters and with* methods, since they use the views
 * and dialog it creates.
 */
package com.evlabex.eu.dialoglibray.serviceguarantee;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evlabex.eu.dialoglibray.R;

/**
 * 服务担保逾期金额框
 */
public class ServiceGuaranteeOverdueDialog implements View.OnClickListener,TextWatcher {

    private Activity activity;
    private Dialog dialog;

    Button btCancelOverdue;
    Button btCommitOverdue;
    EditText etPeriod;
    EditText etOverduePromisePrice;
    EditText etRemark;
    TextView tvOverduePromisePrice;
    OnMyClickListener listener;

    /**
     * These are the values passed to the with* methods; onClick reads the EditTexts, so user edits
     * do not change them.
     */
    public String overduCycle;
    public String overduFine;
    public String overduMemo;

    public ServiceGuaranteeOverdueDialog setMyClickListener(OnMyClickListener listener){
        this.listener=listener;
        return this;
    }

    public interface OnMyClickListener{
        void onClickCommit(String period,String price,String remark);
    }

    public ServiceGuaranteeOverdueDialog builder(Activity activity){
        this.activity=activity;

        View view= LayoutInflater.from(activity).inflate(
                R.layout.dialog_overdue_promise,null);

        btCancelOverdue=(Button)view.findViewById(R.id.bt_cancel_overdue);
        btCommitOverdue=(Button)view.findViewById(R.id.bt_commit_overdue);
        etPeriod=(EditText)view.findViewById(R.id.et_period);
        etOverduePromisePrice=(EditText)view.findViewById(R.id.et_overdue_promise_price);
        etRemark=(EditText)view.findViewById(R.id.et_remark);
        tvOverduePromisePrice=(TextView)view.findViewById(R.id.tv_overdue_promise_price);

        btCancelOverdue.setOnClickListener(this);
        btCommitOverdue.setOnClickListener(this);
        // Only the fine field is watched; the cycle and remark fields have no watcher.
        etOverduePromisePrice.addTextChangedListener(this);

        // 定义Dialog布局和参数
        dialog=new Dialog(activity, R.style.CenterDialogStyle);
        dialog.setContentView(view);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display d=activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        WindowManager.LayoutParams p= dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // The display width is in pixels, so the dialog spans the screen.
        p.width=d.getWidth(); // 宽度设置为屏幕

        dialog.getWindow().setAttributes(p); // 设置生效

        // Starts non-cancelable; setCancelable and setCanceledOnTouchOutside can change that after
        // builder.
        dialog.setCancelable(false);
        return this;
    }

    public ServiceGuaranteeOverdueDialog setCancelable(boolean isCancel){
        dialog.setCancelable(isCancel);
        return this;
    }

    public ServiceGuaranteeOverdueDialog setCanceledOnTouchOutside(boolean isCancel){
        dialog.setCanceledOnTouchOutside(isCancel);
        return this;
    }

    public ServiceGuaranteeOverdueDialog withOverduCycle(String overduCycle){
        this.overduCycle=overduCycle;
        if(!TextUtils.isEmpty(overduCycle)){
            etPeriod.setText(overduCycle);
        }
        return this;
    }

    /**
     * Setting the EditText fires onTextChanged, which shows "¥" plus the value, and the next line
     * sets the label to the same "¥" form. For example, "50" reads ¥50.
     */
    public ServiceGuaranteeOverdueDialog withoverduFine(String overduFine){
        this.overduFine=overduFine;
        if(!TextUtils.isEmpty(overduFine)){
            etOverduePromisePrice.setText(overduFine);
            tvOverduePromisePrice.setText("¥"+overduFine);
        }
        return this;
    }

    public ServiceGuaranteeOverdueDialog withoverduMemo(String overduMemo){
        this.overduMemo=overduMemo;
        if(!TextUtils.isEmpty(overduMemo)){
            etRemark.setText(overduMemo);
        }
        return this;
    }

    public void show(){
        if(dialog!=null)
            dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the dialog without calling the listener.
        if (v.getId()==R.id.bt_cancel_overdue){
            dialog.dismiss();
        }else if (v.getId()==R.id.bt_commit_overdue){
            String period=etPeriod.getText().toString().trim();
            // Only emptiness is checked here, so "0" passes, unlike in QuoteEditDialog2.
            if(TextUtils.isEmpty(period)){
                Toast.makeText(activity,"请输入周期",Toast.LENGTH_LONG).show();
                return;
            }
            String price=etOverduePromisePrice.getText().toString().trim();
            if(TextUtils.isEmpty(price)){
                Toast.makeText(activity,"请输入罚款",Toast.LENGTH_LONG).show();
                return;
            }
            String remark=etRemark.getText().toString().trim();
            // listener is called without a null check, so setMyClickListener must be called before
            // commit is tapped; an empty remark is passed as "".
            listener.onClickCommit(period,price,remark);
            dialog.dismiss();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the EditText rather than s, which holds the same text. Typing 8 then 0 shows ¥8
        // then ¥80, and clearing the field leaves just ¥.
        tvOverduePromisePrice.setText("¥"+etOverduePromisePrice.getText());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
