/*
 * Lists work orders page by page in a pull-to-refresh list, filtered by workStatus. A pull-down
 * resets currentPage to 1 and posts /order/getOrdersWorkListPage; it runs on first setup, on every
 * onResume and from refreshing. A pull-up load increments currentPage and posts the next page.
 * getDataSuccess and getDataFail dispatch on the api tag: list pages go into ordersWorkList, which
 * the adapter shares, while totle and pageSize decide whether more pages exist. Tapping a row
 * opens its detail screen and, for an unread row, posts a read update; getLinkMan responses start
 * a phone call.
 */
package com.norvotia.b.serv.app.ui.Inservice;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.ServiceAllAdapterToo;
import com.norvotia.b.serv.app.base.MvpFragment;
import com.norvotia.b.serv.app.ui.Inservice.detail.activity.InServiceDetailActivityNew;
import com.norvotia.b.serv.mvp.bean.LinkManBean;
import com.norvotia.b.serv.mvp.bean.OrdersWorkListPageModelBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.APPUtil;
import com.norvotia.b.serv.uilts.JsonParser;
import com.lee.pullrefresh.ui.widget.list.PullListView;
import com.lee.pullrefresh.ui.widget.list.PullToRefreshBase;
import com.lee.pullrefresh.ui.widget.list.PullToRefreshListViewToo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class InServiceAllFragment extends MvpFragment<NetWorkPresenter> implements NetWorkView,View.OnClickListener, PullToRefreshBase.OnRefreshListener {

	@BindView(R.id.pull_to_refresh_listView_id)
	PullToRefreshListViewToo  pullToRefreshListView;
	@BindView(R.id.content_global_layout_id)
	LinearLayout content_global_layout;

	//==========================


	ServiceAllAdapterToo serviceOneAdapter=null;
	PullListView refreshableView = null;
	/**
	 * Backs the adapter, which holds this same list object; pages are appended to it in place.
	 */
	List<OrdersWorkListPageModelBean.Content.Data> ordersWorkList =new ArrayList<OrdersWorkListPageModelBean.Content.Data>();
	/**
	 * 1-based page index sent with each list request.
	 */
	int currentPage=1;
	int pageSize=20;
	/**
	 * Total record count reported by the server, from which the page count is derived.
	 */
	int totle=0;
	/**
	 * Empty until refreshing sets a filter; sent with every list request.
	 */
	private String workStatus = "";

	@Override
	protected NetWorkPresenter createPresenter() {
		return new NetWorkPresenter(this);
	}

	@Override
	protected View loadLayout() {
		if(rootViewParent == null){
			rootViewParent = getLayoutInflater().inflate(R.layout.service_all_fragement, null);
		}
		return rootViewParent;
	}

	@Override
	protected Unbinder binderView(View view) {
		return ButterKnife.bind(this, view);
	}

	@Override
	protected void initViewListerner() {
		refreshableViewListerner();
	}

	@Override
	protected void initDataView() {
		initPullToRefreshListView();
		initGlobalNoDataLayout(300);
	}

	@Override
	public void onClick(View v) {

	}
	@Override
	public void onResume() {
		// Refreshes on every return to the screen, so the list and read marks reload after the
		// detail screen closes.
		super.onResume();
		//刷新
		pullToRefreshListView.doPullRefreshing(true,300);
	}
	//PullToRefreshListView
	private void initPullToRefreshListView() {
		//设置模式
		pullToRefreshListView.setPullRefreshEnabled(true);
		// Loading more is driven by scrolling to the end, not by a pull gesture.
		pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setScrollLoadEnabled(true);

		refreshableView = pullToRefreshListView.getRefreshableView();
		refreshableView.setDividerHeight(0);
		// Starts the first load as soon as the list is configured; onResume requests another
		// refresh as well.
		pullToRefreshListView.doPullRefreshing(true, 300);

		refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				OrdersWorkListPageModelBean.Content.Data data = (OrdersWorkListPageModelBean.Content.Data)parent.getItemAtPosition(position);
				Intent intent = new Intent(mActivity, InServiceDetailActivityNew.class);
				// Each extra is joined to an empty string, so a null field travels as the text
				// "null" and not as a null extra.
				intent.putExtra("orderNo",""+data.orderNo);
				intent.putExtra("quoteNo",""+data.quoteNo);
				intent.putExtra("orderName",""+data.orderName);
				intent.putExtra("completeDays",""+data.completeDays);
				intent.putExtra("serverStartTimeStr",""+data.serverStartTimeStr);
				intent.putExtra("serverEndTimeStr",""+data.serverEndTimeStr);
				startActivity(intent);

				//已读标记
				if (!TextUtils.isEmpty(data.isRead)&&!data.isRead.equals("1")&&data.isRead.equals("0")) {
					// The condition above holds only when isRead is "0"; workNo goes out as bizNo
					// with isRead "1".
					requestOrder_work_read_update(""+data.workNo,"1");
				}
			}
		});
		// Created over ordersWorkList, which getDataSuccess later fills.
		serviceOneAdapter = new ServiceAllAdapterToo(mActivity, ordersWorkList);
		refreshableView.setAdapter(serviceOneAdapter);
	}
	private void refreshableViewListerner(){
		pullToRefreshListView.setOnRefreshListener(this);
	}


	@Override
	public void getDataSuccess(String json, String api) {
		if ("/order/getOrdersWorkListPage".equals(api)) {
			//step1
			if (currentPage == 1) {
				// Page 1 replaces the list instead of appending, so a pull-down refresh does not
				// duplicate rows.
				ordersWorkList.clear();
			}
			//解析对象
			try {
				OrdersWorkListPageModelBean ordersWorkListPageModelBean =(OrdersWorkListPageModelBean) JsonParser.getInstance().parserJson(json,OrdersWorkListPageModelBean.class);

				//判断是否最后一页
				if(ordersWorkListPageModelBean.content.pageTotal!=null&&!ordersWorkListPageModelBean.content.pageTotal.equals("")){
					// pageTotal is used as a record count: the page count is derived from it
					// below. A non-numeric value throws into the catch.
					totle=Integer.valueOf(ordersWorkListPageModelBean.content.pageTotal);
				}
				//判断是否有数据
				List<OrdersWorkListPageModelBean.Content.Data> ordersWorkListTemp = null;
				if(ordersWorkListPageModelBean.content.data!=null){

					ordersWorkListTemp =ordersWorkListPageModelBean.content.data;
					if(ordersWorkListTemp!=null&&ordersWorkListTemp.size()>0){
						ordersWorkList.addAll(ordersWorkListTemp);
						serviceOneAdapter.notifyDataSetChanged();
					}else {
						// An empty or missing page binds a fresh adapter over the same list
						// instead of notifying the old one.
						serviceOneAdapter = new ServiceAllAdapterToo(mActivity, ordersWorkList);
						refreshableView.setAdapter(serviceOneAdapter);
					}
				}else {
					serviceOneAdapter = new ServiceAllAdapterToo(mActivity, ordersWorkList);
					refreshableView.setAdapter(serviceOneAdapter);
				}

			} catch (Exception e) {
				e.printStackTrace();
				// A parse failure on page 1 zeroes totle so the check below reports no more data;
				// on later pages the previous totle stays.
				if (currentPage == 1) {
					totle = 0;
				}
				serviceOneAdapter.notifyDataSetChanged();
			}
			//step3
			pullToRefreshListView.onPullDownRefreshComplete();
			// Both completions are called, so whichever gesture started the load is ended.
			pullToRefreshListView.onPullUpRefreshComplete();
			//step4 设置是否有更多的数据需要加载
			if ((totle%pageSize==0?totle/pageSize:totle/pageSize+1) <= currentPage) {
				// The page count is totle divided by pageSize, rounded up. 45 records give 3
				// pages, so on page 3 nothing more loads. 0 records give 0 pages, which also ends
				// loading.
				pullToRefreshListView.setHasMoreData(false);
			}else {
				pullToRefreshListView.setHasMoreData(true);
			}
			//step5 noData
			if(ordersWorkList.size() > 0) {
				// The empty-state view follows the whole accumulated list, not just the latest
				// page.
				showAndHideGlobalNoDataLayout(content_global_layout, false, null, null);
			}else{
				showAndHideGlobalNoDataLayout(content_global_layout, true, R.drawable.global_nodata_list_icon, "暂无数据显示，请先浏览其他界面。");
			}
		}
        else if("/order/getLinkMan".equals(api)) {
			try {
				LinkManBean linkManBean = (LinkManBean) JsonParser.getInstance().parserJson(json, LinkManBean.class);
				// A call is placed only when the response carries a contacts phone; otherwise
				// nothing happens.
				if(linkManBean != null && linkManBean.content != null && linkManBean.content.contactsPhone != null){
					String tel = linkManBean.content.contactsPhone;
					APPUtil.callPhone(mActivity, tel);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
        else if("/order/work/read/update".equals(api)) {
		}
	}

	@Override
	public void getDataFail(String code, String api) {
		// Code "1" shows the network-error view with a retry. A failure of the list request
		// clears the list and stops loading more; other requests leave the list as it is.
		if (api != null && !"/order/getOrdersWorkListPage".equals(api)) {
			return;
		}
		// A transport error names the request in code and passes no api.
		if (api == null && ("/order/getLinkMan".equals(code) || "/order/work/read/update".equals(code))) {
			return;
		}
		if(code != null && code.equals("1")){
			showAndHideGlobalNoDataWIFILayout(content_global_layout, true, R.drawable.global_nodata_wifi_icon, "网络已走丢，请刷新重试。").setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(pullToRefreshListView != null){
						pullToRefreshListView.doPullRefreshing(true,300);
					}
				}
			});
		}else {
			//no data
			showAndHideGlobalNoDataLayout(content_global_layout, true, R.drawable.global_nodata_list_icon, "暂无数据显示，请先浏览其他界面。");
		}
		// Reached only for list failures: all shown rows are dropped, so a failed page 2 empties
		// the whole list too.
		if(serviceOneAdapter != null){
			ordersWorkList.clear();
			serviceOneAdapter.notifyDataSetChanged();
		}
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		// Loading more stays off until a later successful page recomputes it.
		pullToRefreshListView.setHasMoreData(false);

	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
	}



	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Resets to the first page before requesting, which getDataSuccess relies on to clear the
		// list.
		currentPage=1;
		requestOrdersWorkListPageData(currentPage,pageSize);

		//刷新统计
		List<Fragment> fragments = getFragmentManager().getFragments();
		// Also asks any InServiceFragmentNew held by the same FragmentManager to reload its read
		// statistics.
		for (Fragment fragment : fragments) {
			if (fragment != null && fragment instanceof InServiceFragmentNew) {
				((InServiceFragmentNew)fragment).requestOrderReadStatistics();
			}
		}

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Advances the page before requesting. A failure does not roll it back, but getDataFail
		// turns off further loading.
		currentPage++;
		requestOrdersWorkListPageData(currentPage,pageSize);
	}

	//=========
	public void  requestOrdersWorkListPageData(int current, int pageSize){
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("currentPage", ""+current);
		paramsMap.put("pageSize",""+pageSize);
		paramsMap.put("workStatus",""+workStatus);
		if (mvpPresenter != null) {
			mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/order/getOrdersWorkListPage", paramsMap, "/order/getOrdersWorkListPage");
		}
	}
    public void  requestOrder_getLinkMan(String workNo){
        HashMap<String, String> paramsMap = new HashMap<>();
        if (mvpPresenter != null) {
            // workNo is part of the path and the body is empty; the tag leaves it out so
            // getDataSuccess can match the response.
            mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/order/getLinkMan/"+workNo, paramsMap, "/order/getLinkMan");
        }
    }

	//已读数量更新
	public void  requestOrder_work_read_update(String orderNo,String isRead){
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("bizNo", ""+orderNo);
		paramsMap.put("isRead",""+isRead);
		paramsMap.put("userId",""+"");
		paramsMap.put("userName",""+"");
		if (mvpPresenter != null) {
			mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/order/work/read/update", paramsMap, "/order/work/read/update");
		}
	}

	/**
	 * 外部调用刷新函数
	 */
	public void refreshing( String workStatus) {
		// Before the list view is bound, only the filter is stored, and the next refresh picks it
		// up.
		this.workStatus = workStatus;
		if (pullToRefreshListView != null) {
			pullToRefreshListView.doPullRefreshing(true,300);
		}
	}
}
