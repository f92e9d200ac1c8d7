/*
 * Lists a strategy's positions fetched from the server. onCreate reads the GmQuant back from the
 * arguments, initView attaches a StrategyPositionAdapter to the bound list, and loadData requests
 * positions by session key and strategy id, then fills the adapter from the callback or shows an
 * error HUD.
 */
package com.velriren.intelligentstrategy.fragment;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.constant.Extras;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.adapter.StrategyPositionAdapter;
import com.velriren.model.GmPosi;
import com.velriren.model.GmQuant;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的策略详情---策略持仓
 */
public class StrategyPositionFragment extends IntelligentBaseFragment {

    public static StrategyPositionFragment newInstance(GmQuant data) {
        StrategyPositionFragment fragment = new StrategyPositionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(Extras.EXTRA_DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.lv)
    ListView lv;

    private StrategyPositionAdapter mAdapter;
    private GmQuant data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = getArguments() != null ? (GmQuant) getArguments().getSerializable(Extras.EXTRA_DATA) : null;
    }

    @Override
    protected int setConvertView() {
        return R.layout.fragment_strategy_position;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter is kept in mAdapter because the request callback in loadData fills it later,
        // so loadData relies on initView having run first.
        lv.setAdapter(mAdapter = new StrategyPositionAdapter(mContext));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The strategy id is sent as a string; data must already have been read from the
        // arguments, since its id is taken before the call is queued.
        mAppHelper.apiService().getPosi(Session.getSessionKey(), String.valueOf(data.getId())).enqueue(new BaseCallback<ApiResponse<GmPosi>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmPosi>> call, Response<ApiResponse<GmPosi>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // An HTTP success whose body carries a failure flag shows the server's message
                    // instead of loading data.
                    if (!response.body().isSccessful()) {
                        new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                    } else {
                        List<GmPosi> data = response.body().getData();
                        // An empty or null list leaves the adapter's current items as they are
                        // rather than clearing them.
                        if (data != null && data.size() > 0) {
                            mAdapter.setItems(data);
                        }
                    }
                } else {
                    // A non-2xx HTTP status and the network failure below both show the same fixed
                    // message.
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
}
