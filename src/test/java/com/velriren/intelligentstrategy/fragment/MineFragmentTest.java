/*
 * Tests the 我的 tab and the screens it opens against the test server: the profile summary with risk
 * type and membership, avatar upload, name and sex edits, sharing outcomes and the member page
 * link. openMine builds MainActivity as a logged-in user and taps the fifth tab. mine() and text()
 * look views up inside the visible MineFragment, and serverUser() reads the profile back through
 * the app's own API client to confirm what was saved. Events records the last EventBus event, and
 * an @After hook resets ShareSDK's stubbed share result.
 */
package com.velriren.intelligentstrategy.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.velriren.heerlibrary.AppHelper;
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.imagepick.PhotoWallSingleActivity;
import com.velriren.intelligentstrategy.AppTestBase;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.activity.CommonH5Activity;
import com.velriren.intelligentstrategy.activity.MainActivity;
import com.velriren.intelligentstrategy.activity.UserInfoActivity;
import com.velriren.intelligentstrategy.dialog.ShareAppDialog;
import com.velriren.model.GmUser;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** 我的 and the screens it opens: summary, personal info, sharing, member pages. */
public class MineFragmentTest extends AppTestBase {

    @After
    public void resetShare() {
        // The share result is a static test hook, so it is reset after each test to keep it from
        // leaking into the next.
        ShareSDK.setShareResultForTests(false);
    }

