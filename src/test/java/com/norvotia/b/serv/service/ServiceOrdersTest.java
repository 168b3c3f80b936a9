/*
 * Runs the in-service flow end to end under Robolectric against a backend that records requests.
 * The flow covers the list on main tab 1, making, editing and deleting plans, confirming them into
 * a report time line, reporting with a photo, asking for a deadline extension, and submitting and
 * viewing an acceptance. setUp logs in and uses ServiceSetup to leave a started work order. Each
 * test then opens InServiceDetailActivityNew for that order and drives it through view clicks, the
 * latest dialog or popup, and the intents the shadows capture. Network-backed UI updates are
 * awaited with AppTestSupport.waitFor. The static helpers idle, today, item, photo, text and plans
 * are shared with the other tests in this package.
 */
package com.norvotia.b.serv.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.norvotia.b.serv.AppTestSupport;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.Inservice.InServiceAllFragment;
import com.norvotia.b.serv.app.ui.Inservice.detail.ImagePagerActivity;
import com.norvotia.b.serv.app.ui.Inservice.detail.activity.AcceptanceNewActivity;
import com.norvotia.b.serv.app.ui.Inservice.detail.activity.AcceptanceViewActivity;
import com.norvotia.b.serv.app.ui.Inservice.detail.activity.BiddingDetailAndQuoteOrderActivity2;
import com.norvotia.b.serv.app.ui.Inservice.detail.activity.InServiceDetailActivityNew;
import com.norvotia.b.serv.app.ui.Inservice.detail.fragment.ServicePlanReportFragment;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.mvp.bean.OrdersWorkListPageModelBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders in service on main tab 1, the service plan, work reports, a deadline
 * extension, submitting and viewing an acceptance.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrdersTest {

    /**
     * The recorded requests let tests check what the screens actually sent, for example the
     * endTime of a new plan.
     */
    private BackendStandIn backend;
    private String token;

    /**
     * startedWork needs both the login token and this backend, which it uses to mark the bid as
     * won.
     */
    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.backend();
        AppTestSupport.guideSeen();
        token = AppTestSupport.logIn();
        ServiceSetup.startedWork(token, backend);
    }

    /**
     * Advances the main looper by 500 ms of clock time, so posted and delayed UI work runs, for
     * example dialogs opening or a toast appearing after a click.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Gives today in the local time zone as yyyy-MM-dd, the same form the app sends as endTime and
     * the week screen receives as its selected day.
     */
    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The row view at position of a RecyclerView, laid out as the screen would. */
    static View item(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out. The list is
        // therefore measured at an exact 1080 px width and at most 20000 px height, and laid out
        // again on each poll until the row at the position is bound. This covers adapters that are
        // filled after a network answer.
        AppTestSupport.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // This is non-null here because waitFor returned only after the same lookup succeeded.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Writes a real 64 by 40 PNG to a temp file, so the report dialog gets a decodable image when
     * it is handed back as the album result.
     */
    static File photo() throws Exception {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Kept so the acceptance test can pause and resume the same detail screen rather than build a
     * new one.
     */
    private ActivityController<InServiceDetailActivityNew> detailScreen;

    /** The work order's detail screen as the service list opens it. */
    private InServiceDetailActivityNew detail() {
        Intent intent = new Intent(AppTestSupport.context(), InServiceDetailActivityNew.class);
        intent.putExtra("orderNo", ServiceSetup.ORDER_NO);
        detailScreen = Robolectric.buildActivity(InServiceDetailActivityNew.class, intent).setup();
        InServiceDetailActivityNew activity = detailScreen.get();
        // The detail loads without blocking; the model field is non-null once the answer has
        // arrived.
        AppTestSupport.waitFor(() -> activity.serviveDetailModelBean != null);
        idle();
        return activity;
    }

    /** The plan list once it shows the add row and n plans (the toolbar's 提交 works from then on). */
    static RecyclerView plans(InServiceDetailActivityNew activity, int n) {
        // Row 0 is always the add row, so n plans make n + 1 items. For example, one seeded plan
        // is awaited as a count of 2.
        RecyclerView plans = activity.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == n + 1);
        return plans;
    }

    private RecyclerView reportList(InServiceDetailActivityNew activity, int id) {
        // After submit is confirmed, fl_fragment is swapped to ServicePlanReportFragment. Its
        // views, such as rc_plan_report or rc_plan_report_check, exist only after that swap.
        AppTestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment) instanceof ServicePlanReportFragment);
        return activity.findViewById(id);
    }

    /** Position of the started work order in the service list (beside the seeded finished one), -1 while absent. */
    private static int position(ListView list) {
        // The adapter is checked again on every loop, so a list that has no adapter yet gives -1
        // instead of throwing. Each item is read as a work list entry and matched by orderNo.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (ServiceSetup.ORDER_NO.equals(((OrdersWorkListPageModelBean.Content.Data) list.getAdapter().getItem(i)).orderNo)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Runs in Robolectric's native graphics mode, so the list is really drawn before the row is
     * tapped where it appears on screen.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void orderInServiceShowsOnTab1AndOpensItsDetail() {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        // The bid tab, then its service switch, brings InServiceAllFragment into the fragment
        // manager.
        main.findViewById(R.id.main_tab_bid).performClick();
        idle();
        main.findViewById(R.id.tv_service).performClick();
        idle();
        // Keeps the last InServiceAllFragment found. If there is none, services stays null and the
        // next line fails.
        InServiceAllFragment services = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InServiceAllFragment) {
                services = (InServiceAllFragment) f;
            }
        }
        // The pull-to-refresh widget wraps the ListView that holds the adapter.
        ListView list = ((com.lee.pullrefresh.ui.widget.list.PullToRefreshListViewToo) services.getView().findViewById(R.id.pull_to_refresh_listView_id)).getRefreshableView();
        AppTestSupport.waitFor(() -> position(list) >= 0);
        // A row built directly from the adapter lets its text and red point be read without
        // waiting for layout.
        View row = list.getAdapter().getView(position(list), null, list);
        assertEquals("制定计划表", text(row, R.id.set_plan_list_id));
        assertEquals(View.VISIBLE, row.findViewById(R.id.red_point_id_1).getVisibility());
        // the laid-out row's 制定计划表, tapped where it is drawn, opens the order's plans
        AppTestSupport.waitFor(() -> list.getChildCount() > position(list) - list.getFirstVisiblePosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));   // the page has slid in
        // The on-screen child index is the adapter position minus the first visible position. For
        // example, position 3 with the first visible row at 1 gives child 2.
        com.norvotia.b.serv.app.ui.my.MySettingsTest.tapOnScreen(list.getChildAt(position(list) - list.getFirstVisiblePosition()).findViewById(R.id.set_plan_list_id));
        // Tapping 制定计划表 starts a screen for this order, which is seen through the orderNo of the
        // captured intent.
        assertEquals(ServiceSetup.ORDER_NO, shadowOf(main).getNextStartedActivity().getStringExtra("orderNo"));

        // Clicking the whole row opens the detail screen, and the test waits for the read update
        // request that this click sends.
        list.performItemClick(row, position(list), 0);
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InServiceDetailActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals(ServiceSetup.ORDER_NO, next.getStringExtra("orderNo"));
        AppTestSupport.waitFor(() -> !backend.requests("/order/work/read/update").isEmpty());
    }

    @Test
    public void planIsMadeAndConfirmedThenWorkIsReported() throws Exception {
        InServiceDetailActivityNew activity = detail();
        RecyclerView plans = plans(activity, 0);
        // Row 0 holds the add control that opens the plan dialog.
        item(plans, 0).findViewById(R.id.ll_add_top_inner).performClick();
        idle();
        Dialog make = ShadowDialog.getLatestDialog();
        ((EditText) make.findViewById(R.id.et_remark)).setText("排查仓库消防设施");
        make.findViewById(R.id.bt_save).performClick();
        // Two items once saved: the add row and the new plan at position 1.
        AppTestSupport.waitFor(() -> plans.getAdapter().getItemCount() == 2);
        assertEquals("排查仓库消防设施", text(item(plans, 1), R.id.tv_content));
        // No date was picked, so the plan goes out with the dialog's default of today.
        assertEquals(today(), backend.requests("/svc/plan/add/new").get(0).p("endTime"));

        // 提交 → confirm: the screen switches to the report time line
        activity.findViewById(R.id.toolbar_right_txt_button_long).performClick();
        idle();
        // bt_pay is the confirm button of the submit dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_pay).performClick();
        RecyclerView reports = reportList(activity, R.id.rc_plan_report);
        // the plan and the footer row
        AppTestSupport.waitFor(() -> reports.getAdapter().getItemCount() == 2);

        // report the plan's progress with a photo from the album
        item(reports, 0).findViewById(R.id.ll_top_click).performClick();
        idle();
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.et_remark)).setText("已完成一号仓库排查");
        GridView photos = report.findViewById(R.id.icon_array_gridview_id);
        // Grid cell 0 is clicked to add a photo. This opens a popup whose first item starts an
        // activity for a result, and the test answers that request with the temp PNG's file Uri.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        idle();
        PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choose.getContentView().findViewById(R.id.popup_window_item).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // The grid grows by one item once the picked photo is added, and the dialog must still be
        // showing for save to be clicked.
        AppTestSupport.waitFor(() -> report.isShowing() && photos.getAdapter().getCount() == 2);
        report.findViewById(R.id.bt_save).performClick();
        AppTestSupport.waitFor(() -> !backend.requests("/svc/plan/report/work/new").isEmpty());
        // outComeUrl starting with http shows the photo was uploaded and its address sent with the
        // report, not the local file path.
        assertTrue(backend.requests("/svc/plan/report/work/new").get(0).p("outComeUrl").startsWith("http"));
        // The report row is rebound after the save, so the row is fetched again on each poll until
        // its content shows the new text.
        AppTestSupport.waitFor(() -> {
            TextView content = item(reports, 0).findViewById(R.id.dynamic_huibao_item_content);
            return content != null && "已完成一号仓库排查".equals(content.getText().toString());
        });
        // the photo opens in the gallery
        ViewGroup photoRow = (ViewGroup) ((ViewGroup) item(reports, 0).findViewById(R.id.dynamic_huibao_item_img_container)).getChildAt(0);
        // The first image of the first image row in the report opens ImagePagerActivity.
        photoRow.getChildAt(0).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), gallery.getComponent().getClassName());
    }

    @Test
    public void planIsEditedThenDeleted() throws Exception {
        // A plan is seeded directly so the list opens with one plan at position 1.
        ServiceSetup.plan(token, today(), "排查仓库消防设施");
        InServiceDetailActivityNew activity = detail();
        RecyclerView plans = plans(activity, 1);
        // Clicking an existing plan opens the same dialog in edit mode, where bt_make_next reads
        // 保存 instead of making a new plan.
        item(plans, 1).performClick();
        idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("保存", text(edit.getWindow().getDecorView(), R.id.bt_make_next));
        ((EditText) edit.findViewById(R.id.et_remark)).setText("排查仓库与办公楼消防设施");
        edit.findViewById(R.id.bt_make_next).performClick();
        AppTestSupport.waitFor(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.waitFor(() -> "排查仓库与办公楼消防设施".equals(text(item(plans, 1), R.id.tv_content)));

        // icon_more shows the row's delete control, and the confirm dialog's bt_pay sends the
        // delete.
        item(plans, 1).findViewById(R.id.icon_more).performClick();
        idle();
        item(plans, 1).findViewById(R.id.rl_delete).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_pay).performClick();
        AppTestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the add row remains after the delete.
        AppTestSupport.waitFor(() -> plans.getAdapter().getItemCount() == 1);
    }

    @Test
    public void extensionIsRequestedWithDaysInRange() {
        InServiceDetailActivityNew activity = detail();
        // The extension control is visible for this started order.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_postpone).getVisibility());
        activity.findViewById(R.id.tv_postpone).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_time)).setText("365");
        ((EditText) dialog.findViewById(R.id.et_reason)).setText("客户仓库暂未开放");
        // 365 is refused with a toast and the dialog stays open, so the days must be inside the
        // range the toast states.
        dialog.findViewById(R.id.bt_commit).performClick();
        idle();
        assertEquals("所填天数需大于0小于365", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_time)).setText("5");
        // 5 is inside the range, and the request carries it unchanged as expandCompleteDays.
        dialog.findViewById(R.id.bt_commit).performClick();
        AppTestSupport.waitFor(() -> "已提交，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", backend.requests("/work/expandCompleteDaysByServer").get(0).p("expandCompleteDays"));

        // the order header opens the bid read-only (the bid's detail, no bottom bar)
        activity.findViewById(R.id.ll_top).performClick();
        idle();
        Intent bid = shadowOf(activity).getNextStartedActivity();
        assertEquals(BiddingDetailAndQuoteOrderActivity2.class.getName(), bid.getComponent().getClassName());
        // Robolectric only records the started intent, so the bid screen is built from that intent
        // to check it.
        BiddingDetailAndQuoteOrderActivity2 info = Robolectric.buildActivity(BiddingDetailAndQuoteOrderActivity2.class, bid).setup().get();
        AppTestSupport.waitFor(() -> ServiceSetup.ORDER_NAME.equals(text(info.getWindow().getDecorView(), R.id.project_order_detail_header_text_id)));
        // The bid is opened read-only, without the bottom bar.
        assertEquals(View.GONE, info.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void deliverablesAreSubmittedForAcceptanceAndThenViewed() throws Exception {
        ServiceSetup.plan(token, today(), "排查仓库消防设施");
        InServiceDetailActivityNew activity = detail();
        plans(activity, 1);
        activity.findViewById(R.id.toolbar_right_txt_button_long).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_pay).performClick();
        // Deliverables are listed in rc_plan_report_check, and the seeded plan's order shows one
        // product.
        RecyclerView products = reportList(activity, R.id.rc_plan_report_check);
        AppTestSupport.waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 1);
        item(products, 0).findViewById(R.id.image_acceptance).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AcceptanceNewActivity.class.getName(), next.getComponent().getClassName());

        // The captured intent is used to build the acceptance screen.
        AcceptanceNewActivity accept = Robolectric.buildActivity(AcceptanceNewActivity.class, next).setup().get();
        ((EditText) accept.findViewById(R.id.et_remark_medo)).setText("消防排查报告已交付");
        accept.findViewById(R.id.toolbar_right_txt_button_long).performClick();
        idle();
        // Submitting without choosing whether the work is done is refused with a toast.
        assertEquals("请选择是否完成", ShadowToast.getTextOfLatestToast());
        accept.findViewById(R.id.ll_select_done_or_not).performClick();
        idle();
        Dialog done = ShadowDialog.getLatestDialog();
        // tv_done selects "done", and bt_commit_undone closes the choice, which then shows as 已完成
        // on the screen.
        done.findViewById(R.id.tv_done).performClick();
        idle();
        done.findViewById(R.id.bt_commit_undone).performClick();
        idle();
        assertEquals("已完成", ((TextView) accept.findViewById(R.id.tv_done_or_not)).getText().toString());
        accept.findViewById(R.id.toolbar_right_txt_button_long).performClick();
        idle();
        // The acceptance is sent only after the confirm dialog's bt_pay. The screen then finishes,
        // and isFinish "1" records the "done" choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_pay).performClick();
        AppTestSupport.waitFor(accept::isFinishing);
        assertEquals("提交验收成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", backend.requests("/order/detail/commit/acceptance").get(0).p("isFinish"));

        // back on the detail, the product now opens the submitted acceptance
        detailScreen.pause().resume();
        idle();
        AppTestSupport.waitFor(() -> "待验收".equals(text(item(products, 0), R.id.tv_status)));
        // With an acceptance submitted, the same image opens AcceptanceViewActivity rather than
        // AcceptanceNewActivity.
        item(products, 0).findViewById(R.id.image_acceptance).performClick();
        idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(AcceptanceViewActivity.class.getName(), view.getComponent().getClassName());
        AcceptanceViewActivity viewer = Robolectric.buildActivity(AcceptanceViewActivity.class, view).setup().get();
        AppTestSupport.waitFor(() -> "消防排查报告已交付".equals(text(viewer.getWindow().getDecorView(), R.id.tv_desc)));
        assertEquals("已完成", text(viewer.getWindow().getDecorView(), R.id.tv_status));
    }
}
