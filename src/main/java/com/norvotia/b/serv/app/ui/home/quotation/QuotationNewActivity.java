/*
 * Builds a bid quotation for an order whose details arrive as a serialized intent extra, one
 * expandable entry per order line with its own list of priced items. Expanding a line fetches its
 * attribute-based items from the server, and the user adds or edits priced items through a dialog.
 * Every change recomputes the total, platform fee, tax and real income through
 * calculateOrderTotalPrice and clears any overdue promise already set. A strategy query based on
 * the total and the promised days supplies defaults for the overdue-promise dialog. On completion
 * the gathered OrderQuoteEditBean is checked and passed to the detail screen.
 */
package com.norvotia.b.serv.app.ui.home.quotation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.QuotationProductAdapter;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.BaseContentBean;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.bean.OrderDetaiNoModelBean;
import com.norvotia.b.serv.mvp.bean.OrderQuoteEditBean;
import com.norvotia.b.serv.mvp.bean.ProductOrderDetailNewBean;
import com.norvotia.b.serv.mvp.bean.ServerStrategyResultBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.Arith;
import com.norvotia.b.serv.uilts.BidStringUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.TitleBarNew;
import com.evlabex.eu.dialoglibray.quotatation.QuotationNewDialog;
import com.evlabex.eu.dialoglibray.serviceguarantee.QuoteEditDialogNew;
import com.evlabex.eu.dialoglibray.serviceguarantee.TipsDialog;
import com.evlabex.eu.dialoglibray.utils.EmojiFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新版报价
 */
