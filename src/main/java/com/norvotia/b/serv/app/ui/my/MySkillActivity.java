/*
 * Lets the user pick skills from a two-level category list and submits them. Loading is a chain:
 * saved skills first, then the top-level categories for the left ListView, then the sub-categories
 * of the first row, shown as tags. Every reply returns through getDataSuccess, which tells
 * requests apart by their string tag. Sub-category lists are cached in secondMap by row, and a tag
 * starts checked when its categoryNo matches a saved skill in categList. Unchecking a tag removes
 * that skill from categList, and submitting sends the checked tags plus the saved skills that
 * remain.
 */
package com.norvotia.b.serv.app.ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.RegistThreeMenuAdapter;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.CategoryGetCategoryBean;
import com.norvotia.b.serv.mvp.bean.CommitMySkillModel;
import com.norvotia.b.serv.mvp.bean.MySkillModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 我的技能
 */
public class MySkillActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.lv_menu)
    ListView lv_menu;
    @BindView(R.id.login_page_btn_id)
    TextView login_page_btn_id;

    /**
     * Adapter for the group currently shown; the tag click handler reads its list, so it is
     * replaced whenever another group's tags are displayed.
     */
    private MyTagAdapter tagAdapter;
    RegistThreeMenuAdapter registThreeMenuAdapter;
    /**
     * Top-level categories in the order of the left menu rows, so a row position indexes straight
     * into this list.
     */
    List<CategoryGetCategoryBean.Content.Category> firstList = new ArrayList<>();
    /**
     * Sub-category lists keyed by left menu position. A group is fetched once, and later clicks on
     * its row reuse the cached list. The isChecked flags on these objects are what commitUserSkill
     * reads.
     */
    private HashMap<Integer, List<CategoryGetCategoryBean.Content.Category>> secondMap = new HashMap<>();
    /**
     * Row the user selected last; a reply for any other row is cached but not displayed.
     */
    private int leftCurrentClickPosition = 0;
    /**
     * Row that the reply being handled was requested for, parsed from the request tag in
     * getDataSuccess just before parseSecondCategoryData runs.
     */
    private int secondReplyPosition = 0;
    private static String REQUEST_URL_TYPE_1 = "REQUEST_URL_TYPE1";
    private static String REQUEST_URL_TYPE_2 = "REQUEST_URL_TYPE2";
    private static String REQUEST_USER_SKILL = "REQUEST_USER_SKILL";
    private static String REQUEST_COMMIT_USER_SKILL = "REQUEST_COMMIT_USER_SKILL";
    /**
     * Tag of the last request sent; for sub-category requests the row position is appended only in
     * the string passed to the presenter, not stored here.
     */
    private static String REQUEST_URL_TYPE = null;
    /**
     * Skills saved on the server, set by parseUserSkill. Entries are removed when the user
     * unchecks their tag, so whatever remains is kept on submit.
     */
    private List<MySkillModel.Content.CategoryList> categList;

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_skill);

        getIntentData();
        setDataToMyToolbar();//设置标题
        setOnclickView();
        // Must run before any reply arrives, because parseFirstCategoryData uses
        // registThreeMenuAdapter.
        initlvMenu();//初始化左侧列表视图
        requestUserSkill();//请求技能数据
        setListener();

    }


    private void setListener() {
        login_page_btn_id.setOnClickListener(this);

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Tags on screen always come from the adapter currently set, whose list is the
                // same object stored in secondMap.
                List<CategoryGetCategoryBean.Content.Category> shown = tagAdapter.list;
                boolean isSel = shown.get(position).isChecked;

                // Removing every matching saved entry keeps commitUserSkill from sending the skill
                // again through categList. The loop walks backwards so a removal does not skip the
                // next item.
                if (isSel) {//取消选定
                    for (int g = categList.size() - 1; g >= 0; g--) {
                        MySkillModel.Content.CategoryList categoryList = categList.get(g);
                        if (shown.get(position).categoryNo.equals(categoryList.categoryNo)) {
                            categList.remove(g);
                        }
                    }
                }

                // The flag flips both ways; checking a tag only sets the flag, and the skill is
                // then sent from secondMap on submit.
                shown.get(position).isChecked = !isSel;

                return false;
            }
        });

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void getIntentData() {

    }

    private void setOnclickView() {

    }

    private void setDataToMyToolbar() {
        myToolbar.setTitle("我的技能");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MySkillActivity.this.finish();
            }
        });
    }


    private void initlvMenu() {
        registThreeMenuAdapter = new RegistThreeMenuAdapter(this, firstList);
        lv_menu.setAdapter(registThreeMenuAdapter);
        lv_menu.setOnItemClickListener(this);
    }

    /**
     * The POST carries no parameters. Its reply starts category loading in parseUserSkill, so
     * categList is known before any tag is marked.
     */
    private void requestUserSkill() {
        REQUEST_URL_TYPE = REQUEST_USER_SKILL;
        mvpPresenter.loadDataPost(mActivity, BaseServicesAPI.baseUrl + "/v1/user/skill/info", null, REQUEST_URL_TYPE);
    }

    private void commitUserSkill() {
        REQUEST_URL_TYPE = REQUEST_COMMIT_USER_SKILL;
        MySkillCommitParams mySkillCommitParams = new MySkillCommitParams();

        // Only groups opened in this session are in secondMap; saved skills of the other groups
        // stay in categList and are submitted after the checked tags.
        Iterator<Map.Entry<Integer, List<CategoryGetCategoryBean.Content.Category>>> iterator = secondMap.entrySet().iterator();

        while (iterator.hasNext()) {
            List<CategoryGetCategoryBean.Content.Category> value = iterator.next().getValue();
            for (CategoryGetCategoryBean.Content.Category category : value) {
                if (category.isChecked) {
                    MySkillCommitParams.CategoryBean categoryBean = new MySkillCommitParams.CategoryBean();
                    categoryBean.categoryNo = category.categoryNo;
                    categoryBean.categoryName = category.categoryName;
                    mySkillCommitParams.categ.add(categoryBean);
                }
            }
        }
        // categList is null until the user's skills have loaded.
        if (categList != null) {
            // A saved skill is added only if no checked tag already carries its categoryNo.
            // Example: saved A and B; the user unchecked A and checked C in an opened group.
            // categList now holds B, the first loop collects C, and the request carries C then B.
            for (MySkillModel.Content.CategoryList saved : categList) {
                boolean sent = false;
                for (MySkillCommitParams.CategoryBean categoryBean : mySkillCommitParams.categ) {
                    sent = sent || categoryBean.categoryNo.equals(saved.categoryNo);
                }
                if (!sent) {
                    MySkillCommitParams.CategoryBean categoryBean = new MySkillCommitParams.CategoryBean();
                    categoryBean.categoryNo = saved.categoryNo;
                    categoryBean.categoryName = saved.categoryName;
                    mySkillCommitParams.categ.add(categoryBean);
                }
            }
        }

        // At least one checked tag or saved skill is required. Otherwise a toast is shown and
        // nothing is sent.
        if (mySkillCommitParams.categ.size() == 0) {
            ToastUtil.getInstance().showToast(this, "请选择至少一项技能");
            return;
        }

        // The whole params object is turned into JSON and sent as the single value under the key
        // "parame_enrty"; the reply is tagged REQUEST_COMMIT_USER_SKILL.
        Map params = new HashMap<>();
        params.put("parame_enrty", JsonParser.getInstance().parserObj2Json(mySkillCommitParams));
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/v1/userSkill", params, REQUEST_URL_TYPE);
    }

    /**
     * Its reply fills the left menu and then triggers the request for the first row's
     * sub-categories.
     */
    private void requestCategoryGetFirstData() {
        REQUEST_URL_TYPE = REQUEST_URL_TYPE_1;
        Map params = new HashMap<>();
        params.put("firstNo", "");
        params.put("secondNo", "");
        mvpPresenter.loadData(mActivity, BaseServicesAPI.baseUrl + "/category/getCategory", params, REQUEST_URL_TYPE);
    }

    private void requestCategoryGetSecondData(String userClickFirstNo) {
        REQUEST_URL_TYPE = REQUEST_URL_TYPE_2;
        Map params = new HashMap<>();
        params.put("firstNo", userClickFirstNo);
        params.put("secondNo", "");
        // For row 3 the tag becomes "REQUEST_URL_TYPE2:3", so a reply is matched to its row even
        // if the user has clicked another row in the meantime.
        mvpPresenter.loadData(mActivity, BaseServicesAPI.baseUrl + "/category/getCategory", params, REQUEST_URL_TYPE + ":" + leftCurrentClickPosition);
    }


    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener.
        if (v.getId() == R.id.login_page_btn_id) {
            commitUserSkill();
        }

    }

    @Override
    public void getDataSuccess(String data, String requestType) {
        if (requestType != null && requestType.equals(REQUEST_URL_TYPE_1)) {
            parseFirstCategoryData(data);
        } else if (requestType != null && requestType.startsWith(REQUEST_URL_TYPE_2 + ":")) {
            // "REQUEST_URL_TYPE2" has 17 characters, so for "REQUEST_URL_TYPE2:3" the substring
            // starts at index 18 and yields 3.
            secondReplyPosition = Integer.parseInt(requestType.substring(REQUEST_URL_TYPE_2.length() + 1));
            parseSecondCategoryData(data);
        } else if (requestType != null && requestType.equals(REQUEST_USER_SKILL)) {
            parseUserSkill(data);
        } else if (requestType != null && requestType.equals(REQUEST_COMMIT_USER_SKILL)) {
            parseUserSkillCommit(data);
        }
    }

    @Override
    public void getDataFail(String message, String requestType) {
        // A failed request of any tag only shows the message, and the loading chain stops there.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击了列表
        registThreeMenuAdapter.setCurrentSelIdx(position);
        registThreeMenuAdapter.notifyDataSetChanged();

        // Set before the request, whose tag carries this position so the reply is stored under it.
        leftCurrentClickPosition = position;

        // A cached group is shown at once, with the checks from categList applied again before a
        // new adapter is built.
        List<CategoryGetCategoryBean.Content.Category> categories = secondMap.get(leftCurrentClickPosition);
        if (categories != null) {
            for (int c = 0; c < categories.size(); c++) {
                CategoryGetCategoryBean.Content.Category category = categories.get(c);
                String categoryNo = category.categoryNo;
                for (int j = 0; j < categList.size(); j++) {
                    MySkillModel.Content.CategoryList categoryList = categList.get(j);
                    if (categoryList.categoryNo.equals(categoryNo)) {
                        // Flags are only set to true here. Tags the user checked in this session
                        // stay checked, and unchecked ones stay off because their skill was
                        // removed from categList.
                        category.isChecked = true;
                        break;
                    }
                }
            }

            tagAdapter = new MyTagAdapter(categories);
            tagFlowLayout.setAdapter(tagAdapter);
        } else {
            // Uncached group: the row's categoryNo is sent, and its tags appear when
            // parseSecondCategoryData handles the reply.
            CategoryGetCategoryBean.Content.Category pcategory = firstList.get(leftCurrentClickPosition);
            requestCategoryGetSecondData(pcategory.categoryNo);
        }
    }

    private void parseSecondCategoryData(String data) {
        try {
            CategoryGetCategoryBean categoryGetCategoryBean = (CategoryGetCategoryBean) JsonParser.getInstance().parserJson(data, CategoryGetCategoryBean.class);
            // Only a reply with code "0" is used. Any other reply, or a parse error caught below,
            // leaves the row uncached, so the next click on it requests again.
            if (categoryGetCategoryBean != null && categoryGetCategoryBean.code.equals("0")) {

                List<CategoryGetCategoryBean.Content.Category> categories = categoryGetCategoryBean.content.list;
                if (categories != null) {
                    for (int c = 0; c < categories.size(); c++) {
                        CategoryGetCategoryBean.Content.Category category = categories.get(c);
                        String categoryNo = category.categoryNo;
                        for (int j = 0; j < categList.size(); j++) {
                            MySkillModel.Content.CategoryList categoryList = categList.get(j);
                            if (categoryList.categoryNo.equals(categoryNo)) {
                                category.isChecked = true;
                                break;
                            }
                        }
                    }

                    // Stored under the position the request was sent for.
                    secondMap.put(secondReplyPosition, categories);
                    // The tags are displayed only if the user still has this row selected.
                    if (secondReplyPosition == leftCurrentClickPosition) {
                        tagAdapter = new MyTagAdapter(categories);
                        tagFlowLayout.setAdapter(tagAdapter);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseUserSkill(String data) {
        try {
            MySkillModel baseBean = (MySkillModel) JsonParser.getInstance().parserJson(data, MySkillModel.class);
            // A null model or content throws here; the exception is caught, a message is shown and
            // no categories are requested.
            categList = baseBean.content.categList;
            // Categories are requested only after the saved skills arrive, because the
            // sub-category parser compares each tag against categList.
            requestCategoryGetFirstData();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.getInstance().showToast(this, "技能数据加载失败");
        }
    }

    private void parseUserSkillCommit(String data) {
        try {
            CommitMySkillModel baseBean = (CommitMySkillModel) JsonParser.getInstance().parserJson(data, CommitMySkillModel.class);
            // On success the screen closes. Otherwise the server's msg is shown and the user's
            // choices stay as they are.
            if ("0".equals(baseBean.code)) {
                ToastUtil.getInstance().showToast(this, "提交成功");
                finish();
            } else {
                ToastUtil.getInstance().showToast(this, baseBean.msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseFirstCategoryData(String data) {
        try {
            CategoryGetCategoryBean categoryGetCategoryBean = (CategoryGetCategoryBean) JsonParser.getInstance().parserJson(data, CategoryGetCategoryBean.class);
            if (categoryGetCategoryBean != null && categoryGetCategoryBean.code.equals("0")) {

                List<CategoryGetCategoryBean.Content.Category> category = categoryGetCategoryBean.content.list;
                if (category != null) {
                    // Rows are appended to the list handed to the menu adapter in initlvMenu, and
                    // the adapter is then told to redraw.
                    firstList.addAll(category);

                    if (firstList.size() > 0) {
                        registThreeMenuAdapter.setCurrentSelIdx(0);
                        registThreeMenuAdapter.notifyDataSetChanged();
                        leftCurrentClickPosition = 0;
                        // The first row is selected and its sub-categories are requested at once,
                        // so tags appear without a click.
                        requestCategoryGetSecondData(categoryGetCategoryBean.content.list.get(leftCurrentClickPosition).categoryNo);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds tag views for one group's sub-categories. It keeps the list it was built with in
     * list, so the tag click handler can read and flip items by position.
     */
    class MyTagAdapter extends TagAdapter<CategoryGetCategoryBean.Content.Category> {
        List<CategoryGetCategoryBean.Content.Category> list;

        public MyTagAdapter(List<CategoryGetCategoryBean.Content.Category> datas) {
            super(datas);
            list = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, CategoryGetCategoryBean.Content.Category category) {

            TextView tv = (TextView) LayoutInflater.from(MySkillActivity.this).inflate(R.layout.tv2,
                    parent, false);
            tv.setText(category.categoryName);
            // The category object is stored on the view as its tag.
            tv.setTag(category);

            return tv;
        }

        /**
         * Each tag's starting selection comes from isChecked when the adapter is set, which is how
         * saved skills show up preselected.
         */
        @Override
        public boolean setSelected(int position, CategoryGetCategoryBean.Content.Category category) {
            return category.isChecked;
        }
    }

    /**
     * Body of the submit request: commitUserSkill adds one categ entry per skill to send, and
     * JsonParser turns the object into JSON.
     */
    public static class MySkillCommitParams {
        public List<CategoryBean> categ = new ArrayList<>();

        public static class CategoryBean {
            public String categoryNo;
            public String categoryName;
        }

        public List<GovernmentBean> government = new ArrayList<>();

        public static class GovernmentBean {
            public String categoryNo;
            public String categoryName;
        }
    }
}
