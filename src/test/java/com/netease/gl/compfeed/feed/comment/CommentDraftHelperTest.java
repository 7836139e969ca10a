package com.netease.gl.compfeed.feed.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The unsent comment drafts that the comment panel restores: one per user, feed and reply target, the last five kept. */
@RunWith(RobolectricTestRunner.class)
public class CommentDraftHelperTest {

    private static CommentDraftHelper.CommentContentDraft draft(String text) {
        return new CommentDraftHelper.CommentContentDraft(text, null, null);
    }

    @Test
    public void draftsAreKeptPerTargetAndOnlyTheLastFive() {
        CommentDraftHelper helper = CommentDraftHelper.getInstance();
        CommentDraftHelper.CommentContentDraft onFeed = draft("on feed");
        CommentDraftHelper.CommentContentDraft onReply = draft("on reply");
        helper.putDraft("f1", null, "u1", onFeed);
        helper.putDraft("f1", "c9", "u1", onReply);

        assertSame(onFeed, helper.getDraft("f1", null, "u1"));
        assertSame(onReply, helper.getDraft("f1", "c9", "u1"));
        assertNull(helper.getDraft("f1", null, "u2"));
        assertNull(helper.getDraft("f1", null, null));

        // no user, or neither feed nor reply target: nothing is kept
        helper.putDraft("f2", null, null, draft("x"));
        helper.putDraft(null, null, "u1", draft("y"));
        assertNull(helper.getDraft("f2", null, null));
        assertNull(helper.getDraft(null, null, "u1"));

        helper.removeDraft("f1", "c9", "u1");
        assertNull(helper.getDraft("f1", "c9", "u1"));

        for (int i = 0; i < 5; i++) {
            helper.putDraft("g" + i, null, "u1", draft("d" + i));
        }
        assertNull(helper.getDraft("f1", null, "u1"));
        for (int i = 0; i < 5; i++) {
            assertEquals("d" + i, helper.getDraft("g" + i, null, "u1").lastInputText);
        }
    }
}
