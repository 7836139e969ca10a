package com.netease.gl.serviceshortvideo.shortvideo.entity.bean;

import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A sticker's drawn picture: releasing it after drawing at its own size leaves the sticker's source
 * usable for the next draw.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoStickerItemTest {

    @Test
    public void releaseAfterAnUnscaledDrawKeepsTheSource() {
        Bitmap src = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false);
        VideoStickerItem.BitmapCache cache = new VideoStickerItem.BitmapCache(1f, 1f, 0f, src, 1f);

        cache.get(1f, 1f, 0f);
        cache.release();

        assertFalse(src.isRecycled());
    }
}
