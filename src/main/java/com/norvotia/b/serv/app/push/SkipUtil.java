/*
 * Turns the routing fields of a push payload into screen launches. skipType reads the bean's
 * content: skip type 1 opens a web page, 2 does nothing, and 3 passes the page-type string through
 * msgTypePage to toSkipIntent. toSkipIntent checks for a stored login token and then picks a
 * screen by numeric type. Type 1 is resolved asynchronously: getOrderStatus posts the order number
 * and chooses the screen from the returned order status. Navigation also depends on the current
 * MainFragmentActivity and on the activity list kept by ActivityManagerUtil.
 */
package com.norvotia.b.serv.app.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.norvotia.b.serv.app.ui.Inservice.detail.activity.InServiceDetailActivityNew;
import com.norvotia.b.serv.app.ui.home.detail.newdetail.ProjectOrderDetailNewActivity;
import com.norvotia.b.serv.app.ui.login.activity_new.LoginActivityNew;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.app.ui.my.MyIdentificationActivity;
import com.norvotia.b.serv.app.ui.my.invitation.CommonWebViewActivity;
import com.norvotia.b.serv.app.ui.my.msgcerten.MsgCertenActivity;
import com.norvotia.b.serv.app.ui.my.msgcerten.MsgCertenBean;
import com.norvotia.b.serv.app.ui.my.orders.OrderDetailActivity;
import com.norvotia.b.serv.app.ui.my.wallet.MyWalletActivity;
import com.norvotia.b.serv.mvp.bean.OrderStatusResponseBean;
import com.norvotia.b.serv.mvp.modle.DataModleCallback;
import com.norvotia.b.serv.mvp.modle.DataModleManager;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.uilts.ActivityManagerUtil;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;

import java.util.HashMap;
import java.util.Map;

public class SkipUtil {
    private String TAG = SkipUtil.class.getSimpleName();


