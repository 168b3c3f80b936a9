/*
 * Shows a paged, pull-to-refresh list of orders fetched from "/orders/concerned/list", with a bar
 * of sort and filter views above it. The sort, local-first and filter handlers, and setArea, write
 * the query fields, reset pageNo to 1 and call requestProductCenterListData. The presenter reports
 * each reply to getDataSuccess or getDataFail, tagged with the request-type string sent with the
 * request, and getDataSuccess routes it to a parser. The filter popup loads category or
 * government-department lists, and these are kept so that a picked index can be turned back into a
 * code.
 */
package com.norvotia.b.serv.app.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.HomeAdapter;
import com.norvotia.b.serv.app.base.MvpFragment;
import com.norvotia.b.serv.app.ui.home.detail.newdetail.ProjectOrderDetailNewActivity;
import com.norvotia.b.serv.mvp.bean.AreaListBean;
import com.norvotia.b.serv.mvp.bean.CategoryGetCategoryBean;
import com.norvotia.b.serv.mvp.bean.GovDeptBean;
import com.norvotia.b.serv.mvp.bean.ProductCenterListBean;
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
import com.altetec.smoothtabllebarlibray.popupwindow.single.SingleChoosePopupWindow;
import com.altetec.smoothtabllebarlibray.popupwindow.single.SingleChoosePopupWindowInerface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GuanzhuFragment extends MvpFragment<NetWorkPresenter> implements NetWorkView, View.OnClickListener, PullToRefreshBase.OnRefreshListener {

    //首页选择布局是否可显示标识
    public static int SELECT_VIEW_SHOW = 0;
    public static int SELECT_VIEW_HIDDEN = 1;
    /**
     * Bundle key read in onCreate; its value decides in initDataView whether the sort/filter bar
     * is shown.
     */
    public static String EXTRA_SELECT_HIDDEN = "extra_select_hidden";
    /**
     * Stays SELECT_VIEW_SHOW when no arguments are set.
     */
    private int mSelctViewType = SELECT_VIEW_SHOW;

    @BindView(R.id.pull_to_refresh_listView_id)
    PullToRefreshListViewToo pullToRefreshListView;
    /**
     * Filled from pullToRefreshListView in initPullToRefreshListView; null before initDataView
     * runs.
     */
    PullListView refreshableView = null;
    HomeAdapter homeAdapter = null;
    /**
     * The same list instance is handed to HomeAdapter, so clearing or appending here and then
     * calling notifyDataSetChanged is how the rows change.
     */
    List<ProductCenterListBean.Content.Data> product_content_data = new ArrayList<ProductCenterListBean.Content.Data>();

    @BindView(R.id.home_title_id)
    LinearLayout selecltLayout;

    @BindView(R.id.bendi_youxian_up_down_id)
    PriceUpDownView bendiYxUpDownView;

    @BindView(R.id.jiezhi_time_up_down_id)
    PriceUpDownView jiezhiTimePriceUpDownView;

    @BindView(R.id.jingbiao_count_up_down_id)
    PriceUpDownView jingbiaoCountPriceUpDownView;

    @BindView(R.id.saixuan_up_down_id)
    PriceUpDownView saixuanPriceUpDownView;

    /**
     * Built in initPOPList and toggled by the local-first view.
     */
    private ListPop listPop = null;
    /**
     * Null until the filter view is first tapped, and replaced with a new popup on each tap; the
     * category and department parsers write into whichever popup is current.
     */
    SingleChoosePopupWindow singleChoosePopupWindow = null;

    /**
     * Kept from the last category reply so filterSureCallBack can map a selected index back to a
     * categoryNo.
     */
    public List<CategoryGetCategoryBean.Content.Category> categoryGetCategoryListFL = null;
    /**
     * Kept from the last department reply for the same index-to-govDeptNo lookup.
     */
    public List<GovDeptBean.Content.GovDept> govDeptBeanFL = null;


    /**
     * One-based page index sent to the server and compared with the page count in
     * getDataSuccessToProductCenterList.
     */
    private int pageNo = 1;
    private int size = 10;
    /**
     * Total row count from the last successful list reply; it stays 0 until one arrives.
     */
    private int totle;
    /**
     * True means the next list reply replaces the rows, false means it is appended.
     */
    private boolean isPullUpOrDown = true;

    /**
     * The sort and filter handlers set the fields they do not use back to "0", or to "" for the
     * codes, so each change starts from one ordering or filter.
     */
    private String orderSpecified = "0";//截止时间
    private String orderBidding = "0";//竞标数
    private String businessType = "1";//企业采购或政府采购
    private String areaId = "";// 城市ID
    private String firstNo = "";//分类
    private String secondNo = "";
    private String orderLocation = "0";//本地优先

    /**
     * Any extra_type other than SELECT_VIEW_HIDDEN leaves the bar visible, because initDataView
     * only checks for HIDDEN.
     */
    public static GuanzhuFragment getInstance(int extra_type) {
        GuanzhuFragment fragment = new GuanzhuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_SELECT_HIDDEN, extra_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without arguments the default SELECT_VIEW_SHOW is kept.
        Bundle bundle = getArguments();
        if (null != bundle) {
            mSelctViewType = bundle.getInt(EXTRA_SELECT_HIDDEN, SELECT_VIEW_SHOW);
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    protected View loadLayout() {
        // Inflated once and reused on later calls, so a recreated view keeps the same layout tree.
        if (null == rootViewParent) {
            rootViewParent = getLayoutInflater().inflate(R.layout.home_page_guanzhu_fragement, null);
        }

        return rootViewParent;
    }

    @Override
    protected Unbinder binderView(View rootView) {
        return ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initViewListerner() {
        intiPriceUpDownViewListerner();
    }

    @Override
    protected void initDataView() {
        if (mSelctViewType == SELECT_VIEW_HIDDEN) {
            selecltLayout.setVisibility(View.GONE);
        } else {
            selecltLayout.setVisibility(View.VISIBLE);
        }
        // Order matters: refreshableView is set in initPullToRefreshListView and used by
        // refreshableViewListerner.
        initPullToRefreshListView();
        intiPriceUpDownView();
        refreshableViewListerner();
        initPOPList();

    }

    private void initPullToRefreshListView() {
        // Pull-down refresh is on and pull-up loading is off; more pages load through
        // scroll-to-bottom loading, which reaches onPullUpToRefresh.
        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setScrollLoadEnabled(true);
        refreshableView = pullToRefreshListView.getRefreshableView();
        // Starts a refresh with a 300 ms delay, which loads page 1.
        pullToRefreshListView.doPullRefreshing(true, 300);
        homeAdapter = new HomeAdapter(mActivity, product_content_data);
        refreshableView.setAdapter(homeAdapter);
        // Gives the adapter a reference back to this fragment.
        homeAdapter.setCurFragment(GuanzhuFragment.this);

    }

    private void refreshableViewListerner() {
        pullToRefreshListView.setOnRefreshListener(this);
        refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition is read from the parent rather than indexing
                // product_content_data, so the position is resolved by the list view itself.
                ProductCenterListBean.Content.Data data = (ProductCenterListBean.Content.Data) parent
                        .getItemAtPosition(position);
                Intent intent = new Intent(mActivity, ProjectOrderDetailNewActivity.class);
                intent.putExtra("orderNo", data.orderNo);
                startActivity(intent);
            }
        });
    }


    private void intiPriceUpDownView() {

        // Both drawables are the same here and for the filter view, so these two show no up/down
        // change; the middle two have separate icons for each state.
        bendiYxUpDownView.setDrawable(R.drawable.home_list_icon_screen_local_select_normal, R.drawable.home_list_icon_screen_local_select_normal,
                0, "本地优先");

        jiezhiTimePriceUpDownView.setDrawable(R.drawable.home_list_icon_screen_normal_xia, R.drawable.home_list_icon_screen_normal_shang,
                0, "截止时间");

        jingbiaoCountPriceUpDownView.setDrawable(R.drawable.home_list_icon_screen_normal_xia, R.drawable.home_list_icon_screen_normal_shang,
                0, "竞标数");

        saixuanPriceUpDownView.setDrawable(R.drawable.home_list_icon_screen_normal, R.drawable.home_list_icon_screen_normal,
                0, "筛选");


    }

    //获取到首页列表区域数据改变调用
    public void setArea(AreaListBean.Content.AreaDictionaryVO areaDictionaryVO){
        // Sorts and category are reset but orderLocation is kept; a null areaId keeps the previous
        // area rather than clearing it.
        orderSpecified = "0";
        orderBidding = "0";
        businessType = "1";
        if (areaDictionaryVO.areaId != null) {
            areaId = areaDictionaryVO.areaId;
        }
        firstNo = "";
        secondNo = "";
        pageNo = 1;
        requestProductCenterListData(true, pageNo, size);
    }

    /**
     * Only the two data-loading callbacks and filterSureCallBack do anything; the others are
     * empty.
     */
    private SingleChoosePopupWindowInerface singleChoosePopupWindowInerface = new SingleChoosePopupWindowInerface() {
        @Override
        public void allYWCallBack() {
            requestCategoryGetCategoryData(null, null, REQUEST_URL_TYPE_CATEGORY_GETCATEGORY_FL);
        }

        @Override
        public void zfBmCallBack() {
            requestGovDeptData(null, null, REQUEST_URL_TYPE_GOVDEPT_FL);
        }

        @Override
        public void hangyeDataCallBack(int selectedSetFS) {

        }

        @Override
        public void fenleiDataCallBack(int selectedSetFS, String filterType) {

        }

        @Override
        public void filterNullCallBack(String filterType) {

        }

        @Override
        public void filterResetCallBack() {

        }

        @Override
        public void filterSureCallBack(Set<Integer> selectedSet, Set<Integer> selectedSetFS, String filterType) {
            // These locals shadow the fields of the same names and are copied back at the end.
            String firstNo = "";
            String btype = "";
            // Uses the first element of selectedSet; an empty set makes iterator.next() throw, and
            // the index must lie inside the stored list.
            if ("type_c_001".equals(filterType)) {
                //  产品分类
                if (null != categoryGetCategoryListFL) {
                    Iterator<Integer> iterator = selectedSet.iterator();
                    Integer index = iterator.next();
                    CategoryGetCategoryBean.Content.Category category = categoryGetCategoryListFL.get(index);
                    firstNo = category.categoryNo;
                    btype = "1";
                }
            } else if ("type_d_002".equals(filterType)) {

                // Unlike the category branch, the set is read before the null check, so an empty
                // set throws even when no department list was loaded.
                Iterator<Integer> iterator = selectedSet.iterator();
                Integer index = iterator.next();
                // If the list was never loaded, firstNo and btype stay "", so the request is sent
                // with businessType "".
                if (null != govDeptBeanFL) {
                    GovDeptBean.Content.GovDept govDept = govDeptBeanFL.get(index);
                    firstNo = govDept.govDeptNo;
                    btype = "2";
                }
            }
            singleChoosePopupWindow.showFilterPopup(saixuanPriceUpDownView);
            orderSpecified = "0";
            orderBidding = "0";
            // Becomes "1" for a category filter, "2" for a department filter, and "" when neither
            // filter type matched or the list was missing.
            businessType = "" + btype;
            GuanzhuFragment.this.firstNo = "" + firstNo;

            pageNo = 1;
            requestProductCenterListData(true, pageNo, size);
        }
    };

    private void initPOPList() {
        // Two fixed entries; position 0 sets orderLocation to "1" and position 1 sets it to "2",
        // while the time and bid-count sorts set it to "0".
        listPop = new ListPop(getActivity(), R.layout.pop_list);
        ListView listView = listPop.getAllItemList();
        ArrayList<String> areaList = new ArrayList<String>();
        areaList.add("全国");
        areaList.add("本地优先");

        ListViewAdapter listViewAdapter = new ListViewAdapter(getActivity(), areaList);
        listView.setAdapter(listViewAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                String name = (String) adapterView.getItemAtPosition(position);
                // The view's label is replaced with the text of the chosen entry.
                bendiYxUpDownView.setDrawable(R.drawable.home_list_icon_screen_local_select_normal, R.drawable.home_list_icon_screen_local_select_normal,
                        0, name);
                if (position == 0) {// 全国
                    orderLocation = "1";
                } else if (position == 1) {//本地优先
                    orderLocation = "2";
                }
                orderSpecified = "0";
                orderBidding = "0";
                businessType = "1";
                firstNo = "";
                secondNo = "";
                pageNo = 1;
                requestProductCenterListData(true, pageNo, size);
                // The dropdown is closed only after the new request has been sent.
                if (listPop.isShowing()) {
                    listPop.dismiss();
                }
            }
        });
    }

    private void intiPriceUpDownViewListerner() {
        // The status argument is ignored; each tap just opens or closes the dropdown.
        bendiYxUpDownView.setCallback(new PriceUpDownView.Callback() {
            @Override
            public void getStatus(boolean status) {
                if (null != listPop) {
                    if (listPop.isShowing()) {
                        listPop.dismiss();
                    } else {
                        listPop.showAsDropDown(bendiYxUpDownView);
                    }
                }

            }
        });
        jiezhiTimePriceUpDownView.setCallback(new PriceUpDownView.Callback() {
            @Override
            public void getStatus(boolean status) {
                // status true gives "1" and false gives "2"; local-first and bid-count ordering
                // are cleared so that only this sort applies.
                orderLocation = "0";
                orderSpecified = status ? "1" : "2";
                orderBidding = "0";
                businessType = "1";
                firstNo = "";
                secondNo = "";
                pageNo = 1;
                requestProductCenterListData(true, pageNo, size);
            }
        });
        jingbiaoCountPriceUpDownView.setCallback(new PriceUpDownView.Callback() {
            @Override
            public void getStatus(boolean status) {
                // The mirror of the time sort: orderBidding takes "1" or "2" from status and
                // orderSpecified is cleared.
                orderLocation = "0";
                orderSpecified = "0";
                orderBidding = status ? "1" : "2";
                businessType = "1";
                firstNo = "";
                secondNo = "";
                pageNo = 1;
                requestProductCenterListData(true, pageNo, size);
            }
        });
        saixuanPriceUpDownView.setCallback(new PriceUpDownView.Callback() {
            @Override
            public void getStatus(boolean status) {
                // Category names arrive later through getDataSuccessToCategoryGetCategory_fl,
                // which fills the singleChoosePopupWindow created just below.
                requestCategoryGetCategoryData(null, null, REQUEST_URL_TYPE_CATEGORY_GETCATEGORY_FL);

                singleChoosePopupWindow = new SingleChoosePopupWindow(mActivity);
                singleChoosePopupWindow.showFilterPopup(saixuanPriceUpDownView);
                // The callback interface is attached after showFilterPopup, on the new popup
                // instance.
                singleChoosePopupWindow.setSingleChoosePopupWindowInerface(singleChoosePopupWindowInerface);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // No view registers this listener here, so it has no cases.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void getDataSuccess(String data, String requestType) {
        // Routes by the tag the request was sent with; a null or unknown tag is ignored, and
        // follow and cancel only show a toast.
        if (null != requestType && requestType.equals(REQUEST_URL_TYPE_PRODUCT_CENTER_LIST)) {
            getDataSuccessToProductCenterList(data);
        } else if (null != requestType && requestType.equals(REQUEST_URL_TYPE_CATEGORY_GETCATEGORY_FL)) {//  产品分类
            getDataSuccessToCategoryGetCategory_fl(data);
        } else if (null != requestType && requestType.equals(REQUEST_URL_TYPE_GOVDEPT_FL)) {//  政府相关部门
            getDataSuccessTogovDeptBean_fl(data);

        } else if (requestType != null && requestType.equals(V1_FOLLOW) ){
            Toast.makeText(mActivity,"关注成功", Toast.LENGTH_LONG).show();
        } else if (requestType != null && requestType.equals(V1_CANCELFOLLOW)) {
            Toast.makeText(mActivity,"取消关注成功", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataFail(String data, String requestType) {
        // Runs for a failure of any request type, so a failed category load also stops the refresh
        // indicators and turns off loading more; a null data shows as "null".
        Toast.makeText(mActivity, "" + data, Toast.LENGTH_LONG).show();
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.setHasMoreData(false);
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down reloads from page 1 and replaces the rows.
        isPullUpOrDown = true;
        pageNo = 1;
        requestProductCenterListData(isPullUpOrDown, pageNo, size);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

        isPullUpOrDown = false;
        // The page number is advanced before the request is sent, and the new value is what the
        // request carries.
        pageNo++;
        requestProductCenterListData(isPullUpOrDown, pageNo, size);
    }


    private void getDataSuccessToProductCenterList(String getData) {
        // Rows are cleared before parsing, so a refresh whose reply fails to parse or has a code
        // other than "0" leaves the list empty.
        if (isPullUpOrDown) {
            product_content_data.clear();
        }

        try {
            ProductCenterListBean productCenterListBean = (ProductCenterListBean) JsonParser.getInstance().parserJson(getData,
                    ProductCenterListBean.class);
            if (null != productCenterListBean) {
                if (productCenterListBean.code.equals("0")) {
                    // A missing total keeps the previous totle, and a non-numeric one throws into
                    // the catch before any rows are added.
                    if (productCenterListBean.content.totle != null) {
                        totle = Integer.valueOf(productCenterListBean.content.totle);
                    }
                    product_content_data.addAll(productCenterListBean.content.data);
                    homeAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Notified again outside the try so a cleared list is also redrawn when parsing failed.
        homeAdapter.notifyDataSetChanged();
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();

        // Page count by rounding up: totle 25 with size 10 gives 25 % 10 = 5, so 25 / 10 + 1 = 3
        // pages, and loading stops once pageNo reaches 3; totle 0 gives 0 pages, so loading more
        // is off at once.
        int pageInt = -1;
        if (totle % size == 0) {
            pageInt = totle / size;
        } else {
            pageInt = totle / size + 1;
        }
        if (pageInt <= pageNo) {
            pullToRefreshListView.setHasMoreData(false);
        } else {
            pullToRefreshListView.setHasMoreData(true);
        }
    }


    private void getDataSuccessTogovDeptBean_fl(String getData) {
        try {
            GovDeptBean govDeptBean = (GovDeptBean) JsonParser.getInstance().parserJson(getData, GovDeptBean.class);
            if (null != govDeptBean) {
                if (govDeptBean.code.equals("0")) {
                    // Names are added in the same order as the stored list, so an index picked in
                    // the popup points at the matching department.
                    List<String> list = new ArrayList();
                    if (govDeptBean.content.list != null) {
                        // When content.list is null the previous govDeptBeanFL is kept while the
                        // popup gets an empty list.
                        govDeptBeanFL = govDeptBean.content.list;
                        for (int i = 0; i < govDeptBean.content.list.size(); i++) {
                            list.add(govDeptBean.content.list.get(i).govDeptName);
                        }
                    }
                    singleChoosePopupWindow.updateDataToFenleiFlowLayout(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDataSuccessToCategoryGetCategory_fl(String getData) {
        try {
            CategoryGetCategoryBean categoryGetCategoryBean = (CategoryGetCategoryBean) JsonParser.getInstance().parserJson(getData, CategoryGetCategoryBean.class);
            if (null != categoryGetCategoryBean) {
                if (categoryGetCategoryBean.code.equals("0")) {
                    // Same pattern as the department parser: popup names follow the stored list's
                    // order so indexes line up.
                    List<String> list = new ArrayList();
                    if (categoryGetCategoryBean.content.list != null) {
                        categoryGetCategoryListFL = categoryGetCategoryBean.content.list;
                        for (int i = 0; i < categoryGetCategoryBean.content.list.size(); i++) {
                            list.add(categoryGetCategoryBean.content.list.get(i).categoryName);
                        }
                    }
                    // Called even with an empty list when content.list is null.
                    singleChoosePopupWindow.updateDataToFenleiFlowLayout(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前请求URL类型
     */
    private static String REQUEST_URL_TYPE;
    /**
     * Tags passed to the presenter and matched in getDataSuccess to pick the parser.
     */
    private final static String REQUEST_URL_TYPE_PRODUCT_CENTER_LIST = "productCenter_list";
    private final static String REQUEST_URL_TYPE_CATEGORY_GETCATEGORY_FL = "category_getCategory_fl";// 产品分类
    private final static String REQUEST_URL_TYPE_GOVDEPT_FL = "govDept_getGovDept_fl";// 政府客户

    private void requestProductCenterListData(boolean isPullUpOrDown, int pageNo, int size) {
        // The static field is overwritten by every request; each call passes its own value
        // straight to the presenter, so each reply carries the tag of its own request.
        REQUEST_URL_TYPE = REQUEST_URL_TYPE_PRODUCT_CENTER_LIST;
        // Stored so the reply handler knows whether to replace or append, whichever caller made
        // the request.
        this.isPullUpOrDown = isPullUpOrDown;

        // userId is never set, and searchType and orderType are always "1".
        GuanZhuParamBean guanZhuParamBean = new GuanZhuParamBean();
        guanZhuParamBean.areaId = areaId;
        guanZhuParamBean.businessType = businessType;
        guanZhuParamBean.orderLocation = orderLocation;
        guanZhuParamBean.orderBidding = orderBidding;
        guanZhuParamBean.orderSpecified = orderSpecified;
        guanZhuParamBean.searchType = "1";
        guanZhuParamBean.secondNo = secondNo;
        guanZhuParamBean.firstNo = firstNo;
        guanZhuParamBean.orderType = "1";
        guanZhuParamBean.pageNo = pageNo + "";
        guanZhuParamBean.size = "" + size;

        Map<String, String> params = new HashMap<>();
        // The whole query goes as one JSON string under the key "parame_enrty".
        params.put("parame_enrty", JsonParser.getInstance().parserObj2Json(guanZhuParamBean));
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/orders/concerned/list", params, REQUEST_URL_TYPE);
    }

    /**
     * Serialized by JsonParser, with the field names used as the JSON keys.
     */
    class GuanZhuParamBean {
        public String firstNo;
        public String orderLocation;
        public String orderSpecified;
        public String businessType;
        public String pageNo;
        public String orderBidding;
        public String secondNo;
        public String areaId;
        public String userId;
        public String searchType;
        public String size;
        public String orderType;
    }

    /**
     * Callers pass null codes, so the map holds null values; the last parameter only chooses the
     * reply tag.
     */
    private void requestCategoryGetCategoryData(String firstNo, String secondNo, String REQUEST_URL_TYPE_CATEGORY) {
        REQUEST_URL_TYPE = REQUEST_URL_TYPE_CATEGORY;
        Map<String, String> map = new HashMap<String, String>();
        map.put("firstNo", firstNo);// 品目编码, 分类
        map.put("secondNo", secondNo);// 二级级品目编码, 分类
        mvpPresenter.loadData(mActivity, BaseServicesAPI.baseUrl + "/category/getCategory", map,
                REQUEST_URL_TYPE);
    }

    private void requestGovDeptData(String firstNo, String secondNo, String REQUEST_URL_TYPE_GOVDEP) {
        REQUEST_URL_TYPE = REQUEST_URL_TYPE_GOVDEP;
        Map<String, String> map = new HashMap<String, String>();
        map.put("firstNo", firstNo);// 品目编码, 分类
        map.put("secondNo", secondNo);// 二级级品目编码, 分类
        mvpPresenter.loadData(mActivity, BaseServicesAPI.baseUrl + "/govDept/getGovDept", map, REQUEST_URL_TYPE);
    }

    /**
     * 当前请求URL类型
     */
    private static final String V1_FOLLOW = "/v1/follow";
    /**
     * These tags equal the path suffixes of their endpoints and are also matched in getDataSuccess
     * to show a toast.
     */
    private static final String V1_CANCELFOLLOW = "/v1/cancelfollow";

    // 关注订单
    public void requestV1FollowData(String orderNo) {
        // The order number is sent as a JSON body built from Follow, under the same "parame_enrty"
        // key as the list request.
        REQUEST_URL_TYPE = V1_FOLLOW;

        Follow follow = new Follow();
        follow.orderNo = orderNo;
        Map<String, String> paramsP = new HashMap<>();
        paramsP.put("parame_enrty", JsonParser.getInstance().parserObj2Json(follow));
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/v1/follow", paramsP, REQUEST_URL_TYPE);
    }

    /**
     * Serialized to JSON, so orderNo is the key the follow endpoint receives.
     */
    public class Follow {
        public String orderNo;
    }

    // 取消关注订单
    public void requestV1CancelFollowData(String orderNo) {
        REQUEST_URL_TYPE = V1_CANCELFOLLOW;
        Map<String, String> map = new HashMap<String, String>();
        // Unlike follow, the order number goes through loadDataPost in a plain map under the key
        // "orderNoo", not as a JSON body.
        map.put("orderNoo", orderNo);
        mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/v1/cancelfollow", map, REQUEST_URL_TYPE);
    }

}
