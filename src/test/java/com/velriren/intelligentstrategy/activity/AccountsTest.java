/*
 * Drives the trading-account screens under Robolectric for a logged-in user. Each test seeds
 * accounts or trades straight through the app's API service, then opens screens and follows them
 * through the intents they start. Activities are chained through next, so the activity passed to
 * next must have just started the expected one. Main-looper time is advanced by hand wherever a
 * screen reloads on a timer or a tap has to settle.
 */
package com.velriren.intelligentstrategy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velriren.heerlibrary.AppHelper;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.AppTestBase;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.fragment.MineFragment;
import com.velriren.model.GmBroker;
import com.velriren.model.GmUserAccount;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Trading accounts: the list from 我的, details, add with a broker, change the password, delete.
 */
public class AccountsTest extends AppTestBase {

    /**
     * Every test here works on the user's own accounts, so the session key must exist before any
     * API call or activity start.
     */
    @Before
    public void setUp() {
        login();
    }

    /** Adds an account on the server as AccountEditActivity would. */
    private static void addAccount(String code, boolean trade) throws Exception {
        // The password and last argument are fixed. The flag goes out as "1" for a trading account
        // and "0" otherwise, and the list later shows that as the bracketed type prefix. Asserting
        // success here stops a failed seed at once, instead of showing up later as a row count
        // that never arrives.
        assertTrue(AppHelper.context().apiService().addAccount(Session.getSessionKey(), code, "pwd", trade ? "1" : "0", 1)
                .execute().body().isSccessful());
    }

