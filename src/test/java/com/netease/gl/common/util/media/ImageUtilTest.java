package com.netease.gl.common.util.media;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ImageUtilTest {

    private static void assertSize(int width, int height, ImageUtil.ImageSize size) {
        assertEquals(width, size.width);
        assertEquals(height, size.height);
    }

    @Test
    public void thumbnailKeepsAspectWithinTheEdges() {
        assertSize(200, 100, ImageUtil.getThumbnailDisplaySize(2000, 1000, 200, 60));
        assertSize(120, 80, ImageUtil.getThumbnailDisplaySize(120, 80, 200, 60));
    }

    @Test
    public void thinImageIsWidenedToTheMinimumAndCappedAtTheMaximum() {
        assertSize(60, 200, ImageUtil.getThumbnailDisplaySize(10, 1000, 200, 60));
    }

    @Test
    public void imageWithoutSizeGetsAMinimumSquare() {
        assertSize(60, 60, ImageUtil.getThumbnailDisplaySize(0, 0, 200, 60));
    }
}
