/*
 * Integer codes identifying kinds of BaseEvent posted on the EventBus, plus two string keys. Each
 * int value is distinct, so a subscriber can switch on the code without ambiguity; the filter
 * dialog posts STRATEGY_FILTER and STRATEGY_DIALOG_DISMISS.
 */
package com.velriren.intelligentstrategy.event;

public class EventConstant {

    // 升序降序切换
    public static final int STRATEGY_ORDER = 10001;
    /**
     * Its data is the nine filter values joined with "!", with a space standing for an empty
     * value.
     */
    public static final int STRATEGY_FILTER = 10002;

    public static final int USER_AVATAR_EDIT = 10003;
    public static final int USER_NAME_EDIT = 10004;
    public static final int USER_SEX_EDIT = 10005;

    public static final int ACCOUNT_CHOOSE_BROKER = 10006;

    public static final int STRATEGY_DIRECTION = 10007;
    public static final int STRATEGY_MULTIPLE = 10008;

    public static final int PAY_TYPE_ZFB = 10009;
    public static final int PAY_TYPE_WX = 10010;

    /**
     * Posted with an empty string each time the strategy filter dialog is dismissed, including
     * after a submit.
     */
    public static final int STRATEGY_DIALOG_DISMISS = 10011;
    public static final int STRATEGY_FOLLOW_CANCEL = 10012;

    public static final int ACCOUNT_ADD = 10013;
    public static final int ACCOUNT_DEL = 10014;
    public static final int ACCOUNT_EDIT = 10015;


    public static final int DOCUMENT_TYPE = 10016;
    public static final int STRATEGY_FOLLOW_SUCCESS = 10017;

    public static final int REFRESH_WITHDRAW = 10018;

    // 刷新行情数据
    public static final int REFERSH_MARKET = 10019;

    /**
     * These are Strings, unlike the int codes, so they are compared with equals rather than used
     * as switch cases alongside the ints.
     */
    public static final  String DIALOG_DISMISS="dialog_dismiss";
    public static final  String LOGIN_OUT="login_out";

    // 充值微信支付成功
    public static final int PAY_TYPE_WX_SUCCED = 100100;

    // 充值支付宝支付成功
    public static final int PAY_TYPE_ZFB_SUCCED = 100101;

    public static final int PAY_TYPE_TC_SUCCED = 100102;

    // 刷新用户信息
    public static final int REFERSH_USER = 11000;
}
