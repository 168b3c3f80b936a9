/*
 * Shows a bottom-anchored, full-width dialog for cancelling an order, a bid or a service, and
 * picks its title and notice text from the type passed to buidler. Cancellation reasons come from
 * a string array resource and feed a list adapter. Choosing a reason enables commit, and choosing
 * the last one also reveals a free-text box capped at INPUT_MAX_LENGTH characters. Commit sends
 * the chosen reason, with any extra text appended after a colon, to OrderCancleCallback and then
 * cancels the dialog. The callback must be set before the dialog closes or commits, as Cancle,
 * callback and guiZe are invoked without null checks.
 */
package com.evlabex.eu.dialoglibray.quotatation;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlabex.eu.dialoglibray.R;
import com.evlabex.eu.dialoglibray.bean.OrderCancleBean;
import com.evlabex.eu.dialoglibray.utils.EmojiFilter;
import com.evlabex.eu.dialoglibray.utils.Util;

import java.util.ArrayList;

/**
 * 取消订单，取消报价
 */
public class OrderCancleDialog {

    private Dialog dialog;
    ImageView ivCancel;
    TextView tvTitle;
    TextView tvTishiDesc;
    ListView listview;
    private ArrayList<OrderCancleBean> list;
    EditText etReason;
    TextView tvReasonCount;
    TextView tvCommit;
    RelativeLayout rlLayoutReason;
    /**
     * Character cap for the free-text reason, shared by the watcher's truncation and the counter
     * label.
     */
    private int INPUT_MAX_LENGTH = 30;
    private int mType = 1;
    /**
     * Index into list of the reason last clicked; it stays 0 until the adapter reports a click.
     */
    private int mPosition;
    private Activity mContext;
    private OrderCancleCallback qrderCancleCallback;
    TextView tvGuiZe;

    /**
     * type
     * 1:取消订单
     * 2:取消竞标
     * 3:取消服务
     */

