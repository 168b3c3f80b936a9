/*
 * Lets the user pick up to six service areas from a top-level list loaded from the area dictionary
 * endpoint, where area id "0" is kept exclusive of every other choice. The working selection lives
 * in the shared static Constant.slectedList. initView seeds it from the calling screen's static
 * list, chosen by the from-type extra. List checks and chip taps edit it, and each edit redraws
 * the list adapter, the chip row and the count from it. Tapping a row opens AreaSelectActivity2
 * for that area, and save copies the selection back into the caller's list and finishes.
 */
package com.norvotia.b.serv.app.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

/**
 * 地址选择的
 */

public class AreaSelectActivity1 extends MvpActivity<NetWorkPresenter> implements NetWorkView {


    public static final String EXTRA_AREA_FROM_TYPE_NEW_COME = "extra_area_from_new_come";
    //来自注册页面需要回调
    public static final String EXTRA_AREA_FROM_TYPE_REGISTER = "extra_area_from_register";
    //来自设置，需要回调
    public static final String EXTRA_AREA_FROM_TYPE_SETTING = "extra_area_from_setting";
    /**
     * Static, so it holds whichever instance last ran initView, until that instance's onDestroy.
     */
    public static AreaSelectActivity1 instance;
    /**
     * Set from the intent in initView and read again by save to pick which caller's list receives
     * the result.
     */
    public static String AREA_FROM_TYPE = "";
    public static final String EXTRA_AREA_FROM_TYPE = "extra_area_from";
    public static final String EXTRA_AREA_PARENT_BEAN = "areaParentBean";
    public static final String EXTRA_AREA_PARENT_PARENT_BEAN = "areaParentParentBean";

    @BindView(R.id.tv_select_count)
    TextView tv_select_count;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AreaSelectAdapter adapter;
    /**
     * Static holder of the rows last loaded by getDataSuccess; updateList and the tag listener
     * flip isChecked on these beans to keep the rows in step with Constant.slectedList.
     */
    public static List<AdressBean> datas = new ArrayList<>();

    final private String currentAllId = "0"; //当前全国的id，使用用来和其他地区做互斥
    /**
     * Points at the caller's static list rather than a copy, and is only read to seed
     * Constant.slectedList; if the from-type matches no branch it keeps whatever list it pointed
     * at before.
     */
    public static List<AdressBean> lastSelectedList = new ArrayList<>();


