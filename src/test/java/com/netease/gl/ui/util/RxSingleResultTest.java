package com.netease.gl.ui.util;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;


import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RxSingleResultTest {

    /** The media store as the detector queries it: the newest image only. */
    public static class NewestImageProvider extends ContentProvider {
        static Object[] newest;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (newest != null) {
                cursor.addRow(newest);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void addImage(ContentResolver resolver, String path, long ageSeconds) {
        NewestImageProvider.newest = new Object[]{path, path.substring(path.lastIndexOf('/') + 1),
                System.currentTimeMillis() / 1000 - ageSeconds};
        resolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyFreshScreenshotsAreReported() {
        Robolectric.setupContentProvider(NewestImageProvider.class, MediaStore.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        TestObserver<String> screenshots = RxSingleResult.observeScreenshots(RuntimeEnvironment.getApplication()).test();

        addImage(resolver, "/sdcard/Pictures/Screenshots/Screenshot_1.png", 1);
        addImage(resolver, "/sdcard/DCIM/Camera/IMG_2.jpg", 1);
        addImage(resolver, "/sdcard/Pictures/Screenshots/Screenshot_0.png", 600);
        screenshots.dispose();
        addImage(resolver, "/sdcard/Pictures/Screenshots/Screenshot_3.png", 1);

        screenshots.assertValuesOnly("/sdcard/Pictures/Screenshots/Screenshot_1.png");
    }
}
