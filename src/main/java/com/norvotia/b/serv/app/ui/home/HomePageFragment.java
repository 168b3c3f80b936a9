/*
 * Runs the app's home screen. It shows a banner carousel, a scrolling headline strip, a horizontal
 * category menu, a city hint bubble and an identification status button. Its main part is a
 * four-tab project list with a sort header, a filter popup and pull-to-refresh paging. Each
 * network call goes through NetWorkPresenter with a string tag, and getDataSuccess or getDataFail
 * routes the reply back by that tag. UI handlers first write shared query fields (tab index, page,
 * sort orders, firstNo, businessType, areaId) and then call a request builder that reads them;
 * isPullUpOrDown tells the list handler whether a reply replaces or extends the rows. The popup
 * filter is kept apart in vFirstNo and bType and is copied into the query fields again on each tab
 * change, refresh or resume.
 */
package com.norvotia.b.serv.app.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.HomePageAdapter;
import com.norvotia.b.serv.app.adapter.HomePageMenuAdapter;
import com.norvotia.b.serv.app.base.MvpFragment;
import com.norvotia.b.serv.app.ui.home.detail.newdetail.ProjectOrderDetailNewActivity;
import com.norvotia.b.serv.app.ui.login.activity_new.AuthOneActivity;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.app.ui.my.invitation.MyMissionActivity;
import com.norvotia.b.serv.app.ui.my.msgcerten.MsgCertenActivity;
import com.norvotia.b.serv.mvp.bean.AreaListBean;
import com.norvotia.b.serv.mvp.bean.BannerListBean;
import com.norvotia.b.serv.mvp.bean.CategoryGetCategoryBean;
import com.norvotia.b.serv.mvp.bean.GovDeptBean;
import com.norvotia.b.serv.mvp.bean.MessageFeileiResponseBean;
import com.norvotia.b.serv.mvp.bean.NoticeInfoBean;
import com.norvotia.b.serv.mvp.bean.ProductCenterListBean;
import com.norvotia.b.serv.mvp.bean.UserAuthModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.AdverstJumpUtils;
import com.norvotia.b.serv.uilts.DensityUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ScreenUtils;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.view.bobao.FqmVerticalTextview;
import com.norvotia.b.serv.view.dialog.HomeActivityDillog;
import com.norvotia.b.serv.view.dialog.PopIdentification;
import com.evlabex.eu.dialoglibray.alldetail.BubbleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.altetec.smoothtabllebarlibray.PriceUpDownView;
import com.altetec.smoothtabllebarlibray.SmoothTablleBar;
import com.altetec.smoothtabllebarlibray.popupwindow.single.SingleChoosePopupWindow;
import com.altetec.smoothtabllebarlibray.popupwindow.single.SingleChoosePopupWindowInerface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * Implements NetWorkView so the presenter made in createPresenter hands each response back to
 * getDataSuccess or getDataFail, and View.OnClickListener for btnIdentification and ivQiandao.
 */
public class HomePageFragment extends MvpFragment<NetWorkPresenter> implements NetWorkView,View.OnClickListener {

    @BindView(R.id.rl_all_item)
    RelativeLayout rlAllItem;
    @BindView(R.id.txt_icon_id)
    TextView tvAllItem;
    @BindView(R.id.recyclerView_busnis)
    RecyclerView recyclerViewBusnis;
    @BindView(R.id.bannerViewPager)
    BGABanner bannerViewPager;
    @BindView(R.id.home_list_header_layout_bobao_content_id)
    FqmVerticalTextview bobaoItemContentView;
    @BindView(R.id.rl_layout_bobao)
    RelativeLayout rlLayoutBobao;
    @BindView(R.id.home_next_img_parent_id)
    ImageView home_next_img_parent_layout;

    /**
     * Main list view; intiBodyRecyclerViewView gives it HomePageAdapter over productContentData,
     * and initRecyDjzb, when run, puts HomeDjzbAdapter on this same view instead.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.content_global_layout_id)
    LinearLayout content_global_layout;
    @BindView(R.id.title_bar_message_id)
    RelativeLayout title_bar_message;//消息中心
    @BindView(R.id.mes_num_text_id)
    TextView title_bar_num_text;
    @BindView(R.id.title_bar_localtion_id)
            TextView title_bar_localtionTet;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;

    @BindView(R.id.smartRefreshLayout_home)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.smoothTablleBar_id)
    SmoothTablleBar smoothTablleBar;
    /**
     * Index of the selected tab, 0 to 3 in the order the labels are added in
     * obtainSmoothTablleBar. Each dispatcher here branches on it and sends one of four requests,
     * so a value outside 0..3 sends no list request at all.
     */
    private Integer curSmoothTabllePosstion = 0;
    @BindView(R.id.haeder_view_sort_id)
    RelativeLayout haeder_view_sort;

    /**
     * Tags for the filter popup's own list requests; the category one differs from the menu's
     * "/category/getCategory" tag although both hit the same URL, so getDataSuccess can send the
     * popup reply to the popup and the menu reply to the menu.
     */
    private static final String REQUEST_URL_TYPE_GOVDEPT_FL = "govDept_getGovDept_fl";
    private static final String REQUEST_URL_TYPE_CATEGORY_GETCATEGORY_FL = "category_getCategory_fl";
    @BindView(R.id.parent_id)
    RelativeLayout parent_rel;
    /**
     * Static, so every instance of this fragment shares it; it holds the tag last used by the
     * popup list requests or the cancel-follow request, and those calls read it back as their tag.
     */
    private static String REQUEST_URL_TYPE;
    /**
     * Index last chosen in the filter popup, passed back to updateDataToFenleiFlowLayout with each
     * list; -1 is both its start value and the value the reset callbacks restore.
     */
    private int selectItemSingleChoosePopupWindow = -1;
    /**
     * Which list the filter popup loads: 0 asks for categories and 1 for government departments;
     * filterSureCallBack sets it to match the dialog type the user confirmed.
     */
    private int curSelectMoothBarIndexSingleChoosePopupWindow = 0;

    /**
     * Total row count from the last list reply; the reply handlers divide it by size to decide
     * whether load-more can go on, and it keeps its old value when a reply carries no total.
     */
    private int totle;
    /**
     * One-based page of the current tab; reset to 1 by every reload and raised by one on each
     * load-more.
     */
    private int pageNo = 1;
    private int size = 20;
    /**
     * True means the next list reply replaces the rows, false means it appends; each request
     * builder stores its own argument here so the handler sees the mode of the request that
     * produced the reply.
     */
    private boolean isPullUpOrDown = true;

    /**
     * Sent only by requestProductCenterListData0, the tab 1 builder.
     */
    private String orderSpecified = "0";//0-综合排序 , 1-最新发标优先 2- 最后发表优先

    private String orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
    /**
     * Only requestProductCenterListData0 sends businessType; the other three builders send a fixed
     * projectType instead, so writing it on tabs 0, 2 and 3 does not change their requests.
     */
    private String businessType = "1";
    /**
     * Read by the tab 0, 2 and 3 builders, which send it under the "orderSpecified" key.
     */
    private String orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
    /**
     * Empty until setArea stores an id; tab 1 sends it as "areaId" and the other tabs as "area".
     */
    private String areaId = "";//地区id
    /**
     * Category or department number that filters the list; all four builders send it. Menu taps,
     * the popup filter and some sort taps overwrite it.
     */
    private String firstNo  = "";//一级分类
    /**
     * Sent only by tab 1's builder, and every assignment in this class sets it to "".
     */
    private String secondNo = "";//二级类别

    /**
     * A new popup is built on each tap of the filter control; the two popup reply handlers call
     * into whichever one is stored here.
     */
    SingleChoosePopupWindow singleChoosePopupWindow = null;
    /**
     * Lists cached from the last popup replies. filterSureCallBack turns a chosen index back into
     * a categoryNo or govDeptNo through them, so the names shown in the popup must keep the order
     * of these lists.
     */
    public List<CategoryGetCategoryBean.Content.Category> categoryGetCategoryListFL = null;
    public List<GovDeptBean.Content.GovDept> govDeptBeanFL = null;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * Adapter of the main list; it is built in intiBodyRecyclerViewView, and tab clicks and list
     * replies use it afterwards.
     */
    private HomePageAdapter vHomeNewAdapter = null;
    private HomePageMenuAdapter menuAdapter;

    /**
     * The three sort controls of the header; getHeaderMenuSort replaces all three with fresh views
     * each time it runs.
     */
    PriceUpDownView jiezhiTimePriceUpDownView ;
    PriceUpDownView  jingbiaoCountPriceUpDownView;
    PriceUpDownView  saixuanPriceUpDownView;
    /**
     * City hint bubble built in initPoptipCityDialog; it is closed by a tap, by the timer, or in
     * onDestroy.
     */
    PopupWindow windowLocation = null;
    CountDownTimer countDownTimer = null;
    RelativeLayout jiezhiTimePriceUpDownParentView;
    RelativeLayout jingbiaoCountPriceUpDownParentView;
    RelativeLayout saixuanPriceUpDownParentView;

