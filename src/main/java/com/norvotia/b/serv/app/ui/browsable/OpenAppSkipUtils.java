/*
 * Holds the last link's route id, parameter and options in static fields shared by its two
 * methods. openToPageScheme fills them from a view intent's query string, and skipToPage reads
 * them to open a page and then clears them to empty strings.
 */
package com.norvotia.b.serv.app.ui.browsable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.norvotia.b.serv.app.ui.home.detail.newdetail.ProjectOrderDetailNewActivity;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.uilts.ActivityManagerUtil;

public class OpenAppSkipUtils {
    public static String skip;
    public static String param;
    public static String options;

    public static  void openToPageScheme(Activity activity){
        Intent intent = activity.getIntent();
        if (intent == null) return;
        String scheme = intent.getAction();
        Uri data = null;
        // Appending an empty string turns a null action into the text null, so the comparison
        // fails without throwing.
        if(Intent.ACTION_VIEW.equals(scheme+"")){
            data = intent.getData();
        }
        if (data == null) return;
        skip = data.getQueryParameter("skip");//这个skip参数是页面路由id
        param = data.getQueryParameter("param");
        options = data.getQueryParameter("options");

    }
    //跳转到具体页面
    public static  void  skipToPage(Context context){
        if(!TextUtils.isEmpty(skip)) {
            if ("1".equals(skip)) {
                //去项目订单详情
                Intent intent = new Intent(context, ProjectOrderDetailNewActivity.class);
                intent.putExtra("orderNo", param);
                context.startActivity(intent);
            } else if ("2".equals(skip)) {
                // Route 2 switches the main screen to page index 0.
                MainFragmentActivity.getCurMainActivity().goToPager(0);
                ActivityManagerUtil.getInstance().finishAllActivity(MainFragmentActivity.class);
            }
        }

        // Cleared after every call, matched or not, so a later call does not repeat an old route.
        skip="";
        param="";
        options="";
    }

}
