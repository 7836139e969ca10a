package com.netease.gl.compfeed.circle2025;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import org.robolectric.RuntimeEnvironment;

import com.netease.gl.compfeed.R;

import com.netease.gl.service.base.base.ContextProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The column rules of the circle's dual-column feeds (CircleDualColumFeedFragment / V2 pick the column
 * count and centre the list; the cards and CommunityAdCardController size themselves from the list's tags).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedLayoutHelperTest {

    @Before
    public void setUp() {
        ContextProvider.markSureContextInitIfCrashAutoAlive(RuntimeEnvironment.getApplication());
    }

    private static RecyclerView list(int width) {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, width, 100);
        return rv;
    }

    @Test
    public void columnCountFollowsWidthBands() {
        FeedLayoutHelper h = FeedLayoutHelper.INSTANCE;
        assertEquals(2, h.columnsForWidth(599f));
        assertEquals(3, h.columnsForWidth(600f));
        assertEquals(3, h.columnsForWidth(839f));
        assertEquals(4, h.columnsForWidth(840f));
        assertEquals(5, h.columnsForWidth(1440f));
    }

    @Test
    public void centredPaddingSplitsTheRemainder() {
        RecyclerView rv = list(1000);
        // margin 19, gutter 8: head = tail = 15; 970 / 3 rounds to 323, so 31 px of padding remain.
        FeedLayoutHelper.INSTANCE.applyCenteredPadding(rv, 1000, 3, 19, 8);
        assertEquals(15, rv.getPaddingLeft());
        assertEquals(16, rv.getPaddingRight());
    }

    @Test
    public void spanAndColumnWidthsReadTheAdaptiveTags() {
        RecyclerView rv = list(1000);
        assertNull(FeedLayoutHelper.INSTANCE.computeSpanWidth(rv, 2));
        assertNull(FeedLayoutHelper.INSTANCE.computeColumnWidth(rv));

        rv.setTag(R.id.dual_column_adaptive_margin, 12);
        rv.setTag(R.id.dual_column_adaptive_gutter, 24);
        // (1000 - 2 * 12 - 24) / 2 = 476 a column; two spans add the gutter between them.
        assertEquals(Integer.valueOf(476), FeedLayoutHelper.INSTANCE.computeColumnWidth(rv));
        assertEquals(Integer.valueOf(476), FeedLayoutHelper.INSTANCE.computeSpanWidth(rv, 1));
        assertEquals(Integer.valueOf(976), FeedLayoutHelper.INSTANCE.computeSpanWidth(rv, 2));
        assertNull(FeedLayoutHelper.INSTANCE.computeSpanWidth(rv, 3));
    }
}
