/*
 * Closes an open position: the screen shows the instrument's price and a volume field and sends a
 * close order. init reads the position and account id from the intent. loadData fetches the
 * instrument's quote, which later price updates depend on. In market mode initPrice fills the
 * price from the ask or bid, and in limit mode the minus and add buttons step it within the day's
 * limits. Holding a button runs a single-thread timer that posts ticks to a main-thread Handler.
 * The Handler changes the price and redraws it, and release or onDestroy stops the timer.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.constant.Extras;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.model.GmMarket;
import com.velriren.model.GmPosi;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class ClosePositionActivity extends IntelligentBaseActivity {

    @BindView(R.id.etv_volume)
    EditText etvVolume;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_money)
    LinearLayout btnMoney;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.btn_minus)
    ImageView btnMinus;
    @BindView(R.id.btn_add)
    ImageView btnAdd;
    @BindView(R.id.layout_price_type)
    LinearLayout layoutPriceType;

    /**
     * Read with a default of 0 when the extra is absent.
     */
    private long accountId;
    /**
     * Index into the list from initPriceType, so 0 is market and 1 is limit. It is sent to the
     * server as a string.
     */
    private int priceType = 0;
    /**
     * The order price. It stays 0 until a quote arrives or the user picks a limit price.
     */
    private double price = 0;
    //启动定时器
    private ScheduledExecutorService scheduledExecutor;

    private GmPosi data;
    /**
     * Stays null until the first quote arrives. Until then initPrice keeps the current price and
     * the step buttons do not change it.
     */
    private GmMarket mMarketData;

    public static void start(Context context, GmPosi data, Long accountId) {
        Intent intent = new Intent();
        intent.setClass(context, ClosePositionActivity.class);
        intent.putExtra(Extras.EXTRA_DATA, data);
        intent.putExtra(Extras.EXTRA_ACCOUNT, accountId);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_close_position);
        Intent intent = getIntent();
        data = (GmPosi) intent.getSerializableExtra(Extras.EXTRA_DATA);
        accountId = intent.getLongExtra(Extras.EXTRA_ACCOUNT, 0);
    }

    @Override
    protected void initView() {
        super.initView();
        // This first call runs before any quote, so it shows price 0, which the "#.00" pattern
        // formats as ".00".
        initPrice();
        // The volume starts at the whole position size, so a direct submit closes all of it.
        etvVolume.setText(String.valueOf(data.getVolume()));
        btnMinus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    updateAddOrSubtract(view.getId());
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopAddOrSubtract();
                }
                // Returning true consumes the down event, so the matching up or cancel also
                // reaches this listener and stops the timer.
                return true;
            }
        });
        btnAdd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    updateAddOrSubtract(view.getId());
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopAddOrSubtract();
                }
                return true;
            }
        });
    }
    @Override
    protected void loadData() {
        super.loadData();
        mAppHelper.apiService().getMarketList(Session.getSessionKey(), data.getInstrumentId()).enqueue(new BaseCallback<ApiResponse<GmMarket>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmMarket>> call, Response<ApiResponse<GmMarket>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    if (!response.body().isSccessful()) {
                        new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                    } else {
                        List<GmMarket> mData = response.body().getData();
                        // Only the first quote entry is used. An empty list leaves mMarketData and
                        // the price as they were.
                        if (!mData.isEmpty()) {
                            mMarketData = mData.get(0);
                            initPrice();
                        }
                    }
                } else {
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<GmMarket>> call, Throwable t) {
                super.onFailure(call, t);
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
            }
        });
    }
    @OnClick({R.id.btn_money, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_money:
                new MaterialDialog.Builder(this)
                        .title("选择价格类型")
                        .items(initPriceType())
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                priceType = which;
                                tvMoney.setText(text);
                                // The limit-price controls are hidden in market mode, where the
                                // price comes from the quote.
                                layoutPriceType.setVisibility(priceType == 0 ? View.GONE : View.VISIBLE);
                                // Leaving market mode keeps the last quoted price as the start of
                                // the limit price. Going back to market mode refills it from the
                                // quote.
                                initPrice();
                            }
                        })
                        .show();
                break;
            case R.id.btn_submit:
                mAppHelper.apiService()
                        .tradeClose(
                                Session.getSessionKey(),
                                String.valueOf(accountId),
                                String.valueOf(data.getDirection()),
                                String.valueOf(priceType),
                                Math.round(price * 100) / 100.0,
                                data.getInstrumentId(),
                                etvVolume.getText().toString().trim())
                        .enqueue(new BaseCallback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                super.onResponse(call, response);
                                if (response.isSuccessful()) {
                                    if (response.body().isSccessful()) {
                                        SVProgressHUD progressHUD = new SVProgressHUD(mContext);
                                        // The screen closes only when the success message is
                                        // dismissed, so the user sees the server's message first.
                                        progressHUD.setOnDismissListener(hud -> finish());
                                        progressHUD.showSuccessWithStatus(response.body().getMessage());
                                    } else {
                                        new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                                    }
                                } else {
                                    new SVProgressHUD(mContext).showErrorWithStatus("提交失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                super.onFailure(call, t);
                                new SVProgressHUD(mContext).showErrorWithStatus("提交失败");

                            }
                        });
                break;
        }
    }

    /**
     * The order of these labels sets priceType, because the dialog's selection index is stored as
     * is.
     */
    private List<String> initPriceType() {
        List<String> types = new ArrayList<>();
        types.add("市价");
        types.add("限价");
        return types;
    }
    private void initPrice() {
        if (priceType == 0 && mMarketData != null) {
            // Direction 50 takes the ask price and any other direction takes the bid. This runs
            // only in market mode once a quote exists.
            if(data.getDirection() == 50) {
                price = mMarketData.getAskPrice();
            } else {
                price = mMarketData.getBidPrice();
            }
        }
        // For example, 3521.5 shows as "3521.50". The pattern has no required integer digit, so
        // 0.5 shows as ".50".
        DecimalFormat df = new DecimalFormat("#.00");//格式化小数
        tvPrice.setText(df.format(price));
    }

    private void updateAddOrSubtract(final int viewId) {
        // No initial delay and a 100 ms repeat, so a tap steps once right away and holding steps
        // about ten times a second. Each tick posts to the handler so the price changes on the
        // main thread. A press still stepping is stopped first.
        stopAddOrSubtract();
        // Each press gets a new executor, since a stopped one cannot be scheduled again.
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            public void run() {
                Message msg = new Message();
                // The view id is the message code, so the handler can tell minus from add.
                msg.what = viewId;
                handler.sendMessage(msg);
            }
        },0, 100, TimeUnit.MILLISECONDS);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps ticks from reaching the handler after the screen is gone.
        stopAddOrSubtract();
    }

    private void stopAddOrSubtract() {
        if (scheduledExecutor != null){
            //关闭定时器
            scheduledExecutor.shutdownNow();
            // The field is cleared so the null check skips later stops and the next press starts
            // fresh.
            scheduledExecutor = null;
        }
    }
    /**
     * This Handler is created during construction on the main thread and takes that thread's
     * looper. Ticks sent from the timer thread therefore update the views on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int viewId = msg.what;
            switch (viewId) {
                case R.id.btn_minus:
                    if (mMarketData != null && data != null) {
                        // The limit is checked before stepping. For example, with step 0.5 the
                        // price moves 100 to 99.5 until it is at or below the lower limit price.
                        if (price <= mMarketData.getLowLimitPrice()) {
                            Toast.makeText(mContext, "不能低于跌停价", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // Math.max keeps the step from passing the limit: price 100.2 with step
                        // 0.5 and limit 100 gives max(99.7, 100), which is 100.
                        price = Math.max(price - mMarketData.getPriceStep(), mMarketData.getLowLimitPrice());
                    }
                    // In market mode initPrice puts the quoted price back, so a step shows only in
                    // limit mode.
                    initPrice();
                    break;
                case R.id.btn_add:
                    if (mMarketData != null && data != null) {
                        if (price >= mMarketData.getHighLimitPrice()) {
                            Toast.makeText(mContext, "不能高于涨停价", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // Math.min caps the step at the upper limit, the same way the minus branch
                        // clamps at the lower one.
                        price = Math.min(price + mMarketData.getPriceStep(), mMarketData.getHighLimitPrice());
                    }
                    initPrice();
                    break;
            }
        }
    };
}
