/*
 * Order-entry screen for opening a trade on one instrument. init reads a direction, a GmMd quote
 * and a GmMarket from the intent, and initView sets the price from the market's ask or bid.
 * loadData fetches accounts and picks the first; unless its trader type is "2", it prefills the
 * zhishun and zhiying fields from a matching position. Holding a price button runs an executor
 * that posts the button id to handler every 100 ms, and handler steps price within the market's
 * limit prices on the main thread. Submit sends the chosen values to openTrade and closes the
 * screen once the success message is dismissed.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.velriren.model.GmMd;
import com.velriren.model.GmPosi;
import com.velriren.model.GmUserAccount;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class DealActivity extends IntelligentBaseActivity {

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.btn_volume_1)
    TextView btnVolume1;
    @BindView(R.id.btn_volume_3)
    TextView btnVolume3;
    @BindView(R.id.btn_volume_5)
    TextView btnVolume5;
    @BindView(R.id.btn_volume_10)
    TextView btnVolume10;
    @BindView(R.id.btn_volume_minus)
    ImageView btnVolumeMinus;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.btn_volume_add)
    ImageView btnVolumeAdd;
    @BindView(R.id.btn_account)
    LinearLayout btnAccount;
    @BindView(R.id.tv_money_in)
    TextView tvMoneyIn;
    @BindView(R.id.btn_price_minus)
    ImageView btnPriceMinus;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_price_add)
    ImageView btnPriceAdd;
    @BindView(R.id.btn_direction)
    LinearLayout btnDirection;
    @BindView(R.id.layout_zhishun)
    LinearLayout layoutZhishun;
    @BindView(R.id.layout_zhiying)
    LinearLayout layoutZhiying;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.etv_zhishun)
    EditText etvZhishun;
    @BindView(R.id.etv_zhiying)
    EditText etvZhiying;

    private GmMd quotes;
    private GmMarket mMarketData;

    /**
     * 0 selects the ask price, the first submit label and, in getPositionList, positions whose
     * direction is 50; any other value selects the bid price and positions with any other
     * direction.
     */
    private int direction;
    /**
     * Account list from loadData; it stays null until the response arrives, and handler applies
     * the step and limit checks only once it is set.
     */
    private List<GmUserAccount> data;
    private GmUserAccount account;
    /**
     * Order quantity, starting at 1 and never below 1; the preset buttons set 1, 3, 5 or 10, and
     * the plus button has no upper bound.
     */
    private int volume = 1;

    /**
     * Index chosen in the price type dialog, 0 or 1; 0 makes initPrice replace price with the
     * current market quote on every call.
     */
    private int priceType;
    private double price;

    /**
     * Does nothing when market is null, because initPrice reads mMarketData without a null check;
     * the three values travel as extras under the keys init reads back.
     */
    public static void start(Context context, int direction, GmMd data, GmMarket market) {
        if (market != null) {
            Intent intent = new Intent();
            intent.setClass(context, DealActivity.class);
            intent.putExtra(Extras.EXTRA_INDEX, direction);
            intent.putExtra(Extras.EXTRA_DATA, data);
            intent.putExtra(Extras.EXTRA_TYPE, market);
            context.startActivity(intent);
        }
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_deal);
        // A missing direction extra defaults to 0, the ask-price side.
        direction = getIntent().getIntExtra(Extras.EXTRA_INDEX, 0);
        quotes = (GmMd) getIntent().getSerializableExtra(Extras.EXTRA_DATA);
        mMarketData = (GmMarket) getIntent().getSerializableExtra(Extras.EXTRA_TYPE);
    }

    @Override
    protected void initView() {
        super.initView();
        // initPrice needs the mMarketData that init has just read; initVolume(btnVolume1) shows
        // the starting volume of 1 with that preset selected.
        initPrice();
        initVolume(btnVolume1);
        btnSubmit.setText(direction == 0 ? "确定买涨" : "确定买跌");
        btnPriceMinus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    updateAddOrSubtract(v.getId());
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopAddOrSubtract();
                }
                // Returning true consumes ACTION_DOWN, which is what keeps the UP or CANCEL of the
                // same gesture coming to this listener; without it the repeat started on DOWN
                // would never be stopped.
                return true;
            }
        });

        // Same press-and-hold handling as the minus button; the view id carried in each message
        // tells handler which way to step.
        btnPriceAdd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    updateAddOrSubtract(v.getId());
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopAddOrSubtract();
                }
                return true;
            }
        });
    }

    private void initPrice() {
        // Only with priceType 1 is the current price kept, so only then do steps made by handler
        // persist; with priceType 0 each call resets price to the ask (direction 0) or bid,
        // undoing any step.
        if (priceType == 0) {
            if (direction == 0) {
                price = mMarketData.getAskPrice();
            } else {
                price = mMarketData.getBidPrice();
            }
        }

        // "#.00" always shows two decimals and drops a zero integer part: 1234.5 becomes "1234.50"
        // and 0.25 becomes ".25"; rounding is HALF_EVEN by default.
        DecimalFormat df = new DecimalFormat("#.00");
        tvPrice.setText(df.format(price));
    }

    // Repeats the price step every 100 ms while the button is held down.
    private void updateAddOrSubtract(final int viewId) {
        // A fresh executor is made per press, the previous one stopped first. Its thread only posts
        // messages, so the price itself is changed on the handler's thread.
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = viewId;
                handler.sendMessage(msg);
            }
        }, 0, 100, TimeUnit.MILLISECONDS);
    }

    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            // shutdownNow interrupts the scheduling thread, but messages already posted stay
            // queued and are still handled; nulling the field makes repeated calls from touch
            // events and onDestroy harmless.
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
    }

    private ScheduledExecutorService scheduledExecutor;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the executor so it does not keep posting to handler after the activity is gone.
        stopAddOrSubtract();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Success needs both an HTTP 2xx and body isSccessful; otherwise no account is set and
        // submit stops with an error HUD.
        mAppHelper.apiService().getAccounts(Session.getSessionKey(), "1").enqueue(new BaseCallback<ApiResponse<GmUserAccount>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmUserAccount>> call, Response<ApiResponse<GmUserAccount>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSccessful()) {
                    data = response.body().getData();
                    // The account == null check keeps a selection already made if this runs again;
                    // an empty list leaves account null.
                    if (!data.isEmpty() && account == null) {
                        account = data.get(0);
                        tvAccount.setText("账号：" + account.getTraderCode());
                        if (TextUtils.equals(account.getTraderType(), "2")) {
                            layoutZhishun.setVisibility(View.GONE);
                            layoutZhiying.setVisibility(View.GONE);
                        } else {
                            layoutZhishun.setVisibility(View.VISIBLE);
                            layoutZhiying.setVisibility(View.VISIBLE);
                            // Positions are requested only for accounts whose trader type is not
                            // "2", the ones that show the limit fields.
                            getPositionList();
                        }
                    }
                }
            }
        });
    }

    private void getPositionList() {
        mAppHelper.apiService().getPositionList(Session.getSessionKey(), String.valueOf(account.getId())).enqueue(new BaseCallback<ApiResponse<GmPosi>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmPosi>> call, Response<ApiResponse<GmPosi>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    if (response.body().isSccessful()) {
                        List<GmPosi> data = response.body().getData();
                        if (data != null && data.size() > 0) {
                            for (GmPosi item : data) {
                                // Takes the first position on the same instrument whose direction
                                // matches: with direction 0, an item direction of 50; otherwise
                                // any other value. Its low limit goes to etvZhishun and its high
                                // limit to etvZhiying; with no match, both fields keep their text.
                                if (TextUtils.equals(item.getInstrumentId(), quotes.getInstrumentId())) {
                                    if ((direction == 0 && item.getDirection() == 50) || (direction != 0 && item.getDirection() != 50)) {
                                        etvZhishun.setText(String.valueOf(item.getLowLimitPrice()));
                                        etvZhiying.setText(String.valueOf(item.getHighLimitPrice()));
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                    }
                } else {
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<GmPosi>> call, Throwable t) {
                super.onFailure(call, t);
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
            }
        });
    }

    /**
     * Built while the activity is constructed on the main thread, so price and tvPrice are changed
     * there even though the messages come from the executor's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int viewId = msg.what;
            switch (viewId) {
                case R.id.btn_price_add:
                    // Until both the market and the account list are loaded, the step and limit
                    // check are skipped and initPrice only redraws. Example: price 100.0, step 0.5
                    // and high limit 100.8 give 100.5, then min(101.0, 100.8) = 100.8, then the
                    // toast.
                    if (mMarketData != null && data != null) {
                        // At or above the upper limit price, nothing is redrawn and the toast
                        // repeats on every 100 ms tick while held.
                        if (price >= mMarketData.getHighLimitPrice()) {
                            Toast.makeText(mContext, "不能高于涨停价", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            price = Math.min(price + mMarketData.getPriceStep(), mMarketData.getHighLimitPrice());
                        }
                    }
                    initPrice();
                    break;
                case R.id.btn_price_minus:
                    if (mMarketData != null && data != null) {
                        // Mirror of the add case: the step is clamped at the low limit with
                        // Math.max, and a price already at or below that limit only shows the
                        // toast.
                        if (price <= mMarketData.getLowLimitPrice()) {
                            Toast.makeText(mContext, "不能低于跌停价", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            price = Math.max(price - mMarketData.getPriceStep(), mMarketData.getLowLimitPrice());
                        }
                    }
                    initPrice();
                    break;
            }
        }
    };

    @OnClick({R.id.btn_submit, R.id.btn_volume_1, R.id.btn_volume_10, R.id.btn_volume_3,
            R.id.btn_volume_5, R.id.btn_volume_minus, R.id.btn_volume_add, R.id.tv_money_in,
            R.id.btn_account, R.id.tv_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_money_in:
                new MaterialDialog.Builder(this)
                        .title("选择价格类型")
                        .items(processPriceType())
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // which is 0 or 1 in processPriceType's order; the direction row
                                // is hidden for type 0, and initPrice reprices, so switching back
                                // to type 0 discards any manual price.
                                priceType = which;
                                tvMoneyIn.setText(text);
                                btnDirection.setVisibility(priceType == 0 ? View.GONE : View.VISIBLE);
                                initPrice();
                            }
                        })
                        .dividerColor(Color.DKGRAY)
                        .show();
                break;
            case R.id.tv_account:
                showAccounts();
                break;
            case R.id.btn_account:
                showAccounts();
                break;
            case R.id.btn_volume_1:
                volume = 1;
                initVolume(view);
                break;
            case R.id.btn_volume_10:
                volume = 10;
                initVolume(view);
                break;
            case R.id.btn_volume_3:
                volume = 3;
                initVolume(view);
                break;
            case R.id.btn_volume_5:
                volume = 5;
                initVolume(view);
                break;
            case R.id.btn_volume_minus:
                // The minus button floors volume at 1; initVolume then clears the four presets and
                // marks the plus or minus view itself as selected.
                if (volume != 1) {
                    volume--;
                }
                initVolume(view);
                break;
            case R.id.btn_volume_add:
                volume++;
                initVolume(view);
                break;
            case R.id.btn_submit:
                // Nothing is sent without an account. The price is rounded as Math.round(price *
                // 100) / 100.0, so 123.456 gives 12346 and then 123.46, and string concatenation
                // turns it into text, so 123.4 goes out as "123.4".
                if (account == null) {
                    new SVProgressHUD(mContext).showErrorWithStatus("请先绑定交易账户");
                    return;
                }
                // Volume is read from tvVolume, which initVolume keeps equal to volume. Price is
                // sent to the two decimals shown. Trader type "2" sends null for both limit
                // fields. Zhiying comes before zhishun in the argument order.
                mAppHelper.apiService().openTrade(Session.getSessionKey(), "" + account.getId(), "" + direction,
                        "" + priceType, "" + Math.round(price * 100) / 100.0, "" + quotes.getInstrumentId(),
                        tvVolume.getText().toString().trim(),
                        TextUtils.equals(account.getTraderType(), "2") ? null : etvZhiying.getText().toString().trim(),
                        TextUtils.equals(account.getTraderType(), "2") ? null : etvZhishun.getText().toString().trim())
                        .enqueue(new BaseCallback<ApiResponse>() {
                            // On success the screen closes only when the success HUD is dismissed;
                            // an expired token opens login and closes at once; other failures show
                            // the server message or a generic error and keep the screen open.
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                super.onResponse(call, response);
                                if (response.isSuccessful()) {
                                    if (response.body().isSccessful()) {
                                        SVProgressHUD progressHUD = new SVProgressHUD(mContext);
                                        progressHUD.setOnDismissListener(hud -> finish());
                                        progressHUD.showSuccessWithStatus(response.body().getMessage());
                                    } else {
                                        if (response.body().isTokenExpire()) {
                                            toLogin();
                                            finish();
                                        } else {
                                            new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                                        }
                                    }
                                } else {
                                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                super.onFailure(call, t);
                                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                            }
                        });
                break;
        }
    }

    /**
     * Trader codes in the same order as data, so a dialog index maps straight to data.get(which);
     * the list is empty while data is null.
     */
    private List<String> transferAccount() {
        List<String> accounts = new ArrayList<>();
        if (data != null) {
            for (GmUserAccount item : data) {
                accounts.add(item.getTraderCode());
            }
        }
        return accounts;
    }

    private void initVolume(View view) {
        tvVolume.setText(String.valueOf(volume));
        // clearSelect covers only the four preset buttons, so after a preset click exactly that
        // preset is highlighted; the plus and minus views are never cleared here.
        clearSelect();
        view.setSelected(true);
    }

    private void clearSelect() {
        btnVolume1.setSelected(false);
        btnVolume3.setSelected(false);
        btnVolume5.setSelected(false);
        btnVolume10.setSelected(false);
    }

    private void showAccounts() {
        new MaterialDialog.Builder(this)
                .title("选择账号")
                .items(transferAccount())
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Unlike the first load, choosing an account here does not request
                        // positions, so the zhishun and zhiying fields keep their current text;
                        // before accounts arrive the list is empty and nothing can be chosen.
                        account = data.get(which);
                        tvAccount.setText("账号：" + account.getTraderCode());
                        if (TextUtils.equals(account.getTraderType(), "2")) {
                            layoutZhishun.setVisibility(View.GONE);
                            layoutZhiying.setVisibility(View.GONE);
                        } else {
                            layoutZhishun.setVisibility(View.VISIBLE);
                            layoutZhiying.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .dividerColor(Color.DKGRAY)
                .show();
    }

    /**
     * The order matters: item 0 becomes priceType 0 (price taken from the ask or bid) and item 1
     * becomes priceType 1 (price set with the step buttons).
     */
    private List<String> processPriceType() {
        List<String> types = new ArrayList<>();
        types.add("市价");
        types.add("限价");
        return types;
    }
}
