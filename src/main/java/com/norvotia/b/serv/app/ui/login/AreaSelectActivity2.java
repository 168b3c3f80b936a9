/*
 * Lets the user pick service areas among the children of one parent area, keeping the picks in the
 * shared static list Constant.slectedList, which AreaSelectActivity1 and the save targets also
 * use. onCreate sets up the toolbar, the row list and the tag strip, then requests the child rows
 * for the parent bean passed in the intent. getDataSuccess puts that parent at row 0 and stores
 * the rows in the static datas. Checking a row goes through updateList, which applies the
 * parent/child exclusions and the six-item cap through addBean and removeBean, then refreshes the
 * rows, the tags and the count. Tapping a row opens the next level, and Save copies the selection
 * into the list of the screen named by AreaSelectActivity1.AREA_FROM_TYPE before closing both
 * screens.
 */
package com.norvotia.b.serv.app.ui.login;

import android.content.Intent;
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

public class AreaSelectActivity2 extends MvpActivity<NetWorkPresenter> implements NetWorkView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AreaSelectAdapter adapter;
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    private MyTagAdapter myTagAdapter;
    @BindView(R.id.tv_select_count)
    TextView tv_select_count;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout tagFlowLayout;
    /**
     * Parent area passed as the "areaParentBean" extra; null when the extra is absent, in which
     * case the list is requested with an empty parent id and gets no parent row.
     */
    AdressBean topAddressBean;
    /**
     * Rows of the current list, with the parent at index 0 when a parent bean was given; static,
     * so it outlives this activity and the static isChildExist and other classes can reach it.
     */
    public static List<AdressBean> datas = new ArrayList<>();
    /**
     * Area id of the parent row, used by updateList to tell the parent row apart from its
     * children; stays "" when there is no parent bean.
     */
    private String currentAllId = "";
    /**
     * Set in initView and cleared in onDestroy.
     */
    public static AreaSelectActivity2 instance;

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.activity_area_select);
        setToolbarBaseView();
        initView();
        setOnclickView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-renders from the static rows and the shared selection; since both are static,
        // anything that changed them while this screen was paused shows up on return.
        adapter.update(datas, Constant.slectedList);
        myTagAdapter.notifyDataChanged();
        tv_select_count.setText(Constant.slectedList.size() + "");
    }

    @Override
    protected void onDestroy() {
        // Only cleared if it still points here, so tearing down an older instance does not wipe a
        // newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initView() {
        instance = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AreaSelectAdapter();
        recyclerView.setAdapter(adapter);
        topAddressBean = (AdressBean) getIntent().getSerializableExtra("areaParentBean");
        if (topAddressBean != null) {
            currentAllId = topAddressBean.getAreaId();
        }
        // currentAllId is only null if the parent bean has a null area id, and the ternary turns
        // that into an empty parent id.
        requestAddressList(TextUtils.isEmpty(currentAllId) ? "" : currentAllId);

        // The adapter is built on the same list object as Constant.slectedList, so its tag
        // positions match that list's indexes and notifyDataChanged picks up every add and remove.
        myTagAdapter = new MyTagAdapter(Constant.slectedList);
        tagFlowLayout.setAdapter(myTagAdapter);

    }

    private void setOnclickView() {
        adapter.setOnCheckListener(new AreaSelectAdapter.OnCheckListener() {
            @Override
            public void onCheck(int position) {
                updateList(adapter.getItemData(position));
            }
        });
        adapter.setOnItemClickListener(new AreaSelectAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                Intent intent = new Intent(AreaSelectActivity2.this, AreaSelectActivity3.class);
                // Passes copies of the tapped row and of its oneAllBean; for row 0, whose
                // oneAllBean is the parent itself, both extras describe the same area.
                intent.putExtra("areaParentBean", new AdressBean(adapter.getItemData(position).getAreaId()
                        , adapter.getItemData(position).getId()
                        , adapter.getItemData(position).getAreaName()
                        , adapter.getItemData(position).getAreaCode()
                        , adapter.getItemData(position).getAreaShort()
                        , adapter.getItemData(position).getCityCode()
                        , adapter.getItemData(position).getCenter()
                        , 3
                        , adapter.getItemData(position).getAreaParentId()
                        , adapter.getItemData(position).getAreaDictionaryVOList()
                        , adapter.getItemData(position).isChecked()));
                intent.putExtra("areaParentParentBean", new AdressBean(adapter.getItemData(position).getOneAllBean().getAreaId()
                        , adapter.getItemData(position).getOneAllBean().getId()
                        , adapter.getItemData(position).getOneAllBean().getAreaName()
                        , adapter.getItemData(position).getOneAllBean().getAreaCode()
                        , adapter.getItemData(position).getOneAllBean().getAreaShort()
                        , adapter.getItemData(position).getOneAllBean().getCityCode()
                        , adapter.getItemData(position).getOneAllBean().getCenter()
                        , 3
                        , adapter.getItemData(position).getOneAllBean().getAreaParentId()
                        , adapter.getItemData(position).getOneAllBean().getAreaDictionaryVOList()
                        , adapter.getItemData(position).getOneAllBean().isChecked()));
                startActivity(intent);
            }
        });

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout parent) {
                // Tag position i indexes straight into Constant.slectedList because the tag
                // adapter wraps that same list.
                AdressBean adressBean = Constant.slectedList.get(i);
                for (AdressBean data : datas) {
                    if (adressBean.getAreaId().equals(data.getAreaId())) {
                        data.setChecked(false);
                    }
                }
                // Also clears the matching row on the previous screen, so that screen shows the
                // removed area unchecked when the user goes back.
                for (AdressBean data : AreaSelectActivity1.datas) {
                    if (adressBean.getAreaId().equals(data.getAreaId())) {
                        data.setChecked(false);
                    }
                }
                Constant.slectedList.remove(i);
                adapter.update(datas, Constant.slectedList);
                myTagAdapter.notifyDataChanged();
                tv_select_count.setText(Constant.slectedList.size() + "");
                return false;
            }
        });


    }

    class MyTagAdapter extends TagAdapter<AdressBean> {
        /**
         * Same list object that the constructor passes to the superclass.
         */
        List<AdressBean> slectedList;

        public MyTagAdapter(List<AdressBean> datas) {
            super(datas);
            this.slectedList = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, AdressBean adressBean) {
            View tagView = LayoutInflater.from(AreaSelectActivity2.this).inflate(R.layout.item_service_address, parent, false);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry by areaId, then redraws only the tags; row check flags and
                    // the count are not touched on this path.
                    removeBean(adressBean.getAreaId());
                    notifyDataChanged();
                }
            });
            TextView tv_select = (TextView) tagView.findViewById(R.id.tv_select);
            AdressBean oneAllBean = adressBean.getOneAllBean();
            AdressBean twoAllBean = adressBean.getTwoAllBean();
            // Builds the label from up to three levels of names, collapsing a repeated name.
            if (oneAllBean == null) {
                //无父类
                tv_select.setText(adressBean.getAreaName());
            } else if (twoAllBean == null) {
                //无爷类
                String parent_parent_name = oneAllBean.getAreaName();
                String parent_name = adressBean.getAreaName();
                // With parent "A" and own name "B" the label is "AB"; with own name "A" it is just
                // "A", which is what row 0 shows, since its oneAllBean is itself.
                if (parent_parent_name.equals(parent_name)) {
                    parent_name = parent_parent_name;
                } else {
                    parent_name = parent_parent_name + parent_name;
                }
                tv_select.setText(parent_name);
            } else {
                //有父类/有爷类
                String parent_parent_name = oneAllBean.getAreaName();
                String parent_name = twoAllBean.getAreaName();
                String name = adressBean.getAreaName();
                // With names "A", "B", "C" for oneAllBean, twoAllBean and the bean, the label is
                // "ABC"; if the bean's own name is also "B" it is "AB".
                if (parent_name.equals(name)) {
                    name = parent_parent_name + parent_name;
                } else {
                    name = parent_parent_name + parent_name + name;
                }
                tv_select.setText(name);
            }
            tagView.setTag(adressBean);
            return tagView;
        }

        @Override
        public boolean setSelected(int position, AdressBean adressBean) {
            // Tags are highlighted according to each bean's checked flag.
            return adressBean.isChecked();
        }
    }

    @Override
    public void onBackPressed() {
        // Goes through backWithData instead of the default handling; backWithData calls finish
        // itself.
        backWithData();
    }

    public void backWithData() {
        // Copies the checked flag of row 0 onto the matching row of AreaSelectActivity1, so the
        // previous screen shows whether the whole parent is selected; with no parent bean, row 0
        // is an ordinary child.
        if (!datas.isEmpty()) {
            for (AdressBean data : AreaSelectActivity1.datas) {
                if (data.getAreaId().equals(datas.get(0).getAreaId())) {
                    data.setChecked(datas.get(0).isChecked());
                }
            }
        }
        AreaSelectActivity2.this.finish();
    }

    //查看是否有子区域选中
    public static boolean isChildExist() {
        // Example: rows [parent unchecked, A unchecked, B checked] give true; if the parent row is
        // checked the result is false whatever its children hold; null or empty rows give false.
        if (datas != null && datas.size() > 0) {
            if (datas.get(0).isChecked()) {
                return false;
            } else {
                for (int i = 1; i < datas.size(); i++) {
                    if (datas.get(i).isChecked()) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    //切换选中状态；选中上级区域时移除已选的下级区域，最多可选6个
    public void updateList(AdressBean currentAdressBean) {
        // An already-checked row is simply unchecked and removed, then the common refresh at the
        // end runs.
        if (currentAdressBean.isChecked()) {
            currentAdressBean.setChecked(false);
            removeBean(currentAdressBean.getAreaId());
        } else {
            // Picking anything here drops the first row of AreaSelectActivity1 from the selection;
            // get(0) requires that list to be non-empty.
            if (AreaSelectActivity1.datas.get(0).isChecked()) {
                AreaSelectActivity1.datas.get(0).setChecked(false);
                removeBean(AreaSelectActivity1.datas.get(0).getAreaId());
            }

            // The parent row was tapped: first drop every selected bean whose oneAllBean is this
            // parent.
            if (currentAllId.equals(currentAdressBean.getAreaId())) {
                boolean hasChild = false;
                String targetAreaId = currentAdressBean.getAreaId();
                // Removal goes through the iterator because removing from the list inside a
                // for-each loop would throw ConcurrentModificationException.
                for (Iterator<AdressBean> iterator = Constant.slectedList.iterator(); iterator.hasNext(); ) {
                    AdressBean next = iterator.next();
                    AdressBean onetwoAllBean = next.getOneAllBean();
                    if (onetwoAllBean != null && targetAreaId.equals(onetwoAllBean.getAreaId())) {
                        iterator.remove();
                        hasChild = true;
                    }
                }

                // At least one entry was just removed and only one is added, so no cap check is
                // needed: with 6 selected including 2 children, the size goes 6 to 4 to 5.
                if (hasChild) {
                    for (AdressBean data : datas) {
                        if (!data.getAreaId().equals(currentAllId)) {
                            data.setChecked(false);
                            if (containsBean(data.getAreaId())) {
                                removeBean(data.getAreaId());
                            }
                        }
                    }
                    addBean(currentAdressBean);
                    currentAdressBean.setChecked(true);
                    adapter.update(datas, Constant.slectedList);
                    myTagAdapter.notifyDataChanged();
                    tv_select_count.setText(Constant.slectedList.size() + "");
                    return;
                } else {
                    if (Constant.slectedList.size() == 6) {
                        Toast.makeText(this, "最多可选6个", Toast.LENGTH_LONG).show();
                        return;
                    }
                    currentAdressBean.setChecked(true);
                    // Unchecks every other row and removes it from the selection, so the parent
                    // and its own children are never selected together.
                    for (AdressBean data : datas) {
                        if (!data.getAreaId().equals(currentAllId)) {
                            data.setChecked(false);
                            if (containsBean(data.getAreaId())) {
                                removeBean(data.getAreaId());
                            }
                        }
                    }
                    addBean(currentAdressBean);
                }
            } else {
                // A child row was tapped: drop selected beans whose twoAllBean is this row.
                boolean hasChild = false;
                String targetAreaId = currentAdressBean.getAreaId();
                for (Iterator<AdressBean> iterator = Constant.slectedList.iterator(); iterator.hasNext(); ) {
                    AdressBean next = iterator.next();
                    AdressBean twoAllBean = next.getTwoAllBean();
                    if (twoAllBean != null && targetAreaId.equals(twoAllBean.getAreaId())) {
                        iterator.remove();
                        hasChild = true;
                    }
                }

                // Same reasoning as the parent branch: a removal precedes the single add, so the
                // size cannot grow past its previous value.
                if (hasChild) {
                    addBean(currentAdressBean);
                    currentAdressBean.setChecked(true);
                    adapter.update(datas, Constant.slectedList);
                    myTagAdapter.notifyDataChanged();
                    tv_select_count.setText(Constant.slectedList.size() + "");
                    return;
                } else {
                    // The cap is skipped when the parent row is checked, because the parent is
                    // swapped out for this row: 6 selected including the parent gives 5 after the
                    // removal, then 6 again.
                    if (Constant.slectedList.size() == 6 && !datas.get(0).isChecked()) {
                        Toast.makeText(this, "最多可选6个", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (datas.get(0).isChecked()) {
                        datas.get(0).setChecked(false);
                        removeBean(datas.get(0).getAreaId());
                        currentAdressBean.setChecked(true);
                        addBean(currentAdressBean);
                    } else {
                        if (Constant.slectedList.size() == 6) {
                            Toast.makeText(this, "最多可选6个", Toast.LENGTH_LONG).show();
                            return;
                        }
                        currentAdressBean.setChecked(true);
                        addBean(currentAdressBean);
                    }
                }
            }
        }
        // Shared refresh for the uncheck path and for the add paths that did not return early.
        adapter.update(datas, Constant.slectedList);
        myTagAdapter.notifyDataChanged();
        tv_select_count.setText(Constant.slectedList.size() + "");
    }

    //判断是否全国
    public boolean isAllCountrySelect() {
        // True when the selection holds an entry with areaId "0"; shows a toast in that case.
        boolean isAllCountry = containsBean("0");
        if (isAllCountry) {
            ToastUtil.getInstance().showToast(this, "您已选全国");
        }
        return isAllCountry;
    }

    //判断列表是否含有某项
    public boolean containsBean(String areaId) {
        // Matching calls areaId.equals, so the argument must be non-null; a selected bean with a
        // null areaId never matches.
        for (AdressBean adressBean : Constant.slectedList) {
            if (areaId.equals(adressBean.getAreaId())) {
                return true;
            }
        }
        return false;
    }

    //增
    public void addBean(AdressBean addressBean) {
        // Keeps area ids unique in the selection; the checked flag is left for callers to set.
        if (!containsBean(addressBean.getAreaId())) {
            Constant.slectedList.add(addressBean);
        }
    }

    //删
    public void removeBean(String areaId) {
        // Only the first match is removed; the break is required because continuing a for-each
        // loop after remove throws ConcurrentModificationException, and addBean keeps ids unique
        // anyway.
        for (AdressBean adressBean : Constant.slectedList) {
            if (areaId.equals(adressBean.getAreaId())) {
                Constant.slectedList.remove(adressBean);
                break;
            }
        }
    }

    /**
     * Returns the selection size, with a toast when it has reached 6.
     */
    public int getCheckedSize() {
        int size = Constant.slectedList.size();
        if (size == 6) {
            ToastUtil.getInstance().showToast(this, "最多可选6个");
        }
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
            public void onClick(View view) {
                // An empty selection shows a toast and keeps the screen open.
                if (Constant.slectedList.size()==0){
                    Toast.makeText(AreaSelectActivity2.this, "您还未选择，请选择", Toast.LENGTH_LONG).show();
                    return;
                }

                // The target list is cleared and refilled element by element, so later changes to
                // Constant.slectedList itself do not alter it, though the beans are shared; an
                // unmatched AREA_FROM_TYPE copies nothing but still closes both screens.
                if (AreaSelectActivity1.AREA_FROM_TYPE.equals("extra_area_from_register")) {
                    AuthTwoActivity.slectedList.clear();
                    for (AdressBean adressBean : Constant.slectedList) {
                        AuthTwoActivity.slectedList.add(adressBean);
                    }
                }else if (AreaSelectActivity1.AREA_FROM_TYPE.equals("extra_area_from_setting")) {
                    MyInfoActivity.slectedList.clear();
                    for (AdressBean adressBean : Constant.slectedList) {
                        MyInfoActivity.slectedList.add(adressBean);
                    }
                }else if (AreaSelectActivity1.AREA_FROM_TYPE.equals("extra_area_from_new_come")) {
                    AddAreaInfoActivity.slectedList.clear();
                    for (AdressBean adressBean : Constant.slectedList) {
                        AddAreaInfoActivity.slectedList.add(adressBean);
                    }
                } else if(AreaSelectActivity1.AREA_FROM_TYPE.equals("ServInfomationActivity")){
                    ServInfomationActivity.slectedList.clear();
                    for (AdressBean adressBean : Constant.slectedList) {
                        ServInfomationActivity.slectedList.add(adressBean);
                    }
                }
                // Uses the static instance to close the previous screen as well, unless it is
                // already destroyed.
                if (AreaSelectActivity1.instance != null) {
                    AreaSelectActivity1.instance.finish();
                }
                AreaSelectActivity2.this.finish();
            }
        });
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
    public void getDataSuccess(String data, String url) {
        switch (url) {
            case "/getAreaDictionaryList":
                try {
                    AdressResponseBean adressResponseBean = (AdressResponseBean) JsonParser.getInstance().parserJson(data, AdressResponseBean.class);
                    // Only code "0" updates the rows; any other code leaves the list as it was.
                    if ("0".equals(adressResponseBean.code)) {
                        List<AdressBean> content = adressResponseBean.getContent();
                        if (topAddressBean != null) {
                            // The parent goes to row 0 and every row, the parent included, gets it
                            // as oneAllBean, which updateList's child matching and the tag labels
                            // depend on.
                            content.add(0, topAddressBean);
                            for (AdressBean adressBean : content) {
                                adressBean.setOneAllBean(topAddressBean);
                            }
                        }
                        // clear plus addAll keeps the same static list object, so existing
                        // references to datas stay valid.
                        datas.clear();
                        datas.addAll(content);
                        adapter.update(content, Constant.slectedList);
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged; the rows keep their previous content.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getDataFail(String data, String url) {
        // A failed request only hides the loading indicator; the list keeps its previous content.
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

    private void requestAddressList(String id) {
        Map<String, String> params = new HashMap<>();
        // An empty id is sent when there is no parent bean.
        params.put("areaParentId", id);
        // The last argument is the tag that getDataSuccess switches on to route the response.
        mvpPresenter.loadData(mActivity, BaseServicesAPI.baseUrl + "/getAreaDictionaryList", params, "/getAreaDictionaryList");
    }
}
