/*
 * Lists the instruments of one product or exchange and polls that list once a second while the
 * screen is visible. loadData fetches the list, fills the adapter and asks refresh to post the
 * next loadData on handler. onStop cancels the pending tick and sets isStopped, so a reply already
 * in flight schedules nothing, and onResume restarts polling once a first reply has arrived.
 * Tapping a row opens QuotesDetails1Activity for it, and a reply with exactly one instrument opens
 * that screen at once and closes this one.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.adapter.QuotesDetailsAdapter;
import com.velriren.model.GmExchange;
import com.velriren.model.GmMd;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class QuotesDetailsActivity extends IntelligentBaseActivity {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.layout_refresh)
    SwipyRefreshLayout layoutRefresh;

    private GmExchange data;
    private QuotesDetailsAdapter mAdapter;

    public static void quotesDetails(Context mContext, GmExchange data) {
        Intent intent = new Intent();
        intent.setClass(mContext, QuotesDetailsActivity.class);
        intent.putExtra("data", data);
        mContext.startActivity(intent);
    }


    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_futures_details);
        data = (GmExchange) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText(data.getName());
        lv.setAdapter(mAdapter = new QuotesDetailsAdapter(mContext));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QuotesDetails1Activity.quotesDetails(mContext, mAdapter.getItem(position));
            }
        });
        // Pull-to-refresh is switched off, because polling keeps the list current instead.
        layoutRefresh.setEnabled(false);
    }

    /**
     * Built with the looper of the thread that constructs the activity, so each tick runs loadData
     * on that thread.
     */
    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadData();
        }
    };

    /**
     * Becomes true after the first 2xx reply that passes the server check, even when the list is
     * empty. Until then onResume does not fetch.
     */
    private boolean isloaded = false;

    /**
     * Set while the screen is stopped, so a reply that lands then schedules no tick.
     */
    private boolean isStopped = false;

    @Override
    protected void loadData() {
        super.loadData();
        // Exactly one filter is sent: the product id, unless it is null or "!", and otherwise the
        // exchange id. A product id of "!" therefore lists the whole exchange.
        mAppHelper.apiService()
                .getMd(Session.getSessionKey(), (data.getProductId() != null && !data.getProductId().equals("!")) ? data.getProductId() : null
                        , (data.getProductId() == null || data.getProductId().equals("!")) ? data.getExchangeId() : null)
                .enqueue(new BaseCallback<ApiResponse<GmMd>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<GmMd>> call, Response<ApiResponse<GmMd>> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            if (!response.body().isSccessful()) {
                                new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                                return;
                            }
                            // This local list shadows the data field, which stays the exchange
                            // that was passed in.
                            List<GmMd> data = response.body().getData();
                            if (data != null && data.size() > 0) {
                                mAdapter.setItems(data);
                            }
                            // a single instrument opens its details directly
                            if(data != null && data.size() == 1){
                                QuotesDetails1Activity.quotesDetails(mContext, mAdapter.getItem(0));
                                finish();
                            }else{
                                // Polling continues only from here. A failed request, a
                                // server-side failure or a single result ends it until the next
                                // onResume.
                                refresh();
                            }
                            isloaded = true;
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<GmMd>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

    @Override
    protected void onResume() {
        isStopped = false;
        // Skipped until a reply has come back, so returning to the screen restarts polling only
        // after the first fetch has run.
        if(isloaded) {
            loadData();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        isStopped = true;
        // Dropping the pending tick stops polling while the screen is hidden, and isStopped covers
        // a request already in flight.
        handler.removeCallbacks(runnable);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void refresh() {
        // One tick at a time, and none while stopped.
        handler.removeCallbacks(runnable);
        if (!isStopped) {
            // The next request starts one second after this reply is handled, so the period is one
            // second plus the request time.
            handler.postDelayed(runnable, 1000);
        }
    }

}
