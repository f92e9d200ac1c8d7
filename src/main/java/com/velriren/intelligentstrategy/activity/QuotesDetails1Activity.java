/*
 * Shows one instrument's quote header, six tabs and four trade and record buttons. The instrument
 * arrives as a serialized GmMd extra that quotesDetails writes and init reads back, and init also
 * registers the screen with EventBus. initView trims the instrument id and builds the tab strip
 * and the pager. Each quote is kept in mMarketData and drawn by initMarketView, and the two trade
 * buttons hand that same quote to DealActivity. onDestroy unregisters from EventBus.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.adapter.MyFragmentPagerAdapter;
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.fragment.BaseFragment;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.heerlibrary.widget.NoScrollViewPager;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.event.EventConstant;
import com.velriren.intelligentstrategy.fragment.QuotesMarketFragment;
import com.velriren.intelligentstrategy.fragment.QuotesTypeFragment;
import com.velriren.model.GmMarket;
import com.velriren.model.GmMd;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Detail screen for one instrument. Six tabs sit over a pager, with a quote header above them. The
 * header is filled from a GmMarket that first comes from loadData and is later replaced by
 * REFERSH_MARKET.
 */
public class QuotesDetails1Activity extends IntelligentBaseActivity {

    /**
     * These fields are set by QuotesDetails1Activity$$ViewBinder and nulled again by its unbinder,
     * so they are only valid between the two.
     */
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.btn_much)
    TextView btnMuch;
    @BindView(R.id.btn_lease)
    TextView btnLease;
    @BindView(R.id.btn_position)
    TextView btnPosition;
    @BindView(R.id.btn_record)
    TextView btnRecord;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_zhangdie)
    TextView tvZhangdie;
    @BindView(R.id.tv_zhangdiefu)
    TextView tvZhangdiefu;
    @BindView(R.id.progress_buy)
    ProgressBar progressBuy;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_sell)
    TextView tvSell;
    @BindView(R.id.progress_sell)
    ProgressBar progressSell;

    /**
     * The instrument this screen shows, taken from the intent. initView trims its id in place, so
     * every later use sees the trimmed id.
     */
    private GmMd data;
    /**
     * The latest quote. It is replaced wholesale by each fetch result or event.
     */
    private GmMarket mMarketData;

    public static void quotesDetails(Context mContext, GmMd data) {
        Intent intent = new Intent();
        intent.setClass(mContext, QuotesDetails1Activity.class);
        // init reads this back with getSerializableExtra under the same "data" key.
        intent.putExtra("data", data);
        mContext.startActivity(intent);
    }


    /**
     * Tab titles in pager order. The switch in initViewPager picks each page's fragment by the
     * same index, so reordering here without changing it mislabels the pages.
     */
    private static final String[] TYPES = new String[]{"分时图", " 1分钟 ", "  盘口  ", " 5分钟 ", "15分钟", "  日线  "};

    private List<String> mTypes = Arrays.asList(TYPES);

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_quotes_details);
        data = (GmMd) getIntent().getSerializableExtra("data");
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Trimmed before the id is used for the title, the strategy link, the tab fragments and
        // loadData's request, so all of them get the same value.
        data.setInstrumentId(data.getInstrumentId().trim());
        titleBuilder.setTitleText(data.getInstrumentId());
        titleBuilder.setRightText("策略").setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StrategyActivity.toStrategy(mContext, data.getInstrumentId());
            }
        });
        // Both calls read the same list, so the tab count and the page count match.
        initIndicator(mTypes);
        initViewPager(mTypes);
    }

    private void initIndicator(final List<String> mDataList) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                final View customLayout = LayoutInflater.from(context).inflate(R.layout.item_quotes_type, null);
                final TextView titleText = (TextView) customLayout.findViewById(R.id.tv);
                titleText.setText(mDataList.get(index));
                commonPagerTitleView.setContentView(customLayout);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Only the selected state changes here. Any visual difference between
                        // active and inactive tabs comes from the inflated layout's
                        // state-dependent styling.
                        customLayout.setSelected(true);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        customLayout.setSelected(false);
                    }

                    // Scroll progress between tabs is not used, so a tab changes state only when
                    // it is selected or deselected.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });

                // Tapping a title moves the pager. Page changes from swipes reach the indicator
                // through ViewPagerHelper.bind below.
                commonPagerTitleView.setOnClickListener(v -> viewpager.setCurrentItem(index));

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no sliding indicator line is drawn under the titles.
                return null;
            }
        });

        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);

        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // The splitter drawable is drawn only between neighbouring titles, not at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter1));
        ViewPagerHelper.bind(indicator, viewpager);
    }


    private void initViewPager(List<String> mDataList) {
        final List<Fragment> mFragments = new ArrayList<>();

        for (int i = 0; i < mDataList.size(); i++) {
            // Type codes do not follow the tab index. Tabs 0, 1, 3, 4 and 5 pass "0" to "4" in
            // order, so tab 3 passes "2", and tab 2 is a QuotesMarketFragment instead.
            BaseFragment fragment = null;
            switch (i) {
                case 0://分时图
                    fragment = QuotesTypeFragment.newInstance(data.getInstrumentId(), "0");
                    break;
                case 1://1分钟
                    fragment = QuotesTypeFragment.newInstance(data.getInstrumentId(), "1");
                    break;
                case 2://盘口
                    fragment = QuotesMarketFragment.newInstance(data.getInstrumentId());
                    break;
                case 3://5分钟
                    fragment = QuotesTypeFragment.newInstance(data.getInstrumentId(), "2");
                    break;
                case 4://15分钟
                    fragment = QuotesTypeFragment.newInstance(data.getInstrumentId(), "3");
                    break;
                case 5://日线
                    fragment = QuotesTypeFragment.newInstance(data.getInstrumentId(), "4");
                    break;
                default:
                    break;
            }
            mFragments.add(fragment);
        }
        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments));
        // every page stays, so the 盘口 page's poll keeps the header live on any tab
        viewpager.setOffscreenPageLimit(mFragments.size());
    }


    /**
     * Fetches the quote once. Later quotes arrive through REFERSH_MARKET. An empty list leaves
     * mMarketData and the header unchanged.
     */
    @Override
    protected void loadData() {
        super.loadData();
        mAppHelper.apiService()
                .getMarketList(Session.getSessionKey(), data.getInstrumentId())
                .enqueue(new BaseCallback<ApiResponse<GmMarket>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<GmMarket>> call, Response<ApiResponse<GmMarket>> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            // A 2xx reply can still carry a failure flag. In that case the
                            // server's message is shown and the header is left as it was.
                            if (!response.body().isSccessful()) {
                                new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                                return;
                            }
                            // Only the first quote in the list is used.
                            List<GmMarket> mData = response.body().getData();
                            if (!mData.isEmpty()) {
                                mMarketData = mData.get(0);
                                initMarketView();
                            }
                        } else {
                            // A non-2xx status and a transport failure show the same generic
                            // message.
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

    @OnClick({R.id.btn_much, R.id.btn_lease, R.id.btn_position, R.id.btn_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The int passed to DealActivity separates the two buttons: 0 for btn_much and 1 for
            // btn_lease, each sent with the instrument and the current quote.
            case R.id.btn_much:
                // Passes the current quote. It is null until loadData or REFERSH_MARKET has set one.
                DealActivity.start(mContext, 0, data, mMarketData);
                break;
            case R.id.btn_lease:
                DealActivity.start(mContext, 1, data, mMarketData);
                break;
            case R.id.btn_position:
                // The record screens are opened with null rather than with this instrument.
                PositionRecordActivity.positionRecord(mContext, null);
                break;
            case R.id.btn_record:
                DealRecordActivity.dealRecord(mContext, null);
                break;
        }
    }


    /**
     * Only REFERSH_MARKET is handled, and other ids are ignored. Its payload must be a GmMarket. With
     * no thread mode given, EventBus runs this on the posting thread. The event must therefore be
     * posted on the main thread, because initMarketView touches views.
     */
    @Subscribe
    public void eventBus(BaseEvent baseEvent) {
        switch (baseEvent.getEventId()) {
            case EventConstant.REFERSH_MARKET:
                mMarketData = (GmMarket) baseEvent.getData();
                initMarketView();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this step the bus keeps a reference to the destroyed activity and would still
        // call eventBus on it.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Requires mMarketData to be non-null, and both callers set it just before the call. The
     * change is last price minus open price, and the percentage divides that change by the open
     * price.
     */
    private void initMarketView() {
        btnMuch.setText("买多价 " + mMarketData.getAskPrice());
        btnLease.setText("买空价 " + mMarketData.getBidPrice());

        tvNew.setText(String.valueOf(mMarketData.getLastPrice()));

        // Going through String.valueOf keeps BigDecimal from carrying the full binary expansion of
        // the difference. For example, a last price of 3520.5 and an open of 3500 give "20.5",
        // which rounds half up to 20.50.
        BigDecimal bd = new BigDecimal(String.valueOf(mMarketData.getLastPrice() - (mMarketData.getOpenPrice())));
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        tvZhangdie.setText("" + bd);
        // An open price of zero would divide by zero, so the percentage is pinned to 0%.
        if (mMarketData.getOpenPrice() == 0)
            tvZhangdiefu.setText("0%");
        else {
            // Here the raw difference is used directly. A change of 20.5 on an open of 3500 gives
            // 2050 / 3500 ≈ 0.5857, shown as 0.59%.
            BigDecimal bd1 = new BigDecimal((mMarketData.getLastPrice() - (mMarketData.getOpenPrice())) * 100 / (mMarketData.getOpenPrice()))
                    .setScale(2, BigDecimal.ROUND_HALF_UP);
            tvZhangdiefu.setText(bd1 + "%");
        }

        tvBuy.setText(String.valueOf(mMarketData.getAskVolume()));
        tvSell.setText(String.valueOf(mMarketData.getBidVolume()));

        // Each bar takes its side's volume over the sum of both volumes, times 100, cast to int.
        // The two bars are filled separately from the same total.
        progressBuy.setProgress((int) (mMarketData.getAskVolume() / (mMarketData.getAskVolume() + mMarketData.getBidVolume()) * 100));
        progressSell.setProgress((int) (mMarketData.getBidVolume() / (mMarketData.getAskVolume() + mMarketData.getBidVolume()) * 100));

    }

}
