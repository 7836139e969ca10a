package com.netease.gl.compfeed.feed.imagerviewer.view;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The feed image viewer's pages: one per feed, opened on the tapped feed (found by id when the
 * list holds another copy of it) at the tapped image; earlier feeds open on their last image,
 * later ones on their first.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerAdapterTest {

    private static FeedEntity feed(String id, String uid, int images) {
        FeedEntity feed = new FeedEntity();
        feed.setId(id);
        feed.setUid(uid);
        FeedContent content = feed.getFeedContent();
        content.body = new FeedContentBody();
        List<Media> medias = new ArrayList<>();
        for (int i = 0; i < images; i++) {
            medias.add(new Media());
        }
        content.body.medias = medias;
        return feed;
    }

    @Test
    public void opensOnTheTappedFeedAndImage() {
        ContextProvider.markSureContextInitIfCrashAutoAlive(org.robolectric.RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageViewerAdapter adapter = new ImageViewerAdapter(activity);
        List<FeedEntity> list = Arrays.asList(feed("a", "u1", 3), feed("b", "u1", 2), feed("c", "u1", 4));
        // the tapped feed is another copy of "b" (no uid), so it is matched by id
        adapter.setData(list, feed("b", null, 2), null);
        adapter.setFragmentParams(1, null, null, null, false, null, false, false);

        assertEquals(3, adapter.getCount());
        assertEquals(1, adapter.getEnterFeedIndex());
        assertEquals(2, adapter.getItem(0).getArguments().getInt("position"));
        assertEquals(1, adapter.getItem(1).getArguments().getInt("position"));
        assertEquals(0, adapter.getItem(2).getArguments().getInt("position"));

        // a single feed opened on its own: one page
        adapter.setData(null, feed("d", "u1", 5), null);
        assertEquals(1, adapter.getCount());
        assertEquals(0, adapter.getEnterFeedIndex());
    }
}
