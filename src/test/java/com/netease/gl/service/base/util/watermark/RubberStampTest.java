package com.netease.gl.service.base.util.watermark;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RubberStampTest {

    private static float[] at(RubberStampPosition position, Bitmap image) {
        RubberStampConfig config = new RubberStampConfig.RubberStampConfigBuilder()
                .base(image).rubberStamp("x").rubberStampPosition(position).margin(-8, -10).build();
        return RubberStamp.position(config, image, 20, 10);
    }

    @Test
    public void theStampSitsAtItsCornerOrCentreThenMovesByTheMargins() {
        Bitmap image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        assertArrayEquals(new float[]{172, 80}, at(RubberStampPosition.BOTTOM_RIGHT, image), 0f);
        assertArrayEquals(new float[]{-8, -10}, at(RubberStampPosition.TOP_LEFT, image), 0f);
        assertArrayEquals(new float[]{82, 35}, at(RubberStampPosition.CENTER, image), 0f);
        assertArrayEquals(new float[]{82, 80}, at(RubberStampPosition.BOTTOM_CENTER, image), 0f);
    }

    @Test
    public void nothingToStampGivesTheImageBack() {
        Bitmap image = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        RubberStampConfig config = new RubberStampConfig.RubberStampConfigBuilder().base(image).build();
        assertSame(image, new RubberStamp(RuntimeEnvironment.getApplication()).addStamp(config));
    }
}
