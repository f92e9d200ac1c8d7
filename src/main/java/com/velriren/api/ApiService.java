/*
 * Declares the client's HTTP endpoints as a Retrofit interface. Each method maps to one POST
 * request, and nothing is sent until the returned Call is executed or enqueued. Every method
 * except avatarUpdate sends a form-encoded body whose keys are the @Field names, not the Java
 * parameter names, so renaming a parameter is harmless but editing an annotation string changes
 * what goes over the wire. Most requests carry a token field; login, loginThird, sendMessage,
 * register, forgetResetPwd and avatarUpdate take none. Replies are wrapped in ApiResponse, typed
 * by payload in some methods and left as the raw type in others.
 */
package com.velriren.api;

import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.ResponseData.UploadResponse;
import com.velriren.model.GmBroker;
import com.velriren.model.GmExchange;
import com.velriren.model.GmHelp;
import com.velriren.model.GmHelpType;
import com.velriren.model.GmKMarket;
import com.velriren.model.GmMarket;
import com.velriren.model.GmMd;
import com.velriren.model.GmOrderBean;
import com.velriren.model.GmPic;
import com.velriren.model.GmPosi;
import com.velriren.model.GmQuant;
import com.velriren.model.GmTrade;
import com.velriren.model.GmUser;
import com.velriren.model.GmUserAccount;
import com.velriren.model.GmUserQuantBean;
import com.velriren.model.GmVersion;
import com.velriren.model.GmWithCardBean;
import com.velriren.model.GmWxPayData;
import com.velriren.model.GmZfbData;
import com.velriren.model.QuestionBean;
import com.velriren.model.QuestionResultBean;
import com.velriren.model.UserLevelBean;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host root of the base URL
 * and drops any path segment the base URL carries. A Call can run only once, so a retry needs
 * clone().
 */
public interface ApiService {

    /**
     * All six values go out together in one form body: the answer strings plus name, idType and
     * idNo.
     */
    @FormUrlEncoded
    @POST("/api/eval.htm")
    Call<ApiResponse<QuestionResultBean>> submitAnswer(@Field("token") String token, @Field("options") String options, @Field("scores") String scores,
                                                    @Field("name") String name, @Field("idType") String idType, @Field("idNo") String idNo);


    @FormUrlEncoded
    @POST("/api/checkVersion.htm")
    Call<ApiResponse<GmVersion>> getVersion(@Field("token") String token);

    /**
     * The raw ApiResponse means this declaration fixes no payload type for the login reply.
     */
    @FormUrlEncoded
    @POST("/api_user/doLoginAjax.htm")
    Call<ApiResponse> login(@Field("phone") String phone, @Field("password") String password);

    @FormUrlEncoded
    @POST("/api_user/auth.htm")
    Call<ApiResponse> loginThird(@Field("authType") String authType, @Field("unionId") String unionId,
                                 @Field("uid") String uid, @Field("openId") String openId);

    @FormUrlEncoded
    @POST("/api/getQuestions.htm")
    Call<ApiResponse<QuestionBean>> getQuestion(@Field("token") String token);

    @FormUrlEncoded
    @POST("/api/getBroker.htm")
    Call<ApiResponse<GmBroker>> getBrokers(@Field("token") String token);


    @FormUrlEncoded
    @POST("/api_user/sendMsgAjax.htm")
    Call<ApiResponse> sendMessage(@Field("phone") String phone, @Field("type") String type);

    /**
     * unionId, uid and openId are the same keys loginThird sends; any of them or recNo left null
     * is omitted from the body.
     */
    @FormUrlEncoded
    @POST("/api_user/doRegisterAjax.htm")
    Call<ApiResponse> register(@Field("phone") String phone, @Field("password") String password, @Field("code") String code,
                               @Field("unionId") String unionId, @Field("uid") String uid, @Field("openId") String openId, @Field("recNo") String recNo);

    /**
     * The key is sent exactly as spelled, "plateform".
     */
    @FormUrlEncoded
    @POST("/api_user/updateToken.htm")
    Call<ApiResponse> updateDeviceToken(@Field("token") String token, @Field("deviceToken") String deviceToken,
                                        @Field("plateform") String plateform);

    /**
     * The static query v=1 stays in the URL, while token and both passwords go in the form body.
     */
    @FormUrlEncoded
    @POST("/api_user/changePasswordAjax.htm?v=1")
    Call<ApiResponse> resetPwd(@Field("token") String token, @Field("password") String password, @Field("newPassword") String newPassword);


    @FormUrlEncoded
    @POST("/api/getUserInfoNew.htm")
    Call<ApiResponse<GmUser>> getUserInfo(@Field("token") String token);

    @FormUrlEncoded
    @POST("/api/userPositions.htm")
    Call<ApiResponse<GmPosi>> getPositionList(@Field("token") String token, @Field("accountId") String accountId);

    @FormUrlEncoded
    @POST("/api/userTrades.htm")
    Call<ApiResponse<GmTrade>> getTradeList(@Field("token") String token, @Field("accountId") String accountId,
                                            @Field("tradingDay") String tradingDay);

