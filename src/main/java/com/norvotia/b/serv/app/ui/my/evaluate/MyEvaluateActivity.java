/*
 * Shows the user's evaluations as a paged list, with a two-tab bar that switches between evaluated
 * and not-evaluated entries. A pull-down refresh, a tab switch or a pull-up load sets mPage,
 * isResh and isEvaluate, then calls getData, which posts these as JSON to /eva/list/server through
 * the presenter. getDataSuccess parses the reply. On a refresh it also shows the score as text and
 * stars. It passes the rows to MyEvaluateAdapter, which replaces or appends them, switches between
 * the list and the empty layout, and works out from pageTotal whether more pages remain. Tapping a
 * row opens OrderDetailActivity, and the toolbar back button finishes the screen.
 */
package com.norvotia.b.serv.app.ui.my.evaluate;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.my.orders.OrderDetailActivity;
import com.norvotia.b.serv.mvp.bean.BaseErrorDataModleBean;
import com.norvotia.b.serv.mvp.bean.EvaluateListBeanToo;
import com.norvotia.b.serv.mvp.persenter.NetWorkNewPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkNewView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.DensityUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ScreenUtils;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.lee.pullrefresh.ui.widget.list.PullListView;
import com.lee.pullrefresh.ui.widget.list.PullToRefreshBase;
import com.lee.pullrefresh.ui.widget.list.PullToRefreshListViewToo;
import com.altetec.smoothtabllebarlibray.SmoothTablleBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的评价、
 *
 */
public class MyEvaluateActivity extends MvpActivity<NetWorkNewPresenter> implements NetWorkNewView {

