/*
 * Lets the user pay for the UserLevelBean passed in the intent by choosing a period in the grid
 * and one of three payment types. init reads the bean, creates the WeChat API and registers on
 * EventBus; initView fills the texts and grid; loadData gives the adapter its seven periods, so it
 * needs initView's adapter. The pay button places an order; for WX and ZFB a second request
 * fetches payment data for the first returned order, and the handler passes that data to the
 * WeChat or Alipay SDK. The activity finishes on events 100100, 100101 or 100102, and it posts
 * 100101 after Alipay success and 100102 for TC.
 */
package com.velriren.intelligentstrategy.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.PayResult;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.adapter.VipPayAdapter;
import com.velriren.model.GmOrderBean;
import com.velriren.model.GmWxPayData;
import com.velriren.model.GmZfbData;
import com.velriren.model.UserLevelBean;
import com.velriren.model.VipPayBean;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 充值界面
 */
public class VipPayActivity extends IntelligentBaseActivity {
    /**
     * These are the grid labels, paired by index with COUNT, so both arrays must keep the same
     * length and order.
     */
    private static final String[] NAME = {"1个月", "2个月", "3个月", "6个月","12个月"
            ,"2年","3年"};
    private List<String> mNameList = Arrays.asList(NAME);
    /**
     * Each count is used as the price multiplier in the grid click handler and, as a string, in
     * the addOrder request; for example, position 5 pairs "2年" with 24.
     */
    private static final Integer[] COUNT = {1, 2,3,6,12,24,36};
    private List<Integer> mCountList = Arrays.asList(COUNT);

