package com.netease.epay.sdk.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.netease.epay.sdk.base.image.BitmapCache;
import com.netease.epay.sdk.base.image.EpayBitmapUtil;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * A bank icon: the view loads its URL once it has a size, shows the bitmap, and a second view of
 * the same size takes it from the cache without another download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetLoadImageViewTest {

    private static NetLoadImageView sizedView(Activity activity, FrameLayout root) {
        NetLoadImageView view = new NetLoadImageView(activity);
        root.addView(view, new FrameLayout.LayoutParams(40, 40));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static Bitmap shown(NetLoadImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    @Test
    public void loadsTheUrlThenServesTheSameSizeFromTheCache() throws Exception {
        Bitmap source = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);

        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout root = new FrameLayout(activity);
            activity.setContentView(root);
            String url = server.url("/bank.png").toString();

            NetLoadImageView first = sizedView(activity, root);
            assertEquals(40, first.getWidth());
            first.setImageUrl(url);
            long end = System.currentTimeMillis() + 5000;
            while (shown(first) == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Bitmap loaded = shown(first);
            assertTrue(loaded != null);
            assertEquals(Color.RED, loaded.getPixel(0, 0));
            assertEquals("/bank.png", server.takeRequest().getPath());

            NetLoadImageView second = sizedView(activity, root);
            second.setImageUrl(url);
            assertTrue(shown(second) == loaded);
            assertEquals(1, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }

    private static Buffer png(int color) {
        Bitmap source = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        source.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new Buffer().write(out.toByteArray());
    }

    @Test
    public void aNewUrlCutOffByADetachLoadsWhenTheViewComesBack() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/first")
                        ? new MockResponse().setBody(png(Color.RED))
                        : new MockResponse().setBody(png(Color.BLUE)).setHeadersDelay(300, TimeUnit.MILLISECONDS);
            }
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout root = new FrameLayout(activity);
            activity.setContentView(root);
            NetLoadImageView view = sizedView(activity, root);
            view.setImageUrl(server.url("/first.png").toString());
            long end = System.currentTimeMillis() + 5000;
            while (shown(view) == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(Color.RED, shown(view).getPixel(0, 0));

            // A new bank is shown, and the page is left and reopened before its icon arrives.
            String second = server.url("/second.png").toString();
            view.setImageUrl(second);
            root.removeView(view);
            String key = EpayBitmapUtil.createImageKey(second, 40, 40);
            end = System.currentTimeMillis() + 5000;
            while (BitmapCache.getInstance().get(key) == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            root.addView(view, new FrameLayout.LayoutParams(40, 40));
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(shown(view) != null);
            assertEquals(Color.BLUE, shown(view).getPixel(0, 0));
        } finally {
            server.shutdown();
        }
    }
}
