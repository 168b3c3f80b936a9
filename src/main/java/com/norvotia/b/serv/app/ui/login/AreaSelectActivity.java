/*
 * Lets the user pick service areas by walking an area tree, one level per activity instance. Each
 * instance asks the server for the children of a parent id, lists them in a RecyclerView with the
 * passed-in parent bean put first as the level's "all" row, and shows the selections as tags in a
 * TagFlowLayout. Selections live in the static slectedList, which all instances share, while
 * checked flags live on the beans in each instance's datas. Tapping a row's body opens a child
 * instance with request code 123; on back the child returns its first row with result code 456,
 * and the parent copies that row's checked flag onto its own matching row.
 */
package com.norvotia.b.serv.app.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.AreaSelectAdapter;
import com.norvotia.b.serv.app.base.MvpActivity;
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
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 选择服务的区域界面
 */
public class AreaSelectActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView , View.OnClickListener {

    /**
     * Read from EXTRA_AREA_CURRENT_LEVEL in initView, defaulting to 1 when the extra is absent.
     */
    private int currentLevel = 1;


    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @BindView(R.id.toolbar)
    MyToolbar myToolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.id_flowlayout)
    TagFlowLayout tagFlowLayout;

    private AreaSelectAdapter adapter;
    private MyTagAdapter myTagAdapter;

    /**
     * The parent bean passed in by the previous level; getDataSuccess puts it at index 0 of the
     * list, where it acts as the "all" row for this level.
     */
    AdressBean topAddressBean;//顶部bean

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_area_select);

        setToolbarBaseView();

        initView();
        setOnclickView();
    }
    public static final String EXTRA_AREA_PARENT_ID = "areaParentId";
    public static final String EXTRA_AREA_PARENT_BEAN = "areaParentBean";
    public static final String EXTRA_AREA_CHILD_BEAN = "areaChildBean";
    public static final String EXTRA_AREA_CURRENT_LEVEL = "areaCurrentLevel";
    /**
     * The rows of this level, replaced on each successful load; their checked flags drive the
     * list, and backWithData returns the first one.
     */
    List<AdressBean> datas = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        currentLevel = getIntent().getIntExtra(EXTRA_AREA_CURRENT_LEVEL,1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AreaSelectAdapter();
        recyclerView.setAdapter(adapter);

        // When this bean is present its area id becomes currentAllId, so tapping its row in
        // updateList takes the "all" branch.
        topAddressBean = (AdressBean) getIntent().getSerializableExtra(EXTRA_AREA_PARENT_BEAN);
        if(topAddressBean!=null)
            currentAllId = topAddressBean.getAreaId();

        //请求下级选择地址数据
        String parentId = getIntent().getStringExtra(EXTRA_AREA_PARENT_ID);
        // A missing parent id is sent as an empty string.
        requestAddressList(TextUtils.isEmpty(parentId)?"":parentId);


        // The tag adapter is given the static slectedList itself, so any change to that list shows
        // after notifyDataChanged.
        myTagAdapter = new MyTagAdapter(slectedList);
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

                Intent intent = new Intent(AreaSelectActivity.this,AreaSelectActivity.class);
                AdressBean clickedBean = adapter.getItemData(position);
                String currentAreaId = String.valueOf(clickedBean.getAreaId());
                // Copies the clicked row's fields into a new bean, except the eighth constructor
                // argument, which is fixed at 3. The child instance receives this bean as its
                // "all" row and receives the clicked row's area id as its parent id.
                AdressBean currentBean = new AdressBean(clickedBean.getAreaId(),
                        clickedBean.getId(),clickedBean.getAreaName(),
                        clickedBean.getAreaCode(),clickedBean.getAreaShort(),
                clickedBean.getCityCode(),clickedBean.getCenter(),
                        3,
                clickedBean.getAreaParentId(),
                        clickedBean.getAreaDictionaryVOList(),
                        clickedBean.isChecked());

                intent.putExtra(EXTRA_AREA_PARENT_ID,currentAreaId);
                intent.putExtra(EXTRA_AREA_PARENT_BEAN, currentBean);
                startActivityForResult(intent,123);
            }
        });

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ToastUtil.getInstance().showToast(AreaSelectActivity.this,"点击了tag:"+position);
                // The tag's bean may come from another level; only a row in this level's datas
                // with the same area id gets unchecked, and the tag is then removed by position.
                AdressBean bean = slectedList.get(position);
                for (AdressBean b:datas) {
                    if(bean.getAreaId().equals(b.getAreaId())) {
                        b.setChecked(false);
                    }
                }
                slectedList.remove(position);
                adapter.update(datas,slectedList);
                myTagAdapter.notifyDataChanged();
                return false;
            }
        });
    }


    @Override
    public void onBackPressed() {
        backWithData();
    }

    public void backWithData() {
        // The result reuses the launching intent, so it still carries the extras this instance was
        // started with.
        Intent intent = getIntent();
        if (!datas.isEmpty())
            intent.putExtra(EXTRA_AREA_CHILD_BEAN, datas.get(0));
        setResult(456,intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==123 && resultCode==456) {
            // A null result intent or a missing bean skips the copy, but the list and tags are
            // still redrawn, because the child may have changed the shared selection.
            AdressBean bean = data == null ? null : (AdressBean) data.getSerializableExtra(EXTRA_AREA_CHILD_BEAN);
            if (bean != null) {
                for (AdressBean b:datas) {
                    if(bean.getAreaId().equals(b.getAreaId()))
                        b.setChecked(bean.isChecked());
                }
            }
            adapter.update(datas,slectedList);
            myTagAdapter.notifyDataChanged();
        }
    }

    /**
     * Static, so every instance of this activity adds to and removes from the same list, and a
     * child level's picks are still in it after the parent resumes.
     */
    public static List<AdressBean> slectedList = new ArrayList<>();//选中



    /**
     * Area id of this level's "all" row; "0" when no parent bean was passed in.
     */
    private String currentAllId="0";
    public void updateList(AdressBean bean) {

        // Unchecking is always allowed, even when the whole country is selected, because this
        // branch comes before that check.
        if (bean.isChecked()) {
            //取消反选
            bean.setChecked(false);
            removeBean(bean.getAreaId());//删除

        }else{
            // When the selection holds area id "0", every new check is refused and a toast is
            // shown.
            if(isAllCountrySelect())
                return;
            //当前又不是全选
            if(!currentAllId.equals(bean.getAreaId())){
                // The limit of 6 is checked on every level, except when the tap replaces this
                // level's checked "all" row, which keeps the size. getCheckedSize() also shows the
                // limit toast when the size is exactly 6.
                boolean replacesAll = false;
                for (AdressBean b : datas) {
                    if (b.getAreaId().equals(currentAllId) && b.isChecked()) {
                        replacesAll = true;
                    }
                }
                // Worked example: with 5 selected, getCheckedSize returns 5, the check goes
                // through and the size becomes 6. The next tap sees 6, shows the toast and returns
                // without a change.
                if(!replacesAll && getCheckedSize()>=6){
                    return;
                }else{
                    //取消父目录同级别全选
                    for (AdressBean b : datas) {
                        if(b.getAreaId().equals(currentAllId)){
                            if(b.isChecked()) {
                                b.setChecked(false);
                                removeBean(b.getAreaId());
                                break;
                            }
                        }
                    }
                    //当前
                    bean.setChecked(true);
                    addBean(bean);

                }
            }else{
                // Tapping the "all" row checks it and drops every other row of this level from the
                // selection, so a level holds either its "all" row or individual rows, never both.
                bean.setChecked(true);
                //全选  全不选
                for (AdressBean b : datas) { //清空
                    //清空同级其他数据
                    if (!b.getAreaId().equals(currentAllId)) {
                        b.setChecked(false);
                        if(containsBean(b.getAreaId()))
                            removeBean(b.getAreaId());
                    }
                }
                slectedList.add(bean);
            }
        }
        adapter.update(datas,slectedList);
        myTagAdapter.notifyDataChanged();
    }

    public boolean isAllCountrySelect() {
        // Area id "0" marks the whole country.
        boolean isContains = containsBean("0");
        if(isContains)
            ToastUtil.getInstance().showToast(this,"您已选全国");
        return isContains;
    }

    public boolean containsBean(String areaId) {
        boolean isTrue = false;
        for (AdressBean bean:slectedList) {
            if(areaId.equals(bean.getAreaId())){
                return true;
            }
        }
        return isTrue;
    }

    public  void addBean(AdressBean bean) {
        if(!containsBean(bean.getAreaId()))
            slectedList.add(bean);
    }

    public void removeBean(String areaId) {
        for (AdressBean bean:slectedList) {
            if(areaId.equals(bean.getAreaId())){
                // Breaking right after the removal stops the for-each loop from advancing on a
                // modified list, which would throw ConcurrentModificationException.
                slectedList.remove(bean);
                break;
            }
        }
    }

    public int getCheckedSize(){
        int size = slectedList.size();
        // The toast is shown only at exactly 6, and it comes from a method used only for the size
        // check before adding.
        if(size==6){
            ToastUtil.getInstance().showToast(this,"最多可选6个");
        }
        return size;
    }
    /**
     * 请求数据
     * @param areaParentId   地址分类ID
     */
    private void requestAddressList(String areaParentId) {
        // This local map shadows the field datas; it holds only the request parameters.
        Map<String,String> datas = new HashMap<String,String>();
        datas.put("areaParentId",areaParentId);
        // The path string is passed again as the method name, so getDataSuccess can tell which
        // request answered.
        mvpPresenter.loadData(mActivity, BaseServicesAPI.baseUrl + "/getAreaDictionaryList", datas, "/getAreaDictionaryList");
    }




    /**
     * 设置公共的toolbar状态
     */
    private void setToolbarBaseView() {
        myToolbar.setTitle("服务地区");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        // The toolbar's back button returns a result the same way as the system back key.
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
    public void onClick(View v) {
        int i = v.getId();
    }

    @Override
    public void getDataSuccess(String response, String methodName) {
        if(methodName.equals("/getAreaDictionaryList")){
            try {
                AdressResponseBean baseBean = (AdressResponseBean)JsonParser.getInstance().parserJson(response,AdressResponseBean.class);
                // Only code "0" is handled; other codes and parse errors leave the list as it was.
                if("0".equals(baseBean.code)){
                    List<AdressBean> content = baseBean.getContent();
                    // Inserts at index 0 of the parsed list, which is then copied into datas, so
                    // the "all" row is always first.
                    if(topAddressBean!=null)
                        content.add(0, topAddressBean);
                    datas.clear();
                    datas.addAll(content);
                    adapter.update(content,slectedList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getDataFail(String response, String methodName) {
        // A failure only hides the loading indicator; the current list stays on screen.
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



    /**
     * Draws each selected bean as a tag showing its area name.
     */
    class MyTagAdapter extends TagAdapter<AdressBean>{

        List<AdressBean> slectedList;//选中
        public MyTagAdapter(List<AdressBean> datas) {
            super(datas);
            slectedList = datas;
        }

        @Override
        public View getView(FlowLayout parent, int position, AdressBean t) {
            View view = LayoutInflater.from(AreaSelectActivity.this).inflate(R.layout.item_service_address,parent ,false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the bean from the shared selection by area id and redraws the tags;
                    // the list adapter is not refreshed here.
                    removeBean(t.getAreaId());
                    notifyDataChanged();
                }
            });
            ((TextView)view.findViewById(R.id.tv_select)).setText(t.getAreaName());
            view.setTag(t);
            return view;
        }

        @Override
        public boolean setSelected(int position, AdressBean t) {
            // A tag is drawn as selected when its bean's checked flag is set.
            return t.isChecked();
        }
    }

}
