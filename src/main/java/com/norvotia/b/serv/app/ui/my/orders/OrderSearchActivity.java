/*
 * Lets the user search orders by typing a key or by tapping a past search, and opens the search
 * result screen with that key. onCreate sets the layout, wires the keyboard action and the close
 * control, then fills the history labels from stored history. A typed search is saved to history
 * first, then the labels are rebuilt, and only then does the result screen start, so the new entry
 * is there when the user comes back. The network view callbacks do nothing.
 */
package com.norvotia.b.serv.app.ui.my.orders;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.db.entity.OrderSearchHistoryEntity;
import com.norvotia.b.serv.db.helper.SearchHistoryEntityDaoHelper;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.LabelsView;

import java.util.List;

/**
 * 订单列表搜索界面
 */

public class OrderSearchActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView{

    @BindView(R.id.search_order_history)
    LabelsView lbHistory;
    @BindView(R.id.search_order_et)
    EditText etSearch;
    @BindView(R.id.search_order_tv)
    TextView tvSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        initView();
        initLables();
    }

    private void initView(){
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text view beside the input closes this screen; it does not start a search.
                finish();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Other editor actions return
                // false, so the system handles them.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    inputSearch();
                    return  true;
                }
                return false;
            }
        });
    }

    private void initLables(){
        // If the history comes back null or empty the labels are not set, but the click listener
        // below is still attached.
        List<OrderSearchHistoryEntity> list= SearchHistoryEntityDaoHelper.getHelper().getHistory(null);
        if(list!=null&&list.size()>0){
            lbHistory.setLabels(list, new LabelsView.LabelTextProvider<OrderSearchHistoryEntity>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, OrderSearchHistoryEntity data) {
                    return data.getSeachContent();
                }
            });
        }
        lbHistory.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The search key is taken from the label's displayed text, not from the data
                // object.
                String s=label.getText().toString();
                toSearch(s);
            }
        });
    }

    private void inputSearch(){
        String content=etSearch.getText().toString();
        // Empty input is ignored: nothing is saved and no search starts.
        if(!TextUtils.isEmpty(content)){
            // The entry is saved before initLables runs, so the reloaded labels include it.
            SearchHistoryEntityDaoHelper.getHelper().addHistory(content);
            initLables();
            toSearch(content);
        }
    }

    /**
     * Each search starts a new result screen on top of this one, which stays in the back stack.
     */
    private void toSearch(String key){
        Intent intent=new Intent(this,OrderSerchResultActivity.class);
        intent.putExtra("EXTRA_ORDER_SEARCH_KEY",key);
        startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(String result, String tag) {

    }

    @Override
    public void getDataFail(String code, String tag) {

    }
}