    /**
     * These view fields are assigned from the layout ids by MyEvaluateActivity_ViewBinding and
     * cleared by its unbind.
     */
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.my_evaluate_ls)
    PullToRefreshListViewToo pullToRefreshListView;
    /**
     * The inner list of pullToRefreshListView, set in initView, which carries the adapter, divider
     * and row click listener.
     */
    private PullListView refreshableView = null;
    @BindView(R.id.my_evaluate_score)
    TextView tvScore;                                      //评分
    @BindView(R.id.my_evaluate_start_container)
    LinearLayout scoreContatiner;                                   //评分星星容器
    @BindView(R.id.smoothTablleBar_id)
    SmoothTablleBar smoothTablleBar;
    @BindView(R.id.evaluate_empty_layout)
    LinearLayout evaluate_empty_layout;


    /**
     * One-based page number for the next request. Pull-up increments it, refresh and tab switch
     * reset it to 1, and a failed pull-up load rolls it back.
     */
    private int mPage = 1;
    /**
     * True means the next response replaces the rows and updates the score; false means its rows
     * are appended.
     */
    private boolean isResh = true;
    MyEvaluateAdapter mAdapter;
    /**
     * Sent as the isEvaluate request parameter and passed to the adapter. Tab 0 sets it to 1 and
     * tab 1 sets it to 0.
     */
    private int isEvaluate = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_evaluate);

        setToolbarBaseView();
        // Called after setContentView so the bound views exist; initView also creates mAdapter,
        // which getDataSuccess and the row click need.
        initView();
        obtainSmoothTablleBar();
    }


    private void initView() {
        //下拉刷新， 上滑加载
        pullToRefreshListView.setPullRefreshEnabled(true);
        // Loading further pages is turned on through scroll loading, not pull-up loading.
        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setScrollLoadEnabled(true);
        refreshableView = pullToRefreshListView.getRefreshableView();
        refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the order detail for the tapped row, passing its quoteNo under
                // EXTRA_ORDER_ID.
                EvaluateListBeanToo.Content.PageVo.Data item = mAdapter.getItem(position);
                Intent intent = new Intent(MyEvaluateActivity.this, OrderDetailActivity.class);
                intent.putExtra("EXTRA_ORDER_ID", item.quoteNo);
                startActivity(intent);
            }
        });
        refreshableView.setDivider(new ColorDrawable(getResources().getColor(R.color.color_F1F1F1)));
        refreshableView.setDividerHeight(DensityUtils.dip2px(this, 10));
        // Starts the first load programmatically, with a 300 argument, instead of waiting for the
        // user to pull.
        pullToRefreshListView.doPullRefreshing(true, 300);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<PullListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<PullListView> refreshView) {
                // A refresh always goes back to page 1 in replace mode.
                mPage = 1;
                isResh = true;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<PullListView> refreshView) {
                // The page is advanced before the request. getDataFail or a parse exception moves
                // it back when it is above 1.
                mPage++;
                isResh = false;
                getData();
            }
        });

        List<EvaluateListBeanToo.Content.PageVo.Data> datas = new ArrayList<>();
        mAdapter = new MyEvaluateAdapter(this, datas);

        refreshableView.setAdapter(mAdapter);
    }

    private void obtainSmoothTablleBar() {
        List<String> listes = new ArrayList<>();

        // listes is created empty just above, so this setup runs on every call and the bar always
        // gets the two tabs.
        if (listes.size() <= 0) {
            smoothTablleBar.setScreenWidth(ScreenUtils.getScreenWidth(this));
            smoothTablleBar.setCurrentTextSize(13);
            // Color resource ids are passed here, not resolved color values.
            smoothTablleBar.setTextOneSelectColor(R.color.color_FF761A);
            smoothTablleBar.isTextViewMaxAndSmall(false);
            smoothTablleBar.setTextDefalteColor(R.color.color_474F68);
            listes.add("已评价");
            listes.add("未评价");
            smoothTablleBar.initNavFromDataToUI(listes);
        }

        smoothTablleBar.setOnSmoothTablleBarOnClickListener(new SmoothTablleBar.SmoothTablleBarOnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped tab's tag holds its index. Index 0 maps to isEvaluate 1 and index 1
                // to 0; any other index keeps the current value.
                Integer indexInteger = (Integer) view.getTag();
                if (indexInteger == 0) {
                    isEvaluate = 1;
                } else if (indexInteger == 1) {
                    isEvaluate = 0;
                }
                // Switching tabs reloads from page 1 and replaces the list.
                mPage = 1;
                isResh = true;
                getData();
            }
        });

    }

    private void setToolbarBaseView() {
        myToolbar.setTitle("我的评价");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected NetWorkNewPresenter createPresenter() {
        return new NetWorkNewPresenter(this);

    }


    private void getData() {
        // Ends any running refresh or load indicator before sending; both are ended again when a
        // reply parses.
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();
        Map<String, String> params = new HashMap<String, String>();
        params.put("currentPage", "" + mPage);
        // The page size of 10 must stay equal to pageSize in getDataSuccess, or the has-more-data
        // check breaks.
        params.put("pageSize", "" + 10);
        params.put("isEvaluate", "" + isEvaluate);
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/eva/list/server", params,
                "/eva/list/server");
    }

    @Override
    public void getDataSuccess(String data, String tag) {
        try {
            EvaluateListBeanToo evaluateListBean = (EvaluateListBeanToo) JsonParser.getInstance().parserJson(data, EvaluateListBeanToo.class);
            if (evaluateListBean != null) {
                // The score and stars are only updated on a replace-mode reply, so loading later
                // pages leaves them unchanged.
                if (isResh && evaluateListBean.content != null) {
                    tvScore.setText(evaluateListBean.content.score + "");

                    updateStart(evaluateListBean.content.score);
                }

                if(evaluateListBean.content!=null){
                    if (evaluateListBean.content.pageVo!=null){
                        // The adapter clears first when isResh is true and stores isEvaluate for
                        // how rows are laid out.
                        mAdapter.addOrUpdate(evaluateListBean.content.pageVo.data, isResh, isEvaluate);
                        pullToRefreshListView.setVisibility(View.VISIBLE);
                        evaluate_empty_layout.setVisibility(View.GONE);
                    }else {
                        // With no pageVo, a refresh empties the adapter and a load-more keeps the
                        // existing rows. In both cases the list is hidden and the empty layout is
                        // shown.
                        mAdapter.addOrUpdate(null, isResh, isEvaluate);
                        pullToRefreshListView.setVisibility(View.GONE);
                        evaluate_empty_layout.setVisibility(View.VISIBLE);
                    }

                }else {
                    mAdapter.addOrUpdate(null, isResh, isEvaluate);
                    pullToRefreshListView.setVisibility(View.GONE);
                    evaluate_empty_layout.setVisibility(View.VISIBLE);
                }

                pullToRefreshListView.onPullDownRefreshComplete();
                pullToRefreshListView.onPullUpRefreshComplete();

                // A missing content or pageVo gives 0 here, which gives 0 pages and turns off
                // further loading.
                int pageTotal = (evaluateListBean.content != null && evaluateListBean.content.pageVo != null)
                        ? evaluateListBean.content.pageVo.pageTotal : 0;
                int pageSize = 10;
                // pageTotal is divided by the page size, rounding up: 23 gives 23 % 10 = 3, so 23
                // / 10 + 1 = 3 pages, while 20 gives exactly 2.
                int countPageOne = pageTotal % pageSize;


                int countPageTotal = 0;
                if (countPageOne == 0) {
                    countPageTotal = pageTotal / pageSize;
                } else {
                    countPageTotal = pageTotal / pageSize + 1;
                }
                // With 3 pages, page 2 keeps loading on; once mPage reaches 3 there is no more
                // data.
                if (countPageTotal <= mPage) {
                    pullToRefreshListView.setHasMoreData(false);
                } else {
                    pullToRefreshListView.setHasMoreData(true);
                }

            }


        } catch (Exception e) {
            // Any exception while parsing or binding rolls back a pull-up page so the next scroll
            // asks for the same page again.
            if (!isResh && mPage > 1) {
                mPage--;
            }
            e.printStackTrace();
        }


    }

    @Override
    public void getDataFail(BaseErrorDataModleBean baseErrorDataModleBean, String tag) {
        // Rolls the page back as in the parse failure case, then toasts the error message; a null
        // msg shows as the text "null".
        if (!isResh && mPage > 1) {
            mPage--;
        }
        ToastUtil.getInstance().showToast(this, baseErrorDataModleBean.msg + "");

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(MyEvaluateActivity.this,null);
    }

    /**
     * 星星评分显示
     *
     * @param evaluateLevel
     */
    private void updateStart(float evaluateLevel) {
        // The stars are rebuilt from scratch on each refresh, so earlier stars must be removed
        // first.
        scoreContatiner.removeAllViews();
        // The score is halved onto five stars. For 7, count is 3.5 and realCount is 4, so stars 1
        // to 3 are icon_star, star 4 is icon_star_half and star 5 is icon_star_fill.
        float count = evaluateLevel / 2;  // 5 个星星
        Double countDouble = Double.valueOf(count);
        int realCount = (int) Math.ceil(countDouble);   // 向上取整
        for (int i = 1; i <= 5; i++) {
            ImageView imageView = new ImageView(this);
            // Each star is an 18 dp square, vertically centred, with a 5 dp gap on its right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 18), DensityUtils.dip2px(this, 18));
            params.gravity = Gravity.CENTER_VERTICAL;
            params.rightMargin = DensityUtils.dip2px(this, 5);
            imageView.setLayoutParams(params);

            // 小数部分
            double count22 = new BigDecimal(Double.toString(countDouble)).subtract(new BigDecimal(Double.toString((long) count))).doubleValue();
            // Logs the integer part, the fraction and realCount for each star, and prints the
            // integer part and fraction to standard output.
            Log.i("updateStart", i * 2 + "   count : " + count + " realCount:  " + realCount + " one: " + (long) count + " two: " + count22);
            System.out.println("整数部分为:" + (long) count + "\n小数部分为: " + count22);

            // Stars up to the integer part are icon_star. The next one is icon_star_half when
            // there is a fraction, and the rest are icon_star_fill. For example, 8 gives four
            // icon_star and one icon_star_fill.
            if (i <= (long) count) {
                imageView.setImageResource(R.drawable.icon_star);
            } else if (i == realCount && count22 > 0) {
                imageView.setImageResource(R.drawable.icon_star_half);
            } else {
                imageView.setImageResource(R.drawable.icon_star_fill);
            }

            scoreContatiner.addView(imageView);
        }
    }
}
