/*
 * A pass-through activity started from a notification tap. It reads the JPush payload from its
 * intent, reports the open to JPush, forwards the parsed JpushBean2 to TestActivity and finishes.
 * If MainFragmentActivity is not already alive, the main screen and TestActivity are launched
 * together as one back stack; otherwise only TestActivity starts. A missing or unparsable payload
 * finishes the activity with no navigation.
 */
package com.norvotia.b.serv.app.push;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.norvotia.b.serv.app.point.MyMobclickAgent;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.uilts.ActivityManagerUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class PushActivity extends AppCompatActivity {

    private String data = null;
    private JpushBean2 mJpushBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The payload may arrive as the intent's data URI string or, failing that, in the
        // "JMessageExtra" extra. data stays null or empty when neither holds it.
        if (intent.getData() != null) {
            data = intent.getData().toString();
        }

        if (TextUtils.isEmpty(data) && intent.getExtras() != null) {
            data = intent.getExtras().getString("JMessageExtra");
        }

        if (TextUtils.isEmpty(data)) {
            finish();
            return;
        }

        try {
            // Expected fields are msg_id, rom_type and n_extras. optString and optInt give "" or 0
            // for missing keys instead of throwing, so only malformed JSON reaches the catch.
            JSONObject jsonObject = new JSONObject(data);
            String msgId = jsonObject.optString("msg_id");
            byte romType = (byte) jsonObject.optInt("rom_type");
            String extras = jsonObject.optString("n_extras");
            mJpushBean = new Gson().fromJson(extras, JpushBean2.class);
            if (mJpushBean != null) {
                mJpushBean.setMsgId(msgId);
            }
            // The open is reported with the same msgId and ROM type read from the payload, before
            // any navigation happens.
            JPushInterface.reportNotificationOpened(this, msgId, romType);

        } catch (JSONException e) {
            e.printStackTrace();

        }
        // The bean is null here after a JSONException, or when n_extras was empty or absent,
        // because Gson returns null for empty input.
        if (mJpushBean == null) {
            finish();
            return;
        }
        Intent intent1 = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TestActivity.EXTRA_DATA_PARAMS, mJpushBean);
        intent1.putExtras(bundle);
        intent1.setClass(this, TestActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Order matters: the main activity comes first so it sits under TestActivity, and back
        // from TestActivity returns to it.
        Intent[] intents = {new Intent(this, MainFragmentActivity.class), intent1};
        if (!ActivityManagerUtil.getInstance().isExistMainActivity(this, MainFragmentActivity.class)) {
            // getActivities starts the whole array as one back stack when the PendingIntent is
            // sent.
            PendingIntent pendingIntent = PendingIntent.getActivities(this, 0, intents, 0);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e1) {
                e1.printStackTrace();
            }
        } else {
            startActivity(intent1);
        }

        TextView textView = new TextView(this);
        addContentView(textView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //统计推送点击率
        MyMobclickAgent.noti_msg_click_through_rate(this, mJpushBean.getMsgId());

        finish();
    }
}