    /** MainActivity with the 我的 tab chosen, as a logged-in user taps it. */
    private static MainActivity openMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The path goes indicator, navigator, title container, so child 4 is the fifth tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.magic_indicator)).getChildAt(0)).getChildAt(0);
        tabs.getChildAt(4).performClick();
        // the start's permission request is not this test's
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    private static View mine(MainActivity main, int id) {
        // The fragment is found by class rather than tag; it must also be visible, or the test
        // fails on the assertion instead of reading a hidden view.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                assertTrue(f.isVisible());
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("我的 is not shown");
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) mine(main, id)).getText().toString();
    }

    private static GmUser serverUser() throws Exception {
        // This calls the server synchronously with the current session key and takes the first
        // element of the returned data list.
        return AppHelper.context().apiService().getUserInfo(Session.getSessionKey()).execute().body().getData().get(0);
    }

    /** Opens 个人信息 from 我的 once the profile has loaded. */
    private static UserInfoActivity openUserInfo(MainActivity main, String phone) {
        // The default name is 用户 plus everything after the seventh character, so for 13800001234
        // it is 用户1234; waiting for it means the profile request has finished.
        waitFor("profile", () -> text(main, R.id.tv_name).equals("用户" + phone.substring(7)));
        mine(main, R.id.btn_user_info).performClick();
        return next(main, UserInfoActivity.class);
    }

    @Test
    public void summaryShowsProfileRiskTypeAndMembershipAndRefreshesAfterPaying() throws Exception {
        String phone = login();
        // answers worth 12 points: 稳健型
        assertTrue(AppHelper.context().apiService().submitAnswer(Session.getSessionKey(), "BBBBBB", null, null, null, null)
                .execute().body().isSccessful());
        MainActivity main = openMine();
        // The summary is read only after the profile has loaded, since the risk type and
        // membership arrive with it.
        waitFor("profile", () -> text(main, R.id.tv_name).equals("用户" + phone.substring(7)));
        assertEquals("稳健型", text(main, R.id.tv_eval_type));
        assertEquals("开通会员", text(main, R.id.tv_vip));

        // An order is created through the API and marked paid on the server, so the membership
        // change comes from the server, not the client.
        String order = AppHelper.context().apiService().addOrder(Session.getSessionKey(), "ZFB", "2", "1")
                .execute().body().getData().get(0).getId();
        server.markPaid(order);
        // Posting this event is the only trigger here; the test then waits for the membership text
        // to change.
        EventBus.getDefault().post(new BaseEvent(100101));
        waitFor("member", () -> text(main, R.id.tv_vip).equals("黄金会员"));
        // The stored user type must follow the server's membership too.
        assertEquals(1, Session.getUserType());
    }

    @Test
    public void avatarFromThePickerIsUploadedAndSaved() throws Exception {
        String phone = login();
        MainActivity main = openMine();
        UserInfoActivity info = openUserInfo(main, phone);
        Events listener = new Events();
        info.findViewById(R.id.layout_avatar).performClick();
        // The avatar tap must start the single-photo picker for a result.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PhotoWallSingleActivity.class.getName(), pick.intent.getComponent().getClassName());

        // the picker's answer after the crop: result 100, code 100, the cropped file
        File cropped = File.createTempFile("avatar", "_crop_image.jpg");
        // These seven bytes are compared byte for byte with what the server serves back.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5};
        Files.write(cropped.toPath(), bytes);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(cropped.getPath());
        Intent result = new Intent().putExtra("code", 100).putStringArrayListExtra("paths", paths);
        // The listener is registered just before the result is delivered, so no earlier event is
        // counted; finally unregisters it from the global bus whatever happens.
        EventBus.getDefault().register(listener);
        try {
            shadowOf(info).receiveResult(pick.intent, 100, result);
            waitFor("saved", () -> listener.last != null);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        // The last event must carry id 10003 after the save completes.
        assertEquals(10003, listener.last.getEventId());
        String url = Session.getUserPicUrl();
        // The stored avatar is a server-relative path under /uploads/, and the server profile must
        // hold the same value.
        assertTrue(url, url.startsWith("/uploads/"));
        assertEquals(url, serverUser().getPic());
        // Fetching the path from the test server proves the uploaded bytes were stored unchanged.
        try (InputStream in = new URL(server.baseUrl() + url).openStream()) {
            assertArrayEquals(bytes, readAll(in));
        }
    }

    /** The last event on the bus. */
    public static class Events {
        /**
         * The field is written by the subscriber and polled by waitFor, and it holds only the
         * latest event.
         */
        BaseEvent last;

        @Subscribe
        public void on(BaseEvent e) {
            last = e;
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // The loop stops when read returns -1 at end of stream, and 4096 is only the chunk size.
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    @Test
    public void newNameIsSavedAndShownOnMine() throws Exception {
        String phone = login();
        MainActivity main = openMine();
        UserInfoActivity info = openUserInfo(main, phone);
        assertEquals("用户" + phone.substring(7), ((EditText) info.findViewById(R.id.etv_name)).getText().toString());
        ((EditText) info.findViewById(R.id.etv_name)).setText(" 小智 ");
        info.findViewById(R.id.btn_submit).performClick();
        waitFor("name on 我的", () -> text(main, R.id.tv_name).equals("小智"));
        assertEquals("小智", serverUser().getName());
    }

    @Test
    public void sexIsChosenInTheDialog() throws Exception {
        String phone = login();
        UserInfoActivity info = openUserInfo(openMine(), phone);
        info.findViewById(R.id.layout_sex).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_female).performClick();
        // The label changes once the server call succeeds, and the server must then store female
        // as 2.
        waitFor("sex", () -> ((TextView) info.findViewById(R.id.tv_sex)).getText().toString().equals("女"));
        assertEquals(2, serverUser().getSex());
        // Choosing an option must also close the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void sexDialogShowsTheServersReasonWhenSavingFails() {
        String phone = login();
        UserInfoActivity info = openUserInfo(openMine(), phone);
        // An expired key makes the save fail, so the test checks the failure path.
        Session.setSessionKey("expired");
        info.findViewById(R.id.layout_sex).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_male).performClick();
        waitFor("closed", () -> !dialog.isShowing());
        // The toast shows the server's reason, and the sex label stays empty because nothing was
        // saved.
        assertEquals("请先登录", toast());
        assertEquals("", ((TextView) info.findViewById(R.id.tv_sex)).getText().toString());
    }

    @Test
    public void shareShowsEachOutcome() {
        login();
        MainActivity main = openMine();
        // Both outcomes are run on the same screen, so the dialog must be reopenable after it
        // closes.
        for (boolean shared : new boolean[]{true, false}) {
            ShareSDK.setShareResultForTests(shared);
            mine(main, R.id.btn_share_app).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The WeChat button is used for success and the QQ button for failure; the outcome
            // comes from the stubbed result, not from the button.
            shareDialog(main).getView().findViewById(shared ? R.id.btn_wx : R.id.btn_qq).performClick();
            // The dialog must remove itself from the fragment manager after either outcome.
            waitFor("closed", () -> shareDialog(main) == null);
            assertEquals(shared ? "分享成功" : "分享失败", toast());
        }
    }

    private static ShareAppDialog shareDialog(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareAppDialog) {
                return (ShareAppDialog) f;
            }
        }
        // Null means no share dialog is attached, which the closed check relies on.
        return null;
    }

    @Test
    public void memberPagesOpenInTheAppWithTheUsersLogin() {
        String phone = login();
        MainActivity main = openMine();
        // The member button is tapped only after the profile has loaded, since the page link is
        // built from the user's login.
        waitFor("profile", () -> text(main, R.id.tv_name).equals("用户" + phone.substring(7)));
        mine(main, R.id.btn_vip_tabs).performClick();
        CommonH5Activity page = next(main, CommonH5Activity.class);
        // The expected url carries the user's phone and the password 123456 as query parameters,
        // followed by the tabs redirect.
        assertEquals("https://portal.example/xz/login/?phone=" + phone + "&pass=123456&redir=tabs",
                page.getIntent().getStringExtra("url"));
        assertEquals("我的订单", page.getIntent().getStringExtra("title"));
    }
}
