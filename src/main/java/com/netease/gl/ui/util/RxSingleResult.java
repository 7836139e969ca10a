package com.netease.gl.ui.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

import io.reactivex.Observable;

/**
 * 截屏监听：媒体库新增的图片里，文件名或路径含 screenshot 且刚刚写入的，发出其路径
 */
public class RxSingleResult {

    /** 只认写入时间在此秒数内的图片，避免把旧图当成新截屏 */
    private static final long MAX_AGE_SECONDS = 10;

    private static final String[] PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED
    };

    public static Observable<String> observeScreenshots(Context context) {
        final ContentResolver resolver = context.getApplicationContext().getContentResolver();
        return Observable.create(emitter -> {
            ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    String path = queryLatestScreenshot(resolver);
                    if (path != null && !emitter.isDisposed()) {
                        emitter.onNext(path);
                    }
                }
            };
            resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
            emitter.setCancellable(() -> resolver.unregisterContentObserver(observer));
        });
    }

    static String queryLatestScreenshot(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String path = cursor.getString(0);
            String name = cursor.getString(1);
            long added = cursor.getLong(2);
            long now = System.currentTimeMillis() / 1000;
            if (Math.abs(now - added) > MAX_AGE_SECONDS) {
                return null;
            }
            return isScreenshot(path) || isScreenshot(name) ? path : null;
        } catch (SecurityException e) {
            // 没有读取媒体库的权限时不上报
            return null;
        }
    }

    private static boolean isScreenshot(String text) {
        return text != null && text.toLowerCase(Locale.ROOT).contains("screenshot");
    }
}
