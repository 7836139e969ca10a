package com.netease.gl.badgetree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.netease.gl.badgetree.datasource.NumDataSource;
import com.netease.gl.badgetree.node.Badge;
import com.netease.gl.badgetree.node.DataSourceBadge;
import com.netease.gl.badgetree.node.SummaryParentBadge;
import com.netease.gl.badgetree.observer.IBadgeObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BadgeHelperTest {

    @Test
    public void childCountsReachTheParentSetBeforeTheChildExists() {
        String page = "message_page";
        SummaryParentBadge tab = BadgeHelper.createSummaryBadge("main_tabs", "tab", null, null);
        // The child is named before it is made: the link waits and is made when it comes.
        assertFalse(BadgeHelper.setParent("unread", "tab"));
        DataSourceBadge<NumDataSource> unread = BadgeHelper.createNumDataSourceBadge(page, "unread", (IBadgeObserver<Badge>) null);

        unread.setNum(3);
        assertEquals(3, tab.getCount());
        assertTrue(tab.hasDot());

        // The page goes: its badges leave the tree and no longer count in the tab's.
        BadgeHelper.clearData(page);
        assertNull(BadgeHelper.findBadge("unread"));
        assertEquals(0, tab.getCount());
        assertFalse(tab.hasDot());
        BadgeHelper.clearData("main_tabs");
    }
}
