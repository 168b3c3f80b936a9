/*
 * Lets a worker write an acceptance note, mark the job as done or not done, attach photos, and
 * submit it all for the work and detail numbers passed in the launching Intent. A text watcher
 * caps the note while typing. Photos come from the album or camera through TakePhotoUtilsToo, are
 * uploaded one at a time and are then added to a grid. The final submit builds a CommitAcceptance
 * object and sends it as JSON. Both network calls go through the presenter and return to
 * getDataSuccess or getDataFail, which tell them apart by the url key passed with each request,
 * and the bitmap from a photo pick waits in a field until its upload reply arrives so the image
 * and its returned url stay paired.
 */
package com.norvotia.b.serv.app.ui.Inservice.detail.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.mvp.bean.UploadPictureBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.TakePhotoUtilsToo;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.norvotia.b.serv.view.widget.verifyeditview.NestedGridView;
import com.evlabex.eu.dialoglibray.dialog.gloable.CommitDefaultsConfirmDialog;
import com.evlabex.eu.dialoglibray.plans.MakePlanReportDialog;
import com.evlabex.eu.dialoglibray.serviceguarantee.DoneOrNotDialog;
import com.evlabex.eu.dialoglibray.utils.EmojiFilter;
import com.altetec.smoothtabllebarlibray.popupwindow.heardicon.MySelfUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class AcceptanceNewActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.toolbar)
    public MyToolbar myToolbar;
    @BindView(R.id.et_remark_medo)
    public EditText et_remark;
    @BindView(R.id.tv_remark_medo_tip)
    TextView tvtip;
    @BindView(R.id.ll_select_done_or_not)
    LinearLayout ll_select_done_or_not;
    @BindView(R.id.tv_done_or_not)
    TextView tv_done_or_not;
    @BindView(R.id.icon_array_gridview_id)
    public NestedGridView gridView;
    /**
     * Done/not-done choice from DoneOrNotDialog: 0 means nothing chosen yet, 1 is done and 2 is
     * not done. Submission is refused while it is below 1, and the value is sent as isFinish.
     */
    private int position;
    /**
     * Grid items. The last entry is always the add tile created in initGridView, and uploaded
     * photos are inserted in front of it.
     */
    private List<MakePlanReportDialog.IconReportBean> listStrArray = new ArrayList<>();
    private MakePlanReportDialog.ReportIconAdapter adapter = null;
    private String workNo = "";
    private String detailNo = "";
    /**
     * Bounds on the note length in characters, checked on submit. The maximum is also enforced
     * while typing.
     */
    int maxl = 500, minl=2;
    /**
     * Bitmap from the latest photo pick, held until the upload reply supplies its url, then
     * cleared.
     */
    private Bitmap iconBitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.services_acceptance_new_layout);
        getIntentData();
        setDataToMyToolbar();
        initRightText();
        initInputEdit();
        gridView.setOnItemClickListener(this);
        // The add tile placed by initGridView means the grid is never empty, which the insert in
        // updateGrideview and the loop in requestMyBiddingListData both rely on.
        initGridView();
    }

    private void initInputEdit() {
        ll_select_done_or_not.setOnClickListener(this);
        et_remark.setFilters(new InputFilter[]{new EmojiFilter()});
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the current text. For example, pasting until the note reaches 520
                // characters cuts it to the first 500, moves the cursor to the end and shows
                // "500/500", while 37 characters just shows "37/500".
                int num = 0;
                String editable = et_remark.getText().toString();
                if (!TextUtils.isEmpty(editable)) {
                    num = editable.length();
                }
                if (num > maxl) {
                    String str = editable.substring(0, maxl);
                    // setText fires this watcher again, but the text is then exactly maxl long, so
                    // the second pass does not truncate and the recursion stops.
                    et_remark.setText(str);
                    et_remark.setSelection(maxl);
                    tvtip.setText(maxl + "/" + maxl);
                    return;
                }
                tvtip.setText(num + "/" + maxl);

            }
        });
    }

    private void getIntentData() {
        // getStringExtra returns null for either extra the launcher did not supply.
        workNo = getIntent().getStringExtra("workNo");
        detailNo = getIntent().getStringExtra("detailNo");
    }


    /**
     * 给gridview 设置数据,
     */
    private void initGridView() {
        // The add tile carries isAddIcon = false, which onItemClick treats as the tile that opens
        // the photo picker. Uploaded photos are marked true.
        Bitmap bit = BitmapFactory.decodeResource(getResources(), R.drawable.add_icon);
        MakePlanReportDialog.IconReportBean iconReportBean = new MakePlanReportDialog.IconReportBean();
        iconReportBean.index = 9;
        iconReportBean.lsBitMap = bit;
        iconReportBean.isAddIcon = false;
        listStrArray.add(iconReportBean);
        adapter = new MakePlanReportDialog.ReportIconAdapter(this, listStrArray);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Inserts at size - 1 so the new photo lands just before the add tile. With only the add tile
     * present, the photo goes to index 0 and the tile moves to index 1.
     */
    public void updateGrideview(Bitmap bitmap, String url) {
        MakePlanReportDialog.IconReportBean iconReportBean = new MakePlanReportDialog.IconReportBean();
        iconReportBean.lsBitMap = bitmap;
        iconReportBean.iconStr = url;
        iconReportBean.isAddIcon = true;
        int idex = listStrArray.size();
        listStrArray.add(idex - 1, iconReportBean);
        adapter.notifyDataSetChanged();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    private void setDataToMyToolbar() {
        myToolbar.hideImageRightButton();
        myToolbar.setCenterTextColor(getResources().getColor(R.color.white));
        // The toolbar back button asks for confirmation instead of finishing directly.
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackTipDialog();
            }
        });
        myToolbar.rightTextButtonLong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks, in order, that the note is not empty, that it is 2 to 500 characters,
                // and that done/not done was chosen. Only then does the confirm dialog open, and
                // that dialog sends the request.
                String remarkStr = et_remark.getText().toString();
                if (!TextUtils.isEmpty(remarkStr)) {
                    if (remarkStr.length() > maxl || remarkStr.length() < minl) {
                        Toast.makeText(AcceptanceNewActivity.this,"验收内容为"+minl+"~"+maxl+"个字符", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (position < 1) {
                        Toast.makeText(AcceptanceNewActivity.this, "请选择是否完成", Toast.LENGTH_LONG).show();
                        return;
                    }
                    showCommitConfirmDialog();
                    return;
                }
                Toast.makeText(AcceptanceNewActivity.this, "验收内容不能为空", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initRightText() {
        myToolbar.setTitle("提交验收");
        myToolbar.showRightTextButtonLong();
        myToolbar.setRightLongText("提交");
        myToolbar.setRightLongTextSize(18);
        myToolbar.setRightLongTextColor(getResources().getColor(R.color.app_theme_color_text_FE6600));
    }

    /**
     * 显示提交确认弹窗
     */
    private void showCommitConfirmDialog() {
        CommitDefaultsConfirmDialog defaultsConfirmDialog = new CommitDefaultsConfirmDialog().builder(AcceptanceNewActivity.this).setCancelable(false).setCanceledOnTouchOutside(false).setMyClickListener(new CommitDefaultsConfirmDialog.OnMyClickListener() {
            @Override
            public void onClickCommit(int flag) {
                // Only flag 0 sends the request, and any other flag does nothing here.
                if (flag == 0) {
                    requestMyBiddingListData();
                }
            }
        });
        defaultsConfirmDialog.setContent1Text("您是否确认提交当前业务？提交成功客户将看到业务成果。提交后不可修改或增加其他信息。");
        defaultsConfirmDialog.show();
    }

    /**
     * 显示返回提示弹窗
     */
    private void showBackTipDialog() {
        CommitDefaultsConfirmDialog defaultsConfirmDialog = new CommitDefaultsConfirmDialog().builder(AcceptanceNewActivity.this).setCancelable(false).setCanceledOnTouchOutside(false).setMyClickListener(new CommitDefaultsConfirmDialog.OnMyClickListener() {
            @Override
            public void onClickCommit(int flag) {
                // Flag 0 confirms leaving and discards the edits. Other flags do nothing, so the
                // screen stays open.
                if (flag == 0) {
                    finish();
                }
            }
        });
        defaultsConfirmDialog.setContent1Text("现在退出，将失去编辑的内容，是否确认退出？");
        defaultsConfirmDialog.show();
    }


    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }


    @Override
    public void onClick(View v) {
        // Only the done/not-done row is registered with this listener.
        if (v.getId() == R.id.ll_select_done_or_not) {
            new DoneOrNotDialog().builder(AcceptanceNewActivity.this).setCancelable(false).setCanceledOnTouchOutside(false).setMyClickListener(new DoneOrNotDialog.OnMyClickListener() {
                @Override
                public void onClickCommit(int flag) {
                    // Stores whatever flag the dialog returns. The label changes only for 1 or 2,
                    // so any other value leaves the old text while position still takes the new
                    // value.
                    position = flag;
                    if (flag == 1) {
                        tv_done_or_not.setText("已完成");
                    } else if (flag == 2) {
                        tv_done_or_not.setText("未完成");
                    }
                }
            }).show();
        }
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    public void getDataSuccess(String Result, String url) {
        try {
            // Upload reply: the first entry of content supplies the file url, which is paired with
            // the bitmap held from onActivityResult. An empty or missing content list throws, the
            // outer catch takes it, and iconBitmap stays set.
            if ("/filemanage/uploadForm".equals(url)) {
                dismissProgressDialog();
                try {
                    UploadPictureBean ordersDetail = (UploadPictureBean) JsonParser.getInstance()
                            .parserJson(Result, UploadPictureBean.class);
                    String filerUl = ordersDetail.content.get(0).fileUrl;
                    updateGrideview(iconBitmap, filerUl);
                    iconBitmap = null;
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            } else if ("/order/detail/commit/acceptance".equals(url)) {
                ToastUtil.getInstance().showToast(this, "提交验收成功");
                finish();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getDataFail(String error, String url) {
        // Upload transport errors arrive with a null url; only the upload shows the dialog.
        dismissProgressDialog();
        Toast.makeText(this, error + "", Toast.LENGTH_LONG).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper may not exist yet if a permission result arrives before a picker was opened,
        // so it is created here before the result is forwarded.
        if (takePhotoUtilsToo == null) {
            takePhotoUtilsToo = new TakePhotoUtilsToo(mActivity);
        }
        takePhotoUtilsToo.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    TakePhotoUtilsToo takePhotoUtilsToo = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper exists only after openPhoto, openCapture or a permission result created it.
        // Until then, activity results are ignored.
        if (takePhotoUtilsToo != null) {
            iconBitmap = null;
            iconBitmap = takePhotoUtilsToo.onActivityResult(requestCode, resultCode, data);
            // A non-null bitmap plus a non-empty path starts the upload of that single file, and
            // the bitmap waits in iconBitmap for the reply.
            if (iconBitmap != null) {
                if (!TextUtils.isEmpty(takePhotoUtilsToo.path)) {
                    List<String> paths = new ArrayList<>();
                    paths.add(takePhotoUtilsToo.path);
                    upFiles(paths);
                }

            }
        }
    }

    /**
     * Opened from onItemClick when the add tile is tapped. The two listeners below handle the
     * popup's album and camera choices.
     */
    public void showEditHeadImgPopu() {
        MySelfUtil.showEditHeadImgPopu(mActivity, mActivity.getWindow().getDecorView(), selFromAlbumListener, takePhotoListener);
    }


    View.OnClickListener selFromAlbumListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //从相册获取
            MySelfUtil.dismissPopupWindows();
            openPhoto();
        }
    };
    /**
     * 调用相机拍照
     */
    View.OnClickListener takePhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MySelfUtil.dismissPopupWindows();
            openCapture();
        }
    };

    /**
     * Both openers create the helper lazily, so the same instance later receives onActivityResult.
     */
    public void openPhoto() {
        if (takePhotoUtilsToo == null) {
            takePhotoUtilsToo = new TakePhotoUtilsToo(mActivity);
        }
        takePhotoUtilsToo.getImageFromAlbum();
    }

    public void openCapture() {
        if (takePhotoUtilsToo == null) {
            takePhotoUtilsToo = new TakePhotoUtilsToo(mActivity);
        }
        takePhotoUtilsToo.showTakePicture();
    }

    /**
     * Sends the files as a form upload with fixed form fields. The last key,
     * "/filemanage/uploadForm", is what getDataSuccess matches to route the reply.
     */
    private void upFiles(List<String> paths) {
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
        List<File> paths2 = new ArrayList<>();
        // Each path becomes a File. Here the list only ever holds the one path passed from
        // onActivityResult.
        for (int i = 0; i < paths.size(); i++) {
            String except = paths.get(i);
            paths2.add(new File(except));
        }
        mvpPresenter.loadDataPostFile(mActivity, BaseServicesAPI.baseUrlImage + "/filemanage/uploadForm", map, "/filemanage/uploadForm",
                paths2);
    }

    /**
     * Called from the confirm dialog. It repeats the checks made on the toolbar click, then fills
     * the shared vCommitAcceptance and posts it.
     */
    private void requestMyBiddingListData() {
        String remarkStr = et_remark.getText().toString();
        if (!TextUtils.isEmpty(remarkStr)) {
            if (remarkStr.length() > maxl || remarkStr.length() < minl) {
                Toast.makeText(AcceptanceNewActivity.this,"验收内容为2~500个字符", Toast.LENGTH_LONG).show();
                return;
            }
            if (position < 1) {
                Toast.makeText(AcceptanceNewActivity.this, "请选择是否完成", Toast.LENGTH_LONG).show();
                return;
            }
            if (vCommitAcceptance.ordersWorkListPictureDtoList == null) {
                vCommitAcceptance.ordersWorkListPictureDtoList = new ArrayList<>();
            }
            // 重新提交时避免图片重复
            vCommitAcceptance.ordersWorkListPictureDtoList.clear();
            // Skips the last entry, which is the add tile. For example, with three entries,
            // indexes 0 and 1 are sent as pictures and index 2 is left out, and with one entry no
            // pictures are sent.
            if (listStrArray.size() > 1) {
                for (int i = 0; i < listStrArray.size() - 1; i++) {
                    MakePlanReportDialog.IconReportBean iconReportBean = listStrArray.get(i);
                    CommitAcceptance.OrdersWorkListPictureDtoList ordersWorkListPictureDtoList=new CommitAcceptance.OrdersWorkListPictureDtoList();
                    ordersWorkListPictureDtoList.picture=iconReportBean.iconStr;
                    vCommitAcceptance.ordersWorkListPictureDtoList.add(ordersWorkListPictureDtoList);
                }
            }
            // Concatenating with "" turns each value into a String for the JSON body.
            vCommitAcceptance.workNo=""+workNo;
            vCommitAcceptance.detailNo=""+detailNo;
            vCommitAcceptance.workDesc=""+remarkStr;
            // "1" or "2", from the done/not-done dialog.
            vCommitAcceptance.isFinish=String.valueOf(position);

            Map<String, String> map = new HashMap<>();
            // The whole object goes as one JSON string under the parame_enrty key. The last
            // argument is the routing key checked in getDataSuccess.
            map.put("parame_enrty", JsonParser.getInstance()
                    .parserObj2Json(vCommitAcceptance));
            mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + "/order/detail/commit/acceptance", map, "/order/detail/commit/acceptance");
            return;
        }
        Toast.makeText(AcceptanceNewActivity.this, "验收内容不能为空", Toast.LENGTH_LONG).show();
    }

    /**
     * A single instance is reused across submits, which is why its picture list is cleared before
     * it is refilled.
     */
    CommitAcceptance vCommitAcceptance = new CommitAcceptance();

    /**
     * Request body for the acceptance submit. operatorId and orderNo are never assigned in this
     * class and keep their empty defaults.
     */
    public static class CommitAcceptance {
        public String detailNo;
        public String isFinish;
        public List<OrdersWorkListPictureDtoList> ordersWorkListPictureDtoList;
        public String operatorId = "";
        public String workDesc = "";
        public String workNo = "";
        public String orderNo = "";

        /**
         * One entry per uploaded photo, holding the url returned by the upload.
         */
        public static class OrdersWorkListPictureDtoList {
            public String picture;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position parameter shadows the done/not-done field, so that field is untouched here.
        // Tapping the add tile (isAddIcon false) opens the photo popup, while tapping an uploaded
        // photo does nothing.
        MakePlanReportDialog.IconReportBean info = (MakePlanReportDialog.IconReportBean) parent.getItemAtPosition(position);
        if (!info.isAddIcon) {
            showEditHeadImgPopu();
        }
    }
}
