/*
 * Drives the market screens end to end under Robolectric: the exchange grid and banner, an
 * exchange's instrument list, an instrument's detail with its chart and depth pages, then open,
 * positions, close and trades. Test data such as trading accounts and orders goes through the
 * app's own ApiService, so the screens read it back from the same server. Timing follows the main
 * looper's clock: polls and held-button repeats run only when idle() advances it. A test checks
 * that polling ends by holding the server's monitor while a request is outstanding, stopping the
 * screen, then confirming no later request lands.
 */
package com.velriren.intelligentstrategy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.velriren.api.ApiService;
import com.velriren.heerlibrary.AppHelper;
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.AppTestBase;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.fragment.QuotesFragment;
import com.velriren.intelligentstrategy.fragment.QuotesMarketFragment;
import com.velriren.intelligentstrategy.fragment.QuotesTypeFragment;
import com.velriren.model.GmExchange;
import com.velriren.model.GmMarket;
import com.velriren.model.GmMd;
import com.velriren.model.GmPosi;
import com.velriren.model.GmTrade;
import com.velriren.model.GmUserAccount;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The market jobs: exchanges, instruments, an instrument's detail, open, positions, close, trades. */
public class MarketTest extends AppTestBase {

    /**
     * Suffix for each generated trader code. It is static, so it keeps growing across tests and
     * two accounts made within the same nanosecond window still get distinct codes.
     */
    private static int codes;

