/*
 * Shows a bid quote for review and submits it. It reads an OrderQuoteEditBean and tip text from
 * the launching Intent, lists each product's fee items and bid deposit, and lets the user enter a
 * performance deposit. initData sums bid deposits, tender deposits and a minimum performance
 * deposit into fields that the text watcher, the pay-once toggle and the submit handler all read
 * and update. Submitting checks the rule and contract checkboxes, the minimum deposit and each
 * product's quote amount, then posts the quote as JSON through the presenter. The response tagged
 * with the same path opens the balance payment screen with total_pay.
 */
package com.norvotia.b.serv.app.ui.home.quotation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.login.RegisterProtocolActivity;
import com.norvotia.b.serv.app.ui.my.pay.BalancePaymentActivity;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.mvp.bean.OrderQuoteEditBean;
import com.norvotia.b.serv.mvp.bean.OrderQuoteEditBean.SaveProductQuoteDto.SOItemQuoteDto;
import com.norvotia.b.serv.mvp.bean.QuoteOrderSaveBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.net.parame.AddOrderQuoteParame;
import com.norvotia.b.serv.uilts.ActivityManagerUtil;
import com.norvotia.b.serv.uilts.Arith;
import com.norvotia.b.serv.uilts.BidStringUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.StringUtils;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.evlabex.eu.dialoglibray.serviceguarantee.TipsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Acts as its own click listener and as the NetWorkView the presenter reports to, so the request
 * built in requestDataToOrdersQuote is answered in getDataSuccess or getDataFail.
 */
public class QuotationOrderDetailNewActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.img_check)
    ImageView img_check;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.tv_order_name)
    TextView tv_order_name;
    @BindView(R.id.tv_baojia_price)
    TextView tv_baojia_price;
    @BindView(R.id.tv_plate_price)
    TextView tv_plate_price;
    @BindView(R.id.tv_tax_price)
    TextView tv_tax_price;
    @BindView(R.id.tv_real_income)
    TextView tv_real_income;
    @BindView(R.id.img_real_income)
    ImageView img_real_income;
    @BindView(R.id.img_real_income2)
    ImageView img_real_income2;
    @BindView(R.id.tv_promise_service_days)
    TextView tv_promise_service_days;
    @BindView(R.id.tv_overdue_promise_price)
    TextView tv_overdue_promise_price;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.tv_protocol2)
    TextView tv_protocol2;
    @BindView(R.id.tv_pay_total_price)
    TextView tv_pay_total_price;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.rl_check_protocol)
    RelativeLayout rl_check_top;
    @BindView(R.id.img_check_protocol)
    ImageView img_check_protocol;
    @BindView(R.id.ll_project_quote_price)
    LinearLayout ll_project_quote_price;
    @BindView(R.id.ll_bid_guarantee_price)
    LinearLayout ll_bid_guarantee_price;
    @BindView(R.id.tv_yongjin_bili)
    TextView tv_yongjin_bili;
    @BindView(R.id.tv_bid_1)
    TextView tv_bid_1;
    @BindView(R.id.tv_bid_2)
    TextView tv_bid_2;
    @BindView(R.id.tv_bid_3)
    TextView tv_bid_3;
    @BindView(R.id.tv_bid_4)
    TextView tv_bid_4;
    @BindView(R.id.tv_item_count)
    TextView tv_item_count;
    @BindView(R.id.ll_protocol1)
    LinearLayout ll_protocol1;
    @BindView(R.id.ll_protocol2)
    LinearLayout ll_protocol2;

    @BindView(R.id.iv_agree_hetong)
    ImageView ivAgreeHetong;

    @BindView(R.id.img_hetong)
    ImageView imgHetong;
    @BindView(R.id.rl_agree_hetong)
    RelativeLayout rlAgreeHetong;

    @BindView(R.id.et_service_guarantee_price)
    EditText et_service_guarantee_price;

    //预览编辑跳转过来的数据
    private OrderQuoteEditBean orderQuoteEditBean;
    /**
     * Text for the second income tip icon, taken from the Intent; getStringExtra gives null when
     * the extra is absent.
     */
    private String dialogTips;

    /**
     * Performance deposit typed into the edit field, reparsed on each text change, pay-once toggle
     * and submit; empty input or a lone dot counts as 0. This is the value submitted as
     * serverEnsureCash.
     */
    private double realServicePrice;
    /**
     * Lower bound for the performance deposit, built in initData and enforced when the pay button
     * is tapped.
     */
    private double minServicePrice;
    /**
     * Total shown to the user and passed to the payment screen: the bid deposit sum alone, or that
     * plus realServicePrice when pay-once is checked.
     */
    private double total_pay;
    /**
     * Base of total_pay; also submitted as quoteEnsureCash.
     */
    private double quoteEnsureCash;//竞标保证金总金额
    /**
     * Summed from each product's getUserEnsureCash and sent only as the request's deposit field.
     */
    private double depositEnsureCash;//招标保证金总金额

    /**
     * Flipped by img_check or rl_check; decides whether total_pay includes the performance deposit
     * and whether isPayOnce is sent as 1 or 0.
     */
    private boolean isChecked;//是否一次缴清
    private boolean isCheckedProtocol = false;//是否同意保证金规则
    private boolean isCheckedHetong = false;//是否同意静默签署


    @Override
    protected NetWorkPresenter createPresenter() {
        // The presenter gets this activity as its view, so results come back through
        // getDataSuccess and getDataFail.
        return new NetWorkPresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quote_order_detail_activity);
        setDataToMyToolbar();
        // Must run before initData, which uses orderQuoteEditBean without a null check.
        getIntentData();
        // The watcher is attached before initData writes the minimum deposit into the field. That
        // setText therefore fires afterTextChanged, which sets realServicePrice and redraws the
        // total.
        initListener();
        initData();
    }

    public void getIntentData() {
        // getSerializableExtra returns null when the extra is missing, and initData would then
        // throw.
        orderQuoteEditBean = (OrderQuoteEditBean) getIntent().getSerializableExtra("orderQuoteEditBean");
        dialogTips = getIntent().getStringExtra("dialogTips");
    }


    private void initListener() {

        tvPay.setOnClickListener(this);
        img_check.setOnClickListener(this);
        img_check_protocol.setOnClickListener(this);
        rl_check_top.setOnClickListener(this);
        rl_check.setOnClickListener(this);
        tv_protocol.setOnClickListener(this);
        tv_protocol2.setOnClickListener(this);
        ll_protocol1.setOnClickListener(this);
        ll_protocol2.setOnClickListener(this);
        img_real_income.setOnClickListener(this);
        img_real_income2.setOnClickListener(this);
        ivAgreeHetong.setOnClickListener(this);
        rlAgreeHetong.setOnClickListener(this);
        imgHetong.setOnClickListener(this);
        //设置监听 限制小数点后面只能输入两位小数
        et_service_guarantee_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field rather than the Editable. A lone dot is left as typed and
                // skipped, because Double.parseDouble would reject it.
                String bidPrice = et_service_guarantee_price.getText().toString().trim();
                if (".".equals(bidPrice)) {
                    return;
                } else {
                    if (bidPrice.length() > 0 && bidPrice.contains(".")) {
                        // More than two digits after the dot: "12.345" has its dot at 2 and
                        // length-3 is 3, so it is cut to "12.34" and the cursor is moved to the
                        // end. setText re-enters this watcher with the shorter text, which passes
                        // the check and recomputes the total, so this pass returns early.
                        if (bidPrice.indexOf(".") < bidPrice.length() - 3) {
                            et_service_guarantee_price.setText(bidPrice.substring(0, bidPrice.indexOf(".") + 3));
                            et_service_guarantee_price.setSelection(et_service_guarantee_price.getText().toString().length());
                            return;
                        }
                    }
                    //动态修改支付总金额
                    realServicePrice = TextUtils.isEmpty(bidPrice) ? 0.00 : Double.parseDouble(bidPrice);
                    // Uses the current isChecked without flipping it, matching the formula in the
                    // pay-once toggle.
                    if (isChecked) {
                        total_pay = ((quoteEnsureCash + realServicePrice));
                    } else {
                        total_pay = quoteEnsureCash;
                    }
                    tv_pay_total_price.setText("¥" + StringUtils.m2(String.valueOf(total_pay)));
                }
            }
        });
    }


    /**
     * Rebuilds both product lists from scratch and resets the three sums before adding to them, so
     * a second call does not double-count.
     */
    private void initData() {

        //竞标此步骤的说明
        tv_bid_1.setText(Html.fromHtml("<font color=\"#2F9FFA\">*</font> <font color=\"#474747\">竞标保证金：</font>" +
                "<font color=\"#A3AAC3\">每次竞标前需要支付一定金额的竞标保证金，支付成功即可完成竞标，您可在【竞标中】查看竞标状态。</font>"));
        tv_bid_2.setText(Html.fromHtml("<font color=\"#2F9FFA\">*</font> <font color=\"#474747\">履约保证金：</font>" +
                "<font color=\"#A3AAC3\">履约保证金是服务者的诚意金和备用违约金，若您履约成功，用户验收后，您的履约保证金将全部自动退还到您的钱包中，若您应标后毁约，平台将视情况扣除。</font>"));
        tv_bid_3.setText(Html.fromHtml("<font color=\"#2F9FFA\">*</font> <font color=\"#A3AAC3\">履约保证金在此步骤为选" +
                "填项，建议您与竞标保证金一起交纳，履约保证金金额越高，中标率越高。</font>"));
        tv_bid_4.setText(Html.fromHtml("<font color=\"#2F9FFA\">*</font> <font color=\"#A3AAC3\">履约保证金也可在中标后交纳，交纳后即可开始服务，若您未支付，将被视为弃标，" +
                "本次竞标保证金不退还。</font>"));

        // Bean values are shown as returned, with only a currency sign or unit text added around
        // them.
        tv_order_name.setText(orderQuoteEditBean.getOrderName());
        tv_baojia_price.setText("¥" + orderQuoteEditBean.getOrderTotalPrice());
        tv_plate_price.setText("-¥" + orderQuoteEditBean.getPlatformServiceFee());
        tv_tax_price.setText("-¥" + orderQuoteEditBean.getTaxFee());
        tv_real_income.setText("¥" + orderQuoteEditBean.getRealIncomeStr());
        tv_promise_service_days.setText(orderQuoteEditBean.getOverduComplete() + "天");
        tv_overdue_promise_price.setText("每" + orderQuoteEditBean.getOverduCycle() + "天" + "  " + "处罚¥" + orderQuoteEditBean.getOverduFine());
        tv_yongjin_bili.setText("平台服务费" + orderQuoteEditBean.getCommissionRate() + "%");
        // Kind 1 lets the user edit the performance deposit; kind 2 locks it at the computed
        // minimum. Other kinds keep the layout's default state.
        if(orderQuoteEditBean.getOrderKind()==1){
            et_service_guarantee_price.setEnabled(true);
        }else if(orderQuoteEditBean.getOrderKind()==2){
            et_service_guarantee_price.setEnabled(false);
        }

        List<OrderQuoteEditBean.SaveProductQuoteDto> saveProductQuoteDtos = orderQuoteEditBean.getSaveProductQuoteDtos();
        // Both containers are cleared so the loop below is the only source of their rows.
        ll_project_quote_price.removeAllViews();
        ll_bid_guarantee_price.removeAllViews();


        int item_count = 0;
        //初始化保证金金额
        quoteEnsureCash = 0.0;
        depositEnsureCash = 0.0;
        minServicePrice = 0.0;

        // Each product adds one row to the quote list, with its fee items nested inside, and one
        // row to the bid deposit list.
        for (int i = 0; i < saveProductQuoteDtos.size(); i++) {
            OrderQuoteEditBean.SaveProductQuoteDto saveProductQuoteDto = saveProductQuoteDtos.get(i);
            View project_view = LayoutInflater.from(mActivity).inflate(R.layout.quote_order_detail_list_item_layout_outer, null);
            TextView tv_product_name_quote = (TextView) project_view.findViewById(R.id.tv_product_name_quote);
            LinearLayout ll_bid_price = (LinearLayout) project_view.findViewById(R.id.ll_bid_price);
            tv_product_name_quote.setText(saveProductQuoteDto.getProductName());

            View guarantee_view = LayoutInflater.from(mActivity).inflate(R.layout.quote_order_detail_list_item_layout_outer2, null);
            TextView tv_product_name_guarantee = (TextView) guarantee_view.findViewById(R.id.tv_product_name_bid);
            TextView tv_item_guarantee_price = (TextView) guarantee_view.findViewById(R.id.tv_bid_price);

            // Deposits arrive as strings. A null or non-numeric value makes Double.parseDouble
            // throw and stops the screen setup.
            quoteEnsureCash += Double.parseDouble(saveProductQuoteDto.getBidEnsureCash());
            depositEnsureCash += Double.parseDouble(saveProductQuoteDto.getUserEnsureCash());


            tv_product_name_guarantee.setText(saveProductQuoteDto.getProductName());
            tv_item_guarantee_price.setText("¥" + saveProductQuoteDto.getBidEnsureCash());


            //计算履约保证金的最低金额
            minServicePrice = Arith.add(minServicePrice, Arith.mul(0.01, Arith.mul(saveProductQuoteDto.getQuoteAmount(),
                    Double.parseDouble(saveProductQuoteDto.getServerEnsureCash()))));

            ll_bid_price.removeAllViews();
            List<SOItemQuoteDto> soItemQuoteDtoList = saveProductQuoteDto.getSoItemQuoteDtoList();
            // Counts fee items across all products for the item count label.
            item_count += soItemQuoteDtoList.size();
            for (int j = 0; j < soItemQuoteDtoList.size(); j++) {
                SOItemQuoteDto soItemQuoteDto = soItemQuoteDtoList.get(j);
                View inner_view = LayoutInflater.from(mActivity).inflate(R.layout.quote_order_detail_list_item_layout_inner, null);
                ((TextView) inner_view.findViewById(R.id.tv_left)).setText(soItemQuoteDto.getChargeName());
                ((TextView) inner_view.findViewById(R.id.tv_right)).setText("¥" + soItemQuoteDto.getTotleprice());
                ll_bid_price.addView(inner_view);

            }
            ll_project_quote_price.addView(project_view);
            ll_bid_guarantee_price.addView(guarantee_view);
        }

        // Pay-once starts unchecked, so the first total is the bid deposits only.
        total_pay = quoteEnsureCash;
        tv_pay_total_price.setText(String.valueOf(total_pay));
        // Prefills the minimum. This fires the text watcher, which sets realServicePrice to that
        // value and rewrites the total with the currency sign and StringUtils.m2 formatting.
        et_service_guarantee_price.setText(BidStringUtils.formatValue(minServicePrice));
        et_service_guarantee_price.setSelection(et_service_guarantee_price.getText().toString().length());//将光标移至文字末尾
        tv_item_count.setText("共" + item_count + "项");
    }


    @Override
    protected void setStatusBar() {
        // Replaces the base activity's status bar handling with a translucent bar.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("竞标方案");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        // Back only finishes the screen; nothing entered here is kept.
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_hetong:
                showTipsDialog("温馨提示", "若客户方需要电子合同，您将允许平台使用您的个人信息来进行合同静默签署，合同签署成功后可至订单详情页“...”入口进行查看。");
                break;
            case R.id.img_real_income:
                showTipsDialog("温馨提示", "发布招标的客户与竞标服务者通过平台撮合最终达成交易后，需要支付给平台的费用。");
                break;
            case R.id.img_real_income2:
                showTipsDialog("温馨提示", dialogTips);
                break;
            case R.id.img_check:
            // Rereads the field instead of relying on realServicePrice, treating empty input or a
            // lone dot as 0. It branches on the old state: checked becomes unchecked and drops the
            // performance deposit from the total, unchecked adds it. The flag flips only after the
            // total is updated.
            case R.id.rl_check:
                //是否一次缴清的状态切换
                String bidPrice = et_service_guarantee_price.getText().toString().trim();
                realServicePrice = !TextUtils.isEmpty(bidPrice) && !".".equals(bidPrice) ? Double.parseDouble(bidPrice) : 0;
                if (isChecked) {
                    img_check.setImageResource(R.drawable.img_uncheck);
                    total_pay = (quoteEnsureCash);
                    tv_pay_total_price.setText("¥" + StringUtils.m2(String.valueOf(total_pay)));
                } else {
                    img_check.setImageResource(R.drawable.img_check);
                    total_pay = ((quoteEnsureCash + realServicePrice));
                    tv_pay_total_price.setText("¥" + StringUtils.m2(String.valueOf(total_pay)));
                }
                isChecked = !isChecked;
                break;

            case R.id.img_check_protocol:
            // Only flips the flag and its icon; the flag gates submission.
            case R.id.rl_check_protocol:
                //同意阅读协议的状态切换
                if (isCheckedProtocol) {
                    img_check_protocol.setImageResource(R.drawable.img_uncheck);
                } else {
                    img_check_protocol.setImageResource(R.drawable.img_check);
                }
                isCheckedProtocol = !isCheckedProtocol;
                break;

            case R.id.iv_agree_hetong:
            // Same toggle pattern; the pay button refuses to submit while this flag is false.
            case R.id.rl_agree_hetong:
                //同意静默合同的状态切换
                if (isCheckedHetong) {
                    ivAgreeHetong.setImageResource(R.drawable.img_uncheck);
                } else {
                    ivAgreeHetong.setImageResource(R.drawable.img_check);
                }
                isCheckedHetong = !isCheckedHetong;
                break;
            case R.id.ll_protocol1:
            // Both rows open the same protocol screen, with a rule page URL from Constant and a
            // title.
            case R.id.tv_protocol:
                Intent intent = new Intent(this, RegisterProtocolActivity.class);
                intent.putExtra("htmlUrl", Constant.PROTOCOL_MONEY);
                intent.putExtra("title", "赋企猫竞标保证金规则");
                startActivity(intent);
                break;
            case R.id.ll_protocol2:
            case R.id.tv_protocol2:
                Intent intent2 = new Intent(this, RegisterProtocolActivity.class);
                intent2.putExtra("htmlUrl", Constant.PROTOCOL_MONEY2);
                intent2.putExtra("title", "赋企猫履约保证金规则");
                startActivity(intent2);
                break;
            // Checks run in order: rules accepted, deposit not below the minimum, each product's
            // quote amount not below its getUserEnsureCash, contract signing accepted. A price
            // failure only sets isValidPrice to false and shows its toast, so the contract check
            // still runs before the final gate.
            case R.id.tvPay:
                //点击 参与竞标
                if (!isCheckedProtocol) {
                    ToastUtil.getInstance().showToast(this, "请先选中《赋企猫竞标保证金规则》《赋企猫履约保证金规则》");
                    return;
                }

                //校验履约保证金金额
                String price = et_service_guarantee_price.getText().toString().trim();
                // Refreshes realServicePrice here, which is the value requestDataToOrdersQuote
                // submits.
                realServicePrice = !TextUtils.isEmpty(price) && !".".equals(price) ? Double.parseDouble(price) : 0;
                // With a minimum of 500, an entry of 499.99 stops here and the message shows the
                // formatted minimum.
                if (realServicePrice < minServicePrice) {
                    ToastUtil.getInstance().showToast(this, "履约保证金不能小于" + BidStringUtils.formatValue(minServicePrice) + "元");
                    return;
                }

                //校验每个产品的报价单总费用不能小于招标保证金
                List<OrderQuoteEditBean.SaveProductQuoteDto> saveProductQuoteDtos = orderQuoteEditBean.getSaveProductQuoteDtos();
                boolean isValidPrice = true;
                // Stops at the first product whose quote amount is below its tender deposit, so
                // only that product is reported.
                for (int i = 0; i < saveProductQuoteDtos.size(); i++) {
                    OrderQuoteEditBean.SaveProductQuoteDto saveProductQuoteDto = saveProductQuoteDtos.get(i);
                    double bidEnsureCash = Double.parseDouble(saveProductQuoteDto.getUserEnsureCash());
                    double quoteTotalPrice = saveProductQuoteDto.getQuoteAmount();
                    String productName = saveProductQuoteDto.getProductName();
                    if (quoteTotalPrice < bidEnsureCash) {
                        isValidPrice = false;
                        ToastUtil.getInstance().showToast(this, productName + "报价单总费用必须大于" + bidEnsureCash + "的招标保证金");
                        break;
                    }
                }

                if (!isCheckedHetong) {
                    ToastUtil.getInstance().showToast(this, "请先勾选同意静默签署");
                    return;
                }


                // Sent only when every product passed and the earlier checks did not return. The
                // reply arrives in getDataSuccess or getDataFail.
                if (isValidPrice) {
                    requestDataToOrdersQuote();
                }
                break;
        }
    }


    @Override
    public void getDataSuccess(String data, String apiTag) {
        // Matches the tag passed as the last argument in requestDataToOrdersQuote; responses with
        // other tags are ignored.
        if (apiTag.equals("/order/saveOrdersQuote")) {
            try {
                QuoteOrderSaveBean object = (QuoteOrderSaveBean) JsonParser.getInstance().parserJson(data, QuoteOrderSaveBean.class);

                //跳转余额支付页面
                String quoteAuditId = object.content;
                boolean checked=isChecked;
                // Passes total_pay as it stood at submit time, the quote id from the response
                // content and business type 2. ActivityManagerUtil then removes its tracked
                // activities.
                Intent intent = new Intent(QuotationOrderDetailNewActivity.this, BalancePaymentActivity.class);
                intent.putExtra("total", total_pay + "");
                intent.putExtra("quoteNo", quoteAuditId);
                intent.putExtra("bussType", 2);
                startActivity(intent);
                ActivityManagerUtil.getInstance().removeActivityCurList();


            } catch (JSONException e) {
                // A parse failure is only logged, and the user stays on this screen with no
                // message.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getDataFail(String msg, String type) {
        // Shows the presenter's message and closes the progress dialog.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        dismissProgressDialog();
    }


    /**
     * 请求竞标方案的提交
     */
    private void requestDataToOrdersQuote() {
        // Builds the request from the bean plus values this screen computed. It runs only from the
        // pay button after its checks, so realServicePrice is current.
        AddOrderQuoteParame parame = new AddOrderQuoteParame();
        //设置是否一次缴清
        if (isChecked) {
            parame.isPayOnce = "1";
        } else {
            parame.isPayOnce = "0";
        }

        //设置参数
        parame.deposit = BidStringUtils.formatValue(Double.parseDouble(String.valueOf(depositEnsureCash)));  //招标保证金总和
        parame.verFlag = "1";
        // maxOverdueCycle and overduCycle both take getOverduCycle, and maxOverduePromise and
        // overduMemo both take getOrderRemark.
        parame.completeDays = orderQuoteEditBean.getOverduComplete();//保证服务天数
        parame.maxOverdueCycle = orderQuoteEditBean.getOverduCycle();//逾期周期
        parame.maxOverduePromise = orderQuoteEditBean.getOrderRemark();//最大逾期
        parame.orderNo = orderQuoteEditBean.getOrderNo();
        parame.overduCycle = orderQuoteEditBean.getOverduCycle();//逾期周期
        parame.overduFine = orderQuoteEditBean.getOverduFine();//逾期罚款
        parame.overduMemo = orderQuoteEditBean.getOrderRemark();//逾期说明
        parame.requirementRemarks = orderQuoteEditBean.getOrderCommitInfo();
        // Sums are converted to text with the same BidStringUtils.formatValue used for the minimum
        // shown to the user.
        parame.quoteEnsureCash = BidStringUtils.formatValue(Double.parseDouble(String.valueOf(quoteEnsureCash)));
        parame.serverEnsureCash = BidStringUtils.formatValue(realServicePrice);//履约保证金金额
        parame.totalQuoteCash = orderQuoteEditBean.getOrderTotalPrice();  //报价总价格

        //添加报价详情
        List<AddOrderQuoteParame.SaveOrdersQuoteDetailDto> saveOrdersQuoteDetailDtoList = parame.saveOrdersQuoteDetailDtoList;
        List<OrderQuoteEditBean.SaveProductQuoteDto> saveProductQuoteDtos = orderQuoteEditBean.getSaveProductQuoteDtos();
        // One detail entry per product, each with its own fee list copied from that product's fee
        // items.
        for (int i = 0; i < saveProductQuoteDtos.size(); i++) {
            AddOrderQuoteParame.SaveOrdersQuoteDetailDto detailDto = new AddOrderQuoteParame.SaveOrdersQuoteDetailDto();
            OrderQuoteEditBean.SaveProductQuoteDto dto = saveProductQuoteDtos.get(i);
            detailDto.productName = dto.getProductName();
            detailDto.detailNo = dto.getDetailNo();
            detailDto.productNo = dto.getProductNo();
            detailDto.quoteAmount = BidStringUtils.formatValue(dto.getQuoteAmount());
            detailDto.quoteContent = dto.getQuoteContent();

            //添加明细表
            List<AddOrderQuoteParame.SaveOrdersQuoteDetailDto.SaveOrdersQuoteFeeDto> saveOrdersQuoteFeeDtoList =
                    new ArrayList<>();
            List<SOItemQuoteDto> soItemQuoteDtoList = dto.getSoItemQuoteDtoList();
            for (int j = 0; j < soItemQuoteDtoList.size(); j++) {
                AddOrderQuoteParame.SaveOrdersQuoteDetailDto.SaveOrdersQuoteFeeDto saveOrdersQuoteFeeDto =
                        new AddOrderQuoteParame.SaveOrdersQuoteDetailDto.SaveOrdersQuoteFeeDto();
                SOItemQuoteDto feeDto = soItemQuoteDtoList.get(j);
                // getFeeDesc fills both attributeDescribe and feeDesc, and getCount maps to
                // unitValue.
                saveOrdersQuoteFeeDto.attributeDescribe = feeDto.getFeeDesc();
                saveOrdersQuoteFeeDto.quoItemType = String.valueOf(feeDto.getQuoItemType());
                saveOrdersQuoteFeeDto.chargeName = feeDto.getChargeName();
                saveOrdersQuoteFeeDto.totleprice = feeDto.getTotleprice();
                saveOrdersQuoteFeeDto.price = feeDto.getPrice();
                saveOrdersQuoteFeeDto.unit = feeDto.getUnit();
                saveOrdersQuoteFeeDto.unitValue = feeDto.getCount();
                saveOrdersQuoteFeeDto.feeDesc = feeDto.getFeeDesc();
                saveOrdersQuoteFeeDtoList.add(saveOrdersQuoteFeeDto);
            }
            detailDto.saveOrdersQuoteFeeDtoList = saveOrdersQuoteFeeDtoList;
            saveOrdersQuoteDetailDtoList.add(detailDto);

        }

        //提交请求
        Map<String, String> map = new HashMap<>();
        // The whole parameter object is sent as one JSON string under the key "parame_enrty". The
        // path doubles as the tag that getDataSuccess checks.
        map.put("parame_enrty", JsonParser.getInstance().parserObj2Json(parame));
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/order/saveOrdersQuote", map, "/order/saveOrdersQuote");
    }

    @Override
    public void showLoading() {
        // Loading indicators are delegated to the base activity.
        showParentLoading();
    }

    @Override
    public void hideLoading() {
        hideParentLoading();
    }

    private void showTipsDialog(String title, String content) {//温馨提示
        // The dialog cannot be dismissed with the back button or by touching outside it.
        TipsDialog.getInstance().builder(this).setCancelable(false)
                .setCanceledOnTouchOutside(false).withMessage(content).withTitle(title).show();
    }
}
