/*
 * Shows a paged list from getMyQuant with pull-to-refresh, and opens StrategyDetailsActivity with
 * the tapped item's id. pageNo is the shared state: a refresh resets it to 1 and replaces the
 * adapter's items, a load-more keeps it and appends, and each successful page advances it. init
 * registers the fragment with the default EventBus and onDestroy unregisters it. While it is
 * registered, follow-cancel and follow-success events trigger a reload from page one.
 */
package com.velriren.intelligentstrategy.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.activity.StrategyDetailsActivity;
import com.velriren.intelligentstrategy.adapter.StrategyFollowAdapter;
import com.velriren.intelligentstrategy.constant.Constants;
import com.velriren.intelligentstrategy.event.EventConstant;
import com.velriren.model.GmQuant;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class StrategyFollowedFragment extends IntelligentBaseFragment {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.layout_refresh)
    SwipyRefreshLayout layoutRefresh;

    private StrategyFollowAdapter mAdapter;
    /**
     * Next page to request, starting at 1.
     */
    private int pageNo = 1;

    @Override
    protected void init() {
        super.init();
        // The check keeps a repeated init from registering twice, which EventBus rejects with an
        // error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, so events stop arriving once the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int setConvertView() {
        return R.layout.layout_default_list;
    }

    @Override
    protected void initView() {
        super.initView();
        lv.setAdapter(mAdapter = new StrategyFollowAdapter(mContext, Constants.STRATEGY_FOLLOWED));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // The tapped row's id is passed on as a String.
                StrategyDetailsActivity.strategyDetails(mContext, String.valueOf(mAdapter.getItem(position).getId()));
            }
        });
        // Only the top edge is enabled, so pulls normally arrive as TOP and reload page one; the
        // else branch would append the next page for any other direction.
        layoutRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        layoutRefresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    loadData(false);
                } else {
                    loadData(true);
                }
            }
        });
    }

    @Override
    protected void loadData(final boolean loadMore) {
        super.loadData(loadMore);
        // A refresh restarts from page 1; a load-more keeps the current pageNo.
        if (!loadMore) {
            pageNo = 1;
        }
        mAppHelper.apiService().getMyQuant(Session.getSessionKey(), pageNo).enqueue(new BaseCallback<ApiResponse<GmQuant>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmQuant>> call, Response<ApiResponse<GmQuant>> response) {
                super.onResponse(call, response);
                // layoutRefresh is null once the views are unbound, so the indicator is stopped
                // only while the view exists.
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (response.isSuccessful()) {
                    ApiResponse<GmQuant> res = response.body();
                    if (res.isSccessful()) {
                        List<GmQuant> items = res.getData();
                        if (loadMore) {
                            mAdapter.addItems(items);
                        } else {
                            mAdapter.setItems(items);
                        }
                        // pageNo advances only after an API-level success, so a failed page is
                        // requested again with the same number. Example: a refresh requests page 1
                        // and leaves pageNo at 2; the next load-more requests 2 and leaves 3.
                        pageNo++;
                    } else {
                        // An API-level failure shows the server's message; an HTTP failure below
                        // shows a fixed text.
                        new SVProgressHUD(mContext).showErrorWithStatus(res.getMessage());
                    }
                } else {
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<GmQuant>> call, Throwable t) {
                super.onFailure(call, t);
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                // The indicator is stopped on failure too, guarded the same way as in onResponse.
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Subscribe
    public void eventBus(BaseEvent event) {
        // A cancelled or a new follow reloads from page one. All other ids are ignored.
        switch (event.getEventId()) {
            case EventConstant.STRATEGY_FOLLOW_CANCEL:
            case EventConstant.STRATEGY_FOLLOW_SUCCESS:
                loadData(false);
                break;
        }
    }

}
