/*
 * Shows a paged list of one month's work-plan tasks, filtered by completion status, with pull-down
 * refresh and loading on scroll. Every load goes through requestOrdersWorkListPageData, whether it
 * comes from onResume, a pull-down, a scroll or a status picked in the popup menu. That method
 * takes the month from TaskOneFragment.curDate, or from today's date when no day has been picked.
 * Replies reach getDataSuccess, which replaces the list on page 1, appends on later pages, and
 * uses the server total to decide whether more pages remain. getDataFail empties and hides the
 * list and shows an error or no-data view.
 */
package com.norvotia.b.serv.app.ui.task;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.TastTwoAdapter;
import com.norvotia.b.serv.app.base.MvpFragment;
import com.norvotia.b.serv.mvp.bean.TaskStateModelBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.lee.pullrefresh.ui.widget.list.PullListView;
import com.lee.pullrefresh.ui.widget.list.PullToRefreshBase;
import com.lee.pullrefresh.ui.widget.list.PullToRefreshListViewToo;
import com.altetec.smoothtabllebarlibray.PriceUpDownView;
import com.altetec.smoothtabllebarlibray.popupwindow.listmenu.ListPop;
import com.altetec.smoothtabllebarlibray.popupwindow.listmenu.ListViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskTowFragment extends MvpFragment<NetWorkPresenter> implements NetWorkView, View.OnClickListener, PullToRefreshBase.OnRefreshListener {

    /**
     * Filter header; tapping it toggles the status popup built by initPOPList.
     */
    @BindView(R.id.compl_up_down_id)
    PriceUpDownView comlpDownView;
    @BindView(R.id.pull_to_refresh_listView_id)
    PullToRefreshListViewToo pullToRefreshListView;
    TastTwoAdapter tastTwoAdapter = null;
    PullListView refreshableView = null;
    /**
     * Created in initPOPList; the header callback does nothing while it is still null.
     */
    ListPop listPop = null;
    /**
     * This is the adapter's own list, refilled in place. currentPage is 1-based. totle is the
     * server's total item count and is kept from the last response that carried one, or reset
     * to 0 when a first page cannot be read.
     */
    List<TaskStateModelBean.Content.ContentList> taskTwoModelWorkList = new ArrayList<>();
    int currentPage = 1;
    /**
     * Items requested per page, and the divisor in the page count worked out in getDataSuccess.
     */
    int pageSize = 20;
    int totle = 0;
    /**
     * Sent as the status parameter. A popup pick sets it to the row index, so row 0 sends "0" and
     * row 1 sends "1"; "1" applies until a row is picked.
     */
    String status = "1";//1:已完成  0：未完成

    @BindView(R.id.content_global_layout_id)
    LinearLayout content_global_layout;

    /**
     * 设置筛选项文字，点击时切换下拉列表
     */
    private void setDataToComplView(String values) {
        comlpDownView.setDrawable(R.drawable.home_list_icon_screen_local_select_normal, R.drawable.home_list_icon_screen_local_select_normal, 18, values);
        comlpDownView.setCallback(new PriceUpDownView.Callback() {
            @Override
            public void getStatus(boolean isUp) {
                if (listPop != null) {
                    if (listPop.isShowing()) {
                        listPop.dismiss();
                    } else {
                        listPop.showAsDropDown(comlpDownView);
                    }
                }
            }
        });
    }

    private void initPOPList() {
        listPop = new ListPop(getActivity(), R.layout.pop_list);
        ListView list = listPop.getAllItemList();
        ArrayList<String> item_list = new ArrayList<>();
        item_list.add("未完成的");
        item_list.add("已完成的");
        list.setAdapter(new ListViewAdapter(getActivity(), item_list));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the not-completed filter and row 1 the completed one, so the row index
                // doubles as the status value; paging restarts at page 1 so the reply replaces the
                // list.
                if (position == 0) {
                    setDataToComplView("未完成的");
                } else if (position == 1) {
                    setDataToComplView("已完成的");
                }
                status = position + "";
                currentPage = 1;
                requestOrdersWorkListPageData(currentPage, pageSize);
                if (listPop.isShowing()) {
                    listPop.dismiss();
                }
            }
        });
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected View loadLayout() {
        if (rootViewParent == null) {
            rootViewParent = getLayoutInflater().inflate(R.layout.task_two_fragement, null);
        }
        return rootViewParent;
    }

    @Override
    protected Unbinder binderView(View rootViewParent) {
        return ButterKnife.bind(this, rootViewParent);
    }

    @Override
    protected void initViewListerner() {
        refreshableViewListerner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the list widget for a pull-down refresh on every resume.
        doPullRefreshing();
    }

    public void doPullRefreshing() {
        pullToRefreshListView.doPullRefreshing(true, 300);
    }

    @Override
    protected void initDataView() {
        // The popup has to exist before setDataToComplView installs the header callback that shows
        // it.
        initPOPList();
        initPullToRefreshListView();
        setDataToComplView("已经完成");

        //添加无数据显示界面
        initGlobalNoDataLayout(300);
    }

    private void initPullToRefreshListView() {
        pullToRefreshListView.setPullRefreshEnabled(true);
        // Pull-up loading is turned off and scroll loading on, so more pages are requested by
        // scrolling rather than by dragging.
        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setScrollLoadEnabled(true);
        refreshableView = pullToRefreshListView.getRefreshableView();
        refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        tastTwoAdapter = new TastTwoAdapter(mActivity, taskTwoModelWorkList);
        refreshableView.setAdapter(tastTwoAdapter);
    }

    private void refreshableViewListerner() {
        pullToRefreshListView.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getDataSuccess(String result, String apiPath) {
        // apiPath is not checked, because this fragment sends only the month query. Page 1 clears
        // the list first, so a refresh replaces the rows while later pages append to them.
        if (currentPage == 1) {//为初始数据
            taskTwoModelWorkList.clear();
        }
        try {
            TaskStateModelBean modelBean = (TaskStateModelBean) JsonParser.getInstance().parserJson(result, TaskStateModelBean.class);
            // total arrives as a string and is only read when non-empty; otherwise totle keeps its
            // previous value.
            if (modelBean != null && modelBean.content != null && !TextUtils.isEmpty(modelBean.content.total)) {
                totle = Integer.valueOf(modelBean.content.total);
            }
            taskTwoModelWorkList.addAll(modelBean.content.list);
        } catch (Exception e) {
            // Any exception while parsing or appending ends up here; on page 1 totle drops to 0,
            // so no further page is offered.
            e.printStackTrace();
            if (currentPage == 1) {
                totle = 0;
            }
        }
        tastTwoAdapter.notifyDataSetChanged();
        //pullToRefreshListView数据加载完毕
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();
        // The page count is totle divided by pageSize, rounded up. For example, totle 45 with
        // pageSize 20 gives 2 plus 1 for the remainder, so 3 pages, and loading stops once
        // currentPage reaches 3. A totle of 0 gives 0 pages and stops it at once.
        int show = (totle % pageSize == 0) ? totle / pageSize : totle / pageSize + 1;
        if (show <= currentPage) {
            pullToRefreshListView.setHasMoreData(false);
        } else {
            pullToRefreshListView.setHasMoreData(true);
        }
        if (taskTwoModelWorkList.size() > 0) {
            showAndHideGlobalNoDataLayout(content_global_layout, false, null, null);
            pullToRefreshListView.setVisibility(View.VISIBLE);
        } else {
            int resouse = R.drawable.global_nodata_task_icon;
            showAndHideGlobalNoDataLayout(content_global_layout, true, resouse, "暂无数据显示，请先浏览其他界面。");
            pullToRefreshListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDataFail(String result, String apiPath) {
        if (result != null && result.equals("1")) {
            // Tapping the error view runs a pull refresh again, which reloads from page 1.
            View errorView = showAndHideGlobalNoDataWIFILayout(content_global_layout, true, R.drawable.global_nodata_wifi_icon, "网络已走丢，请刷新重试。");
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pullToRefreshListView != null) {
                        pullToRefreshListView.doPullRefreshing(true, 300);
                    }
                }
            });
        } else {
            int resouse = R.drawable.global_nodata_list_icon;
            showAndHideGlobalNoDataLayout(content_global_layout, true, resouse, "暂无数据显示，请先浏览其他界面。");
        }
        pullToRefreshListView.setVisibility(View.GONE);
        //列表清数据
        if (tastTwoAdapter != null) {
            taskTwoModelWorkList.clear();
            tastTwoAdapter.notifyDataSetChanged();
        }
        //pullToRefreshListView数据加载完毕
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.setHasMoreData(false);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {//下拉刷新
        // A pull-down always restarts from page 1 with the current status.
        currentPage = 1;
        requestOrdersWorkListPageData(currentPage, pageSize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {//上拉加载
        // currentPage advances before the request is sent, so getDataSuccess sees a page other
        // than 1 and appends.
        currentPage++;
        requestOrdersWorkListPageData(currentPage, pageSize);
    }

    /**
     * 查询工作计划列表
     */
    private void requestOrdersWorkListPageData(int pageNumber, int pageSizes) {
        String sel_date = TaskOneFragment.curDate;
        // An empty curDate means no day has been picked in TaskOneFragment, so today's date is
        // used; Calendar.MONTH counts from 0, hence the +1, and this fallback leaves month and day
        // unpadded.
        if ("".equals(sel_date)) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            sel_date = year + "-" + month + "-" + day;
        }
        String[] date_arr=null;
        if(sel_date.contains("-")){
            date_arr = sel_date.split("-");
        }
        // Only year and month are kept: a date whose month part is "07" gives the year, "-" and
        // "07". The month, status, pageNum and pageSize all go to the server as strings through
        // loadDataPostJson.
        String curDate = date_arr[0] + "-" + date_arr[1];
        String status = this.status;
        Map<String, Object> params = new HashMap<>();
        params.put("month", curDate);
        params.put("status", status);
        params.put("pageNum", pageNumber + "");
        params.put("pageSize", pageSizes + "");
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/svc/plan/query/month", params, "/svc/plan/query/month");
    }
}
