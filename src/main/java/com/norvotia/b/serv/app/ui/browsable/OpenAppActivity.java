/*
 * Handles a launch from a link: it reads the link's skip, param and options query values, then
 * either starts the splash screen with them as extras when no main screen is running, or routes
 * straight to the target page. It closes itself in both cases.
 */
package com.norvotia.b.serv.app.ui.browsable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.app.ui.splash.SplashActivity;
import com.norvotia.b.serv.uilts.ActivityManagerUtil;

public class OpenAppActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // With no main screen alive the target page cannot be reached yet, so routing is handed to
        // the splash screen through extras.
        if (!ActivityManagerUtil.getInstance().isExistMainActivity(this, MainFragmentActivity.class)) {
            OpenAppSkipUtils.openToPageScheme(this);
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("skip", OpenAppSkipUtils.skip);
            intent.putExtra("param", OpenAppSkipUtils.param);
            intent.putExtra("options", OpenAppSkipUtils.options);
            startActivity(intent);
        } else {
            OpenAppSkipUtils.openToPageScheme(this);
            OpenAppSkipUtils.skipToPage(this);
        }

        finish();
    }
}
