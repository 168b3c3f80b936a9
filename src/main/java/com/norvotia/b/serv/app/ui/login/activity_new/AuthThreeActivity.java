/*
 * Lets the user choose main and secondary skill categories from a two-level category tree, then
 * submits the choice. onCreate reads the intent flags and builds the views, then requests the
 * user's saved skills. getDataSuccess routes each response by the tag passed with its request. The
 * saved-skills response fills the selection lists and starts the first-level category request;
 * that response selects its first entry and requests its second level. Tag clicks edit three
 * shared selection lists: mySkillList holds every chosen skill, and mySkillListMain and
 * mySkillListMinor hold the same entries split by techType. The submit button posts mySkillList.
 */
package com.norvotia.b.serv.app.ui.login.activity_new;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.RegistThreeMenuAdapter;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.my.wallet.MyWalletActivity;
import com.norvotia.b.serv.app.ui.my.wallet.MyWalletBalanceActivity;
import com.norvotia.b.serv.mvp.bean.AuthInfoBean;
import com.norvotia.b.serv.mvp.bean.CategoryGetCategoryBean;
import com.norvotia.b.serv.mvp.bean.MySkillModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.ActivityCollector;
import com.norvotia.b.serv.uilts.ActivityManagerUtil;
import com.norvotia.b.serv.uilts.DensityUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:注册认证第三步
 */
