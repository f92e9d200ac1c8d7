/*
 * Walks the strategy screens as a fresh non-member would: the list, sort, filter, details, follow,
 * cancel and management screens. It runs against the stub server's fixed strategy data. Screens
 * are launched through start(), which records each controller so @After can tear them down. A
 * server clock set by one test is reset after it. Helpers find fragments by class, find dialogs
 * after one looper pass, and find tabs by their visible text. Other helpers seed strategy accounts
 * and follows by calling apiService synchronously, so the server already holds that state when the
 * screen under test asks for it.
 */
package com.velriren.intelligentstrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.velriren.heerlibrary.AppHelper;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.activity.AccountEditActivity;
import com.velriren.intelligentstrategy.activity.CancelFollowActivity;
import com.velriren.intelligentstrategy.activity.FollowStrategyActivity;
import com.velriren.intelligentstrategy.activity.MainActivity;
import com.velriren.intelligentstrategy.activity.QuotesDetails1Activity;
import com.velriren.intelligentstrategy.activity.StrategyActivity;
import com.velriren.intelligentstrategy.activity.StrategyDetailsActivity;
import com.velriren.intelligentstrategy.activity.StrategyManagementActivity;
import com.velriren.intelligentstrategy.dialog.FollowStrategyDirectionDialog;
import com.velriren.intelligentstrategy.dialog.FollowStrategyMultipleDialog;
import com.velriren.intelligentstrategy.dialog.InfoConfirmDialog;
import com.velriren.intelligentstrategy.dialog.StrategyFilterDialog;
import com.velriren.intelligentstrategy.dialog.StrategyOrderDialog;
import com.velriren.intelligentstrategy.fragment.StrategyDealFragment;
import com.velriren.intelligentstrategy.fragment.StrategyFollowedFragment;
import com.velriren.intelligentstrategy.fragment.StrategyFollowingFragment;
import com.velriren.intelligentstrategy.fragment.StrategyFragment;
import com.velriren.intelligentstrategy.fragment.StrategyHistoryFragment;
import com.velriren.intelligentstrategy.fragment.StrategyNetWorthFragment;
import com.velriren.intelligentstrategy.fragment.StrategyPositionFragment;
import com.velriren.intelligentstrategy.fragment.StrategyProfitAndLossFragment;
import com.velriren.model.GmMd;
import com.velriren.model.GmQuant;
import com.velriren.model.GmUserAccount;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The strategy screens as a new (non-member) user goes through them. */
public class StrategyTest extends AppTestBase {

