/*
 * Reads push data from the intent extras, hands it to SkipUtil when it is a JpushBean2, and always
 * finishes.
 */
package com.norvotia.b.serv.app.push;

import android.app.Activity;
import android.os.Bundle;

/**
 * 推送点击的中转页: 取出 EXTRA_DATA_PARAMS 里的推送数据, 交给 SkipUtil 跳转, 然后关闭
 */
public class TestActivity extends Activity {

    public static String EXTRA_DATA_PARAMS = "extra_data_params";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Object bean = extras == null ? null : extras.getSerializable(EXTRA_DATA_PARAMS);
        if (bean instanceof JpushBean2) {
            new SkipUtil().skipType((JpushBean2) bean, this);
        }
        // Finishes even with no extras or with data of another type, so the page never stays open.
        finish();
    }
}
