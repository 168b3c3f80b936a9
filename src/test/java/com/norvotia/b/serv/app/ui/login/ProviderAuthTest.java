/*
 * Robolectric tests of a provider's three-step verification flow and of the skills page, reusing
 * LoginTest's helpers and settle(). A fixed phone logs in by SMS, opens the My tab and reaches
 * step 1 through the verification-status popup. Each step is filled in through its views. Photos
 * are supplied by answering the gallery pick with a temp file. The next step is built from the
 * intent the screen starts. Assertions check validation toasts and the JSON bodies the backend
 * logged for /user/v2/svcuserInfoAuth, whose index follows submission order: 0 for step 1, 1 for
 * step 2, and the last for the final save. passStepOne is the shared start of three tests, so a
 * change to step 1 affects all of them.
 */
package com.norvotia.b.serv.app.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.altetec.smoothtabllebarlibray.popupwindow.heardicon.MySelfUtil;
import com.google.gson.JsonObject;
import com.norvotia.b.serv.AppTestSupport;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.login.activity_new.AuthOneActivity;
import com.norvotia.b.serv.app.ui.login.activity_new.AuthThreeActivity;
import com.norvotia.b.serv.app.ui.login.activity_new.AuthTwoActivity;
import com.norvotia.b.serv.app.ui.login.activity_new.LoginActivityNew;
import com.norvotia.b.serv.app.ui.main.MainFragmentActivity;
import com.norvotia.b.serv.uilts.AuthHelper;
import com.norvotia.b.serv.uilts.UserHelper;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import standin.backend.BackendStandIn;

