package com.netease.share.sticker.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sticker thumbnails' pixel cache on disk.
 */
@RunWith(RobolectricTestRunner.class)
public class BmpExternalCacheTest {

    @Test
    public void truncatedEntryIsAMissAndIsRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DependentUtils.init(app, "u1", app.getFilesDir() + "/emotion/");
        // A key's file name is its MD5, whose charset name is a hidden string on the JVM; an empty
        // key has no digest and is stored as "null".
        String url = "";
        BmpExternalCache.saveBitmap(url, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        File entry = new File(DependentUtils.getWritePath(null, DependentUtils.StorageType.ExternalBmp));
        assertEquals(20 + 64, entry.length());

        // an earlier save cut off mid-write: the header and half the pixels
        try (RandomAccessFile file = new RandomAccessFile(entry, "rw")) {
            file.setLength(20 + 32);
        }
        assertNull(BmpExternalCache.loadBitmap(url));
        assertFalse(entry.exists());
    }
}
