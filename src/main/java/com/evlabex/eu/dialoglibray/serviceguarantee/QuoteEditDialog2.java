/*
 * Shows a bottom dialog 430dp tall with three inputs (promised completion days, overdue cycle and
 * fine), which the with* methods can prefill. Each change to the days field goes to
 * listener.completeTime, and setTvCompleteTime shows or hides the estimated-completion hint for a
 * given day. On commit each field must be non-empty and not "0" before all three reach
 * onClickCommit. Call builder first, then setMyClickListener before any days text is set, since
 * the watcher calls the listener without a null check.
 */
package com.evlabex.eu.dialoglibray.serviceguarantee;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlabex.eu.dialoglibray.R;
import com.altetec.smoothtabllebarlibray.ScreenUtils;

public class QuoteEditDialog2 implements View.OnClickListener {
	private Activity activity;
	private Dialog dialog;

	EditText et_promise_done_days;
	EditText etPeriod;
	EditText etOverduePromisePrice;

	ImageView img_cancel;
	TextView tv_commit;
	TextView tvCompleteTime;
	OnMyClickListener listener;

	/**
	 * These hold the values passed to the with* methods; onClick reads the EditTexts instead, so
	 * these do not follow user edits.
	 */
	public String serviceDoneDays;
	public String overduCycle;
	public String overduFine;

	public QuoteEditDialog2 setMyClickListener(OnMyClickListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * completeTime gets the trimmed days text; onClickCommit gets the three trimmed inputs and,
	 * from this dialog, always an empty memo.
	 */
	public interface OnMyClickListener {
		void onClickCommit(String serviceDoneDays, String overduCycle, String overduFine, String overduMemo);
		void completeTime(String time);// serviceDoneDays
	}

	public QuoteEditDialog2 builder(Activity activity) {
		this.activity = activity;

		View view = LayoutInflater.from(activity).inflate(
				R.layout.dialog_quote2, null);

		img_cancel = (ImageView) view.findViewById(R.id.img_cancel);
		tv_commit = (TextView) view.findViewById(R.id.tv_commit);
		tvCompleteTime = (TextView) view.findViewById(R.id.tv_complete_time);
		img_cancel.setOnClickListener(this);
		tv_commit.setOnClickListener(this);
		et_promise_done_days=(EditText)view.findViewById(R.id.et_promise_done_days);
		etPeriod=(EditText)view.findViewById(R.id.et_period);
		etOverduePromisePrice=(EditText)view.findViewById(R.id.et_overdue_promise_price);

		// 定义Dialog布局和参数
		dialog = new Dialog(activity, R.style.CenterDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();

		dialogWindow.setGravity(Gravity.BOTTOM);

		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度铺满屏幕
		p.height = ScreenUtils.dip2px(activity, 430); // 高度430dp
		dialog.getWindow().setAttributes(p); // 设置生效

		dialog.setCancelable(false);
		// The watcher is attached here, so any with* call after builder triggers it.
		initListener();
		return this;
	}

	private void initListener() {
		et_promise_done_days.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String etString=s.toString().trim();
				// The trimmed text is compared as a string: " 7 " sends "7" to completeTime, while
				// "" or "0" hides the hint instead of asking the listener.
				if(!TextUtils.isEmpty(etString)&&!"0".equals(etString)){
					listener.completeTime(etString);
				}else {
					tvCompleteTime.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * setText runs the watcher, so a non-empty value here calls listener.completeTime; an empty or
	 * null value is stored but leaves the field as it is.
	 */
	public QuoteEditDialog2 withServiceDoneDays(String serviceDoneDays){
		this.serviceDoneDays=serviceDoneDays;
		if(!TextUtils.isEmpty(serviceDoneDays)){
			et_promise_done_days.setText(serviceDoneDays);
		}
		return this;
	}

	public QuoteEditDialog2 withOverduCycle(String overduCycle){
		this.overduCycle=overduCycle;
		if(!TextUtils.isEmpty(overduCycle)){
			etPeriod.setText(overduCycle);
		}
		return this;
	}

	public QuoteEditDialog2 withOverduFine(String overduFine){
		this.overduFine=overduFine;
		if(!TextUtils.isEmpty(overduFine)){
			etOverduePromisePrice.setText(overduFine);
		}
		return this;
	}

	/**
	 * An empty or null day hides the hint; otherwise, for example, "15" shows the sentence ending
	 * in 15日.
	 */
	public void setTvCompleteTime(String day){
		if(!TextUtils.isEmpty(day)){
			tvCompleteTime.setVisibility(View.VISIBLE);
			tvCompleteTime.setText("开始时间以开始服务时间计算，若今日能开始服务，预计完成时间 "+day+"日");
		}else {
			tvCompleteTime.setVisibility(View.GONE);
		}
	}

	public QuoteEditDialog2 setCancelable(boolean isCancel) {
		dialog.setCancelable(isCancel);
		return this;
	}

	public QuoteEditDialog2 setCanceledOnTouchOutside(boolean isCancel) {
		dialog.setCanceledOnTouchOutside(isCancel);
		return this;
	}

	public void show() {
		if (dialog != null)
			dialog.show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_cancel) {
			dialog.dismiss();
		} else if (v.getId() == R.id.tv_commit) {
			// Fields are checked in the order days, cycle, fine; the first empty or "0" one shows
			// its toast and returns, leaving the dialog open.
			String serviceDoneDays=et_promise_done_days.getText().toString().trim();
			if(TextUtils.isEmpty(serviceDoneDays)||"0".equals(serviceDoneDays)){
				Toast.makeText(activity,"请输入承诺服务完成时间",Toast.LENGTH_LONG).show();
				return;
			}
			String overduCycle=etPeriod.getText().toString().trim();
			if(TextUtils.isEmpty(overduCycle)||"0".equals(overduCycle)){
				Toast.makeText(activity,"请输入逾期周期",Toast.LENGTH_LONG).show();
				return;
			}
			String overduFine=etOverduePromisePrice.getText().toString().trim();
			if(TextUtils.isEmpty(overduFine)||"0".equals(overduFine)){
				Toast.makeText(activity,"请输入罚款",Toast.LENGTH_LONG).show();
				return;
			}
			// Only reached after all three checks pass; the memo argument is always empty here.
			listener.onClickCommit(serviceDoneDays,overduCycle,overduFine,"");
			dialog.dismiss();
		}
	}

}
