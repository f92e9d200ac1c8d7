/*
 * Shows a swipeable welcome pager of four local images with a dot indicator, and moves to login
 * from the last page. init sets the layout, and initView builds the pager and then the indicator.
 * The indicator's circle count comes from the same pics array as the pages, so adding an image
 * updates both. Tapping the last image sets the first-remind flag in Session to false and switches
 * to LoginActivity.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.velriren.heerlibrary.adapter.MyPagerAdapter;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class WelcomeActivity extends IntelligentBaseActivity {

    @BindView(R.id.viewpager_news)
    AutoScrollViewPager viewpagerNews;
    @BindView(R.id.indicator_news)
    MagicIndicator indicatorNews;

    /**
     * Array order is page order; the last entry is the page that leads to login.
     */
    private int[] pics = new int[]{R.mipmap.welcome1, R.mipmap.welcome2, R.mipmap.welcome3, R.mipmap.welcome4};

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void initView() {
        super.initView();
        //初始化viewpager
        initViewpager();
        // 初始化 指示器
        initIndicator();
    }

    /**
     * 以最省内存的方式读取本地资源的图片
     *
     * @param context
     * @param resId
     * @return
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel instead of four, so a 1080x1920 image takes about 4.1
        // MB rather than 8.3 MB, with no alpha channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        // The stream is closed after decoding; a failing close is only printed, and the bitmap is
        // still returned, which is null if decoding failed.
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 初始化viewpager
     */
    private void initViewpager() {
        // 最后一页点击后进入登录界面
        List<View> imageViews = new ArrayList<>();
        for (int id : pics) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each page's bitmap is decoded once, up front, through readBitMap with the
            // application context.
            imageView.setImageBitmap(readBitMap(getApplicationContext(), id));
            imageViews.add(imageView);
        }
        // Only the last page gets a click listener, so taps on earlier pages do nothing; the
        // Session flag is set before switching screens.
        imageViews.get(imageViews.size() - 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session.setUserFirstRemindHome(false);
                activityStartUtils.skipActivity(LoginActivity.class);
            }
        });

        viewpagerNews.setAdapter(new MyPagerAdapter(imageViews));
        // Auto scrolling is stopped and the border animation is turned off, so pages change only
        // when the user swipes or taps a dot.
        viewpagerNews.stopAutoScroll();
        viewpagerNews.setBorderAnimation(false);
        viewpagerNews.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

            }
        });
    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        CircleNavigator circleNavigator = new CircleNavigator(mContext);

        // 点击圆点，切换ViewPager的页面项
        circleNavigator.setCircleCount(pics.length); // 设置页面指示器数目
        // The dot count comes from pics.length on the line above, so it always matches the number
        // of pages.
        circleNavigator.setCircleColor(Color.WHITE); // 设置圆点颜色
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() { // 设置圆点点击事件监听
            @Override
            public void onClick(int index) {
                viewpagerNews.setCurrentItem(index);
            }
        });

        // 绑定ViewPager跟MagicIndicator
        indicatorNews.setNavigator(circleNavigator); // 为MagicIndicator设置页面导航器
        // bind forwards the pager's scroll and selection changes to the indicator, while the
        // circle click listener above drives the pager from the dots.
        ViewPagerHelper.bind(indicatorNews, viewpagerNews); // MagicIndicator和ViewPager绑定，二者导航同步
    }
}
