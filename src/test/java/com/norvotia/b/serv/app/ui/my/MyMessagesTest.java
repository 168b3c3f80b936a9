/*
 * Tests the message centre, the per-type message lists and the My evaluations screen, using static
 * view-tree helpers that MyInfoTest also uses. Screens are reached from the My tab or opened
 * directly with the list type as an extra. Rows are read either from laid-out children or by
 * asking the adapter for a fresh view. countRows and the header count keep positions apart from
 * header and footer views.
 */
package com.norvotia.b.serv.app.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvotia.b.serv.AppTestSupport;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.home.detail.newdetail.ProjectOrderDetailNewActivity;
import com.norvotia.b.serv.app.ui.my.evaluate.MyEvaluateActivity;
import com.norvotia.b.serv.app.ui.my.msgcerten.MsgCertenActivity;
import com.norvotia.b.serv.app.ui.my.msgcerten.MsgCertenListActivity;
import com.norvotia.b.serv.app.ui.my.orders.EvaluateDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

import static com.norvotia.b.serv.app.ui.my.MySettingsTest.follow;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.open;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.until;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre, message lists and my evaluations. */
@RunWith(RobolectricTestRunner.class)
public class MyMessagesTest {

    /**
     * Backend whose recorded requests prove that a message was marked read.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = AppTestSupport.backend();
        AppTestSupport.logIn();
    }

    /**
     * Asks the adapter for a new row view, passing no view to reuse, and reads one TextView. When
     * headers exist, ListView.getAdapter returns the wrapping adapter, so position then counts
     * headers too.
     */
    static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void messageCentreListsTypesWithUnreadCounts() {
        com.norvotia.b.serv.app.ui.main.MainFragmentActivity main = MySettingsTest.myTab();
        MySettingsTest.click(main, R.id.img_message_right_layout);
        MsgCertenActivity centre = follow(main, MsgCertenActivity.class);
        ListView types = centre.findViewById(R.id.msg_notice_list);
        // Waits until the first type, order messages, shows one unread.
        until(() -> rowText(types, 0, R.id.msg_certen_img_number).equals("1"));
        assertEquals("订单消息", rowText(types, 0, R.id.msg_certen_name));
        assertEquals("系统消息", rowText(types, 2, R.id.msg_certen_name));
        // Tapping the third type must open the list titled with that type.
        types.performItemClick(null, 2, 2);
        MsgCertenListActivity list = follow(centre, MsgCertenListActivity.class);
        assertEquals("系统消息", ((TextView) list.findViewById(R.id.toolbar_title1)).getText().toString());
    }

    @Test
    public void openingAnOrderMessageMarksItReadAndOpensTheTender() {
        MsgCertenListActivity list = open(MsgCertenListActivity.class, new Intent().putExtra("EXTRA_MSG_CERTEN_TYPE", 0));
        // The list sits inside a pull-to-refresh container, so the inner ListView is searched for.
        ListView rows = findList(list.findViewById(R.id.pull_to_refresh_listView_id_msg_list));
        int position = rows.getHeaderViewsCount();
        // Waits for both data rows and the first data row being laid out as a child, because the
        // title is tapped on screen.
        until(() -> countRows(rows) > 0 && rows.getChildCount() > position);
        // the unread row as laid out: its title is on screen, and a tap on it opens the message
        TextView title = rows.getChildAt(position - rows.getFirstVisiblePosition()).findViewById(R.id.msg_certen_list_type);
        assertEquals("新的招标", title.getText().toString());
        MySettingsTest.tapOnScreen(title);
        // The tap must first send the mark-read request, then open the order detail with the
        // message's order number.
        until(() -> !backend.requests("/mail/update/message").isEmpty());
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ProjectOrderDetailNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O20261101001", next.getStringExtra("orderNo"));
    }

    @Test
    public void myEvaluationsOpenTheEvaluationDetail() {
        MyEvaluateActivity evaluations = MySettingsTest.tool(MySettingsTest.myTab(), "我的评价", MyEvaluateActivity.class);
        until(() -> text(evaluations, R.id.my_evaluate_score).equals("9.0"));
        ListView rows = findList(evaluations.findViewById(R.id.my_evaluate_ls));
        until(() -> countRows(rows) > 0);
        // Builds the first data row from the adapter and clicks its show button directly.
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        row.findViewById(R.id.show_btn_id).performClick();
        EvaluateDetailActivity detail = follow(evaluations, EvaluateDetailActivity.class);
        until(() -> text(detail, R.id.evalute_dre).equals("服务专业，按时完成"));
        assertEquals("9.0分", text(detail, R.id.evalute_fwzpf));
        assertEquals("上海某食品有限公司", text(detail, R.id.evalute_gongsi));
        assertTrue(detail.findViewById(R.id.evaluate_empty_layout).getVisibility() != View.VISIBLE);
    }

    /**
     * Pre-order depth-first search. It returns v itself if it is a ListView, otherwise the first
     * ListView in its tree, or null.
     */
    static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /**
     * Collects every ListView in pre-order, including ListViews nested inside other ListViews.
     */
    static java.util.List<ListView> findAll(View v) {
        java.util.List<ListView> out = new java.util.ArrayList<>();
        if (v instanceof ListView) out.add((ListView) v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(findAll(g.getChildAt(i)));
        }
        return out;
    }

    public static int countRows(ListView list) {
        // Data rows only. For example, a count of 3 with one header and no footer gives 2, and a
        // list with no adapter gives 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
