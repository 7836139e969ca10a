package com.netease.gl.libmediabase.video.scalable;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScalableVideoViewTest {

    /** Where a 200x100 video lands in a 100x100 view by the given type. */
    private static RectF placed(String type) {
        Matrix m = ScalableVideoView.matrixFor(type, 100, 100, 200, 100);
        RectF r = new RectF(0, 0, 100, 100); // the texture is stretched over the view first
        m.mapRect(r);
        return r;
    }

    @Test
    public void scalableTypesPlaceTheVideo() {
        assertEquals(new RectF(0, 0, 100, 100), placed("fitXY"));
        assertEquals(new RectF(0, 25, 100, 75), placed("fitCenter"));
        assertEquals(new RectF(-100, 0, 100, 100), placed("rightCenterCrop"));
        assertEquals(new RectF(-50, 0, 150, 100), placed("centerCrop"));
        assertEquals(new RectF(0, 0, 200, 100), placed("none"));
    }
}