    @BindView(R.id.img_vip_type)
    ImageView imgVipType;
    @BindView(R.id.tv_vip_type)
    TextView tvVipType;
    @BindView(R.id.tv_tc)
    TextView tvTc;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.cbx_zfb)
    CheckBox cbxZfb;
    @BindView(R.id.cbx_wx)
    CheckBox cbxWx;
    @BindView(R.id.cbx_tc)
    CheckBox cbxTc;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    private VipPayAdapter mAdapter;
    private List<VipPayBean> mData;

    /**
     * init fills this from the "data" extra, and initView, the grid click handler and
     * addOrderByPayType all dereference it, so the activity must be started with that extra, as
     * toVipPay does.
     */
    private UserLevelBean userLevelBean;

    /**
     * Places the chosen level under the "data" key that init reads back with getSerializableExtra.
     */
    public static void toVipPay(Context context, UserLevelBean data) {
        Intent intent = new Intent();
        intent.setClass(context, VipPayActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_vip_pay);
        userLevelBean = (UserLevelBean) getIntent().getSerializableExtra("data");

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // 将该app注册到微信
        api.registerApp("YOUR_WX_APP_ID");

        // The isRegistered check keeps a repeated init from registering this subscriber twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // User type 1 selects the renewal wording for the title, the level text and the button;
        // any other value selects the first-time wording.
        titleBuilder.setTitleText(Session.getUserType()==1?"会员续费":"开通会员");
        gv.setAdapter(mAdapter = new VipPayAdapter(mContext));
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped item, then computes price times that item's count; for example,
                // price "9.9" at position 4 (count 12) gives 118.8, shown as "￥118.80". getPrice
                // must parse as a double.
                mAdapter.setSelectId(position);
                DecimalFormat fmt = new DecimalFormat("#0.00");
                tvMoney.setText("￥" + fmt.format(Double.valueOf(userLevelBean.getPrice()) *
                        ((VipPayBean) mAdapter.getItem(position)).getNum()));
            }
        });
        // Before any tap, the raw price string is shown unformatted and unmultiplied, so "9.9"
        // appears as "￥9.9".
        tvMoney.setText("￥" + userLevelBean.getPrice());
        // A null or empty bean balance from Session is shown as 0.
        tvTc.setText("天财豆（剩余：" + (TextUtils.isEmpty(Session.getUserBeans()) ? "0" : Session.getUserBeans()) + "）");
        tvVipType.setText(Session.getUserType()==1?userLevelBean.getName()+"续费":"开通" + userLevelBean.getName());

        btnPay.setText(Session.getUserType()==1?"立即续费":"立即开通");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity and from
        // keeping a reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Builds one item per label, with an id equal to its index and a num taken from COUNT at
        // that index, then hands the list to the adapter created in initView.
        mData = new ArrayList<>();
        for (int i = 0; i < mNameList.size(); i++) {
            VipPayBean item = new VipPayBean();
            item.setId(i);
            item.setName(mNameList.get(i));
            item.setNum(mCountList.get(i));
            mData.add(item);
        }
        mAdapter.setItems(mData);
    }

    @Subscribe
    public void eventBus(BaseEvent event) {
        switch (event.getEventId()) {
            case 100100:
            case 100101:
            case 100102:
                finish();
                break;
        }
    }

    @OnClick({R.id.cbx_zfb, R.id.cbx_wx, R.id.cbx_tc, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cbx_zfb:
                clearCheck();
                cbxZfb.setChecked(true);
                break;
            case R.id.cbx_wx:
                clearCheck();
                cbxWx.setChecked(true);
                break;
            case R.id.cbx_tc:
                clearCheck();
                cbxTc.setChecked(true);
                break;
            case R.id.btn_pay:
                // The checks are tried in the order WX, ZFB, TC; only one can be checked, and if
                // none is checked the tap does nothing.
                if (cbxWx.isChecked()) {
                    addOrderByPayType("WX");
                } else if (cbxZfb.isChecked()) {
                    addOrderByPayType("ZFB");
                } else if (cbxTc.isChecked()) {
                    addOrderByPayType("TC");
                }
                break;
        }
    }

    private void clearCheck() {
        cbxWx.setChecked(false);
        cbxZfb.setChecked(false);
        cbxTc.setChecked(false);
    }

    /**
     * 添加订单
     *
     * @param payType
     */
    private void addOrderByPayType(final String payType) {
        // The period count sent is looked up from the adapter's selected position, so selected
        // position 2 sends "3". payType is final so the anonymous callbacks can read it when the
        // response arrives.
        mAppHelper.apiService().addOrder(Session.getSessionKey(), payType, userLevelBean.getId(),
                String.valueOf(mCountList.get(mAdapter.getSelectId())))
                .enqueue(new BaseCallback<ApiResponse<GmOrderBean>>() {

                    @Override
                    public void onResponse(Call<ApiResponse<GmOrderBean>> call, Response<ApiResponse<GmOrderBean>> response) {
                        super.onResponse(call, response);
                        // There are two failure levels: a non-2xx response or a network error
                        // shows a generic error, while a 2xx body that reports failure shows the
                        // server's own message.
                        if (response.isSuccessful()) {
                            if (!response.body().isSccessful()) {
                                new SVProgressHUD(mContext)
                                        .showErrorWithStatus(response.body().getMessage());
                            } else {
                                switch (payType) {
                                    case "WX":
                                        // Only the first order in the returned list is used, and
                                        // its id keys the request for the payment parameters.
                                        mAppHelper.apiService().getWxPayData(Session.getSessionKey(),
                                                response.body().getData().get(0).getId()).enqueue(new BaseCallback<ApiResponse<GmWxPayData>>() {
                                            @Override
                                            public void onResponse(Call<ApiResponse<GmWxPayData>> call, Response<ApiResponse<GmWxPayData>> response) {
                                                super.onResponse(call, response);
                                                if (response.isSuccessful()) {
                                                    if (!response.body().isSccessful()) {
                                                        new SVProgressHUD(mContext)
                                                                .showErrorWithStatus(response.body().getMessage());
                                                    } else {
                                                        GmWxPayData data = response.body().getData().get(0);
                                                        // Hands the first payment record to the handler
                                                        // instead of calling the SDK from this callback.
                                                        payWx(null, data);
                                                    }
                                                } else {
                                                    new SVProgressHUD(mContext)
                                                            .showErrorWithStatus("请求失败");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ApiResponse<GmWxPayData>> call, Throwable t) {
                                                super.onFailure(call, t);
                                                new SVProgressHUD(mContext)
                                                        .showErrorWithStatus("请求失败");
                                            }
                                        });
                                        break;
                                    case "ZFB":

                                        mAppHelper.apiService().getZfbPayData(Session.getSessionKey(),
                                                response.body().getData().get(0).getId()).enqueue(new BaseCallback<ApiResponse<GmZfbData>>() {
                                            @Override
                                            public void onResponse(Call<ApiResponse<GmZfbData>> call, Response<ApiResponse<GmZfbData>> response) {
                                                super.onResponse(call, response);
                                                if (response.isSuccessful()) {
                                                    if (!response.body().isSccessful()) {
                                                        new SVProgressHUD(mContext)
                                                                .showErrorWithStatus(response.body().getMessage());
                                                    } else {
                                                        GmZfbData data = response.body().getData().get(0);
                                                        // Hands the first payment record to the handler,
                                                        // which starts the Alipay call on its own thread.
                                                        payV2(null, data);
                                                    }
                                                } else {
                                                    new SVProgressHUD(mContext)
                                                            .showErrorWithStatus("请求失败");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ApiResponse<GmZfbData>> call, Throwable t) {
                                                super.onFailure(call, t);
                                                new SVProgressHUD(mContext)
                                                        .showErrorWithStatus("请求失败");
                                            }
                                        });
                                        break;
                                    case "TC":
                                        // TC needs no second request; this event reaches eventBus
                                        // above and finishes the activity.
                                        EventBus.getDefault().post(new BaseEvent(100102));
                                        break;
                                }
                            }
                        } else {
                            new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<GmOrderBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                    }
                });
    }

    /**
     * 支付宝支付业务
     *
     * @param view
     */
    public void payV2(View view, GmZfbData data) {
        // Posts what=1 to handler, whose matching branch starts the blocking Alipay call. The
        // value does not clash with SDK_PAY_FLAG, which is sent to mHandler, a different handler.
        Message message = new Message();
        message.obj = data;
        message.what = 1;
        handler.sendMessage(message);
    }

    /**
     * This is both the what code set by the pay thread and the case mHandler tests, so the two
     * must stay equal.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj must be the Map returned by PayTask.payV2, since the cast is
                    // unchecked.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("msp", resultStatus);
                    // Only status "9000" counts as success: it shows a success message and posts
                    // 100101, which finishes this activity via eventBus. Any other status,
                    // including null, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        new SVProgressHUD(mContext).showSuccessWithStatus("支付成功");
                        EventBus.getDefault().post(new BaseEvent(100101));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Set in init and read by the handler's what==2 branch.
     */
    private IWXAPI api;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception in either branch, such as a wrong object in msg.obj or a null field,
            // is logged and dropped, and the user sees no message.
            try {
                switch (msg.what) {
                    case 1:
                        GmZfbData data = (GmZfbData) msg.obj;
                        final String orderInfo = data.getOrderInfo();
                        Log.e("msp", orderInfo);
                        // PayTask.payV2 blocks until the payment flow ends, so it runs on its own
                        // thread and returns its result map through mHandler instead of touching
                        // views.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(VipPayActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.e("msp", result.toString());
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                        break;
                    case 2:
                        GmWxPayData wxdata = (GmWxPayData) msg.obj;

                        // Copies each field of the fetched payment data into the request one for
                        // one, sign included.
                        PayReq req = new PayReq();
                        req.appId = wxdata.getAppid();
                        req.partnerId = wxdata.getPartnerid();
                        req.prepayId = wxdata.getPrepayid();
                        req.nonceStr = wxdata.getNoncestr();
                        req.timeStamp = wxdata.getTimestamp();
                        req.packageValue = wxdata.getPackagestr();
                        req.sign = wxdata.getSign();

                        Toast.makeText(mContext, "正常调起支付", Toast.LENGTH_SHORT).show();
                        // The request goes out through the api instance that init registered with
                        // the app id.
                        api.sendReq(req);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.e("PAY_GET", "返回错误" + e.getMessage());
            }

        }

    };

    /**
     * 微信支付业务
     *
     * @param view
     */
    public void payWx(View view, GmWxPayData data) {
        // Mirrors payV2 with what=2, so the WeChat data reaches the branch that builds the PayReq.
        Message message = new Message();
        message.obj = data;
        message.what = 2;
        handler.sendMessage(message);
    }
}
