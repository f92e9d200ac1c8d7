// Stand-in for AutoScrollViewPager (cn.trinea.android.view.autoscrollviewpager), which no registry
// serves here: a support ViewPager that moves to the next page on a timer, from startAutoScroll
// until stopAutoScroll, and from the last page back to the first (without the slide when border
// animation is off).
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoScrollViewPager extends ViewPager {
    /**
     * The interval is fixed at three seconds with no setter, and touching the pager does not pause
     * it; the library defaults to 1500 ms and stops while touched.
     */
    private static final long INTERVAL_MILLIS = 3000;

    private boolean borderAnimation = true;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                int item = (getCurrentItem() + 1) % count;
                setCurrentItem(item, item != 0 || borderAnimation);
            }
            postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    public void startAutoScroll() {
        removeCallbacks(next);
        postDelayed(next, INTERVAL_MILLIS);
    }

    public void stopAutoScroll() {
        removeCallbacks(next);
    }
}