    /**
     * Every Double bound is boxed, so a null filter is left out of the body entirely, while pageNo
     * is a primitive int and is always sent. A non-null bound is written as text with
     * Double.toString by default, e.g. 0.05 becomes "0.05" and 1e7 becomes "1.0E7".
     */
    @FormUrlEncoded
    @POST("/api/quantlist.htm")
    Call<ApiResponse<GmQuant>> getQuant(@Field("token") String token, @Field("name") String name, @Field("instrumentId") String instrumentId,
                                        @Field("orderBy") String orderBy, @Field("benefitRateBegin") Double benefitRateBegin,
                                        @Field("yearRateBegin") Double yearRateBegin, @Field("portionBegin") Double portionBegin,
                                        @Field("benefitBegin") Double benefitBegin, @Field("benefitRateEnd") Double benefitRateEnd,
                                        @Field("yearRateEnd") Double yearRateEnd, @Field("portionEnd") Double portionEnd,
                                        @Field("benefitEnd") Double benefitEnd, @Field("pageNo") int pageNo);

    @FormUrlEncoded
    @POST("/api/getUserQuantList.htm")
    Call<ApiResponse<GmQuant>> getMyFollowQuant(@Field("token") String token, @Field("pageNo") int pageNo);

    @FormUrlEncoded
    @POST("/api/getUserHisQuantList.htm")
    Call<ApiResponse<GmQuant>> getMyQuant(@Field("token") String token, @Field("pageNo") int pageNo);

    @FormUrlEncoded
    @POST("/api/quantView.htm")
    Call<ApiResponse<GmQuant>> getQuantDetail(@Field("token") String token, @Field("id") String id);
    /**
     * The Java parameter is named id but goes out under the key quantId. Being a boxed Long, a
     * null drops the field.
     */
    @FormUrlEncoded
    @POST("/api/findIsBuy.htm")
    Call<ApiResponse<GmOrderBean>> getQuantIsBuy(@Field("token") String token,  @Field("quantId") Long id);


    @FormUrlEncoded
    @POST("/api/getNowTrade.htm")
    Call<ApiResponse<GmTrade>> getQuantNowTrade(@Field("token") String token, @Field("id") String id);

    /**
     * The quantId parameter goes out under the key id, the same key getQuantNowTrade uses for its
     * id.
     */
    @FormUrlEncoded
    @POST("/api/getTrade.htm")
    Call<ApiResponse<GmTrade>> getQuantTrade(@Field("token") String token, @Field("id") String quantId, @Field("tradingDay") String tradingDay);
    @FormUrlEncoded
    @POST("/api/getExchange.htm")
    Call<ApiResponse<GmExchange>>  getExchange(@Field("token") String token);

    @FormUrlEncoded
    @POST("/api/kline.htm")
    Call<ApiResponse<GmKMarket>> getKLine(@Field("token") String token, @Field("instrumentId") String instrumentId,
                                          @Field("type") String type);

    @FormUrlEncoded
    @POST("/api/getPics.htm")
    Call<ApiResponse<GmPic>> getPic(@Field("token") String token,
                                          @Field("type") String type);


    @FormUrlEncoded
    @POST("/api/mdlist.htm")
    Call<ApiResponse<GmMd>> getMd(@Field("token") String token, @Field("productId") String productId, @Field("exchangeId") String exchangeId);

    /**
     * Both ids are primitive longs and are always sent, unlike addUserQuant, whose boxed Long ids
     * vanish from the body when null.
     */
    @FormUrlEncoded
    @POST("/api/getUserQuant.htm")
    Call<ApiResponse<GmUserQuantBean>> getUserQuant(@Field("token") String token, @Field("quantId") long quantId,
                                                    @Field("userAccountId") long userAccountId);

    /**
     * multiple and direction are ints and always present; direction is an int here but a String in
     * openTrade and tradeClose.
     */
    @FormUrlEncoded
    @POST("/api/createUserQuantNew.htm")
    Call<ApiResponse> addUserQuant(@Field("token") String token, @Field("quantId") Long quantId, @Field("userAccountId") Long userAccountId,
                                    @Field("multiple") int multiple, @Field("direction") int direction);

    /**
     * The quantId parameter is sent under the key id.
     */
    @FormUrlEncoded
    @POST("/api/delUserQuant.htm")
    Call<ApiResponse> delUserQuant(@Field("token") String token, @Field("id") Long quantId);

    /**
     * Any of pic, name, birthday or sex passed as null is omitted, so the request carries only the
     * non-null fields.
     */
    @FormUrlEncoded
    @POST("/api/updUserInfo.htm")
    Call<ApiResponse> updUserInfo(@Field("token") String token, @Field("pic") String pic, @Field("name") String name,
                                  @Field("birthday") String birthday, @Field("sex") String sex);

