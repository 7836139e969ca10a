package com.netease.gl.compfeed.feed.post.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.netease.gl.compfeed.feed.post.event.PostFeedPictureSyncEvent;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.servicemedia.media.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The post page's image preview: it pages the picked images, and its delete button hands the rest back.
 * The screen is created but not shown, so the pager loads no image (the image loader's option keys are hidden).
 */
@RunWith(RobolectricTestRunner.class)
public class PostFeedPreviewActivityTest {

    private final List<PostFeedPictureSyncEvent> synced = new ArrayList<>();

    @Subscribe
    public void onEvent(PostFeedPictureSyncEvent event) {
        synced.add(event);
    }

    private Context savedContext;

    @Before
    public void register() {
        savedContext = AppProfile.context;
        AppProfile.context = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
        AppProfile.context = savedContext;
    }

    private static YixinImage image(String path) {
        YixinImage image = new YixinImage();
        image.setPath(path);
        return image;
    }

    @Test
    public void deleteDropsTheShownImageAndSyncsTheRest() {
        ArrayList<YixinImage> images = new ArrayList<>();
        images.add(image("/sdcard/a.jpg"));
        images.add(image("/sdcard/b.jpg"));
        Intent intent = PostFeedPreviewActivity.createIntent(RuntimeEnvironment.getApplication(), 1, images,
                PostFeedPreviewActivity.class);

        PostFeedPreviewActivity activity = Robolectric.buildActivity(PostFeedPreviewActivity.class, intent).create().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        View delete = activity.findViewById(R.id.btn_del);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();

        assertEquals(1, synced.size());
        assertEquals("/sdcard/b.jpg", synced.get(0).getDeleteImage());
        assertEquals(1, synced.get(0).getImages().size());
        assertEquals("/sdcard/a.jpg", synced.get(0).getImages().get(0).getPath());
        assertNotNull(activity.getCurrentImage());

        delete.performClick();
        assertTrue(activity.isFinishing());
    }
}