import static com.norvotia.b.serv.AppTestSupport.waitFor;
import static com.norvotia.b.serv.app.ui.login.LoginTest.click;
import static com.norvotia.b.serv.app.ui.login.LoginTest.idle;
import static com.norvotia.b.serv.app.ui.login.LoginTest.nextStarted;
import static com.norvotia.b.serv.app.ui.login.LoginTest.text;
import static com.norvotia.b.serv.app.ui.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new provider logs in, opens 认证 from the My tab and goes through step 1 (real
 * name, ID photos), step 2 (profile, location, start year, service areas) and step 3 (skills).
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderAuthTest {

    private static final String PHONE = "13911112222";

    private BackendStandIn backend;
    private File photo;

    @Before
    public void setUp() throws IOException {
        LoginTest.settle();
        backend = AppTestSupport.backend();
        // Four arbitrary bytes in a temp file: the upload only needs a readable file, not a real
        // image.
        photo = File.createTempFile("idcard", ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{1, 2, 3, 4});
        out.close();
    }

    @After
    public void tearDown() {
        LoginTest.settle();
    }

    /** Starts the first activity of this class the screen started (others, e.g. the area setup, are skipped). */
    private static <T extends Activity> ActivityController<T> startedController(Activity from, Class<T> cls) {
        // Each intent that does not match is consumed and dropped; the loop returns on the first
        // match.
        while (true) {
            Intent intent = nextStarted(from);
            // Intents without a component, such as implicit ones, are skipped rather than
            // dereferenced.
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildActivity(cls, intent).setup();
            }
        }
    }

    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        return startedController(from, cls).get();
    }

    /** The phone logs in with an SMS code from the login screen; the main screen shows the My tab. */
    private MainFragmentActivity myTab(String phone) {
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_get_validate_code);
        waitFor(() -> backend.lastSmsCode(phone) != null);
        type(login, R.id.et_validate_code, backend.lastSmsCode(phone));
        click(login, R.id.tv_next);
        MainFragmentActivity main = started(login, MainFragmentActivity.class);
        // Index 3 selects the My tab.
        main.goToPager(3);
        idle();
        // Both the verification status and the user info load asynchronously, and the tab's views
        // depend on them.
        waitFor(() -> AuthHelper.getAuthStatusInfo() != null && UserHelper.getUserInfo() != null);
        return main;
    }

    /** A new phone logs in; the My tab's 认证 popup opens step 1. */
    private AuthOneActivity openAuthOne() {
        MainFragmentActivity main = myTab(PHONE);
        click(main, R.id.tv_auth_status);
        // The popup that the status tap opened is the latest dialog, and its go-verify view starts
        // step 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_renzheng).performClick();
        idle();
        return started(main, AuthOneActivity.class);
    }

    /** Taps an image slot, picks 相册 in the popup and returns the photo as the gallery would. */
    private void pickPhoto(Activity activity, int slot) {
        // The upload count is taken before the tap, so the wait below works whatever was uploaded
        // earlier.
        int uploads = backend.requests("/filemanage/uploadForm").size();
        click(activity, slot);
        // The photo-source popup is held in a static field of MySelfUtil; its first row is the
        // gallery entry.
        ViewGroup rows = MySelfUtil.popupWindows.getContentView().findViewById(R.id.popup_layout);
        rows.getChildAt(0).findViewById(R.id.popup_window_item).performClick();
        idle();
        // The gallery request is answered directly with the temp file's URI, as a picker would
        // return it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> backend.requests("/filemanage/uploadForm").size() == uploads + 1);
        // the stand-in has the file; let its answer reach the screen
        long until = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    private ActivityController<AuthTwoActivity> passStepOne(AuthOneActivity one) {
        type(one, R.id.et_name, "李四");
        // An 18-digit number passes the ID format check that "1234" fails in the first test.
        type(one, R.id.et_certification, "110105199003071234");
        pickPhoto(one, R.id.img_certification_front_bg);
        pickPhoto(one, R.id.img_certification_operate_bg);
        pickPhoto(one, R.id.img_certification_with_hand_bg);
        // The step's submit button reuses the id login_page_btn_id.
        click(one, R.id.login_page_btn_id);
        // startedController skips any other screens the submit starts before step 2.
        return startedController(one, AuthTwoActivity.class);
    }

    /** Rows of the area picker, laid out. */
    private static RecyclerView rows(Activity picker) {
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The area rows load asynchronously.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no view holders until it is measured and laid out; an exact
        // 1080×1920 size gives it room, so findViewHolderForAdapterPosition returns holders for
        // the rows on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void tick(Activity picker, int row) {
        // tick taps a row's check box, while drill taps the row itself to open the next level.
        rows(picker).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.img_check).performClick();
        idle();
    }

    private static <T extends Activity> T drill(Activity picker, int row, Class<T> next) {
        rows(picker).findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        return started(picker, next);
    }

    /** Picks province, city and district by name in the location dialog, level by level. */
    private static void pickArea(String... names) {
        for (int level = 0; level < names.length; level++) {
            // The latest dialog is read again at each level, in case the picker replaced it.
            Dialog dialog = ShadowDialog.getLatestDialog();
            // find searches depth-first, so the title is taken to be the first TextView in the
            // dialog's tree.
            ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
            TextView title = find(dialog.getWindow().getDecorView(), TextView.class);
            int picked = level;
            String name = names[level];
            // The title is split on "：" or "-"; its part count equals the level plus one once the
            // previous pick has registered. For example, a title with one "：" and no "-" splits
            // into two parts and matches level 1.
            waitFor(() -> title.getText().toString().split("[：-]").length == picked + 1 && position(list, name) >= 0);
            int row = position(list, name);
            // The row is passed as both position and id; no view is needed for the listener.
            list.performItemClick(null, row, row);
            idle();
        }
    }

    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared with equals, so this only finds adapters whose items are the
            // names themselves.
            if (name.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    private static <V extends View> V find(View root, Class<V> cls) {
        // The root is checked first, then its children in order, so the first match in pre-order
        // wins.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), cls);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void firstTag(Activity activity, String name) {
        TagFlowLayout flow = activity.findViewById(R.id.id_flowlayout);
        // The first tag carrying the expected name shows that the category list for the selected
        // menu entry has loaded.
        waitFor(() -> flow.getChildCount() > 0
                && name.equals(((TextView) ((ViewGroup) flow.getChildAt(0)).getChildAt(0)).getText().toString()));
    }

    private static void tapTag(Activity activity, int flowId, int index) {
        TagFlowLayout flow = activity.findViewById(flowId);
        // The tags are added asynchronously, so the wait lasts until the wanted index exists.
        waitFor(() -> flow.getChildCount() > index);
        flow.getChildAt(index).performClick();
        idle();
    }

    @Test
    public void stepOneChecksTheIdAndUploadsThreePhotos() {
        AuthOneActivity one = openAuthOne();
        type(one, R.id.et_name, "李四");
        // "1234" fails the ID format check before the photos are checked.
        type(one, R.id.et_certification, "1234");
        click(one, R.id.login_page_btn_id);
        assertEquals("身份证号格式不正确,请重新填写", ShadowToast.getTextOfLatestToast());
        type(one, R.id.et_certification, "110105199003071234");
        click(one, R.id.login_page_btn_id);
        assertEquals("请上传正面照", ShadowToast.getTextOfLatestToast());

        // Once uploaded, tapping the same slot opens the preview instead of the photo-source
        // popup.
        pickPhoto(one, R.id.img_certification_front_bg);
        // an uploaded photo opens in the preview, where it can be deleted
        click(one, R.id.img_certification_front_bg);
        Intent preview = shadowOf(one).getNextStartedActivityForResult().intent;
        ImagePreviewActivity previewScreen = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        click(previewScreen, R.id.imageViewDelete);
        assertTrue(previewScreen.isFinishing());
        // The preview's result is handed back by hand, because separately built activities do not
        // deliver results to each other.
        shadowOf(one).receiveResult(preview, shadowOf(previewScreen).getResultCode(), shadowOf(previewScreen).getResultIntent());
        click(one, R.id.login_page_btn_id);
        assertEquals("请上传正面照", ShadowToast.getTextOfLatestToast());

        passStepOne(one);
        // Index 0 is the body sent by step 1.
        JsonObject sent = backend.requests("/user/v2/svcuserInfoAuth").get(0).json.getAsJsonObject();
        assertEquals("110105199003071234", sent.get("cardNo").getAsString());
        assertTrue(sent.get("cardHoldPic").getAsString().contains("/files/"));
        // The backend stores the name from step 1 on the user record.
        assertEquals("李四", backend.user(PHONE).get("userName").getAsString());
    }

    @Test
    public void stepTwoTakesTheProfileAndServiceAreas() {
        ActivityController<AuthTwoActivity> twoScreen = passStepOne(openAuthOne());
        AuthTwoActivity two = twoScreen.get();
        click(two, R.id.login_page_btn_id);
        assertEquals("头像没有上传", ShadowToast.getTextOfLatestToast());
        pickPhoto(two, R.id.img_picture_bg);

        click(two, R.id.tv_sex);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("男", text(two, R.id.tv_sex));
        type(two, R.id.et_email, "lisi@example.com");
        click(two, R.id.tv_location);
        pickArea("上海市", "上海市", "浦东新区");
        assertEquals("上海市上海市浦东新区", text(two, R.id.tv_location));
        type(two, R.id.et_address, "上海市浦东新区世纪大道1号");
        // Tapping the year opens a picker, and tv_finish confirms it; the chosen year shows with a
        // 年 suffix.
        click(two, R.id.et_year);
        click(two, R.id.tv_finish);
        assertTrue(text(two, R.id.et_year).endsWith("年"));

        // areas: 全国 excludes the rest; a province then replaces it
        click(two, R.id.tv_service_area);
        AreaSelectActivity1 areas = started(two, AreaSelectActivity1.class);
        // Row 0 is 全国 and row 2 is 广东省; ticking the province leaves one area selected.
        tick(areas, 0);
        tick(areas, 2);
        assertEquals("1", text(areas, R.id.tv_select_count));
        ((MyToolbar) areas.findViewById(R.id.toolbar)).rightTextButtonLong.performClick();
        idle();
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing and resuming makes step 2 read the chosen areas back into its label.
        twoScreen.pause().resume();
        assertEquals("广东省", text(two, R.id.tv_service_area));

        type(two, R.id.et_introduce, "太短");
        click(two, R.id.login_page_btn_id);
        // The introduction needs at least 20 characters.
        assertEquals("自我介绍内容不能小于20个字符", ShadowToast.getTextOfLatestToast());
        type(two, R.id.et_introduce, "从事安全评价与环境监测服务八年，熟悉各类工业项目的评审流程。");
        click(two, R.id.login_page_btn_id);
        started(two, AuthThreeActivity.class);
        // Index 1 is the body sent by step 2.
        JsonObject sent = backend.requests("/user/v2/svcuserInfoAuth").get(1).json.getAsJsonObject();
        assertEquals("1", sent.get("sex").getAsString());
        assertEquals("440000", sent.getAsJsonArray("areaList").get(0).getAsJsonObject().get("provinceId").getAsString());
    }

    @Test
    public void areaPickerStopsAtSix() {
        ActivityController<AuthTwoActivity> twoScreen = passStepOne(openAuthOne());
        AuthTwoActivity two = twoScreen.get();
        click(two, R.id.tv_service_area);
        AreaSelectActivity1 one = started(two, AreaSelectActivity1.class);
        // 上海市 > 上海市: its three districts
        AreaSelectActivity2 shanghai = drill(one, 1, AreaSelectActivity2.class);
        AreaSelectActivity3 districts = drill(shanghai, 1, AreaSelectActivity3.class);
        tick(districts, 1);
        tick(districts, 2);
        tick(districts, 3);
        // Backing out keeps the ticks: the count is shared across levels, 3 + 2 + 1 = 6.
        districts.onBackPressed();
        shanghai.onBackPressed();
        // 广东省: 广州市 and 深圳市 with two districts each
        AreaSelectActivity2 guangdong = drill(one, 2, AreaSelectActivity2.class);
        AreaSelectActivity3 guangzhou = drill(guangdong, 1, AreaSelectActivity3.class);
        tick(guangzhou, 1);
        tick(guangzhou, 2);
        guangzhou.onBackPressed();
        AreaSelectActivity3 shenzhen = drill(guangdong, 2, AreaSelectActivity3.class);
        tick(shenzhen, 1);
        assertEquals("6", text(shenzhen, R.id.tv_select_count));
        // A seventh pick is refused, and the count stays at 6.
        tick(shenzhen, 2);
        assertEquals("最多可选6个", ShadowToast.getTextOfLatestToast());
        assertEquals("6", text(shenzhen, R.id.tv_select_count));
    }

    @Test
    public void stepThreeNeedsAMainSkillAndSubmitsTheSkills() {
        ActivityController<AuthTwoActivity> twoScreen = passStepOne(openAuthOne());
        AuthTwoActivity two = twoScreen.get();
        // step 2 as the user leaves it filled (the stand-in keeps what step 1 sent)
        pickPhoto(two, R.id.img_picture_bg);
        click(two, R.id.tv_sex);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        type(two, R.id.et_email, "lisi@example.com");
        click(two, R.id.tv_location);
        pickArea("北京市", "北京市", "东城区");
        type(two, R.id.et_address, "北京市东城区1号");
        click(two, R.id.et_year);
        click(two, R.id.tv_finish);
        click(two, R.id.tv_service_area);
        AreaSelectActivity1 areas = started(two, AreaSelectActivity1.class);
        // A single province is ticked so that step 2 has a service area.
        tick(areas, 3);
        ((MyToolbar) areas.findViewById(R.id.toolbar)).rightTextButtonLong.performClick();
        idle();
        twoScreen.pause().resume();
        type(two, R.id.et_introduce, "从事安全评价与环境监测服务八年，熟悉各类工业项目的评审流程。");
        click(two, R.id.login_page_btn_id);
        AuthThreeActivity three = started(two, AuthThreeActivity.class);

        // Submitting with no main skill is refused by a local check.
        click(three, R.id.login_page_btn_id);
        assertEquals("请选择至少一项主技能", ShadowToast.getTextOfLatestToast());
        // three main skills at most
        firstTag(three, "环评报告");
        // Two tags from the first menu entry and two from the second; the fourth is refused, so
        // three main skills remain.
        tapTag(three, R.id.id_flowlayout, 0);
        tapTag(three, R.id.id_flowlayout, 1);
        ListView menu = three.findViewById(R.id.lv_menu);
        menu.performItemClick(null, 1, 1);
        firstTag(three, "安全评价");
        tapTag(three, R.id.id_flowlayout, 0);
        tapTag(three, R.id.id_flowlayout, 1);
        assertEquals("您的主行业选择数量已达上限", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((TagFlowLayout) three.findViewById(R.id.id_flowlayout_top_main)).getChildCount());
        // a minor skill
        int loads = backend.requests("/category/getCategory").size();
        // Opening the minor-skill section loads the categories twice, which is awaited before the
        // tags are used.
        click(three, R.id.ll_my_skill_minor);
        waitFor(() -> backend.requests("/category/getCategory").size() == loads + 2);
        firstTag(three, "环评报告");
        menu.performItemClick(null, 2, 2);
        firstTag(three, "室内空气检测");
        tapTag(three, R.id.id_flowlayout, 0);
        assertEquals(1, ((TagFlowLayout) three.findViewById(R.id.id_flowlayout_top_minor)).getChildCount());

        click(three, R.id.login_page_btn_id);
        waitFor(three::isFinishing);
        List<BackendStandIn.Request> sent = backend.requests("/user/v2/svcuserInfoAuth");
        JsonObject last = sent.get(sent.size() - 1).json.getAsJsonObject();
        assertEquals("1", last.get("isSubmit").getAsString());
        // Four skills: three main and one minor; isSubmit "1" marks this as the final submission.
        assertEquals(4, last.getAsJsonArray("categ").size());
        // Submitting step 3 also finishes step 2.
        assertTrue(two.isFinishing());
    }

    @Test
    public void mySkillsOfAVerifiedProviderAreSavedOnOnePage() {
        MainFragmentActivity main = myTab(backend.seedPhone());
        RecyclerView tools = main.findViewById(R.id.recycler_tools_view_id);
        waitFor(() -> tools.getAdapter().getItemCount() > 0);
        // The list is not laid out, so each row is created and bound by hand until the one named
        // 我的技能 is found and clicked.
        for (int i = 0; i < tools.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = tools.getAdapter().createViewHolder(tools, tools.getAdapter().getItemViewType(i));
            tools.getAdapter().bindViewHolder(row, i);
            if ("我的技能".equals(((TextView) row.itemView.findViewById(R.id.name_id)).getText().toString())) {
                row.itemView.findViewById(R.id.img_my_skill_parent).performClick();
                idle();
            }
        }
        AuthThreeActivity three = started(main, AuthThreeActivity.class);
        // On the skills page the step header is hidden and the toolbar carries the page title.
        assertEquals(View.GONE, three.findViewById(R.id.ll_top).getVisibility());
        assertEquals("我的技能", ((MyToolbar) three.findViewById(R.id.toolbar)).titleTextView.getText().toString());
        firstTag(three, "环评报告");
        tapTag(three, R.id.id_flowlayout, 1);
        click(three, R.id.login_page_btn_id);
        waitFor(three::isFinishing);
        List<BackendStandIn.Request> sent = backend.requests("/user/v2/svcuserInfoAuth");
        JsonObject last = sent.get(sent.size() - 1).json.getAsJsonObject();
        // isSubmit is "0" here, where the verification flow sent "1"; the seed account's saved
        // list ends up with three skills.
        assertEquals("0", last.get("isSubmit").getAsString());
        assertEquals(3, last.getAsJsonArray("categ").size());
    }
}
