package com.netease.gl.serviceoauth.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;

/**
 * The checks OpenSdkShareHandle runs on the image paths another app shares: the first missing or
 * too large file is the one named back to that app.
 */
@RunWith(RobolectricTestRunner.class)
public class PathCheckUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String file(String name, long size) throws Exception {
        File f = folder.newFile(name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        return f.getPath();
    }

    @Test
    public void firstMissingPathIsReported() throws Exception {
        String present = file("a.png", 10);
        String missing = new File(folder.getRoot(), "gone.png").getPath();

        PathCheckUtil.ExistCanReadResult result = PathCheckUtil.isImageExistAndCanReadForPath(Arrays.asList(present, missing, present));
        assertFalse(result.isOk());
        assertFalse(result.isExist);
        assertEquals(1, result.index);

        assertTrue(PathCheckUtil.isImageExistAndCanReadForPath(Collections.singletonList(present)).isOk());
        assertFalse(PathCheckUtil.isImageExistAndCanReadForPath(Collections.emptyList()).isOk());
    }

    @Test
    public void imagesOverTenMegabytesAreTooLarge() throws Exception {
        String limit = file("limit.png", PathCheckUtil.IMAGE_MAX_SIZE);
        String over = file("over.png", PathCheckUtil.IMAGE_MAX_SIZE + 1L);

        PathCheckUtil.LargeCheckResult result = PathCheckUtil.isImageTooLargeForPath(Arrays.asList(limit, over));
        assertTrue(result.isTooLarge);
        assertEquals(1, result.largeIndex);

        assertFalse(PathCheckUtil.isImageTooLargeForPath(Collections.singletonList(limit)).isTooLarge);
    }
}
