/*
 * Third-level area picker: it loads the child areas of the parent area passed in the intent, shows
 * them as a checkable list, and mirrors the shared selection in Constant.slectedList as removable
 * tags with a count. Row taps go through updateList, which keeps levels consistent: picking a
 * concrete area drops the "all" rows of AreaSelectActivity1 and AreaSelectActivity2 and any
 * selected first-level parent, while picking this level's leading "all" row replaces its selected
 * children. Tag taps uncheck matching rows here and in both earlier screens' static data. Saving
 * copies the selection to the caller named by AreaSelectActivity1.AREA_FROM_TYPE and closes every
 * picker screen.
 */
package com.norvotia.b.serv.app.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.AreaSelectAdapter;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.login.activity_new.AuthTwoActivity;
import com.norvotia.b.serv.app.ui.my.MyInfoActivity;
import com.norvotia.b.serv.app.ui.my.servinfo.ServInfomationActivity;
import com.norvotia.b.serv.app.ui.my.setting.AddAreaInfoActivity;
import com.norvotia.b.serv.constant.Constant;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.adress.AdressBean;
import com.norvotia.b.serv.view.adress.AdressResponseBean;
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

import org.json.JSONException;

public class AreaSelectActivity3 extends MvpActivity<NetWorkPresenter> implements NetWorkView {
    /**
     * Row adapter; update(datas, selected) redraws the rows against the shared selection.
     */
    private AreaSelectAdapter adapter;
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_select_count)
    TextView tv_select_count;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout tagFlowLayout;
    /**
     * Taken from the "areaParentBean" extra; its id becomes currentAllId and, on a successful
     * load, it is inserted as row 0.
     */
    AdressBean topAddressBean;//最上面的一层按钮就是这个
    AdressBean topAddressBean0;//最上面的上面按钮
    /**
     * Rows currently shown; stays empty until the first response arrives in getDataSuccess.
     */
    List<AdressBean> datas = new ArrayList<>();
    /**
     * Id of the parent area; a clicked row with this id is treated as this level's "all" row.
     * Stays "" when no parent bean was passed.
     */
    private String currentAllId = "";
    private AreaSelectActivity3.MyTagAdapter myTagAdapter;

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_select);
        setToolbarBaseView();
        initView();
        setOnclickView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AreaSelectAdapter();
        recyclerView.setAdapter(adapter);
        topAddressBean0 = (AdressBean) getIntent().getSerializableExtra("areaParentParentBean");
        topAddressBean = (AdressBean) getIntent().getSerializableExtra("areaParentBean");
        if (topAddressBean != null) {
            currentAllId = topAddressBean.getAreaId();
        }
        // The response arrives later in getDataSuccess, so datas is still empty when onCreate
        // returns.
        requestAddressList(TextUtils.isEmpty(currentAllId) ? "" : currentAllId);
        // The tag adapter wraps the static shared list itself, so any change to
        // Constant.slectedList shows after notifyDataChanged.
        myTagAdapter = new AreaSelectActivity3.MyTagAdapter(Constant.slectedList);
        tagFlowLayout.setAdapter(myTagAdapter);
        // The count includes picks made on the earlier picker screens, since they share the same
        // list.
        tv_select_count.setText(Constant.slectedList.size() + "");
    }

    private void setOnclickView() {
        adapter.setOnCheckListener(new AreaSelectAdapter.OnCheckListener() {
            @Override
            public void onCheck(int position) {
                // Check toggles hand the row's bean to updateList, which decides whether to add,
                // swap or remove.
                AdressBean adressBean = adapter.getItemData(position);
                updateList(adressBean);
            }
        });
        adapter.setOnItemClickListener(new AreaSelectAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
            }
        });
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Positions index Constant.slectedList because the tag adapter was built on that
                // list.
                AdressBean adressBean = Constant.slectedList.get(position);
                // The same area id is unchecked here and in both earlier screens' static row
                // lists, so going back shows it cleared.
                for (AdressBean localItemBean : datas) {
                    String areaId = adressBean.getAreaId();
                    if (areaId.equals(localItemBean.getAreaId()))
                        localItemBean.setChecked(false);
                }
                for (AdressBean adressBean1 : AreaSelectActivity1.datas) {
                    if (adressBean.getAreaId().equals(adressBean1.getAreaId())) {
                        adressBean1.setChecked(false);
                    }
                }
                for (AdressBean adressBean1 : AreaSelectActivity2.datas) {
                    if (adressBean.getAreaId().equals(adressBean1.getAreaId())) {
                        adressBean1.setChecked(false);
                    }
                }
                // Removed by position only after the bean at that position has been read and its
                // rows unchecked.
                Constant.slectedList.remove(position);
                adapter.update(datas, Constant.slectedList);
                myTagAdapter.notifyDataChanged();
                tv_select_count.setText(Constant.slectedList.size() + "");
                // Returning false leaves the flow layout's own tag-selection handling in place.
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        backWithData();
    }

    /**
     * Copies the check state of row 0 (the parent "all" row inserted in getDataSuccess) onto the
     * matching row in AreaSelectActivity2.datas before closing, so the previous screen shows
     * whether the whole parent is selected.
     */
    public void backWithData() {
        // 列表可能尚未加载完成
        if (!datas.isEmpty()) {
            for (AdressBean adressBean : AreaSelectActivity2.datas) {
                if (adressBean.getAreaId().equals(datas.get(0).getAreaId())) {
                    adressBean.setChecked(datas.get(0).isChecked());
                }
            }
        }
        finish();
    }

    /**
     * Example: the list holds one first-level entry P and the user checks city C whose oneAllBean
     * is P; the loop below removes P, C is added, and the count stays 1, so no cap check is needed
     * on that path.
     */
    public void updateList(AdressBean clickBean) {
        if (clickBean.isChecked()) {//取消
            clickBean.setChecked(false);
            // Unchecking only removes this id; no other level changes.
            removeBean(clickBean.getAreaId());
        } else {//新添加
            // Index 0 of each earlier screen's rows is its "all" entry; those lists must be
            // non-empty here.
            if (AreaSelectActivity2.datas.get(0).isChecked()) {//全部
                AreaSelectActivity2.datas.get(0).setChecked(false);
                removeBean(AreaSelectActivity2.datas.get(0).getAreaId());
            }
            if (AreaSelectActivity1.datas.get(0).isChecked()) {//全部
                AreaSelectActivity1.datas.get(0).setChecked(false);
                removeBean(AreaSelectActivity1.datas.get(0).getAreaId());
            }
            //判断一级包含的清单
            boolean isHave = false;
            // it.remove() is used so entries can be dropped while iterating without a
            // concurrent-modification failure.
            for (Iterator<AdressBean> it = Constant.slectedList.iterator(); it.hasNext(); ) {
                AdressBean selectAdBean = it.next();
                AdressBean onelevelAdBean = clickBean.getOneAllBean();//一级
                // Without a first-level parent nothing can match, so the loop just skips every
                // entry.
                if (onelevelAdBean == null) continue;
                if (onelevelAdBean.getAreaId().equals(selectAdBean.getAreaId())) {
                    isHave = true;
                    it.remove();
                }
            }
            if (isHave) {
                clickBean.setChecked(true);
                addBean(clickBean);
                adapter.update(datas, Constant.slectedList);
                myTagAdapter.notifyDataChanged();
                tv_select_count.setText(Constant.slectedList.size() + "");
                return;
            } else {
                // Clicking the parent "all" row: any selected children of this parent (entries
                // whose twoAllBean has this id) are replaced by the single "all" entry.
                if (currentAllId.equals(clickBean.getAreaId())) {//点击二级全部开头,大范围覆盖二级(三级)
                    boolean isThreeLevelInclude = false;
                    for (Iterator<AdressBean> it = Constant.slectedList.iterator(); it.hasNext(); ) {
                        AdressBean selectAdBean = it.next();
                        AdressBean twoLevelAdBean = selectAdBean.getTwoAllBean();//二级全部开头覆盖三级
                        if (twoLevelAdBean != null && clickBean.getAreaId().equals(twoLevelAdBean.getAreaId())) {
                            isThreeLevelInclude = true;
                            it.remove();
                        }
                    }
                    if (isThreeLevelInclude) {
                        // Every child row is unchecked, leaving only the "all" row checked on
                        // screen.
                        for (AdressBean item : datas) {
                            if (!item.getAreaId().equals(currentAllId))
                                item.setChecked(false);
                        }
                        clickBean.setChecked(true);
                        addBean(clickBean);
                        adapter.update(datas, Constant.slectedList);
                        myTagAdapter.notifyDataChanged();
                        tv_select_count.setText(Constant.slectedList.size() + "");
                        return;
                    } else {//二级全部开头不覆盖三级,用户把二级全部开头勾选上,即可
                        // The six-entry cap is checked only where the list would grow by one; the
                        // replacing branches remove before adding.
                        if (Constant.slectedList.size() == 6) {
                            Toast.makeText(AreaSelectActivity3.this, "最多可选6个", Toast.LENGTH_LONG).show();
                            return;
                        }
                        clickBean.setChecked(true);
                        // Unchecks each child row and drops any of them still selected, so only
                        // the "all" entry represents this parent.
                        for (AdressBean item : datas) {
                            if (!item.getAreaId().equals(currentAllId)) {
                                item.setChecked(false);
                                if (containsBean(item.getAreaId())) {
                                    removeBean(item.getAreaId());
                                }
                            }
                        }
                        Constant.slectedList.add(clickBean);
                    }
                } else {
                    // A concrete child picked while the parent "all" row is selected swaps that
                    // entry for the child, so the count does not grow.
                    if (currentAllId.equals(datas.get(0).getAreaId()) && datas.get(0).isChecked()) {//集合包含全部开头
                        datas.get(0).setChecked(false);
                        removeBean(datas.get(0).getAreaId());
                        clickBean.setChecked(true);
                        addBean(clickBean);
                    } else {//集合不包含二级全部开头
                        if (Constant.slectedList.size() == 6) {
                            Toast.makeText(AreaSelectActivity3.this, "最多可选6个", Toast.LENGTH_LONG).show();
                            return;
                        }
                        clickBean.setChecked(true);
                        addBean(clickBean);
                    }
                    // addBean skips ids already present, so repeating the add here still leaves a
                    // single entry.
                    clickBean.setChecked(true);
                    addBean(clickBean);
                }
            }
        }
        // Shared refresh for the branches that fall through; the early returns above refresh on
        // their own.
        adapter.update(datas, Constant.slectedList);
        myTagAdapter.notifyDataChanged();
        tv_select_count.setText(Constant.slectedList.size() + "");
    }

    /**
     * Returns whether an entry with id "0" is selected, showing a toast when it is.
     */
    public boolean isAllCountrySelect() {
        boolean contains = containsBean("0");
        if (contains)
            ToastUtil.getInstance().showToast(this, "您已选全国");
        return contains;
    }

    /**
     * Linear scan of the shared selection by area id; areaId must not be null.
     */
    public boolean containsBean(String areaId) {
        for (Iterator<AdressBean> it = Constant.slectedList.iterator(); it.hasNext(); ) {
            AdressBean bean = it.next();
            if (areaId.equals(bean.getAreaId()))
                return true;
        }
        return false;
    }

    /**
     * Keeps the shared list free of duplicate ids.
     */
    public void addBean(AdressBean item) {
        if (!containsBean(item.getAreaId()))
            Constant.slectedList.add(item);
    }

    /**
     * Removes only the first entry with this id; the break is needed because the list is changed
     * directly, and advancing the same iterator afterwards would throw.
     */
    public void removeBean(String areaId) {
        for (Iterator<AdressBean> it = Constant.slectedList.iterator(); it.hasNext(); ) {
            AdressBean bean = it.next();
            if (areaId.equals(bean.getAreaId())) {
                Constant.slectedList.remove(bean);
                break;
            }
        }
    }

    /**
     * Returns the selection size and warns when it has reached six.
     */
    public int getCheckedSize() {
        int size = Constant.slectedList.size();
        if (size == 6)
            ToastUtil.getInstance().showToast(this, "最多可选6个");
        return size;
    }

    private void setToolbarBaseView() {
        myToolbar.setTitle("服务地区");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.showRightTextButtonLong();
        myToolbar.setRightLongText("保存");
        myToolbar.setRightLongTextColor(Color.parseColor("#ffffff"));
        myToolbar.setRightLongTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection cannot be saved; the screen stays open.
                if (Constant.slectedList.size() == 0) {
                    Toast.makeText(AreaSelectActivity3.this, "您还未选择，请选择", Toast.LENGTH_LONG).show();
                    return;
                }
                // Each recognised caller gets its static list cleared and refilled with the same
                // bean objects; for any other value nothing is copied, but the screens still
                // close.
                if (AreaSelectActivity1.AREA_FROM_TYPE.equals("extra_area_from_register")) {//注册
                    AuthTwoActivity.slectedList.clear();
                    for (AdressBean areaBean : Constant.slectedList) {
                        AuthTwoActivity.slectedList.add(areaBean);
                    }
                } else if (AreaSelectActivity1.AREA_FROM_TYPE.equals("extra_area_from_setting")) {
                    MyInfoActivity.slectedList.clear();
                    for (AdressBean areaBean : Constant.slectedList) {
                        MyInfoActivity.slectedList.add(areaBean);
                    }
                } else if (AreaSelectActivity1.AREA_FROM_TYPE.equals("extra_area_from_new_come")) {
                    AddAreaInfoActivity.slectedList.clear();
                    for (AdressBean areaBean : Constant.slectedList) {
                        AddAreaInfoActivity.slectedList.add(areaBean);
                    }
                } else if (AreaSelectActivity1.AREA_FROM_TYPE.equals("ServInfomationActivity")) {
                    ServInfomationActivity.slectedList.clear();
                    for (AdressBean areaBean : Constant.slectedList) {
                        ServInfomationActivity.slectedList.add(areaBean);
                    }
                }
                // Closes the two earlier picker screens through their static instance fields,
                // which are cleared when a screen is destroyed.
                if (AreaSelectActivity2.instance != null) {
                    AreaSelectActivity2.instance.finish();
                }
                if (AreaSelectActivity1.instance != null) {
                    AreaSelectActivity1.instance.finish();
                }
                finish();
            }
        });
        //返回键的设置
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backWithData();
            }
        });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    public void getDataSuccess(String reponse, String type) {
        // The type string matches the tag passed in requestAddressList.
        if (type.equals("/getAreaDictionaryList")) {
            try {
                AdressResponseBean addressResponseBean = (AdressResponseBean) JsonParser.getInstance().parserJson(reponse, AdressResponseBean.class);
                // Only code "0" updates the list; other codes leave the rows unchanged without a
                // message.
                if ("0".equals(addressResponseBean.code)) {
                    List<AdressBean> adressBeanList = addressResponseBean.getContent();
                    //设置所属的一级和二级
                    if (topAddressBean != null)
                        if (topAddressBean0 != null) {
                            // The parent becomes row 0, the "all" row, and gets itself as
                            // twoAllBean; with grandparent "Y" and parent "X" its tag reads "YX".
                            adressBeanList.add(0, topAddressBean);
                            for (AdressBean item : adressBeanList) {
                                item.setOneAllBean(topAddressBean0);
                                item.setTwoAllBean(topAddressBean);
                            }
                        }
                    // Rows are replaced, not appended, so a repeated response does not duplicate
                    // them.
                    datas.clear();
                    datas.addAll(adressBeanList);
                    adapter.update(adressBeanList, Constant.slectedList);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getDataFail(String error, String type) {
        // Failures only hide the loading view; no message is shown and the list stays empty.
        hideParentLoading();
    }

    @Override
    public void showLoading() {
        showParentLoading();
    }

    @Override
    public void hideLoading() {
        hideParentLoading();
    }

    private void requestAddressList(String s) {
        Map<String, Object> params = new HashMap<>();
        // An empty areaParentId is sent when no parent bean was passed.
        params.put("areaParentId", s);
        mvpPresenter.loadData(mActivity, BaseServicesAPI.baseUrl + "/getAreaDictionaryList", params, "/getAreaDictionaryList");
    }

    /**
     * Renders each selected area as a tag whose label combines the names of its first and second
     * levels.
     */
    class MyTagAdapter extends TagAdapter<AdressBean> {
        List<AdressBean> slectedList;

        public MyTagAdapter(List<AdressBean> slectedList) {
            super(slectedList);
            this.slectedList = slectedList;
        }

        @Override
        public View getView(final FlowLayout parent, int position, final AdressBean adBean) {
            View view = LayoutInflater.from(AreaSelectActivity3.this).inflate(R.layout.item_service_address, parent, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a tag view removes that id from the shared list and redraws the
                    // tags.
                    removeBean(adBean.getAreaId());
                    notifyDataChanged();
                }
            });
            TextView tv_select = (TextView) view.findViewById(R.id.tv_select);
            AdressBean oneAllBean = adBean.getOneAllBean();//一级
            AdressBean twoAllBean = adBean.getTwoAllBean();//二级
            // Label rules: no first level gives the name alone; first level only gives first+name,
            // or just first when the names match; with both levels, "A","B","C" gives "ABC", and a
            // name equal to the second level gives "AB".
            if (oneAllBean == null) tv_select.setText(adBean.getAreaName());
            else {
                if (twoAllBean == null) {//一级全
                    String firstName = oneAllBean.getAreaName();
                    String nickname = adBean.getAreaName();
                    if (!firstName.equals(nickname))
                        tv_select.setText(firstName + nickname);
                    else tv_select.setText(firstName);
                } else {//二级都不为空
                    String firstName = oneAllBean.getAreaName();
                    String secondName = twoAllBean.getAreaName();
                    String nickname = adBean.getAreaName();
                    if (secondName.equals(nickname)) {//二级全,或者第三级和第二级相同
                        tv_select.setText(firstName + secondName);
                    } else tv_select.setText(firstName + secondName + nickname);
                }
            }
            view.setTag(adBean);
            return view;
        }

        @Override
        public boolean setSelected(int position, AdressBean user) {
            // A tag is drawn selected when its bean is checked.
            return user.isChecked();
        }
    }
}
