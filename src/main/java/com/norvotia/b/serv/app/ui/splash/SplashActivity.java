/*
 * Runs the launch screen. On Android M and above it asks for storage and phone-state permissions;
 * while either is refused, it shows a dialog that sends the user to the app's system settings and
 * rechecks on return. Once both are granted, or below M, it saves a device ID and starts the
 * server version check. After UpdateUtil calls closeNoUpdate, a handler counts down. On timeout,
 * or a tap on the skip label, it routes to the guide, login or main screen and finishes.
 */
package com.norvotia.b.serv.app.ui.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.ui.login.activity_new.LoginActivityNew;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.uilts.APPUtil;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.update.UpdateUtil;
import com.evlabex.eu.dialoglibray.permission.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView, View.OnClickListener {

    /**
     * The Settings req code.
     */
    public static final int SETTINGS_REQ_CODE = 99;
    /**
     * 权限请求码
     */
    public static final int REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_PHONE_STATE = 1002;
    /**
     * Used both as the handler's message code and as the base of the countdown.
     */
    private static final int TIME_DOWN = 3;

    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Starts one above TIME_DOWN, so the label shows 4, 3, 2, 1, 0 and goNext runs on the tick
     * that sees 0, about four seconds after the first.
     */
    private int time = TIME_DOWN + 1;//延时时间
    /**
     * Extras of the launching intent, forwarded to MainFragmentActivity; null when the intent has
     * none.
     */
    Bundle mNotifyBundle;

    private PermissionDialog permissionDialog;
    /**
     * Rewritten by showPermissionDialog so it lists only the refused permissions.
     */
    private String permissionTitle = "需要在系统“权限”中打开“存储空间”开关，才能为您缓存图片或者下载；" +
            "需要在系统“权限”中打开“电话”开关，才能使用获取手机号码，IMEI，IMSI功能；";

    /**
     * Order matters: onRequestPermissionsResult treats index 0 as storage and index 1 as phone
     * state.
     */
    String[] allPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //请求全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getIntentData();
        //被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        initListener();
        initPermissionDialog();
        // Ends either in a permission request or directly in checkVersion; the countdown starts
        // only later, from the update callback.
        checkPermission();
    }

    //检测权限
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only ungranted permissions are requested, so when both are already granted no prompt
            // appears.
            List<String> lackedPermission = new ArrayList<>();
            for (int i = 0; i < allPermissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), allPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    lackedPermission.add(allPermissions[i]);
                }
            }
            if (lackedPermission.isEmpty()) {
                checkVersion();
            } else {
                // The answer arrives in onRequestPermissionsResult under this same request code.
                ActivityCompat.requestPermissions(this, lackedPermission.toArray(new String[lackedPermission.size()]), REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_PHONE_STATE);
            }
        } else {
            checkVersion();
        }
    }
    //请求权限的回调

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE_PHONE_STATE) {
            // Both default to true because a permission granted earlier was not requested and is
            // absent from the result arrays.
            boolean isRWExternalStorage = true;
            boolean isRPhoneState = true;
            // Matches each returned permission to its index in allPermissions; for example, a
            // result of [READ_PHONE_STATE] denied leaves storage true and sets phone false.
            for (int i = 0; i < permissions.length; i++) {
                for (int j = 0; j < allPermissions.length; j++) {
                    if (permissions[i].equals(allPermissions[j])) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            if (j == 0) {
                                isRWExternalStorage = false;
                            }
                            if (j == 1) {
                                isRPhoneState = false;

                            }
                        } else {
                            if (j == 0) {
                                isRWExternalStorage = true;
                            }
                            if (j == 1) {
                                isRPhoneState = true;
                            }
                        }
                    }
                }
            }
            showPermissionDialog(isRWExternalStorage, isRPhoneState);
        }
    }

    //显示权限说明对话框
    private void showPermissionDialog(boolean isRWExternalStorage, boolean isRPhoneState) {
        boolean isShowPermissionDialog = true;
        // Both granted goes on to checkVersion; otherwise the title names each missing switch,
        // e.g. storage granted and phone refused yields only the phone sentence.
        if (isRWExternalStorage) {
            if (isRPhoneState) {
                isShowPermissionDialog = false;
                permissionTitle = "都已授权";
            } else {
                isShowPermissionDialog = true;
                permissionTitle = "需要在系统“权限”中打开“电话”开关，才能使用获取手机号码，IMEI，IMSI功能；";
            }
        } else {
            isShowPermissionDialog = true;
            if (isRPhoneState) {
                permissionTitle = "需要在系统“权限”中打开“存储空间”开关，才能为您缓存图片或者下载；";
            } else {
                permissionTitle = "需要在系统“权限”中打开“存储空间”开关，才能为您缓存图片或者下载；" +
                        "需要在系统“权限”中打开“电话”开关，才能使用获取手机号码，IMEI，IMSI功能；";
            }
        }
        if (isShowPermissionDialog) {//需要显示权限弹框
            permissionDialog.setTitle(permissionTitle);
            // Before the first show getDialog is null and the dialog is shown; afterwards it is
            // shown only if not already on screen, so repeated results do not stack copies.
            if (permissionDialog != null && permissionDialog.getDialog() != null) {
                if (!permissionDialog.getDialog().isShowing()) {
                    permissionDialog.show(getSupportFragmentManager(), "permission_dialog");
                }
            } else {
                permissionDialog.show(getSupportFragmentManager(), "permission_dialog");
            }
        } else {//不显示权限弹框
            checkVersion();
        }
    }

    //初始化权限对话框
    private void initPermissionDialog() {
        permissionDialog = new PermissionDialog();
        permissionDialog.setTitle(permissionTitle);
        // Commit opens this app's system detail page; on return onActivityResult rechecks
        // permissions, so the dialog keeps coming back until both are granted.
        permissionDialog.setOnCommitListener(new PermissionDialog.OnCommitListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onCommit() {
                permissionDialog.dismiss();
                final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, SETTINGS_REQ_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case SETTINGS_REQ_CODE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermission();
                } else {
                    checkVersion();
                }
                break;
        }
    }

    private void getIntentData() {
        if (getIntent() != null) {
            // getExtras yields null when the intent carries no extras, which goNext checks before
            // forwarding.
            mNotifyBundle = getIntent().getExtras();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so the handler cannot call goNext or update tv_time after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initListener() {
        tv_time.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                // Cancels the pending tick so the countdown cannot call goNext a second time after
                // this tap.
                handler.removeMessages(TIME_DOWN);
                goNext();
                break;
        }
    }

    /**
     * Each TIME_DOWN message re-posts itself one second later while time is 1 or more; the message
     * that finds time below 1 calls goNext instead of re-posting.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIME_DOWN) {

                if (time < 1) {
                    handler.removeMessages(TIME_DOWN);
                    goNext();
                } else {
                    handler.sendEmptyMessageDelayed(TIME_DOWN, 1000);
                }
                // Post-decrement shows the current value, then lowers it, so the final tick still
                // shows 0 after goNext has run.
                tv_time.setText("跳过(" + time-- + ")");
            }
        }
    };

    private void goNext() {
        String currentVersionName = APPUtil.getAppVersionName(getApplicationContext());
        // 获取之前保存的当前版本号
        String savedVersionName = SharedPreferencesTool.getInstance(this).getString(GloableConstans.SAVED_VERSION_NAME, "");
        // The stored version defaults to an empty string, so with nothing stored, or after any
        // version change, the guide opens; this method does not write the stored value.
        if (!savedVersionName.equals(currentVersionName)) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            // An empty stored token sends the user to the login screen; any non-empty token goes
            // to the main screen.
            if (TextUtils.isEmpty(SharedPreferencesTool.getInstance(this).getString(GloableConstans.GLOABLE_USER_TOKEN, ""))
                    ) {
                startActivity(new Intent(this, LoginActivityNew.class));
            } else {
                if(mNotifyBundle==null){
                    startActivity(new Intent(this, MainFragmentActivity.class));
                }else{
                    startActivity(new Intent(this, MainFragmentActivity.class).putExtras(mNotifyBundle));
                }

            }
        }
        // Runs on every branch, so the splash is removed from the back stack once the next screen
        // starts.
        finish();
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
    public void getDataSuccess(String requestCode, String result) {

    }

    @Override
    public void getDataFail(String requestCode, String message) {

    }

    /**
     * 检测当前版本，升级dialog
     */
    private void checkVersion() {

        //保存手机IMEI码
        getDeviceId(this);
        //如果手机IMEI为空，将手机Mac地址作为手机标识码
        String imeiStr = APPUtil.getIMEI(this) + "";
        if (TextUtils.isEmpty(imeiStr)) {
            APPUtil.getWifiMac(this);
        }
        // The countdown and skip label become active only when UpdateUtil calls closeNoUpdate.
        UpdateUtil updateUtil = new UpdateUtil();
        updateUtil.setCheckresult(new UpdateUtil.ICheckResult() {

            @Override
            public void closeNoUpdate() {
                tv_time.setVisibility(View.VISIBLE);
                // The first tick is sent with no delay; each later tick comes one second after the
                // previous one.
                handler.sendEmptyMessage(TIME_DOWN);
            }
        });
        updateUtil.getServerVersion(this);
    }

    @SuppressLint("MissingPermission")
    public void getDeviceId(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceID = "";
        // With no TelephonyManager an empty string is stored; when it reports no device ID,
        // ANDROID_ID is used instead.
        if (tm != null) {
            if (tm.getDeviceId() != null) {
                deviceID = tm.getDeviceId();
            } else {
                deviceID = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        // Stored under the literal key "imei", whichever source supplied the value.
        SharedPreferencesTool.getInstance(context).putString("imei", "" + deviceID);
    }

}
