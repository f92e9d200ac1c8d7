/*
 * Shows the current trades of one strategy in a list. newInstance puts the GmQuant into the
 * arguments as a Serializable, and onCreate reads it back. initView attaches an empty adapter and
 * hides layout. loadData then asks getQuantNowTrade for the trades of that strategy's id and hands
 * them to the adapter.
 */
package com.velriren.intelligentstrategy.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.constant.Extras;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.adapter.StrategyHistoryAdapter;
import com.velriren.model.GmQuant;
import com.velriren.model.GmTrade;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 策略交易详情
 */

public class StrategyDealFragment extends IntelligentBaseFragment {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.layout)
    View layout;

    private StrategyHistoryAdapter mAdapter;
    /**
     * Strategy whose trades are shown; null when the fragment has no arguments.
     */
    private GmQuant data;

    public static StrategyDealFragment newInstance(GmQuant data) {
        StrategyDealFragment fragment = new StrategyDealFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Extras.EXTRA_DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = getArguments() != null ? (GmQuant) getArguments().getSerializable(Extras.EXTRA_DATA) : null;
    }

    @Override
    protected int setConvertView() {
        return R.layout.fragment_strategy_history;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter is kept in mAdapter so the request callback fills this same instance.
        lv.setAdapter(mAdapter = new StrategyHistoryAdapter(mContext));
        // Nothing else in this class makes layout visible again.
        layout.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        super.loadData();
        mAppHelper.apiService().getQuantNowTrade(Session.getSessionKey(), String.valueOf(data.getId())).enqueue(new BaseCallback<ApiResponse<GmTrade>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmTrade>> call, Response<ApiResponse<GmTrade>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    ApiResponse<GmTrade> res = response.body();
                    if (res.isSccessful()) {
                        List<GmTrade> items = res.getData();
                        // A null or empty list leaves the adapter's current rows untouched, so
                        // only a successful, non-empty result changes what is shown.
                        if (items != null && items.size() > 0) {
                            mAdapter.setItems(items);
                        }
                    } else {
                        // An API-level failure shows the server's own message in a HUD.
                        new SVProgressHUD(mContext).showErrorWithStatus(res.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<GmTrade>> call, Throwable t) {
                super.onFailure(call, t);
                // Transport or conversion failures show a fixed failure text.
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
            }
        });
    }
}
