/*
 * Shows a bottom dialog 320dp tall that offers either the recommended overdue cycle and fine,
 * displayed in two text views, or custom values typed into two EditTexts. isTuiJian records which
 * one is picked, and the two select images swap their drawables to mark it. On commit the
 * recommended values go to the listener unchecked. Custom values must be non-empty, not "0", no
 * longer than the recommended cycle and no less than the recommended fine. Call builder, then
 * withOverduCycle and withOverduFine before setEidt or a custom commit, since both read the stored
 * recommended values.
 */
package com.evlabex.eu.dialoglibray.serviceguarantee;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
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

public class QuoteEditDialogNew implements View.OnClickListener {
	private Activity activity;
	private Dialog dialog;

	EditText etZtPeriod;
	EditText etZtPrice;

	ImageView imgCancel;
	ImageView ivSelect1;
	ImageView ivSelect2;
	TextView tvTjPeriod;
	TextView tvTjPrice;
	TextView tvCommit;
	OnMyClickListener listener;
	/**
	 * true means the recommended option is picked; it stays so until option 2 is tapped or setEidt
	 * passes false for both isEdit and isTj.
	 */
	private boolean isTuiJian=true;
	/**
	 * These are the recommended values; besides filling the text views, they serve as the bounds
	 * for custom input in onClick.
	 */
	private String overduCycle;
	private String overduFine;

	public QuoteEditDialogNew setMyClickListener(OnMyClickListener listener) {
		this.listener = listener;
		return this;
	}

	public interface OnMyClickListener {
		void onClickCommit(String period, String price, boolean state);
	}
	public QuoteEditDialogNew builder(Activity activity) {
		this.activity = activity;

		View view = LayoutInflater.from(activity).inflate(
				R.layout.dialog_quote_new, null);

		imgCancel = (ImageView) view.findViewById(R.id.img_cancel);
		tvCommit = (TextView) view.findViewById(R.id.tv_commit);
		ivSelect1 =(ImageView) view.findViewById(R.id.iv_select_1);
		ivSelect2 =(ImageView) view.findViewById(R.id.iv_select_2);
		tvTjPeriod = (TextView) view.findViewById(R.id.tv_tj_period);
		tvTjPrice =(TextView) view.findViewById(R.id.tv_tj_price);
		etZtPeriod=(EditText)view.findViewById(R.id.et_zt_period);
		etZtPrice=(EditText)view.findViewById(R.id.et_zt_price);

		// 定义Dialog布局和参数
		dialog = new Dialog(activity, R.style.CenterDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();

		dialogWindow.setGravity(Gravity.BOTTOM);

		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度铺满屏幕
		p.height = ScreenUtils.dip2px(activity, 320); // 高度320dp
		dialog.getWindow().setAttributes(p); // 设置生效

		dialog.setCancelable(false);
		initListener();
		return this;
	}

	/**
	 * Only the two images and the two buttons react to clicks; the EditTexts are read on commit.
	 */
	private void initListener() {
		imgCancel.setOnClickListener(this);
		tvCommit.setOnClickListener(this);
		ivSelect1.setOnClickListener(this);
		ivSelect2.setOnClickListener(this);
	}

	public QuoteEditDialogNew withOverduCycle(String overduCycle){
		this.overduCycle=overduCycle;
		if(!TextUtils.isEmpty(overduCycle)){
			tvTjPeriod.setText(overduCycle);
		}
		return this;
	}

	public QuoteEditDialogNew withOverduFine(String overduFine){
		this.overduFine=overduFine;
		if(!TextUtils.isEmpty(overduFine)){
			tvTjPrice.setText(overduFine);
		}
		return this;
	}

	/**
	 * With isEdit, the custom fields take the recommended values and option 1 is drawn as selected
	 * whatever isTj is, and isTuiJian is set to match. Without isEdit, the images and isTuiJian
	 * follow isTj and the custom fields take period and price.
	 */
	public QuoteEditDialogNew setEidt(boolean isEdit,String period,String price,boolean isTj){
		// Example: isEdit false with isTj false gives isTuiJian false, draws option 2 as selected
		// and fills the custom fields from period and price.
		isTuiJian=isEdit||isTj;
		if(isEdit){
			if(!TextUtils.isEmpty(overduFine)){
				etZtPrice.setText(overduFine);
			}
			if(!TextUtils.isEmpty(overduCycle)){
				etZtPeriod.setText(overduCycle);
			}
			ivSelect1.setImageResource(R.drawable.select_1);
			ivSelect2.setImageResource(R.drawable.select_2);
		}else {
			if(isTj){
				ivSelect1.setImageResource(R.drawable.select_1);
				ivSelect2.setImageResource(R.drawable.select_2);
			}else {
				ivSelect1.setImageResource(R.drawable.select_2);
				ivSelect2.setImageResource(R.drawable.select_1);
			}
			if(!TextUtils.isEmpty(price)){
				etZtPrice.setText(price);
			}
			if(!TextUtils.isEmpty(period)){
				etZtPeriod.setText(period);
			}
		}
		return this;
	}

	public QuoteEditDialogNew setCancelable(boolean isCancel) {
		dialog.setCancelable(isCancel);
		return this;
	}

	public QuoteEditDialogNew setCanceledOnTouchOutside(boolean isCancel) {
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
		} else if (v.getId() == R.id.iv_select_1) {
			isTuiJian=true;
			ivSelect1.setImageResource(R.drawable.select_1);
			ivSelect2.setImageResource(R.drawable.select_2);
			return ;
		} else if (v.getId() == R.id.iv_select_2) {
			isTuiJian=false;
			ivSelect1.setImageResource(R.drawable.select_2);
			ivSelect2.setImageResource(R.drawable.select_1);
			return ;
		} else if (v.getId() == R.id.tv_commit) {
			if(isTuiJian){
				// Whatever the text views show is sent, without the empty or "0" checks of the
				// custom path.
				String period=tvTjPeriod.getText().toString().trim();
				String price=tvTjPrice.getText().toString().trim();
				listener.onClickCommit(period,price,isTuiJian);
			}else {
				String period=etZtPeriod.getText().toString().trim();
				if(TextUtils.isEmpty(period)||"0".equals(period)){
					Toast.makeText(activity,"请输入逾期周期",Toast.LENGTH_LONG).show();
					return;
				}
				String price=etZtPrice.getText().toString().trim();
				if(TextUtils.isEmpty(price)||"0".equals(price)){
					Toast.makeText(activity,"请输入罚款",Toast.LENGTH_LONG).show();
					return;
				}
				// Both sides go through Integer.parseInt, so non-integer text, or a null stored
				// value, throws NumberFormatException. Example with a recommended cycle of "30"
				// and fine of "100": period 31 is refused and 30 passes; price 99 is refused and
				// 100 passes.
				if(Integer.parseInt(period)>Integer.parseInt(overduCycle)){
					Toast.makeText(activity,"逾期周期天数不得大于"+overduCycle+"天",Toast.LENGTH_LONG).show();
					return;
				}
				if(Integer.parseInt(price)<Integer.parseInt(overduFine)){
					Toast.makeText(activity,"逾期处罚金额不得小于"+overduFine+"元",Toast.LENGTH_LONG).show();
					return;
				}
				listener.onClickCommit(period,price,isTuiJian);
			}
			// Reached only after a listener call; every failed check returns before this line.
			dialog.dismiss();
		}
	}

}