    View headerMenuSortView = null;

    /**
     * Rows of the main list, given to HomePageAdapter. The fragment clears it on a tab change and
     * on replace replies, then notifies the adapter.
     */
    List<ProductCenterListBean.Content.Data> productContentData = new ArrayList<>();

    /**
     * Ads from the "A01" positions of the "list4" advert reply; setBannerData rebuilds it.
     */
    private List<BannerListBean.ContentBean.AdvertDataBean> bannerList = new ArrayList<>();

    /**
     * Popup filter selection, kept apart from firstNo and businessType so that a sort tap or a
     * menu tap can change the query without losing the filter. Refresh, resume and tab changes
     * copy the two values back. Example: confirming department index 2 stores that department's
     * govDeptNo here and sets bType to "2".
     */
    String vFirstNo = "";
    String bType = "1";
    @BindView(R.id.btn_identification)
    Button btnIdentification;//认证状态;
    @BindView(R.id.iv_qiandao)
    ImageView ivQiandao;

    /**
     * Identification popup that is open, or null when none is; onClick checks it so a second tap
     * does not stack another popup.
     */
    private PopIdentification builder;
    private UserAuthModel userAuthBean;

    //接单直播

    private HomeDjzbAdapter homeDjzbAdapter;
    private List<ProductCenterListBean.Content.Data> mList;
    @Override
    protected NetWorkPresenter createPresenter() {
        // The presenter gets this fragment as the view it reports results to.
        return new NetWorkPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume it reloads the banner, notices, categories and page 1 of the current tab.
        // Values changed while the fragment was away, such as areaId from setArea, take effect
        // here.
        requestAll();
    }

    @Override
    protected View loadLayout() {
        // Inflates the layout only on the first call and returns the cached rootViewParent
        // afterwards, so the same view tree and its state are reused.
        if(rootViewParent == null) {
            rootViewParent = getLayoutInflater().inflate(R.layout.fragement_home_page_two, null);
        }
        return rootViewParent;
    }

    @Override
    protected Unbinder binderView(View rootView) {
        // Binds every @BindView field to rootView; the base class keeps the returned Unbinder.
        return ButterKnife.bind(this, rootView);
    }

