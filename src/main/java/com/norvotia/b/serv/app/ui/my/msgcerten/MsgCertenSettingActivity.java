/*
 * Shows whether the app may post notifications and opens the system screen where the user changes
 * that. The status is read in onResume, so it is up to date when the user comes back from
 * settings. The app stores no setting of its own; the system switch is the only state.
 */
package com.norvotia.b.serv.app.ui.my.msgcerten;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.BaseActivity;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;

/**
 * 消息提醒设置: shows whether the system lets the app post notifications (order, service and
 * system messages arrive as notifications) and opens the system's notification settings of the
 * app to change it.
 */
public class MsgCertenSettingActivity extends BaseActivity {

    MyToolbar myToolbar;
    LinearLayout llNotifySetting;
    TextView tvNotifyStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_certen_setting);
        myToolbar = findViewById(R.id.toolbar);
        llNotifySetting = findViewById(R.id.ll_notify_setting);
        tvNotifyStatus = findViewById(R.id.tv_notify_status);
        // The whole row is the tap target; onViewClicked ignores which view it is given.
        llNotifySetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        myToolbar.setTitle("消息提醒设置");
        myToolbar.showLeftImageButton();
        myToolbar.hideImageRightButton();
        myToolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on return from the system settings.
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        // areNotificationsEnabled reports the app-wide switch only, so on Android 8 and later a
        // muted channel still shows 已开启.
        tvNotifyStatus.setText(enabled ? "已开启" : "已关闭");
    }

    public void onViewClicked(View view) {
        Intent intent;
        // Android 8 and later have a screen for just this app's notifications, addressed by the
        // package extra; older versions only offer the app details page, addressed by a package:
        // URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected Unbinder binderView() {
        return ButterKnife.bind(this);
    }
}
