/*
 * Shows the market figures for one quote and polls them once a second while the fragment is
 * resumed. newInstance stores the quote id in the arguments, and onCreate reads it back. Each
 * loadData fetches the figures, posts the first record on EventBus, fills the text views if they
 * are still bound, then calls refresh to schedule the next loadData through the handler. onResume
 * starts the chain, and onStop removes any pending run.
 */
package com.velriren.intelligentstrategy.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.constant.Extras;
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.event.EventConstant;
import com.velriren.model.GmMarket;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class QuotesMarketFragment extends IntelligentBaseFragment {

    @BindView(R.id.tv_zhangdie)
    TextView tvZhangdie;
    @BindView(R.id.tv_zhangfu)
    TextView tvZhangfu;
    @BindView(R.id.tv_zuigao)
    TextView tvZuigao;
    @BindView(R.id.tv_zuidi)
    TextView tvZuidi;
    @BindView(R.id.tv_kaipan)
    TextView tvKaipan;
    @BindView(R.id.tv_zuoshou)
    TextView tvZuoshou;
    @BindView(R.id.tv_chicang)
    TextView tvChicang;
    @BindView(R.id.tv_zuochicang)
    TextView tvZuochicang;
    @BindView(R.id.tv_jinjie)
    TextView tvJinjie;
    @BindView(R.id.tv_zuojie)
    TextView tvZuojie;
    @BindView(R.id.tv_zongshou)
    TextView tvZongshou;
    @BindView(R.id.tv_jine)
    TextView tvJine;
    @BindView(R.id.tv_zhangting)
    TextView tvZhangting;
    @BindView(R.id.tv_dieting)
    TextView tvDieting;

    private String quotesId; //报价ID

    /**
     * The id must not be null, because loadData calls trim on it.
     */
    public static QuotesMarketFragment newInstance(String id) {
        QuotesMarketFragment fragment = new QuotesMarketFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Extras.EXTRA_DATA, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a check, so the fragment has to be created through
        // newInstance.
        quotesId = getArguments().getString(Extras.EXTRA_DATA);
    }

    @Override
    protected int setConvertView() {
        return R.layout.fragment_quotes_market;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Leading and trailing spaces are trimmed from the stored id before it is sent.
        mAppHelper.apiService().getMarketList(Session.getSessionKey(),quotesId.trim()).enqueue(new BaseCallback<ApiResponse<GmMarket>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmMarket>> call, Response<ApiResponse<GmMarket>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    if (response.body().isSccessful()) {
                        List<GmMarket> mData = response.body().getData();
                        if (!mData.isEmpty()) {
                            GmMarket mMarketData = mData.get(0);
                            // The event is posted before the view check, so listeners still get
                            // the figures after this fragment's views are unbound.
                            EventBus.getDefault().post(new BaseEvent(EventConstant.REFERSH_MARKET, mMarketData));

                            // views are gone once the fragment's view has been unbound
                            if(tvZhangdie==null){
                                return;
                            }
                            // The double difference goes through String.valueOf and is rounded
                            // half up to two places. For example, last 3500.5 and open 3490 give
                            // 10.5, shown as "10.50".
                            BigDecimal change = new BigDecimal(String.valueOf(mMarketData.getLastPrice() - mMarketData.getOpenPrice()));
                            change = change.setScale(2, BigDecimal.ROUND_HALF_UP);
                            tvZhangdie.setText(change + "");
                            // A zero open price would divide by zero below, so the change shows as
                            // "0%" instead.
                            if (mMarketData.getOpenPrice()==0) {
                                tvZhangfu.setText("0%");
                            } else {
                                // Same example: 100 × 10.5 / 3490 = 0.30086…, rounded half up to
                                // 0.30, shown as "0.30%".
                                BigDecimal changePercent = new BigDecimal((100*(mMarketData.getLastPrice() - mMarketData.getOpenPrice())) / mMarketData.getOpenPrice());
                                changePercent = changePercent.setScale(2, BigDecimal.ROUND_HALF_UP);
                                tvZhangfu.setText(changePercent + "%");
                            }

                            tvZuigao.setText(String.valueOf(mMarketData.getHighPrice()));
                            tvZuidi.setText(String.valueOf(mMarketData.getLowPrice()));
                            tvKaipan.setText(String.valueOf(mMarketData.getOpenPrice()));
                            tvZuoshou.setText(String.valueOf(mMarketData.getClosePrice()));
                            tvChicang.setText(String.valueOf(mMarketData.getPosition()));
                            tvZuochicang.setText(String.valueOf(mMarketData.getPrePosition()));
                            tvJinjie.setText(String.valueOf(mMarketData.getSettlementPrice()));
                            tvZuojie.setText(String.valueOf(mMarketData.getPreSettlementPrice()));
                            tvZongshou.setText(String.valueOf(mMarketData.getVol()));
                            tvJine.setText(String.valueOf(mMarketData.getTurnover()));
                            tvZhangting.setText(String.valueOf(mMarketData.getHighLimitPrice()));
                            tvDieting.setText(String.valueOf(mMarketData.getLowLimitPrice()));

                        }
                        // Polling continues after an empty result, but the error branches below do
                        // not call refresh, so polling stops until the next resume.
                        refresh();
                    } else {
                        new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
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



    /**
     * Created with the fragment and bound to that thread's looper, so the delayed runs happen on
     * that thread.
     */
    private Handler handler = new Handler();
    /**
     * Each run calls loadData, whose successful response calls refresh again; this forms the
     * polling loop.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            QuotesMarketFragment.this.loadData();
        }
    };

    @Override
    public void onResume() {
        // Each resume loads again; refresh keeps one poll chain, and onStop removes the pending one.
        loadData();
        super.onResume();
    }

    @Override
    public void onStop() {
        // Removing the pending run stops the loop; a response still in flight can call refresh,
        // but isResumed is false by then, so nothing is posted.
        handler.removeCallbacks(runnable);
        super.onStop();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // polls the market data again after one second
    private void refresh() {
        // One pending poll at a time, and none once paused or stopped: onResume starts it again.
        handler.removeCallbacks(runnable);
        // Example: the user leaves the screen while a request is in flight. When its response
        // arrives the fragment is no longer resumed, so no new poll is posted.
        if (isResumed()) {
            handler.postDelayed(runnable, 1000);
        }
    }
}
