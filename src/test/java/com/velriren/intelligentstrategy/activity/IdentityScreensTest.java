/*
 * Walks the sign-up, forgotten-password, questionnaire, settings and in-app browser screens under
 * Robolectric. Each screen is reached by building the screen that launches it and clicking the
 * control a user would, then following the started intent with next. The server is read and driven
 * through api() and the server helper, so a test can fetch an SMS code, create a user, or confirm
 * a new password by logging in with it. Dialog fragments are found by class among the activity's
 * support fragments. BaseEvent ids are collected while this test object is registered on the
 * default EventBus.
 */
package com.velriren.intelligentstrategy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.velriren.api.ApiService;
import com.velriren.heerlibrary.AppHelper;
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.AppTestBase;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.dialog.DocumentTypeDialog;
import com.velriren.intelligentstrategy.dialog.QuestionResultDialog;
import com.velriren.model.GmUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Register, forgotten password, the risk questionnaire, change password, feedback and the in-app
 * browser, each started the way the app starts it.
 */
public class IdentityScreensTest extends AppTestBase {

    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty list.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(BaseEvent event) {
        events.add(event.getEventId());
    }

    @Test
    public void registerWithSmsCodeKeepsTheTokenAndOpensTheQuestionnaire() throws IOException {
        RegisterActivity reg = fromLogin(R.id.tv_register, RegisterActivity.class);
        String phone = newPhone();
        type(reg, R.id.etv_phone, phone);
        click(reg, R.id.btn_code);
        // The code request must succeed before the code can be read from the server for that
        // phone.
        waitFor("the SMS code", () -> "发送成功".equals(toast()));
        type(reg, R.id.etv_code, server.smsCode(phone));
        type(reg, R.id.etv_pwd, "abc123");
        type(reg, R.id.etv_recommend, "10001");
        click(reg, R.id.cbx_protocol);
        click(reg, R.id.btn_submit);
        // Registration ends by starting the questionnaire, so a queued started activity shows the
        // reply has come.
        waitFor("the questionnaire", () -> shadowOf(reg).peekNextStartedActivity() != null);
        next(reg, QuestionActivity.class);
        assertEquals(phone, profile().getPhone());
        // Logging in with the new phone and password through the API proves the account exists on
        // the server.
        assertTrue(api().login(phone, "abc123").execute().body().isSccessful());
    }

