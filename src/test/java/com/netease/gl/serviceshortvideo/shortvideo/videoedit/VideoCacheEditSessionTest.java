package com.netease.gl.serviceshortvideo.shortvideo.videoedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.serviceshortvideo.bean.VideoSrcItem;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.TransitionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The video editor's edit session (VideoCache), which VideoEditActivity backs up and the order, trim and
 * transition screens change and then commit or roll back: a new clip order drops the transitions whose
 * neighbours changed, a trim is counted as an edited clip only once committed, and a rollback restores
 * the committed clips.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCacheEditSessionTest {

    private static VideoSrcItem clip(String path, long endMs) {
        return new VideoSrcItem(YixinImage.Builder.newBuilder().setPath(path).build(), 0, endMs);
    }

    private static List<String> paths(List<VideoSrcItem> items) {
        List<String> out = new ArrayList<>();
        for (VideoSrcItem item : items) {
            out.add(item.path);
        }
        return out;
    }

    @Test
    public void reorderTrimCommitAndRollback() {
        VideoCache cache = VideoCache.getInstance();
        cache.init(new ArrayList<>(Arrays.asList(clip("a", 3000), clip("b", 5000), clip("c", 2000), clip("d", 4000))));
        assertEquals(14000, cache.getTotalDuration());
        assertEquals(8000, cache.getPreTotalDuration("b"));

        // Order screen with two transitions chosen: a->b and c->d; the clips are then reordered to b, a, c, d.
        cache.backUp();
        cache.syncTempTransition(0, new TransitionItem(TransitionItem.Type.ZOOM_IN, 1, "a", "b"));
        cache.syncTempTransition(2, new TransitionItem(TransitionItem.Type.ZOOM_OUT, 5, "c", "d"));
        List<VideoSrcItem> reordered = cache.getVideos();
        reordered.add(0, reordered.remove(1));
        cache.syncTemp(reordered);
        cache.commit(null);

        assertEquals(Arrays.asList("b", "a", "c", "d"), paths(cache.getVideos()));
        assertNull(cache.getTransition(0));
        assertEquals(TransitionItem.Type.ZOOM_OUT, cache.getTransition(2).getType());
        assertTrue(cache.isEverOrderOrTransitionEdited());
        assertEquals(0, cache.getEditedCount());

        // Trim screen: clip a from 1000 ms at double speed, then rolled back.
        cache.backUp();
        VideoSrcItem trimmed = cache.getVideo("a").copy();
        trimmed.setStartTimeMs(1000);
        trimmed.setSpeed(2f);
        cache.registerCurrentVideo(trimmed);
        assertEquals(1000, cache.getTotalDuration());
        cache.currentSyncTemp();
        cache.releaseCurrentVideo();
        assertEquals(12000, cache.getTotalDuration());
        cache.rollback(null);
        assertEquals(0, cache.getVideo("a").getStartTimeMs());
        assertEquals(14000, cache.getTotalDuration());
        assertEquals(0, cache.getEditedCount());

        // The same trim committed counts as one edited clip.
        cache.backUp();
        cache.registerCurrentVideo(trimmed);
        cache.currentSyncTemp();
        cache.releaseCurrentVideo();
        cache.commit(null);
        assertEquals(1000, cache.getVideo("a").getStartTimeMs());
        assertEquals(12000, cache.getTotalDuration());
        assertEquals(1, cache.getEditedCount());
    }
}