    //此type为推送数据中 data 中的 msgTypePage
    public void toSkipIntent(int type, String orderNo, String quoteNo, Context context) {
        // Type 0 means no navigation and returns before the token check, so a logged-out user is
        // not sent to login for it.
        if (type == 0) {
            return;
        }

        // Any non-zero type needs a non-empty stored token. Without one the login screen opens and
        // the requested target is dropped.
        String mToken = SharedPreferencesTool.getInstance(context.getApplicationContext()).getString(GloableConstans.GLOABLE_USER_TOKEN, null);
        if (TextUtils.isEmpty(mToken)) {
            Intent intent = new Intent(context, LoginActivityNew.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {


            //获取此时最新的订单状态  决定跳转到哪里
            if (type == 1) {
                // Order pushes are not opened directly: the latest order status decides the
                // screen. orderNo is therefore required, and quoteNo is carried into the callback.
                if (orderNo == null) {
                    Log.e(TAG, "toSkipIntent orderNo is null");
                    return;
                }
                getOrderStatus(context, orderNo, quoteNo);

            } else if (type == 2) {
                //跳转到 实名认证资料提交页面
                Intent intent = new Intent(context, MyIdentificationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (type == 3) {
                //系统消息
            } else if (type == 4) {
                //跳转到 提现详情 我的钱包页面
                Intent intent = new Intent(context, MyWalletActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (type == 5) {
                //银行信息变更

            } else if (type == 6) {
                //回到主页第二页
                MainFragmentActivity.getCurMainActivity().goToPager(1);
                // The current main activity first switches to index 1, its second page. Then every
                // activity tracked by ActivityManagerUtil is finished. getCurMainActivity has to
                // return a live instance at this point.
                ActivityManagerUtil.getInstance().finishAllActivity();

            } else if (type == 7) {
                //跳转 在服务详情
                if (orderNo == null) {
                    Log.e(TAG, "toSkipIntent orderNo is null");
                    return;
                }
                // Type 7 opens the in-service detail for the given orderNo.
                Intent intent = new Intent(context, InServiceDetailActivityNew.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("orderNo", orderNo);
                context.startActivity(intent);
            } else if (type == 20) {
                //客户签单
                if (orderNo == null) {
                    Log.e(TAG, "toSkipIntent orderNo is null");
                    return;
                }

                // Type 20 opens the project order detail. Type 26 opens the in-service detail, and
                // type 30 opens the project order detail with "type" set to "2".
                Intent intent1 = new Intent(context, ProjectOrderDetailNewActivity.class);
                intent1.putExtra("orderNo", orderNo);
                context.startActivity(intent1);
                }else if (type == 26){
                //跳转 在服务详情
                Intent intent1 = new Intent(context, InServiceDetailActivityNew.class);
                intent1.putExtra("orderNo", orderNo);
                context.startActivity(intent1);

            } else if (type == 30) {
                Intent intent1 = new Intent(context, ProjectOrderDetailNewActivity.class);
                intent1.putExtra("orderNo", orderNo);
                intent1.putExtra("type", "2");
                context.startActivity(intent1);

            } else {
                // Types 3 and 5 fall into empty branches and open nothing. Any other unlisted
                // value, for example 9 or -1, lands here and opens the message center.
                Intent intent = new Intent(context, MsgCertenActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                //其他未知信息跳转信息中心界面
            }

        }
    }

    //获取订单状态
    //根据状态跳转订单详情
    public void getOrderStatus(final Context context, String orderNo, final String quoteNo) {
        // The endpoint path also serves as the request id given to DataModleManager. resulData
        // compares curId with it, so both strings must stay identical.
        String url = BaseServicesAPI.baseUrl + "/order/status/orderNo";
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);

        DataModleManager manager = new DataModleManager(context, url, map, "/order/status/orderNo"
                , true);
        manager.setRequstDataType("JSON");
        manager.setRequstCurMethod("POST");

        int code = 4096;
        manager.onBinderCreate(code, new DataModleCallback() {


            //接口请求回调
            @Override
            public void resulData(String data, String curId) {
                if (curId.equals("/order/status/orderNo")) {
                    try {

                        // Status 1 to 49 (order not yet generated) clears the activity list and
                        // returns to the main screen's second page. Status 50 opens the in-service
                        // detail. Status 96 or 97 (unpaid), and every other value including 0 and
                        // 51 to 95, open the order detail by quote number. Example: status 30 goes
                        // to the main page, and 97 goes to OrderDetailActivity.
                        OrderStatusResponseBean beans = (OrderStatusResponseBean) JsonParser.getInstance().parserJson(data, OrderStatusResponseBean.class);
                        if (beans != null && beans.getContent() != null) {
                            //订单没有生成 跳第一页
                            if (beans.getContent().getOrderStatus() < 50
                                    && beans.getContent().getOrderStatus() > 0) {
                                //回到主页 点击第二页
                                ActivityManagerUtil.getInstance().removeActivityCurList();
                                MainFragmentActivity.getCurMainActivity().goToPager(1);
                                //订单生成 跳服务中详情
                            } else if (beans.getContent().getOrderStatus() == 50) {
                                //跳转服务中界面
                                Intent intent = new Intent(context, InServiceDetailActivityNew.class);
                                intent.putExtra("orderNo", orderNo);
                                context.startActivity(intent);
                            } else if (beans.getContent().getOrderStatus() == 96 || beans.getContent().getOrderStatus() == 97) {
                                //跳订单详情 未支付
                                String quoteNoForJump = "";
                                // A non-empty quoteNo from the push takes priority over the
                                // server's: server "Q1" with push "" gives Q1, and push "Q2" gives
                                // Q2. If both are empty, nothing opens.
                                if (!TextUtils.isEmpty(beans.getContent().getQuoteNo()))
                                    quoteNoForJump = beans.getContent().getQuoteNo();
                                //优先使用传入的quoteNo
                                if (!TextUtils.isEmpty(quoteNo))
                                    quoteNoForJump = quoteNo;
                                if (TextUtils.isEmpty(quoteNoForJump))
                                    return;
                                Intent intent = new Intent(context, OrderDetailActivity.class);
                                intent.putExtra("EXTRA_ORDER_ID", quoteNoForJump);
                                context.startActivity(intent);

                            } else {
                                //跳订单详情
                                String quoteNoForJump = "";
                                if (!TextUtils.isEmpty(beans.getContent().getQuoteNo()))
                                    quoteNoForJump = beans.getContent().getQuoteNo();
                                //优先使用传入的quoteNo
                                if (!TextUtils.isEmpty(quoteNo))
                                    quoteNoForJump = quoteNo;
                                // Same quote-number rule as the unpaid branch, except that an
                                // empty result is logged before returning.
                                if (TextUtils.isEmpty(quoteNoForJump)) {
                                    Log.e("skip", "订单报价单号为空  先不跳转");
                                    return;
                                }
                                Intent intent = new Intent(context, OrderDetailActivity.class);
                                intent.putExtra("EXTRA_ORDER_ID", quoteNoForJump);
                                context.startActivity(intent);

                            }
                        }

                    } catch (Exception e) {
                        // A parse error or a failed launch is only printed, so the user stays on
                        // the current screen.
                        e.printStackTrace();
                    }
                }
            }

            //出错回调
            @Override
            public void resulDataError(Object... e) {
                if (e != null) {
                    // Only the first argument is logged, and the cast assumes it is a String.
                    Object[] clone = e.clone();
                    Log.e(TAG, "===getOrderStatus==  is error:" + (String) clone[0]);
                } else {
                    Log.e(TAG, "===getOrderStatus==resulDataError  is error...");
                }


            }
        });
    }

    /**
     * Needs a non-null bean; a null content or parameter bean means no navigation. For skip type 1
     * the URL is concatenated to "", so a null URL arrives as the text "null". Skip type 3 hands
     * msgTypePage, the order number and the quote string to msgTypePage.
     */
    public void skipType(JpushBean2 beanSkip, Context context) {
        JpushBean2.JpushContentBean jpushContentBean = beanSkip.getJpushContentBean();
        if (jpushContentBean != null) {
            if (jpushContentBean.getSkipType() == 1) {
                //跳转h5
                if (jpushContentBean.getPatamBean() != null) {

                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra("htmlUrl", "" + jpushContentBean.getPatamBean().getUrl());

                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("EXTRA_MSG_CERTEN_TYPE", MsgCertenBean.MSG_TYPE_NOTIFY_XT);
                    context.startActivity(intent);
                }
            } else if (jpushContentBean.getSkipType() == 2) {
                //只提醒
            } else if (jpushContentBean.getSkipType() == 3) {
                //跳转页面
                if (jpushContentBean.getPatamBean() != null) {
                    String msgPageType = jpushContentBean.getMsgTypePage();
                    msgTypePage(msgPageType, jpushContentBean.getPatamBean().getOrderNum(), jpushContentBean.getPatamBean().getQuoteMapStr(), context);
                }
            }
        }

    }


    //跳转h5界面 进行分享
    public void skipType(int skipFlag, JpushBean2 beanSkip, Context context) {
        // Sharing variant. Skip type 1 opens the same web view with sharing on and share type 1.
        // Skip type 3 opens the project order detail directly, and only when msgTypePage is "1",
        // without the status lookup that toSkipIntent performs.
        JpushBean2.JpushContentBean jpushContentBean = beanSkip.getJpushContentBean();
        if (jpushContentBean != null) {
            if (jpushContentBean.getSkipType() == 1) {
                //跳转h5
                if (jpushContentBean.getPatamBean() != null) {

                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra("htmlUrl", "" + jpushContentBean.getPatamBean().getUrl());
                    intent.putExtra("share", true);
                    intent.putExtra("isShareType", 1);

                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("EXTRA_MSG_CERTEN_TYPE", MsgCertenBean.MSG_TYPE_NOTIFY_XT);
                    context.startActivity(intent);
                }
            } else if (jpushContentBean.getSkipType() == 2) {
                //只提醒
            } else if (jpushContentBean.getSkipType() == 3) {
                //跳转页面
                //订单详情
                if (jpushContentBean.getPatamBean() != null && "1".equals(jpushContentBean.getMsgTypePage())) {
                    Intent intent = new Intent(context, ProjectOrderDetailNewActivity.class);
                    intent.putExtra("orderNo", jpushContentBean.getPatamBean().getOrderNum());
                    context.startActivity(intent);
                }
            }
        }

    }

    //推送  跳转页面
    public void msgTypePage(String msgType, String orderNo, String quoteNo, Context context) {
        // Empty values and the literal text "null" are ignored. Any other string has to parse as
        // an integer, since Integer.valueOf throws NumberFormatException for text like "abc" and
        // nothing here catches it.
        if (!TextUtils.isEmpty(msgType) && !"null".equals(msgType))
            toSkipIntent(Integer.valueOf(msgType), orderNo, quoteNo, context);
    }
}
