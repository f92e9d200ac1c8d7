/*
 * Exercises the app's start-up flow end to end with Robolectric, from the launcher intent through
 * splash, the one-time guide, login by phone or by a WeChat account through ShareSDK's test hook,
 * and on to the main tabs. It also covers back-key handling, the runtime permission request and
 * its refusal dialog, the update prompt and the JPush alias. Helpers open the splash and let its
 * delay pass, tap tabs through the MagicIndicator's CommonNavigator, and read the title bar.
 * Main-looper idling after each tap is what makes posted work and fragment transactions happen
 * before the assertions. An @After hook clears the stubbed sign-in so each test starts with none.
 */
package com.velriren.intelligentstrategy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.AppTestBase;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.dialog.InfoConfirmDialog;
import com.velriren.intelligentstrategy.fragment.ActivityFragment;
import com.velriren.intelligentstrategy.fragment.InformationFragment;
import com.velriren.intelligentstrategy.fragment.MineFragment;
import com.velriren.intelligentstrategy.fragment.QuotesFragment;
import com.velriren.intelligentstrategy.fragment.StrategyFragment;
import com.velriren.intelligentstrategy.service.UpdateService;
import com.velriren.model.GmVersion;

import java.time.Duration;
import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start (issue 6): splash, guide, login by phone or third-party account, the main tabs, the
 * permissions, the new-version prompt and the push id.
 */
public class StartTest extends AppTestBase {

    /**
     * This is the exact set and order MainActivity must request at start; the test compares arrays
     * in order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @After
    public void signInCancelledAgain() {
        // Clearing the stubbed WeChat user after each test keeps one test's sign-in from logging
        // in another.
        ShareSDK.setSignInUserForTests(Wechat.NAME, null);
    }

    /** Opens the app as the launcher does and lets the splash animation end. */
    private static Activity splash() {
        Application app = RuntimeEnvironment.getApplication();
        // Using the launcher intent makes the test start from the same entry point a user tap
        // would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The main looper's clock is advanced 1.1 seconds so the splash's delayed step runs and
        // the activity finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(splash.isFinishing());
        return splash;
    }

    /** Taps a bottom tab of the main screen. */
    public static void clickTab(MainActivity main, int index) {
        MagicIndicator tabs = main.findViewById(R.id.magic_indicator);
        ((CommonNavigator) tabs.getChildAt(0)).getTitleContainer().getChildAt(index).performClick();
        // Idling runs the tab switch and fragment transaction before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Activity activity) {
        // The title is read from the title bar include, so tabs must set it there for the test to
        // see it.
        return ((TextView) activity.findViewById(R.id.rl_titlebar).findViewById(R.id.title)).getText().toString();
    }

    /** Taps the pages the pager holds: the current one and its neighbours. */
    private static void tapShownPages(ViewPager pager) {
        // Idling first lets the pager create its pages before its children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager keeps only the current page and its neighbours as children, so this taps a
        // window of pages rather than all four.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
    }

    @Test
    public void openingTheAppShowsTheGuideOnceThenLoginOrMain() {
        // The first launch goes to the guide.
        next(splash(), WelcomeActivity.class);
        // Once the guide is marked seen, a logged-out start goes to login; after login it goes to
        // main.
        Session.setUserFirstRemindHome(false);
        next(splash(), LoginActivity.class);
        login();
        next(splash(), MainActivity.class);
    }

    @Test
    public void guideHasFourPagesAndOnlyTheLastLeavesForLoginForGood() {
        WelcomeActivity welcome = next(splash(), WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.viewpager_news);
        assertEquals(4, pager.getAdapter().getCount());
        tapShownPages(pager);
        // Tapping pages 0 and 1 must start nothing.
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        // Jumping without animation to index 3 puts the last page and its neighbour among the
        // children.
        pager.setCurrentItem(3, false);
        tapShownPages(pager);
        next(welcome, LoginActivity.class);
        assertTrue(welcome.isFinishing());
        // After leaving from the last page, a new launch skips the guide, which proves the guide
        // state was saved.
        next(splash(), LoginActivity.class);
    }