    /**
     * Holds the controllers created by start(). Activities built through AppTestBase.next are not
     * recorded here.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Screens subscribe to the process-wide EventBus: close them so no later test reaches them. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            // Going through pause and stop before destroy follows Android's order, so each screen
            // runs its normal teardown.
            c.pause().stop().destroy();
        }
    }

    @After
    public void realClock() {
        // Null puts the server back on real time after a test has pinned its clock.
        server.setClock(null);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void browseLoadsPagesOnPullUpRefreshesOnPullDownAndOpensDetails() {
        MainActivity main = mainOnStrategies();
        // page(main) is looked up again before each pull, so every call reads the 策略 fragment's
        // current view.
        ListView lv = (ListView) page(main).findViewById(R.id.lv);
        // A page holds ten rows, as the counts of 10 and then 20 show.
        waitFor("page 1", () -> lv.getAdapter().getCount() == 10);
        // A pull up at the bottom appends the next page, which brings the count to 20.
        pull(page(main).findViewById(R.id.layout_refresh), SwipyRefreshLayoutDirection.BOTTOM);
        waitFor("page 2", () -> lv.getAdapter().getCount() == 20);
        // A pull down at the top reloads from page one and replaces the rows, so the count returns
        // to 10.
        pull(page(main).findViewById(R.id.layout_refresh), SwipyRefreshLayoutDirection.TOP);
        waitFor("page 1 again", () -> lv.getAdapter().getCount() == 10);

        // Position 2 is the third row. Its "id" extra is "3", so the ids of page one run from 1 in
        // list order.
        lv.performItemClick(lv, 2, 2);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(StrategyDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("3", details.getStringExtra("id"));
    }

    @Test
    public void sortChoosesAnOrderAndReloads() {
        MainActivity main = mainOnStrategies();
        ListView lv = (ListView) page(main).findViewById(R.id.lv);
        waitFor("page 1", () -> lv.getAdapter().getCount() == 10);
        TextView tab = (TextView) page(main).findViewById(R.id.tv_tab_1);
        click(tab);
        // The tab stays selected while its order dialog is open.
        assertTrue(tab.isSelected());
        // tv_order_3 is the follower-count order, as the tab text asserted below confirms.
        click(dialog(main, StrategyOrderDialog.class).getDialog().findViewById(R.id.tv_order_3));

        // followersDescending also requires a full page, so an empty or half-loaded list never
        // counts as sorted.
        waitFor("sorted by followers", () -> followersDescending(lv.getAdapter()));
        assertEquals("按跟随人数", tab.getText().toString());
        assertFalse("the dialog's dismissal clears the tab", tab.isSelected());
    }

    @Test
    public void filterByNetWorthAndNameThenReset() {
        MainActivity main = mainOnStrategies();
        ListView lv = (ListView) page(main).findViewById(R.id.lv);
        waitFor("page 1", () -> lv.getAdapter().getCount() == 10);

        StrategyFilterDialog filter = openFilter(main);
        ((EditText) filter.getDialog().findViewById(R.id.etv_net_worth_from)).setText("1.3");
        ((EditText) filter.getDialog().findViewById(R.id.etv_strategy_name)).setText("黄金");
        click(filter.getDialog().findViewById(R.id.btn_submit));
        // 黄金日内波段 (net worth 1.58) passes, 黄金避险 (1.17) doesn't
        waitFor("filtered", () -> lv.getAdapter().getCount() == 1);
        // The one remaining row must be strategy 3.
        assertEquals(3L, (long) ((GmQuant) lv.getAdapter().getItem(0)).getId());

        // Reset is pressed in a newly opened dialog and must bring back the full first page.
        click(openFilter(main).getDialog().findViewById(R.id.btn_reset));
        waitFor("filter cleared", () -> lv.getAdapter().getCount() == 10);
    }

    @Test
    public void detailsShowTheFiguresAndTheTabsOfEveryoneWithHistoryByDay() {
        login();
        StrategyDetailsActivity details = start(StrategyDetailsActivity.class, "id", "1");
        TextView name = (TextView) details.findViewById(R.id.tv_name);
        waitFor("details", () -> "趋势跟踪一号".equals(name.getText().toString()));
        // a non-member gets neither 盘中成交 nor 当前持仓
        assertEquals(titles("权益与净值", "历史成交", "盈亏", "风险度"), tabTitles(details));
        assertEquals(4, ((ViewPager) details.findViewById(R.id.viewpager)).getAdapter().getCount());

        StrategyHistoryFragment history = fragment(details, StrategyHistoryFragment.class);
        ListView trades = (ListView) history.getView().findViewById(R.id.lv);
        TextView day = (TextView) history.getView().findViewById(R.id.tv_time);
        // The history page opens on the last day that has data. That day is kept to compare
        // against after stepping back.
        String lastDay = day.getText().toString();
        waitFor("the last day's trades", () -> trades.getAdapter().getCount() > 0);
        // Stepping past the last day changes nothing and only shows the no-data toast.
        click(history.getView().findViewById(R.id.btn_next));
        assertEquals("暂无数据", toast());
        click(history.getView().findViewById(R.id.btn_pre));
        // After one step back, the day's text must sort before the last day's text when compared
        // as strings.
        assertTrue(day.getText().toString().compareTo(lastDay) < 0);
    }

    @Test
    public void followWithAccountDirectionMultipleAndTheRiskNotice() {
        login();
        // The strategy account must exist before the follow screen loads. Without one, the screen
        // offers to add one instead.
        String code = strategyAccount();
        StrategyDetailsActivity details = start(StrategyDetailsActivity.class, "id", "1");
        waitFor("details", () -> ((TextView) details.findViewById(R.id.tv_name)).length() > 0);
        // The title bar action on the details screen opens the follow screen. opened() takes it
        // from the application's queue of started activities.
        click(details.findViewById(R.id.titlebar_tv_r));
        FollowStrategyActivity follow = opened(FollowStrategyActivity.class);
        // The screen shows the account with its code at the end of the label.
        waitFor("the account", () -> text(follow, R.id.tv_account).endsWith(code));
        waitFor("the follow state", () -> text(follow, R.id.tv_status).length() > 0);

        click(follow.findViewById(R.id.btn_direction));
        click(dialog(follow, FollowStrategyDirectionDialog.class).getDialog().findViewById(R.id.btn_reverse));
        click(follow.findViewById(R.id.btn_multiple));
        DialogFragment multiple = dialog(follow, FollowStrategyMultipleDialog.class);
        // Two presses from the starting multiple of 1 give 3, the value asserted below.
        click(multiple.getDialog().findViewById(R.id.btn_add));
        click(multiple.getDialog().findViewById(R.id.btn_add));
        click(multiple.getDialog().findViewById(R.id.btn_submit));
        assertEquals("反向跟随", text(follow, R.id.tv_direction));
        assertEquals("3倍跟随", text(follow, R.id.tv_multiple));

        // The submit is refused on the screen itself, without a server call, while the risk notice
        // box is unchecked.
        click(follow.findViewById(R.id.btn_submit));
        assertEquals("请同意风险告知书", toast());
        ((CheckBox) follow.findViewById(R.id.cbx_protocol)).setChecked(true);
        click(follow.findViewById(R.id.btn_submit));
        // The success toast only appears once the server replies, hence the wait.
        waitFor("followed", () -> "跟随成功".equals(toast()));

        // the follow screen of a followed strategy shows what was chosen, its signals and 取消跟随
        FollowStrategyActivity again = start(followIntent(1));
        // btn_cancel becoming visible shows that the screen has loaded the existing follow.
        waitFor("follow state", () -> again.findViewById(R.id.btn_cancel).getVisibility() == View.VISIBLE);
        assertEquals("反向跟随", text(again, R.id.tv_direction));
        assertEquals("3倍跟随", text(again, R.id.tv_multiple));
        assertEquals(View.VISIBLE, again.findViewById(R.id.lin_signal).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void stopFollowingFromTheFollowScreen() {
        login();
        // The follow is seeded through the API, so this test only exercises cancelling.
        follow(1, strategyAccount());
        FollowStrategyActivity follow = start(followIntent(1));
        waitFor("follow state", () -> follow.findViewById(R.id.btn_cancel).getVisibility() == View.VISIBLE);
        click(follow.findViewById(R.id.btn_cancel));
        // InfoConfirmDialog's buttons are found through getView, not getDialog, unlike the other
        // dialogs here.
        click(dialog(follow, InfoConfirmDialog.class).getView().findViewById(R.id.btn_confirm));
        waitFor("the screen closes", follow::isFinishing);
        // following() asks the server directly, so this checks the server's state rather than the
        // screen's.
        assertEquals(0, following().size());
    }

    @Test
    public void managementListsFollowingAndFollowedAndStopsFollowingFromTheList() {
        login();
        // Main is started before anything is seeded, and the 我的 tab is opened afterwards.
        MainActivity main = startMain();
        String code = strategyAccount();
        // one strategy already in the history, so that both lists have loaded before the change
        follow(2, code);
        try {
            // The only followed strategy at this point is 2. Deleting it moves it into the history
            // before strategy 1 is followed.
            assertTrue(AppHelper.context().apiService().delUserQuant(Session.getSessionKey(), following().get(0).getUserQuantId())
                    .execute().body().isSccessful());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The server now holds one strategy being followed (1) and one in the history (2).
        follow(1, code);
        // The tab is found by its visible text and then clicked through its clickable parent.
        clickTab(main, "我的");
        click(main.findViewById(R.id.btn_strategy_management));
        StrategyManagementActivity management = opened(StrategyManagementActivity.class);
        assertEquals("策略管理", text(management, R.id.title));
        // Only two tabs are expected, one for the current follows and one for the history.
        assertEquals(titles("关注中", "历史关注"), tabTitles(management));

        View followingPage = fragment(management, StrategyFollowingFragment.class).getView();
        View followedPage = fragment(management, StrategyFollowedFragment.class).getView();
        // the pages share the list layout of StrategyActivity; its title bar stays hidden in them
        assertEquals(View.VISIBLE, management.findViewById(R.id.rl_titlebar).getVisibility());
        assertEquals(View.GONE, followingPage.findViewById(R.id.rl_titlebar).getVisibility());
        ListView following = (ListView) followingPage.findViewById(R.id.lv);
        ListView followed = (ListView) followedPage.findViewById(R.id.lv);
        waitFor("both lists", () -> following.getAdapter().getCount() == 1 && followed.getAdapter().getCount() == 1);

        // The row is built through the adapter, so its cancel button can be reached whether or not
        // the list has laid it out.
        View row = following.getAdapter().getView(0, null, following);
        click(row.findViewById(R.id.tv_cancel));
        click(dialog(management, InfoConfirmDialog.class).getView().findViewById(R.id.btn_confirm));
        // Cancelling strategy 1 moves it across: nothing is left being followed and the history
        // holds both.
        waitFor("moved to the followed list", () -> following.getAdapter().getCount() == 0
                && followed.getAdapter().getCount() == 2);
    }

    @Test
    public void strategiesOfOneInstrument() {
        login();
        // A GmMd carrying only the instrument id is enough for the detail screen to start and
        // offer 策略.
        GmMd instrument = new GmMd();
        instrument.setInstrumentId("rb2510");
        QuotesDetails1Activity detail = start(new Intent(AppHelper.context(), QuotesDetails1Activity.class).putExtra("data", instrument));
        assertEquals("策略", text(detail, R.id.titlebar_tv_r));
        click(detail.findViewById(R.id.titlebar_tv_r));
        StrategyActivity list = opened(StrategyActivity.class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_titlebar).getVisibility());
        assertEquals("策略", text(list, R.id.title));
        ListView lv = (ListView) list.findViewById(R.id.lv);
        // The stub has two strategies for rb2510. The second one in the list has id 18.
        waitFor("the list", () -> lv.getAdapter().getCount() == 2);
        assertEquals(18L, (long) ((GmQuant) lv.getAdapter().getItem(1)).getId());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void aMemberWhoPaidGetsIntradayTradesAndPositionsToo() throws Exception {
        login();
        // Once markPaid settles this order, the profile reports user type 1, which the wait below
        // checks.
        String order = AppHelper.context().apiService().addOrder(Session.getSessionKey(), "ZFB", "1", "1")
                .execute().body().getData().get(0).getId();
        server.markPaid(order);
        startMain(); // 我的 reads the profile, member type included
        // Session's user type is written by the app once the profile reply arrives. The details
        // screen reads it to pick its tabs.
        waitFor("member", () -> Session.getUserType() == 1);

        Calendar tradingHours = Calendar.getInstance();
        tradingHours.set(2025, Calendar.JUNE, 4, 11, 30, 0); // a Wednesday: strategy 1 has made 3 trades, 1 still open
        // The server's clock is pinned so the day has intraday trades and an open position.
        // realClock undoes it after the test.
        server.setClock(tradingHours.getTimeInMillis());
        StrategyDetailsActivity details = start(StrategyDetailsActivity.class, "id", "1");
        waitFor("details", () -> ((ViewPager) details.findViewById(R.id.viewpager)).getAdapter() != null);
        // A member gets six tabs, where the non-member in the details test gets four.
        assertEquals(titles("权益与净值", "盘中成交", "当前持仓", "历史成交", "盈亏", "风险度"), tabTitles(details));
        ListView tradeList = (ListView) fragment(details, StrategyDealFragment.class).getView().findViewById(R.id.lv);
        ListView positionList = (ListView) fragment(details, StrategyPositionFragment.class).getView().findViewById(R.id.lv);
        waitFor("the day's 3 trades and 1 position", () -> tradeList.getAdapter().getCount() == 3
                && positionList.getAdapter().getCount() == 1);
    }

    @Test
    public void profitBoundsAreTakenAsShownAndAnEmptyResultSaysSo() {
        MainActivity main = mainOnStrategies();
        ListView lv = (ListView) page(main).findViewById(R.id.lv);
        waitFor("page 1", () -> lv.getAdapter().getCount() == 10);
        StrategyFilterDialog filter = openFilter(main);
        ((EditText) filter.getDialog().findViewById(R.id.etv_profit_from)).setText("50000");
        click(filter.getDialog().findViewById(R.id.btn_submit));
        waitFor("profit from 50000", () -> lv.getAdapter().getCount() == 3);

        filter = openFilter(main);
        ((EditText) filter.getDialog().findViewById(R.id.etv_profit_from)).setText("1000000");
        click(filter.getDialog().findViewById(R.id.btn_submit));
        // No strategy reaches 1000000, so the list empties and the no-results toast appears.
        waitFor("nothing found", () -> lv.getAdapter().getCount() == 0);
        assertEquals("暂无搜索结果", toast());
    }

    @Test
    public void chartsShowTheFirstDayAndLabelTheLast() {
        login();
        StrategyDetailsActivity details = start(StrategyDetailsActivity.class, "id", "1");
        waitFor("details", () -> ((ViewPager) details.findViewById(R.id.viewpager)).getAdapter() != null);
        LineChart chart = (LineChart) fragment(details, StrategyNetWorthFragment.class).getView().findViewById(R.id.chart);
        // The day list is the one the details screen handed to the history fragment under "data".
        // Both charts share it.
        List<String> days = ((GmQuant) fragment(details, StrategyHistoryFragment.class).getArguments().getSerializable("data")).getTime();
        // The label at the last index must be the last day itself.
        assertEquals(days.get(days.size() - 1), chart.getXAxis().getFormattedLabel(days.size() - 1));
        CombinedChart profit = (CombinedChart) fragment(details, StrategyProfitAndLossFragment.class).getView().findViewById(R.id.chart);
        // An axis minimum of at most 0 keeps the first day's bar on the chart.
        assertTrue("day 0 is on the P&L chart", profit.getXAxis().getAxisMinimum() <= 0);
    }

    @Test
    public void detailsOfAStrategyTheServerNoLongerHasShowNothing() {
        login();
        // Only the next reply to that path comes back empty. Later calls get normal data.
        server.answerEmptyOnce("/api/quantView.htm");
        StrategyDetailsActivity details = start(StrategyDetailsActivity.class, "id", "1");
        // There is no state change to wait for, so settle just lets the empty reply land.
        settle();
        // With no strategy data, the details screen never sets up its pager.
        assertNull(((ViewPager) details.findViewById(R.id.viewpager)).getAdapter());
    }

    @Test
    public void historyOfAStrategyWithoutDaysShowsNoDay() {
        login();
        GmQuant quant = new GmQuant();
        quant.setId(1L);
        // A strategy with an empty day list and only an id set.
        quant.setTime(new ArrayList<String>());
        // A plain FragmentActivity hosts the fragment on its own, without the details screen
        // around it.
        FragmentActivity host = start(new Intent(AppHelper.context(), FragmentActivity.class));
        // commitNow attaches the fragment and creates its views before the click below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, StrategyHistoryFragment.newInstance(quant)).commitNow();
        // With no days at all, stepping forward still just shows the no-data toast.
        click(host.findViewById(R.id.btn_next));
        assertEquals("暂无数据", toast());
    }

    @Test
    public void leavingTheManagementListsBeforeTheyLoadIsFine() {
        login();
        synchronized (server) {   // the lists' replies land only once the screen is gone
            // The whole lifecycle runs while the lock is held, so the screen is destroyed before
            // any list reply is delivered.
            Robolectric.buildActivity(StrategyManagementActivity.class).setup().pause().stop().destroy();
        }
        // This lets the late replies reach the destroyed screen. The test passes as long as
        // nothing throws.
        settle();
    }

    @Test
    public void cancelScreenWithoutAStrategyStaysOpen() {
        login();
        // Started with no strategy extra.
        CancelFollowActivity cancel = start(new Intent(AppHelper.context(), CancelFollowActivity.class));
        click(cancel.findViewById(R.id.btn_submit));
        // Submitting without a strategy leaves the cancel screen open.
        assertFalse(cancel.isFinishing());
    }

    @Test
    public void followingWithoutAStrategyAccountOffersToAddOne() {
        login();
        // A fresh user has no strategy account, so tapping the account button offers to add one.
        FollowStrategyActivity follow = start(followIntent(1));
        click(follow.findViewById(R.id.btn_account));
        InfoConfirmDialog offer = dialog(follow, InfoConfirmDialog.class);
        assertEquals("您还没有策略账户，是否现在添加？", ((TextView) offer.getView().findViewById(R.id.tv_content)).getText().toString());
        click(offer.getView().findViewById(R.id.btn_confirm));
        // Confirming the offer opens the account editor.
        assertEquals(AccountEditActivity.class.getName(), shadowOf(follow).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNonMemberFollowsOneStrategyAtMost() {
        login();
        String code = strategyAccount();
        // The user already follows strategy 1, so following 2 goes over the non-member limit.
        follow(1, code);
        FollowStrategyActivity follow = start(followIntent(2));
        // The wait covers both the loaded follow state and the loaded account, so the submit
        // carries an account.
        waitFor("not followed", () -> follow.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE
                && text(follow, R.id.tv_account).endsWith(code));
        ((CheckBox) follow.findViewById(R.id.cbx_protocol)).setChecked(true);
        click(follow.findViewById(R.id.btn_submit));
        waitFor("refused", () -> "非会员最多跟随1个策略，请开通会员".equals(toast()));
        // After the refusal the submit button is enabled again.
        assertTrue("the user may try again", follow.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void theMultipleStaysWithinOneAndTheStrategysMaximum() {
        login();
        FollowStrategyActivity follow = start(followIntent(2)); // followMultiMax 3
        click(follow.findViewById(R.id.btn_multiple));
        DialogFragment multiple = dialog(follow, FollowStrategyMultipleDialog.class);
        // Minus at 1 leaves 1. The five presses that follow stop at the strategy's maximum of 3.
        click(multiple.getDialog().findViewById(R.id.btn_minus));
        for (int i = 0; i < 5; i++) {
            click(multiple.getDialog().findViewById(R.id.btn_add));
        }
        click(multiple.getDialog().findViewById(R.id.btn_submit));
        assertEquals("3倍跟随", text(follow, R.id.tv_multiple));
    }

    // ------------------------------------------------------------------ helpers

    private <T extends Activity> T start(Intent intent) {
        // A wildcard controller, because the activity class is only known from the intent.
        ActivityController<? extends Activity> c;
        try {
            // The class comes from the intent's component, so the intent must be explicit. An
            // implicit intent would throw a NullPointerException here.
            c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Recorded so closeScreens tears this screen down after the test.
        started.add(c);
        @SuppressWarnings("unchecked")
        T activity = (T) c.setup().get();
        return activity;
    }

    private <T extends Activity> T start(Class<T> type, String key, String value) {
        return start(new Intent(AppHelper.context(), type).putExtra(key, value));
    }

    /** The screen started last, permission requests aside. */
    private <T extends Activity> T opened(Class<T> type) {
        Intent intent;
        do {
            // The application-level record sees starts made from any activity. Intents with no
            // component are skipped.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // If the record runs out before a component-bearing intent is found, the test fails
            // here.
            assertNotNull(intent);
        } while (intent.getComponent() == null);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Started through start(), so the screen is recorded and torn down after the test.
        return start(intent);
    }