    @Test
    public void exchangeGridOpensInstrumentsAndBannerOpensItsLink() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 1 of MainActivity's indicator is the quotes page.
        tab(main.findViewById(R.id.magic_indicator), 1);
        View quotes = fragment(main, QuotesFragment.class).getView();
        RecyclerView grid = quotes.findViewById(R.id.recyclerview);
        // five exchanges, seven cells each: the exchange, its first six products, placeholders
        waitFor("exchange grid", () -> grid.getAdapter().getItemCount() == 35);
        // Lets the grid lay out so view holders exist for the cells read next.
        idle(100);
        assertEquals("上期所", text(cell(grid, 0)));
        assertEquals("螺纹钢", text(cell(grid, 1)));
        assertEquals("大商所", text(cell(grid, 7)));
        // Pops every intent queued by MainActivity's start, so the next getNextStartedActivity
        // reflects only the clicks below.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission request
        }
        // Row two starts at cell 7 (the exchange), cells 8 to 10 hold its three products, so 7 + 1
        // + 3 = 11 is its first placeholder, and a click there must start nothing.
        click(cell(grid, 11));   // DCE has three products: the fourth cell is a placeholder
        assertNull(shadowOf(main).getNextStartedActivity());
        click(cell(grid, 1));
        QuotesDetailsActivity list = next(main, QuotesDetailsActivity.class);
        // lv is the activity's own list, read directly; rb has 2 instruments.
        waitFor("rb instruments", () -> list.lv.getCount() == 2);
        assertEquals("rb2510", ((GmMd) list.lv.getItemAtPosition(0)).getInstrumentId());

        ViewPager banner = quotes.findViewById(R.id.viewpager);
        // Also waits for a child, because the pager creates its page views after the adapter is
        // set.
        waitFor("banner", () -> banner.getAdapter() != null && banner.getChildCount() > 0);
        click(banner.getChildAt(0));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/view/p3.htm", page.getStringExtra("url"));
    }

    @Test
    public void instrumentsRefreshLiveAndASingleInstrumentOpensDirectly() {
        login();
        GmExchange shfe = new GmExchange();
        shfe.setName("上期所");
        shfe.setExchangeId("SHFE");
        QuotesDetailsActivity list = start(QuotesDetailsActivity.class, shfe);
        waitFor("SHFE instruments", () -> list.lv.getCount() == 8);
        // Keeps the item object itself. A reload builds new objects, so the identity check below
        // shows a reload even when values are equal.
        Object first = list.lv.getItemAtPosition(0);
        idle(1000);
        waitFor("a reload", () -> list.lv.getItemAtPosition(0) != first);
        // Position 2 is the third instrument, cu2508, which the detail receives under "data".
        list.lv.performItemClick(null, 2, 2);
        assertEquals("cu2508", ((GmMd) next(list, QuotesDetails1Activity.class).getIntent().getSerializableExtra("data")).getInstrumentId());

        GmExchange cu = new GmExchange();
        cu.setName("沪铜");
        cu.setExchangeId("SHFE");
        cu.setProductId("cu");
        // With a productId that has one instrument, the list skips itself: it starts that detail
        // and finishes.
        QuotesDetailsActivity single = start(QuotesDetailsActivity.class, cu);
        waitFor("the only instrument opened", single::isFinishing);
        QuotesDetails1Activity detail = next(single, QuotesDetails1Activity.class);
        assertEquals("cu2508", text(detail.findViewById(R.id.title)));
    }

    @Test
    public void aStoppedInstrumentListReloadsNoMore() {
        login();
        GmExchange shfe = new GmExchange();
        shfe.setName("上期所");
        shfe.setExchangeId("SHFE");
        ActivityController<QuotesDetailsActivity> list = Robolectric.buildActivity(QuotesDetailsActivity.class,
                new Intent(context(), QuotesDetailsActivity.class).putExtra("data", shfe)).setup();
        waitFor("SHFE instruments", () -> list.get().lv.getCount() == 8);
        Object before = list.get().lv.getItemAtPosition(0);
        synchronized (server) {   // the server answers the next reload only once the screen has stopped
            // Advancing a second sends the next reload while the server is held, so the request is
            // outstanding when pause and stop run.
            idle(1000);
            list.pause().stop();
        }
        waitFor("the reply to the last reload", () -> list.get().lv.getItemAtPosition(0) != before);
        Object shown = list.get().lv.getItemAtPosition(0);
        // A further second after the last reply must not replace the first item; assertSame
        // compares identity.
        idle(1000);
        settle();
        assertSame(shown, list.get().lv.getItemAtPosition(0));
    }

    @Test
    public void depthPagePollsOncePerSecondAndNotOnceStopped() {
        login();
        GmMd md = new GmMd();
        md.setInstrumentId("rb2510");
        Quotes quotes = new Quotes();
        // Counts every 10019 event posted on the default bus while the detail lives.
        EventBus.getDefault().register(quotes);
        ActivityController<QuotesDetails1Activity> detail = Robolectric.buildActivity(QuotesDetails1Activity.class,
                new Intent(context(), QuotesDetails1Activity.class).putExtra("data", md)).setup();
        waitFor("the first quotes", () -> quotes.count > 0);
        // A pause and resume must not leave two poll loops; with two, the next second would count
        // 2.
        detail.pause().resume();   // a dialog came and went
        settle();
        // Cleared after settle so only polls from the next second are counted.
        quotes.count = 0;
        idle(1000);
        waitFor("a quote", () -> quotes.count > 0);
        settle();
        assertEquals("one poll a second", 1, quotes.count);

        synchronized (server) {   // the server answers the next poll only once the screen has stopped
            // The poll is sent inside the held block; its late reply is the second count, and none
            // may follow once stopped.
            idle(1000);
            detail.pause().stop();
        }
        waitFor("the reply to the last poll", () -> quotes.count == 2);
        idle(1000);
        settle();
        assertEquals(2, quotes.count);
    }

    /** Counts the 盘口 page's quotes (event 10019). */
    public static class Quotes {
        int count;

        @Subscribe
        public void on(BaseEvent event) {
            // Other event ids are ignored, so only the depth page's replies count.
            if (event.getEventId() == 10019) {
                count++;
            }
        }
    }

    @Test
    public void timeShareOfADayWithoutBarsStillShows() {
        login();
        // The next kline request gets an empty reply; the time-share view must still become
        // visible.
        server.answerEmptyOnce("/api/kline.htm");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuotesTypeFragment timeShare = QuotesTypeFragment.newInstance("rb2510", "0");
        // commitNow on a bare FragmentActivity creates the fragment's view at once, with no pager
        // around it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, timeShare).commitNow();
        waitFor("time-share line", () -> timeShare.getView().findViewById(R.id.timeline).getVisibility() == View.VISIBLE);
    }

    @Test
    public void instrumentDetailShowsChartsDepthAndLiveHeaderAndItsButtonsOpenTheirScreens() {
        login();
        // The id carries a trailing space; the header must still fill from the quote.
        QuotesDetails1Activity detail = detail("rb2510 ");
        waitFor("header", () -> detail.btnMuch.getText().toString().startsWith("买多价 "));
        assertFalse(detail.tvNew.getText().toString().isEmpty());
        View timeShare = fragment(detail, QuotesTypeFragment.class).getView();
        waitFor("time-share line", () -> timeShare.findViewById(R.id.timeline).getVisibility() == View.VISIBLE);

        // the header follows the 盘口 page's polled quote while another tab shows
        detail.tvBuy.setText("");
        idle(1000);
        waitFor("header refreshed by the poll", () -> detail.tvBuy.getText().length() > 0);
        // Tab 2 is the depth page, QuotesMarketFragment.
        tab(detail.indicator, 2);
        assertEquals(2, detail.viewpager.getCurrentItem());
        View depth = fragment(detail, QuotesMarketFragment.class).getView();
        TextView limitUp = depth.findViewById(R.id.tv_zhangting);
        waitFor("盘口", () -> limitUp.getText().length() > 0);

        tab(detail.indicator, 5);
        // Looked up by pager tag, since the lookup by class returns the first QuotesTypeFragment,
        // the time-share page.
        View daily = fragment(detail, 5).getView();
        waitFor("daily k-line", () -> daily.findViewById(R.id.kline).getVisibility() == View.VISIBLE);

        click(detail.btnLease);
        // btnLease starts DealActivity with "index" 1.
        assertEquals(1, next(detail, DealActivity.class).getIntent().getIntExtra("index", -1));
        click(detail.btnPosition);
        next(detail, PositionRecordActivity.class);
        click(detail.btnRecord);
        next(detail, DealRecordActivity.class);
    }

    @Test
    public void openPositionWithChosenAccountLotsAndLimitPrice() throws Exception {
        login();
        addTradeAccount();
        // The newest account is last in getAccounts, so second is the one added here.
        GmUserAccount second = addTradeAccount();
        DealActivity deal = dealFromDetail("rb2510", true);
        waitFor("first account", () -> deal.tvAccount.getText().length() > 0);
        click(deal.tvAccount);
        choose(1);
        assertEquals("账号：" + second.getTraderCode(), deal.tvAccount.getText().toString());
        // btnVolume3 sets 3 lots and btnVolumeAdd adds one, giving 4.
        click(deal.btnVolume3);
        click(deal.btnVolumeAdd);
        assertEquals("4", deal.tvVolume.getText().toString());
        click(deal.tvMoneyIn);
        // Item 1 of the price-type dialog switches to a limit price, which reveals btnDirection.
        choose(1);
        assertEquals(View.VISIBLE, deal.btnDirection.getVisibility());
        String ask = deal.tvPrice.getText().toString();
        // Holds the plus button until the price moves. The assert below requires exactly one step
        // of 1 above the ask.
        tap(deal.btnPriceAdd, () -> !deal.tvPrice.getText().toString().equals(ask));
        assertEquals(Double.parseDouble(ask) + 1, Double.parseDouble(deal.tvPrice.getText().toString()), 1e-9);

        click(deal.btnSubmit);
        waitFor("order reply", () -> "下单成功".equals(toast()));
        // Lets the activity's delayed finish after success run.
        idle(2000);
        assertTrue(deal.isFinishing());
        // Reads the server's own record: one position on the second account with 4 lots.
        List<GmPosi> held = api().getPositionList(Session.getSessionKey(), "" + second.getId()).execute().body().getData();
        assertEquals(1, held.size());
        assertEquals(50, held.get(0).getDirection());
        assertEquals(4, held.get(0).getVolume());
    }

    @Test
    public void openingWithoutAccountOrFundsShowsWhy() throws Exception {
        login();
        DealActivity deal = dealFromDetail("cu2508", false);
        click(deal.btnSubmit);
        // With no account bound, submit refuses at once, before any request.
        assertEquals("请先绑定交易账户", toast());

        addTradeAccount();
        // A new screen is built because the first one loaded its accounts before any existed.
        DealActivity again = dealFromDetail("cu2508", false);
        waitFor("account", () -> again.tvAccount.getText().length() > 0);
        click(again.btnVolume3);   // 3 lots of copper need more margin than 100000
        click(again.btnSubmit);
        waitFor("refusal", () -> "可用资金不足".equals(toast()));
        idle(2000);
        // A refusal leaves the screen open, unlike a success.
        assertFalse(again.isFinishing());
    }

    @Test
    public void limitPriceStepsStopAtTheLimitPricesNotAtTheDaysHighOrLow() {
        login();
        addTradeAccount();
        GmMd md = new GmMd();
        md.setInstrumentId("rb2510");
        // The limits sit one step beyond the day's high 3500 and low 3499. From 3500, one plus
        // gives 3501 and the next is refused; three minuses give 3500, 3499, 3498, and the fourth
        // is refused.
        GmMarket market = new Gson().fromJson("{instrumentId:'rb2510',askPrice:3500,bidPrice:3499,highPrice:3500,"
                + "lowPrice:3499,highLimitPrice:3501,lowLimitPrice:3498,priceStep:1}", GmMarket.class);
        // The quote goes in under "type" and the instrument under "data", as from the detail.
        DealActivity deal = Robolectric.buildActivity(DealActivity.class, new Intent(context(), DealActivity.class)
                .putExtra("index", 0).putExtra("data", md).putExtra("type", market)).setup().get();
        waitFor("account", () -> deal.tvAccount.getText().length() > 0);
        click(deal.tvMoneyIn);
        choose(1);
        tap(deal.btnPriceAdd, () -> deal.tvPrice.getText().toString().equals("3501.00"));
        tap(deal.btnPriceAdd, () -> "不能高于涨停价".equals(toast()));
        assertEquals("3501.00", deal.tvPrice.getText().toString());
        tap(deal.btnPriceMinus, () -> deal.tvPrice.getText().toString().equals("3500.00"));
        tap(deal.btnPriceMinus, () -> deal.tvPrice.getText().toString().equals("3499.00"));
        tap(deal.btnPriceMinus, () -> deal.tvPrice.getText().toString().equals("3498.00"));
        tap(deal.btnPriceMinus, () -> "不能低于跌停价".equals(toast()));
        assertEquals("3498.00", deal.tvPrice.getText().toString());
        // At the upper limit, a cancelled press must also stop stepping.
        cancelledPress(deal.btnPriceAdd, deal.tvPrice);
    }

    @Test
    public void positionsOfTheChosenAccountAndARowOpensClose() throws Exception {
        login();
        PositionRecordActivity none = Robolectric.buildActivity(PositionRecordActivity.class).setup().get();
        click(none.btnAccount);
        // With no accounts, the account button only shows a toast.
        assertEquals("暂无帐号信息", toast());

        GmUserAccount holding = addTradeAccount();
        GmUserAccount empty = addTradeAccount();
        // Only the first account holds a position; the second stays empty for the switch below.
        open(holding, "rb2510", 2);
        PositionRecordActivity positions = Robolectric.buildActivity(PositionRecordActivity.class).setup().get();
        waitFor("positions", () -> positions.lv.getCount() == 1);
        // Builds the row straight from the adapter, so no layout pass is needed.
        View row = positions.lv.getAdapter().getView(0, null, positions.lv);
        assertEquals("rb2510", text(row.findViewById(R.id.tv_instrument)));
        assertEquals("多头", text(row.findViewById(R.id.tv_direction)));
        assertEquals("持仓：2手", text(row.findViewById(R.id.tv_volume)));

        click(positions.btnAccount);
        choose(1);
        assertEquals("账号：" + empty.getTraderCode(), positions.tvAccount.getText().toString());
        waitFor("the other account's empty list", () -> positions.lv.getCount() == 0);
        click(positions.btnAccount);
        choose(0);
        waitFor("positions again", () -> positions.lv.getCount() == 1);
        positions.lv.performItemClick(null, 0, 0);
        ClosePositionActivity close = next(positions, ClosePositionActivity.class);
        // "acount" is the key the close screen reads. The volume field starts at the held 2 lots.
        assertEquals((long) holding.getId(), close.getIntent().getLongExtra("acount", 0));
        assertEquals("2", close.etvVolume.getText().toString());
    }

    @Test
    public void closeSendsTheLimitPriceEnteredAndTheServersRefusal() throws Exception {
        login();
        GmUserAccount account = addTradeAccount();
        open(account, "rb2510", 2);
        GmPosi posi = api().getPositionList(Session.getSessionKey(), "" + account.getId()).execute().body().getData().get(0);
        ClosePositionActivity close = Robolectric.buildActivity(ClosePositionActivity.class,
                new Intent(context(), ClosePositionActivity.class).putExtra("data", posi).putExtra("acount", account.getId()))
                .setup().get();
        // ".00" is what the price shows before a quote arrives.
        waitFor("quote", () -> !close.tvPrice.getText().toString().equals(".00"));
        // 3 lots exceeds the 2 held, so the server's refusal must reach a toast.
        close.etvVolume.setText("3");
        click(close.btnSubmit);
        waitFor("refusal", () -> "平仓手数超过持仓".equals(toast()));

        close.etvVolume.setText("1");
        click(close.btnMoney);
        choose(1);
        assertEquals(View.VISIBLE, close.layoutPriceType.getVisibility());
        // The cancelled press moves one step down; the three taps then move up, ending two steps
        // above where it started.
        cancelledPress(close.btnMinus, close.tvPrice);
        for (int i = 0; i < 3; i++) {
            String before = close.tvPrice.getText().toString();
            tap(close.btnAdd, () -> !close.tvPrice.getText().toString().equals(before));
        }
        double limit = Double.parseDouble(close.tvPrice.getText().toString());
        click(close.btnSubmit);
        waitFor("close reply", () -> "平仓成功".equals(toast()));
        idle(2000);
        assertTrue(close.isFinishing());
        // Takes get(0) as the newest trade, assuming the list is newest first.
        GmTrade last = api().getTradeList(Session.getSessionKey(), "" + account.getId(), "0").execute().body().getData().get(0);
        assertEquals(limit, last.getPrice(), 1e-9);   // a sell limit above the bid fills at its own price
        assertEquals(1, last.getVolume());
    }

    @Test
    public void tradesByAccountAndDay() throws Exception {
        login();
        GmUserAccount trading = addTradeAccount();
        addTradeAccount();
        open(trading, "au2510", 1);
        DealRecordActivity trades = Robolectric.buildActivity(DealRecordActivity.class).setup().get();
        waitFor("trades", () -> trades.lv.getCount() == 1);
        View row = trades.lv.getAdapter().getView(0, null, trades.lv);
        assertEquals("au2510", text(row.findViewById(R.id.tv_instrument)));
        assertEquals("多开", text(row.findViewById(R.id.tv_direction)));

        // Calendar months start at 0, so (2020, 0, 2) shows as "2020-01-02".
        pickDay(trades, 2020, 0, 2);
        assertEquals("2020-01-02", trades.tvTime.getText().toString());
        waitFor("no trades that day", () -> trades.lv.getCount() == 0);
        Calendar today = Calendar.getInstance();
        // Calendar gives a zero-based month, which DatePickerDialog.updateDate also takes, so it
        // passes straight through.
        pickDay(trades, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        waitFor("today's trades", () -> trades.lv.getCount() == 1);
        click(trades.btnAccount);
        choose(1);
        waitFor("the other account has none", () -> trades.lv.getCount() == 0);
    }

    // ---- helpers

    private static void idle(long millis) {
        // Advances the looper's clock and runs every task due within it, including delayed polls
        // and repeats.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static android.content.Context context() {
        return AppHelper.context();
    }

    private static ApiService api() {
        return AppHelper.context().apiService();
    }

    /** Adds a trading account (isTrade "1") through the app's own service and returns it. */
    private static GmUserAccount addTradeAccount() {
        try {
            // The code is "9", then nanoTime's last eight digits, then the counter. An IOException
            // becomes an AssertionError, so callers need no throws clause. The returned account is
            // the last in the list, taken as the newest.
            assertTrue(api().addAccount(Session.getSessionKey(), "9" + System.nanoTime() % 100000000 + ++codes, "123456", "1", 1)
                    .execute().body().isSccessful());
            List<GmUserAccount> all = api().getAccounts(Session.getSessionKey(), "1").execute().body().getData();
            return all.get(all.size() - 1);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Buys lots at the market on the account, as DealActivity would send it. */
    private static void open(GmUserAccount account, String instrument, int lots) throws Exception {
        assertTrue(api().openTrade(Session.getSessionKey(), "" + account.getId(), "0", "0", "0", instrument, "" + lots, null, null)
                .execute().body().isSccessful());
    }

    private static <T extends android.app.Activity> T start(Class<T> type, java.io.Serializable data) {
        return Robolectric.buildActivity(type, new Intent(context(), type).putExtra("data", data)).setup().get();
    }

    private static QuotesDetails1Activity detail(String instrument) {
        GmMd md = new GmMd();
        md.setInstrumentId(instrument);
        return start(QuotesDetails1Activity.class, md);
    }

    /** The open screen as the detail's 买多 / 买空 button starts it, once the header has a quote. */
    private static DealActivity dealFromDetail(String instrument, boolean up) {
        QuotesDetails1Activity detail = detail(instrument);
        waitFor("quote", () -> detail.btnMuch.getText().toString().startsWith("买多价 "));
        (up ? detail.btnMuch : detail.btnLease).performClick();
        return next(detail, DealActivity.class);
    }

    private static void tab(View indicator, int index) {
        ((CommonNavigator) ((MagicIndicator) indicator).getChildAt(0)).getTitleContainer().getChildAt(index).performClick();
        // Lets the pager switch pages and create the page's fragment.
        idle(100);
    }

    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of that class and fails the test if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The detail's page at index (the pager tags its fragments by position). */
    private static Fragment fragment(QuotesDetails1Activity detail, int index) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus pager id and position. The
        // result is null if that page was never created.
        return detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
    }

    private static View cell(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        // A non-TextView is searched for its R.id.tv child. Newlines are dropped so wrapped labels
        // compare as one line.
        TextView tv = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(R.id.tv);
        return tv.getText().toString().replace("\n", "");
    }

    /** Picks item `which` of the list dialog that is showing. */
    private static void choose(int which) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Lets the dialog lay out its list before the item's view holder is fetched.
        idle(100);
        dialog.getRecyclerView().findViewHolderForAdapterPosition(which).itemView.performClick();
        idle(100);
    }

    /** A short press on a price button: down, until the step shows, then up. */
    private static void tap(View button, java.util.concurrent.Callable<Boolean> stepped) {
        // Stays down only until the condition holds, so a repeating button is released right after
        // the expected step. Idling after the up runs whatever the release posts.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor("a price step", stepped);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A press that the system cancels once the step shows: no step follows. */
    private static void cancelledPress(View button, TextView price) {
        String before = price.getText().toString();
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor("a price step", () -> !price.getText().toString().equals(before));
        // A cancel must stop repeats just as an up does; settle then gives any stray step time to
        // show.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        String stepped = price.getText().toString();
        settle();
        assertEquals("no step after the cancel", stepped, price.getText().toString());
    }

    private static void pickDay(DealRecordActivity trades, int year, int month, int day) {
        click(trades.tvTime);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the date on the picker directly, then confirms with the positive button. Idling
        // then runs the reload for that day.
        picker.updateDate(year, month, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
