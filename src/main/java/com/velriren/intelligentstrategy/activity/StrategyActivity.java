/*
 * Shows a pageable list of strategies for the id carried in the launching intent, loading pages
 * from the quant API into a StrategyAdapter. A pull at the top resets pageNo to 1 and replaces the
 * rows; a pull at the bottom appends the next page. pageNo is shared between the refresh listener
 * and the response callback, and it advances only when a page returns items. Tapping a row opens
 * the details screen for that item's id.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.adapter.StrategyAdapter;
import com.velriren.intelligentstrategy.constant.Constants;
import com.velriren.model.GmQuant;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class StrategyActivity extends IntelligentBaseActivity {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.layout_refresh)
    SwipyRefreshLayout layoutRefresh;
    private StrategyAdapter mAdapter;
    /**
     * Next page to request; starts at 1, is reset by a top pull and is raised only after a page
     * with items arrives.
     */
    private int pageNo = 1;

    /**
     * The id extra stored here is read back in loadData and sent as the third argument to
     * getQuant.
     */
    public static void toStrategy(Context context, String id) {
        Intent intent = new Intent();
        intent.setClass(context, StrategyActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.layout_default_list);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText("策略");
        // The item click handler and the response callback both read mAdapter, which is assigned
        // here.
        lv.setAdapter(mAdapter = new StrategyAdapter(mContext, Constants.STRATEGY_MAIN));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StrategyDetailsActivity.strategyDetails(mContext, String.valueOf(mAdapter.getItem(position).getId()));
            }
        });

        // BOTH allows pulls from the top and the bottom, and the listener below tells the two
        // apart.
        layoutRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
        layoutRefresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    pageNo = 1;
                    loadData(false);
                } else {
                    // A bottom pull keeps pageNo, which already points one past the last page that
                    // returned items.
                    loadData(true);
                }
            }
        });
    }

    @Override
    protected void loadData(final boolean loadmore) {
        super.loadData(loadmore);
        mAppHelper.apiService().getQuant(Session.getSessionKey(),
                null, getIntent().getStringExtra("id"), null, null,
                null, null, null, null, null, null, null, pageNo)
                .enqueue(new BaseCallback<ApiResponse<GmQuant>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<GmQuant>> call, Response<ApiResponse<GmQuant>> response) {
                        super.onResponse(call, response);
                        // The spinner is stopped on every response, whether it succeeded or not.
                        layoutRefresh.setRefreshing(false);
                        if (response.isSuccessful()) {
                            if (!response.body().isSccessful()) {
                                new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                            } else {
                                List<GmQuant> data = response.body().getData();
                                // Example: after pages 1 and 2 have loaded, pageNo is 3. If page 3
                                // comes back empty, nothing is added and pageNo stays 3, so the
                                // next bottom pull asks for page 3 again.
                                if (data != null && data.size() > 0) {
                                    if (loadmore) {
                                        mAdapter.addItems(data);
                                    } else {
                                        mAdapter.setItems(data);
                                    }

                                    pageNo++;
                                }
                                // This check also runs when the page was empty. A top pull that
                                // returns nothing skips setItems, so the old rows stay and this
                                // notice only shows if the adapter was already empty.
                                if (mAdapter.getCount() == 0) {
                                    new SVProgressHUD(mContext).showInfoWithStatus("暂无数据");
                                }
                            }
                        } else {
                            new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<GmQuant>> call, Throwable t) {
                        super.onFailure(call, t);
                        // A network failure gets the same message as an HTTP error and also stops
                        // the spinner.
                        new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                        layoutRefresh.setRefreshing(false);
                    }
                });
    }
}
