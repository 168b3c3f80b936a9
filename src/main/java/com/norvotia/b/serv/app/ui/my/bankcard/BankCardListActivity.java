/*
 * Shows the user's bank cards in a list and works in one of three modes, chosen by an int extra:
 * view only, return a tapped card to the caller, or use a card to recover the pay password.
 * onResume reloads the list through the shared NetWorkPresenter. getDataSuccess routes each reply
 * by its request tag: the list reply refills the adapter, and the unbind reply shows a toast and
 * reloads the list. Adding or unbinding a card first launches VerifyPwdActivity with request code
 * 101 or 102, and onActivityResult continues only on RESULT_OK.
 */
package com.norvotia.b.serv.app.ui.my.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.BankCardBean;
import com.norvotia.b.serv.mvp.bean.BankCardResponseBean;
import com.norvotia.b.serv.mvp.bean.BaseDataModleBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.ActivityCollector;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardListActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView{

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.bank_card_ls)
    ListView lsBankcard;

    private BankCardListAdapter mAdapter;

    /**
     * These mode values arrive in the EXTRA_BANK_VIEW_TYPE_SELECT_BANK extra; the adapter's own
     * recovery value is 1, not 2, so initView maps the mode instead of passing mViewType through.
     */
    public static int VIEW_TYPE_DEFAULT = 0;//默认是单独查看银行卡
    public static int VIEW_TYPE_SELECT = 1;//选择银行卡
    public static int VIEW_TYPE_FIND_PAY_PWD = 2;//找回支付密码
    private int mViewType = VIEW_TYPE_DEFAULT;
    public static String EXTRA_BANK_VIEW_TYPE_SELECT_BANK="extra_bank_view_type_select_bank";
    /**
     * Key under which back() puts the chosen card when the mode is select.
     */
    public static String EXTRA_BANK_CARD="extra_bank_card";
    /**
     * Stays -1 until a card's settings icon is tapped; onActivityResult reads it for request 102
     * to find the id of the card to unbind.
     */
    private int mCurrenBandcardPos=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_list);

        // With no extras the mode stays view-only.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mViewType = bundle.getInt(EXTRA_BANK_VIEW_TYPE_SELECT_BANK, VIEW_TYPE_DEFAULT);
        }
        // Only recovery mode registers with ActivityCollector, and onDestroy removes the activity
        // under the same check, so the two conditions must stay matched.
        if (mViewType == VIEW_TYPE_FIND_PAY_PWD) {
            ActivityCollector.addActivity(this);
        }
        // Both setup calls read mViewType, so they must run after the extra is parsed.
        setDataToMyToolbar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refetches the list each time the screen returns to
        // the front, for example after AddBankCardFirtActivity closes.
        getBankDatas();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setDataToMyToolbar(){
        if (mViewType == VIEW_TYPE_FIND_PAY_PWD) {
            myToolbar.setTitle("忘记支付密码");

        } else {
            myToolbar.setTitle("我的银行卡");
        }
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In select mode back(null) still returns RESULT_OK, just without a card extra.
                back(null);
            }
        });
    }

    private void initView() {
        // The adapter keeps this list, and updateData later clears and refills this same instance.
        List<BankCardBean> bankcards = new ArrayList<>();
        if (mViewType == VIEW_TYPE_FIND_PAY_PWD) {
            mAdapter = new BankCardListAdapter(BankCardListActivity.this, bankcards, BankCardListAdapter.VIEW_TYPE_FIND_PAY_PWD);

        } else {
            mAdapter = new BankCardListAdapter(BankCardListActivity.this, bankcards);

        }

        // The trailing add row goes straight to card entry in recovery mode; in every other mode
        // it first requires pay-password verification (request 101).
        mAdapter.setAddBandCard(new BankCardListAdapter.IAddBandCard() {
            @Override
            public void addBandCard() {
                if (mViewType == VIEW_TYPE_FIND_PAY_PWD) {
                    toAddBandCard(null);
                } else {
                    // 101: verify pay password before adding a card
                    Intent intent = new Intent(BankCardListActivity.this, VerifyPwdActivity.class);
                    startActivityForResult(intent, 101);
                }

            }
        });

        // Tapping the settings icon only remembers the row and opens the bottom popup; the unbind
        // request waits for the popup confirm and a verified password.
        mAdapter.setBandCardCancle(new BankCardListAdapter.IBandCardCancle() {
            @Override
            public void bandCardCancle(int position) {
                mCurrenBandcardPos = position;
                popup();
            }
        });

        lsBankcard.setAdapter(mAdapter);

        lsBankcard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In view-only mode a row tap has no effect.
                BankCardBean bean = mAdapter.getItem(position);
                if (mViewType == VIEW_TYPE_SELECT) {
                    back(bean);
                } else if (mViewType == VIEW_TYPE_FIND_PAY_PWD) {
                    toAddBandCard(bean);
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 101 opens card entry without extras, so it runs in its default mode; request 102
        // unbinds the card at the remembered position. A cancelled verification does neither.
        if (resultCode == RESULT_OK && requestCode == 101) {
            Intent intent = new Intent(this, AddBankCardFirtActivity.class);
            startActivity(intent);
        } else if (resultCode == RESULT_OK && requestCode == 102) {
            unBankDatas(mAdapter.getItem(mCurrenBandcardPos).getId());
        }
    }

    private  void getBankDatas(){
        Map<String, Object> map = new HashMap<>();
        // The body is empty and the tag equals the path, which is how getDataSuccess recognizes
        // the reply.
        mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl +"/fa/bank/list", map,"/fa/bank/list");
    }
    private  void unBankDatas(String id ){
        Map<String, Object> map = new HashMap<>();

        // The card id travels as a query parameter, and the JSON body stays empty.
        String url =BaseServicesAPI.baseUrl +"/fa/bind/bank/un?id="+id;
        mvpPresenter.loadDataPostJson(this, url, map,"/fa/bind/bank/un");
    }
    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }
    @Override
    public void showLoading() {

    }
    @Override
    public void hideLoading() {

    }
    @Override
    public void getDataSuccess(String data, String requestTag) {
        if (requestTag.equals("/fa/bank/list")) {
            try {
                BankCardResponseBean bankCardResonse = JsonParser.getInstance().parserJson(data, BankCardResponseBean.class);
                // A null reply or null content leaves the list as it was.
                if (bankCardResonse != null && bankCardResonse.content != null) {
                    mAdapter.updateData(bankCardResonse.content);
                }

            } catch (Exception e){
                ToastUtil.getInstance().showToast(BankCardListActivity.this, "请求失败");
                e.printStackTrace();
            }
        } else if (requestTag.equals("/fa/bind/bank/un")) {
            try {
                BaseDataModleBean bankCardResonse = JsonParser.getInstance().parserJson(data, BaseDataModleBean.class);
                // Only code "0" counts as success and triggers a reload; any other code is ignored
                // without a toast.
                if (bankCardResonse != null && bankCardResonse.code != null && bankCardResonse.code.equals("0")) {
                    ToastUtil.getInstance().showToast(BankCardListActivity.this, "解绑成功");
                    getBankDatas();
                }

            } catch (Exception e){
                ToastUtil.getInstance().showToast(BankCardListActivity.this, "请求失败");
                e.printStackTrace();
            }
        }

    }
    @Override
    public void getDataFail(String message, String requestTag) {
        // A failure on either tag shows the same toast with the server message appended.
        ToastUtil.getInstance().showToast(BankCardListActivity.this, "请求失败:" + message);
    }

    private PopupWindow mPopupWindow;
    public void popup(){
        // The popup is built once on first use and reused afterwards.
        if (mPopupWindow == null) {
            initPopup();
        }
        if (!mPopupWindow.isShowing()) {
            // The popup anchors to the bottom of the root view.
            mPopupWindow.showAtLocation(BankCardListActivity.this.<View>findViewById(R.id.bank_card_root), Gravity.BOTTOM, 0, 0);
        }
    }

    private void initPopup(){
        View mPopupView = View.inflate(this, R.layout.popu_bank_card, null);
        mPopupView.findViewById(R.id.jiechu_bind_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankCardListActivity.this.dismiss();
            }
        });
        mPopupView.findViewById(R.id.jiechu_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 102: verify pay password before unbinding the selected card
                Intent intent = new Intent(BankCardListActivity.this, VerifyPwdActivity.class);
                startActivityForResult(intent, 102);
                // The popup closes as soon as verification starts; the unbind itself happens in
                // onActivityResult when request 102 returns.
                BankCardListActivity.this.dismiss();
            }
        });
        // Full width and content height; outside touches are enabled so a tap outside the popup
        // can close it.
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
    }
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private void toAddBandCard(BankCardBean bean) {
        Intent intent = new Intent(BankCardListActivity.this, AddBankCardFirtActivity.class);
        // Only recovery mode passes extras; the card is omitted when bean is null, which is the
        // case when the add row is used.
        if (mViewType == VIEW_TYPE_FIND_PAY_PWD) {
            if (bean != null) {
                intent.putExtra(AddBankCardFirtActivity.EXTRA_PARAMS_CARDDATE, bean);
            }
            intent.putExtra(AddBankCardFirtActivity.EXTRA_PARAMS_VIEW_TYPE, AddBankCardFirtActivity.VIEW_TYPE_FIND_PAY_PWD);
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        back(null);
    }

    /**
     * Select mode always sets RESULT_OK, even with no card; the other modes just finish.
     */
    private void back(BankCardBean bean){
        if (mViewType == VIEW_TYPE_SELECT) {
            Intent intent = new Intent();
            if (bean != null) {
                intent.putExtra(EXTRA_BANK_CARD, bean);
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        if (mViewType == VIEW_TYPE_FIND_PAY_PWD) {
            ActivityCollector.removeActivity(this);
        }
        super.onDestroy();
    }
}
