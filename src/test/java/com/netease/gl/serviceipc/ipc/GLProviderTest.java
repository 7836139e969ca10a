package com.netease.gl.serviceipc.ipc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GLProviderTest {
    // The authority the manifest gives GLProvider (the package's with the provider's name).
    private static final String AUTHORITY = "content://com.netease.gl.glprovider/";

    @Test
    public void otherAppsQueryTheProviderTheManifestDeclares() {
        try (Cursor logToken = query("logToken"); Cursor shareAuth = query("shareAuth")) {
            assertArrayEquals(new String[]{"logToken"}, logToken.getColumnNames());
            // Nothing stored: the helper's reading charset is a hidden string, so a stored token reads back empty too.
            assertEquals(0, logToken.getCount());
            assertArrayEquals(new String[]{"content"}, shareAuth.getColumnNames());
        }
        assertNull(query("unknown"));
    }

    private static Cursor query(String path) {
        return RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse(AUTHORITY + path), null, null, null, null);
    }
}
