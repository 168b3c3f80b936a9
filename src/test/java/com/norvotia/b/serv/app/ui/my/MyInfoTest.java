/*
 * Exercises the My information screens: the data hub opened from the head picture, email checks
 * and saving in basic info, avatar upload, the provider's work year and self-introduction, and
 * identification opened from a message. setUp logs in and waits for the user info through
 * MySettingsTest. The helpers imported from there carry out every tap, screen follow, typed edit
 * and wait. Photos returned to pickers come from photo(), a small PNG in a temp file, and the
 * assertions read both screen text and the parameters of the requests the backend recorded.
 */
package com.norvotia.b.serv.app.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvotia.b.serv.AppTestSupport;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.ui.my.servinfo.MyInformationActivity;
import com.norvotia.b.serv.app.ui.my.servinfo.SelfIntroductionActivity;
import com.norvotia.b.serv.app.ui.my.servinfo.ServBaseInfoActivity;
import com.norvotia.b.serv.app.ui.my.servinfo.ServInfomationActivity;
import com.norvotia.b.serv.app.ui.my.MyIdentificationActivity;
import com.norvotia.b.serv.app.ui.my.msgcerten.MsgCertenListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.BackendStandIn;

import static com.norvotia.b.serv.app.ui.my.MySettingsTest.click;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.follow;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.open;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.text;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.type;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.until;
import static com.norvotia.b.serv.app.ui.my.MySettingsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My data hub, basic info, provider info and identification. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

    /**
     * Backend that records every request. Assertions read its paths, bodies and params.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() {
        backend = AppTestSupport.backend();
        // The token returned by logIn is what userInfoLoaded waits on.
        MySettingsTest.userInfoLoaded(AppTestSupport.logIn());
    }

    @Test
    public void dataHubFromMyHeadLinksTheInfoScreens() {
        com.norvotia.b.serv.app.ui.main.MainFragmentActivity main = MySettingsTest.myTab();
        until(() -> com.norvotia.b.serv.uilts.AuthHelper.getAuthStatusInfo() != null);
        click(main, R.id.img_head_picture);
        // follow yields the activity of the given class that the tap started. The hub's two rows
        // are then tapped in turn, and each must open its own screen.
        MyInformationActivity hub = follow(main, MyInformationActivity.class);
        click(hub, R.id.base_info_id);
        follow(hub, ServBaseInfoActivity.class);
        click(hub, R.id.fuwuzhe_info_id);
        follow(hub, ServInfomationActivity.class);
    }

    @Test
    public void basicInfoChecksAndSavesTheEmail() {
        com.norvotia.b.serv.app.ui.main.MainFragmentActivity main = MySettingsTest.myTab();
        until(() -> com.norvotia.b.serv.uilts.AuthHelper.getAuthStatusInfo() != null);
        ServBaseInfoActivity info = MySettingsTest.tool(main, "基本信息", ServBaseInfoActivity.class);
        // Waits for the seeded email to load before editing, so a late load cannot overwrite the
        // typed text.
        until(() -> text(info, R.id.et_email).equals("zhangsan@example.com"));
        type(info, R.id.et_email, "");
        click(info, R.id.commit_id);
        // The empty and malformed rejections are asserted straight after the click, so they are
        // raised on the spot. The valid save has to wait for its toast because it goes through the
        // backend.
        assertEquals("邮箱地址不能为空", ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_email, "li@example");
        click(info, R.id.commit_id);
        assertEquals("请输入正确格式的邮箱地址", ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_email, "li@example.com");
        click(info, R.id.commit_id);
        waitToast("更新成功");
        // The email save is sent to the area/update path. The body of the first request there must
        // carry the new address.
        assertTrue(backend.requests("/user/v2/svc/area/update").get(0).body.contains("li@example.com"));
    }

    /** Under the native renderer, as the start example runs: the avatar picked is uploaded. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarPickedUnderTheNativeRendererIsUploaded() {
        com.norvotia.b.serv.app.ui.main.MainFragmentActivity main = MySettingsTest.myTab();
        until(() -> com.norvotia.b.serv.uilts.AuthHelper.getAuthStatusInfo() != null);
        ServBaseInfoActivity info = MySettingsTest.tool(main, "基本信息", ServBaseInfoActivity.class);
        until(() -> text(info, R.id.et_email).equals("zhangsan@example.com"));
        click(info, R.id.tv_service_header_id);
        PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choose.getContentView().findViewById(R.id.popup_window_item).performClick();   // 相册
        // The album choice starts a pick for a result. receiveResult answers it with the temp
        // PNG's file Uri, as if the user had picked it.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // After upload the auth status reads 审核中. The headPic parameter must be an http address,
        // not a local path.
        until(() -> text(info, R.id.tv_service_self_aoth_status).equals("审核中"));
        assertTrue(backend.requests("/user/v2/user/head/pic").get(0).params.get("headPic").startsWith("http"));
    }

    /** The year picker's 完成, tapped on the drawn screen, stores the year. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void providerInfoYearAndSelfIntroduction() {
        com.norvotia.b.serv.app.ui.main.MainFragmentActivity main = MySettingsTest.myTab();
        until(() -> com.norvotia.b.serv.uilts.AuthHelper.getAuthStatusInfo() != null && com.norvotia.b.serv.uilts.UserHelper.getUserInfo() != null);
        ServInfomationActivity provider = MySettingsTest.tool(main, "服务者信息", ServInfomationActivity.class);
        // Waits for the seeded year 2012年 before opening the picker.
        until(() -> text(provider, R.id.tv_location).equals("2012年"));
        // Counts user-info requests now, so the reload after the year is stored can be detected.
        int infos = backend.requests("/v1/getUserInfo").size();
        click(provider, R.id.tv_location);
        // 完成 is tapped without moving the wheel. The expected value is therefore the current
        // calendar year, both on screen and in jobTime.
        MySettingsTest.tapOnScreen(provider.findViewById(R.id.tv_finish));
        String year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        until(() -> backend.requests("/v1/getUserInfo").size() > infos);     // the page reloads what was stored
        MySettingsTest.settle();
        assertEquals(year + "年", text(provider, R.id.tv_location));
        assertEquals(year, backend.requests("/user/v2/editJobTime").get(0).params.get("jobTime"));

        click(provider, R.id.tv_service_self_introduction_parent);
        SelfIntroductionActivity intro = follow(provider, SelfIntroductionActivity.class);
        assertTrue(text(intro, R.id.et_introduce).startsWith("从事环境评估"));
        type(intro, R.id.et_introduce, "十年环评经验");
        // "十年环评经验" is 6 characters, under the 20-character minimum, so it is rejected. The longer
        // text below is 31 characters and is saved.
        click(intro, R.id.commit_id);
        assertEquals("自我介绍内容不能小于20个字符", ShadowToast.getTextOfLatestToast());
        String text = "十二年环评与安全评价经验，熟悉报告编制、评审与验收的全部流程。";
        type(intro, R.id.et_introduce, text);
        click(intro, R.id.commit_id);
        until(intro::isFinishing);
        assertEquals(text, backend.requests("/user/v2/editUserIntroduce").get(0).params.get("introduce"));
    }

    @Test
    public void identificationOpensFromItsMessage() {
        // Navigation data carried by the message: skipType 3 with msgTypePage "2". Here this makes
        // a tap on the message open MyIdentificationActivity.
        JsonObject content = new JsonObject();
        content.addProperty("skipType", 3);
        content.addProperty("msgTypePage", "2");
        content.addProperty("param", "{}");
        // Rejecting the review with a reason lets the screen show "未认证成功：" followed by that
        // reason.
        backend.reviewAuth(backend.seedPhone(), 3, "照片不清晰");
        backend.sendMessage(backend.seedPhone(), 3, "认证资料", "请补充认证照片", content);
        MsgCertenListActivity list = open(MsgCertenListActivity.class, new Intent().putExtra("EXTRA_MSG_CERTEN_TYPE", 2));
        android.widget.ListView rows = MyMessagesTest.findList(list.findViewById(R.id.pull_to_refresh_listView_id_msg_list));
        until(() -> MyMessagesTest.countRows(rows) == 2);
        // Header views come before the data rows, so the first message is at the header count.
        int position = rows.getHeaderViewsCount();
        assertEquals("认证资料", MyMessagesTest.rowText(rows, position, R.id.msg_certen_list_type));
        rows.performItemClick(null, position, position);
        MyIdentificationActivity identification = follow(list, MyIdentificationActivity.class);
        until(() -> text(identification, R.id.tv_message).equals("未认证成功：照片不清晰"));
        // Submitting before any photo is chosen must stop at the upload-first toast.
        click(identification, R.id.login_page_btn_id);
        assertEquals("请先上传图片", ShadowToast.getTextOfLatestToast());

        // Four photo slots. Each is chosen through the popup's album item, and the loop waits for
        // the upload count to reach k+1 before the next slot, so there is exactly one upload per
        // photo, in order.
        int[] photos = {R.id.img_picture, R.id.img_certification_front, R.id.img_certification_operate, R.id.img_certification_with_hand};
        for (int k = 0; k < photos.length; k++) {
            click(identification, photos[k]);
            PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            choose.getContentView().findViewById(R.id.popup_window_item).performClick();   // 相册
            Intent pick = shadowOf(identification).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(identification).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
            int uploads = k + 1;
            until(() -> backend.requests("/filemanage/uploadForm").size() == uploads);
        }
        // the screen keeps each uploaded photo's address once its answer is in
        until(() -> java.util.stream.Stream.of("lifePic", "cardFrontPic", "cardBackPic", "cardHoldPic")
                .allMatch(photo -> org.robolectric.util.ReflectionHelpers.getField(identification, photo) != null));
        // Submits once all four addresses are held. Success finishes the screen and sets
        // authStatus to 1 on the backend.
        MySettingsTest.tapOnScreen(identification.findViewById(R.id.login_page_btn_id));
        waitToast("认证信息提交成功");
        assertTrue(identification.isFinishing());
        assertEquals(1, backend.user(backend.seedPhone()).get("authStatus").getAsInt());
    }

    /**
     * Writes a 64×40 ARGB_8888 bitmap as a PNG at quality 100 to a new temp file. An IOException
     * becomes an AssertionError, so callers need no throws clause.
     */
    private static File photo() {
        try {
            File file = File.createTempFile("photo", ".png");
            Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
