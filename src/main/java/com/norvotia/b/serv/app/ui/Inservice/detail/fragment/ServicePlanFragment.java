/*
 * Lists the service plans for the order of the hosting InServiceDetailActivityNew; the code casts
 * the host to that class and fails with any other. Each onResume fetches the list, puts a null
 * placeholder in front of it and hands it to the adapter, then sets the toolbar's right button to
 * confirm the order. The add, edit and delete request methods here are public so other code can
 * call them. Each tags its request, and getDataSuccess branches on the tag to close or clear the
 * adapter's MakePlanDialog and fetch the list again. Confirming the order switches the host to its
 * plan-report fragment.
 */
package com.norvotia.b.serv.app.ui.Inservice.detail.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpFragment;
import com.norvotia.b.serv.app.ui.Inservice.detail.activity.InServiceDetailActivityNew;
import com.norvotia.b.serv.app.ui.Inservice.detail.adapter.ServicePlanAdapter;
import com.norvotia.b.serv.mvp.bean.ServicePlanlBean;
import com.norvotia.b.serv.mvp.bean.ServiveDetailModelBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.net.parame.PlanListParame;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.evlabex.eu.dialoglibray.pay.CommitConfirmDialog;
import com.evlabex.eu.dialoglibray.plans.MakePlanDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ServicePlanFragment extends MvpFragment<NetWorkPresenter> implements NetWorkView, View.OnClickListener {
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	private ServicePlanAdapter rv1Adapter;
	/**
	 * Once a response is loaded, index 0 holds a null placeholder and real plans start at index 1.
	 */
	private List<ServicePlanlBean.ContentBean.PlanListBean> list = new ArrayList<>();
	private ServicePlanlBean servicePlanlBean;

	@Override
	protected NetWorkPresenter createPresenter() {
		return new NetWorkPresenter(this);
	}

	@Override
	protected View loadLayout() {
		// The root view is inflated once and reused when the fragment's view is created again.
		if (rootViewParent == null) {
			rootViewParent = getLayoutInflater().inflate(R.layout.fragment_service_plan_report, null);
		}
		return rootViewParent;
	}


	@Override
	protected void initViewListerner() {

	}

	@Override
	protected Unbinder binderView(View view) {
		return ButterKnife.bind(this, view);
	}

	@Override
	protected void initDataView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// The end-time string is read from the host when the adapter is built and passed to it.
		String serverEndTimeStr = ((InServiceDetailActivityNew) getActivity()).serverEndTimeStr;
		rv1Adapter = new ServicePlanAdapter(getActivity(), list, serverEndTimeStr);
		rv1Adapter.setOwnFragment(this);
		recyclerView.setAdapter(rv1Adapter);

	}


	@Override
	public void onClick(View v) {

	}



	@Override
	public void onResume() {
		super.onResume();
		// The list is refetched on every resume, so changes made elsewhere show up when the user
		// returns.
		requestPlanListListData();//获取服务计划列表
	}

	@Override
	public void getDataSuccess(String result, String api) {
		if (api != null && api.equals("/svc/plan/list/new")) {
			try {
				servicePlanlBean = (ServicePlanlBean) JsonParser.getInstance().parserJson(result, ServicePlanlBean.class);
				// The field is replaced by the parsed list, which includes overdue plans, and the
				// adapter receives it through update.
				list = servicePlanlBean.getContent().getPlanListWithOverdue();//包含过期计划
				// Because of the null placeholder, a size of 1 means no plans exist; for example,
				// three plans give size 4 and unFill false.
				list.add(0,null);
				boolean unFill;
				if (list.size() == 1) {
					unFill = true;//未填写数据
				}else {
					unFill = false;//填写过数据
				}
				rv1Adapter.update(list, unFill);
				((InServiceDetailActivityNew) getActivity()).myToolbar.setRightLongTextOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (list.size() == 1) {
							ToastUtil.getInstance().showToast(getActivity(),"请先制定计划");
						}else {
							showCommitConfirmDialog();
						}
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}


		} else if (api != null && api.equals(TYPE_ONCE)) {//添加服务计划
			hideParentLoading();
			MakePlanDialog dialog = rv1Adapter.getMakePlanDialog();
			if (dialog != null && dialog.isShowing()) dialog.dismiss();
			requestPlanListListData();//刷新列表

		}else if (api != null && api.equals(TYPE_TWICE)) {
			hideParentLoading();
			MakePlanDialog dialog = rv1Adapter.getMakePlanDialog();
			dialog.clearEditText();
			requestPlanListListData();//刷新列表

		}else if (api != null && api.equals("/svc/plan/del/new")) {//删除成功

			// Delete never shows the parent loading indicator, so this branch does not hide it.
			ToastUtil.getInstance().showToast(getActivity(), "删除成功");
			requestPlanListListData();//刷新列表

		}else if (api != null && api.equals("/svc/plan/edit/new")) {//编辑成功
			hideParentLoading();
			ToastUtil.getInstance().showToast(getActivity(), "编辑成功");
			MakePlanDialog dialog = rv1Adapter.getMakePlanDialog();
			if (dialog != null && dialog.isShowing()) dialog.dismiss();
			requestPlanListListData();//刷新列表

		}else if (api != null&&api.equals("/svc/plan/confirmOrder")){//确认订单
			//直接跳转到服务计划报告页面
			((InServiceDetailActivityNew) getActivity()).toServicePlanReportFragment();
			((InServiceDetailActivityNew) getActivity()).myToolbar.hideRightTextButtonLong();

		}

	}


	@Override
	public void getDataFail(String result, String api) {
		ToastUtil.getInstance().showToast(getActivity(), result);
		// Every failed request shows the server text and clears the loading indicator, whether or
		// not one was shown.
		hideParentLoading();
	}

	/**
	 * 计划列表
	 */
	public void requestPlanListListData() {
		PlanListParame planListParame = new PlanListParame();
		planListParame.orderNo = "" + ((InServiceDetailActivityNew) mActivity).orderNo;
		Map<String, String> map = new HashMap<>();
		// Every request in this fragment sends its parameters as one JSON string under the key
		// "parame_enrty".
		map.put("parame_enrty", JsonParser.getInstance().parserObj2Json(planListParame));
		mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/svc/plan/list/new", map, "/svc/plan/list/new");
	}

	/**
	 * These are response tags, not URLs; both post to /svc/plan/add/new.
	 */
	public static final String TYPE_ONCE = "TYPE_ONCE";
	public static final String TYPE_TWICE = "TYPE_TWICE";

	/**
	 * 添加计划
	 *
	 * @param endTime
	 * @param remark
	 */
	public void requestAddPlan(String endTime, String remark, String flag) {
		showParentLoading();
		ServiveDetailModelBean serviveDetailModelBean = ((InServiceDetailActivityNew) getActivity()).serviveDetailModelBean;
		AddPlanParam addPlanParam = new AddPlanParam();
		// Null or empty detail fields are sent as "" rather than omitted. serviveDetailModelBean
		// must already be loaded, or this dereference throws.
		String orderNo = TextUtils.isEmpty(serviveDetailModelBean.content.orderNo) ? "" : serviveDetailModelBean.content.orderNo;
		String workNo = TextUtils.isEmpty(serviveDetailModelBean.content.workNo) ? "" : serviveDetailModelBean.content.workNo;
		String customId = TextUtils.isEmpty(serviveDetailModelBean.content.enterpriseId) ? "" : serviveDetailModelBean.content.enterpriseId;
		String customInfo = TextUtils.isEmpty(serviveDetailModelBean.content.customerName) ? "" : serviveDetailModelBean.content.customerName;
		String orderTitle = TextUtils.isEmpty(serviveDetailModelBean.content.orderName) ? "" : serviveDetailModelBean.content.orderName;
		addPlanParam.customId = customId;
		addPlanParam.customInfo = customInfo;
		addPlanParam.endTime = endTime;
		addPlanParam.orderNo = orderNo;
		addPlanParam.orderTitle = orderTitle;
		addPlanParam.taskMemo = remark;
		addPlanParam.workNo = workNo;


		Map<String, String> map = new HashMap<>();
		map.put("parame_enrty", JsonParser.getInstance().parserObj2Json(addPlanParam));
		// The caller's flag becomes the tag, so the caller decides how getDataSuccess treats the
		// finished dialog.
		mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/svc/plan/add/new", map, flag);
	}


	/**
	 * 删除计划
	 *
	 * @param planId
	 */
	public void requestDeletePlan(String planId) {
		DeletePlanParam deletePlanParam = new DeletePlanParam();
		deletePlanParam.planId = planId;
		Map<String, String> map = new HashMap<>();
		map.put("parame_enrty", JsonParser.getInstance().parserObj2Json(deletePlanParam));
		mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/svc/plan/del/new", map, "/svc/plan/del/new");
	}

	/**
	 * 编辑计划
	 *
	 * @param endTime
	 * @param remark
	 */
	public void requestEditPlan(String planId, String endTime, String remark) {
		showParentLoading();
		EditPlanParam editPlanParam = new EditPlanParam();
		editPlanParam.planId = planId;
		editPlanParam.endTime = endTime;
		editPlanParam.taskMemo = remark;

		Map<String, String> map = new HashMap<>();
		map.put("parame_enrty", JsonParser.getInstance().parserObj2Json(editPlanParam));
		mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/svc/plan/edit/new", map, "/svc/plan/edit/new");
	}


	/**
	 * 提示计划完成 是否确认
	 */
	private void showCommitConfirmDialog() {
		CommitConfirmDialog dail = new CommitConfirmDialog();
		dail.builder(getActivity()).setCancelable(true).setCanceledOnTouchOutside(true).setMyClickListener(new CommitConfirmDialog.OnMyClickListener() {
			@Override
			public void onClickCommit(int flag) {
				// Only flag 0 sends the confirmation; any other value just closes the dialog.
				if (flag == 0) {
					requestSvc_plan_confirmOrderData();
				}
			}
		}).show();
	}


	/**
	 * 添加计划参数
	 */
	class  AddPlanParam{
		String customId;
		String customInfo;
		String endTime;
		String orderNo;
		String orderTitle;
		String taskMemo;
		String workNo;
	}

	/**
	 * 编辑计划参数
	 */
	class  EditPlanParam{
		String endTime;
		String planId;
		String taskMemo;
	}

	/**
	 * 删除计划参数
	 */
	class  DeletePlanParam{
		String planId;
	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showLoading() {

	}


	@Override
	public void onStop() {
		super.onStop();
		// The adapter's plan dialog is dismissed when the fragment stops, so it is not left on
		// screen.
		MakePlanDialog dialog = rv1Adapter.getMakePlanDialog();
		if (dialog == null) return;
		if (dialog != null && dialog.isShowing()) dialog.dismiss();
	}

	//服务计划详情的提交
	private void requestSvc_plan_confirmOrderData() {
		String workNo="";
		// Without detail data, workNo stays "" and the URL ends at "/svc/plan/confirmOrder/"; a
		// null workNo becomes the text "null".
		if (((InServiceDetailActivityNew) mActivity).serviveDetailModelBean != null) {
			workNo = "" + ((InServiceDetailActivityNew) mActivity).serviveDetailModelBean.content.workNo;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		// The body is an empty map, because the work number travels in the path. The tag leaves
		// out workNo so the success branch matches it.
		mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/svc/plan/confirmOrder/" + workNo, map, "/svc/plan/confirmOrder");
	}
}