public class QuotationNewActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView, View.OnClickListener {
    @BindView(R.id.tv_real_make_money)
    TextView tvRealMakeMoney;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_totle_price)
    TextView tvTotlePrice;
    @BindView(R.id.et_commit_info)
    EditText et_commit_info;
    @BindView(R.id.tv_commit_count)
    TextView tv_commit_count;
    @BindView(R.id.img_check_protocol)
    ImageView img_check_protocol;
    @BindView(R.id.tv_desc_count)
    TextView tvDescCount;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.et_chengnuo_complete_time)
    EditText etChengnuoCompleteTime;
    @BindView(R.id.tv_complete_time)
    TextView tvCompleteTime;
    @BindView(R.id.tv_overdue_promise)
    TextView tvOverduePromise;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rl_check_protocol)
    LinearLayout rl_check_protocol;
    /**
     * Held only while an item dialog is open: showEditPop builds a new one only when this is null,
     * and only the dialog's cancel callback sets it back to null.
     */
    private QuotationNewDialog dialog;
    /**
     * Index of the order line whose items the next detail response is written into; set before
     * each request in initData and OnExpand, and read when the response arrives.
     */
    private int position = 0;
    /**
     * Shared model for the whole screen: built in initData, changed by the adapter callbacks, the
     * item dialog and the overdue dialog, then passed on whole by compketeEdit.
     */
    private OrderQuoteEditBean orderQuoteEditBean;
    //平台抽取的百分比
    private double commissionRate;
    /**
     * Applies to both the remark and the commit info fields; longer input is cut back to this many
     * characters.
     */
    private int INPUT_MAX_LENGTH = 500;
    QuotationProductAdapter adapter = null;
    QuoteEditDialogNew quoteEditDialog;
    /**
     * Trimmed text of et_commit_info, kept so afterTextChanged can show its length.
     */
    private String beizhu;
    /**
     * Trimmed text of etRemark, kept so afterTextChanged can show its length.
     */
    private String remark;//备注
    /**
     * Starts false and is flipped by every tap on the check image or its row; compketeEdit refuses
     * to continue while it is false.
     */
    private boolean isCheckedProtocol;//协议是否勾选
    /**
     * Fee explanation built in initData from the commission rate, shown by the income tip and
     * passed to the next screen.
     */
    String dialogTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotation_new);
        new TitleBarNew(mActivity).setTitleText("竞标方案");
        // initView must run before initData, because initData hands the product list to the
        // adapter created there.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.translucentStatusBar(this);
    }

    private void initView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuotationProductAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 赋值填充数据
     */
    private void initData() {
        // Any exception while building the model closes the screen: a missing extra, an order with
        // no lines (get(0) fails) or a non-numeric rate or bid cash value. Each line copies its
        // numbers and cash values, and only the first line starts expanded. With a rate of 10, the
        // tip reads platform fee total*10.0% and tax total*90.0%*4%.
        try {
            ProductOrderDetailNewBean.ContentBean detailBeanContent = (ProductOrderDetailNewBean.ContentBean) getIntent().getSerializableExtra("detailBeanContent");
            orderQuoteEditBean = new OrderQuoteEditBean();
            orderQuoteEditBean.setCommissionRate(detailBeanContent.getCommissionRate());
            orderQuoteEditBean.setDeposit(detailBeanContent.getDeposit());
            orderQuoteEditBean.setOrderName(detailBeanContent.getOrderName());
            orderQuoteEditBean.setOrderNo(detailBeanContent.getOrderNo());
            orderQuoteEditBean.setOrderKind(detailBeanContent.getOrderKind());
            List<OrderQuoteEditBean.SaveProductQuoteDto> listData = new ArrayList<>();
            for (int i = 0; i < detailBeanContent.getOrdersDetailVos().size(); i++) {
                OrderQuoteEditBean.SaveProductQuoteDto productDto = new OrderQuoteEditBean.SaveProductQuoteDto();
                productDto.setDetailNo(detailBeanContent.getOrdersDetailVos().get(i).getDetailNo());
                productDto.setProductName(detailBeanContent.getOrdersDetailVos().get(i).getProductName());
                productDto.setDetailNo(detailBeanContent.getOrdersDetailVos().get(i).getDetailNo());
                productDto.setProductNo(detailBeanContent.getOrdersDetailVos().get(i).getProductNo());
                productDto.setServerEnsureCash(detailBeanContent.getOrdersDetailVos().get(i).getServerEnsureCash());
                productDto.setUserEnsureCash(detailBeanContent.getOrdersDetailVos().get(i).getUserEnsureCash());
                // The bid cash string is parsed and reformatted, so a non-numeric value ends setup
                // through the catch below.
                productDto.setBidEnsureCash(BidStringUtils.formatValue(Double.parseDouble(detailBeanContent.getOrdersDetailVos().get(i).getBidEnsureCash())));
                if (i == 0) {
                    productDto.setExpand(true);
                } else {
                    productDto.setExpand(false);
                }
                listData.add(productDto);
            }
            orderQuoteEditBean.setSaveProductQuoteDtos(listData);
            adapter.setData(orderQuoteEditBean.getSaveProductQuoteDtos());
            //加载第一个产品的报价项
            if (orderQuoteEditBean != null && orderQuoteEditBean.getSaveProductQuoteDtos() != null) {
                position = 0;
                // Loads the first line's items at once, matching the first line being the only one
                // expanded.
                requestDataToOrdersQuote(orderQuoteEditBean.getSaveProductQuoteDtos().get(0).getDetailNo());
            }
            commissionRate = Double.parseDouble(orderQuoteEditBean.getCommissionRate());
            dialogTips = "服务完成后将扣除平台费用（竞标总费用*" + commissionRate + "%）和税费（竞标总费用*" + (100 - commissionRate) + "%*4%）剩余费用为实际收益。";
        } catch (Exception e) {
            e.getStackTrace();
            finish();
        }
    }

    private void initListener() {
        etChengnuoCompleteTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty, nonzero edit posts the number of days to the end-date service;
                // the reply fills tvCompleteTime in getDataSuccess. An entry of exactly "0" is
                // refused and cleared, and clearing the field runs this watcher again with empty
                // text, which only hides the date.
                String complete_time = s.toString().trim();
                if (TextUtils.isEmpty(complete_time) || "0".equals(complete_time)) {
                    tvCompleteTime.setVisibility(View.GONE);
                    if ("0".equals(complete_time)) {
                        ToastUtil.getInstance().showToast(mActivity, "承诺完成时间不能为0");
                        etChengnuoCompleteTime.setText("");
                    }
                } else {
                    mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/tools/date/get/end/" + complete_time, null, "/tools/date/get/end/");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etRemark.setFilters(new InputFilter[]{new EmojiFilter()});
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text over the limit is cut and written back, which runs this watcher again with
                // text inside the limit; the cursor is then moved to the end.
                remark = etRemark.getText().toString().trim();
                if (remark.length() > INPUT_MAX_LENGTH) {
                    remark = remark.substring(0, INPUT_MAX_LENGTH);//超出部分截掉
                    etRemark.setText(remark);
                    etRemark.setSelection(remark.length());
                    ToastUtil.getInstance().showToast(mActivity, "最多只能输入" + INPUT_MAX_LENGTH + "个字符");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the trimmed length, so "  abc  " counts as 3/500.
                tvDescCount.setText(remark.length() + "/" + INPUT_MAX_LENGTH);
            }
        });
        et_commit_info.setFilters(new InputFilter[]{new EmojiFilter()});
        et_commit_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same truncation rule as the remark field, applied to the commit info text.
                beizhu = et_commit_info.getText().toString().trim();
                if (beizhu.length() > INPUT_MAX_LENGTH) {
                    beizhu = beizhu.substring(0, INPUT_MAX_LENGTH);//超出部分截掉
                    et_commit_info.setText(beizhu);
                    et_commit_info.setSelection(beizhu.length());
                    ToastUtil.getInstance().showToast(mActivity, "最多只能输入" + INPUT_MAX_LENGTH + "个字符");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_commit_count.setText(beizhu.length() + "/" + INPUT_MAX_LENGTH);
            }
        });

        adapter.setOnAddClickListenter(new QuotationProductAdapter.OnAddClickListenter() {
            @Override
            public void OnExpand(int positionParent,String detailNo) {
                // The line index is stored before the request so getDataSuccess writes the fetched
                // items into this line.
                position = positionParent;
                requestDataToOrdersQuote(detailNo);
            }

            @Override
            public void OnAddData(int positionParent) {
                // Add mode: no child index (-1), so the duplicate-name check compares against
                // every existing item; fromType 0 and a final 0 select the add branch in the
                // dialog callback.
                showEditPop(1, "", "", "", "", "", "", "", 0, -1, positionParent,0);
            }

            @Override
            public void OnDeleteItemData(int positionChild, int positionParent) {
                // Removes the item in place on the shared model, then redraws that line and
                // recomputes the totals.
                orderQuoteEditBean.getSaveProductQuoteDtos().get(positionParent).getSoItemQuoteDtoList().remove(positionChild);
                adapter.updata(positionParent);
                calculateOrderTotalPrice();
            }

            @Override
            public void OnEditItemData(int positionChild, OrderQuoteEditBean.SaveProductQuoteDto.SOItemQuoteDto itemData, int positionParent) {
                // Edit mode: the item's current values fill the dialog, its own index is passed so
                // the duplicate-name check skips itself, and the final 1 selects the edit branch.
                showEditPop(itemData.getQuoItemType(), itemData.getChargeName(), itemData.getTotleprice(), itemData.getFeeDesc(), itemData.getCount(), itemData.getPrice(), itemData.getUnit(), itemData.getUnitValue() ,itemData.getFromType(),positionChild, positionParent ,1);
            }
        });
        img_check_protocol.setOnClickListener(this);
        rl_check_protocol.setOnClickListener(this);
        //修改承诺完成时间时，逾期承诺恢复初始状态
        etChengnuoCompleteTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every completion-time edit, like the first watcher on this field. Any
                // overdue promise already chosen is cleared, because the strategy query that fed
                // it used the old number of days.
                if (orderQuoteEditBean != null && !TextUtils.isEmpty(orderQuoteEditBean.getOverduCycle())) {
                    ToastUtil.getInstance().showToast(mActivity, "您更改了报价信息，请重新填写逾期承诺");
                    tvOverduePromise.setText("");
                    orderQuoteEditBean.setOverduCycle("");
                    orderQuoteEditBean.setOverduFine("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected NetWorkNewPresenter createPresenter() {
        return new NetWorkNewPresenter(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * 获取网络请求成功的数据
     *
     * @param json
     * @param url
     */
    @Override
    public void getDataSuccess(String json, String url) {
        // Responses are matched on the tag string passed as the last argument of each presenter
        // call, not on the full URL. Parse failures and other exceptions are printed and otherwise
        // ignored.
        try {
            if (url.equals("/order/getOrdersDetailByOrderDetailNo")) {
                OrderDetaiNoModelBean orderDetaiNoModelBean = JsonParser.getInstance().parserJson(json, OrderDetaiNoModelBean.class);
                OrderDetaiNoModelBean.Content content = orderDetaiNoModelBean.content;
                // Writes into the line at the current position, not the line that was requested,
                // so the two must still match when the response arrives.
                OrderQuoteEditBean.SaveProductQuoteDto productQuoteDto = orderQuoteEditBean.getSaveProductQuoteDtos().get(position);
                // Marks the line as fetched even when the server returns no attributes.
                productQuoteDto.setGetNetData(true);
                if (content.orderDetailAttributeVos != null && content.orderDetailAttributeVos.size() > 0) {
                    List<OrderQuoteEditBean.SaveProductQuoteDto.SOItemQuoteDto> listSoItem = new ArrayList<>();
                    for (int i = 0; i < content.orderDetailAttributeVos.size(); i++) {
                        OrderDetaiNoModelBean.Content.OrderDetailAttributeVo orderDetailAttributeVo = content.orderDetailAttributeVos.get(i);
                        OrderQuoteEditBean.SaveProductQuoteDto.SOItemQuoteDto soItemQuoteDto = new OrderQuoteEditBean.SaveProductQuoteDto.SOItemQuoteDto();
                        soItemQuoteDto.setChargeName(orderDetailAttributeVo.attributeName);
                        soItemQuoteDto.setUnit(orderDetailAttributeVo.unit);
                        soItemQuoteDto.setUnitValue(orderDetailAttributeVo.attributeDescribe);
                        // Server attributes become items with fromType 1 and price "0.00". Both
                        // price checks reject a price of 0, so the user must price each one. A
                        // nonzero fromType also skips the duplicate-name check when the item is
                        // edited.
                        soItemQuoteDto.setFromType(1);
                        soItemQuoteDto.setQuoItemType(2);
                        soItemQuoteDto.setTotleprice("0.00");
                        listSoItem.add(soItemQuoteDto);
                    }
                    // Replaces the whole item list of this line, dropping any items already on it.
                    productQuoteDto.setSoItemQuoteDtoList(listSoItem);
                }
                adapter.updata(position);
                // Totals are recomputed only when attributes came back; with none, the line's
                // existing items and totals stay as they were.
                if (content.orderDetailAttributeVos==null||content.orderDetailAttributeVos.size() == 0) { } else {
                    calculateOrderTotalPrice();
                }
            }else if ("/tools/date/get/end/".equals(url)) {
                BaseContentBean bean = (BaseContentBean) JsonParser.getInstance().parserJson(json, BaseContentBean.class);
                // An empty content string hides the predicted date instead of showing a blank one.
                if (!TextUtils.isEmpty(bean.getContent())) {
                    tvCompleteTime.setVisibility(View.VISIBLE);
                    tvCompleteTime.setText("开始时间以开始服务时间计算，若今日能开始服务，预计完成时间 " + bean.getContent() + "日");
                } else {
                    tvCompleteTime.setVisibility(View.GONE);
                }
            } else if ("/products/queryServerStrategyResult".equals(url)) {
                ServerStrategyResultBean strategyResultBean = JsonParser.getInstance().parserJson(json, ServerStrategyResultBean.class);
               // The returned overdue days and amount become the starting values in the
               // overdue-promise dialog.
               showQuoteDialog(strategyResultBean.getContent().getOverdueDay(),strategyResultBean.getContent().getOverdueAccount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDataFail(BaseErrorDataModleBean baseErrorDataModleBean, String url) {
        // Every failed request shows only the server message, whichever call it came from.
        ToastUtil.getInstance().showToast(mActivity, baseErrorDataModleBean.msg);
    }

    /**
     * Handles the income tip, the overdue-promise row and the finish button; the protocol checkbox
     * goes through onClick instead.
     */
    @OnClick({R.id.iv_real_income, R.id.rl_service_promise_days, R.id.tv_complete_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_real_income:
                showTipsDialog("温馨提示", dialogTips);
                break;
            case R.id.rl_service_promise_days:
                //服务承诺天数
                List<OrderQuoteEditBean.SaveProductQuoteDto> dto = orderQuoteEditBean.getSaveProductQuoteDtos();
                // Before the strategy query, every line needs at least one item and every item a
                // price above zero. One unpriced line or a price of 0.00 stops here with the same
                // toast.
                for (int i = 0; i < dto.size(); i++) {
                    if (dto.get(i).getSoItemQuoteDtoList() == null || dto.get(i).getSoItemQuoteDtoList().size() <= 0) {
                        ToastUtil.getInstance().showToast(mActivity, "您还未填写报价");
                        return;
                    }
                    for (int j = 0; j < dto.get(i).getSoItemQuoteDtoList().size(); j++) {
                        if (Double.valueOf(Double.parseDouble(dto.get(i).getSoItemQuoteDtoList().get(j).getTotleprice())) <= 0) {
                            ToastUtil.getInstance().showToast(mActivity, "您还未填写报价");
                            return;
                        }
                    }
                }
                String completeTime = etChengnuoCompleteTime.getText().toString().trim();
                if (TextUtils.isEmpty(completeTime)) {
                    ToastUtil.getInstance().showToast(mActivity, "您还未填写承诺完成时间！");
                    return;
                }
                // The total sent is the one last stored by calculateOrderTotalPrice, so it
                // reflects every change made so far.
                queryServerStrategyResult(orderQuoteEditBean.getOrderTotalPrice(), completeTime);
                break;
            case R.id.tv_complete_edit:
                //完成
                compketeEdit();
                break;
        }
    }

    /**
     * 服务政策查询
     *
     * @param orderTotalPrice
     * @param completeTime
     */
    private void queryServerStrategyResult(String orderTotalPrice, String completeTime) {
        // Posts the total and promised days as a JSON body; the reply is handled under the same
        // tag in getDataSuccess.
        Map<String, String> dataSet = new HashMap<>();
        dataSet.put("serviceAccount", orderTotalPrice);
        dataSet.put("serviceDay", completeTime);
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/products/queryServerStrategyResult", dataSet, "/products/queryServerStrategyResult");
    }

    /**
     * 完成
     */
    private void compketeEdit() {
        // Copies the completion time and both text fields into the model first, so they are kept
        // even when a check below stops the flow.
        String completeTime = etChengnuoCompleteTime.getText().toString().trim();
        orderQuoteEditBean.setOverduComplete(completeTime);
        String beizhustr = etRemark.getText().toString().trim();
        String commitInfo = et_commit_info.getText().toString().trim();
        orderQuoteEditBean.setOrderRemark(beizhustr);
        orderQuoteEditBean.setOrderCommitInfo(commitInfo);
        //校验逻辑 (1.将要提交的数据在进行下一步之前检查是否数据完全否则进行提示)
        List<OrderQuoteEditBean.SaveProductQuoteDto> dto = orderQuoteEditBean.getSaveProductQuoteDtos();
        //校验报价项费用
        for (int i = 0; i < dto.size(); i++) {
            // Unlike the promise-days check, a line with no items is skipped here, but it then
            // fails the cash comparison below unless its user cash is below zero.
            if (dto.get(i).getSoItemQuoteDtoList() == null || dto.get(i).getSoItemQuoteDtoList().size() <= 0) {
                continue;
            }
            for (int j = 0; j < dto.get(i).getSoItemQuoteDtoList().size(); j++) {
                if (Double.valueOf(Double.parseDouble(dto.get(i).getSoItemQuoteDtoList().get(j).getTotleprice())) <= 0) {
                    ToastUtil.getInstance().showToast(mActivity, dto.get(i).getSoItemQuoteDtoList().get(j).getChargeName() + "费用不能为空");
                    return;
                }
            }
        }
        //保证金和总价比较下
        for (int i = 0; i < dto.size(); i++) {
            double bidEnsureCash = 0.00;
            // The comparison uses the line's user ensure cash, even though the local variable and
            // the message speak of bid cash.
            bidEnsureCash = Double.parseDouble(dto.get(i).getUserEnsureCash());
            List<OrderQuoteEditBean.SaveProductQuoteDto.SOItemQuoteDto> list = dto.get(i).getSoItemQuoteDtoList();
            Double totlPrice = 0.00;
            if (list == null || list.size() <= 0) {
            } else {
                for (int j = 0; j < list.size(); j++) {
                    totlPrice += Double.parseDouble(list.get(j).getTotleprice());
                }
            }
            // The quoted total must be strictly greater than that cash. With a cash of 200 and
            // items of 150 and 50, the total of 200 is refused, while 200.01 passes.
            if (totlPrice <= bidEnsureCash) {
                ToastUtil.getInstance().showToast(mActivity, dto.get(i).getProductName() + "报价单总费用必须大于" + BidStringUtils.formatValue(bidEnsureCash) + "元的招标保证金");
                return;
            }
        }
        //承诺时间 与  逾期金钱校验

        if (TextUtils.isEmpty(orderQuoteEditBean.getOverduComplete())) {
            ToastUtil.getInstance().showToast(mActivity, "您还未填写承诺完成时间！");
            return;
        }
        // The overdue cycle is set only by the overdue dialog and cleared whenever prices or days
        // change, so any such change after the dialog forces it to be run again.
        if (TextUtils.isEmpty(orderQuoteEditBean.getOverduCycle())) {
            ToastUtil.getInstance().showToast(mActivity, "逾期承诺不能为空！");
            return;
        }
        if (!isCheckedProtocol) {
            ToastUtil.getInstance().showToast(this, "请先勾选报价承诺");
            return;
        }
        Intent intent = new Intent(this, QuotationOrderDetailNewActivity.class);
        // The model is passed whole as an extra, so the next screen receives the prices, totals,
        // overdue terms and texts gathered here.
        intent.putExtra("orderQuoteEditBean", orderQuoteEditBean);
        intent.putExtra("dialogTips", dialogTips);
        startActivity(intent);
    }

    /**
     * 根据detailNo获取订单明细的报价项
     */
    private void requestDataToOrdersQuote(String detailNo) {
        HashMap<String, String> dataSet = new HashMap<>();
        // The detail number goes in the URL path; the map stays empty and the tag has no detail
        // number, so getDataSuccess matches it exactly.
        mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/order/getOrdersDetailByOrderDetailNo/" + detailNo, dataSet, "/order/getOrdersDetailByOrderDetailNo");
    }

    /**
     * 打开编辑报价单费用项的POp
     *
     * @param quoItemType
     * @param chargeName
     * @param totlePrice
     * @param feeDesc
     * @param count
     * @param price
     */
    private void showEditPop(int quoItemType, String chargeName, String totlePrice, String feeDesc, String count, String price, String unit, String unitValue, int fromType, int positionChild, int positionParent,int isAdd) {
        // When a dialog reference is already held, the call does nothing. The callback keeps
        // fromType, both indexes and isAdd from the call that built the dialog. After a successful
        // save the reference is not cleared.
        if (dialog == null) {
            dialog = new QuotationNewDialog();
            dialog.buidler(mActivity, quoItemType, chargeName, totlePrice, feeDesc, count, price, unit, unitValue,fromType).show();
            dialog.setQuotationNewDialogCallback(new QuotationNewDialog.QuotationNewDialogCallback() {
                @Override
                public void callback(int quoItemType, String chargeName, String totlePrice, String feeDesc, String count, String price) {
                    // Only items added by the user (fromType 0) are checked for duplicate names
                    // within their own line; server attribute items may keep any name.
                    if (fromType == 0 && isConstansName(chargeName, positionParent, positionChild)) {
                        ToastUtil.getInstance().showToast(mActivity, "项目标价名称，不能重复添加");
                        return;
                    }
                    //isAdd为0时新增，否则修改
                    if (isAdd == 0) {
                        List<OrderQuoteEditBean.SaveProductQuoteDto.SOItemQuoteDto> soItemQuoteDtoList = orderQuoteEditBean.getSaveProductQuoteDtos().get(positionParent).getSoItemQuoteDtoList();
                        OrderQuoteEditBean.SaveProductQuoteDto.SOItemQuoteDto itemQuoteDto = new OrderQuoteEditBean.SaveProductQuoteDto.SOItemQuoteDto();
                        itemQuoteDto.setChargeName(chargeName);
                        itemQuoteDto.setTotleprice(totlePrice);
                        itemQuoteDto.setFeeDesc(feeDesc);
                        itemQuoteDto.setCount(count);
                        itemQuoteDto.setPrice(price);
                        itemQuoteDto.setFromType(0);
                        itemQuoteDto.setQuoItemType(quoItemType);
                        // A line that has no item list yet gets a new list holding just this item.
                        if (soItemQuoteDtoList != null) {
                            soItemQuoteDtoList.add(itemQuoteDto);
                        } else {
                            List<OrderQuoteEditBean.SaveProductQuoteDto.SOItemQuoteDto> list = new ArrayList<>();
                            list.add(itemQuoteDto);
                            orderQuoteEditBean.getSaveProductQuoteDtos().get(positionParent).setSoItemQuoteDtoList(list);
                        }
                        adapter.updata(positionParent);
                    }else {
                        // Edit updates name, price, description, count and unit price in place;
                        // type, unit and unit value keep their earlier values.
                        OrderQuoteEditBean.SaveProductQuoteDto.SOItemQuoteDto itemQuoteDto =  orderQuoteEditBean.getSaveProductQuoteDtos().get(positionParent).getSoItemQuoteDtoList().get(positionChild);
                        itemQuoteDto.setChargeName(chargeName);
                        itemQuoteDto.setTotleprice(totlePrice);
                        itemQuoteDto.setFeeDesc(feeDesc);
                        itemQuoteDto.setCount(count);
                        itemQuoteDto.setPrice(price);
                        adapter.updata(positionParent);
                    }
                    calculateOrderTotalPrice();
                }

                @Override
                public void Cancle() {
                    dialog = null;
                }
            });
        }
    }

    /**
     * 计算订单的总价
     */
    private void calculateOrderTotalPrice() {
        // Sums each line's item prices, stores the sum on the line, and splits it into platform
        // fee, tax and income. At a rate of 10 and a line total of 1000, the fee is 10*1000/100 =
        // 100. The tax is 90*1000*4/10000 = 36, leaving an income of 864, each figure formatted
        // before it is added up. Lines without an item list are skipped and keep their old quote
        // amount.
        List<OrderQuoteEditBean.SaveProductQuoteDto> list = orderQuoteEditBean.getSaveProductQuoteDtos();
        int count = 0;
        double allPrice = 0;
        double allFileServicePrice = 0;
        double allFileTaxPrice = 0;
        double allRealIncome = 0;
        for (int i = 0; i < list.size(); i++) {
            double perPrice = 0;
            OrderQuoteEditBean.SaveProductQuoteDto saveProductQuoteDto = list.get(i);
            List<OrderQuoteEditBean.SaveProductQuoteDto.SOItemQuoteDto> itemQuoteDtos = saveProductQuoteDto.getSoItemQuoteDtoList();
            if (itemQuoteDtos != null) {
                for (int j = 0; j < itemQuoteDtos.size(); j++) {
                    perPrice = Arith.add(perPrice, Double.parseDouble(itemQuoteDtos.get(j).getTotleprice()));
                    // Counts items across all lines for the "共N项" label.
                    count++;
                }
                saveProductQuoteDto.setQuoteAmount(perPrice);
                allPrice += perPrice;
                //该笔费用对应的平台费
                double cent = Double.parseDouble(BidStringUtils.formatValue(commissionRate * perPrice / 100));
                //该笔费用对应的税费
                double tax = Double.parseDouble(BidStringUtils.formatValue((100 - commissionRate) * perPrice * 4 / 10000));
                //该笔费用对应的收益
                allRealIncome +=Double.parseDouble(BidStringUtils.formatValue(perPrice - cent - tax));
                allFileServicePrice += cent;
                allFileTaxPrice += tax;
            }
        }
        String totlePrice = BidStringUtils.formatValue(allPrice);
        String filePrice = BidStringUtils.formatValue(allFileServicePrice);
        String taxFile = BidStringUtils.formatValue(allFileTaxPrice);
        String allRealIncomeStr = BidStringUtils.formatValue(allRealIncome);

        tvRealMakeMoney.setText("¥"+allRealIncomeStr);
        tvTotlePrice.setText("¥" + totlePrice);
        // The formatted total stored here is what the strategy query later sends as the service
        // amount.
        orderQuoteEditBean.setOrderTotalPrice(totlePrice);
        orderQuoteEditBean.setPlatformServiceFee(filePrice);
        orderQuoteEditBean.setTaxFee(taxFile);
        orderQuoteEditBean.setRealIncomeStr(allRealIncomeStr);
        tvCount.setText("共" + count + "项");
        // Any price change clears an overdue promise already chosen, since its defaults came from
        // the old total.
        if (orderQuoteEditBean != null && !TextUtils.isEmpty(orderQuoteEditBean.getOverduCycle())) {
            ToastUtil.getInstance().showToast(mActivity, "您更改了报价信息，请重新填写逾期承诺");
            tvOverduePromise.setText("");
            orderQuoteEditBean.setOverduCycle("");
            orderQuoteEditBean.setOverduFine("");
        }
    }

    private void showTipsDialog(String title, String msg) {
        TipsDialog.getInstance().builder(this).setCancelable(false)
                .withMessage(msg).withTitle(title)
                .setCanceledOnTouchOutside(false).show();
    }

    /**
     * 设置过期承诺
     *
     * @param overdueDay
     * @param overdueAccount
     */
    private void showQuoteDialog(String overdueDay,String overdueAccount) {
        // The dialog opens with the strategy's defaults. setEidt receives whether the promise text
        // is empty, together with the stored cycle, fine and flag. Committing writes the promise
        // text and saves all three values on the model.
        quoteEditDialog = new QuoteEditDialogNew().builder(this);
        quoteEditDialog.setCancelable(true).setCanceledOnTouchOutside(true)
                .setMyClickListener(new QuoteEditDialogNew.OnMyClickListener() {
                    @Override
                    public void onClickCommit(String overduCycle, String overduFine, boolean isTuijina) {
                        tvOverduePromise.setText("每逾期" + overduCycle + "个工作日处罚" + overduFine + "元");
                        tvOverduePromise.setVisibility(View.VISIBLE);
                        orderQuoteEditBean.setOverduCycle(overduCycle);
                        orderQuoteEditBean.setOverduFine(overduFine);
                        orderQuoteEditBean.setTuiJina(isTuijina);
                    }
                }).withOverduCycle(overdueDay).withOverduFine(overdueAccount)
                .setEidt(TextUtils.isEmpty(tvOverduePromise.getText().toString()), orderQuoteEditBean.getOverduCycle(), orderQuoteEditBean.getOverduFine(), orderQuoteEditBean.isTuiJina()).show();
    }

    /**
     * Returns true when another item in the same line already has this name; the item at
     * childPosition is skipped, so an edited item may keep its own name. With -1, as used for new
     * items, every item is compared.
     */
    private boolean isConstansName(String newChargeName, int positionParentNew, int childPosition) {
        List<OrderQuoteEditBean.SaveProductQuoteDto.SOItemQuoteDto> soItemQuoteDtoList = orderQuoteEditBean.getSaveProductQuoteDtos().get(positionParentNew).getSoItemQuoteDtoList();
        if (soItemQuoteDtoList != null && soItemQuoteDtoList.size() > 0) {
            for (int i = 0; i < soItemQuoteDtoList.size(); i++) {
                if (i != childPosition) {
                    if (newChargeName.equals(soItemQuoteDtoList.get(i).getChargeName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The image and its row share one toggle, so a tap on either flips the flag and swaps the
     * check image.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_check_protocol:
            case R.id.rl_check_protocol:
                if (isCheckedProtocol) {
                    img_check_protocol.setImageResource(R.drawable.img_uncheck);
                } else {
                    img_check_protocol.setImageResource(R.drawable.img_check);
                }
                isCheckedProtocol = !isCheckedProtocol;
                break;
        }
    }
}
