/*
 * Drives the withdrawal and membership screens against the stub server. Each test logs in a fresh
 * user and sometimes seeds data first through the app's own apiService calls, executed
 * synchronously. It then builds the screen, types and clicks, and waits on toasts, finishing,
 * visibility and list counts. Payment results are switched through static test hooks on PayTask
 * and WXAPIFactory. @After clears the hooks so a paid result set in one test never reaches the
 * next.
 */
package com.velriren.intelligentstrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velriren.heerlibrary.AppHelper;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.activity.ApplyForWithdrawActivity;
import com.velriren.intelligentstrategy.activity.MainActivity;
import com.velriren.intelligentstrategy.activity.VipActivity;
import com.velriren.intelligentstrategy.activity.VipPayActivity;
import com.velriren.intelligentstrategy.activity.WithCardDetailsActivity;
import com.velriren.intelligentstrategy.activity.WithdrawRecordActivity;
import com.velriren.intelligentstrategy.wxapi.WXPayEntryActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Withdrawals (records, details, apply) and membership (levels, my status, pay). */
public class MoneyAndVipTest extends AppTestBase {

    @After
    public void resetPayStandIns() {
        // Both hooks are static. Null puts them back to the behaviour the pay tests see before
        // they set a code, in which the payment ends unpaid.
        PayTask.setResultStatusForTests(null);
        WXAPIFactory.setPayErrCodeForTests(null);
    }

    @Test
    public void appliedWithdrawalShowsInRecordsAndDetails() throws Exception {
        login();
        // The call is executed synchronously on the test thread, so the account exists before the
        // apply screen asks for it. Note the isTrade "1" here, where StrategyTest's strategy
        // accounts use "0".
        AppHelper.context().apiService().addAccount(Session.getSessionKey(), "880001", "pwd", "1", 1).execute();
        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        // The records screen's title bar action opens the apply screen. The records screen stays
        // open and is checked again later.
        records.findViewById(R.id.titlebar_tv_r).performClick();
        ApplyForWithdrawActivity apply = next(records, ApplyForWithdrawActivity.class);
        TextView account = apply.findViewById(R.id.btn_choose_account);
        // The screen loads the accounts asynchronously and fills in the first one. Typing before
        // that would risk a submit with no account chosen.
        waitFor("first account chosen", () -> "880001".equals(account.getText().toString()));
        // Typed key by key, the third decimal 5 is refused by the amount filter. The field holds
        // "100.00", which is the amount the details screen shows below.
        type(apply.findViewById(R.id.etv_num), "100.005");
        type(apply.findViewById(R.id.etv_bank), "工商银行");
        type(apply.findViewById(R.id.etv_bank_no), "6222000011112222");
        type(apply.findViewById(R.id.etv_account_holder), "张三");
        apply.findViewById(R.id.btn_submit).performClick();
        // The apply screen finishing is what marks the request as accepted. The toast is read only
        // after that.
        waitFor("applied", apply::isFinishing);
        assertEquals("申请成功", toast());

        AbsListView lv = records.findViewById(R.id.lv);
        // The records list must reload by itself once the apply screen is done. Exactly one row
        // means this user's one withdrawal.
        waitFor("records reloaded on 10018", () -> lv.getAdapter().getCount() == 1);
        // The view passed is null because the list's item listener only uses the position.
        lv.performItemClick(null, 0, 0);
        WithCardDetailsActivity details = next(records, WithCardDetailsActivity.class);
        assertEquals("880001", text(details, R.id.tv_account));
        assertEquals("100.00", text(details, R.id.tv_withcard_money));
        assertEquals("6222000011112222", text(details, R.id.tv_bank_no));
        assertEquals("待审核", text(details, R.id.tv_approval_status));
    }

    @Test
    public void withdrawalOverBalanceIsRefused() throws Exception {
        login();
        AppHelper.context().apiService().addAccount(Session.getSessionKey(), "880002", "pwd", "1", 1).execute();
        ApplyForWithdrawActivity apply = Robolectric.buildActivity(ApplyForWithdrawActivity.class).setup().get();
        waitFor("first account chosen", () -> text(apply, R.id.btn_choose_account).length() > 0);
        // No fresh user has a balance this large. The server refuses the request and the screen
        // stays open.
        type(apply.findViewById(R.id.etv_num), "99999999");
        type(apply.findViewById(R.id.etv_bank), "工商银行");
        type(apply.findViewById(R.id.etv_bank_no), "6222");
        type(apply.findViewById(R.id.etv_account_holder), "张三");
        apply.findViewById(R.id.btn_submit).performClick();
        waitFor("refused", () -> "可提现金额不足".equals(toast()));
        assertFalse(apply.isFinishing());
    }

