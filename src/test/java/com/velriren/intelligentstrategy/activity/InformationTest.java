/*
 * Drives the article screens under Robolectric. Each test logs in, builds an activity, waits for
 * its asynchronous load to show, then clicks a tab, row, button or picture, or sends a push
 * broadcast, and checks the shown text or the intent that was started. main() and pull() are the
 * shared setup. pull() reaches the refresh layout's private listener so the next page loads
 * without simulating a drag.
 */
package com.velriren.intelligentstrategy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.velriren.intelligentstrategy.AppTestBase;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.utils.MyImageGetter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.lang.reflect.Field;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Articles (issue 13): the 资讯 tab's types and pages, an article with its banner and sharing,
 * the 活动 tab, and a push that opens its article.
 */
public class InformationTest extends AppTestBase {

    /**
     * Logs in before MainActivity is built; setup() then creates, starts and resumes it, so its
     * first loads already run with a session.
     */
    private static MainActivity main() {
        login();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** What the list's pull-to-refresh layout does when a finger pulls it from that edge. */
    private static void pull(View layout, SwipyRefreshLayoutDirection edge) throws Exception {
        // Reads the private field "mListener". If the library renames it, getDeclaredField throws
        // NoSuchFieldException and the test fails. Calling onRefresh directly hands the edge to
        // the app's listener with no gesture or spinner; BOTTOM asks for the next page.
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh(edge);
    }

    @Test
    public void articlesOfATypeComeInPagesAndARowOpensIt() throws Exception {
        MainActivity main = main();
        View page = main.findViewById(R.id.layout_content);
        RecyclerView list = page.findViewById(R.id.recyclerview);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        LinearLayout types = ((CommonNavigator) ((MagicIndicator) page.findViewById(R.id.indicator)).getChildAt(0)).getTitleContainer();
        assertEquals(3, types.getChildCount());
        assertEquals("新闻资讯", ((TextView) types.getChildAt(0)).getText().toString());

        // The first page holds 10 rows and the bottom pull appends the next page. The count
        // reaching 12 means that page held 2 rows and was added, not swapped in.
        pull(page.findViewById(R.id.layout_refresh), SwipyRefreshLayoutDirection.BOTTOM);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);

        // Choosing the second type replaces the list rather than appending to it, so the count
        // drops to that type's 4 articles.
        types.getChildAt(1).performClick();
        waitFor("type 2", () -> list.getAdapter().getItemCount() == 4);
        // Lets the RecyclerView lay out the new rows; without it findViewHolderForAdapterPosition
        // can return null.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("风险度指标说明", text(row, R.id.title));
        row.performClick();
        // The row click only records the intent; getNextStartedActivity pops it, carrying the type
        // of the selected tab (2) and the article's id (16).
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2L, open.getLongExtra("type", 0));
        assertEquals(16L, open.getLongExtra("id", 0));
    }

    @Test
    public void articleShowsItsTextImagesAndBannerAndSharesThroughThePlatform() {
        login();
        // Uses the same "type" and "id" long extras that a list row puts.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InformationDetailsActivity.class)
                .putExtra("type", 1L).putExtra("id", 1L);
        InformationDetailsActivity article = Robolectric.buildActivity(InformationDetailsActivity.class, open).setup().get();
        TextView body = article.findViewById(R.id.tv);
        waitFor("article", () -> body.getText().length() > 0);
        assertEquals("螺纹钢库存连续三周下降", text(article.findViewById(android.R.id.content), R.id.title));
        assertEquals("2025-06-02 09:10", text(article.findViewById(android.R.id.content), R.id.time));
        assertEquals("资讯详情", text(article.findViewById(R.id.rl_titlebar), R.id.title));
        // The body is a Spanned built from HTML. Its one image becomes an ImageSpan whose drawable
        // is MyImageGetter's URLDrawable.
        ImageSpan[] images = ((Spanned) body.getText()).getSpans(0, body.length(), ImageSpan.class);
        assertEquals(1, images.length);
        assertTrue(images[0].getDrawable() instanceof MyImageGetter.URLDrawable);
        ViewPager banner = article.findViewById(R.id.viewpager);
        // The banner's adapter is set only once its data arrives, so null means not loaded yet.
        waitFor("banner", () -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());

        article.findViewById(R.id.btn_wx).performClick();
        // The recorded share joins the platform name, the article title and the share link for
        // this id.
        assertEquals("Wechat 螺纹钢库存连续三周下降 http://wx.share-app.example/infor/infor_detail?id=1",
                ShareSDK.getLastShareForTests());
    }

    @Test
    public void activityTabShowsThePicturesAndOpensTheirLinks() {
        MainActivity main = main();
        StartTest.clickTab(main, 3);
        LinearLayout pictures = main.findViewById(R.id.layout);
        waitFor("pictures", () -> pictures.getChildCount() == 2);
        pictures.getChildAt(1).performClick();
        // The second picture's link is resolved against the server's base URL.
        CommonH5Activity page = next(main, CommonH5Activity.class);
        assertEquals(server.baseUrl() + "/view/a2.htm", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void openedPushOpensItsArticle() {
        login();
        Application app = RuntimeEnvironment.getApplication();
        // Addressed to the app's own package and category, the broadcast reaches only the app's
        // receivers. The extras JSON carries only id 3, and the receiver supplies type 1 itself.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":3}"));
        // Runs the receiver, which starts the detail activity on the application context, hence
        // shadowOf(app).
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(1L, open.getLongExtra("type", 0));
        assertEquals(3L, open.getLongExtra("id", 0));
        // Builds the detail from the pushed intent itself, so the extras the receiver chose must
        // really load article 3.
        InformationDetailsActivity article = Robolectric.buildActivity(InformationDetailsActivity.class, open).setup().get();
        waitFor("article", () -> "黄金避险需求回升".equals(text(article.findViewById(android.R.id.content), R.id.title)));
    }
}
