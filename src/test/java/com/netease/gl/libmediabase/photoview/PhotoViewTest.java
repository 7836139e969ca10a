package com.netease.gl.libmediabase.photoview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoViewTest {

    @Test
    public void photoIsFittedThenZoomedWithinTheView() {
        Application app = RuntimeEnvironment.getApplication();
        PhotoView view = new PhotoView(app);
        BitmapDrawable photo = new BitmapDrawable(app.getResources(), Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        photo.setTargetDensity(app.getResources().getDisplayMetrics().densityDpi);
        view.setImageDrawable(photo);
        int w = photo.getIntrinsicWidth();
        int h = photo.getIntrinsicHeight();
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);

        // fitted across the width, centred down the height
        RectF fitted = new RectF(view.getDisplayRect());
        assertEquals(0f, fitted.left, 0.01f);
        assertEquals(200f, fitted.right, 0.01f);
        assertEquals(100f - 100f * h / w, fitted.top, 0.01f);

        // zoomed at the left edge: the photo still covers the view's width and stays centred down it
        view.setScale(2f, 0f, 100f);
        RectF zoomed = view.getDisplayRect();
        assertEquals(2f, view.getScale(), 0.01f);
        assertEquals(400f, zoomed.width(), 0.01f);
        assertEquals(0f, zoomed.left, 0.01f);
        assertEquals(100f, zoomed.centerY(), 0.01f);
    }
}
