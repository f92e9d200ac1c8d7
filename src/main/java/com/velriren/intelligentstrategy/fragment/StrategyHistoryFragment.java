/*
 * Shows one strategy's trades one day at a time and lets the user step between the days listed in
 * the strategy's time entries. newInstance puts the strategy into the arguments, onCreate reads it
 * back, and initView points index at the last day. loadData fetches the trades for the day at
 * index and shows them. The previous and next buttons move index by one within the list and
 * reload.
 */
package com.velriren.intelligentstrategy.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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

public class StrategyHistoryFragment extends IntelligentBaseFragment {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.btn_pre)
    TextView btnPre;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_next)
    TextView btnNext;

    private GmQuant data;
    private StrategyHistoryAdapter mAdapter;

    /**
     * Position in the strategy's time list of the day on screen, kept between 0 and size minus 1
     * by the button checks. With three days it starts at 2, and two taps on previous bring it to
     * 0.
     */
    private int index = 0;

    /**
     * The strategy is passed in the arguments bundle so onCreate can read it back when the
     * fragment is created again.
     */
    public static StrategyHistoryFragment newInstance(GmQuant data) {
        StrategyHistoryFragment fragment = new StrategyHistoryFragment();
        Bundle args = new Bundle();
        args.putSerializable(Extras.EXTRA_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the strategy stays null, and initView then shows no day.
        data = getArguments() != null ? (GmQuant) getArguments().getSerializable(Extras.EXTRA_DATA) : null;
    }

    @Override
    protected int setConvertView() {
        return R.layout.fragment_strategy_history;
    }

    @Override
    protected void initView() {
        super.initView();

        lv.setAdapter(mAdapter = new StrategyHistoryAdapter(mContext));

        // For an empty time list the label keeps its layout text and index stays 0.
        if (data != null && data.getTime().size() > 0) {
            // Starts at the last time entry.
            index = data.getTime().size() > 0 ? data.getTime().size() - 1 : 0; //初始为取最后时间
            tvTime.setText(data.getTime().get(index));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without days there is no day to load.
        if (data.getTime().isEmpty()) {
            return;
        }
        // The label is set again here so it follows index after each previous or next tap.
        tvTime.setText(data.getTime().get(index));
        // The request names the strategy by its id and the day by its time entry string.
        Call<ApiResponse<GmTrade>> call = mAppHelper.apiService().getQuantTrade(Session.getSessionKey(), String.valueOf(data.getId()), data.getTime().get(index));
        call.enqueue(new BaseCallback<ApiResponse<GmTrade>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmTrade>> call, Response<ApiResponse<GmTrade>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    if (!response.body().isSccessful()) {
                        new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                    } else {
                        // Inside the callback, data is the returned trade list, not the strategy
                        // field.
                        List<GmTrade> data = response.body().getData();
                        // An empty or missing list clears the adapter so the previous day's trades
                        // do not stay on screen.
                        if (data == null || data.size() <= 0)
                            mAdapter.clearItems();
                        else
                            mAdapter.setItems(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<GmTrade>> call, Throwable t) {
                super.onFailure(call, t);
                // Failures show a generic message and leave the old list in place.
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
            }
        });
    }

    @OnClick({R.id.btn_pre, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pre:
                // Stepping back stops at the first day, and a tap there shows the no-data toast
                // instead of reloading.
                if (data != null && data.getTime().size() > 0 && index > 0) {
                    index--;
                    loadData();
                } else
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_next:
                // Stepping forward stops at the last day, the same day initView starts on.
                if (data != null && data.getTime().size() > 0 && index < data.getTime().size() - 1) {
                    index++;
                    loadData();
                } else
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