public class AuthThreeActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.lv_menu)
    ListView lv_menu;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.login_page_btn_id)
    TextView login_page_btn;
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    RegistThreeMenuAdapter registThreeMenuAdapter;

    /**
     * Selects the tab that new picks go into. The values map inversely to techType: tab 0 (main)
     * adds entries with techType 1, and tab 1 (minor) adds entries with techType 0.
     */
    private int currentPosition = 0;//0:主技能  1：次技能

    /**
     * Read from the intent and used only in parseRegister, where it picks the branch after a
     * successful submission.
     */
    private boolean backToLast;//false:注册流程  true:认证成为服务者

    /**
     * When true, onCreate hides ll_top and sends isSubmit "0". When false, ll_top stays visible
     * and isSubmit is "1".
     */
    private boolean onePage;

    /**
     * Set once in onCreate from onePage and copied into the request body by svcCompleteInfo.
     */
    private String isSubmit = "0";//技能选择是否直接确定提交 0：保存  1：提交

    /**
     * Set just before each request and passed as its tag. getDataSuccess receives this tag as its
     * url argument and uses it to pick the parser.
     */
    private static String REQUEST_URL_TYPE;
    private static String REQUEST_URL_TYPE_1 = "REQUEST_URL_TYPE1";//搜索一级品类
    private static String REQUEST_URL_TYPE_2 = "REQUEST_URL_TYPE2";//搜索二级品类


    /**
     * firstList is shared by reference with RegistThreeMenuAdapter, so it is cleared and refilled
     * in place. secondList is replaced on every second-level response, so a new MyTagAdapter is
     * built each time.
     */
    List<CategoryGetCategoryBean.Content.Category> firstList = new ArrayList<>();
    List<CategoryGetCategoryBean.Content.Category> secondList = new ArrayList<>();

    private MyTagAdapter tagAdapterRight;

    /**
     * Holds every selected skill. Each entry is also in mySkillListMain or mySkillListMinor as the
     * same instance, which removeBean needs because it removes by object from both lists.
     * parseUserSkill replaces this reference with the parsed list.
     */
    private List<MySkillModel.Content.CategoryList> mySkillList = new ArrayList<>();

    private List<MySkillModel.Content.CategoryList> mySkillListMain = new ArrayList<>();
    private List<MySkillModel.Content.CategoryList> mySkillListMinor = new ArrayList<>();

    @BindView(R.id.ll_top)
    LinearLayout ll_top;

    @BindView(R.id.image_skill_main)
    ImageView image_skill_main;

    @BindView(R.id.tv_skill_main)
    TextView tv_skill_main;

    @BindView(R.id.image_skill_minor)
    ImageView image_skill_minor;

    @BindView(R.id.tv_skill_minor)
    TextView tv_skill_minor;

    @BindView(R.id.ll_my_skill_main)
    LinearLayout ll_my_skill_main;

    @BindView(R.id.ll_my_skill_minor)
    LinearLayout ll_my_skill_minor;

    @BindView(R.id.id_flowlayout_top_main)
    TagFlowLayout tagFlowLayoutTopMain;//顶部的历史技能显示控件

    @BindView(R.id.id_flowlayout_top_minor)
    TagFlowLayout tagFlowLayoutTopMinor;

    /**
     * Created only in parseUserSkill. The tag click handlers refresh them, so they exist only
     * after the saved-skills response has been handled, whether it succeeded or failed.
     */
    private MyTagAdapter2 myTagAdapterTopMain;
    private MyTagAdapter2 myTagAdapterTopMinor;

    @BindView(R.id.ll_scroll)
    LinearLayout ll_scroll;

    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    /**
     * A bundle value of 1 selects the first toolbar title. Any other value, including the default
     * 0 when no bundle is sent, selects the second.
     */
    private int myInformation;//0:注册流程  1：我的技能

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setToolbarBaseView because the title depends on myInformation. It must
        // also run before the onePage check below.
        getIntentData();
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_auth_three);
        setToolbarBaseView();
        initlvMenu();
        if (onePage) {
            ll_top.setVisibility(View.GONE);
            isSubmit = "0";
        } else {
            ll_top.setVisibility(View.VISIBLE);
            isSubmit = "1";
        }


        // Starts the request chain: saved skills, then first-level categories, then second-level
        // categories of the first entry.
        requestUserSkill();
        setListener();
    }

    private void getIntentData() {
        // Both flags default to false when the extras are absent.
        backToLast = getIntent().getBooleanExtra("backToLast", false);
        onePage = getIntent().getBooleanExtra("onePage", false);
        Bundle bundle = getIntent().getBundleExtra("myInformation_bundle");
        if (bundle != null) {
            myInformation = bundle.getInt("myInformation");
        }
    }

    private void initlvMenu() {
        // The adapter keeps the firstList reference, so later in-place refills only need
        // notifyDataSetChanged.
        registThreeMenuAdapter = new RegistThreeMenuAdapter(AuthThreeActivity.this, firstList);
        lv_menu.setAdapter(registThreeMenuAdapter);
        lv_menu.setOnItemClickListener(this);
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setToolbarBaseView() {
        // Only myInformation == 1 gets the first title; every other value falls to the else
        // branch.
        if (myInformation == 1) {
            myToolbar.setTitle("我的技能");
        } else {
            myToolbar.setTitle("认证成为服务者");
        }
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthThreeActivity.this.finish();
            }
        });
    }

    /**
     * Registers tab switching, submit, and the three tag panels: the right category panel and the
     * two top panels that list current main and minor picks.
     */
    private void setListener() {
        ll_my_skill_main.setOnClickListener(this);
        ll_my_skill_minor.setOnClickListener(this);
        login_page_btn.setOnClickListener(this);

        //---------------------以下tagLayout的点击事件处理

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                //点击事件判断这个品类是否已经有了，有了就删掉


                CategoryGetCategoryBean.Content.Category category = secondList.get(position);

                //先判断一下，这个品类，是不是已经被选中过了，如果已经被选中了，则取消选择
                if (secondList.get(position).isChecked) {
                    //若已经被选中

                    for (int i = mySkillList.size() - 1; i >= 0; i--) {

                        // Deselect path. Each loop removes the first match by categoryNo from one
                        // list, scanning from the end so remove(i) cannot shift an unvisited
                        // index, and break limits it to one removal per list.
                        MySkillModel.Content.CategoryList categList = mySkillList.get(i);
                        if (category.categoryNo.equals(categList.categoryNo)) {
                            mySkillList.remove(i);
                            break;
                        }
                    }

                    for (int i = mySkillListMain.size() - 1; i >= 0; i--) {

                        MySkillModel.Content.CategoryList categList = mySkillListMain.get(i);
                        if (category.categoryNo.equals(categList.categoryNo)) {
                            mySkillListMain.remove(i);
                            break;
                        }
                    }

                    for (int i = mySkillListMinor.size() - 1; i >= 0; i--) {

                        MySkillModel.Content.CategoryList categList = mySkillListMinor.get(i);
                        if (category.categoryNo.equals(categList.categoryNo)) {
                            mySkillListMinor.remove(i);
                            break;
                        }
                    }

                    secondList.get(position).isChecked = false;

                } else {
                    //若没有被选中，则进行选中

                    MySkillModel.Content.CategoryList categoryList = new MySkillModel.Content.CategoryList();
                    categoryList.categoryNo = category.categoryNo;
                    categoryList.categoryName = category.categoryName;

                    // Only main picks are capped. With three main skills already chosen on the
                    // main tab, a fourth is refused and stays unchecked. The minor tab has no cap
                    // here.
                    if (currentPosition == 0 && mySkillListMain.size() == 3) {
                        secondList.get(position).isChecked = false;
                        ToastUtil.getInstance().showToast(getApplicationContext(), "您的主行业选择数量已达上限");
                    } else {


                        // j becomes 1 when mySkillList already has an entry with this categoryNo.
                        // In that case the pick is refused and the toast reports which type holds
                        // it: techType 0 shows the first message, techType 1 the second.
                        int j = 0;

                        for (int i = mySkillList.size() - 1; i >= 0; i--) {

                            MySkillModel.Content.CategoryList categList = mySkillList.get(i);
                            if (categoryList.categoryNo.equals(categList.categoryNo)) {

                                j++;
                                secondList.get(position).isChecked = false;

                                if (categList.techType == 0) {
                                    ToastUtil.getInstance().showToast(getApplicationContext(), "次行业已经选中此技能");
                                } else if (categList.techType == 1) {
                                    ToastUtil.getInstance().showToast(getApplicationContext(), "主行业已经选中此技能");
                                }

                                break;
                            }
                        }

                        if (j == 0) {
                            // No duplicate was found, so the same new instance goes into the
                            // current tab's list and into mySkillList. Keeping it the same
                            // instance lets removeBean remove it from both.
                            secondList.get(position).isChecked = true;

                            if (currentPosition == 1) {//若为次行业
                                categoryList.techType = 0;
                                mySkillListMinor.add(categoryList);
                            } else if (currentPosition == 0) {//若为主行业
                                categoryList.techType = 1;
                                mySkillListMain.add(categoryList);
                            }

                            mySkillList.add(categoryList);

                        }

                    }
                }

                // Runs after every branch: the scroll area is resized for the changed content and
                // all three panels redraw from the updated lists.
                resetHeight();
                tagAdapterRight.notifyDataChanged();
                myTagAdapterTopMain.notifyDataChanged();
                myTagAdapterTopMinor.notifyDataChanged();
                return false;
            }

        });


        tagFlowLayoutTopMain.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // position indexes mySkillListMain because this panel's adapter was built on that
                // list.
                MySkillModel.Content.CategoryList currentBean = mySkillListMain.get(position);

                // Removes the tapped skill from mySkillListMain and mySkillList, then unchecks the
                // matching right-panel entry if it is in the currently loaded secondList.
                removeBean(currentBean.categoryNo, 1);
                myTagAdapterTopMain.notifyDataChanged();


                //去除之后，立刻改变选项卡状态
                for (CategoryGetCategoryBean.Content.Category categoryBean : secondList) {
                    if (currentBean.categoryNo.equals(categoryBean.categoryNo)) {
                        categoryBean.isChecked = false;
                        break;
                    }
                }

                resetHeight();
                tagAdapterRight.notifyDataChanged();
                return false;
            }
        });

        tagFlowLayoutTopMinor.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Same as the main panel, but it indexes mySkillListMinor and removes with
                // techType 0.
                MySkillModel.Content.CategoryList currentBean = mySkillListMinor.get(position);

                removeBean(currentBean.categoryNo, 0);
                myTagAdapterTopMinor.notifyDataChanged();


                //去除之后，立刻改变选项卡状态
                for (CategoryGetCategoryBean.Content.Category categoryBean : secondList) {
                    if (currentBean.categoryNo.equals(categoryBean.categoryNo)) {
                        categoryBean.isChecked = false;
                        break;
                    }
                }

                resetHeight();
                tagAdapterRight.notifyDataChanged();
                return false;
            }
        });


    }


    /**
     * Waits for the next layout pass, removes its listener so it runs only once, and caps
     * scroll_view at 200dp. Example: if ll_scroll measures 150dp, scroll_view becomes 150dp tall;
     * if it measures 320dp, scroll_view is fixed at 200dp and the rest scrolls.
     */
    private void resetHeight() {
        //测量完毕后的回调
        ll_scroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_scroll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //获取宽和高之后进行的操作
                int height = ll_scroll.getHeight();
                if (DensityUtils.px2dip(getApplicationContext(), height) < 200) {
                    // height is in pixels from getHeight, so it is passed straight through. Only
                    // the 200dp cap needs dip2px.
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    scroll_view.setLayoutParams(lp2);
                } else {
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getApplicationContext(), 200));
                    scroll_view.setLayoutParams(lp2);
                }


            }
        });
    }


    @Override
    public void onClick(View v) {
        // Tab switches act only when the tab actually changes. Each switch reloads first-level
        // categories, which resets the left selection to index 0 and reloads its second level.
        switch (v.getId()) {

            case R.id.login_page_btn_id:
                // Submits the current selection. Validation happens inside svcCompleteInfo.
                svcCompleteInfo();
                break;

            case R.id.ll_my_skill_main:

                //由次行业切换到主行业
                if (currentPosition == 1) {
                    currentPosition = 0;
                    image_skill_main.setImageResource(R.drawable.quotation_list_icon_add_check);
                    tv_skill_main.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_ff761a));

                    image_skill_minor.setImageResource(R.drawable.quotation_list_icon_add_normal);
                    tv_skill_minor.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.ball_black));

                    requestCategoryGetFirstData();

                }
                break;

            case R.id.ll_my_skill_minor:

                //由主行业切换到次行业
                if (currentPosition == 0) {
                    currentPosition = 1;
                    image_skill_main.setImageResource(R.drawable.quotation_list_icon_add_normal);
                    tv_skill_main.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.ball_black));

                    image_skill_minor.setImageResource(R.drawable.quotation_list_icon_add_check);
                    tv_skill_minor.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_ff761a));

                    requestCategoryGetFirstData();

                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int clickPosition, long id) {
        // Highlights the clicked first-level row and loads that category's children into the right
        // panel.
        registThreeMenuAdapter.setCurrentSelIdx(clickPosition);
        registThreeMenuAdapter.notifyDataSetChanged();
        leftCurrentClickPosition = clickPosition;
        String firstCategNo = firstList.get(leftCurrentClickPosition).categoryNo;//获取一级品类的Id
        requestCategoryGetSecondData(firstCategNo);
    }

    /**
     * Written by onItemClick and parseFirstCategoryData. It is read only to index the first-level
     * list in those same methods.
     */
    private int leftCurrentClickPosition = 0;


    @Override
    public void getDataSuccess(String json, String url) {

        // The url argument is the tag given to the presenter, not the full address. The two
        // category tags are constants, while the other two requests use their path as the tag.
        if (url != null && url.equals(REQUEST_URL_TYPE_1)) {
            parseFirstCategoryData(json);
        } else if (url != null && url.equals(REQUEST_URL_TYPE_2)) {
            parseSecondCategoryData(json);
        } else if (url != null && url.equals("/user/v2/svcuserInfoAuth")) {
            // Runs after a successful submission. AuthTwoActivity.slectedList is cleared here and
            // also in getDataFail.
            AuthTwoActivity.slectedList.clear();
            parseRegister(json);
        } else if (url != null && url.equals("/v1/user/skill/info")) {
            parseUserSkill(json);
        }
    }

    private void parseUserSkill(String json) {
        // Replaces mySkillList with the parsed list and rebuilds the main and minor lists from its
        // techType. Entries with any other techType stay only in mySkillList.
        try {

            MySkillModel mySkillModel = JsonParser.getInstance().parserJson(json, MySkillModel.class);
            mySkillList = mySkillModel.content.categList;

            mySkillListMain.clear();
            mySkillListMinor.clear();
            for (MySkillModel.Content.CategoryList categList : mySkillModel.content.categList) {
                if (categList.techType == 0) {
                    mySkillListMinor.add(categList);
                } else if (categList.techType == 1) {
                    mySkillListMain.add(categList);
                }
            }

        } catch (Exception e) {
            // On any parse or null failure, all three lists start empty, so the screen still works
            // with no saved skills.
            e.printStackTrace();
            mySkillList = new ArrayList<>();
            mySkillListMain.clear();
            mySkillListMinor.clear();
        }

        // Runs after both the success and failure paths, so the top panels and the category chain
        // always start.
        myTagAdapterTopMain = new MyTagAdapter2(mySkillListMain);
        tagFlowLayoutTopMain.setAdapter(myTagAdapterTopMain);

        myTagAdapterTopMinor = new MyTagAdapter2(mySkillListMinor);
        tagFlowLayoutTopMinor.setAdapter(myTagAdapterTopMinor);

        requestCategoryGetFirstData();
    }

    private void parseRegister(String json) {
        // Both branches call ActivityCollector.finishAll. The registration branch also finishes
        // the two wallet screens through ActivityManagerUtil.
        if (backToLast) {//认证成为服务者
            ActivityCollector.finishAll();
        } else {//注册流程
            ActivityCollector.finishAll();

            //关闭掉绑卡流程
            ActivityManagerUtil.getInstance().finishActivity(MyWalletActivity.class);
            ActivityManagerUtil.getInstance().finishActivity(MyWalletBalanceActivity.class);

        }
    }

    private void parseSecondCategoryData(String json) {
        // The response is used only when code is "0" and the list is non-null. Otherwise the
        // previous secondList and panel stay as they are.
        try {
            CategoryGetCategoryBean categoryGetCategoryBean = JsonParser.getInstance().parserJson(json, CategoryGetCategoryBean.class);

            if (categoryGetCategoryBean != null && categoryGetCategoryBean.code.equals("0")) {


                if (categoryGetCategoryBean.content.list != null) {
                    secondList = categoryGetCategoryBean.content.list;

                    //与mySkillList中的数据比较,若有相等的，则设置为选中状态，此处为做记录作用

                    for (int i = 0; i < secondList.size(); i++) {
                        String categNO = secondList.get(i).categoryNo;
                        for (int j = 0; j < mySkillList.size(); j++) {

                            MySkillModel.Content.CategoryList categList = mySkillList.get(j);
                            if (categList.categoryNo.equals(categNO)) {
                                secondList.get(i).isChecked = true;
                                break;
                            }
                        }
                    }


                    // A new adapter is needed because secondList now refers to a new list object.
                    tagAdapterRight = new MyTagAdapter(secondList);
                    tagFlowLayout.setAdapter(tagAdapterRight);

                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取一级品类数据
     *
     * @param json
     */
    private void parseFirstCategoryData(String json) {

        // Refills firstList in place. When it is non-empty, the selection resets to row 0, the
        // list scrolls to the top, and the children of row 0 are requested. An empty list leaves
        // the right panel unchanged.
        try {
            CategoryGetCategoryBean categoryGetCategoryBean = JsonParser.getInstance().parserJson(json, CategoryGetCategoryBean.class);

            if (categoryGetCategoryBean != null && categoryGetCategoryBean.code.equals("0")) {

                if (categoryGetCategoryBean.content.list != null) {
                    firstList.clear();
                    firstList.addAll(categoryGetCategoryBean.content.list);
                    if (firstList.size() > 0) {

                        registThreeMenuAdapter.setCurrentSelIdx(0);
                        registThreeMenuAdapter.notifyDataSetChanged();

                        // Posted so the scroll runs after the ListView has laid out its refreshed
                        // rows.
                        lv_menu.post(new Runnable() {
                            @Override
                            public void run() {
                                lv_menu.smoothScrollToPosition(0);
                            }
                        });

                        leftCurrentClickPosition = 0;

                        requestCategoryGetSecondData(categoryGetCategoryBean.content.list.get(leftCurrentClickPosition).categoryNo);
                        resetHeight();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDataFail(String json, String url) {
        // Handles a failure of any request. The raw failure text is shown as a long toast.
        AuthTwoActivity.slectedList.clear();
        Toast.makeText(this, json, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /****************************************发送网络请求**************************************/


    /**
     * 获取一级品类数据
     */
    private void requestCategoryGetFirstData() {
        // Empty firstNo and secondNo request the top level. The same endpoint serves both levels.
        REQUEST_URL_TYPE = REQUEST_URL_TYPE_1;
        String url = BaseServicesAPI.baseUrl + "/category/getCategory";
        Map<String, String> map = new HashMap<>();

        map.put("firstNo", "");
        map.put("secondNo", "");

        mvpPresenter.loadData(mActivity, url, map, REQUEST_URL_TYPE);
    }

    /**
     * 获取二级品类数据
     */

    private void requestCategoryGetSecondData(String parentNo) {
        // Passing a first-level categoryNo as firstNo requests that category's children.
        REQUEST_URL_TYPE = REQUEST_URL_TYPE_2;
        String url = BaseServicesAPI.baseUrl + "/category/getCategory";
        Map<String, String> map = new HashMap<>();

        map.put("firstNo", parentNo);
        map.put("secondNo", "");

        mvpPresenter.loadData(mActivity, url, map, REQUEST_URL_TYPE);
    }

    private void svcCompleteInfo() {
        // Builds one CategBean for each entry in mySkillList and counts those with techType 1.
        // Example: two minor skills and no main skill give a count of 0, so a toast is shown and
        // nothing is sent.
        AuthInfoBean bean = new AuthInfoBean();

        int mainSkillCount = 0;
        for (MySkillModel.Content.CategoryList categoryBean : mySkillList) {
            AuthInfoBean.CategBean categBean = new AuthInfoBean.CategBean();
            categBean.setCategoryNo(categoryBean.categoryNo);
            categBean.setCategoryName(categoryBean.categoryName);
            categBean.setTechType(categoryBean.techType);
            bean.getCateg().add(categBean);
            if (categoryBean.techType == 1) {
                mainSkillCount++;
            }
        }

        if (mainSkillCount == 0) {
            ToastUtil.getInstance().showToast(this, "请选择至少一项主技能");
            return;
        }


        bean.setIsSubmit(isSubmit);
        bean.setSysfrom("android");
        // Missing or empty values become "". When the key is absent, the default "-1" is sent.
        String tokenApp = SharedPreferencesTool.getInstance(this).getString("imei", "-1");
        if (TextUtils.isEmpty(tokenApp)) {
            tokenApp = "";
        }
        bean.setTokenApp(tokenApp);

        Map<String, String> map = new HashMap<>();
        // The whole bean travels as one JSON string under this key.
        map.put("parame_enrty", JsonParser.getInstance().parserObj2Json(bean));


        // The tag equals the path, so getDataSuccess routes the reply to parseRegister.
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/user/v2/svcuserInfoAuth", map, "/user/v2/svcuserInfoAuth");
    }


    /**
     * 获取次品类的数据集合
     */
    class MyTagAdapter extends TagAdapter<CategoryGetCategoryBean.Content.Category> {

        /**
         * Supplies the right category panel. Selection state comes from each category's isChecked,
         * so the view follows the model after notifyDataChanged.
         */
        List<CategoryGetCategoryBean.Content.Category> list;

        public MyTagAdapter(List<CategoryGetCategoryBean.Content.Category> datas) {
            super(datas);
            this.list = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, CategoryGetCategoryBean.Content.Category category) {
            TextView tv = (TextView) LayoutInflater.from(AuthThreeActivity.this)
                    .inflate(R.layout.tv, parent, false);
            tv.setText(category.categoryName);
            // Attaches the category bean to the view as its tag.
            tv.setTag(category);
            return tv;
        }

        @Override
        public boolean setSelected(int position, CategoryGetCategoryBean.Content.Category category) {
            return category.isChecked;
        }

    }


    /**
     * 获取第一个TagFlowLayout的数据展示
     */
    class MyTagAdapter2 extends TagAdapter<MySkillModel.Content.CategoryList> {

        /**
         * Supplies both top panels, which list current picks. No item ever shows as selected, and
         * the text colour is fixed.
         */
        List<MySkillModel.Content.CategoryList> categList;

        public MyTagAdapter2(List<MySkillModel.Content.CategoryList> datas) {
            super(datas);
            this.categList = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, MySkillModel.Content.CategoryList category) {
            View searchRecordView = LayoutInflater.from(AuthThreeActivity.this)
                    .inflate(R.layout.item_skill_select, parent, false);

            searchRecordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            TextView textView = (TextView) searchRecordView.findViewById(R.id.tv_select);
            textView.setText(category.categoryName);
            textView.setTextColor(Color.parseColor("#FF761A"));
            // Attaches the skill entry to the view as its tag.
            searchRecordView.setTag(category);
            return searchRecordView;
        }

        @Override
        public boolean setSelected(int position, MySkillModel.Content.CategoryList category) {
            return false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActivityCollector.removeActivity(this);
    }

    /**
     * 删除列表中的一条数据
     */
    public void removeBean(String categoryNo, int techType) {
        // Removes at most one entry and only searches the list that matches techType. The break
        // leaves the for-each loop right after a removal, because advancing its iterator past a
        // modification would throw ConcurrentModificationException. Any techType other than 0 or 1
        // does nothing.
        if (techType == 1) {
            for (MySkillModel.Content.CategoryList categoryBean : mySkillListMain) {
                if (categoryNo.equals(categoryBean.categoryNo)) {
                    mySkillList.remove(categoryBean);
                    mySkillListMain.remove(categoryBean);
                    break;
                }
            }
        } else if (techType == 0) {
            for (MySkillModel.Content.CategoryList categoryBean : mySkillListMinor) {
                if (categoryNo.equals(categoryBean.categoryNo)) {
                    mySkillList.remove(categoryBean);
                    mySkillListMinor.remove(categoryBean);
                    break;
                }
            }
        }


    }


    /**
     * 发送网络请求获取用户的所有技能信息
     */

    private void requestUserSkill() {
        // Sent with null parameters. The tag equals the path, so the reply reaches parseUserSkill.
        REQUEST_URL_TYPE = "/v1/user/skill/info";
        mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/v1/user/skill/info", null, "/v1/user/skill/info");
    }

}
