/*
 * Builds the three category rows locally, so the list shows before any answer, then asks for the
 * unread counts on every resume and merges them in. The response bean turns the answer into
 * MsgCertenBean rows for MsgCertenAdapter, and the raw JSON is saved under the shared pref key.
 * Tapping a row starts MsgCertenListActivity with that row's type. The list view must be found in
 * initViewListerner before initDataView sets its adapter.
 */
package com.norvotia.b.serv.app.ui.my.msgcerten;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpFragment;
import com.norvotia.b.serv.mvp.bean.MessageFeileiResponseBean;
import com.norvotia.b.serv.mvp.persenter.NetWorkPresenter;
import com.norvotia.b.serv.mvp.view.NetWorkView;
import com.norvotia.b.serv.net.BaseServicesAPI;
import com.norvotia.b.serv.uilts.JsonParser;
import com.norvotia.b.serv.uilts.SharedPreferencesTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Page "推荐" of the message centre: the three message types (order, service, system) with
 * their unread counts (/mail/message/type/noread/count); a row opens the list of its type.
 * The counts are also kept in the pref "get_fenlei_no_read_msg" that the home and My badges read.
 */
public class MsgNoticeFragment extends MvpFragment<NetWorkPresenter> implements NetWorkView {

    ListView listView;

    private MsgCertenAdapter mAdapter;

    /**
     * A plain factory with no arguments set.
     */
    public static MsgNoticeFragment getFragment() {
        return new MsgNoticeFragment();
    }

    @Override
    protected NetWorkPresenter createPresenter() {
        return new NetWorkPresenter(this);
    }

    @Override
    protected View loadLayout() {
        // Inflated only once per fragment instance and reused when the base class asks for the
        // layout again; with no parent passed, the layout params of the layout root are not
        // applied.
        if (rootViewParent == null) {
            rootViewParent = getLayoutInflater().inflate(R.layout.fragment_msg_notice, null);
        }
        return rootViewParent;
    }

    @Override
    protected Unbinder binderView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void initViewListerner() {
        // Looked up by hand; the field has no @BindView.
        listView = rootViewParent.findViewById(R.id.msg_notice_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, MsgCertenListActivity.class);
                // The type stored on the row is sent, not its position, so the right list opens
                // even if the rows are reordered.
                intent.putExtra("EXTRA_MSG_CERTEN_TYPE", mAdapter.getItem(position).getImgType());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initDataView() {
        // names and imgTypes are parallel arrays and must keep the same length and order; each
        // row's count starts at the int default 0.
        List<MsgCertenBean> types = new ArrayList<>();
        String[] names = {"订单消息", "服务消息", "系统消息"};
        int[] imgTypes = {MsgCertenBean.MSG_TYPE_NOTIFY_ORDER, MsgCertenBean.MSG_TYPE_NOTIFY_FW, MsgCertenBean.MSG_TYPE_NOTIFY_XT};
        for (int i = 0; i < names.length; i++) {
            MsgCertenBean bean = new MsgCertenBean();
            bean.setName(names[i]);
            bean.setImgType(imgTypes[i]);
            types.add(bean);
        }
        mAdapter = new MsgCertenAdapter(mActivity, types);
        // This relies on listView having been found in initViewListerner.
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read marks change the counts, so they are asked again on every return to this page.
        mvpPresenter.loadDataPostJson(mActivity, BaseServicesAPI.baseUrl + BaseServicesAPI.get_fenlei_no_read_msg,
                new HashMap<String, String>(), BaseServicesAPI.get_fenlei_no_read_msg);
    }

    @Override
    public void getDataSuccess(String result, String tag) {
        // Only one request is made here, so any other tag is ignored.
        if (!BaseServicesAPI.get_fenlei_no_read_msg.equals(tag)) {
            return;
        }
        try {
            MessageFeileiResponseBean bean = JsonParser.getInstance().parserJson(result, MessageFeileiResponseBean.class);
            // Saved only after the JSON has parsed without throwing, and before the rows change,
            // so the pref is updated even if the list update then fails.
            SharedPreferencesTool.getInstance(mActivity).putString("get_fenlei_no_read_msg", result);
            List<MsgCertenBean> beans = bean.getMsgCertenBeans();
            if (beans == null) {
                // No unread message of any type: the rows stay, without badges.
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    // Resets the adapter's own row objects in place, then notifies it so the
                    // badges redraw.
                    mAdapter.getItem(i).setNumber(0);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.updateDatas(beans);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDataFail(String msg, String tag) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
