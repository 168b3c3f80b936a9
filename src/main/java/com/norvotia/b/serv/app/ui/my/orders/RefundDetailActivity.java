/*
 * Shows the refund progress of one order. The order id comes from the intent extras, and without
 * it the screen shows a toast and closes. Otherwise it sets up the toolbar and the contact click,
 * then posts the order number to the refund status endpoint through the presenter. On success the
 * JSON is parsed into a response whose content list of refund records fills up to three step
 * times, the refund total and one detail card built from the last record. An empty response, a
 * parse or UI error, or a failed request each end in a toast.
 */
package com.norvotia.b.serv.app.ui.my.orders;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.im.OpenChatUtils;
import com.norvotia.b.serv.mvp.bean.RefundBean;
import com.norvotia.b.serv.mvp.bean.RefundResponseBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundDetailActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView {

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.tksqcg_layout)
    LinearLayout tksqcg_layout;
    @BindView(R.id.tksqcg_time_tv)
    TextView tksqcg_time_tv;
    @BindView(R.id.lint_1)
    View line1;
    @BindView(R.id.kfshcg_layout)
    LinearLayout kfshcg_layout;
    @BindView(R.id.kfshcg_time_tv)
    TextView kfshcg_time_tv;
    @BindView(R.id.lint_2)
    View line2;
    @BindView(R.id.tkcg_layout)
    LinearLayout tkcg_layout;
    @BindView(R.id.tkcg_time_tv)
    TextView tkcg_time_tv;
    @BindView(R.id.refund_total_maney)
    TextView tvRefundTotal;
    @BindView(R.id.refund_total_maney_layout)
    FrameLayout refundMoneyLauout;
    @BindView(R.id.refund_iten_container)
    LinearLayout itemContainer;
    @BindView(R.id.refund_lxkh)
    LinearLayout lxkhLayout;
    @BindView(R.id.refund_lxfh)
    LinearLayout lxkLayout;
    /**
     * Order number sent as "orderNo" in the status request; onCreate guarantees it is non-empty
     * before any view or request uses it.
     */
    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The null default means a missing key leaves the field null, so the empty check below
            // catches both an absent and an empty id.
            mOrderId = bundle.getString("EXTRA_ORDER_ID", null);
        }

        if (TextUtils.isEmpty(mOrderId)) {
            ToastUtil.getInstance().showToast(this, "无法获取订单参数(orderId)信息");
            finish();
            // Returning here after finish keeps the toolbar, listeners and request from being set
            // up for an activity that is already closing.
            return;
        }
        setDataToMyToolbar();
        initView();
        getData();
    }

    private void initView() {
        lxkhLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the chat screen with this activity as the context.
                OpenChatUtils.openChat(RefundDetailActivity.this);
            }
        });
        lxkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setDataToMyToolbar() {

        myToolbar.setTitle("退款详情");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();

        // The toolbar back button closes only this screen, the same as the system back key.
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefundDetailActivity.this.finish();
            }
        });

    }


    @Override
    protected NetWorkPresenter createPresenter() {
        // The presenter gets this activity, which implements NetWorkView, so the getDataSuccess
        // and getDataFail methods below are the callbacks for the request.
        return new NetWorkPresenter((this));
    }

    /**
     * 发起退款查询
     */
    private void getData() {
        // The body has a single key; the endpoint path is also passed as the flag argument, which
        // the callbacks here receive but do not check.
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderId);
        // With no presenter no request is sent and the screen keeps its layout defaults without
        // any toast.
        if (mvpPresenter != null)
            mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/orders/refund/status", map, "/orders/refund/status");
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void getDataSuccess(String beanStr, String flag) {
        Log.e("refu", "baseJsonEntity:" + beanStr);
        try {
            // updateUI runs inside the same try, so an exception while filling views also ends in
            // the failure toast rather than a crash.
            RefundResponseBean onlineDraftTicketsBalanceEntiry = (RefundResponseBean) JsonParser.getInstance().parserJson(beanStr, RefundResponseBean.class);
            if (onlineDraftTicketsBalanceEntiry != null && onlineDraftTicketsBalanceEntiry.content != null) {
                updateUI(onlineDraftTicketsBalanceEntiry.content);
            } else {
                ToastUtil.getInstance().showToast(this, "请求失败");
            }

        } catch (Exception e) {
            ToastUtil.getInstance().showToast(this, "请求失败");
            e.printStackTrace();
        }
    }

    @Override
    public void getDataFail(String errorMsg, String flag) {

        ToastUtil.getInstance().showToast(this, "请求失败:" + errorMsg);
    }

    /**
     * 初始化数据
     *
     * @param beans
     */
    private void updateUI(List<RefundBean> beans) {
        // A null or empty list leaves every view as the layout defines it and shows no message.
        if (beans == null) return;
        if (beans.size() == 0) return;
        initUI(beans);
    }

    private void initUI(List<RefundBean> beans) {

        // Example: two records fill the first two step times from records 0 and 1, leave the third
        // step's text untouched and hide the total; five records fill all three steps from records
        // 0 to 2.
        if (beans.size() == 1) {
            tksqcg_time_tv.setText(beans.get(0).getCreateTime());
        } else if (beans.size() == 2) {
            tksqcg_time_tv.setText(beans.get(0).getCreateTime());
            kfshcg_time_tv.setText(beans.get(1).getCreateTime());
        } else {
            tksqcg_time_tv.setText(beans.get(0).getCreateTime());
            kfshcg_time_tv.setText(beans.get(1).getCreateTime());
            tkcg_time_tv.setText(beans.get(2).getCreateTime());
        }

        //退款总金额
        if (beans.size() >= 3) {
            tvRefundTotal.setText(beans.get(beans.size() - 1).getRefundAcount());
        } else {
            refundMoneyLauout.setVisibility(View.GONE);
        }


        initItemContainer(beans);
    }

    private void initItemContainer(List<RefundBean> beans) {

        if (beans == null) return;
        if (beans.size() == 0) return;

        // Clearing first keeps repeated successful responses from stacking several detail cards.
        itemContainer.removeAllViews();
        // The card always describes the newest record, the same one the total uses when there are
        // three or more.
        RefundBean refundBean = beans.get(beans.size() - 1);
        // Inflating with a null parent means the card root's XML layout params are not applied;
        // addView gives it the container's default params.
        View contentView = LayoutInflater.from(this).inflate(R.layout.refund_detail_item, null);
        TextView refundStatus = contentView.findViewById(R.id.refund_status);
        refundStatus.setText(refundBean.getStatus());
        TextView refundApplyTime = contentView.findViewById(R.id.refund_apply_time);
        refundApplyTime.setText(refundBean.getCreateTime());
        TextView refundNum = contentView.findViewById(R.id.refund_num);
        refundNum.setText(refundBean.getRefundOrderNo());
        TextView refundJiaoyiNum = contentView.findViewById(R.id.refund_jiaoyi_no);
        refundJiaoyiNum.setText(refundBean.getOrderNo());

        itemContainer.addView(contentView);
    }
}