    @Test
    public void withoutAnAccountSubmitSaysSo() {
        login();
        ApplyForWithdrawActivity apply = Robolectric.buildActivity(ApplyForWithdrawActivity.class).setup().get();
        type(apply.findViewById(R.id.etv_num), "100");
        // The click helper idles the looper, so the toast can be asserted right away, without
        // waiting for any reply.
        click(apply, R.id.btn_submit);
        assertEquals("暂无帐号信息", toast());
        assertFalse(apply.isFinishing());
    }

    @Test
    public void amountTakesDigitsWithOneDotAndTwoDecimals() {
        login();
        ApplyForWithdrawActivity apply = Robolectric.buildActivity(ApplyForWithdrawActivity.class).setup().get();
        EditText amount = apply.findViewById(R.id.etv_num);
        // Traced key by key: 1 kept, a dropped, 2 kept, . kept, 3 kept, the second . dropped, 4
        // kept, 5 dropped as a third decimal, - and 6 dropped. The result is "12.34".
        type(amount, "1a2.3.45-6");
        assertEquals("12.34", amount.getText().toString());
        // Digits before the dot are not limited, so inserting in front is accepted.
        amount.getText().insert(0, "9");
        assertEquals("912.34", amount.getText().toString());
        // delete(3, 4) removes the dot of "912.34".
        amount.getText().delete(3, 4);
        assertEquals("91234", amount.getText().toString());
        // A dot at position 1 would make "9.1234", which has four decimals, so the filter refuses
        // it.
        amount.getText().insert(1, ".");
        assertEquals("91234", amount.getText().toString());
        // A dot at position 3 makes "912.34", which has two decimals, so it is accepted.
        amount.getText().insert(3, ".");
        assertEquals("912.34", amount.getText().toString());
    }

