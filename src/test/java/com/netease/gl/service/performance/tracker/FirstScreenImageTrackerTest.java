package com.netease.gl.service.performance.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.service.performance.component.ServicePerformanceSdkImpl;
import com.netease.gl.service.sdk.performance.IFirstScreenImageTracker;
import com.netease.gl.service.sdk.performance.entity.ImageLoadResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/**
 * The first screen's image tracking (PageRenderTraceFragment through the performance sdk): it waits while a
 * placeholder colour shows, succeeds once every image has a real bitmap, times out with the missing ones
 * counted as failed, and a cancel ends it as interrupted.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstScreenImageTrackerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<ImageLoadResult> results = new ArrayList<>();

    private ImageView image(boolean loaded) {
        ImageView view = new ImageView(activity);
        view.setImageDrawable(loaded
                ? new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
                : new ColorDrawable(Color.GRAY));
        return view;
    }

    private IFirstScreenImageTracker tracker(long timeoutMs, ImageView... images) {
        return new ServicePerformanceSdkImpl().getPageRenderTracker().createImageTracker(
                Arrays.asList(images), new RecyclerView(activity), timeoutMs, r -> {
                    results.add(r);
                    return Unit.INSTANCE;
                });
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void succeedsOnceAllImagesLoad() {
        ImageView loaded = image(true);
        ImageView pending = image(false);
        tracker(5000, loaded, pending).start();
        idle(300);
        assertTrue(results.isEmpty());

        pending.setImageDrawable(new BitmapDrawable(activity.getResources(),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        idle(200);
        assertEquals(1, results.size());
        ImageLoadResult r = results.get(0);
        assertEquals(2, r.getTotalCount());
        assertEquals(2, r.getLoadedCount());
        assertFalse(r.isTimeout());
        assertFalse(r.isInterrupted());
    }

    @Test
    public void timesOutOrIsCancelled() {
        tracker(300, image(true), image(false)).start();
        idle(500);
        assertEquals(1, results.size());
        assertTrue(results.get(0).isTimeout());
        assertEquals(1, results.get(0).getLoadedCount());
        assertEquals(1, results.get(0).getFailedCount());

        IFirstScreenImageTracker cancelled = tracker(5000, image(false));
        cancelled.start();
        cancelled.cancel();
        idle(500);
        assertEquals(2, results.size());
        assertTrue(results.get(1).isInterrupted());
        assertEquals(1, results.get(1).getFailedCount());
    }
}
