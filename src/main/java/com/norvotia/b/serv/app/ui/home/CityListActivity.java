/*
 * Builds an area picker as a lazily loaded tree. The first request sends an empty parent id to
 * fetch the top level, and tapping a node that has not been requested yet fetches its children by
 * its id. Each reply's rows become TreePoint nodes appended to one flat list and indexed by id in
 * a map, and the ReasonAdapter is given both. The list is then sorted into tree order and the
 * adapter is refreshed. Nodes at depth three or more are made leaves, and a reply with no rows
 * marks the tapped node as a leaf.
 */
package com.norvotia.b.serv.app.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.AreaListBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.view.treeview.ReasonAdapter;
import com.norvotia.b.serv.view.treeview.TreePoint;
import com.norvotia.b.serv.view.treeview.TreeUtils;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class CityListActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {
    public final static String AreaListBean_Tag = "AreaListBean_tag";
    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.treeview)
    ListView listView;
    /**
     * Flat list of every loaded node in display order; rows are only ever added to it.
     */
    private List<TreePoint> reasonPointList = new ArrayList<TreePoint>();
    /**
     * Maps each node's id to its node, so parents can be looked up when a reply arrives and while
     * sorting.
     */
    private HashMap<String, TreePoint> reasonMap = new HashMap<String, TreePoint>();
    ReasonAdapter reasonAdapter = null;
    /**
     * Id of the last tapped node, sent as the parent id of its request. Each row of a reply sets
     * it to the node the row names as its parent, and uses it as its PARENTID. First-level nodes get
     * "0" even though their request sends an empty parent id.
     */
    String cid = "0";
    /**
     * Depth of the last loaded level. Each row of a reply sets it one below the parent the row
     * names, so children sit one level below their parent even when a later tap came first.
     */
    int curCengPosstion = 0;
    /**
     * Last tapped node; it stays null until the first tap, and it is the node marked as a leaf or
     * re-enabled when its request comes back empty or fails.
     */
    TreePoint treePoint = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_list_layout);
        setDataToMyToolbar();
        initListView();
        addListener();
        // An empty parent id asks for the first level; those rows' parent ids are not in the map,
        // so they get depth 1 and parent 0.
        getAreaDictionaryList("");
    }

    private void setDataToMyToolbar() {
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    public void initListView() {
        reasonAdapter = new ReasonAdapter(this, reasonPointList, reasonMap );
        listView.setAdapter(reasonAdapter);
    }

    public void addListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                reasonAdapter.onItemClick(position);
                treePoint = (TreePoint) parent.getItemAtPosition(position);
                String pid = treePoint.getPARENTID();
                cid =(String) treePoint.getID();
                curCengPosstion = treePoint.curCengPosstion;
                // Only the first tap on a node sends a request. The flag is set at once so repeat
                // taps while waiting send nothing, and the failure paths clear it so a later tap
                // retries.
                if(treePoint.isRequstData==false){
                    getAreaDictionaryList("" + cid);
                    treePoint.isRequstData=true;
                }


            }
        });
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    public void getDataSuccess(String data, String stringFlag) {
        // Only the area dictionary reply is parsed.
        if (GET_AREA_DICTIONARY_LIST.equals("" + stringFlag)) {
            AreaListBean listBean = null;
            try {
                listBean = JsonParser.getInstance().parserJson(data, AreaListBean.class);
                if (listBean != null && listBean.content != null) {

                    if(listBean.content.size()>0) {
                        for (int i = 0; i < listBean.content.size(); i++) {
                            AreaListBean.Content temp = listBean.content.get(i);
                            if("全国".equals(temp.areaName)){
                                // The row with this fixed name is added as a depth-1 node flagged
                                // as a leaf, under the current cid, with display order 0.
                                TreePoint p = new TreePoint("" + temp.areaId, temp.areaName, "" + cid, "1", 0);
                                p.curCengPosstion=1;
                                p.object = temp;
                                reasonPointList.add(p);
                            }else {
                                // Each row names its parent, so a reply that comes after a later
                                // tap still attaches to the node it was asked for.
                                TreePoint parentPoint = reasonMap.get("" + temp.areaParentId);
                                cid = parentPoint == null ? "0" : parentPoint.getID();
                                // Depth follows the parent: rows under a depth-2 node get 3, which
                                // reaches the leaf limit, so ISLEAF becomes 1. Top-level rows get
                                // depth 1 and stay expandable with ISLEAF 0.
                                curCengPosstion = parentPoint == null ? 1 : parentPoint.curCengPosstion + 1;
                                String ISLEAF = "0";
                                if (curCengPosstion >= 3) {
                                    ISLEAF = "1";
                                }
                                // The row's position in the reply becomes its display order, which
                                // orders siblings when sorting.
                                TreePoint p = new TreePoint("" + temp.areaId, temp.areaName, "" + cid, ISLEAF, i);
                                p.curCengPosstion = curCengPosstion;
                                p.object = temp;
                                reasonPointList.add(p);
                            }

                        }
                    }else{//没数据就是叶子节点
                        treePoint.setISLEAF("1");
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
                // A reply that fails to parse re-enables the tapped node so it can be requested
                // again.
                if (treePoint != null) {
                    treePoint.isRequstData = false;
                }
            }

        }

        Collections.shuffle(reasonPointList);
        updateData();

    }

    private void updateData() {

        // The comparator finds levels and parents through the map, so every node, including those
        // just added, must be in it before sorting.
        for (TreePoint area : reasonPointList) {
            reasonMap.put(area.getID(), area);
        }
        // 排序
        Collections.sort(reasonPointList, new Comparator<TreePoint>() {

            @Override
            public int compare(TreePoint o1, TreePoint o2) {
                // Gives depth-first tree order. Siblings are ordered by display order, then by id. Nodes with
                // different parents compare as their parents do. A deeper node is compared through
                // its ancestors, and a child always sorts right after its parent chain.
                int o1Level = TreeUtils.getLevel(o1, reasonMap);
                int o2Level = TreeUtils.getLevel(o2, reasonMap);

                if (o1Level == o2Level) {
                    if (o1.getPARENTID().equals(o2.getPARENTID())) {
                        if (o1.getDISPLAY_ORDER() > o2.getDISPLAY_ORDER()) {
                            return 1;
                        }
                        if (o1.getDISPLAY_ORDER() < o2.getDISPLAY_ORDER()) {
                            return -1;
                        }
                        return o1.getID().compareTo(o2.getID());
                    } else {
                        return compare(TreeUtils.getTreePoint(o1.getPARENTID(), reasonMap), TreeUtils.getTreePoint(
                                o2.getPARENTID(), reasonMap));
                    }
                } else if (o1Level > o2Level) {
                    // For example, with B a depth-2 child of A and C a depth-1 sibling of A: B's
                    // parent is not C, so A is compared with C by display order, and B lands
                    // wherever A does, just after A itself.
                    if (o1.getPARENTID().equals(o2.getID())) {
                        return 1;
                    } else {
                        return compare(TreeUtils.getTreePoint(o1.getPARENTID(), reasonMap), o2);
                    }
                } else {
                    if (o2.getPARENTID().equals(o1.getID())) {
                        return -1;
                    } else {
                        return compare(o1, TreeUtils.getTreePoint(o2.getPARENTID(), reasonMap));
                    }
                }

            }
        });

        reasonAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFail(String msg, String stringFlag) {
        // Transport errors arrive with a null flag; the dictionary request is the only one sent.
        if (treePoint != null) {
            // Clearing the flag lets a retry tap request the same node again.
            treePoint.isRequstData = false;
        }
        Toast.makeText(this, "" + msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onClick(View v) {


    }
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }


    private static final String GET_ALL_AREA_LIST = "/getAllAreaList";
    private static final String GET_AREA_DICTIONARY_LIST = "/getAreaDictionaryList";

    //查询全部区域列表
    private void getAllAreaList() {
        HashMap<String, String> params = new HashMap<>();
        mvpPresenter.loadData(mActivity, BaseServicesAPI.baseUrl + GET_ALL_AREA_LIST, params, GET_ALL_AREA_LIST);
    }

    //查询区域字典
    private void getAreaDictionaryList(String parentId) {
        Map<String, String> params = new HashMap<>();
        // The parent id is sent as given, empty for the first level; the path also serves as the
        // flag that getDataSuccess checks.
        params.put("areaParentId", parentId);
        mvpPresenter.loadData(mActivity, BaseServicesAPI.baseUrl + GET_AREA_DICTIONARY_LIST, params, GET_AREA_DICTIONARY_LIST);
    }


}
