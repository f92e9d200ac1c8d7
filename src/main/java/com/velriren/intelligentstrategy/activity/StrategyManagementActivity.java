/*
 * Builds a screen with two swipeable tabs. A CommonNavigator title strip goes inside the
 * MagicIndicator, and the ViewPager holds one fragment per title. init sets the layout first, and
 * initView then uses indicator and viewpager, so both must be bound from that layout before
 * initView runs. Titles and fragments are matched by position, and ViewPagerHelper keeps the strip
 * and the pager in step in both directions.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.velriren.heerlibrary.adapter.MyFragmentPagerAdapter;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.fragment.StrategyFollowedFragment;
import com.velriren.intelligentstrategy.fragment.StrategyFollowingFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 策略管理 (from 我的): the strategies followed now and those followed before, one tab each.
 */
public class StrategyManagementActivity extends IntelligentBaseActivity {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * The order must match the fragments list in initView: index 0 is StrategyFollowingFragment
     * and index 1 is StrategyFollowedFragment.
     */
    private static final String[] TITLES = new String[]{"关注中", "历史关注"};

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_strategy_management);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText("策略管理");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles over the whole strip width instead of letting them
        // scroll, which suits a fixed count of two.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends from the normal colour to the selected
                // colour as the page offset changes, so a half swipe shows in-between colours.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(TITLES[index]);
                titleView.setNormalColor(getResources().getColor(R.color.colorText));
                titleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final and captured per title, so tapping the second title
                        // always selects page 1.
                        viewpager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With no indicator, no underline is drawn; the selected tab shows only by its
                // title colour.
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Without this, swipes would not move the title colours, because the pager's scroll and
        // selection events reach the indicator only through this link.
        ViewPagerHelper.bind(indicator, viewpager);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new StrategyFollowingFragment());
        fragments.add(new StrategyFollowedFragment());
        // Both fragments are created up front; the adapter gets this list and the support fragment
        // manager.
        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
    }
}