    @Test
    public void nonMemberSeesLevelsAndPricesMonths() throws Exception {
        login();
        VipActivity vip = openVipFromMine();
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tv_no_vip).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.layout_vip).getVisibility());
        AbsListView lv = vip.findViewById(R.id.lv);
        // The server offers three levels. Position 0 below is the one shown as 白银.
        waitFor("levels", () -> lv.getAdapter().getCount() == 3);
        lv.performItemClick(null, 0, 0);
        VipPayActivity pay = next(vip, VipPayActivity.class);
        assertEquals("开通白银会员", text(pay, R.id.tv_vip_type));
        // A fresh user holds no 天财豆, so the remaining balance shows 0.
        assertEquals("天财豆（剩余：0）", text(pay, R.id.tv_tc));
        AbsListView gv = pay.findViewById(R.id.gv);
        // The chosen state of a cell is only visible once the grid has laid out its children, so
        // this waits rather than asserting at once.
        waitFor("1个月 drawn chosen", () -> monthChosen(gv, 0));
        // Position 3 is the 6个月 cell. Its price is set synchronously, while the cell's chosen
        // state appears only after the next layout.
        gv.performItemClick(null, 3, 3);
        assertEquals("￥180.00", text(pay, R.id.tv_money));
        waitFor("6个月 drawn chosen", () -> monthChosen(gv, 3));
        // Choosing a month clears the earlier choice, so only one cell is shown as chosen.
        assertFalse(monthChosen(gv, 0));
    }

    @Test
    public void memberSeesLevelAndExpiryAndRenews() throws Exception {
        login();
        // After markPaid settles this order, the user is a member before the screen opens. The
        // assertions below expect 黄金会员 with an expiry one month from today.
        String orderId = AppHelper.context().apiService().addOrder(Session.getSessionKey(), "ZFB", "2", "1")
                .execute().body().getData().get(0).getId();
        server.markPaid(orderId);
        VipActivity vip = openVipFromMine();
        assertEquals(View.VISIBLE, vip.findViewById(R.id.layout_vip).getVisibility());
        assertEquals("黄金会员", text(vip, R.id.tv_vip_type));
        assertEquals("开通后可以跟随10个策略", text(vip, R.id.tv_vip_desc));
        // The expected date is computed from the test machine's current date and default time
        // zone.
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.MONTH, 1);
        assertEquals("到期时间:" + new SimpleDateFormat("yyyy-MM-dd").format(expiry.getTime()), text(vip, R.id.tv_time));
        // Renewing opens the pay screen with a 续费 title instead of 开通.
        vip.findViewById(R.id.btn_renewal_fee).performClick();
        VipPayActivity pay = next(vip, VipPayActivity.class);
        assertEquals("黄金会员续费", text(pay, R.id.tv_vip_type));

        // opened without the level data, a member still gets the member layout
        VipActivity.toVip(vip, null);
        // next consumes the intent that toVip started, so the start is checked only once.
        assertEquals(View.VISIBLE, next(vip, VipActivity.class).findViewById(R.id.layout_vip).getVisibility());
    }

    @Test
    public void beansPayIsRefusedWhenBalanceIsShort() {
        VipPayActivity pay = openPay();
        // The click helper idles the looper, so the checkbox choice is applied before the pay
        // button is pressed.
        click(pay, R.id.cbx_tc);
        click(pay, R.id.btn_pay);
        waitFor("refused", () -> "天财豆余额不足".equals(toast()));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void alipayEndsUnpaidUnlessTheTestPays() {
        VipPayActivity pay = openPay();
        click(pay, R.id.cbx_zfb);
        click(pay, R.id.btn_pay);
        // With no result status set, the Alipay path reports failure and the pay screen stays
        // open.
        waitFor("unpaid", () -> "支付失败".equals(toast()));
        assertFalse(pay.isFinishing());

        // With this status set, the same button on the same screen must now end paid and close the
        // screen.
        PayTask.setResultStatusForTests("9000");
        click(pay, R.id.btn_pay);
        waitFor("paid closes the screen (100101)", pay::isFinishing);
        assertEquals("支付成功", toast());
    }

    @Test
    public void weChatEndsUnpaidUnlessTheTestPays() {
        VipPayActivity pay = openPay();
        click(pay, R.id.cbx_wx);
        click(pay, R.id.btn_pay);
        // The WeChat result comes back as a WXPayEntryActivity started from the pay screen.
        // wxAnswer waits for it and then starts it.
        WXPayEntryActivity answer = wxAnswer(pay);
        assertEquals("支付失败", toast());
        // The answer screen closes itself after reporting, whichever way the payment went.
        assertTrue(answer.isFinishing());
        assertFalse(pay.isFinishing());

        // An error code of 0 makes the next attempt report success and close the pay screen.
        WXAPIFactory.setPayErrCodeForTests(0);
        click(pay, R.id.btn_pay);
        wxAnswer(pay);
        assertEquals("支付成功", toast());
        assertTrue("100100 closes the pay screen", pay.isFinishing());
    }

    /** With the risk evaluation done, opens 我的 and taps the VIP row, as a user does. */
    private VipActivity openVipFromMine() throws Exception {
        // Called synchronously so the profile already carries an evaluation. The wait below uses
        // tv_eval_type being filled as the sign that the profile has arrived.
        AppHelper.context().apiService().submitAnswer(Session.getSessionKey(), "AAAAAA", "6", "", "", "").execute();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("user info", () -> text(main, R.id.tv_eval_type).length() > 0);
        main.findViewById(R.id.btn_vip).performClick();
        return next(main, VipActivity.class);
    }

    private VipPayActivity openPay() {
        login();
        // Built directly rather than from 我的, because the pay flow only needs the level list.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        AbsListView lv = vip.findViewById(R.id.lv);
        // Any count above zero will do, because only the first level is used.
        waitFor("levels", () -> lv.getAdapter().getCount() > 0);
        lv.performItemClick(null, 0, 0);
        return next(vip, VipPayActivity.class);
    }

    /** The grid's cell at a position, as laid out, shows its month as chosen. */
    private static boolean monthChosen(AbsListView gv, int position) {
        // getChildAt indexes laid-out children. That matches the position only while the grid is
        // unscrolled, and it gives null before layout.
        View cell = gv.getChildAt(position);
        return cell != null && cell.findViewById(R.id.layout).isSelected();
    }

    private WXPayEntryActivity wxAnswer(Activity pay) {
        // peek leaves the intent queued, so next() can still take it and check its class.
        waitFor("WeChat answers", () -> shadowOf(pay).peekNextStartedActivity() != null);
        return next(pay, WXPayEntryActivity.class);
    }
}
