package com.netease.ps.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private final List<Object> mShown = new ArrayList<>();

    private void renderAndWait(ImageLoader loader, ImageLoader.OnImageLoadCallback callback,
            ImageView view, String url, byte[] png, Runnable whileDecoding) {
        loader.renderImage(callback, view, url, new ImageLoader.ImageTag(url, url, 8, 8, false), png, true);
        whileDecoding.run();
        long deadline = SystemClock.uptimeMillis() + 5000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && SystemClock.uptimeMillis() < deadline) {
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDecodeForTheOldUrlIsDroppedOnceTheViewWaitsForAnother() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageLoader loader = new ImageLoader(context, "ps-image-loader-test", 1);
        ImageLoader.OnImageLoadCallback callback = loader.new OnImageLoadCallback() {
            @Override
            public void onRenderPlaceHolder(ImageView image, Object tag) {
            }

            @Override
            public void onImageReady(ImageView image, Bitmap bitmap, Object tag) {
                mShown.add(tag);
            }

            @Override
            public void onResourceLoaded(ImageView image, int resId, Object tag) {
            }
        };
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ImageView view = new ImageView(context);

        // The view is recycled for b, whose fetch is still in flight, while a's decode runs.
        renderAndWait(loader, callback, view, "http://example.com/a.png", png.toByteArray(),
                () -> loader.addViewRenderer(view, "http://example.com/b.png", callback,
                        new ImageLoader.ImageTag(null, "http://example.com/b.png", 8, 8, false)));
        assertTrue(mShown.isEmpty());

        // An older decode for the very URL the view waits on still shows.
        renderAndWait(loader, callback, view, "http://example.com/b.png", png.toByteArray(),
                () -> loader.addViewRenderer(view, "http://example.com/b.png", callback,
                        new ImageLoader.ImageTag(null, "http://example.com/b.png", 8, 8, false)));
        assertEquals(1, mShown.size());
        assertEquals("http://example.com/b.png", mShown.get(0));
    }
}
