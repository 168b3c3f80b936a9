/*
 * Result screen after a recharge or an order payment. Intent extras choose the message and icon,
 * set Constant.showBeginService from payFrom, and keep the order number, type and bid flag for the
 * commit button. For a recharge the button just closes the screen. For a payment it clears the
 * activities kept by ActivityManagerUtil according to the current quotation type. It then either
 * moves the main page to its second tab or opens the order detail.
 */
package com.norvotia.b.serv.app.ui.my.pay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.home.detail.newdetail.ProjectOrderDetailNewActivity;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.uilts.ActivityManagerUtil;

public class SuccessActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {

    @BindView(R.id.tv_success_or_fail)
    TextView tv_success_or_fail;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.image_success_or_fail)
    ImageView image_success_or_fail;
    /**
     * False means a recharge, true means a payment for taking an order; it is false when the extra
     * is absent.
     */
    private boolean rechargeOrPay;
    private boolean successOrFail;
    private boolean payFrom;
    /**
     * The initial values are overwritten in initIntentData, where getStringExtra gives null for a
     * missing extra.
     */
    private String type = "1";
    private String orderNo = "";
    /**
     * When true, a successful payment also asks the main activity to show the bid success dialog.
     */
    private boolean bid_success_no_matter_how_much;


    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        initListener();
        initIntentData();
    }

    private void initIntentData() {
        rechargeOrPay = getIntent().getBooleanExtra("rechargeOrPay", false);
        successOrFail = getIntent().getBooleanExtra("successOrFail", false);
        payFrom = getIntent().getBooleanExtra("payFrom", false);
        type = getIntent().getStringExtra("type");
        orderNo = getIntent().getStringExtra("orderNo");
        bid_success_no_matter_how_much = getIntent().getBooleanExtra("bid_success_no_matter_how_much", false);

        // The value goes into a static field of Constant, so it stays set after this screen
        // closes.
        if (payFrom) {
            Constant.showBeginService = true;
        } else {
            Constant.showBeginService = false;
        }

        // Two flags give four outcomes. For example, rechargeOrPay true with successOrFail false
        // shows "支付失败" with the fail icon.
        if (!rechargeOrPay) {//非接单支付
            //充值
            if (successOrFail) {
                tv_success_or_fail.setText("充值成功");
                image_success_or_fail.setImageResource(R.drawable.icon_succ);
            } else {
                tv_success_or_fail.setText("充值失败");
                image_success_or_fail.setImageResource(R.drawable.icon_fail);
            }
        } else {
            if (successOrFail) {
                tv_success_or_fail.setText("支付成功");
                image_success_or_fail.setImageResource(R.drawable.icon_succ);
            } else {
                tv_success_or_fail.setText("支付失败");
                image_success_or_fail.setImageResource(R.drawable.icon_fail);
            }
        }

    }

    private void initListener() {
        tv_commit.setOnClickListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getDataSuccess(String data, String uri) {

    }

    @Override
    public void getDataFail(String error, String uri) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                //提交按钮
                if (!rechargeOrPay) {
                    finish();
                } else {
                    payResultIntent(successOrFail);
                }
                break;
        }

    }

    /**
     * The empty override swallows the back key, so the commit button is the way to leave this
     * screen.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * 支付成功，返回首页并提示接单成功
     * 支付失败，转到订单详情
     */
    private void payResultIntent(boolean success) {
        // Types "0x9100" and "0x9300" clear ActivityManagerUtil's list, while "0x9200" and any
        // other value leave it. The field is then reset to empty so a later payment does not reuse
        // the type.
        if (Constant.CUR_QUOTATION_TYPE_SERVICES.equals("0x9100")) {
            ActivityManagerUtil.getInstance().removeActivityCurList();
        } else if (Constant.CUR_QUOTATION_TYPE_SERVICES.equals("0x9200")) {
        } else if (Constant.CUR_QUOTATION_TYPE_SERVICES.equals("0x9300")) {
            ActivityManagerUtil.getInstance().removeActivityCurList();
        }
        Constant.CUR_QUOTATION_TYPE_SERVICES = "";


        if (success) {
            Log.e("=====支付", "成功");
            toastShow("恭喜您已成功接下订单");
            // On success the list is cleared again whatever the quotation type was.
            ActivityManagerUtil.getInstance().removeActivityCurList();

            // goToPager(1) selects the second page of the main activity instance returned by
            // getCurMainActivity.
            MainFragmentActivity.getCurMainActivity().goToPager(1);
            if (bid_success_no_matter_how_much) {
                MainFragmentActivity.getCurMainActivity().showBidSuccessTipsDialog();
            }
            finish();

        } else {
            Log.e("=====支付", "失败");
            // On failure the order detail opens with the orderNo and type received here, which are
            // null if the caller left them out.
            Intent newIntent =  new Intent(this, ProjectOrderDetailNewActivity.class);
            newIntent.putExtra("orderNo", orderNo);
            newIntent.putExtra("type", type);
            startActivity(newIntent);
            finish();
        }

    }
}
