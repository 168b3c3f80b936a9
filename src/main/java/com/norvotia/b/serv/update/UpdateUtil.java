package com.norvotia.b.serv.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.norvotia.b.serv.app.base.POSApplication;
import com.norvotia.b.serv.mvp.bean.CheckVersionResponseBean;
import com.norvotia.b.serv.mvp.modle.DataModleCallback;
import com.norvotia.b.serv.mvp.modle.DataModleManager;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.APPUtil;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.ToastUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UpdateUtil {
    /**
     * Replaced by the server's src value in chckeUpdate before any download can start.
     */
    private String mDownUrl = "http://gdownyf.baijincdn.cn/data/wisegame/93a2e3c1fec7e3f1/shoujitaobao_212.apk";
    /**
     * The timestamp is taken when the object is built, so each UpdateUtil instance writes to its
     * own file name.
     */
    private String mApkName = "dztc_" + System.currentTimeMillis() + "_.apk";
    private String dztcClientFoder = "dztcClient";
    private String mSavePath;
    private UpdateProgressDiolog mProgressDialog;

    private ICheckResult mCheckresult;
    /**
     * Message codes for mHandler. The start and progress messages carry a boxed int in obj.
     */
    private final int MSG_DOWN_SATRTA = 0X01;
    private final int MSG_DOWNING = 0X02;
    private final int MSG_DOWN_FINISH = 0X03;
    private final int MSG_DOWN_ERROR = 0X04;

    private final int MSG_DOWN_NO_SCARD = 0X05;

    /**
     * Bound to the main looper, so the dialog and toast calls run on the UI thread even though the
     * messages come from the download thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_DOWN_SATRTA:

                    int totalsize = (int) msg.obj;
                    mProgressDialog.updateToatalSize(totalsize);

                    break;
                case MSG_DOWNING:
                    int downing = (int) msg.obj;
                    mProgressDialog.updateProcess(downing);
                    break;
                case MSG_DOWN_FINISH:
                    mProgressDialog.dismiss();
                    File apkFile = new File(mSavePath);
                    // A finished file that fails the signature check is deleted instead of
                    // installed, and the user sees the same failure toast as for a download error.
                    if (isSignedLikeThisApp(apkFile)) {
                        installApk(apkFile);
                    } else {
                        apkFile.delete();
                        ToastUtil.getInstance().showToast(POSApplication.getApp(), "app更新失败");
                    }
                    break;
                case MSG_DOWN_ERROR:
                    mProgressDialog.dismiss();
                    ToastUtil.getInstance().showToast(POSApplication.getApp(), "app更新失败");
                    break;
                case MSG_DOWN_NO_SCARD:
                    ToastUtil.getInstance().showToast(POSApplication.getApp(), "手机没有SD卡");
                default:
                    break;
            }
        }
    };

    public UpdateUtil() {
        // The directory is created when the object is built, so it exists before getFileFromServer
        // creates the file inside it.
        String filePath = Environment.getExternalStorageDirectory() + "/norvotia";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        mSavePath = filePath + File.separator + mApkName;
    }


    public void getServerVersion(final Context context) {
        String url = BaseServicesAPI.baseUrl + "/version/new";
        Map<String, String> param = new HashMap<>();
        param.put("platform", "2");
        param.put("versionCode", APPUtil.getAppVersionCode(context) + "");

        // The same tag is given to the request and checked in the callback, so replies with any
        // other tag are ignored.
        DataModleManager modleManager = new DataModleManager(context, url, param, "/version/new", true);
        modleManager.setRequstDataType("JSON");
        modleManager.setRequstCurMethod("POST");

        modleManager.onBinderCreate(4 * 1024, new DataModleCallback() {
            @Override
            public void resulData(String requstDatString, String tag) {
                if (tag.equals("/version/new")) {
                    try {
                        CheckVersionResponseBean checkVersionResponseBean = (CheckVersionResponseBean) JsonParser.getInstance().parserJson(requstDatString, CheckVersionResponseBean.class);
                        // A reply that is missing, or has no content, is treated as no update.
                        // Parse exceptions take the same path.
                        if (checkVersionResponseBean != null && checkVersionResponseBean.getContent() != null) {
                            chckeUpdate(checkVersionResponseBean, context);
                        } else {
                            if (mCheckresult != null) {
                                mCheckresult.closeNoUpdate();
                            }
                        }

                    } catch (Exception e) {
                        if (mCheckresult != null) {
                            mCheckresult.closeNoUpdate();
                        }
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void resulDataError(Object... objects) {
                if (mCheckresult != null) {
                    mCheckresult.closeNoUpdate();
                }
                if (objects != null) {
                    // Only the first error argument is logged.
                    Log.i("resulDataString", (String) objects.clone()[0]);
                }
            }
        });

    }

    /**
     * A no-op callback that callers can pass to setCheckresult when they have nothing to do after
     * the check.
     */
    public ICheckResult mDefaultCheck = new ICheckResult() {
        @Override
        public void closeNoUpdate() {
        }
    };

    private void chckeUpdate(CheckVersionResponseBean bean, final Context context) {

        if (bean != null && bean.getContent() != null) {

            int versionCode = APPUtil.getAppVersionCode(context);
            // An installed code equal to or higher than the server's skips the dialog and reports
            // no update.
            if (versionCode >= bean.getContent().getVersionCode()) {
                if (mCheckresult != null) {
                    mCheckresult.closeNoUpdate();
                }
                return;
            }
            mDownUrl = bean.getContent().getSrc();
            final UpdateDiolog diolog = new UpdateDiolog(context);
            // Turns literal backslash-n pairs in the description into real line breaks, so "a\nb"
            // sent as two characters shows as two lines.
            diolog.setmDre(bean.getContent().getVersionDesc().replace("\\n", "\n")).setmSize(bean.getContent().getPacketSizeStr()).setmVersionName(bean.getContent().getVersionNo()).setmTime(bean.getContent().getCreateTime());
            diolog.setUpdateListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toDownAPk(context);
                }
            });
            diolog.setCancleListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    diolog.dismiss();
                    if (mCheckresult != null) {
                        mCheckresult.closeNoUpdate();
                    }
                }
            });
            // The update is forced when the server flags it or skips more than one version code.
            // For example, installed 10 and server 12 gives 12 > 11, so it is forced. With server
            // 11 it is optional unless isForce is 1.
            if (bean.getContent().getIsForce() == 1 || bean.getContent().getVersionCode() > versionCode + 1) {
                diolog.setmIsMustUpdate(true);
            } else {
                diolog.setmIsMustUpdate(false);
            }
            diolog.show();
        }


    }

    private void toDownAPk(Context context) {

        if (TextUtils.isEmpty(mDownUrl)) {
            ToastUtil.getInstance().showToast(context, "下载链接不合法");
            return;
        }

        mProgressDialog = new UpdateProgressDiolog(context);
        mProgressDialog.setmMaxSize(100);
        mProgressDialog.show();

        // The URL is copied into a final local so the thread uses the value it had at click time.
        final String downUrl = mDownUrl;
        new Thread() {
            @Override
            public void run() {

                try {
                    getFileFromServer(downUrl);
                } catch (Exception e) {
                    // Any failure in the connection, file creation or copy ends here, and the
                    // handler dismisses the progress dialog and shows an error.
                    mHandler.sendEmptyMessage(MSG_DOWN_ERROR);
                    e.printStackTrace();
                }
            }
        }.start();

    }


    private void getFileFromServer(String mDownUrl) throws Exception {
        URL url = new URL(mDownUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Only the connect step has a 5-second limit. Reads have no timeout set.
        conn.setConnectTimeout(5000);
        //获取到文件的大小
        Log.e("down", "getContentLength:" + conn.getContentLength());
        // The total size is sent before the body is read, so the progress dialog gets its limit
        // before the first progress update.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_DOWN_SATRTA, conn.getContentLength()));
        InputStream is = conn.getInputStream();
        File file = new File(mSavePath);
        // Any earlier file at the save path is replaced by an empty one before the copy starts.
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        FileOutputStream fos = new FileOutputStream(file);
        BufferedInputStream bis = new BufferedInputStream(is);
        try {
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            // Copies in chunks of up to 1024 bytes and posts the running total after each one. For
            // a 3000-byte file that gives 1024, 2048, then 3000.
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;

                Log.e("down", "total:" + total);
                mHandler.sendMessage(mHandler.obtainMessage(MSG_DOWNING, total));
            }
        } finally {
            // Nested finally blocks close the output, then the inputs, then the connection, even
            // if an earlier close throws.
            try {
                fos.close();
            } finally {
                try {
                    bis.close();
                    is.close();
                } finally {
                    conn.disconnect();
                }
            }
        }

        // Sent only after a copy with no exception. A failure skips it and leads to MSG_DOWN_ERROR
        // instead.
        mHandler.sendEmptyMessage(MSG_DOWN_FINISH);

    }

    /**
     * Returns true only when the archive parses, carries signatures, has this app's package name
     * and has a signature array equal, element by element in order, to the installed app's. Any
     * exception gives false.
     */
    private boolean isSignedLikeThisApp(File file) {
        try {
            Context app = POSApplication.getApp();
            PackageManager pm = app.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !app.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    private void installApk(File file) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24, a file URI cannot be passed to another app, so a FileProvider content URI
        // with read permission is used. The authority must match a provider declared for it.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
            //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24,使用FileProvider兼容安装apk
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri apkUri = FileProvider.getUriForFile(POSApplication.getApp(), "com.norvotia.b.serv.fileprovider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }else{
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The activity is started from the application context, which is why both branches set
        // FLAG_ACTIVITY_NEW_TASK.
        POSApplication.getApp().startActivity(intent);

    }


    /**
     * Returns true only when external storage is mounted. Otherwise it posts a message that shows
     * the no-SD-card toast on the main thread.
     */
    public boolean haswSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        mHandler.sendEmptyMessage(MSG_DOWN_NO_SCARD);
        return false;
    }

    public void setCheckresult(ICheckResult checkresult) {
        mCheckresult = checkresult;
    }

    /**
     * Receives closeNoUpdate when there is no newer version, when the check fails or gets a bad
     * reply, or when the user cancels the prompt.
     */
    public interface ICheckResult {
        void closeNoUpdate();
    }
}