    @Test
    public void loginByPhoneKeepsTheSessionOpensMainAndSendsThePushId() {
        String phone = newPhone();
        server.newUser(phone, "123456");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register and forgot-password links each start their screen without leaving login;
        // next() takes each started intent in turn.
        click(login, R.id.tv_register);
        next(login, RegisterActivity.class);
        click(login, R.id.tv_forget);
        next(login, ForgetPwdActivity.class);

        type(login, R.id.etv_phone, phone);
        type(login, R.id.etv_pwd, "123456");
        click(login, R.id.btn_submit);
        waitFor("login", login::isFinishing);
        assertTrue(Session.getUserIsLogin());
        assertNotNull(Session.getSessionKey());
        String userId = Session.getUserId();
        // The stored user id must be purely digits, since it is also used as the push alias below.
        assertTrue(userId, userId.matches("\\d+"));
        next(login, MainActivity.class);
        // The alias is set asynchronously after login, so it is polled until it equals the user
        // id.
        waitFor("push alias", () -> userId.equals(JPushInterface.getAliasForTests(login)));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        String phone = newPhone();
        server.newUser(phone, "123456");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etv_phone, phone);
        type(login, R.id.etv_pwd, "654321");
        click(login, R.id.btn_submit);
        // The toast text must be the server's message, not a local one.
        waitFor("error", () -> "手机号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(Session.getUserIsLogin());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void thirdPartyIdUnknownToTheServerRegistersThenLogsIn() {
        String phone = newPhone();
        // ShareSDK's test hook makes the WeChat sign-in return the id "wx" plus the phone, which
        // the server does not know yet.
        ShareSDK.setSignInUserForTests(Wechat.NAME, "wx" + phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_wx);
        waitFor("register", () -> shadowOf(login).peekNextStartedActivity() != null);
        RegisterActivity register = next(login, RegisterActivity.class);
        // An unknown third-party id must lead to registration carrying the type "WX" and that id,
        // so the new account gets linked to it.
        assertEquals("WX", register.getIntent().getStringExtra("type"));
        assertEquals("wx" + phone, register.getIntent().getStringExtra("id"));

        type(register, R.id.etv_phone, phone);
        click(register, R.id.btn_code);
        // The SMS code is read back from the test server once it has been requested.
        waitFor("sms", () -> server.smsCode(phone) != null);
        type(register, R.id.etv_code, server.smsCode(phone));
        type(register, R.id.etv_pwd, "123456");
        click(register, R.id.cbx_protocol);
        click(register, R.id.btn_submit);
        waitFor("registered", () -> shadowOf(register).peekNextStartedActivity() != null);

        // Signing in again with the same id now finds a linked account and goes straight to main.
        click(login, R.id.btn_wx);
        waitFor("login", login::isFinishing);
        next(login, MainActivity.class);
    }

    @Test
    public void tabsSwitchTheirPagesAndMineHasTheSettings() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] titles = {"资讯", "交易", "策略", "活动", "我的"};
        Class<?>[] pages = {InformationFragment.class, QuotesFragment.class, StrategyFragment.class,
                ActivityFragment.class, MineFragment.class};
        // For each tab, exactly one visible fragment of the matching class must exist, so hidden
        // pages do not count and two visible ones fail.
        for (int i = 0; i < titles.length; i++) {
            clickTab(main, i);
            assertEquals(titles[i], title(main));
            int shown = 0;
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page.isVisible()) {
                    assertEquals(pages[i], page.getClass());
                    shown++;
                }
            }
            assertEquals(1, shown);
        }
        // The right title-bar icon is live on 我的 and opens settings.
        click(main, R.id.titlebar_iv_r);
        next(main, SettingActivity.class);
        clickTab(main, 0);
        // Going back to the first tab must hide that icon again.
        assertEquals(View.GONE, main.findViewById(R.id.titlebar_iv_r).getVisibility());
    }

    @Test
    public void mineWithoutLoginOpensLoginAndKeepsTheTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first started intent from setup is discarded, so the next one can only come from the
        // tab tap.
        shadowOf(main).getNextStartedActivity();
        clickTab(main, 4);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen must be started with exactly CLEAR_TOP and NEW_TASK, with no other
        // flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        // A logged-out tap on 我的 must leave the current tab and title in place.
        assertEquals("资讯", title(main));
    }

    @Test
    public void expiredTokenOnATabGoesToLogin() {
        // The session claims to be logged in but holds a key the server rejects, so the first
        // tab's request must send the user to login.
        Session.setSessionKey("expired");
        Session.setUserIsLogin(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("login", main::isFinishing);
        next(main, LoginActivity.class);
    }

    @Test
    public void backOnceOnlyWarnsBeforeExiting() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press is consumed, returning true, and only shows the warning; the
        // activity stays open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void permissionsAreAskedOnStartAndSettingsOfferedWhenRefused() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The request code and the permission list must both match what the refusal callback
        // expects.
        assertEquals(10000, asked.requestCode);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(asked.requestedPermissions));
        int[] refused = new int[PERMISSIONS.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Refusing every permission must bring up a dialog offering the system settings.
        main.onRequestPermissionsResult(10000, PERMISSIONS, refused);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(settings.isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With all permissions already granted, a new start must make no request at all.
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void newerServerVersionOffersTheUpdateDownload() {
        login();
        Application app = RuntimeEnvironment.getApplication();
        // With the installed code at 0, the server's version counts as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("prompt", () -> main.getSupportFragmentManager().findFragmentByTag("") instanceof InfoConfirmDialog);
        InfoConfirmDialog prompt = (InfoConfirmDialog) main.getSupportFragmentManager().findFragmentByTag("");
        // Confirming the prompt must start UpdateService.
        prompt.getView().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
        // The service receives the server's GmVersion, whose code is 1.
        assertEquals(1, ((GmVersion) update.getSerializableExtra("applicationInfo")).getVersionCode());
    }
}
