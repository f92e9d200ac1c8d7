/*
 * Attaches BaseFragment subclasses that record their hooks to a plain FragmentActivity. The test
 * checks the hook order, that mContext is the host activity, and how loadData() and
 * loadData(boolean) reach each other. PlainPage extends PagedPage and overrides both forms, and
 * its log shows that the start-up load goes through the plain form.
 */
package com.velriren.heerlibrary.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.support.v4.app.FragmentActivity;

import com.velriren.heerlibrary.AppHelper;
import com.velriren.heerlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * onCreateView runs init, initView (the root view already there), then the load; a page that
 * overrides loadData(boolean) is loaded at start and reloaded by loadData().
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHelper.class)
public class BaseFragmentTest {

    public static class PagedPage extends BaseFragment {
        final List<String> calls = new ArrayList<String>();

        @Override
        protected int setConvertView() {
            return R.layout.layout_base_no_data;
        }

        @Override
        protected void init() {
            calls.add("init");
        }

        @Override
        protected void initView() {
            // Asserting inside the hook proves that mConvertView has already been inflated from
            // setConvertView's layout when initView runs.
            assertNotNull(mConvertView.findViewById(R.id.layout_content));
            calls.add("initView");
        }

        @Override
        protected void loadData(boolean loadMore) {
            calls.add("loadData(" + loadMore + ")");
        }
    }

    public static class PlainPage extends PagedPage {
        @Override
        protected void loadData() {
            calls.add("loadData");
        }
    }

    private static <T extends BaseFragment> T show(T page) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view and all its hooks have
        // run by the time show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void hooksRunInOrderAndBothLoadFormsStart() {
        PagedPage paged = show(new PagedPage());
        assertEquals(Arrays.asList("init", "initView", "loadData(false)"), paged.calls);
        // mContext is the very host activity instance, not the application.
        assertSame(paged.getActivity(), paged.mContext);
        paged.loadData();
        // loadData() is expected to call loadData(false), which becomes the fourth entry.
        assertEquals("loadData(false)", paged.calls.get(3));

        PlainPage plain = show(new PlainPage());
        // Only the plain form is logged, because the start-up load calls loadData(), and PlainPage
        // replaces it without calling the boolean form.
        assertEquals(Arrays.asList("init", "initView", "loadData"), plain.calls);
    }
}