    /**
     * Kept in a field so onDestroy can unregister the same instance it registered.
     */
    private MainFragmentActivity.HomeTouchEventListenter touchEventlistenter;
    @Override
    @SuppressLint("NewApi")
    protected void initViewListerner() {
        // MainFragmentActivity forwards touch events to this listener. On each move it fades the
        // title bar parent_rel according to where the tab bar sits on screen, measured in
        // multiples of the title bar's height.
        touchEventlistenter = new MainFragmentActivity.HomeTouchEventListenter() {
            @Override
            public boolean touchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    int[] location = new int[2];
                    smoothTablleBar.getLocationOnScreen(location);
                    int centreLineY = location[1];
                    int groupHeight = parent_rel.getHeight();
                    // 标题栏透明度随 SmoothTablleBar 的位置变化
                    if (centreLineY > groupHeight * 3) {
                        parent_rel.setAlpha(0.8f);
                        parent_rel.setVisibility(View.VISIBLE);
                    } else if (groupHeight * 3 >= centreLineY && centreLineY > groupHeight * 2) {
                        parent_rel.setAlpha(0.4f);
                        parent_rel.setVisibility(View.VISIBLE);
                    } else if (groupHeight * 2 > centreLineY && centreLineY > groupHeight) {
                        parent_rel.setAlpha(0.2f);
                        parent_rel.setVisibility(View.VISIBLE);
                    } else {
                        parent_rel.setVisibility(View.GONE);
                    }
                }
                // Returns false in every case; the listener only watches moves and never claims
                // them.
                return false;
            }
        };
        ((MainFragmentActivity) getActivity()).regiestHomeTouchEventListenter(touchEventlistenter);
        btnIdentification.setOnClickListener(this);
        ivQiandao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_identification:
                // A popup is built only when none is open. It gets the userAuthBean reference held
                // at this tap, which updateUI fills in.
                if (builder == null) {
                    builder = new PopIdentification().builder(getActivity(),"收起",userAuthBean);
                    builder.setMyClickListener(new PopIdentification.OnMyClickListener() {
                        @Override
                        public void onClickCommit() {
                            // Commit opens AuthOneActivity but leaves builder set; only Cancle
                            // clears it and lets the next tap build a new popup.
                            startActivity( new Intent(getActivity(),AuthOneActivity.class));

                        }

                        @Override
                        public void Cancle() {
                            builder = null;
                        }
                    });
                    builder.show();
                }



                break;
            case R.id.iv_qiandao:
                startActivity(new Intent(mActivity, MyMissionActivity.class));
                break;
        }
    }

    //设置这是hompageFragment头部的消息数量
    public void setDataToNewMsgView() {
        //重组数据获取到未读消息的数量
        String jsNoReadMsg = SharedPreferencesTool.getInstance(mActivity).getString("get_fenlei_no_read_msg", "");
        // Reads the unread-message reply stored in SharedPreferences under
        // "get_fenlei_no_read_msg", adds up the count of every entry, and shows the badge only
        // when the sum is not zero. Example: counts 2, 0 and 3 give 5 and show it. A reply that
        // parses to null, or that throws, ends with the badge hidden through the else branch or
        // the catch.
        try {
            MessageFeileiResponseBean responseBean = (MessageFeileiResponseBean) JsonParser.getInstance().parserJson(jsNoReadMsg, MessageFeileiResponseBean.class);
            if (responseBean != null) {
                List<MessageFeileiResponseBean.ContentBean> content = responseBean.getContent();
                int totalCount = 0;
                for (int i = 0; i < content.size(); i++) {
                    totalCount += content.get(i).getCount();
                }
                if (totalCount == 0) {
                    title_bar_num_text.setVisibility(View.GONE);
                } else {
                    title_bar_num_text.setVisibility(View.VISIBLE);
                }
            } else {
                title_bar_num_text.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            title_bar_num_text.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the screen in dependency order. The tab bar comes first, then the sort header, then
     * its listeners, which need the three PriceUpDownView fields that getHeaderMenuSort sets. The
     * list adapter must exist before any reply or tab click arrives, since both use
     * vHomeNewAdapter. The "2" advert request made here is the one whose reply can open the dialog
     * in setAdvertData.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initDataView() {
        //初始化头部消息和定位
        initTitleBar();
        //初始化九宫格
        initMenu();
        //更新头条
        updateBobaoItemContentView();
        //获取SmoothTAblleBar
        obtainSmoothTablleBar();
        //获取HeaderMenuSort
        getHeaderMenuSort();
        intiPriceUpDownViewListerner();
        //初始化RecyclerViewView
        intiBodyRecyclerViewView();
        //初始化SmartRefreshLayout
        initSmartRefreshLayout();

        getBannerList("2");
        //默认一开始隐藏globalLayout内容
        initGlobalNoDataLayout(300);

        // Posting waits until the layout pass has run, so title_bar_localtionTet has a position
        // and size when the bubble is anchored to it.
        smartRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                initPoptipCityDialog();
            }
        });
    }

    /**
     * Sets up HomeDjzbAdapter on the same recyclerView over an empty mList. Tapping a row opens
     * ProjectOrderDetailNewActivity with the row's orderNo and type "2"; tapping the expand
     * control flips that row's isExpend and redraws only that position.
     */
    private void initRecyDjzb() {
        recyclerView.setNestedScrollingEnabled(false);
        mList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeDjzbAdapter = new HomeDjzbAdapter(R.layout.home_djzb_layout, mList);
        recyclerView.setAdapter(homeDjzbAdapter);

        homeDjzbAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductCenterListBean.Content.Data item = (ProductCenterListBean.Content.Data) adapter.getItem(position);
                Intent intent = new Intent(getActivity(),ProjectOrderDetailNewActivity.class);
                intent.putExtra("orderNo",item.orderNo);
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });
        homeDjzbAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProductCenterListBean.Content.Data item = (ProductCenterListBean.Content.Data) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.next_expend_text_btn_parent_id:
                        if (item.isExpend) {
                            item.isExpend = false;
                        } else {
                            item.isExpend = true;
                        }
                        adapter.notifyItemChanged(position);
                        break;
                }
            }
        });

    }

    public void pushOrderMsgrequestAll(){
        //首列全部项目
        smoothTablleBar.onSelectItem(0);
        curSmoothTabllePosstion = 0;
        //请求所有
        requestAll();
    }

    /**
     * Reloads the "4" banner, the notices and the menu categories, then page 1 of the current tab.
     * The sort fields go back to "0" and the popup filter is reapplied from vFirstNo and bType;
     * tab 1 also clears secondNo. Replies arrive later in getDataSuccess in whatever order the
     * network returns them.
     */
    public void requestAll() {
        getBannerList("4");
        requestnNotice_getNoticeInfo();
        //请求类别
        requestCategoryGetCategoryData("","");
        if (curSmoothTabllePosstion == 1) {
            isPullUpOrDown = true;
            pageNo = 1;
            orderSpecified = "0";//0-综合排序 , 1-最新发标优先 2- 最后发表优先
            orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
            businessType = "" + bType;
            firstNo = "" + vFirstNo;
            secondNo = "";
            requestProductCenterListData0(isPullUpOrDown, pageNo, size);
        } else if (curSmoothTabllePosstion == 0) {
            isPullUpOrDown = true;
            pageNo = 1;
            orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
            orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
            businessType = "" + bType;
            firstNo = vFirstNo;
            requestProductCenterListData2(isPullUpOrDown, pageNo, size);
        } else if (curSmoothTabllePosstion == 2) {
            isPullUpOrDown = true;
            pageNo = 1;
            orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
            orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
            businessType = "" + bType;
            firstNo = vFirstNo;
            requestProductCenterListData3(isPullUpOrDown, pageNo, size);
        } else if (curSmoothTabllePosstion == 3) {
            isPullUpOrDown = true;
            pageNo = 1;
            orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
            orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
            businessType = "" + bType;
            firstNo = vFirstNo;
            requestProductCenterListData4(isPullUpOrDown, pageNo, size);
        }
    }

    // 初始化头部消息和定位
    private void initTitleBar() {
        // Starts at the same 0.8 the touch listener uses while the tab bar is more than three
        // title heights down.
        parent_rel.setAlpha(0.8f);

        //选择城市
        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择城市数据逻辑
                Intent intent = new Intent(mActivity, CityListNewActivity.class);
                // The city list is opened for a result under request code 20000; the area it picks
                // reaches this fragment through setArea.
                startActivityForResult(intent, 20000);
            }
        });

        //查看消息
        title_bar_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MsgCertenActivity.class));
            }

        });
    }

    /**
     * 初始化九宫格
     */
    private void initMenu() {
        // The all-items entry resets the menu through updataData, shakes, and switches to tab 0.
        // It then loads tab 0's page 1 with firstNo cleared, so any popup filter in vFirstNo is
        // ignored for this request. The entry text turns color_0473FB, and OnMenuClick sets it
        // back to color_333333.
        rlAllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuAdapter.updataData();//全部业务
                Animation animation = AnimationUtils.loadAnimation(mActivity,R.anim.shake);
                rlAllItem.startAnimation(animation);
                smoothTablleBar.onSelectItem(0);
                curSmoothTabllePosstion = 0;
                //请求列表
                isPullUpOrDown = true;
                pageNo = 1;
                orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
                orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                firstNo = "";
                businessType = "2";
                requestProductCenterListData2(isPullUpOrDown, pageNo, size);

                tvAllItem.setTextColor(getResources().getColor(R.color.color_0473FB));
            }
        });
        // Horizontal menu; setBusnisIconItemLayout fills it when the category reply arrives.
        recyclerViewBusnis.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        menuAdapter = new HomePageMenuAdapter(mActivity);
        recyclerViewBusnis.setAdapter(menuAdapter);
    }

    //添加九宫格VIew
    private void setBusnisIconItemLayout(List<CategoryGetCategoryBean.Content.Category> categoryGetCategoryBeandataList) {

        /**
         * 设置九宫格
         */
        if (vHomeNewAdapter != null) {
            //设置数据
            vHomeNewAdapter.setCategoryGetCategoryBeandataList(categoryGetCategoryBeandataList);
        }
        // 设置数据
        menuAdapter.setData(categoryGetCategoryBeandataList);
        // A new listener is set on every category reply and replaces the old one. A tap sets
        // firstNo to the item's categoryNo and loads page 1 of the current tab with sorts reset.
        // Tabs 0, 2 and 3 set businessType to "2", "5" and "6", the same values as the projectType
        // their builders send.
        menuAdapter.setOnMenuClickListenter(new HomePageMenuAdapter.OnMenuClickListenter() {
            @Override
            public void OnMenuClick(CategoryGetCategoryBean.Content.Category positionItem) {
                tvAllItem.setTextColor(getResources().getColor(R.color.color_333333));
                String firstNoItem = positionItem.categoryNo;
                if (curSmoothTabllePosstion == 1) {
                    orderSpecified = "0";//0-综合排序 , 1-最新发标优先 2- 最后发表优先
                    orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    businessType = "" + 1;
                    firstNo = "" + firstNoItem;
                    secondNo = "";

                    isPullUpOrDown = true;
                    pageNo = 1;
                    requestProductCenterListData0(isPullUpOrDown, pageNo, size);
                } else if (curSmoothTabllePosstion == 0) {
                    isPullUpOrDown = true;
                    pageNo = 1;
                    orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
                    orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    firstNo = "" + firstNoItem;
                    businessType = "2";
                    requestProductCenterListData2(isPullUpOrDown, pageNo, size);
                } else if (curSmoothTabllePosstion == 2) {
                    isPullUpOrDown = true;
                    pageNo = 1;
                    orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
                    orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    firstNo = "" + firstNoItem;
                    businessType = "5";
                    requestProductCenterListData3(isPullUpOrDown, pageNo, size);
                } else if (curSmoothTabllePosstion == 3) {
                    isPullUpOrDown = true;
                    pageNo = 1;
                    orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
                    orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    firstNo = "" + firstNoItem;
                    businessType = "6";
                    requestProductCenterListData4(isPullUpOrDown, pageNo, size);
                }

            }
        });
    }


    //更新头条数据
    private void updateBobaoItemContentView() {
        //重组数据
        MainFragmentActivity activity = (MainFragmentActivity) getActivity();
        // Binds the activity's shared bobaoArrayList, so headlines that notice_getNoticeInfo adds
        // through setDataToBobaoList appear when this method runs again. Still time 3000 and
        // animation time 500 are passed as given, and auto scroll starts only after text, style
        // and timing are set.
        List<String> bobaoLists = activity.bobaoArrayList;
        bobaoItemContentView.setTextList(bobaoLists);
        bobaoItemContentView.setText(14, 0, getResources().getColor(R.color.color_333333));
        bobaoItemContentView.setTextStillTime(3000);
        bobaoItemContentView.setAnimTime(500);
        rlLayoutBobao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        home_next_img_parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BoBaoListActivity.class);
                startActivity(intent);
            }
        });
        bobaoItemContentView.startAutoScroll();
    }

    //获取SmoothTablleBar
    private void obtainSmoothTablleBar() {
        // Sets up the tab bar and its four labels. The click listener treats the tapped view's
        // Integer tag as the tab index, and every branch in this class expects 0 to 3 in the order
        // added here, so adding or reordering labels changes what each branch means.
        List<String> list = new ArrayList<>();
        int width = ScreenUtils.getScreenWidth(getContext());
        smoothTablleBar.setScreenWidth(width);
        smoothTablleBar.setCurrentTextSize(16);//设置字体大小
        smoothTablleBar.isTextViewMaxAndSmall(false);
        smoothTablleBar.setTextOneSelectColor(R.color.app_theme_color_text_black);//设置选择颜色
        smoothTablleBar.setTextUnSelectDefalteColor(R.color.app_theme_color_text_black);//设置未选择颜色
        smoothTablleBar.setmImageViewBg(R.color.color_FF761A);//设置选择的底部颜色
        smoothTablleBar.isTextStyle(true);

        list.add("全部项目");
        list.add("推荐");
        list.add("亟待解决");
        list.add("定价招标");
        smoothTablleBar.initNavFromDataToUI(list);
        smoothTablleBar.onSelectItem(0);
        smoothTablleBar.setOnSmoothTablleBarOnClickListener(new SmoothTablleBar.SmoothTablleBarOnClickListener() {
            @Override
            public void onClick(View view) {
                // The header is rebuilt before the listeners are attached again, because
                // getHeaderMenuSort replaces the three sort views. The old tab's rows are cleared
                // and the adapter notified before the request, so they are not shown while the new
                // page loads. The tab 3 branch tests curSmoothTabllePosstion, which equals tag
                // after the assignment just below.
                Integer tag = (Integer) view.getTag();
                curSmoothTabllePosstion = tag;
                getHeaderMenuSort();
                intiPriceUpDownViewListerner();
                productContentData.clear();
                vHomeNewAdapter.notifyDataSetChanged();
                if (tag == 1) {//推荐
                    //请求列表
                    isPullUpOrDown = true;
                    pageNo = 1;
                    orderSpecified = "0";//0-综合排序 , 1-最新发标优先 2- 最后发表优先
                    orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    businessType = "" + bType;
                    firstNo = "" + vFirstNo;
                    secondNo = "";
                    requestProductCenterListData0(true, pageNo, size);
                } else if (tag == 0) {
                    isPullUpOrDown = true;
                    pageNo = 1;
                    orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
                    orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    businessType = "" + bType;
                    firstNo = vFirstNo;
                    requestProductCenterListData2(isPullUpOrDown, pageNo, size);
                } else if (tag == 2) {
                    isPullUpOrDown = true;
                    pageNo = 1;
                    orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
                    orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    businessType = "" + bType;
                    firstNo = vFirstNo;
                    requestProductCenterListData3(isPullUpOrDown, pageNo, size);
                } else if (curSmoothTabllePosstion == 3) {
                    isPullUpOrDown = true;
                    pageNo = 1;
                    orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
                    orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    businessType = "" + bType;
                    firstNo = vFirstNo;
                    requestProductCenterListData4(isPullUpOrDown, pageNo, size);
                }
            }
        });
    }

    //初始化内容Recyclew
    private void intiBodyRecyclerViewView() {
        // The layout manager refuses vertical scrolling and nested scrolling is off on the view,
        // so the list never scrolls by itself and scrolling is left to the enclosing container.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        vHomeNewAdapter = new HomePageAdapter(mActivity, productContentData);

        // The adapter receives the same productContentData list that the fragment clears and
        // notifies on tab changes.
        vHomeNewAdapter.isFirstOnly(false);
        recyclerView.setAdapter(vHomeNewAdapter);

        vHomeNewAdapter.setCurFragment(this);

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initSmartRefreshLayout() {
        // Both gestures are enabled. Whether load-more can go on is decided after each reply by
        // comparing pageNo with the page count from totle.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more advances pageNo and keeps the current sort fields and filter. Tab 1
                // passes false directly. Tabs 0, 2 and 3 also set the flag and set a fixed
                // businessType.
                if (curSmoothTabllePosstion == 1) {//推荐
                    // Example: the first load-more moves pageNo from 1 to 2 and asks for page 2 of
                    // 20 rows. The reply handler then closes load-more with no more data once
                    // pageNo reaches the page count.
                    pageNo++;
                    requestProductCenterListData0(false, pageNo, size);

                } else if (curSmoothTabllePosstion == 0) {//全部
                    isPullUpOrDown = false;
                    pageNo++;
                    businessType = "2";
                    requestProductCenterListData2(isPullUpOrDown, pageNo, size);
                } else if (curSmoothTabllePosstion == 2) {
                    isPullUpOrDown = false;
                    pageNo++;
                    businessType = "5";
                    requestProductCenterListData3(isPullUpOrDown, pageNo, size);
                } else if (curSmoothTabllePosstion == 3) {
                    isPullUpOrDown = false;
                    pageNo++;
                    businessType = "6";
                    requestProductCenterListData4(isPullUpOrDown, pageNo, size);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down refresh reloads the "4" banner and notices, resets the current tab
                // to page 1 with sorts "0", restores the filter from vFirstNo and bType, and
                // requests the menu categories last. filterNullCallBack reaches this code through
                // autoRefresh.
                getBannerList("4");
                requestnNotice_getNoticeInfo();

                if (curSmoothTabllePosstion == 1) {//推荐
                    isPullUpOrDown = true;
                    pageNo = 1;
                    orderSpecified = "0";//0-综合排序 , 1-最新发标优先 2- 最后发表优先
                    orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    businessType = "" + bType;
                    firstNo = "" + vFirstNo;
                    secondNo = "";

                    requestProductCenterListData0(true, pageNo, size);
                } else if (curSmoothTabllePosstion == 0) {
                    isPullUpOrDown = true;
                    pageNo = 1;
                    orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
                    orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    businessType = "" + bType;
                    firstNo = "" + vFirstNo;
                    requestProductCenterListData2(isPullUpOrDown, pageNo, size);
                } else if (curSmoothTabllePosstion == 2) {
                    isPullUpOrDown = true;
                    pageNo = 1;
                    orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
                    orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    businessType = "" + bType;
                    firstNo = "" + vFirstNo;
                    requestProductCenterListData3(isPullUpOrDown, pageNo, size);
                } else if (curSmoothTabllePosstion == 3) {
                    isPullUpOrDown = true;
                    pageNo = 1;
                    orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
                    orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    businessType = "" + bType;
                    firstNo = "" + vFirstNo;
                    requestProductCenterListData4(isPullUpOrDown, pageNo, size);
                }
                //请求分类
                requestCategoryGetCategoryData("","");
            }
        });

    }

    /**
     * Routes each success by the tag sent with the request. The "list4" and "list2" tags come from
     * getBannerList, and the others are constants of this class. An exception from any handler is
     * caught here. requestOrderReadStatistics on the main activity runs after every reply,
     * whatever its tag or outcome.
     */
    @Override
    public void getDataSuccess(String response, String requestUrlType) {
        try {
            // A null tag fails each requestUrlType check; the last two branches call equals on a
            // literal, so they also just fail rather than throw.
            if (requestUrlType != null && requestUrlType.equals("/notice/getNoticeInfo")) {
                //解析数据并存入
                notice_getNoticeInfo(response);
            } else if (requestUrlType != null && requestUrlType.equals("/category/getCategory")) {//获取类别
                category_getCategory(response);
            } else if (requestUrlType != null && requestUrlType.equals(REQUEST_URL_TYPE_CATEGORY_GETCATEGORY_FL)) {//获取类别
                getDataSuccessToCategoryGetCategory_fl(response);
            } else if (requestUrlType != null && requestUrlType.equals(REQUEST_URL_TYPE_GOVDEPT_FL)) {//获取政府部门
                getDataSuccessTogovDeptBean_fl(response);
            } else if (requestUrlType != null && requestUrlType.equals(REQUEST_URL_TYPE_Recommend_Orders)) {//获取服务的数据
                getDataSuccessToProductCenterList(response);
            } else if (requestUrlType != null && requestUrlType.equals(REQUEST_URL_TYPE_Home_Server)) {//    /search/project/center/home/server
                getDataSuccessToProductCenterList(response);
            } else if (requestUrlType != null && requestUrlType.equals(REQUEST_URL_TYPE_Home_Server4)) {//   /search/project/center/home/server4
                getDataSuccessDJZB(response);
            } else if (requestUrlType != null && requestUrlType.equals(REQUEST_V1_FOLLOW)) {
                Toast.makeText(mActivity, "关注成功", Toast.LENGTH_LONG).show();
            } else if (requestUrlType != null && requestUrlType.equals(REQUEST_V1_CANCELFOLLOW)) {
                Toast.makeText(mActivity, "取消关注成功", Toast.LENGTH_LONG).show();
            } else if ("/content/advert/list4".equals(requestUrlType)) {
                setBannerData(response);
            } else if ("/content/advert/list2".equals(requestUrlType)) {
                setAdvertData(response);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

        MainFragmentActivity.getCurMainActivity().requestOrderReadStatistics();

    }

    /**
     * Same paging flow as getDataSuccessToProductCenterList, but it fills homeDjzbAdapter: on page
     * 1 setNewData replaces the data, later pages append through addData, and an empty page 1
     * still calls setNewData with what the reply holds.
     */
    private void getDataSuccessDJZB(String response) throws JSONException {
        if (isPullUpOrDown == true) {
            productContentData.clear();
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.setLoadmoreFinished(false);
        }
        try {
            ProductCenterListBean recentChatContactBean = (ProductCenterListBean) JsonParser.getInstance().parserJson(response, ProductCenterListBean.class);
            if (recentChatContactBean != null && recentChatContactBean.code.equals("0")) {//正确
                if (recentChatContactBean.content.totle != null) {
                    totle = Integer.valueOf(recentChatContactBean.content.totle);
                }
                if (recentChatContactBean.content.data != null && recentChatContactBean.content.data.size() > 0) {
                    //list 为空或者没有元素时，要先给出相应提示
                    if (recentChatContactBean.content.data != null) {
                        if (pageNo <= 1) {
                            smartRefreshLayout.finishRefresh();
                            homeDjzbAdapter.setNewData(recentChatContactBean.content.data);
                        } else {
                            smartRefreshLayout.finishLoadmore();
                            homeDjzbAdapter.addData(recentChatContactBean.content.data);
                        }
                    }
                    showAndHideGlobalNoDataLayout(content_global_layout, false, null, null);
                } else {
                    if (pageNo <= 1) {
                        homeDjzbAdapter.setNewData(recentChatContactBean.content.data);
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadmore();
                    }
                    showAndHideGlobalNoDataLayout(content_global_layout, true, R.drawable.icon_no_data, "您还暂无新消息哦");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //计算总页数
        int numberPage;
        // Page count is a ceiling division. totle 45 with size 20 gives 45 / 20 = 2, plus 1 for
        // the remainder 5, so 3 pages; totle 40 gives exactly 2. Load-more ends with no more data
        // once pageNo reaches that count.
        if (totle % size == 0) {
            numberPage = totle / size;
        } else {
            numberPage = totle / size + 1;
        }
        if (pageNo < numberPage) {
            smartRefreshLayout.finishLoadmore();
        } else {
            smartRefreshLayout.finishLoadmoreWithNoMoreData();
        }
        smartRefreshLayout.finishRefresh();
    }

    /**
     * For every "T08" position in the "list2" reply that has ads, it builds a HomeActivityDillog
     * from the first ad's picture; a tap sends that ad to AdverstJumpUtils with -1. Unlike
     * setBannerData it has no catch of its own, so exceptions go up to getDataSuccess.
     */
    private void setAdvertData(String response) throws Exception {
        BannerListBean bannerListBean = (BannerListBean) JsonParser.getInstance().parserJson(response, BannerListBean.class);
        List<BannerListBean.ContentBean> content = bannerListBean.getContent();
        for (int i = 0; i < content.size(); i++) {
            BannerListBean.ContentBean contentBean = content.get(i);
            if ("T08".equals(contentBean.getPositionNo())) {
                List<BannerListBean.ContentBean.AdvertDataBean> advertList = contentBean.getAdvertList();
                if (advertList != null && advertList.size() > 0) {
                    new HomeActivityDillog().builder(mActivity, advertList.get(0).getPicturePath())
                            .setOnToActivityListener(new HomeActivityDillog.OnToActivityListener() {
                                @Override
                                public void onToActivityClick() {
                                    AdverstJumpUtils.adverstJump(mActivity, advertList.get(0), -1);
                                }
                            });
                }
            }
        }
    }

    /**
     * Rebuilds bannerList from every "A01" position in the "list4" reply. The old ads are cleared
     * only when the reply has content, and setData runs only when at least one ad was found, so a
     * reply without ads leaves the carousel showing what it had. Adapter and delegate are set on
     * every reply: Glide loads each ad's picture path and a tap goes through AdverstJumpUtils.
     */
    private void setBannerData(String response) {
        try {
            BannerListBean bannerListBean = (BannerListBean) JsonParser.getInstance().parserJson(response, BannerListBean.class);
            if (bannerListBean.getContent() != null) {
                bannerList.clear();
                List<BannerListBean.ContentBean> content = bannerListBean.getContent();
                for (int i = 0; i < content.size(); i++) {
                    BannerListBean.ContentBean contentBean = content.get(i);
                    if ("A01".equals(contentBean.getPositionNo())) {
                        List<BannerListBean.ContentBean.AdvertDataBean> advertList = contentBean.getAdvertList();
                        bannerList.addAll(advertList);
                    }
                }
            }

            if (bannerList.size() > 0) {
                bannerViewPager.setAutoPlayAble(true);
                bannerViewPager.setData(bannerList, null);
            }
            bannerViewPager.setAdapter(new BGABanner.Adapter<ImageView, BannerListBean.ContentBean.AdvertDataBean>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, BannerListBean.ContentBean.AdvertDataBean model, int position) {
                    if (model != null) {
                        Glide.with(banner.getContext())
                                .load(model.getPicturePath())
                                .into(itemView);
                    }
                }
            });
            bannerViewPager.setDelegate(new BGABanner.Delegate<ImageView, BannerListBean.ContentBean.AdvertDataBean>() {
                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, BannerListBean.ContentBean.AdvertDataBean model, int position) {
                    AdverstJumpUtils.adverstJump(mActivity, model, -1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Department reply for the filter popup. It caches the list in govDeptBeanFL and passes the
     * names, in the same order, to the open popup with the remembered selection and list index. A
     * null list sends an empty name list and keeps the old cache.
     */
    private void getDataSuccessTogovDeptBean_fl(String response) {
        try {
            GovDeptBean recentChatContactBean = (GovDeptBean) JsonParser.getInstance().parserJson(response, GovDeptBean.class);
            if (recentChatContactBean != null && recentChatContactBean.code.equals("0")) {//正确
                List<String> fenleiContentList = new ArrayList<>();
                if (recentChatContactBean.content.list != null) {
                    govDeptBeanFL = recentChatContactBean.content.list;
                    for (int i = 0; i < recentChatContactBean.content.list.size(); i++) {
                        fenleiContentList.add(recentChatContactBean.content.list.get(i).govDeptName);
                    }
                }
                singleChoosePopupWindow.updateDataToFenleiFlowLayout(fenleiContentList, selectItemSingleChoosePopupWindow, curSelectMoothBarIndexSingleChoosePopupWindow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Category version of the department handler above; it caches categoryGetCategoryListFL so
     * filterSureCallBack can map a chosen index to its categoryNo.
     */
    private void getDataSuccessToCategoryGetCategory_fl(String response) {
        try {
            CategoryGetCategoryBean recentChatContactBean = (CategoryGetCategoryBean) JsonParser.getInstance().parserJson(response, CategoryGetCategoryBean.class);
            if (recentChatContactBean != null && recentChatContactBean.code.equals("0")) {//正确
                List<String> fenleiContentList = new ArrayList<>();
                if (recentChatContactBean.content.list != null) {
                    categoryGetCategoryListFL = recentChatContactBean.content.list;
                    for (int i = 0; i < recentChatContactBean.content.list.size(); i++) {
                        fenleiContentList.add(recentChatContactBean.content.list.get(i).categoryName);
                    }
                }
                singleChoosePopupWindow.updateDataToFenleiFlowLayout(fenleiContentList, selectItemSingleChoosePopupWindow, curSelectMoothBarIndexSingleChoosePopupWindow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Main list reply. In replace mode the rows are cleared and the adapter notified before
     * parsing, so a reply that fails to parse leaves an empty list and no stale rows. New rows are
     * appended after the adapter learns the tab, and it gets type "2" on tab 3 and "1" on the
     * others. finishRefresh runs on every path, failures included.
     */
    private void getDataSuccessToProductCenterList(String response) {
        if (isPullUpOrDown == true) {
            productContentData.clear();
            vHomeNewAdapter.notifyDataSetChanged();
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.setLoadmoreFinished(false);
        }
        try {
            ProductCenterListBean recentChatContactBean = (ProductCenterListBean) JsonParser.getInstance().parserJson(response, ProductCenterListBean.class);
            if (recentChatContactBean != null && recentChatContactBean.code.equals("0")) {//正确
                // Integer.valueOf throws on a total that is not a number; the catch then skips the
                // rows, but the paging check below still runs with the previous totle.
                if (recentChatContactBean.content.totle != null) {
                    totle = Integer.valueOf(recentChatContactBean.content.totle);
                }
                if (recentChatContactBean.content.data != null && recentChatContactBean.content.data.size() > 0) {
                    //list 为空或者没有元素时，要先给出相应提示
                    if (recentChatContactBean.content.data != null) {
                        vHomeNewAdapter.setCurDataType(curSmoothTabllePosstion);

                        vHomeNewAdapter.addData(recentChatContactBean.content.data);

                        if (curSmoothTabllePosstion == 1) {
                            vHomeNewAdapter.setType("1");
                        }else if (curSmoothTabllePosstion == 0) {
                            vHomeNewAdapter.setType("1");
                        }else if (curSmoothTabllePosstion == 2) {
                            vHomeNewAdapter.setType("1");
                        }else if (curSmoothTabllePosstion == 3) {
                            vHomeNewAdapter.setType("2");
                        }

                    }
                    showAndHideGlobalNoDataLayout(content_global_layout, false, null, null);
                } else {
                    showAndHideGlobalNoDataLayout(content_global_layout, true, R.drawable.icon_no_data, "您还暂无新消息哦");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //计算总页数
        int numberPage;
        // With totle 0, numberPage is 0, so even page 1 ends load-more with no more data.
        if (totle % size == 0) {
            numberPage = totle / size;
        } else {
            numberPage = totle / size + 1;
        }
        if (pageNo < numberPage) {
            smartRefreshLayout.finishLoadmore();
        } else {
            smartRefreshLayout.finishLoadmoreWithNoMoreData();
        }
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Adds each notice's createTime and content to the activity's headline list, then rebinds the
     * headline view. A null or empty reply changes nothing.
     */
    private void notice_getNoticeInfo(String response) {
        try {
            NoticeInfoBean noticeInfoBean = (NoticeInfoBean) JsonParser.getInstance().parserJson(response, NoticeInfoBean.class);
            if (noticeInfoBean != null && noticeInfoBean.content != null && noticeInfoBean.content.size() > 0) {
                for (int i = 0; i < noticeInfoBean.content.size(); i++) {
                    NoticeInfoBean.Content contentItem = noticeInfoBean.content.get(i);
                    ((MainFragmentActivity) getActivity()).setDataToBobaoList(contentItem.createTime, contentItem.content);
                }
                //更改UI
                updateBobaoItemContentView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Menu category reply. A code other than "0" or a null list leaves the menu as it was.
     */
    private void category_getCategory(String response) {
        try {
            CategoryGetCategoryBean recentChatContactBean = (CategoryGetCategoryBean) JsonParser.getInstance().parserJson(response, CategoryGetCategoryBean.class);
            if (recentChatContactBean != null && recentChatContactBean.code.equals("0")) {//正确
                if (recentChatContactBean.content.list != null) {
                    setBusnisIconItemLayout(recentChatContactBean.content.list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置SmoothTablle下UIView
    private void getHeaderMenuSort() {
        // Replaces the sort header under the tab bar with a newly inflated one and reassigns the
        // six header view fields. Listeners set on the old views are lost, which is why the tab
        // click calls intiPriceUpDownViewListerner right after this. The header height is fixed at
        // 44 dp through AppBarLayout params, and only two of the three sort views get drawables
        // and a label here.
        haeder_view_sort.removeAllViews();
        headerMenuSortView = getLayoutInflater().inflate(R.layout.home_page_new_list_header_menu_sort, null);
         jiezhiTimePriceUpDownView = (PriceUpDownView) headerMenuSortView.findViewById(R.id.jiezhi_time_up_down_id);
         jingbiaoCountPriceUpDownView = (PriceUpDownView) headerMenuSortView.findViewById(R.id.jingbiao_count_up_down_id);
         saixuanPriceUpDownView = (PriceUpDownView) headerMenuSortView.findViewById(R.id.saixuan_up_down_id);
         jiezhiTimePriceUpDownParentView = (RelativeLayout) headerMenuSortView.findViewById(R.id.jiezhi_time_up_down_parent_id);
         jingbiaoCountPriceUpDownParentView = (RelativeLayout) headerMenuSortView.findViewById(R.id.jingbiao_count_up_down_parent_id);
         saixuanPriceUpDownParentView = (RelativeLayout) headerMenuSortView.findViewById(R.id.saixuan_up_down_parent_id);
        jiezhiTimePriceUpDownView.setDrawable(R.drawable.home_list_icon_screen_normal_shang, R.drawable.home_list_icon_screen_normal_xia,0, "截止时间");
        saixuanPriceUpDownView.setDrawable(R.drawable.home_list_icon_screen_normal, R.drawable.home_list_icon_screen_normal,0, "筛选");

        haeder_view_sort.addView(headerMenuSortView);
        int height = ScreenUtils.dip2px(mActivity, 44f);
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                height);

        haeder_view_sort.setLayoutParams(params);
    }

    /**
     * 截止时间，竞标，筛选监听器
     */
    private void intiPriceUpDownViewListerner() {
        //截止时间
        jiezhiTimePriceUpDownView.setCallback(new PriceUpDownView.Callback() {
            // First sort control: status true gives "1", false gives "2". Tab 1 writes it to
            // orderSpecified; the other tabs write it to orderEnterpriseDate, which their builders
            // send under the same "orderSpecified" key. Bidding order goes back to "0", the filter
            // from vFirstNo is kept, and page 1 reloads.
            @Override
            public void getStatus(boolean status) {
                if (curSmoothTabllePosstion == 1) {
                    orderSpecified = status ? "1" : "2";//0-综合排序 , 1-最新发标优先 2- 最后发表优先
                    orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    businessType = "" + bType;
                    firstNo  = "" + vFirstNo;

                    isPullUpOrDown = true;
                    pageNo = 1;
                    requestProductCenterListData0(true, pageNo, size);
                } else if (curSmoothTabllePosstion == 0) {
                    isPullUpOrDown = true;
                    pageNo = 1;
                    orderEnterpriseDate = status ? "1" : "2";//0-建立时间，1-建立时间优先，2-建立时间错后
                    orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    businessType = "" + bType;
                    firstNo  = vFirstNo;
                    requestProductCenterListData2(isPullUpOrDown, pageNo, size);
                } else if (curSmoothTabllePosstion == 2) {
                    isPullUpOrDown = true;
                    pageNo = 1;
                    orderEnterpriseDate = status ? "1" : "2";//0-建立时间，1-建立时间优先，2-建立时间错后
                    orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    businessType = "" + bType;
                    firstNo  = vFirstNo;
                    requestProductCenterListData3(isPullUpOrDown, pageNo, size);
                } else if (curSmoothTabllePosstion == 3) {
                    isPullUpOrDown = true;
                    pageNo = 1;
                    orderEnterpriseDate = status ? "1" : "2";//0-建立时间，1-建立时间优先，2-建立时间错后
                    orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    businessType = "" + bType;
                    firstNo  = vFirstNo;
                    requestProductCenterListData4(isPullUpOrDown, pageNo, size);
                }
            }
        });

        //竞标人数
        jingbiaoCountPriceUpDownView.setCallback(new PriceUpDownView.Callback() {
            // Second sort control: status picks orderBidding "1" or "2" and the date order goes
            // back to "0". On tabs 0, 2 and 3 firstNo becomes "", so this sort drops any menu or
            // popup filter; on tab 1 firstNo keeps its last value.
            @Override
            public void getStatus(boolean status) {
                if (curSmoothTabllePosstion == 1) {
                    orderSpecified = "0";//0-综合排序 , 1-最新发标优先 2- 最后发表优先
                    orderBidding = status ? "1" : "2";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    businessType = "" + 1;
                    isPullUpOrDown = true;
                    pageNo = 1;
                    requestProductCenterListData0(true, pageNo, size);
                } else if (curSmoothTabllePosstion == 0) {
                    isPullUpOrDown = true;
                    pageNo = 1;
                    orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
                    orderBidding = status ? "1" : "2";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    firstNo  = "";
                    businessType = "2";
                    requestProductCenterListData2(isPullUpOrDown, pageNo, size);
                } else if (curSmoothTabllePosstion == 2) {
                    isPullUpOrDown = true;
                    pageNo = 1;
                    orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
                    orderBidding = status ? "1" : "2";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    firstNo  = "";
                    businessType = "5";
                    requestProductCenterListData3(isPullUpOrDown, pageNo, size);
                } else if (curSmoothTabllePosstion == 3) {
                    isPullUpOrDown = true;
                    pageNo = 1;
                    orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
                    orderBidding = status ? "1" : "2";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                    firstNo  = "";
                    businessType = "6";
                    requestProductCenterListData4(isPullUpOrDown, pageNo, size);
                }
            }
        });

        //筛选
        saixuanPriceUpDownView.setCallback(new PriceUpDownView.Callback() {
            @Override
            public void getStatus(boolean status) {
                // The filter control ignores status. It first requests the list the popup will
                // show, chosen by curSelectMoothBarIndexSingleChoosePopupWindow, and then builds a
                // new popup anchored on parent_rel. The reply handlers use
                // singleChoosePopupWindow, so they depend on the reply arriving after the
                // assignment below.
                if (curSelectMoothBarIndexSingleChoosePopupWindow == 0) {
                    requestCategoryGetCategoryData(null, null, REQUEST_URL_TYPE_CATEGORY_GETCATEGORY_FL);
                }
                if (curSelectMoothBarIndexSingleChoosePopupWindow == 1) {
                    requestGovDeptData(null, null, REQUEST_URL_TYPE_GOVDEPT_FL);
                }
                singleChoosePopupWindow = new SingleChoosePopupWindow(mActivity, curSelectMoothBarIndexSingleChoosePopupWindow);
                singleChoosePopupWindow.showFilterPopup(parent_rel);
                singleChoosePopupWindow.setSingleChoosePopupWindowInerface(new SingleChoosePopupWindowInerface() {
                    @Override
                    public void allYWCallBack() {//全部业务回调
                        // Switching the popup between its two lists reloads the matching list
                        // under the popup tag, and the reply refills the popup.
                        requestCategoryGetCategoryData(null, null, REQUEST_URL_TYPE_CATEGORY_GETCATEGORY_FL);
                    }

                    @Override
                    public void zfBmCallBack() {//政府部门回调
                        requestGovDeptData(null, null, REQUEST_URL_TYPE_GOVDEPT_FL);
                    }

                    @Override
                    public void fenleiDataCallBack(int curSelectItem, String curTypeClssName) {
                        // Both callbacks put the remembered selection back to its start value -1
                        // for the next list update.
                        selectItemSingleChoosePopupWindow = -1;
                    }

                    @Override
                    public void filterResetCallBack() {
                        selectItemSingleChoosePopupWindow = -1;
                    }

                    @Override
                    public void filterNullCallBack(String diaLogType) {
                        // Clearing the filter empties vFirstNo and, by dialog type, sets bType to
                        // "1" or "2", but only when that list was loaded. autoRefresh then runs
                        // onRefresh, which copies both values into firstNo and businessType for
                        // the reload.
                        vFirstNo = "";
                        if ("type_c_001".equals(diaLogType)) {
                            if (categoryGetCategoryListFL != null) {
                                bType = "1";
                            }
                        } else if ("type_d_002".equals(diaLogType)) {
                            if (govDeptBeanFL != null) {
                                bType = "2";
                            }
                        }
                        smartRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void filterSureCallBack(Set<Integer> firstTypeMap, Set<Integer> secondTypeMap, String diaLogType) {
                        if ("type_c_001".equals(diaLogType)) {
                            if (categoryGetCategoryListFL != null) {
                                // Expects at least one selected index, since next() on an empty
                                // set throws; only the first index in iteration order is used.
                                // Example: confirming the third category stores index 2, sets
                                // vFirstNo to that item's categoryNo and bType to "1", and leaves
                                // the popup in category mode.
                                Integer first = firstTypeMap.iterator().next();
                                selectItemSingleChoosePopupWindow = first;
                                curSelectMoothBarIndexSingleChoosePopupWindow = 0;
                                CategoryGetCategoryBean.Content.Category categoryItem = categoryGetCategoryListFL.get(first);
                                vFirstNo = categoryItem.categoryNo;
                                bType = "1";
                            }
                        } else if ("type_d_002".equals(diaLogType)) {
                            if (govDeptBeanFL != null) {
                                Integer first = firstTypeMap.iterator().next();
                                selectItemSingleChoosePopupWindow = first;
                                curSelectMoothBarIndexSingleChoosePopupWindow = 1;
                                GovDeptBean.Content.GovDept govDeptItem = govDeptBeanFL.get(first);
                                vFirstNo = govDeptItem.govDeptNo;
                                bType = "2";
                            }
                        }
                        singleChoosePopupWindow.showFilterPopup(saixuanPriceUpDownView);
                        //点击筛选 选择类别后 刷新finYData
                        if (curSmoothTabllePosstion == 1) {
                            // The new filter is applied to page 1 of the current tab; tab 0 also
                            // copies bType into businessType, while tabs 2 and 3 set their fixed
                            // values.
                            orderSpecified = "0";//0-综合排序 , 1-最新发标优先 2- 最后发表优先
                            orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                            businessType = "" + bType;
                            firstNo = "" + vFirstNo;
                            secondNo = "";

                            isPullUpOrDown = true;
                            pageNo = 1;
                            requestProductCenterListData0(true, pageNo, size);
                        } else if (curSmoothTabllePosstion == 0) {
                            isPullUpOrDown = true;
                            pageNo = 1;
                            orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
                            orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                            firstNo  = "" + vFirstNo;
                            businessType = "" + bType;
                            requestProductCenterListData2(isPullUpOrDown, pageNo, size);
                        } else if (curSmoothTabllePosstion == 2) {
                            isPullUpOrDown = true;
                            pageNo = 1;
                            orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
                            orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                            firstNo  = "" + vFirstNo;
                            businessType = "5";
                            requestProductCenterListData3(isPullUpOrDown, pageNo, size);
                        } else if (curSmoothTabllePosstion == 3) {
                            isPullUpOrDown = true;
                            pageNo = 1;
                            orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
                            orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
                            firstNo  = "" + vFirstNo;
                            businessType = "6";
                            requestProductCenterListData4(isPullUpOrDown, pageNo, size);
                        }
                    }

                    @Override
                    public void hangyeDataCallBack(int curSelectItem) {

                    }
                });
            }
        });
    }


    @Override
    public void getDataFail(String errorCode, String requestURLAction) {
        // On any failure both refresh and load-more indicators stop. Only failures of list
        // requests tagged Home_Server or Recommend_Orders change the screen. Error code "1" shows
        // the network placeholder, whose tap runs requestAll; any other code shows the empty
        // placeholder. The adapter's rows are cleared in both cases.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
        if (requestURLAction != null && (requestURLAction.equals(REQUEST_URL_TYPE_Home_Server)
                || requestURLAction.equals(REQUEST_URL_TYPE_Recommend_Orders))) {//获取服务
            if (errorCode != null && errorCode.equals("1")) {
                showAndHideGlobalNoDataWIFILayout(content_global_layout, true, R.drawable.global_nodata_wifi_icon, "网络已走丢，请刷新重试。")
                        .setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        requestAll();
                    }
                });

            } else {
                showAndHideGlobalNoDataLayout(content_global_layout, true, R.drawable.icon_no_data, "您还暂无新消息哦");
            }
            if (vHomeNewAdapter!=null){
                vHomeNewAdapter.getData().clear();
                vHomeNewAdapter.notifyDataSetChanged();
            }

        }
    }

    private void getBannerList(String requestType) {
        // Both advert kinds are posted to the same "/content/advert/list" URL, with
        // advertisingType set as given; the type is appended only to the tag. For example "4"
        // gives the tag "/content/advert/list4", which getDataSuccess routes to setBannerData, and
        // "2" goes to setAdvertData. Nothing is sent while the presenter is still null.
        String vUrl = "/content/advert/list" + requestType;
        Map<String, String> map = new HashMap<>();
        map.put("pageAlias", "SA001");
        map.put("advertisingType", requestType);
        if (mvpPresenter != null) {
            mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/content/advert/list", map, vUrl);
        }
    }

    public void requestnNotice_getNoticeInfo() {
        Map<String, String> map = new HashMap<>();
        // Posts an empty form; getDataSuccess sends the reply to notice_getNoticeInfo.
        mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/notice/getNoticeInfo", map, "/notice/getNoticeInfo");
    }

    private void requestCategoryGetCategoryData(String firstNo, String secondNo) {
        Map<String, String> map = new HashMap<>();
        // "" + firstNo turns a null argument into the text "null"; the callers in this class pass
        // "" for both values.
        map.put("firstNo", "" + firstNo);
        map.put("secondNo", "" + secondNo);
        mvpPresenter.loadData(mActivity, BaseServicesAPI.baseUrl + "/category/getCategory", map, "/category/getCategory");
    }

    private void requestCategoryGetCategoryData(String firstNo, String secondNo, String requestUrlType) {
        // The popup variant sends its arguments unchanged (callers pass null) and stores the popup
        // tag in the static REQUEST_URL_TYPE before sending, so the reply reaches
        // getDataSuccessToCategoryGetCategory_fl and not the menu.
        REQUEST_URL_TYPE = requestUrlType;
        Map<String, String> map = new HashMap<>();
        map.put("firstNo", firstNo);
        map.put("secondNo", secondNo);
        mvpPresenter.loadData(mActivity, BaseServicesAPI.baseUrl + "/category/getCategory", map, REQUEST_URL_TYPE);
    }

    private void requestGovDeptData(String firstNo, String secondNo, String requestUrlType) {
        // Department version of the popup request; its tag routes the reply to
        // getDataSuccessTogovDeptBean_fl.
        REQUEST_URL_TYPE = requestUrlType;
        Map<String, String> map = new HashMap<>();
        map.put("firstNo", firstNo);
        map.put("secondNo", secondNo);
        mvpPresenter.loadData(mActivity, BaseServicesAPI.baseUrl + "/govDept/getGovDept", map, REQUEST_URL_TYPE);
    }

    private static final String REQUEST_URL_TYPE_Recommend_Orders = "/v1/recommendOrders";

    /**
     * 服务列表
     *
     * @param isPullUpOrDown 更新
     */
    private void requestProductCenterListData0(boolean isPullUpOrDown, int pageNo, int size) {
        // Tab 1 builder. It posts JSON to "/v1/recommendOrders" and is the only builder that sends
        // areaId as "areaId", plus secondNo, orderSpecified and businessType. Storing the mode
        // first makes the reply handler replace or append as this request asked.
        this.isPullUpOrDown = isPullUpOrDown;
        Map<String, String> map = new HashMap<>();
        map.put("searchType", "1");//搜索类型1-项目搜索，2-服务搜索'
        map.put("areaId", "" + areaId);
        map.put("firstNo", "" + firstNo);
        map.put("secondNo", "" + secondNo);
        map.put("orderSpecified", "" + orderSpecified);
        map.put("orderLocation", "");
        map.put("businessType", "" + businessType);//依据firstNo=xx&businessType=2查询
        map.put("orderBidding", "" + orderBidding);
        map.put("orderType", "1");//1-项目、2-服务
        map.put("pageNo", "" + pageNo);
        map.put("size", "" + size);
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + REQUEST_URL_TYPE_Recommend_Orders, map, REQUEST_URL_TYPE_Recommend_Orders);
    }

    private static final String REQUEST_URL_TYPE_Home_Server = "/search/project/center/home/server";

    /**
     * 服务列表
     *
     * @param isPullUpOrDown 更新
     */
    private void requestProductCenterListData2(boolean isPullUpOrDown, int pageNo, int size) {
        // Tabs 0, 2 and 3 share the "/search/project/center/home/server" URL and tag and differ
        // only in projectType "2", "5" and "6". orderEnterpriseDate goes out under the
        // "orderSpecified" key and areaId under "area".
        this.isPullUpOrDown = isPullUpOrDown;
        Map<String, String> map = new HashMap<>();
        map.put("firstNo", "" + firstNo);
        map.put("area", "" + areaId);
        map.put("orderBidding", "" + orderBidding);
        map.put("orderSpecified", orderEnterpriseDate);//0-建立时间，1-建立时间优先，2-建立时间错后
        map.put("projectType", "2");
        map.put("pageNo", "" + pageNo);
        map.put("size", "" + size);
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + REQUEST_URL_TYPE_Home_Server, map, REQUEST_URL_TYPE_Home_Server);
    }

    private void requestProductCenterListData3(boolean isPullUpOrDown, int pageNo, int size) {
        this.isPullUpOrDown = isPullUpOrDown;
        Map<String, String> map = new HashMap<>();
        map.put("firstNo", "" + firstNo);
        map.put("area", "" + areaId);
        map.put("orderBidding", "" + orderBidding);
        map.put("orderSpecified", orderEnterpriseDate);//0-建立时间，1-建立时间优先，2-建立时间错后
        map.put("projectType", "5");
        map.put("pageNo", "" + pageNo);
        map.put("size", "" + size);
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + REQUEST_URL_TYPE_Home_Server, map, REQUEST_URL_TYPE_Home_Server);
    }

    private static final String REQUEST_URL_TYPE_Home_Server4 = "/search/project/center/home/server4";

    /**
     * Same request as requestProductCenterListData2 except for projectType "6"; it is sent with
     * the REQUEST_URL_TYPE_Home_Server URL and tag.
     */
    private void requestProductCenterListData4(boolean isPullUpOrDown, int pageNo, int size) {
        this.isPullUpOrDown = isPullUpOrDown;
        Map<String, String> map = new HashMap<>();
        map.put("firstNo", "" + firstNo);
        map.put("area", "" + areaId);
        map.put("orderBidding", "" + orderBidding);
        map.put("orderSpecified", orderEnterpriseDate);//0-建立时间，1-建立时间优先，2-建立时间错后
        map.put("projectType", "6");
        map.put("pageNo", "" + pageNo);
        map.put("size", "" + size);
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + REQUEST_URL_TYPE_Home_Server, map, REQUEST_URL_TYPE_Home_Server);
    }

    //更新认证状态
    public void updateUI(UserAuthModel bean) {
        // A null model or content hides the button. Status 0, 1 and 3 show it with their own
        // label, 2 hides it, and any other status leaves it unchanged. The model is stored in
        // userAuthBean only when it has content, for the next identification popup.
        if(bean==null||bean.content==null){
            btnIdentification.setVisibility(View.GONE);
            return;
        }
        userAuthBean = bean;
        int authStatus = bean.content.authStatus;
        if(authStatus==0){
            btnIdentification.setVisibility(View.VISIBLE);
            btnIdentification.setText("去认证");
        }else if(authStatus==1){
            btnIdentification.setVisibility(View.VISIBLE);
            btnIdentification.setText("审核中");
        }else if(authStatus==2){
            btnIdentification.setVisibility(View.GONE);
        }else if(authStatus==3){
            btnIdentification.setVisibility(View.VISIBLE);
            btnIdentification.setText("审核失败");
        }
    }

    /**
     * 关注
     *
     * @param orderNo
     */

    private static final String REQUEST_V1_FOLLOW = "/v1/follow";

    /**
     * Follow serializes the order number into a JSON string and sends it as the single form value
     * "parame_enrty"; success shows a toast through getDataSuccess.
     */
    public void requestV1FollowData(String orderNo) {
        Follow follow = new Follow();
        follow.orderNo = orderNo;
        String enrty = JsonParser.getInstance().parserObj2Json(follow);
        Map<String, String> map = new HashMap<>();
        map.put("parame_enrty", enrty);
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + REQUEST_V1_FOLLOW, map, REQUEST_V1_FOLLOW);


    }

    /**
     * Holder that is serialized for the follow request; its one field becomes the JSON text.
     */
    public class Follow {
        public String orderNo;
    }

    private static final String REQUEST_V1_CANCELFOLLOW = "/v1/cancelfollow";

    public void requestV1CancelFollowData(String orderNo) {
        // Cancel-follow posts a form with the order number under "orderNoo" to "/v1/cancelfollow",
        // uses the same path as its tag, and records it in the static REQUEST_URL_TYPE.
        REQUEST_URL_TYPE = REQUEST_V1_CANCELFOLLOW;
        Map<String, String> map = new HashMap<>();
        map.put("orderNoo", orderNo);
        mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + REQUEST_URL_TYPE, map, REQUEST_URL_TYPE);
    }

    //初始化城市弹出框
    @SuppressWarnings("deprecation")
    private void initPoptipCityDialog() {
        // Builds a bubble whose pointer faces up toward the location text and holds a white hint.
        // It is 230 by 65 dp and focusable, and a tap on the hint or the end of the timer closes
        // it.
        BubbleLayout bubbleLayout = new BubbleLayout(mActivity);
        bubbleLayout.setLook(BubbleLayout.Look.TOP);
        bubbleLayout.setLookPosition(DensityUtils.dip2px(getContext(), 10));
        // 定义气泡布局的内容
        RelativeLayout contentView = new RelativeLayout(mActivity);
        TextView tv = new TextView(mActivity);
        tv.setText("请在此处选择发标可见区域！");
        tv.setTextSize(12);
        contentView.addView(tv);
        contentView.setBackgroundColor(Color.WHITE);

        bubbleLayout.addView(contentView);
        windowLocation = new PopupWindow(bubbleLayout, DensityUtils.dip2px(getContext(), (float) 230), DensityUtils.dip2px(getContext(), (float) 65), true);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (windowLocation != null && windowLocation.isShowing()) {
                    windowLocation.dismiss();
                }
            }
        });

        windowLocation.setBackgroundDrawable(new ColorDrawable(0));
        // The touch-modal switch is turned off on the bubble through setPopupWindowTouchModal.
        setPopupWindowTouchModal(windowLocation, false);
        Rect seeView = new Rect();
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        int[] location = new int[2];
        title_bar_localtionTet.getLocationOnScreen(location);
        seeView.set(location[0], location[1], location[0] + title_bar_localtionTet.getWidth(), location[1] + title_bar_localtionTet.getHeight());

        windowLocation.showAsDropDown(title_bar_localtionTet);

        //开始计时
        final Long totalTimeCountTime = System.currentTimeMillis() + 10 * 1000;
        Long currentTimeCountTime = totalTimeCountTime - System.currentTimeMillis();//计时总时间10秒
        countDownTimer = new CountDownTimer(currentTimeCountTime, 1000) {
            // 计时完毕时触发
            @Override
            public void onFinish() {
                if (windowLocation != null && windowLocation.isShowing()) {
                    windowLocation.dismiss();
                }
            }

            // 计时器计时过程中触发
            @Override
            public void onTick(long millisUntilFinished) {

            }
        }.start();
    }

    //取消计时
    private void countDownTimerCancel() {
        // The timer is null when the bubble was never built, so a guard is needed before cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    public void windowPopUpLocationDismiss() {
        if (windowLocation != null && windowLocation.isShowing()) {
            windowLocation.dismiss();
        }
    }

    /**
     * Calls PopupWindow's setTouchModal through reflection. Any failure, such as the method not
     * being found, is printed and the window keeps its current setting; a null window returns at
     * once.
     */
    public static void setPopupWindowTouchModal(PopupWindow popupWindow, boolean touchModal) {
        if (null == popupWindow) {
            return;
        }
        Method method;
        try {
            method = PopupWindow.class.getDeclaredMethod("setTouchModal",
                    boolean.class);
            method.setAccessible(true);
            method.invoke(popupWindow, touchModal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the area name, stores the id in areaId when there is one, and saves both to
     * SharedPreferences under "areaName" and "areaID". It resets paging and sorting only for tabs
     * 0 and 1 and sends no request; the new area goes out with the next list request, for example
     * from onResume.
     */
    public void setArea(AreaListBean.Content.AreaDictionaryVO areaId) {

        if (areaId != null && areaId.areaName != null) {
            title_bar_localtionTet.setText(areaId.areaName);
        }

        if (areaId.areaId != null){
            this.areaId = areaId.areaId;
        }

        SharedPreferencesTool.getInstance(mActivity).putString("areaName", areaId.areaName);
        SharedPreferencesTool.getInstance(mActivity).putString("areaID", areaId.areaId);

        if (curSmoothTabllePosstion == 1) {
            orderSpecified = "0";//0-综合排序 , 1-最新发标优先 2- 最后发表优先
            orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
            businessType = "" + 1;
            firstNo  = "";
            secondNo = "";

            isPullUpOrDown = true;
            pageNo = 1;
        } else if (curSmoothTabllePosstion == 0) {
            isPullUpOrDown = true;
            pageNo = 1;
            orderEnterpriseDate = "0";//0-建立时间，1-建立时间优先，2-建立时间错后
            orderBidding = "0";//0-竞标 ,1-竞标次数升序，2-竞标次数降序
            firstNo  = "";
            businessType = "1";
        }


    }


    @Override
    public void onDestroy() {
        // Teardown: stops the bubble timer, closes the bubble, unregisters the touch listener from
        // the activity, and cancels the timers kept by each adapter that was built.
        super.onDestroy();
        countDownTimerCancel();
        windowPopUpLocationDismiss();

        if (touchEventlistenter!=null){
            ((MainFragmentActivity) getActivity()).unregiestHomeTouchEventListenter(touchEventlistenter);
        }

        if (vHomeNewAdapter != null){
            vHomeNewAdapter.cancelAllTimers();
        }
        if (homeDjzbAdapter != null){
            homeDjzbAdapter.cancelAllTimers();
        }

    }

    /**
     * Both loading hooks are empty; progress is shown only by the refresh layout's header and
     * footer.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }


}
