/*
 * Holds the app's shared string constants: an app key, a busy error code with its message, a
 * server base address, endpoint paths relative to that base, and two intent action names. Nothing
 * here has state or behaviour; callers combine the base with a path to build a request address.
 */
package com.velriren.api.constants;

public class IConstants {
    /**
     * A static final String set from a literal is a compile-time constant, so classes that read it
     * embed the value and only see a change once they are recompiled.
     */
    public final static String APP_KEY = "ANDROID_WATER";

    /**
     * Paired with SYSTEM_BUSY_ERROR_MESSAGE below, which holds the readable text for this same
     * code.
     */
    public static final String SYSTEM_BUSY_ERROR = "SYSTEM_BUSY";             //系统繁忙
    public static final String SYSTEM_BUSY_ERROR_MESSAGE = "服务器繁忙～";       //系统繁忙信息

    /**
     * Has no trailing slash while every path below starts with one, so joining base and path by
     * plain concatenation gives exactly one separator; adding a slash here would double it.
     */
    public static final String BASRURL = "https://203.0.113.10:8090";

    public static final String GET_VERSION = "/api/checkVersion.htm";         //版本更新*

    public static final String REGISTER = "/api_user/doRegisterAjax.htm";     //注册

    public static final String LOGIN = "/api_user/doLoginAjax.htm";           //登录

    public static final String FORGET_RESET_PWD = "/api_user/doPassWordAjax.htm"; //忘记密码修改

    public static final String UPDATE_TOKEN = "/api_user/updateToken.htm"; //更新token

    public static final String SEND_MESSAGE = "/api_user/sendMsgAjax.htm";    //发送短信

    /**
     * Unlike the other paths this one already carries a query string, so any further parameter
     * must be appended with '&' rather than '?'.
     */
    public static final String RESET_PASSWORD = "/api_user/changePasswordAjax.htm?v=1";  //修改密码

    public static final String RESET_PHONE = "/api_user/changePhoneAjax.htm";  //重置手机号

    public static final String GET_QUANT = "/api/quantlist.htm";             //策略列表*

    public static final String LOGIN_THIRD = "/api_user/auth.htm";          //第三方登录*

    public static final String GET_MD = "/api/mdlist.htm";                   //获取商品列表*

    public static final String GET_K_LINE = "/api/kline.htm";                  //k线查询*

    public static final String GET_ACCOUNTS = "/api/accounts.htm";             //获取交易账号*

    public static final String GET_POSITION_LIST = "/api/userPositions.htm";   //获取持仓列表*

    public static final String GET_TRADE_LIST = "/api/userTrades.htm";         //获取历史记录*

    public static final String GET_WITHDRAW_LIST = "/api/depositList.htm";      //获取出入金记录 *

    public static final String GET_USER_INFO = "/api/getUserInfoNew.htm";          //获取个人信息 *

    public static final String GET_PICS = "/api/getPics.htm";                  //获取注册协议等说明 *

    public static final String GET_USER_LEVEL = "/api/vipList.htm";              //获取用户等级修改记录列表 *

    public static final String UPD_USER_INFO = "/api/updUserInfo.htm";             //修改个人信息 *

    public static final String GET_QUESTIONS = "/api/getQuestions.htm";          //查出风险评测问题列表 *

    public static final String SUBMIT_ANSWER = "/api/eval.htm";          //提交风险评测问题结果 *

    public static final String GET_QUANT_POSI = "/api/getPosi.htm";         //获取策略定义的默认开仓手数 *

    public static final String GET_QUANT_TRADE = "/api/getTrade.htm";         //获取策略交易参数 *

    public static final String GET_QUANT_NOW_TRADE = "/api/getNowTrade.htm";   //获取策略是否正在交易 *

    public static final String GET_QUANT_DETAIIL = "/api/quantView.htm";  //查看策略的详情 *

    public static final String TO_WITHDRAW = "/api/addDeposit.htm";          //提交入金出金申请 *

    public static final String ADD_USER_SUGGEST = "/api/addUserSuggest.htm";    //添加用户意见反馈 *

    public static final String ADD_USER_ACCOUNT = "/api/addUserAccount.htm";    //新增交易账号 *

    public static final String GET_EXCHANGE = "/api/getExchange.htm";            //查出交易所列表 *

    public static final String GET_QUANT_IS_BUY = "/api/findIsBuy.htm";       //查询用户是否可以购买该版本的策略 *

    public static final String GET_BROKER = "/api/getBroker.htm";                 //查交易商列表 *

    public static final String DEL_USER_ACCOUNT = "/api/deleteAccount.htm";       //删除指定的交易账号 *

    public static final String UPD_USER_ACCOUNT = "/api/changeAccount.htm";        //修改交易账号（只允许修改名字，账号，密码） *

    public static final String GET_HELP_TYPE = "/api/getHelpType.htm";           //查询帮助分类列表 *

    public static final String GET_HTLP = "/api/getHelp.htm";                 //根据翻转查询帮助信息 *

    public static final String GET_MARKET_LIST = "/api/getMarketData.htm";      //行情主页 *

    public static final String GET_MY_QUANT = "/api/getUserHisQuantList.htm";   //我的策略列表 *

    public static final String GET_MY_FOLLOW_QUANT = "/api/getUserQuantList.htm";   //跟单记录列表 *

    public static final String TO_TRADE = "/api/tradeOpen.htm";       //下达交易指令 *

    public static final String TRADE_CLOSE = "/api/tradeClose.htm";              //平仓 *

    /**
     * The payment paths here and at GET_WX_PAY_DATA use a different prefix from the /api and
     * /api_user paths; the prefix is part of the constant itself.
     */
    public static final String GET_ZFB_ORDER_INFO = "/mfc_charge/getOrderInfo.htm";  //获取支付宝签名字符串 *

    public static final String ADD_ORDER = "/api/createOrder.htm";           //新建订单 *

    public static final String Add_USER_QUANT = "/api/createUserQuantNew.htm";    //增加跟随代客指定策略 *

    public static final String GET_WX_PAY_DATA = "/mfc_charge/getPayData.htm";  //获取微信支付三剑客 *

    public static final String GET_USER_QUANT = "/api/getUserQuant.htm";      //查看跟单策略详情 *

    public static final String DEL_USER_QUANT = "/api/delUserQuant.htm";      //删除用户指定的策略 *

    public static final String UPLOAD = "/upload/img.htm";                  //图片上传 *

    /**
     * Same literal as Contants.CROP_ACTIVITY, so an intent built with one matches a filter
     * declared with the other only while the two strings stay equal.
     */
    public static final String PHOTO_CROP_ACTION = "android.intent.action.CROP_HEER";

    public static final String PHOTO_SCAN_ACTION = "android.intent.action.PHOTO_SCAN_HEER";
}
