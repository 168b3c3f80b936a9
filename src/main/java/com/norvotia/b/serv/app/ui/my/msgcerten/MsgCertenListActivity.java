/*
 * Lists the messages of one category, chosen by the EXTRA_MSG_CERTEN_TYPE extra, in a
 * pull-to-refresh list fed ten at a time by the /mail/queryMessage request. Pulling down reloads
 * page 1 and replaces the rows; pulling up requests the next page and appends it. mPage and isResh
 * are shared between the pull callbacks and the result callbacks to decide which happens. Tapping
 * an unread row posts a read mark and hides its red tip at once. The tap then opens the message's
 * destination if a user token is stored, or the login screen if not.
 */
package com.norvotia.b.serv.app.ui.my.msgcerten;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpActivity;
import com.norvotia.b.serv.app.push.JpushBean2;
import com.norvotia.b.serv.app.push.SkipUtil;
import com.norvotia.b.serv.app.ui.login.activity_new.LoginActivityNew;
import com.norvotia.b.serv.mvp.bean.MsgCertenListBean;
import com.norvotia.b.serv.mvp.bean.MsgCertenListResponseBean;
import com.norvotia.b.serv.mvp.modle.DataModleCallback;
import com.norvotia.b.serv.mvp.modle.DataModleManager;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.net.Gloable.GloableConstans;
import com.norvotia.b.serv.uilts.DensityUtils;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;
import com.norvotia.b.serv.uilts.ToastUtil;
import com.norvotia.b.serv.view.utils.StatusBarUtil;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.lee.pullrefresh.ui.widget.list.PullListView;
import com.lee.pullrefresh.ui.widget.list.PullToRefreshBase;
import com.lee.pullrefresh.ui.widget.list.PullToRefreshListViewToo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MsgCertenListActivity extends MvpActivity<NetWorkPresenter> implements NetWorkView {


    @BindView(R.id.toolbar)
    MyToolbar myToolbar;
    @BindView(R.id.pull_to_refresh_listView_id_msg_list)
    PullToRefreshListViewToo pullToRefreshListView;


    /**
     * mPage is the page last requested, starting at 1. isResh is true while the current request is
     * a pull-down reload and false for a load-more.
     */
    private PullListView refreshableView = null;
    private int mPage = 1;
    private boolean isResh = true;

    private MsgCertenListAdapter mAdpter;
    /**
     * Message category constant from MsgCertenBean. It sets the toolbar title, the server type
     * code and the adapter's row style, and defaults to the order category.
     */
    private int mType = MsgCertenBean.MSG_TYPE_NOTIFY_ORDER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_certen_list);

        // With no extras the field keeps the order category; with extras but no such key, getInt
        // returns that same default.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            mType = b.getInt("EXTRA_MSG_CERTEN_TYPE", MsgCertenBean.MSG_TYPE_NOTIFY_ORDER);
        }

        setDataToMyToolbar();
        initView();

    }

    /**
     * 初始化列表
     */
    private void initView() {
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<PullListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<PullListView> refreshView) {
                // A reload always restarts at page 1 and is marked as a replacement, so the
                // adapter clears the old rows when the result arrives.
                mPage = 1;
                isResh = true;
                // 下拉刷新
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<PullListView> refreshView) {
                // mPage is advanced before the request. The failure handlers step it back, so a
                // retried pull-up asks for the same page again.
                mPage++;
                isResh = false;
                // 上拉刷新
                getData();

            }
        });


        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(true);
        // 设置滚动到底自动加载
        pullToRefreshListView.setScrollLoadEnabled(false);
        refreshableView = pullToRefreshListView.getRefreshableView();
        refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Status 0 marks an unread message. Only such rows send the read mark and flip to
                // status 1, so tapping an already read row sends nothing.
                if (mAdpter.getItem(position).getStatus() == 0) {
                    //将这条信息设置为已读
                    updateMsg(mAdpter.getItem(position).getId());
                    // The row is updated locally without waiting for the server reply, so the red
                    // tip disappears even if the read mark later fails.
                    mAdpter.updateMsgReadView(position);
                }
                itemOnCLick(mAdpter.getItem(position));

            }
        });
        refreshableView.setDivider(new ColorDrawable(getResources().getColor(R.color.app_theme_color_bg_all)));
        refreshableView.setDividerHeight(DensityUtils.dip2px(this, 10));

        // mAdpter is assigned only after this call, yet getDataSuccess and the click handler both
        // dereference it. The adapter must therefore be in place before the first response or tap
        // arrives.
        pullToRefreshListView.doPullRefreshing(true, 300);


        List<MsgCertenListBean> datas = new ArrayList<>();
        mAdpter = new MsgCertenListAdapter(mActivity, datas, mType);
        refreshableView.setAdapter(mAdpter);

    }


    /**
     * Each of the three known categories takes the same path into toSkipIntent. An unknown mType
     * makes a tap do nothing beyond the read mark.
     */
    private void itemOnCLick(MsgCertenListBean item) {
        if (item == null) return;
        if (mType == MsgCertenBean.MSG_TYPE_NOTIFY_ORDER) {
            toSkipIntent(item, MsgCertenListActivity.this);
        } else if (mType == MsgCertenBean.MSG_TYPE_NOTIFY_FW) {
            toSkipIntent(item, MsgCertenListActivity.this);

        } else if (mType == MsgCertenBean.MSG_TYPE_NOTIFY_XT) {
            toSkipIntent(item, MsgCertenListActivity.this);

        }

    }

    /**
     * A missing or empty user token opens LoginActivityNew and stops. Otherwise a message with
     * content is wrapped in a JpushBean2, and SkipUtil picks the destination from it. Any
     * exception there is only logged, so the user stays on this list.
     */
    private void toSkipIntent(MsgCertenListBean itemBean, Context mContext) {

        SharedPreferencesTool hared = SharedPreferencesTool.getInstance(mContext.getApplicationContext());
        String mUserTokken = hared.getString(GloableConstans.GLOABLE_USER_TOKEN, null);
        if (TextUtils.isEmpty(mUserTokken)) {
            Intent intent = new Intent(mContext, LoginActivityNew.class);
            mContext.startActivity(intent);
            return;
        }

        if (itemBean.msgContent != null) {
            SkipUtil mSkipUtil = new SkipUtil();
            try {
                JpushBean2 pushBean = new JpushBean2();
                pushBean.setMsgContent(itemBean.msgContent);
                mSkipUtil.skipType(pushBean, mContext);

            } catch (Exception e) {
                e.getMessage();
                Log.e("TAG", "推送异常" + e.getMessage());
            }
        }


    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);

    }

    private void setDataToMyToolbar() {
        // The order title is set first as a fallback, so an unknown mType still gets a title.
        myToolbar.setTitle("订单消息");
        if (mType == MsgCertenBean.MSG_TYPE_NOTIFY_ORDER) {
            myToolbar.setTitle("订单消息");
        } else if (mType == MsgCertenBean.MSG_TYPE_NOTIFY_FW) {
            myToolbar.setTitle("服务消息");

        } else if (mType == MsgCertenBean.MSG_TYPE_NOTIFY_XT) {
            myToolbar.setTitle("系统消息");

        }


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
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        // Maps the local category to the server's type code: order is 0, service 1 and system 3.
        // An unrecognised category sends -1.
        int mType0 = -1;
        if (mType == MsgCertenBean.MSG_TYPE_NOTIFY_ORDER) {
            mType0 = 0;
        } else if (mType == MsgCertenBean.MSG_TYPE_NOTIFY_FW) {
            mType0 = 1;

        } else if (mType == MsgCertenBean.MSG_TYPE_NOTIFY_XT) {
            mType0 = 3;

        }
        // Paging travels in the query string. For the service category on page 2, the path becomes
        // /mail/queryMessage?type=1&pageNum=2&size=10, and the body map stays empty.
        String url = "?type=" + mType0 + "&pageNum=" + mPage + "&size=10";
        String mApi = "/mail/queryMessage" + url;
        // The last argument is a fixed tag without the query string, so getDataSuccess can
        // recognise the reply whatever page was requested.
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + mApi, params, "/mail/queryMessage");
    }


    @Override
    public void getDataSuccess(String data, String method) {
        // Both indicators are stopped because this callback does not know whether a pull-down or a
        // pull-up started the request.
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();

        if (method == null) {
            return;
        }

        if (method.equals("/mail/queryMessage")) {
            try {
                MsgCertenListResponseBean mResponseBean = (MsgCertenListResponseBean) JsonParser.getInstance().parserJson(data, MsgCertenListResponseBean.class);
                if (mResponseBean != null && mResponseBean.getContent() != null && mResponseBean.getContent().getList() != null) {
                    // isResh picks replace or append. After a pull-down it is true and the old
                    // rows are cleared first; after a pull-up it is false and the page is added
                    // below them.
                    mAdpter.addOrUpdateDatas(mResponseBean.getContent().getList(),isResh);
                }

            } catch (Exception e) {
                // A failed load-more rolls mPage back, for example from 3 to 2, so the next
                // pull-up retries page 3. A failed reload stays at page 1.
                if (!isResh && mPage > 1) mPage--;
                ToastUtil.getInstance().showToast(this, "获取数据失败");
                e.printStackTrace();
            }

            return;
        }


    }

    @Override
    public void getDataFail(String data, String method) {
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();

        // Same rollback as for a parse failure, and the data text received here is appended to the
        // toast.
        if (!isResh && mPage > 1) mPage--;
        ToastUtil.getInstance().showToast(this, "获取数据失败:" + data);

    }

    /**
     * 标记消息已读
     *
     * @param messageId
     */
    private void updateMsg(int messageId) {

        // The message id goes in the query string and the JSON body stays empty. The request runs
        // on its own DataModleManager rather than the presenter, so its result never reaches
        // getDataSuccess.
        String url = "/mail/update/message?messageId=" + messageId;
        String mFinalUrl = BaseServicesAPI.baseUrl + url;
        HashMap<String, String> params = new HashMap<>();
        DataModleManager mDataModleManagerMsg = new DataModleManager(getApplicationContext(), mFinalUrl, params, "/mail/update/message", true);
        mDataModleManagerMsg.setRequstDataType("JSON");
        mDataModleManagerMsg.setRequstCurMethod("POST");
        mDataModleManagerMsg.onBinderCreate(4096, new DataModleCallback() {
            @Override
            public void resulDataError(Object... arg0) {
                // Errors are only logged, and the read state already set on the row by
                // updateMsgReadView is kept.
                if (arg0 != null) {
                    Object[] objs = arg0.clone();
                    String errorcofing = (String) objs[0];
                    Log.e("update", "===resulDataError==" + "  is error:" + errorcofing);
                } else {
                    Log.e("update", "===resulDataError==resulDataError" + "  is error...");
                }

            }

            // A successful reply needs no handling because the row was already marked read.
            @Override
            public void resulData(String result, String method) {


            }
        });
    }


}
