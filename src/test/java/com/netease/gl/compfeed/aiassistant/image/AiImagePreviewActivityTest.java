package com.netease.gl.compfeed.aiassistant.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.gl.compfeed.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The AI chat's image preview: it opens at the tapped image, counts pages, and closes after its exit animation. */
@RunWith(RobolectricTestRunner.class)
public class AiImagePreviewActivityTest {

    /** The chat screen starts the preview from its own activity, asking for the second image. */
    private static Intent startIntent(Context unused, String... paths) {
        android.app.Activity chat = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AiImagePreviewActivity.Companion.start(chat, Arrays.asList(paths), 1);
        return Shadows.shadowOf(chat).getNextStartedActivity();
    }

    @Test
    public void opensAtTappedImageAndClosesAfterExit() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = startIntent(app, "/a.png", "/b.png", "/c.png");
        ActivityController<AiImagePreviewActivity> c = Robolectric.buildActivity(AiImagePreviewActivity.class, intent).setup();
        AiImagePreviewActivity activity = c.get();
        ViewPager2 pager = activity.findViewById(R.id.vp_ai_image_preview);
        TextView count = activity.findViewById(R.id.tv_ai_preview_page_count);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("2/3", count.getText().toString());

        pager.setCurrentItem(2, false);
        assertEquals("3/3", count.getText().toString());

        activity.findViewById(R.id.iv_ai_preview_close).performClick();
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void singleImageShowsNoCounterAndEmptyListFinishes() {
        Context app = RuntimeEnvironment.getApplication();
        Intent one = startIntent(app, "/a.png");
        AiImagePreviewActivity single = Robolectric.buildActivity(AiImagePreviewActivity.class, one).setup().get();
        assertEquals(0, ((ViewPager2) single.findViewById(R.id.vp_ai_image_preview)).getCurrentItem());
        assertEquals(View.GONE, single.findViewById(R.id.tv_ai_preview_page_count).getVisibility());

        Intent empty = new Intent(app, AiImagePreviewActivity.class);
        assertTrue(Robolectric.buildActivity(AiImagePreviewActivity.class, empty).setup().get().isFinishing());
    }
}
