package com.netease.gl.servicefeed.feed.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A feed's parts come back from a parcel (an intent to the detail screen) with every field they
 * were written with.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedModelParcelTest {

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void repostBodyKeepsItsCommentId() {
        FeedContentBody body = new FeedContentBody("repost");
        body.commentId = "c42";

        assertEquals("c42", roundTrip(body, FeedContentBody.CREATOR).commentId);
    }

    @Test
    public void audioHotCommentStaysAudio() {
        FeedEntityHotComment comment = new FeedEntityHotComment();
        comment.id = "h1";
        comment.type = 2;
        comment.commentMediaRich = new CommentMediaRich();
        comment.commentMediaRich.url = "https://example.com/a.mp3";

        FeedEntityHotComment copy = roundTrip(comment, FeedEntityHotComment.CREATOR);

        assertTrue(copy.isAudioComment());
        assertEquals("https://example.com/a.mp3", copy.commentMediaRich.url);
    }

    @Test
    public void feedExtKeepsTheComicExtOwner() {
        FeedExt ext = new FeedExt();
        ext.setDualColumnComicExtOwnerUid("u7");

        assertEquals("u7", roundTrip(ext, FeedExt.CREATOR).getDualColumnComicExtOwnerUid());
    }
}
