/*
 * Loads content in two stages: first the list of article types, then one page at a time of
 * articles for the selected type. loadData fetches the types while mTypes is null. When they
 * arrive it builds the tabs with initIndicator and calls itself again, which then takes the
 * article path. index picks the selected type and is shared by tab clicks, row clicks and response
 * checks. pageNo is the paging cursor, which refreshes reset and successful non-empty pages
 * advance.
 */
package com.velriren.intelligentstrategy.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.activity.InformationDetailsActivity;
import com.velriren.intelligentstrategy.adapter.InformationAdapter;
import com.velriren.model.GmHelp;
import com.velriren.model.GmHelpType;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 资讯: the article types as tabs over the articles of the chosen type, in pages. Pulling from the
 * top reloads page one, from the bottom adds the next page; a row opens the article.
 */
public class InformationFragment extends IntelligentBaseFragment {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.layout_refresh)
    SwipyRefreshLayout layoutRefresh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private InformationAdapter mAdapter;
    /**
     * Keeps the tab strip's highlighted title in step with index. It is attached to the indicator
     * in initIndicator.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /** Null until getHelpType answers; loadData asks for the types first. */
    private List<GmHelpType> mTypes;
    /**
     * Position in mTypes of the selected tab. It starts at 0, so the first type loads first.
     */
    private int index = 0;
    /**
     * Next page to request. For example, a refresh asks for page 1 and, if it is non-empty, leaves
     * 2. A bottom pull then asks for 2. An empty page leaves the value unchanged, so the next pull
     * asks for the same page again.
     */
    private int pageNo = 1;

    @Override
    protected int setConvertView() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(mAdapter = new InformationAdapter());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the current tab's type id. Answers for other tabs are dropped, so the rows
                // on screen belong to that tab.
                InformationDetailsActivity.infoDetails(mContext, mTypes.get(index).getId(), mAdapter.getItem(position).getId());
            }
        });
        // BOTH lets the list be pulled from the top and from the bottom. The direction is passed
        // on to onRefresh.
        layoutRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
        layoutRefresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a bottom pull appends. A top pull reloads from page 1.
                loadData(direction == SwipyRefreshLayoutDirection.BOTTOM);
            }
        });
    }

    @Override
    protected void loadData(final boolean loadMore) {
        super.loadData(loadMore);
        // The first call only fetches the types and returns. The types callback calls
        // loadData(false) again to request the articles.
        if (mTypes == null) {
            mAppHelper.apiService().getHelpType(Session.getSessionKey()).enqueue(new BaseCallback<ApiResponse<GmHelpType>>() {
                @Override
                public void onResponse(Call<ApiResponse<GmHelpType>> call, Response<ApiResponse<GmHelpType>> response) {
                    super.onResponse(call, response);
                    // the page's view is gone once unbind has cleared it
                    if (layoutRefresh == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        if (response.body().isSccessful()) {
                            mTypes = response.body().getData();
                            // Tabs are built even for an empty list. Articles are then not
                            // requested, so the list stays empty.
                            initIndicator();
                            if (!mTypes.isEmpty()) {
                                loadData(false);
                            }
                        } else {
                            // A server-side failure is handled by onFailed. mTypes stays null, so
                            // the next pull asks for the types again.
                            onFailed(response.body());
                        }
                    } else {
                        new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                    }
                    // The spinner stops in every non-failure outcome of the types request.
                    layoutRefresh.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<ApiResponse<GmHelpType>> call, Throwable t) {
                    super.onFailure(call, t);
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                    if (layoutRefresh != null) {
                        layoutRefresh.setRefreshing(false);
                    }
                }
            });
            return;
        }
        // With no types there is nothing to request, so only the pull spinner is stopped.
        if (mTypes.isEmpty()) {
            layoutRefresh.setRefreshing(false);
            return;
        }
        // A refresh or tab change starts over at page 1. Below, its answer replaces the list
        // instead of being appended.
        if (!loadMore) {
            pageNo = 1;
        }
        // A copy of index taken now. For example, if tab 0 is tapped and then tab 1, tab 0's late
        // answer carries 0 while index is 1.
        final int type = index;
        mAppHelper.apiService().getHelp(Session.getSessionKey(), mTypes.get(type).getId(), null, pageNo).enqueue(new BaseCallback<ApiResponse<GmHelp>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmHelp>> call, Response<ApiResponse<GmHelp>> response) {
                super.onResponse(call, response);
                // the page's view is gone once unbind has cleared it
                if (layoutRefresh == null) {
                    return;
                }
                // The spinner stops before the tab check, so even a dropped answer ends the pull.
                layoutRefresh.setRefreshing(false);
                // an answer for a tab that is no longer chosen is dropped
                if (type != index) {
                    return;
                }
                if (response.isSuccessful()) {
                    ApiResponse<GmHelp> res = response.body();
                    if (res.isSccessful()) {
                        if (loadMore) {
                            // Appends the next page to the rows already shown.
                            mAdapter.addData(res.getData());
                        } else {
                            mAdapter.setNewData(res.getData());
                        }
                        // The cursor only moves past pages that returned rows.
                        if (!res.getData().isEmpty()) {
                            pageNo++;
                        }
                    } else {
                        onFailed(res);
                    }
                } else {
                    // Reached on a non-2xx HTTP status. pageNo stays as it was.
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<GmHelp>> call, Throwable t) {
                super.onFailure(call, t);
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
            }
        });
    }

    /** An expired token goes to login and closes the main screen, as the other tabs do. */
    private void onFailed(ApiResponse res) {
        if (res.isTokenExpire()) {
            toLogin();
            getActivity().finish();
        } else {
            // Any other server failure shows the server's own message.
            new SVProgressHUD(mContext).showErrorWithStatus(res.getMessage());
        }
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // In adjust mode the tab titles share the strip's width evenly.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // mTypes is set before initIndicator runs, so it is never null here.
                return mTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(mTypes.get(i).getName());
                titleView.setNormalColor(getResources().getColor(R.color.colorText));
                titleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index changes before loadData, so the request and later response checks
                        // use the new tab.
                        index = i;
                        mFragmentContainerHelper.handlePageSelected(i);
                        loadData(false);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No underline indicator is drawn. Only the title colours mark the selected tab.
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(indicator);
        // false skips the animation. This highlights the tab at index, the first one on the
        // initial load.
        mFragmentContainerHelper.handlePageSelected(index, false);
    }
}
