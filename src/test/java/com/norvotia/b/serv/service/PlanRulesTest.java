/*
 * Checks that the plan dialog and the report dialog on the in-service detail screen refuse bad
 * input and send nothing to the backend. Each test first logs in and uses ServiceSetup to leave a
 * started work order. It then opens the detail screen for ServiceSetup.ORDER_NO and waits for the
 * screen's model to load. Dialogs are found through ShadowDialog's latest dialog and messages
 * through ShadowToast. An empty list of recorded requests for the save path shows that the refusal
 * happened before any call. The shared helpers idle, item and today come from ServiceOrdersTest.
 */
package com.norvotia.b.serv.service;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.wheelviewlib.wheelview.view.WheelView;
import com.norvotia.b.serv.AppTestSupport;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.Inservice.detail.activity.InServiceDetailActivityNew;
import com.norvotia.b.serv.app.ui.Inservice.detail.fragment.ServicePlanReportFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import standin.backend.BackendStandIn;

import static com.norvotia.b.serv.service.ServiceOrdersTest.idle;
import static com.norvotia.b.serv.service.ServiceOrdersTest.item;
import static com.norvotia.b.serv.service.ServiceOrdersTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The plan and report dialogs refuse bad input: a description too short, a plan date before today
 * or past the promised end of the service.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanRulesTest {

    /**
     * Holds the backend whose recorded requests each test checks at its end to confirm that
     * nothing was saved.
     */
    private BackendStandIn backend;
    private String token;

    /**
     * The order matters: startedWork needs the token from logIn, and it needs this backend to mark
     * the bid as won before the performance deposit is paid.
     */
    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.backend();
        AppTestSupport.guideSeen();
        token = AppTestSupport.logIn();
        ServiceSetup.startedWork(token, backend);
    }

    /**
     * Opens the detail screen the way the service list does, with the order number as the orderNo
     * extra.
     */
    private InServiceDetailActivityNew detail() {
        Intent intent = new Intent(AppTestSupport.context(), InServiceDetailActivityNew.class);
        intent.putExtra("orderNo", ServiceSetup.ORDER_NO);
        InServiceDetailActivityNew activity = Robolectric.buildActivity(InServiceDetailActivityNew.class, intent).setup().get();
        // The screen loads its detail without blocking, so the test polls until the model field is
        // set. The following idle lets the UI work posted after the load run.
        AppTestSupport.waitFor(() -> activity.serviveDetailModelBean != null);
        idle();
        return activity;
    }

    /**
     * Sets the year in the plan dialog's date picker and confirms it. The picker is opened through
     * the shown date, and confirming with tv_finish is what makes the dialog check the date.
     */
    private static void pickYear(Dialog dialog, int year) {
        dialog.findViewById(R.id.tv_choose_time).performClick();
        idle();
        WheelView years = dialog.findViewById(R.id.year);
        // The wheel index is the year minus 1970, so item 0 is treated as 1970; for 2025 the code
        // selects item 55.
        years.setCurrentItem(year - 1970);
        dialog.findViewById(R.id.tv_finish).performClick();
        idle();
    }

    @Test
    public void planDialogRefusesAShortDescriptionAndDatesOutsideTheService() {
        InServiceDetailActivityNew activity = detail();
        // A count of 0 means the list holds only the add row, which sits at position 0.
        RecyclerView plans = ServiceOrdersTest.plans(activity, 0);
        item(plans, 0).findViewById(R.id.ll_add_top_inner).performClick();
        idle();
        Dialog make = ShadowDialog.getLatestDialog();
        TextView date = make.findViewById(R.id.tv_choose_time);
        String shown = date.getText().toString();
        // The dialog starts on today's date written with dots, for example 2025-03-07 shown as
        // 2025.03.07.
        assertEquals(today().replace("-", "."), shown);

        ((EditText) make.findViewById(R.id.et_remark)).setText("排查");
        // A two-character description is below the plan dialog's four-character minimum, so saving
        // only raises the toast.
        make.findViewById(R.id.bt_save).performClick();
        idle();
        assertEquals("描述信息最少4个字符", ShadowToast.getTextOfLatestToast());

        // Next year lies well beyond the 30 completeDays the seeded quote promised, and last year
        // lies before today, so each pick hits a different rule.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        pickYear(make, year + 1);
        assertEquals("所选时间不得大于您承诺的服务完成时间。", ShadowToast.getTextOfLatestToast());
        pickYear(make, year - 1);
        assertEquals("不可以选择今天之前的时间", ShadowToast.getTextOfLatestToast());
        // After both refused picks the dialog still shows its first date.
        assertEquals(shown, date.getText().toString());
        // No plan was created, whether the refusal came from the description or from the date.
        assertTrue(backend.requests("/svc/plan/add/new").isEmpty());
    }

    @Test
    public void reportDialogRefusesADescriptionTooShort() throws Exception {
        // A plan is seeded directly so that the report time line has a row to report on.
        ServiceSetup.plan(token, today(), "排查仓库消防设施");
        InServiceDetailActivityNew activity = detail();
        // Waits for the add row plus the seeded plan, because the toolbar's submit button works
        // only after that point.
        ServiceOrdersTest.plans(activity, 1);
        // Submit and then the confirm dialog's bt_pay switch the screen to
        // ServicePlanReportFragment.
        activity.findViewById(R.id.toolbar_right_txt_button_long).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_pay).performClick();
        AppTestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment) instanceof ServicePlanReportFragment);
        RecyclerView reports = activity.findViewById(R.id.rc_plan_report);
        // Two items: the plan and the footer row.
        AppTestSupport.waitFor(() -> reports.getAdapter().getItemCount() == 2);
        item(reports, 0).findViewById(R.id.ll_top_click).performClick();
        idle();
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.et_remark)).setText("好");
        // One character is below the report dialog's minimum of two, which is lower than the plan
        // dialog's minimum of four.
        report.findViewById(R.id.bt_save).performClick();
        idle();
        assertEquals("描述信息最少2个字符", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("/svc/plan/report/work/new").isEmpty());
    }
}
