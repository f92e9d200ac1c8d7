/*
 * Shows one strategy's details. It reads the id from the launching intent, fetches the strategy
 * from the quant-detail API and fills the summary text views from the first returned record. It
 * also builds a tab strip over a pager of per-topic fragments. Tab titles are chosen in initView
 * from the user type, and initViewPager adds fragments under the same check, so a title's index
 * matches its page only while both keep the same order and test. The fetched record is kept in
 * mData and handed to every fragment and to the follow button.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.adapter.MyFragmentPagerAdapter;
import com.velriren.heerlibrary.fragment.BaseFragment;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.fragment.StrategyDealFragment;
import com.velriren.intelligentstrategy.fragment.StrategyHistoryFragment;
import com.velriren.intelligentstrategy.fragment.StrategyNetWorthFragment;
import com.velriren.intelligentstrategy.fragment.StrategyPositionFragment;
import com.velriren.intelligentstrategy.fragment.StrategyProfitAndLossFragment;
import com.velriren.intelligentstrategy.fragment.StrategyRiskDegreeFragment;
import com.velriren.model.GmQuant;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import retrofit2.Call;
import retrofit2.Response;

public class StrategyDetailsActivity extends IntelligentBaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_interest_rate)
    TextView tvInterestRate;
    @BindView(R.id.tv_annualized)
    TextView tvAnnualized;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_net_worth)
    TextView tvNetWorth;
    @BindView(R.id.tv_sharp_ratio)
    TextView tvSharpRatio;
    @BindView(R.id.tv_retracement)
    TextView tvRetracement;
    @BindView(R.id.tv_odd)
    TextView tvOdd;
    @BindView(R.id.tv_profit_and_loss_ratio)
    TextView tvProfitAndLossRatio;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Sent to getQuantDetail; stays null when the intent carries no id extra.
     */
    private String id;
    /**
     * Set from the first record of a successful load; until then the follow button passes null.
     */
    private GmQuant mData;

    /**
     * Four tabs, used when the user type is not 1.
     */
    private static final String[] TITLES = new String[]{"权益与净值", "历史成交", "盈亏", "风险度"};
    /**
     * Six tabs for user type 1, which adds intraday trades and current positions after the first
     * tab.
     */
    private static final String[] TITLES1 = new String[]{"权益与净值", "盘中成交", "当前持仓", "历史成交", "盈亏", "风险度"};
    private List<String> mDataList;

    public static void strategyDetails(Context context, String id) {
        Intent intent = new Intent();
        intent.setClass(context, StrategyDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_strategy_details);
    }

    @Override
    protected void initView() {
        super.initView();
        // strategyDetails stores the id as a String, which is Serializable, so this check passes
        // for any non-null id.
        if (getIntent().hasExtra("id") && getIntent().getSerializableExtra("id") != null) {
            id = getIntent().getExtras().getString("id");
        }
        titleBuilder.setTitleText("策略详情").setRightText("跟随").setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever mData holds at tap time, which is null before a load has
                // succeeded.
                FollowStrategyActivity.followStrategy(mContext, mData);
            }
        });

        // initIndicator's adapter reads mDataList and reports zero tabs while it is still null.
        if (Session.getUserType() == 1) {
            mDataList = Arrays.asList(TITLES1);
        } else {
            mDataList = Arrays.asList(TITLES);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        mAppHelper.apiService().getQuantDetail(Session.getSessionKey(), id)
                .enqueue(new BaseCallback<ApiResponse<GmQuant>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<GmQuant>> call, Response<ApiResponse<GmQuant>> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            if (!response.body().isSccessful()) {
                                new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                            } else {
                                List<GmQuant> data = response.body().getData();
                                // No strategy came back: nothing to show.
                                if (data == null || data.isEmpty()) {
                                    return;
                                }
                                mData = data.get(0);
                                // The indicator and the pager are built only after a record
                                // arrives, because every fragment is created from mData.
                                initIndicator();
                                initViewPager();
                                // Keeps at least one integer digit and exactly two decimals; e.g.
                                // a benefitRate of 0.1234 times 100 becomes 12.34, shown as
                                // 12.34%.
                                DecimalFormat df = new DecimalFormat("######0.00");
                                tvName.setText(mData.getName());
                                tvNum.setText(mData.getFollowCount() + "跟随");
                                tvInterestRate.setText(df.format(mData.getBenefitRate() * 100) + "%");
                                // Positive values are red and zero or negative values green; the
                                // same rule is repeated for the annual rate, the profit and the
                                // Sharpe value.
                                if (mData.getBenefitRate() > 0) {
                                    tvInterestRate.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                                } else {
                                    tvInterestRate.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                                }
                                tvAnnualized.setText(df.format(mData.getYearRate() * 100) + "%");
                                if (mData.getYearRate() > 0) {
                                    tvAnnualized.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                                } else {
                                    tvAnnualized.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                                }
                                tvProfit.setText(String.valueOf(mData.getBenefit()));
                                if (mData.getBenefit() > 0) {
                                    tvProfit.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                                } else {
                                    tvProfit.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                                }
                                tvNetWorth.setText(String.valueOf(mData.getPortion()));
                                tvSharpRatio.setText(df.format(mData.getSharprate() * 100) + "%");
                                if (mData.getSharprate() > 0) {
                                    tvSharpRatio.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                                } else {
                                    tvSharpRatio.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                                }
                                tvRetracement.setText(df.format(mData.getMaxLoss() * 100) + "%");
                                // Win rate is profitCount over tradeCount as a percent; e.g. 3
                                // wins out of 8 trades gives 37.50%. A zero trade count shows
                                // 0.00% instead of dividing by zero.
                                tvOdd.setText(mData.getTradeCount() == 0 ? "0.00%" :
                                        df.format((mData.getProfitCount() * 100.0) / mData.getTradeCount()) + "%");
                                // Shown as raw counts, e.g. 3:5, without reducing the ratio.
                                tvProfitAndLossRatio.setText(mData.getProfitCount() + ":" + mData.getLossCount());
                            }
                        } else {
                            // An HTTP error leaves the views empty and the tabs unbuilt.
                            new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<GmQuant>> call, Throwable t) {
                        super.onFailure(call, t);
                        // A network failure likewise leaves mData unset and builds no tabs.
                        new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                    }
                });
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports zero tabs while mDataList is unset.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.WHITE);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps to the page with the same index as the tapped title, which relies
                        // on titles and fragments sharing one order.
                        viewpager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator shape is drawn; only the color change of the titles marks the
                // selected tab.
                return null;
            }
        });

        // With adjust mode off, titles keep their own width instead of splitting the strip evenly.
        commonNavigator.setAdjustMode(false);
        indicator.setNavigator(commonNavigator);
        // Keeps the strip and the pager in step, so swiping pages moves the title selection.
        ViewPagerHelper.bind(indicator, viewpager);
    }

    private void initViewPager() {
        List<Fragment> mFragments = new ArrayList<>();
        // All six fragments are created, even when only four are added below.
        BaseFragment mFragmentPerformance = StrategyHistoryFragment.newInstance(mData);
        BaseFragment mFragmentRight = StrategyNetWorthFragment.newInstance(mData);
        BaseFragment mFragmentTotalProfitsAndLosses = StrategyProfitAndLossFragment.newInstance(mData);
        BaseFragment mFragmentRiskDegree = StrategyRiskDegreeFragment.newInstance(mData);
        BaseFragment mFragmentTransaction = StrategyDealFragment.newInstance(mData);
        BaseFragment mFragmentCurrentPosition = StrategyPositionFragment.newInstance(mData);
        // Net worth comes first, matching the first title in both arrays.
        mFragments.add(mFragmentRight);
        // Order must match TITLES1 / TITLES
        if (Session.getUserType() == 1) {
            mFragments.add(mFragmentTransaction);
            mFragments.add(mFragmentCurrentPosition);
        }
        mFragments.add(mFragmentPerformance);
        mFragments.add(mFragmentTotalProfitsAndLosses);
        mFragments.add(mFragmentRiskDegree);
        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments));

        // A limit equal to the page count keeps every created page in memory, so switching tabs
        // does not rebuild them.
        viewpager.setOffscreenPageLimit(mFragments.size());
    }
}
