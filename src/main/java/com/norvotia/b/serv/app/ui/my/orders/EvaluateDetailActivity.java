/*
 * Loads one evaluation by appending the order number to the detail path, then shows either the
 * evaluation layout or the empty layout. onCreate sets up the toolbar and the name from the
 * extras; with no order number it goes straight to the empty state, otherwise it sends the
 * request. getDataSuccess parses the answer and calls setDataToView, which fills the scores,
 * labels, text, time and reply. A parse error, a null content and a failed request each end in
 * showEmpty(true).
 */
package com.norvotia.b.serv.app.ui.my.orders;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.OrdersEvaluateVoBean;
import com.norvotia.b.serv.mvp.bean.OrdersEvaluateVoResponseBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.DateUtil;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.LabelsView;
import com.norvotia.b.serv.view.widget.MyToolbar;

import java.util.HashMap;

/**
 * 评价详情: the customer's evaluation of one order (/eva/nu/detail/server/{orderNo}): the overall
 * score, the five part scores, the labels, the text, its time and the provider's reply.
 * Extras: "EXTRA_ORDER_ID" (order number) and EXTRA_ORDER_PRODUCT_NAME (the customer's name).
 */
public class EvaluateDetailActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView {

    /**
     * The order number uses the literal "EXTRA_ORDER_ID" and has no constant, so callers must use
     * that exact string.
     */
    public static final String EXTRA_ORDER_PRODUCT_NAME = "EXTRA_ORDER_PRODUCT_NAME";

