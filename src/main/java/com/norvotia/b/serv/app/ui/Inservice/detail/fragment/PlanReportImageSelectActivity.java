/*
 * Runs a plan-report dialog for the plan whose id arrives in the launching intent and attaches
 * report images to it. Tapping an image cell in the dialog hides the dialog and shows a popup with
 * album, camera and cancel choices. The chosen image comes back through onActivityResult and is
 * uploaded as a multipart form. When the upload succeeds, the bitmap and the returned file URL go
 * into the dialog's grid. Submitting the dialog posts the outcome, its URL and the plan id; that
 * request's success closes the dialog and finishes the activity. Network callbacks are routed by
 * the tag string given to the presenter with each request.
 */
package com.norvotia.b.serv.app.ui.Inservice.detail.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.norvotia.b.serv.mvp.bean.UploadPictureBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.TakePhotoUtilsToo;
import com.evlabex.eu.dialoglibray.plans.MakePlanReportDialog;
import com.altetec.smoothtabllebarlibray.popupwindow.heardicon.MySelfUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class PlanReportImageSelectActivity extends Activity implements NetWorkView, MakePlanReportDialog.TabClickListener{
	String planId;
	public ProgressDialog progressDialog;
	private MakePlanReportDialog dialog = null;
	NetWorkPresenter mvpPresenter = null;
	/**
	 * Cancel toggles the dialog, so it reappears after onItemIconListener hid it, and then closes
	 * the popup.
	 */
	View.OnClickListener cancelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showAndHideDialog();
			MySelfUtil.dismissPopupWindows();
		}
	};

	View.OnClickListener selFromAlbumListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The popup is closed before the picker starts so it is not left over the screen on
			// return.
			MySelfUtil.dismissPopupWindows();
			openPhoto();
		}
	};

	View.OnClickListener takePhotoListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			MySelfUtil.dismissPopupWindows();
			openCapture();
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntentData();
		mvpPresenter = new NetWorkPresenter(this);
		// No content view is set; the dialog created and shown here is the visible UI, and this
		// activity receives its tab events.
		dialog = new MakePlanReportDialog(this, -1);
		dialog.show();
		dialog.setTabClickListener(this);
	}

	private void getIntentData() {
		planId = getIntent().getStringExtra("planId");
	}

	@Override
	public void getDataSuccess(String result, String api) {
		// This tag is the one upFiles passes; the first returned file's URL is paired with the
		// bitmap stored by onActivityResult before the upload began.
		if ("/filemanage/uploadForm".equals(api)) {
			try {
				dismissProgressDialog();
				UploadPictureBean bean = (UploadPictureBean) JsonParser.getInstance().parserJson(result, UploadPictureBean.class);
				String url = bean.content.get(0).fileUrl;
				updateDiaLogIconArray(iconBitmap, url);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// A successful report submission ends the screen; dismissing first keeps the dialog from
		// outliving the finishing activity.
		if (api != null && api.equals("/svc/plan/report/work/new")) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			finish();
		}

	}

	@Override
	public void getDataFail(String result, String api) {
		// "" + result shows the text "null" rather than failing when result is null.
		Toast.makeText(this, "" + result, Toast.LENGTH_LONG).show();
		dismissProgressDialog();
	}

	@Override
	public void onTabClickListener(Object... objects) {
		// Index 0 is the outcome text and index 1 its URL; index 2 is cast to int, so it must hold
		// an Integer.
		Object[] clone = objects.clone();
		int position = (int) clone[2];
		svc_plan_report_work_new((String) clone[0], (String) clone[1], "" + planId);
	}

	@Override
	public void onItemIconListener(Object... icon) {
		// The dialog hides so the picker popup is visible, and the tapped grid position is
		// recorded on it before the popup opens.
		if (dialog.isShowing()) dialog.dismiss();
		Object[] iconArray = icon.clone();
		Integer position = (Integer) iconArray[0];
		dialog.setGrideviewPosstion(position);
		showEditHeadImgPopu();
	}

	@Override
	public void onTabCancelListener(Object... objects) {
		finish();
	}

	public void showEditHeadImgPopu() {
		MySelfUtil.showEditHeadImgPopu(this, getWindow().getDecorView(), selFromAlbumListener, takePhotoListener, cancelListener);
	}


	public void openPhoto() {
		// The helper is created lazily and kept in a field, because onActivityResult later reads
		// its path from this same instance.
		if (takePhotoUtilsToo == null) {
			takePhotoUtilsToo = new TakePhotoUtilsToo(this);
		}
		takePhotoUtilsToo.getImageFromAlbum();
	}

	public void openCapture() {
		if (takePhotoUtilsToo == null) {
			takePhotoUtilsToo = new TakePhotoUtilsToo(this);
		}
		takePhotoUtilsToo.showTakePicture();
	}

	/**
	 * 图片上传服务器
	 *
	 * @param paths
	 */
	private void upFiles(List<String> paths) {
		// The form fields are fixed for every upload; only the file list varies, and here it holds
		// the single picked image.
		showProgressDialog();
		Map<String, String> map = new HashMap<>();
		map.put("modelId", "123321");
		map.put("cut", "NOCUT");
		map.put("width", "0");
		map.put("higth", "0");
		map.put("watermark", "NO");
		map.put("fileType", "IMAGE");
		map.put("fileFrom", "ANDROID");
		map.put("userId", "0");
		List<File> files = new ArrayList<>();
		for (int i = 0; i < paths.size(); i++) {
			String path = paths.get(i);
			files.add(new File(path));
		}
		// The last tag argument decides which branch of getDataSuccess handles the response.
		mvpPresenter.loadDataPostFile(this, BaseServicesAPI.baseUrlImage + "/filemanage/uploadForm", map, "/filemanage/uploadForm", files);
	}


	@Override
	public void hideLoading() {

	}

	@Override
	public void showLoading() {

	}


	/**
	 * Each value is prefixed with "", so a null argument is sent as the text "null".
	 */
	public void svc_plan_report_work_new(String outCome, String outComeUrl, String planId) {
		Map<String, String> map = new HashMap<>();
		map.put("outCome", "" + outCome);
		map.put("outComeUrl", "" + outComeUrl);
		map.put("planId", "" + planId);
		mvpPresenter.loadDataPostJson(this, BaseServicesAPI.baseUrl + "/svc/plan/report/work/new", map, "/svc/plan/report/work/new");
	}

	TakePhotoUtilsToo takePhotoUtilsToo = null;

	/**
	 * 照片
	 */
	private Bitmap iconBitmap = null;

	public void updateDiaLogIconArray(Bitmap bp, String path) {
		// Re-shows the dialog if the picker flow left it hidden, then adds the image to its grid.
		if (!dialog.isShowing()) dialog.show();
		dialog.updateGrideview(bp, path);
	}

	public void showAndHideDialog() {
		if (dialog != null) {
			if (!dialog.isShowing()) {
				dialog.show();
			} else {
				dialog.dismiss();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Created here too, so a permission result reaches the helper even if no picker method ran
		// first.
		if (takePhotoUtilsToo == null) {
			takePhotoUtilsToo = new TakePhotoUtilsToo(this);
		}
		takePhotoUtilsToo.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// showAndHideDialog runs before the result is read, toggling the dialog hidden by the icon
		// tap back into view. An upload starts only when both a bitmap and a non-empty path came
		// back, so a cancelled pick uploads nothing.
		if (takePhotoUtilsToo != null) {
			showAndHideDialog();
			iconBitmap = takePhotoUtilsToo.onActivityResult(requestCode, resultCode, data);
			if (iconBitmap != null && !TextUtils.isEmpty(takePhotoUtilsToo.path)) {
				List<String> paths = new ArrayList<>();
				paths.add(takePhotoUtilsToo.path);
				upFiles(paths);
			}
		}
	}

	public ProgressDialog showProgressDialog() {
		return showProgressDialog("加载中");
	}

	public ProgressDialog showProgressDialog(CharSequence message) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(message);
		progressDialog.setCanceledOnTouchOutside(false);
		// A first BACK press is consumed, so the user cannot dismiss the progress dialog while the
		// upload runs; repeated BACK events return false.
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {
					return true;
				} else {
					return false;
				}
			}
		});
		progressDialog.show();
		return progressDialog;
	}

	public void dismissProgressDialog() {
		// Nulling the field makes later calls no-ops, since both result callbacks call this.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog.cancel();
			progressDialog = null;
		}
	}
}
