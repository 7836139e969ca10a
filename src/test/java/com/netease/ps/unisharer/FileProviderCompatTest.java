package com.netease.ps.unisharer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The manifest's share provider (FileProviderCompat over xml/unisharer_file_paths): an image that
 * ShareIntentProvider writes for a share is served under the provider's authority, and a query
 * always answers a _data column beside the columns asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class FileProviderCompatTest {

    @Test
    public void aSharedImageIsServedAndItsQueryCarriesADataColumn() {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = ShareIntentProvider.getImageProviderUri(context,
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "image.jpg");
        assertEquals("com.netease.ps.unisharer.fileprovidercompat", uri.getAuthority());
        File file = new File(context.getFilesDir(), "com.netease.ps.unisharer/images/image.jpg");

        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null)) {
            assertArrayEquals(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE,
                    MediaStore.MediaColumns.DATA}, cursor.getColumnNames());
            assertTrue(cursor.moveToFirst());
            assertEquals("image.jpg", cursor.getString(0));
            assertTrue(file.length() > 0);
            assertEquals(String.valueOf(file.length()), cursor.getString(1));
        }
    }
}