    private MainActivity startMain() {
        return start(new Intent(AppHelper.context(), MainActivity.class));
    }

    private MainActivity mainOnStrategies() {
        login();
        MainActivity main = startMain();
        clickTab(main, "策略");
        return main;
    }

    /** The 策略 tab's page (other tabs have lists too). */
    private static View page(MainActivity main) {
        return fragment(main, StrategyFragment.class).getView();
    }

    private static void clickTab(Activity activity, String title) {
        // find returns the first TextView, depth first, whose whole text equals the title.
        View tab = find(activity.findViewById(R.id.magic_indicator), title);
        // The title text carries no listener of its own, so the loop climbs to the nearest
        // ancestor that has one.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        click(tab);
    }

    private static View find(View root, String text) {
        // The whole text must match. A title that only contains the text does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        // Null when no view in the subtree has that text.
        return null;
    }

    private static List<String> tabTitles(Activity activity) {
        List<String> titles = new ArrayList<>();
        // Every TextView under the indicator is collected in layout order, so any extra label
        // would show up in the comparison.
        collect(activity.findViewById(R.id.indicator), titles);
        return titles;
    }

    private static void collect(View v, List<String> titles) {
        if (v instanceof TextView) {
            titles.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), titles);
            }
        }
    }

    private static List<String> titles(String... titles) {
        // The fixed-size list compares equal, element by element, to the ArrayList from tabTitles.
        return java.util.Arrays.asList(titles);
    }

    /** A pull on the list as the user makes it: only in a direction the layout allows. */
    private static void pull(View layout, SwipyRefreshLayoutDirection direction) {
        try {
            // These are private fields of the refresh layout, reached by reflection. A rename in
            // the library makes every pull fail.
            Field both = SwipyRefreshLayout.class.getDeclaredField("mBothDirection");
            Field allowed = SwipyRefreshLayout.class.getDeclaredField("mDirection");
            Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
            both.setAccessible(true);
            allowed.setAccessible(true);
            listener.setAccessible(true);
            // The pull is only allowed when the layout accepts both directions or has this one
            // set.
            assertTrue(both.getBoolean(layout) || allowed.get(layout) == direction);
            ((SwipyRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh(direction);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // Showing a DialogFragment commits a transaction that runs on a later pass, so the looper
        // is idled before the lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return fragment(activity, type);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // A null list from the support library's getFragments is treated as empty, so the lookup
        // ends in the AssertionError below.
        for (Fragment f : fragments == null ? new ArrayList<Fragment>() : fragments) {
            // The first match in the manager's order is returned. Child fragments of nested
            // managers are not searched.
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static StrategyFilterDialog openFilter(MainActivity main) {
        // tv_tab_2 is the filter tab of the 策略 page.
        click(page(main).findViewById(R.id.tv_tab_2));
        return dialog(main, StrategyFilterDialog.class);
    }

    private static boolean followersDescending(ListAdapter adapter) {
        for (int i = 1; i < adapter.getCount(); i++) {
            // A row with more followers than the row above it breaks the descending order.
            if (((GmQuant) adapter.getItem(i - 1)).getFollowCount() < ((GmQuant) adapter.getItem(i)).getFollowCount()) {
                return false;
            }
        }
        // Besides the order, exactly ten rows are required, so a partial reload does not pass.
        return adapter.getCount() == 10;
    }

    private static Intent followIntent(int id) {
        try {
            // Fetched synchronously from the server, so the follow screen receives a complete
            // GmQuant as its "data" extra.
            GmQuant quant = AppHelper.context().apiService().getQuantDetail(Session.getSessionKey(), String.valueOf(id))
                    .execute().body().getData().get(0);
            return new Intent(AppHelper.context(), FollowStrategyActivity.class).putExtra("data", quant);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Adds a strategy account (isTrade "0") as AccountEditActivity does; returns its code. */
    private static String strategyAccount() {
        try {
            // nanoTime keeps the codes distinct across tests that share the same server.
            String code = "S" + System.nanoTime();
            assertTrue(AppHelper.context().apiService().addAccount(Session.getSessionKey(), code, "123456", "0", 1)
                    .execute().body().isSccessful());
            return code;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows as FollowStrategyActivity's submit does, with the user's first strategy account. */
    private static void follow(long quantId, String code) {
        try {
            // "0" lists strategy accounts. The first one must be the account just added for this
            // user.
            GmUserAccount account = AppHelper.context().apiService().getAccounts(Session.getSessionKey(), "0")
                    .execute().body().getData().get(0);
            assertEquals(code, account.getTraderCode());
            assertTrue(AppHelper.context().apiService().addUserQuant(Session.getSessionKey(), quantId, account.getId(), 1, 1)
                    .execute().body().isSccessful());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static List<GmQuant> following() {
        try {
            // Reads page 1 of the user's followed strategies straight from the server.
            return AppHelper.context().apiService().getMyFollowQuant(Session.getSessionKey(), 1).execute().body().getData();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