    private static void tap(View view, float x, float y) {
        // Down and up share one point 50 ms apart, so the list or side bar sees a short tap.
        // Idling the main looper for one second lets the click and anything it posts run before
        // the caller asserts.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens one lot on the user's first account, which takes margin: returns the new balance. */
    private static String open() throws Exception {
        // The first account is read afresh because its id comes from the server, while the test
        // only knows the code it added.
        GmUserAccount account = AppHelper.context().apiService().getAccounts(Session.getSessionKey(), null).execute().body().getData().get(0);
        // Places one trade on that account with fixed argument strings; the call must report
        // success.
        assertTrue(AppHelper.context().apiService().openTrade(Session.getSessionKey(), String.valueOf(account.getId()), "0", "0", "",
                "rb2510", "1", "", "").execute().body().isSccessful());
        // Fetching again after the trade gives the balance the details screen should show at its
        // next load. Calling open twice therefore gives two different expected balances.
        return AppHelper.context().apiService().getAccounts(Session.getSessionKey(), null).execute().body().getData().get(0).getBalance();
    }

    private static AccountManagementActivity accounts(final int rows) {
        // Started with no intent extras.
        final AccountManagementActivity list = Robolectric.setupActivity(AccountManagementActivity.class);
        // Waits for the row count and the visible title-bar action together, so callers may click
        // that action at once.
        waitFor(rows + " accounts", () -> list.lv.getCount() == rows && list.findViewById(R.id.titlebar_tv_r).getVisibility() == View.VISIBLE);
        return list;
    }

    private static AccountDetailsActivity details(AccountManagementActivity list) {
        // A null view and position 0 are enough for the list's item listener. The caller must
        // already have waited for at least one row.
        list.lv.performItemClick(null, 0, 0);
        return next(list, AccountDetailsActivity.class);
    }

    private static MineFragment mine() {
        // The whole main activity is built, and its support fragments are scanned for the first
        // MineFragment. A missing fragment fails with an AssertionError instead of a null that
        // would fail later and less clearly.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no MineFragment");
    }

    @Test
    public void listFromMineOnceEvaluatedWithStatus() throws Exception {
        // With the questionnaire already answered, the management button opens the list. In
        // mineAsksForTheQuestionnaireFirst, the same click with no answers raises a dialog
        // instead.
        assertTrue(AppHelper.context().apiService().submitAnswer(Session.getSessionKey(), "AAAAAA", "", "", "", "")
                .execute().body().isSccessful());
        addAccount("900001", false);
        final MineFragment mine = mine();
        // A non-empty evaluation-type text shows the fragment has loaded the user before the
        // button is clicked.
        waitFor("the user", () -> ((TextView) mine.getView().findViewById(R.id.tv_eval_type)).getText().length() > 0);
        mine.getView().findViewById(R.id.btn_account_management).performClick();
        AccountManagementActivity list = next(mine.getActivity(), AccountManagementActivity.class);
        waitFor("the account", () -> list.lv.getCount() == 1);
        // The row is built straight from the adapter with no convert view, so its texts can be
        // read without any layout pass.
        View row = list.lv.getAdapter().getView(0, null, list.lv);
        // The account was seeded with flag "0", so it carries the other bracketed prefix from the
        // trading account added in addAnAccountWithABroker.
        assertEquals("[策略]  900001", ((TextView) row.findViewById(R.id.account)).getText().toString());
        assertEquals("经纪商：安泰期货", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("已启动", ((TextView) row.findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void mineAsksForTheQuestionnaireFirst() {
        final MineFragment mine = mine();
        // The click is retried on every check until a MaterialDialog is the latest dialog, so the
        // test does not depend on when the fragment's user data arrives.
        waitFor("the dialog", () -> {
            mine.getView().findViewById(R.id.btn_account_management).performClick();
            return ShadowDialog.getLatestDialog() instanceof MaterialDialog;
        });
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您没还有进行风险评测，请先评测。", dialog.getContentView().getText().toString());
        // The positive action must start the questionnaire from the fragment's host activity.
        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        assertEquals(QuestionActivity.class.getName(), shadowOf(mine.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailsRefreshEveryTenSecondsAndMoreMenu() throws Exception {
        // Seeded as a trading account so that open can place trades on it.
        addAccount("900002", true);
        AccountManagementActivity list = accounts(1);
        // The trade comes after the list has loaded but before details open, so the first load on
        // the details screen already sees the post-trade balance.
        final String loaded = open();
        final AccountDetailsActivity details = details(list);
        assertEquals("900002", details.tvAccount.getText().toString());
        assertEquals("安泰期货", details.tvOwn.getText().toString());
        assertEquals("已启动", details.tvStatus.getText().toString());
        // The started status is coloured with the app's green.
        assertEquals(details.getResources().getColor(R.color.colorGreen), details.tvStatus.getCurrentTextColor());
        waitFor("the loaded balance", () -> loaded.equals(details.tvDynamic.getText().toString()));
        final String balance = open();
        // Nine seconds after a second trade, the screen must still show the first balance, which
        // shows no reload has fired yet. The real sleep then gives any reply already in flight
        // time to arrive before the looper is drained.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(loaded, details.tvDynamic.getText().toString());
        // The tenth second brings the timed reload, and the wait then sees the second balance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the new balance", () -> balance.equals(details.tvDynamic.getText().toString()));
        details.btnEdit.performClick();
        // The edit screen receives the account, with the newest balance, as its serializable data
        // extra.
        assertEquals(balance, ((GmUserAccount) next(details, AccountEditActivity.class).getIntent().getSerializableExtra("data")).getBalance());

        // The right title-bar icon opens a dialog. Its deal button is looked up from the dialog
        // window's root view and opens the deal records for the same account.
        click(details, R.id.titlebar_iv_r);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().getRootView().findViewById(R.id.btn_deal));
        DealRecordActivity deals = next(details, DealRecordActivity.class);
        assertEquals("账号：900002", deals.tvAccount.getText().toString());
    }

    @Test
    public void addAnAccountWithABroker() {
        AccountManagementActivity list = accounts(0);
        // With no accounts the refresh layout is hidden. It must become visible once the first
        // account is added below.
        assertEquals(View.GONE, list.layoutRefresh.getVisibility());
        click(list, R.id.titlebar_tv_r);
        final AccountEditActivity edit = next(list, AccountEditActivity.class);
        // Submitting before a broker is chosen is refused by a toast.
        click(edit, R.id.btn_submit);
        assertEquals("请选择经纪商", toast());

        click(edit, R.id.tv_broker1);
        final ChooseBrokerActivity brokers = next(edit, ChooseBrokerActivity.class);
        waitFor("the brokers", () -> brokers.list.getCount() > 0);
        brokers.etvSearch.setText("华盛");
        brokers.etvSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The count is asserted with no wait, so the search filters the brokers already loaded
        // when the keyboard's search action fires.
        assertEquals(2, brokers.list.getCount());
        // Choosing position 1 finishes the broker screen and writes that broker's name into the
        // edit screen.
        brokers.list.performItemClick(null, 1, 1);
        assertTrue(brokers.isFinishing());
        assertEquals("华盛期货", edit.tvBroker.getText().toString());

        click(edit, R.id.tv_account);
        MaterialDialog type = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog's recycler view gets no layout pass of its own here. Measuring it and laying
        // it out into a 500 by 500 box creates the view holders, without which
        // findViewHolderForAdapterPosition finds nothing.
        type.getRecyclerView().measure(0, 0);
        type.getRecyclerView().layout(0, 0, 500, 500);
        // Item 1 is the type whose label the field shows just after.
        type.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("交易账户", edit.tvAccount.getText().toString());
        edit.etvNum.setText("900003");
        edit.etvPwd.setText("secret");
        click(edit, R.id.btn_submit);
        // The list, still alive behind the edit screen, reloads to one row after the add succeeds.
        waitFor("the account", () -> list.lv.getCount() == 1);
        assertEquals("添加成功", toast());
        assertTrue(edit.isFinishing());
        assertEquals(View.VISIBLE, list.layoutRefresh.getVisibility());
        View row = list.lv.getAdapter().getView(0, null, list.lv);
        assertEquals("[交易]  900003", ((TextView) row.findViewById(R.id.account)).getText().toString());
        assertEquals("经纪商：华盛期货", ((TextView) row.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void addingTheSameAccountTwiceShowsTheServerMessage() throws Exception {
        addAccount("900006", false);
        AccountManagementActivity list = accounts(1);
        click(list, R.id.titlebar_tv_r);
        final AccountEditActivity edit = next(list, AccountEditActivity.class);
        // The broker is supplied by posting a BaseEvent on the default EventBus, not by going
        // through the broker screen, so the form is complete when it is submitted.
        EventBus.getDefault().post(new com.velriren.heerlibrary.event.BaseEvent(10006, "1!安泰期货"));
        edit.etvNum.setText("900006");
        edit.etvPwd.setText("secret");
        click(edit, R.id.btn_submit);
        // The submit button is enabled again once the reply is handled. Waiting on it catches a
        // refused add, which must leave the edit screen open.
        waitFor("the reply", () -> edit.btnSubmit.isEnabled());
        assertEquals("该账户已添加", toast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void changeThePassword() throws Exception {
        addAccount("900004", false);
        AccountManagementActivity list = accounts(1);
        AccountDetailsActivity details = details(list);
        click(details, R.id.btn_edit);
        final AccountEditActivity edit = next(details, AccountEditActivity.class);
        assertEquals("900004", edit.etvNum.getText().toString());
        // When opened from details, the account number is prefilled and locked, so only the
        // password can change.
        assertFalse(edit.etvNum.isEnabled());
        assertEquals("安泰期货", edit.tvBroker.getText().toString());

        click(edit, R.id.btn_submit);
        // An empty password is refused. The button is still waited on, so the toast read
        // afterwards is the final one.
        waitFor("the reply", () -> edit.btnSubmit.isEnabled());
        assertEquals("请输入交易密码", toast());
        assertFalse(edit.isFinishing());

        // A second account is added directly on the server. The count can then reach two only if
        // the list really fetches again after the change.
        addAccount("900005", false);
        edit.etvPwd.setText("changed");
        click(edit, R.id.btn_submit);
        waitFor("the reloaded list", () -> list.lv.getCount() == 2);
        assertEquals("修改成功", toast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void deleteAnAccount() throws Exception {
        addAccount("900007", false);
        final AccountManagementActivity list = accounts(1);
        final AccountDetailsActivity details = details(list);
        click(details, R.id.btn_del);
        // The confirm button is found in the dialog's decor view.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.btn_confirm));
        // The list reloads to empty, the details screen finishes, and the refresh layout is hidden
        // again, as it was with no accounts.
        waitFor("the emptied list", () -> list.lv.getCount() == 0);
        assertEquals("删除成功", toast());
        assertTrue(details.isFinishing());
        assertEquals(View.GONE, list.layoutRefresh.getVisibility());
    }

    @Test
    public void brokersUnderPinnedLettersWithSearchAndLetterBar() {
        final ChooseBrokerActivity brokers = Robolectric.setupActivity(ChooseBrokerActivity.class);
        // The 24 rows count both the brokers and the letter header rows placed among them.
        waitFor("the brokers", () -> brokers.list.getCount() == 24);
        // Row 0 is a header whose letter is held in its pinyin field; row 1 is the first broker
        // under it.
        GmBroker first = (GmBroker) brokers.list.getItemAtPosition(0);
        assertEquals("A", first.getPinyin());
        assertEquals("安泰期货", ((GmBroker) brokers.list.getItemAtPosition(1)).getBrokerName());
        assertEquals("H", ((GmBroker) brokers.list.getItemAtPosition(9)).getPinyin());
        // a broker without pinyin comes last, under a header of its own
        assertEquals(1, ((GmBroker) brokers.list.getItemAtPosition(22)).getType());
        assertEquals("新纪元期货", ((GmBroker) brokers.list.getItemAtPosition(23)).getBrokerName());

        // The first child is the pinned header. Tapping it must not choose anything, so the screen
        // stays open.
        View header = brokers.list.getChildAt(0);
        assertEquals("A", ((TextView) header.findViewById(R.id.tv_name)).getText().toString());
        tap(brokers.list, header.getWidth() / 2f, header.getHeight() / 2f);
        assertFalse(brokers.isFinishing());

        // The tap lands at 7.5/27 of the side bar's height. The list must then scroll so that row
        // 9, the header checked above, is the first one visible.
        tap(brokers.sideBar, brokers.sideBar.getWidth() / 2f, brokers.sideBar.getHeight() * 7.5f / 27);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, brokers.list.getFirstVisiblePosition());

        brokers.etvSearch.setText("证券");
        brokers.etvSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(2, brokers.list.getCount());
        // An empty search restores the whole list. The wait allows for that not happening at once.
        brokers.etvSearch.setText("");
        brokers.etvSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the whole list", () -> brokers.list.getCount() == 24);

        // Child 1 is a broker row. Its centre is offset by its top within the list, and tapping
        // there picks it and finishes the screen.
        View row = brokers.list.getChildAt(1);
        tap(brokers.list, row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        assertTrue(brokers.isFinishing());
    }

    @Test
    public void pullingTheBrokerListReloadsItAndStopsTheSpinner() throws Exception {
        final ChooseBrokerActivity brokers = Robolectric.setupActivity(ChooseBrokerActivity.class);
        waitFor("the brokers", () -> brokers.list.getCount() == 24);
        // Filtering to two rows first means that getting back 24 shows the pull really reloaded.
        brokers.etvSearch.setText("证券");
        brokers.etvSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        long t = SystemClock.uptimeMillis();
        // A down at y 10, then moves every 20 pixels to 800 with times rising in step, then an up,
        // is a drag long enough to start the refresh.
        brokers.layoutRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 800; y += 20) {
            brokers.layoutRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        brokers.layoutRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
        assertTrue(brokers.layoutRefresh.isRefreshing());
        // Robolectric draws no frames: the spinner's move into place ends by hand, as a frame would end it.
        for (int i = 0; i < brokers.layoutRefresh.getChildCount(); i++) {
            // Any child whose simple class name is CircleImageView gets its public onAnimationEnd
            // called through reflection.
            View child = brokers.layoutRefresh.getChildAt(i);
            if (child.getClass().getSimpleName().equals("CircleImageView")) {
                java.lang.reflect.Method end = child.getClass().getMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(child);
            }
        }
        // The reload brings back all brokers, dropping the search filter, and the spinner must
        // then have stopped.
        waitFor("the whole list", () -> brokers.list.getCount() == 24);
        assertFalse(brokers.layoutRefresh.isRefreshing());
    }
}