    @Test
    public void registerNeedsTheAgreement() throws IOException {
        RegisterActivity reg = fromLogin(R.id.tv_register, RegisterActivity.class);
        String phone = newPhone();
        type(reg, R.id.etv_phone, phone);
        click(reg, R.id.btn_code);
        waitFor("the SMS code", () -> "发送成功".equals(toast()));
        type(reg, R.id.etv_code, server.smsCode(phone));
        type(reg, R.id.etv_pwd, "abc123");
        // The box is left unticked, so the refusal toast is asserted at once, with no wait.
        click(reg, R.id.btn_submit);
        assertEquals("请同意《注册协议》", toast());
        // the code was not spent: the same one registers once the box is checked
        click(reg, R.id.cbx_protocol);
        click(reg, R.id.btn_submit);
        waitFor("the questionnaire", () -> shadowOf(reg).peekNextStartedActivity() != null);
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode_differingPasswordsAreRefused() throws IOException {
        String phone = newPhone();
        server.newUser(phone, "123456");
        ForgetPwdActivity forget = fromLogin(R.id.tv_forget, ForgetPwdActivity.class);
        type(forget, R.id.etv_phone, phone);
        click(forget, R.id.btn_code);
        waitFor("the SMS code", () -> "发送成功".equals(toast()));
        type(forget, R.id.etv_code, server.smsCode(phone));
        type(forget, R.id.etv_pwd, "654321");
        type(forget, R.id.etv_pwd_again, "654320");
        click(forget, R.id.btn_submit);
        // The differing passwords are refused before any request.
        assertEquals("请确认两次输入密码一致", toast());
        // nothing was sent: the code still resets the password
        type(forget, R.id.etv_pwd_again, "654321");
        click(forget, R.id.btn_submit);
        waitFor("the reset", forget::isFinishing);
        assertEquals("修改成功", toast());
        assertTrue(api().login(phone, "654321").execute().body().isSccessful());
    }

    @Test
    public void newUserAnswersTheQuestionnaireAndEntersTheApp() throws IOException {
        // just registered: the token is kept, the user is not logged in yet
        Session.setSessionKey(server.newUser(newPhone(), "123456"));
        // A null user means the screen opens with empty fields.
        QuestionActivity q = questionnaire(null);
        type(q, R.id.etv_name, "张三");
        click(q, R.id.tv_type);
        DocumentTypeDialog types = dialog(q, DocumentTypeDialog.class);
        ListView list = (ListView) types.getView().findViewById(R.id.lv);
        // Item 1 is clicked with a real row view from the adapter. The chosen label lands in the
        // type field, and the profile later shows the id type as "1".
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Idling lets the dialog's pick update the field before it is read.
        idle();
        assertEquals("护照", text(q, R.id.tv_type));
        type(q, R.id.etv_no, "E1234567");
        // Choice 0 is picked on all six questions, and the result dialog then shows the type
        // checked below.
        answer(q, 0, 6);
        click(q, R.id.btn_submit);
        waitFor("the result", () -> find(q, QuestionResultDialog.class) != null);
        View result = find(q, QuestionResultDialog.class).getView();
        assertEquals("保守型", ((TextView) result.findViewById(R.id.tv_type_name)).getText().toString());
        // For a user who has only just registered, confirming logs them in, starts the main
        // activity and finishes the questionnaire.
        result.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Session.getUserIsLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
        assertTrue(q.isFinishing());
        GmUser user = profile();
        assertEquals("张三", user.getName());
        assertEquals("1", user.getIdType());
        assertEquals("E1234567", user.getIdNo());
    }

    @Test
    public void questionnaireFromMineIsPrefilledAndReturnsWithARefresh() throws IOException {
        login();
        // The answers, name, id type and number are stored first, so the screen opened with this
        // profile shows them prefilled.
        api().submitAnswer(Session.getSessionKey(), "AAAAAA", "6", "李四", "3", "H123").execute();
        QuestionActivity q = questionnaire(profile());
        assertEquals("李四", text(q, R.id.etv_name));
        assertEquals("港澳通行证", text(q, R.id.tv_type));
        assertEquals("H123", text(q, R.id.etv_no));
        answer(q, 3, 6);
        click(q, R.id.btn_submit);
        waitFor("the result", () -> find(q, QuestionResultDialog.class) != null);
        // Registering only around the confirm click records just that click's events. The finally
        // block unregisters even if the click throws, so this instance gets nothing from later
        // tests.
        EventBus.getDefault().register(this);
        try {
            find(q, QuestionResultDialog.class).getView().findViewById(R.id.btn_confirm).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(events.contains(11000));
        assertTrue(q.isFinishing());
        // For a logged-in user, confirming returns without starting anything.
        assertNull(shadowOf(q).getNextStartedActivity());
    }

    @Test
    public void everyQuestionMustBeAnswered() {
        login();
        QuestionActivity q = questionnaire(null);
        // Only five of the six questions are answered.
        answer(q, 0, 5);
        click(q, R.id.btn_submit);
        // said at once, before any reply could come
        assertEquals("请回答所有题目", toast());
    }

    @Test
    public void newUserMaySkipTheQuestionnaire() {
        Session.setSessionKey(server.newUser(newPhone(), "123456"));
        QuestionActivity q = questionnaire(null);
        // The right title-bar action skips the questions but still logs the new user in and opens
        // the main activity.
        click(q, R.id.titlebar_tv_r);
        assertTrue(Session.getUserIsLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void questionnaireAgreementLinkOpensThePage() {
        login();
        QuestionActivity q = questionnaire(null);
        // The text is a Spanned. Its first clickable span must cover the agreement title, and
        // clicking it starts a page for the server's agreement URL.
        Spanned text = (Spanned) q.tv.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("天财小智服务协议", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(q.tv);
        Intent page = shadowOf(q).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/view/p1.htm", page.getStringExtra("url"));
    }

    @Test
    public void inAppBrowserShowsTheTitleAndLoadsTheUrl() {
        RegisterActivity reg = fromLogin(R.id.tv_register, RegisterActivity.class);
        click(reg, R.id.tv_protocol);
        CommonH5Activity page = next(reg, CommonH5Activity.class);
        assertEquals("注册协议", text(page, R.id.title));
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals(server.baseUrl() + "/view/p1.htm", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void changePassword() throws IOException {
        // login returns the phone it logged in with, which is needed later to log in with the new
        // password.
        String phone = login();
        ChangePwdActivity change = fromSettings(R.id.btn_change_pwd, ChangePwdActivity.class);
        type(change, R.id.etv_old_pwd, "123456");
        type(change, R.id.etv_pwd, "654321");
        type(change, R.id.etv_new_pwd, "654321");
        click(change, R.id.btn_submit);
        waitFor("the change", change::isFinishing);
        assertEquals("修改成功", toast());
        assertTrue(api().login(phone, "654321").execute().body().isSccessful());
    }

    @Test
    public void changePasswordWithAnExpiredSessionOpensLogin() {
        login();
        ChangePwdActivity change = fromSettings(R.id.btn_change_pwd, ChangePwdActivity.class);
        // The screen is opened with a valid session, which is then replaced by one the server will
        // not accept. Submitting must then lead to the login screen.
        Session.setSessionKey("expired");
        type(change, R.id.etv_old_pwd, "123456");
        type(change, R.id.etv_pwd, "654321");
        type(change, R.id.etv_new_pwd, "654321");
        click(change, R.id.btn_submit);
        waitFor("login", () -> shadowOf(change).peekNextStartedActivity() != null);
        next(change, LoginActivity.class);
    }

    @Test
    public void feedbackIsSent() {
        login();
        FeedbackActivity feedback = fromSettings(R.id.btn_feedback, FeedbackActivity.class);
        type(feedback, R.id.etv, "希望增加更多策略");
        click(feedback, R.id.btn_submit);
        waitFor("the feedback", feedback::isFinishing);
        assertEquals("提交成功", toast());
    }

    // ------------------------------------------------------------------------------------------

    static ApiService api() {
        return AppHelper.context().apiService();
    }

    static GmUser profile() throws IOException {
        return api().getUserInfo(Session.getSessionKey()).execute().body().getData().get(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // A null fragment list is treated as empty, so find returns null instead of throwing.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments == null ? new ArrayList<Fragment>() : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) {
        T dialog = find(activity, type);
        // Fails with the class name when the dialog fragment is missing, instead of returning
        // null.
        assertFalse(type.getSimpleName() + " not shown", dialog == null);
        return dialog;
    }

    private static <T extends Activity> T fromLogin(int link, Class<T> type) {
        // The login screen is built through setup. The link is clicked, and the next started
        // activity must be of the expected type.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, link);
        return next(login, type);
    }

    static <T extends Activity> T fromSettings(int row, Class<T> type) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, row);
        return next(settings, type);
    }

    /** As QuestionActivity.startActivity(context, user) starts it, once the questions are in. */
    private static QuestionActivity questionnaire(GmUser user) {
        // The data extra is added only for a given user, which gives a prefilled form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class);
        if (user != null) {
            intent.putExtra("data", user);
        }
        QuestionActivity q = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        ListView questions = (ListView) q.findViewById(R.id.lv);
        // Waiting for the first question keeps answer from finding an empty list.
        waitFor("the questions", () -> questions.getAdapter().getCount() > 0);
        return q;
    }

    /** Picks choice `choice` of the first `count` questions, as a tap on its row does. */
    private static void answer(QuestionActivity q, int choice, int count) {
        ListView questions = (ListView) q.findViewById(R.id.lv);
        for (int i = 0; i < count; i++) {
            // Each question row is inflated afresh from the adapter, and its nested choice list is
            // clicked at position choice. The click reaches whatever item listener the adapter
            // gave that row, even though the row is never attached to the window.
            ListView choices = (ListView) questions.getAdapter().getView(i, null, questions).findViewById(R.id.lv);
            choices.performItemClick(null, choice, choice);
        }
    }
}