    public OrderCancleDialog buidler(final Activity context, int type) {
        // mType and mContext must be set before initView, which reads them to pick the texts and
        // load the reason array.
        mType = type;
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_order_cancle, null);
        // A reused dialog shows the new view too, the one that initView and initListener bind.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.CenterDialogStyle);
        }
        dialog.setContentView(contentView);

        initView(contentView);
        initListener();

        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        int width = Util.getScreenWidth(context);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = width;
        win.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // Fires on every dismissal, including the cancel after commit, so hosts see callback
        // followed by Cancle for a committed reason.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                qrderCancleCallback.Cancle();
            }
        });

        return this;
    }

    /**
     * 监听
     */
    private void initListener() {
        etReason.setFilters(new InputFilter[]{new EmojiFilter()});
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Truncation example: pasting to 33 characters cuts the text to the first 30 and
                // moves the caret to the end. setText re-enters this watcher with length 30, which
                // takes the else branch and shows 30/30. The equals check skips setText when the
                // field already holds the cut text.
                if (s.length() > INPUT_MAX_LENGTH) {
                    String str = s.toString().subSequence(0, INPUT_MAX_LENGTH).toString();
                    if (!etReason.getText().toString().equals(str)) {
                        etReason.setText(str);
                        etReason.setSelection(etReason.getText().toString().length());
                    }
                } else {
                    tvReasonCount.setText(etReason.getText().toString().length() + "/" + INPUT_MAX_LENGTH);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog = null;
            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Combines the picked reason with any free text as reason:text, and sends only the
                // reason when the free text is empty. The free text can be non-empty only for the
                // last reason, since picking any other reason clears it.
                String str_reason = list.get(mPosition).getReason();
                String str_reason_other = etReason.getText().toString();
                if (!TextUtils.isEmpty(str_reason_other)) {
                    qrderCancleCallback.callback(str_reason + ":" + str_reason_other);
                } else {
                    qrderCancleCallback.callback(str_reason);
                }

                // cancel runs the dismiss listener, so Cancle follows callback; clearing the field
                // makes later show calls no-ops until buidler runs again.
                dialog.cancel();
                dialog = null;
            }
        });

        tvGuiZe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a fixed rules title and page address to the host, which decides how to
                // open it.
                qrderCancleCallback.guiZe("云帆退单以及交易纠纷处理规则","https://m.company.example/app/agreement/refund");
            }
        });

    }

    /**
     * 初始化布局
     *
     * @param contentView
     */
    private void initView(View contentView) {

        View view = contentView.findViewById(R.id.view);
        view.getBackground().setAlpha(20);
        ivCancel = (ImageView) contentView.findViewById(R.id.iv_cancel);
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        LinearLayout llLayout = (LinearLayout) contentView.findViewById(R.id.ll_layout);
        tvTishiDesc = (TextView) contentView.findViewById(R.id.tv_tishi_desc);
        listview = (ListView) contentView.findViewById(R.id.listview);
        etReason = (EditText) contentView.findViewById(R.id.et_reason);
        tvReasonCount = (TextView) contentView.findViewById(R.id.tv_reason_count);
        tvCommit = (TextView) contentView.findViewById(R.id.tv_commit);
        rlLayoutReason = (RelativeLayout) contentView.findViewById(R.id.rl_layout_reason);
        tvGuiZe = (TextView) contentView.findViewById(R.id.tv_guize);


        // Drawable alpha ranges from 0 to 255, so 20 leaves these backgrounds nearly transparent
        // and 70 dims the commit button until a reason is chosen.
        llLayout.getBackground().setAlpha(20);
        tvCommit.getBackground().setAlpha(70);
        tvReasonCount.setText("0/" + INPUT_MAX_LENGTH);
        // Types 1, 2 and 3 select the order, bid and service texts; any other value leaves the
        // layout's own title and notice.
        if (mType == 1) {
            tvTitle.setText("取消订单");
            tvTishiDesc.setText("温馨提示：订单一旦取消，无法恢复");

        } else if (mType == 2) {
            tvTitle.setText("取消竞标");
            tvTishiDesc.setText("温馨提示：\n如若您退单过程中被客户选中，系统将按《云帆招标保证金规则》执行扣除已缴纳的竞标保证金");

        } else if (mType == 3) {
            tvTitle.setText("取消服务");
            tvTishiDesc.setText("温馨提示：\n服务单一旦取消，无法恢复。将扣除全额竞标保证金");
        }

        // Creates one unselected bean per resource string, rebuilt on each buidler call; the last
        // string is the entry that opens the free-text box.
        String[] stringArray = mContext.getResources().getStringArray(R.array.order_cnacle_reason);
        list = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            OrderCancleBean cancleBean = new OrderCancleBean();
            cancleBean.setChoose(false);
            cancleBean.setReason(stringArray[i]);
            list.add(cancleBean);
        }

        final OrderCancleListAdapter cancleAdapter = new OrderCancleListAdapter(mContext, list);
        listview.setAdapter(cancleAdapter);
        cancleAdapter.setCancleReasonCallback(new OrderCancleListAdapter.CancleReasonCallback() {
            @Override
            public void itemClick(int position) {
                tvCommit.getBackground().setAlpha(100);
                // setBackground swaps in the enabled style for the commit button, and setEnabled
                // makes commit usable once any reason has been clicked.
                tvCommit.setBackground(mContext.getResources().getDrawable(R.drawable.quotation_dialog_btn_bg));
                tvCommit.setEnabled(true);
                mPosition = position;
                // Only the last reason shows the free-text box. Any other reason hides it and
                // clears the text, and the watcher then reports 0/INPUT_MAX_LENGTH.
                if (position == list.size() - 1) {
                    rlLayoutReason.setVisibility(View.VISIBLE);

                } else {
                    rlLayoutReason.setVisibility(View.GONE);
                    etReason.setText("");
                }

            }
        });
    }


    public void show() {
        // Shows the dialog only after buidler has run and only while it is not already visible;
        // after a close or a commit the field is null and this does nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface OrderCancleCallback {
        void Cancle();

        void callback(String reason);

        void guiZe(String name,String httpUrl);
    }

    public void setOrderCancleCallback(OrderCancleCallback orderCancleCallback) {
        this.qrderCancleCallback = orderCancleCallback;
    }
}
