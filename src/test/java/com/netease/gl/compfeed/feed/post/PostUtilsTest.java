package com.netease.gl.compfeed.feed.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The post-status rules that the post task, the draft tip and the post result alert rest on. */
@RunWith(RobolectricTestRunner.class)
public class PostUtilsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ContextProvider.markSureContextInitIfCrashAutoAlive(RuntimeEnvironment.getApplication());
    }

    @Test
    public void postMessageFollowsTheStatusUnlessTheServerGaveOne() {
        assertEquals("server said no", PostUtils.getPostMessage(22, "server said no"));
        assertEquals(context.getString(R.string.main_post_utils_compression_failed__please_upload_again),
                PostUtils.getPostMessage(11));
        assertEquals(context.getString(R.string.main_post_utils_network_fluctuation__upload_failure),
                PostUtils.getPostMessage(14));
        assertEquals(context.getString(R.string.main_post_utils_released_successfully), PostUtils.getPostMessage(21));
        assertEquals(context.getString(R.string.post_reviewing_tip), PostUtils.getPostMessage(24));
        assertEquals(context.getString(R.string.main_post_utils_publishing_failure), PostUtils.getPostMessage(99));
    }

    @Test
    public void statusClasses() {
        for (int posting : new int[]{1, 3, 9, 10}) {
            assertFalse(PostUtils.isNotPosting(posting));
            assertFalse(PostUtils.meetCheckoutStatus(posting));
        }
        assertTrue(PostUtils.meetCheckoutStatus(31));
        assertTrue(PostUtils.isPostSuccess(21));
        assertTrue(PostUtils.isPostSuccess(32));
        assertFalse(PostUtils.isPostSuccess(24));
        assertTrue(PostUtils.isPostReviewing(24));
        assertTrue(PostUtils.isFailStatus(23));
        assertFalse(PostUtils.isFailStatus(21));
        assertTrue(PostUtils.isFailStatusWithNetwork(15));
        assertFalse(PostUtils.isFailStatusWithNetwork(13));
    }

    @Test
    public void aFailedDraftHoldsItsTipUntilShown() {
        FeedDraftEntity draft = new FeedDraftEntity();
        draft.postStatus = 22;
        assertTrue(PostUtils.isDraftHoldShow(draft));
        draft.hasShowTip = true;
        assertFalse(PostUtils.isDraftHoldShow(draft));
        draft.hasShowTip = false;
        draft.postStatus = 21;
        assertFalse(PostUtils.isDraftHoldShow(draft));
        assertFalse(PostUtils.isDraftHoldShow(null));
    }
}
