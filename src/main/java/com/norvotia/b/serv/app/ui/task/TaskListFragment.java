/*
 * Shows one day's task plans in a vertical RecyclerView. On every resume it posts today's date to
 * the task list endpoint through the presenter. The success callback parses the reply into
 * TaskListModel, replaces the rows of a list that the adapter shares, and refreshes the adapter.
 * Failures and parse errors leave the rows as they were.
 */
package com.norvotia.b.serv.app.ui.task;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.adapter.TaskListAdapterNew;
import com.norvotia.b.serv.app.base.MvpFragment;
import com.norvotia.b.serv.mvp.bean.TaskListModel;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

public class TaskListFragment extends MvpFragment<NetWorkPresenter> implements NetWorkView, View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Owned by this fragment and handed to the adapter, which reads from it. The shown code only
     * clears and refills it and never replaces it, so the adapter keeps seeing the same list.
     */
    private List<TaskListModel.ContentBean.PlanListBean> overListBean = new ArrayList<>();
    private TaskListModel taskListModel;
    private TaskListAdapterNew aAdapter;

    @Override
    protected View loadLayout() {
        if (rootViewParent == null) {
            rootViewParent = getLayoutInflater().inflate(R.layout.fragment_task_list, null);
        }
        return rootViewParent;
    }

    @Override
    protected Unbinder binderView(View rootView) {
        return ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initViewListerner() {

    }


    @Override
    protected void initDataView() {
        initTaskList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume requests the current day's list.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Locale.US fixes the format's symbols, so the date string does not depend on the device
        // locale.
        requestTaskListData(today);

    }



    private void initTaskList() {
        overListBean.clear();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter gets overListBean itself, so changes to it appear after
        // notifyDataSetChanged.
        aAdapter = new TaskListAdapterNew(getActivity(), overListBean, 0);
        recyclerView.setAdapter(aAdapter);
    }


    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(String json, String url) {

        // The url argument is the tag passed as the last argument of loadDataPostJson, so this
        // string must match the one in requestTaskListData.
        if ("/svc/plan/task/list/date".equals(url)) {
            try {
                taskListModel = (TaskListModel) JsonParser.getInstance().parserJson(json, TaskListModel.class);
                // A null model or content leaves the current rows untouched.
                if (taskListModel != null && taskListModel.getContent() != null) {

                    // The parsed list is copied into the adapter's own list. A null or empty list
                    // empties it, so previous rows are not kept.
                    List<TaskListModel.ContentBean.PlanListBean> planOverList = taskListModel.getContent().getPlanOverList();
                    overListBean.clear();
                    if (planOverList != null) {
                        overListBean.addAll(planOverList);
                    }
                    aAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // A parse failure is only logged, and the list keeps its previous rows.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getDataFail(String message, String url) {

    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Posts a JSON body with the single key dayDate to the base URL plus the endpoint path, using
     * mActivity as the context.
     */
    private void requestTaskListData(String dayDate) {
        Map<String, Object> params = new HashMap<>();
        params.put("dayDate", dayDate);
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/svc/plan/task/list/date", params, "/svc/plan/task/list/date");
    }
}
