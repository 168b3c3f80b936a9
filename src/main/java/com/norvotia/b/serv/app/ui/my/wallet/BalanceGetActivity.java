/*
 * Runs the balance withdrawal screen. On creation it requests balance info; that response fills
 * the limits, fee text and tip, attaches a watcher that keeps the amount valid and the fee
 * current, and triggers a card-list request when the user has cards, whose first card is shown.
 * The withdraw button validates the amount and card, then starts password verification for a
 * result. Only a confirmed result posts the withdrawal, and success opens the success screen and
 * closes this one. All network replies arrive in getDataSuccess and are told apart by the request
 * path passed as tag.
 */
package com.norvotia.b.serv.app.ui.my.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.my.bankcard.BankCardListActivity;
import com.norvotia.b.serv.app.ui.my.bankcard.VerifyPwdActivity;
import com.norvotia.b.serv.mvp.bean.BalanceInfoResponse;
import com.norvotia.b.serv.mvp.bean.BankCardBean;
import com.norvotia.b.serv.mvp.bean.BankCardResponseBean;
import com.norvotia.b.serv.mvp.bean.BaseDataModleBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.APPUtil;
import com.norvotia.b.serv.uilts.DensityUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.StringUtils;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class BalanceGetActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView {

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.yetx_money_all)
    TextView tvAllMoney;
    @BindView(R.id.yetx_bank_name)
    TextView tvBankName;
    @BindView(R.id.yetx_bank_code)
    TextView tvBankCode;
    @BindView(R.id.yetx_bank_type)
    TextView tvBankType;
    @BindView(R.id.yetx_bank_icon)
    ImageView imgBankIcon;
    @BindView(R.id.yetx_ktxje)
    TextView tvKtxMoney;
    @BindView(R.id.yetx_money_et)
    EditText etManey;
    @BindView(R.id.yetx_free_ed)
    TextView tvFreeMoney;
    @BindView(R.id.yetx_txsxf)
    TextView tvFreeFate;
    @BindView(R.id.yetx_max_ed)
    TextView tvMaxMoney;
    @BindView(R.id.yetx_bank_layout_empty)
    RelativeLayout bankEmptyLayout;
    @BindView(R.id.yetx_bank_layout)
    RelativeLayout bankLayout;
    @BindView(R.id.yetx_tx_btn)
    TextView tvTx;
    @BindView(R.id.yetx_tx_tip)
    TextView tvTip;
    /**
     * Stays null until a balance-info response parses with content; getVerifyPwd and getAll check
     * it before use.
     */
    private BalanceInfoResponse.ContentBean mBalanceBean;
    /**
     * Set only through updateBankInfo. getMoney reads its id without a check, relying on
     * getVerifyPwd having required a card before the password step.
     */
    private BankCardBean mBankCardBean;

    /**
     * The two request codes tell apart the card-selection and password-verification results in
     * onActivityResult.
     */
    private int REQUEST_CODE_BAND_CARD = 101;
    private int REQUEST_CODE_VERIFY_PWD = 102;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_get);
        setDataToMyToolbar();
        getMoneyInfo();
    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("余额提现");
        myToolbar.showLeftImageButton();
        myToolbar.setRightLongTextColor(Color.parseColor("#FF761A"));
        myToolbar.setRightLongText("提现明细");
        myToolbar.hideRightTextButton();
        myToolbar.hideRightTextButtonLong();
        myToolbar.hideImageRightButton();
        // The size is given in pixels converted from 14dp.
        myToolbar.rightTextButtonLong.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(this,14));
        myToolbar.setRightLongTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BalanceGetActivity.this, BalanceRecordActivity.class);
                BalanceGetActivity.this.startActivity(intent);
            }
        });
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BalanceGetActivity.this.finish();
            }
        });

        SpannableString ss = new SpannableString("最小提现额度50元"); //定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true); //设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etManey.setHint(new SpannedString(ss));
    }

    @OnClick(R.id.yetx_tx_btn)
    void getVerifyPwd(){
        // This check comes first, so with no card the user is asked to add one before any amount
        // is looked at.
        if(mBankCardBean == null){
            ToastUtil.getInstance().showToast(this,"请先添加储蓄卡");
            return;
        }
        String money = etManey.getText().toString();
        if(TextUtils.isEmpty(money)){
            ToastUtil.getInstance().showToast(this,"请先输入提现金额");
            return;
        }
        if(mBalanceBean == null){
            ToastUtil.getInstance().showToast(this,"获取提现信息失败");
            return;
        }
        String mMoney = mBalanceBean.getCostAvail();
        double dTxMoney = 0.0;
        double dAllMoney = 0.0;
        // A parse failure leaves the value at 0.0. Input "abc" is rejected by the zero check
        // below. If costAvail does not parse, dAllMoney stays 0 and any amount of 50 or more fails
        // the balance check.
        try{
            dTxMoney = Double.parseDouble(money);
            dAllMoney = Double.parseDouble(mMoney);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The checks run in order. With costAvail "100", input 30 stops at the minimum and 250000
        // at the single-withdrawal cap. Input 120 stops at the available-balance check, and 80
        // passes.
        if(dTxMoney == 0){
            ToastUtil.getInstance().showToast(this,"提现金额不能为0，请输入提现金额");
            return;
        }
        if(dTxMoney < 50){
            ToastUtil.getInstance().showToast(this,"提现金额不能小于50元，请修改提现金额");
            return;
        }
        if(dTxMoney > 200000){
            ToastUtil.getInstance().showToast(this,"您已超限额，单次提现额度不能超过20万。");
            return;
        }
        if(dTxMoney > dAllMoney){
            ToastUtil.getInstance().showToast(this,"提现金额不能大于可提现接");
            return;
        }
        if(mBankCardBean == null){
            ToastUtil.getInstance().showToast(this,"请选择银行卡");
            return;
        }
        Intent intent = new Intent(this, VerifyPwdActivity.class);
        // The withdrawal is posted only after this screen returns RESULT_OK, handled in
        // onActivityResult.
        startActivityForResult(intent,REQUEST_CODE_VERIFY_PWD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled results are ignored for both request codes.
        if(resultCode == -1){
            if(requestCode == REQUEST_CODE_BAND_CARD){
                // If the selection screen returns no card, the list is reloaded, which shows the
                // first card or the empty state.
                if(data != null) {
                    BankCardBean phon = (BankCardBean) data.getSerializableExtra(BankCardListActivity.EXTRA_BANK_CARD);
                    if(phon != null){
                        updateBankInfo(phon);
                    }else {
                        getBandCardList();
                    }
                 }else {
                    getBandCardList();
                }
            } else if(requestCode == REQUEST_CODE_VERIFY_PWD){
                // The amount is read again from the field at this point, not carried over from
                // getVerifyPwd.
                getMoney();
            }
        }
    }

    private void updateBankInfo(BankCardBean bankcard){
        // A null card switches to the "bind a debit card" state and clears any earlier
        // mBankCardBean.
        if(bankcard == null){
            mBankCardBean = null;
            bankEmptyLayout.setVisibility(View.VISIBLE);
            bankLayout.setVisibility(View.GONE);
            tvTx.setText("绑定储蓄卡提现");
            return;
        }
        tvTx.setText("提现");
        mBankCardBean = bankcard;
        // Without a logo URL the icon is hidden instead of keeping an image from an earlier card.
        if(TextUtils.isEmpty(mBankCardBean.getBankLogoUrl())) {
            imgBankIcon.setVisibility(View.GONE);
        }else{
            imgBankIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(mBankCardBean.getBankLogoUrl()).into(imgBankIcon);
        }
        bankEmptyLayout.setVisibility(View.GONE);
        bankLayout.setVisibility(View.VISIBLE);
        tvBankName.setText(mBankCardBean.getBankName());
        tvBankCode.setText(mBankCardBean.getBankCardPWD());
        tvBankType.setText(mBankCardBean.getBankType());
    }

    public void getBandCardList(){
        Map<String, String> params = new HashMap<>();
        // The tag equals the path, which is how getDataSuccess routes the reply.
        mvpPresenter.loadDataPostJson(this , BaseServicesAPI.baseUrl+ "/fa/bank/list",params,"/fa/bank/list");
    }

    public void getMoneyInfo(){
        Map<String, String> params = new HashMap<>();
        mvpPresenter.loadDataPostJson(this , BaseServicesAPI.baseUrl+ "/fa/user/cat/info",params,"/fa/user/cat/info");
    }


    /**
     * Repeats the minimum and maximum checks because the field can change during verification. It
     * does not compare against the available balance. A non-numeric value clears the field and
     * aborts without a request.
     */
    public void getMoney(){
      String money = etManey.getText().toString();
        try{
            double dTxMoney = Double.parseDouble(money);
            if(dTxMoney < 50){
                ToastUtil.getInstance().showToast(this,"最小提现金额50元");
                return;
            }
            if(dTxMoney > 200000){
                ToastUtil.getInstance().showToast(this,"您已超限额，单次提现额度不能超过20万。");
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
            etManey.setText("");
            ToastUtil.getInstance().showToast(this,"输入的提现金额有误");
            return;
        }


        Map<String, String> params = new HashMap<>();
        params.put("actType","4");  //操作类型
        params.put("actuatorStatus","1");  //执行状态
        params.put("bankId",mBankCardBean.getId());  //银行卡ID
        // The amount is sent as the text the user typed, not as the parsed number.
        params.put("costWithdarw",money);  //提现金额
        params.put("tradeMode","1");  //交易方式
        params.put("launchIp",""+ APPUtil.getHostIP());  //交易IP
        mvpPresenter.loadDataPostJson(this , BaseServicesAPI.baseUrl+ "/fa/execute/with/draw",params,"/fa/execute/with/draw");
    }

    @Override
    public void getDataSuccess(String datas, String requestTag) {
        // Each branch parses the reply into its own response type. An exception in any branch
        // leads to a toast or the empty card state rather than a crash.
        if(requestTag.equals("/fa/user/cat/info")){
            try {
                BalanceInfoResponse response = (BalanceInfoResponse) JsonParser.getInstance().parserJson(datas, BalanceInfoResponse.class);
                if(response != null && response.getContent() != null){
                    // With at least one card the card area is shown at once and filled when the
                    // list reply arrives. Otherwise the button text switches to asking for a card.
                    if(response.getContent().getBankCardNum() > 0){
                        bankEmptyLayout.setVisibility(View.GONE);
                        bankLayout.setVisibility(View.VISIBLE);
                        getBandCardList();
                    } else {
                        bankEmptyLayout.setVisibility(View.VISIBLE);
                        bankLayout.setVisibility(View.GONE);
                        tvTx.setText("绑定储蓄卡提现");
                    }
                    mBalanceBean = response.getContent();
                    initInfoUI(mBalanceBean);
                }else {
                    ToastUtil.getInstance().showToast(this,"获取提现信息失败");
                }
            }catch (Exception e){
                ToastUtil.getInstance().showToast(this,"获取提现信息失败");
                e.printStackTrace();
            }
        }else if(requestTag.equals("/fa/execute/with/draw")){
            try {
                BaseDataModleBean response = (BaseDataModleBean) JsonParser.getInstance().parserJson(datas, BaseDataModleBean.class);
                // Only a code of "0" counts as success. Any other code or a parse error keeps the
                // user on this screen.
                if(response != null && response.code != null && response.code.equals("0")){
                    startActivity(new Intent(BalanceGetActivity.this, BalanceGetSuccActivity.class));
                    finish();
                }else {
                    ToastUtil.getInstance().showToast(this,"请求失败");
                }
            }catch (Exception e){
                ToastUtil.getInstance().showToast(this,"请求失败");
                e.printStackTrace();
            }
        } else if(requestTag.equals("/fa/bank/list")){
            try {
                BankCardResponseBean bankCardBeans = (BankCardResponseBean) JsonParser.getInstance().parserJson(datas, BankCardResponseBean.class);
                if(bankCardBeans != null && bankCardBeans.content != null && bankCardBeans.content.size() > 0) {
                    // Only the first card in the list is used.
                    BankCardBean backCard = bankCardBeans.content.get(0);
                    if(backCard != null){
                        updateBankInfo(backCard);
                    }else {
                        updateBankInfo(null);
                    }
                } else {
                    updateBankInfo(null);
                }
            }catch (Exception e){
                updateBankInfo(null);
                e.printStackTrace();
            }
        }
    }
    private void initInfoUI(BalanceInfoResponse.ContentBean bean){
        tvKtxMoney.setText(String.format("可用额度 %s", StringUtils.m2(bean.getCostAvail())));
        // The fee reads zero until the user types an amount.
        setFate("0.00");
        tvFreeMoney.setText(String.format("￥%s", StringUtils.m2(bean.getCostFree())));
        tvMaxMoney.setText(String.format("￥%s", StringUtils.m2(bean.getWithdrawMaxAmount())));
        // Rate is a fraction shown as a percent, e.g. 0.01 gives "1%".
        String tips = "注：超出免费提现额度，平台将收取" + new BigDecimal(String.valueOf(bean.getWithDrawRate())).movePointRight(2).stripTrailingZeros().toPlainString() + "%手续费";
        tvTip.setText(tips);
        // The watcher calls setText on its own field, which fires onTextChanged again. Each branch
        // that rewrites the text returns so the nested call does the remaining work.
        etManey.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String sateValue = etManey.getText().toString();
                if(!TextUtils.isEmpty(sateValue)){
                    etManey.setCursorVisible(true);
                    try{
                        // A leading zero not followed by a point collapses the text. "05" becomes
                        // "0" with the cursor after it, while "0.5" is kept.
                        if(sateValue.length() >= 2) {
                            if (sateValue.charAt(0) == '0' && sateValue.charAt(1) != '.') {
                                etManey.setText("0");
                                etManey.setSelection(1);
                                return;
                            }
                        }
                            // More than two decimals drops the last character. For "12.345" the
                            // point is at 2 and 6-2-1=3 > 2, giving "12.34". A longer paste is
                            // trimmed one character per re-fired call.
                            if (sateValue.contains(".")) {
                                final int index = sateValue.indexOf('.');
                                if (sateValue.length() - index - 1 > 2) {
                                    sateValue = sateValue.substring(0, sateValue.length() - 1);
                                    etManey.setText(sateValue);
                                    etManey.setSelection(sateValue.length());
                                    return;
                                }
                            }
                            // A value such as "." throws here. The catch leaves the fee text
                            // unchanged.
                            double values = Double.parseDouble(sateValue);
                            // 资金固定，限制不能超过资金
                            if (values > bean.getWithdrawMaxAmountDouble()) {
                                etManey.setText(StringUtils.m2("" + bean.getWithdrawMaxAmountDouble()));
                                etManey.setSelection(etManey.getText().length());
                                values = bean.getWithdrawMaxAmountDouble();
                            }
                            double fees = bean.getRate(values);
                            setFate(StringUtils.m3("" + fees));

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    // Emptying the field hides the cursor and resets the fee to zero.
                    etManey.setCursorVisible(false);
                    setFate("0.00");
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) { }
            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    private void setFate(String fate){
        // The amount is wrapped in a font tag so Html.fromHtml renders it in red.
        String strHel="提现手续费 <font color=\"#EC112C\"> ￥"+fate+"</font>";
        tvFreeFate.setText(Html.fromHtml(strHel));
    }

    @Override
    public void getDataFail(String error, String requestTag) {
        // The error string from the presenter is shown unchanged for every request tag.
        ToastUtil.getInstance().showToast(this,error);
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }


    @OnClick(R.id.yetx_money_all)
    void getAll(){
        // "All" fills in the maximum withdrawal amount, not the available balance. Setting the
        // text runs the watcher, which updates the fee.
        if(mBalanceBean != null) {
            etManey.setText(StringUtils.m2( ""+mBalanceBean.getWithdrawMaxAmountDouble()));
            etManey.setSelection(etManey.getText().length());
        }
    }
    /**
     * The empty-state and card layouts both open the same selection screen.
     */
    @OnClick(R.id.yetx_bank_layout_empty)
    void toBank(){
        toSelectBank();
    }
    @OnClick(R.id.yetx_bank_layout)
    void toBank1(){
        toSelectBank();
    }

    void toSelectBank(){
        Intent intent = new Intent(this, BankCardListActivity.class);

        // Select mode makes the list return a chosen card, which arrives under
        // REQUEST_CODE_BAND_CARD.
        intent.putExtra(BankCardListActivity.EXTRA_BANK_VIEW_TYPE_SELECT_BANK,BankCardListActivity.VIEW_TYPE_SELECT);
        startActivityForResult(intent,REQUEST_CODE_BAND_CARD);
    }

}
