package com.netease.gl.libmediabase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NosUtilTest {

    private static final String NOS = "http://nos.netease.com/bucket/a.png";
    private static final String OTHER = "https://example.org/a.png";

    @Test
    public void sizeRequestBuildsThumbnailUrl() {
        assertEquals("http://nos.netease.com/bucket/a.png?imageView&thumbnail=200y100&type=webp",
                NosUtil.toThumbUrl(NosUtil.Thumb.Crop, NOS, 200, 100, true));
        assertEquals(NOS + "?imageView&thumbnail=300x300",
                NosUtil.toThumbUrl(NosUtil.Thumb.Internal, NOS, 300, 300));
        assertEquals(NOS + "?imageView&thumbnail=80z60",
                NosUtil.toThumbUrl(NosUtil.Thumb.External, NOS, 80, 60));
        assertEquals(NOS + "?imageView&thumbnail=80y60&axis=0",
                NosUtil.toThumbUrl(NosUtil.Thumb.CropTop, NOS, 80, 60));
    }

    @Test
    public void paramsJoinAnExistingQuery() {
        assertEquals(NOS + "?v=2&imageView&type=webp", NosUtil.toWebpUrl(NOS + "?v=2"));
        assertEquals(NOS + "?imageView&crop=0_10_50_60&tostatic=1",
                NosUtil.wrapToStatic(NosUtil.toCropUrl(NOS, 0, 10, 50, 60), true));
    }

    @Test
    public void otherHostsAndMissingSizesAreLeftAlone() {
        assertFalse(NosUtil.containsHost(OTHER));
        assertTrue(NosUtil.containsHost("img1.nosdn.127.net"));
        assertEquals(OTHER, NosUtil.toThumbUrl(NosUtil.Thumb.Crop, OTHER, 200, 100, true));
        assertEquals(OTHER, NosUtil.toWebpUrl(OTHER));
        assertEquals(NOS, NosUtil.toThumbUrl(NosUtil.Thumb.Crop, NOS, 0, 100));
        assertEquals(NOS + "?imageView&type=webp", NosUtil.toWebpUrl(NOS + "?imageView&type=webp"));
        assertEquals("https://nos.netease.com/bucket/a.png", NosUtil.switchNosUrl(NOS));
    }
}