    @Multipart
    @POST("/upload/img.htm")
    Call<UploadResponse> avatarUpdate(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("/api_user/changePhoneAjax.htm")
    Call<ApiResponse> resetPhone(@Field("token") String token, @Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("/api/deleteAccount.htm")
    Call<ApiResponse> delAccount(@Field("token") String token, @Field("id") long id);

    @FormUrlEncoded
    @POST("/api/changeAccount.htm")
    Call<ApiResponse> changeAccount(@Field("token") String token, @Field("id") long id, @Field("password") String password);


    /**
     * brokerId is a primitive long and always sent; isTrade is a String, as in getAccounts.
     */
    @FormUrlEncoded
    @POST("/api/addUserAccount.htm")
    Call<ApiResponse> addAccount(@Field("token") String token, @Field("investorCode") String investorCode,
                                 @Field("password") String password, @Field("isTrade") String isTrade,
                                 @Field("brokerId") long brokerId);

    @FormUrlEncoded
    @POST("/api/accounts.htm")
    Call<ApiResponse<GmUserAccount>> getAccounts(@Field("token") String token, @Field("isTrade") String isTrade);

    @FormUrlEncoded
    @POST("/api/getPosi.htm")
    Call<ApiResponse<GmPosi>> getPosi(@Field("token") String token, @Field("id") String id);

    /**
     * All nine values are Strings, so price, volume and both limit prices are formatted by the
     * caller before the call.
     */
    @FormUrlEncoded
    @POST("/api/tradeOpen.htm")
    Call<ApiResponse> openTrade(@Field("token") String token, @Field("accountId") String accountId, @Field("direction") String direction,
                                @Field("priceType") String priceType, @Field("price") String price, @Field("instrumentId") String instrumentId,
                                @Field("volume") String volume, @Field("highLimitPrice") String highLimitPrice,
                                @Field("lowLimitPrice") String lowLimitPrice);

    /**
     * Unlike openTrade, price is a boxed Double turned into text by Retrofit, and no high or low
     * limit price is sent.
     */
    @FormUrlEncoded
    @POST("/api/tradeClose.htm")
    Call<ApiResponse> tradeClose(@Field("token") String token, @Field("accountId") String accountId, @Field("direction") String direction,
                                @Field("priceType") String priceType, @Field("price") Double price, @Field("instrumentId") String instrumentId,
                                 @Field("volume") String volume);

    /**
     * typeId goes out as type and helpId as id; either may be null to leave it out, while pageNo
     * is always sent.
     */
    @FormUrlEncoded
    @POST("/api/getHelp.htm")
    Call<ApiResponse<GmHelp>> getHelp(@Field("token") String token, @Field("type") Long typeId,
                                      @Field("id") Long helpId, @Field("pageNo") int pageNo);

    @FormUrlEncoded
    @POST("/api/getHelpType.htm")
    Call<ApiResponse<GmHelpType>> getHelpType(@Field("token") String token);

    @FormUrlEncoded
    @POST("/api/addUserSuggest.htm")
    Call<ApiResponse> addUserSuggest(@Field("token") String token, @Field("message") String message);

    @FormUrlEncoded
    @POST("/api/getMarketData.htm")
    Call<ApiResponse<GmMarket>> getMarketList(@Field("token") String token, @Field("instrumentId") String instrumentId);

    /**
     * The money parameter is sent under the key moneyApplied, and the path is addDeposit.htm.
     */
    @FormUrlEncoded
    @POST("/api/addDeposit.htm")
    Call<ApiResponse> addWithdraw(@Field("token") String token, @Field("accountId") String accountId, @Field("moneyApplied") String money,
                                  @Field("bankName") String bankName, @Field("bankCard") String bankCard, @Field("bankUser") String bankUser);

    @FormUrlEncoded
    @POST("/api/depositList.htm")
    Call<ApiResponse<GmWithCardBean>> getWithdrawList(@Field("token") String token);

    /**
     * The type parameter is sent under the key payType, and months travels as a String.
     */
    @FormUrlEncoded
    @POST("/api/createOrder.htm")
    Call<ApiResponse<GmOrderBean>> addOrder(@Field("token") String token, @Field("payType") String type, @Field("vipId") String vipId,
                                            @Field("months") String months);

    /**
     * The order id goes under the key orderId here, whereas getWxPayData sends it under id. Both
     * paths sit under /mfc_charge instead of /api.
     */
    @FormUrlEncoded
    @POST("/mfc_charge/getOrderInfo.htm")
    Call<ApiResponse<GmZfbData>> getZfbPayData(@Field("token") String token, @Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("/mfc_charge/getPayData.htm")
    Call<ApiResponse<GmWxPayData>> getWxPayData(@Field("token") String token, @Field("id") String orderId);

    @FormUrlEncoded
    @POST("/api/vipList.htm")
    Call<ApiResponse<UserLevelBean>> getUserLevel(@Field("token") String token);//升级会员列表

    /**
     * Takes no token; the phone and code pair is the same one resetPhone sends alongside a token.
     */
    @FormUrlEncoded
    @POST("/api_user/doPassWordAjax.htm")
    Call<ApiResponse> forgetResetPwd(@Field("phone") String phone,@Field("code") String code, @Field("password") String password);

}
