package com.netease.gl.compfeed.group.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.GroupTopExpEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.FeedExtInfo;
import com.netease.xcrash.Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The pinned posts of a group (GroupLatestCommentViewModel's first page): the first post is shown
 * on top only when it was pinned after the exposure recorded for the group.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTopManagerTest {

    private static FeedEntity pinned(String id, long topTime) {
        FeedEntity feed = new FeedEntity();
        feed.setId(id);
        feed.feedExternalInfo = FeedExtInfo.TypeConverters.stringToFeedExtInfo("{\"externalData\":{\"topTime\":" + topTime + "}}");
        feed.feedExternalInfo.type = Util.d("");
        feed.setContent("{\"type\":1,\"body\":{\"text\":\"pinned text\"}}");
        return feed;
    }

    private static void recordExposure(long topTime) {
        GroupTopExpEntity entity = new GroupTopExpEntity();
        entity.groupId = "g1";
        entity.topTime = topTime;
        GroupTopManager.INSTANCE.setGroupTopExpEntity(entity);
    }

    @After
    public void tearDown() {
        GroupTopManager.INSTANCE.setGroupTopExpEntity(new GroupTopExpEntity());
        GroupTopManager.INSTANCE.initTopData(null);
    }

    @Test
    public void firstPostPinnedAfterExposureIsShownOnTop() {
        recordExposure(100);
        FeedEntity first = pinned("f1", 200);
        GroupTopManager.INSTANCE.initTopData(Arrays.<IFeed>asList(first, pinned("f2", 300)));

        assertTrue(GroupTopManager.INSTANCE.getShouldShowTopFeed());
        assertEquals("f1", GroupTopManager.INSTANCE.getFirstTopFeedId());
        assertEquals(first, GroupTopManager.INSTANCE.getFirstTopFeed());
        assertEquals(2, GroupTopManager.INSTANCE.getTopDataList().size());
    }

    @Test
    public void postPinnedBeforeExposureIsNotShownOnTop() {
        recordExposure(200);
        GroupTopManager.INSTANCE.initTopData(Collections.<IFeed>singletonList(pinned("f1", 200)));

        assertFalse(GroupTopManager.INSTANCE.getShouldShowTopFeed());
        assertEquals("f1", GroupTopManager.INSTANCE.getFirstTopFeedId());
    }
}