    @BindView(R.id.title_layout)
    LinearLayout title_layout;
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.evaluate_empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.evaluate_layout)
    LinearLayout evaluteLayout;
    @BindView(R.id.evalute_fwzpf)
    TextView tvFwzpj;
    @BindView(R.id.evalute_fwztd_layout)
    LinearLayout fyztdLayout;
    @BindView(R.id.evalute_fwzl_layout)
    LinearLayout fwzlLayout;
    @BindView(R.id.evalute_fwcn_layout)
    LinearLayout fwcnLayout;
    @BindView(R.id.evalute_blsd_layout)
    LinearLayout blsdLayout;
    @BindView(R.id.evalute_fwzz_layout)
    LinearLayout fyzzLayout;
    @BindView(R.id.evalute_fwztd_layout_txt)
    TextView fyztdLayout_txt;
    @BindView(R.id.evalute_fwzl_layout_txt)
    TextView fwzlLayout_txt;
    @BindView(R.id.evalute_fwcn_layout_txt)
    TextView fwcnLayout_txt;
    @BindView(R.id.evalute_blsd_layout_txt)
    TextView blsdLayout_txt;
    @BindView(R.id.evalute_fwzz_layout_txt)
    TextView fyzzLayout_txt;
    @BindView(R.id.lines_2)
    View lines_2;
    @BindView(R.id.labelsView_parent)
    LinearLayout labelsView_parent;
    @BindView(R.id.evalute_detail_lb)
    LabelsView lbEvaluate;
    @BindView(R.id.evalute_gongsi)
    TextView tvComanyName;
    @BindView(R.id.evalute_dre)
    TextView tvDre;
    @BindView(R.id.pingjia_time)
    TextView pingjia_time;
    @BindView(R.id.huifu_parent_id)
    LinearLayout huifu_parent;
    @BindView(R.id.replyContent_id)
    TextView replyContent_id;
    @BindView(R.id.replyContentStr_id)
    TextView replyContentStr_id;
    @BindView(R.id.content_parnet_id)
    LinearLayout content_parnet;

    /**
     * Taken only from the extra and used once, to build the request URL.
     */
    private String mOrderId;

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_detail);
        myToolbar.setTitle("评价详情");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mOrderId = getIntent().getStringExtra("EXTRA_ORDER_ID");
        // Shown at once, so the name stays visible even if the request fails; setDataToView
        // replaces it only when the answer has an enterprise name.
        tvComanyName.setText(getIntent().getStringExtra(EXTRA_ORDER_PRODUCT_NAME));
        // A null or empty order number shows a toast and the empty state, and no request is sent.
        if (TextUtils.isEmpty(mOrderId)) {
            ToastUtil.getInstance().showToast(this, "订单ID不能为空");
            showEmpty(true);
            return;
        }
        // The tag is the bare path without the order number, so getDataSuccess matches it whatever
        // the order is.
        mvpPresenter.loadData(mActivity, BaseServicesAPI.baseUrl + BaseServicesAPI.getEvaluateDetail + mOrderId,
                new HashMap<String, String>(), BaseServicesAPI.getEvaluateDetail);
    }

    /**
     * The two layouts switch as a pair, so exactly one is visible.
     */
    private void showEmpty(boolean empty) {
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        evaluteLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void setDataToView(OrdersEvaluateVoBean bean) {
        if (!TextUtils.isEmpty(bean.getEnterpriseName())) {
            tvComanyName.setText(bean.getEnterpriseName());
        }
        // Each score is joined to "分" as it comes, for example 5 gives "5分".
        tvFwzpj.setText(bean.getScore() + "分");
        fyztdLayout_txt.setText(bean.getAttitudeScore() + "分");
        fwzlLayout_txt.setText(bean.getQualityScore() + "分");
        fwcnLayout_txt.setText(bean.getPromiseScore() + "分");
        blsdLayout_txt.setText(bean.getSpeedScore() + "分");
        fyzzLayout_txt.setText(bean.getQualificationScore() + "分");
        // The labels block and its divider show or hide together; an empty list counts as no
        // labels.
        boolean hasLabels = bean.getLabels() != null && bean.getLabels().size() > 0;
        labelsView_parent.setVisibility(hasLabels ? View.VISIBLE : View.GONE);
        lines_2.setVisibility(hasLabels ? View.VISIBLE : View.GONE);
        if (hasLabels) {
            // Each label shows its string unchanged.
            lbEvaluate.setLabels(bean.getLabels(), new LabelsView.LabelTextProvider<String>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, String data) {
                    return data;
                }
            });
        }
        tvDre.setText(bean.getContent());
        // An empty time shows nothing and skips the formatter; otherwise DateUtil.timeStamp2Date
        // converts the stamp with FORMAT_YYYY_MM_DD_HH_MM_1.
        pingjia_time.setText(TextUtils.isEmpty(bean.getCreateTimeStr()) ? ""
                : DateUtil.timeStamp2Date(bean.getCreateTimeStr(), DateUtil.FORMAT_YYYY_MM_DD_HH_MM_1));
        // The reply block appears only when there is reply text.
        if (TextUtils.isEmpty(bean.getReplyContent())) {
            huifu_parent.setVisibility(View.GONE);
        } else {
            huifu_parent.setVisibility(View.VISIBLE);
            replyContent_id.setText(bean.getReplyContent());
        }
    }

    @Override
    public void getDataSuccess(String result, String tag) {
        // Only the detail request is made here, so any other tag is ignored.
        if (!BaseServicesAPI.getEvaluateDetail.equals(tag)) {
            return;
        }
        try {
            OrdersEvaluateVoResponseBean bean = JsonParser.getInstance().parserJson(result, OrdersEvaluateVoResponseBean.class);
            // bean itself is not checked; a null bean throws and the catch below shows the empty
            // state.
            if (bean.content == null) {
                showEmpty(true);
            } else {
                showEmpty(false);
                setDataToView(bean.content);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // showEmpty(false) has already run, so an error partway through setDataToView hides
            // the partly filled layout again.
            showEmpty(true);
        }
    }

    @Override
    public void getDataFail(String msg, String tag) {
        // The message is toasted and the empty state shown; the request is not retried.
        ToastUtil.getInstance().showToast(this, "" + msg);
        showEmpty(true);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