    private MyTagAdapter myTagAdapter;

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
        // Redraws the rows, chips and count from Constant.slectedList each time the screen returns
        // to the front, so changes made to that shared list while another screen was on top are
        // shown.
        adapter.update(datas, Constant.slectedList);
        myTagAdapter.notifyDataChanged();
        tv_select_count.setText(Constant.slectedList.size() + "");
    }

    @Override
    protected void onDestroy() {
        // Only clears the static reference if it still points here, so destroying an older
        // instance cannot null out a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initView() {
        instance = this;
        // The caller must supply EXTRA_AREA_FROM_TYPE, because equals is called on the extra
        // directly.
        AREA_FROM_TYPE = getIntent().getStringExtra(EXTRA_AREA_FROM_TYPE);
        if (AREA_FROM_TYPE.equals(EXTRA_AREA_FROM_TYPE_REGISTER)) {
            lastSelectedList = AuthTwoActivity.slectedList;
        } else if (AREA_FROM_TYPE.equals(EXTRA_AREA_FROM_TYPE_SETTING)) {
            lastSelectedList = MyInfoActivity.slectedList;
        } else if (AREA_FROM_TYPE.equals(EXTRA_AREA_FROM_TYPE_NEW_COME)) {
            lastSelectedList = AddAreaInfoActivity.slectedList;
        } else if (AREA_FROM_TYPE.equals("ServInfomationActivity")) {
            lastSelectedList = ServInfomationActivity.slectedList;
        }
        // Clearing and then copying bean by bean gives the working list its own entries, so the
        // caller's list is untouched until save. The beans themselves are shared, so isChecked
        // changes show through both lists.
        Constant.slectedList.clear();
        for (AdressBean bean : lastSelectedList) {
            Constant.slectedList.add(bean);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AreaSelectAdapter();
        recyclerView.setAdapter(adapter);
        requestAddressList();//请求地址库json

        // MyTagAdapter keeps the same list object, so notifyDataChanged alone redraws the chips
        // after any change to Constant.slectedList.
        myTagAdapter = new MyTagAdapter(Constant.slectedList);
        tagFlowLayout.setAdapter(myTagAdapter);
    }

    private void setOnclickView() {
        adapter.setOnCheckListener(new AreaSelectAdapter.OnCheckListener() {
            @Override
            public void onCheck(int postion) {
                AdressBean adressBean = adapter.getItemData(postion);
                updateList(adressBean);
            }
        });

        adapter.setOnItemClickListener(new AreaSelectAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int postion) {
                Intent intent = new Intent(AreaSelectActivity1.this, AreaSelectActivity2.class);
                AdressBean adressBean = adapter.getItemData(postion);
                // Rebuilds the tapped row's bean field by field with the eighth constructor
                // argument set to 3, so the next screen gets its own object.
                AdressBean newBean = new AdressBean(adressBean.getAreaId(), adressBean.getId(), adressBean.getAreaName(), adressBean.getAreaCode(), adressBean.getAreaShort(), adressBean.getCityCode(), adressBean.getCenter(), 3, adressBean.getAreaParentId(), adressBean.getAreaDictionaryVOList(), adressBean.isChecked());
                intent.putExtra(EXTRA_AREA_PARENT_BEAN, newBean);
                startActivity(intent);
            }
        });

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Unchecks every loaded row with the chip's areaId before removing the chip by
                // position, so the row checkbox and the chip stay consistent.
                AdressBean adressBean = Constant.slectedList.get(position);
                for (AdressBean bean : datas) {//更新列表信息
                    if (adressBean.getAreaId().equals(bean.getAreaId())) {
                        bean.setChecked(false);
                    }
                }
                Constant.slectedList.remove(position);
                adapter.update(datas, Constant.slectedList);
                myTagAdapter.notifyDataChanged();
                tv_select_count.setText(Constant.slectedList.size() + "");
                return false;
            }
        });
    }

    //根据点击  更新全局的slectedList
    public void updateList(AdressBean adressBean) {
        // A checked row is unchecked and removed by areaId. Choosing "0" unchecks every other row
        // and leaves it as the only selection. Any other new choice first replaces entries that it
        // covers, or else is subject to the six-item limit and drops "0".
        if (adressBean.isChecked()) {//已经被选过了 需要移出
            adressBean.setChecked(false);
            removeBean(adressBean.getAreaId());
        } else {//新的项
            if (currentAllId.equals(adressBean.getAreaId())) {//当前点击的是全国后
                adressBean.setChecked(true);
                //移除所有其他的
                for (AdressBean bean : datas) {
                    if (!bean.getAreaId().equals(currentAllId))//这里是为了防止 全国的选中了  但是其他县市没有取消选择 即移除选中的所有的地址
                        bean.setChecked(false);
                }
                Constant.slectedList.clear();
                Constant.slectedList.add(adressBean);
            } else {
                //判断下点击项对应的大集合是否已经选中

                String parentID = adressBean.getAreaId();
                // Removes every selected entry whose getOneAllBean has the clicked areaId, going
                // through the iterator so removal during the loop is allowed.
                boolean isHaveOneAll = false;
                Iterator<AdressBean> iterator = Constant.slectedList.iterator();
                while (iterator.hasNext()){
                    AdressBean data = iterator.next();
                    AdressBean bean = data.getOneAllBean();
                    if (bean != null) {
                        if (parentID.equals(bean.getAreaId())) {//已经选中了
                            isHaveOneAll = true;
                            iterator.remove();
                        }
                    }
                }
                // This branch skips the limit check, since at least one entry was just removed.
                // For example, if 6 are selected and two of them have the clicked id as their
                // getOneAllBean, those two go and the clicked bean is added, leaving 5.
                if (isHaveOneAll) {//说明存在对应的大集合  直接 update即可
                    addBean(adressBean);
                    adressBean.setChecked(true);
                    adapter.update(datas, Constant.slectedList);
                    myTagAdapter.notifyDataChanged();
                    tv_select_count.setText(Constant.slectedList.size() + "");
                    return;
                }
                // Checked only on the add path, so unchecking, choosing "0" or replacing covered
                // entries still works when six are selected.
                if (Constant.slectedList.size() == 6) {
                    Toast.makeText(AreaSelectActivity1.this, "最多可选6个", Toast.LENGTH_LONG).show();
                    return;
                }
                // Drops a checked "0" row from both the rows and the selection before adding a
                // specific area, so the two are never selected together.
                for (AdressBean bean : datas) {//全国选中了 需要取消
                    if (bean.getAreaId().equals(currentAllId) && bean.isChecked()) {
                        bean.setChecked(false);
                        removeBean(bean.getAreaId());
                        break;
                    }
                }
                adressBean.setChecked(true);
                addBean(adressBean);
            }
        }
        adapter.update(datas, Constant.slectedList);
        myTagAdapter.notifyDataChanged();
        tv_select_count.setText(Constant.slectedList.size() + "");
    }

    /**
     * Looks for "0" in the selection and shows a toast when it is found.
     */
    public boolean isAllCountrySelect() {//判断是否选择的是全部
        boolean isSelect = containsBean(currentAllId);
        if (isSelect) {
            ToastUtil.getInstance().showToast(this, "您已选全国");
        }
        return isSelect;
    }

    //判断slectedList包含areaId没有
    public boolean containsBean(String id) {
        // Linear scan matching by areaId, not by object identity, so a different bean with the
        // same id counts as present.
        boolean isSelect = false;
        Iterator<AdressBean> iterator = Constant.slectedList.iterator();
        while (iterator.hasNext()) {
            AdressBean selectdBean = iterator.next();
            if (id.equals(selectdBean.getAreaId())) {//已经选择
                isSelect = true;
                break;
            }
        }
        return isSelect;
    }

    //添加某个bean
    public void addBean(AdressBean selectBean) {
        // Keeps the selection free of duplicate areaIds; adding an id already present is a no-op.
        if (!containsBean(selectBean.getAreaId())) {
            Constant.slectedList.add(selectBean);
        }
    }

    //删除某个bean
    public void removeBean(String areaId) {
        Iterator<AdressBean> iterator = Constant.slectedList.iterator();
        while (iterator.hasNext()) {
            AdressBean selectdBean = iterator.next();
            if (areaId.equals(selectdBean.getAreaId())) {//已经选择
                // Removal goes through the list, not the iterator, so the break is what stops the
                // loop from advancing over the changed list. Only the first match is removed.
                Constant.slectedList.remove(selectdBean);
                break;
            }
        }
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
                save();
            }
        });
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void save() {//保存地址
        // An empty selection is refused with a toast, so save never writes an empty list back to
        // the caller.
        if (Constant.slectedList.size() == 0) {
            Toast.makeText(AreaSelectActivity1.this, "您还未选择，请选择", Toast.LENGTH_LONG).show();
            return;
        }
        // Each branch clears the caller's static list and refills it in place, so the caller keeps
        // its own list object.
        if (AREA_FROM_TYPE.equals(EXTRA_AREA_FROM_TYPE_REGISTER)) {
            AuthTwoActivity.slectedList.clear();
            for (AdressBean bean : Constant.slectedList) {
                AuthTwoActivity.slectedList.add(bean);
            }
        } else if (AREA_FROM_TYPE.equals(EXTRA_AREA_FROM_TYPE_SETTING)) {
            MyInfoActivity.slectedList.clear();
            for (AdressBean bean : Constant.slectedList) {
                MyInfoActivity.slectedList.add(bean);
            }
        } else if (AREA_FROM_TYPE.equals(EXTRA_AREA_FROM_TYPE_NEW_COME)) {
            AddAreaInfoActivity.slectedList.clear();
            for (AdressBean bean : Constant.slectedList) {
                AddAreaInfoActivity.slectedList.add(bean);
            }
        } else if (AREA_FROM_TYPE.equals("ServInfomationActivity")) {
            ServInfomationActivity.slectedList.clear();
            for (AdressBean bean : Constant.slectedList) {
                ServInfomationActivity.slectedList.add(bean);
            }
            // Only the ServInfomationActivity branch sets a result code; the other callers read
            // their static list directly.
            setResult(1000);
        }
        // The screen finishes whenever the selection is non-empty, even if the from-type matched
        // no branch and nothing was copied.
        finish();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }


    @Override
    public void getDataSuccess(String result, String url) {
        // The url argument is the tag passed to loadData in requestAddressList, so responses to
        // other requests are ignored here.
        if (url.equals("/getAreaDictionaryList")) {
            try {
                AdressResponseBean responseBean = (AdressResponseBean) JsonParser.getInstance().parserJson(result, AdressResponseBean.class);
                // Rows are replaced only when the response code is "0". Otherwise, or on a
                // JSONException, the previous rows stay.
                if ("0".equals(responseBean.code)) {
                    List<AdressBean> data = responseBean.getContent();
                    datas.clear();
                    datas.addAll(data);
                    adapter.update(data, Constant.slectedList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getDataFail(String result, String url) {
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

    private void requestAddressList() {//请求地址列表
        Map<String, String> map = new HashMap<>();
        // An empty areaParentId asks for the top-level areas.
        map.put("areaParentId", "");
        mvpPresenter.loadData(mActivity, BaseServicesAPI.baseUrl + "/getAreaDictionaryList", map, "/getAreaDictionaryList");
    }

    /**
     * Draws one chip per selected area, labelled with its parent names, and marks a chip as
     * selected when its bean is checked.
     */
    class MyTagAdapter extends TagAdapter<AdressBean> {
        List<AdressBean> slectedList;

        public MyTagAdapter(List<AdressBean> slectedList) {
            super(slectedList);
            this.slectedList = slectedList;
        }

        @Override
        public View getView(FlowLayout parent, int position, final AdressBean bean) {
            View view = LayoutInflater.from(AreaSelectActivity1.this).inflate(R.layout.item_service_address, parent, false);
            // This listener removes the chip's areaId from the selection and redraws only the
            // chips. It does not touch the rows or the count.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeBean(bean.getAreaId());
                    notifyDataChanged();
                }
            });

            TextView textView = (TextView) view.findViewById(R.id.tv_select);
            AdressBean oneBean = bean.getOneAllBean();
            AdressBean twoBean = bean.getTwoAllBean();

            // The label joins the parent names before the area's own name and drops a repeated
            // name. For example, oneBean "A" with twoBean null and own name "A" shows "A", and
            // oneBean "A", twoBean "B" and own name "B" show "AB".
            if (oneBean == null) {
                textView.setText(bean.getAreaName());
            } else {
                if (twoBean == null) {
                    String oneAreaName = oneBean.getAreaName();
                    String areaName = bean.getAreaName();
                    if (oneAreaName.equals(areaName)) {
                        textView.setText(oneAreaName);
                    } else {
                        textView.setText(oneAreaName + areaName);
                    }
                } else {
                    String oneAreaName = oneBean.getAreaName();
                    String areaName = twoBean.getAreaName();
                    String threeAreaName = bean.getAreaName();
                    if (areaName.equals(threeAreaName)) {
                        threeAreaName = "";
                    }
                    textView.setText(oneAreaName + areaName + threeAreaName);
                }
            }
            view.setTag(bean);
            return view;
        }

        @Override
        public boolean setSelected(int position, AdressBean areaBean) {
            // TagAdapter uses this to decide which chips start out selected.
            boolean isChecked = areaBean.isChecked();
            return isChecked;
        }
    }

}
