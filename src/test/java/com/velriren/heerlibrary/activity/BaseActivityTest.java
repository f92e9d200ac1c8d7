/*
 * Uses two small BaseActivity subclasses that record each hook as it runs, started through
 * Robolectric's full setup. They fix the order of BaseActivity's start-up hooks, how its two
 * loadData forms reach each other, and that the title bar's left icon closes the screen. PagedLoad
 * also uses a layout without a title bar, which leaves titleBuilder null.
 */
package com.velriren.heerlibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
 * onCreate runs init, initView, then the load; a screen that overrides loadData() and one that
 * overrides loadData(boolean) are both loaded at start, and loadData(false) reaches loadData().
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHelper.class)
public class BaseActivityTest {

    /** Overrides loadData(), like most screens; has a title bar. */
    public static class PlainLoad extends BaseActivity {
        /**
         * The list is package-visible so the test can read the hook order straight from the
         * instance.
         */
        final List<String> calls = new ArrayList<String>();

        @Override
        protected void init() {
            calls.add("init");
            // The layout is set inside init, so initView, which BaseActivity runs next, can
            // already find the title bar's views.
            setContentView(R.layout.layout_titlebar);
        }

        @Override
        protected void initView() {
            // super.initView() runs first, so the base class finishes its own view setup before
            // this screen logs its entry.
            super.initView();
            calls.add("initView");
        }

        @Override
        protected void loadData() {
            calls.add("loadData");
        }
    }

    /** Overrides only loadData(boolean), like the paged strategy list; no title bar. */
    public static class PagedLoad extends BaseActivity {
        final List<String> calls = new ArrayList<String>();

        @Override
        protected void init() {
            setContentView(R.layout.layout_base_no_data);
        }

        @Override
        protected void loadData(boolean loadMore) {
            calls.add("loadData(" + loadMore + ")");
        }
    }

    @Test
    public void hooksRunInOrderAndBothLoadFormsStart() {
        // setup() runs the whole start-up, so calls already holds every hook that onCreate ran.
        PlainLoad plain = Robolectric.buildActivity(PlainLoad.class).setup().get();
        assertEquals(Arrays.asList("init", "initView", "loadData"), plain.calls);
        // Calling the boolean form directly is expected to reach the overridden loadData(), which
        // adds a fourth entry.
        plain.loadData(false);
        assertEquals("loadData", plain.calls.get(3));

        PagedLoad paged = Robolectric.buildActivity(PagedLoad.class).setup().get();
        // Only the boolean form is overridden here, and the start-up load reaches it with false.
        assertEquals(Arrays.asList("loadData(false)"), paged.calls);
        assertNull(paged.titleBuilder);
    }

    @Test
    public void titleBarBackFinishes() {
        PlainLoad plain = Robolectric.buildActivity(PlainLoad.class).setup().get();
        // The left title icon should only close the screen; no result is checked.
        plain.findViewById(R.id.titlebar_iv_l).performClick();
        assertTrue(plain.isFinishing());
    }
}
