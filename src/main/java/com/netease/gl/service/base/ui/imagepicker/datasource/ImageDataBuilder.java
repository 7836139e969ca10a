/*
 * Turns external-storage image rows from the media store into YixinImage objects for the image
 * picker. The data source builds its query from getMediaStoreUri, getProjection, getSelection and
 * getSelectionArgs, then passes each cursor row to parseCursorData. parseCursorData reads the
 * projected columns by name and attaches a content Uri built from the row id. Each overridden
 * method that starts with PatchProxy.proxy returns the redirected result instead of running its
 * own body whenever that call reports isSupported.
 */
package com.netease.gl.service.base.ui.imagepicker.datasource;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

public class ImageDataBuilder extends CursorDataBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Column names requested from the media store; parseCursorData looks each column up by name,
     * so every column it reads has to be requested here for the cursor to contain it.
     */
    private final String[] IMAGE_PROJECTION = {
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d("")
    };

    private final static String IMAGE_SELECTION = "mime_type!=?";

    private final static String IMAGE_SELECTION_Q = "mime_type!=? AND is_pending=0 AND _size>0";

    private final static String[] IMAGE_SELECTION_ARGS = {
            StringDecrept.de("")
    };

    @Override
    public Uri getMediaStoreUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public String[] getProjection() {
        return IMAGE_PROJECTION;
    }

    @Override
    @NonNull
    public String getSelection() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90869,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // When shouldSkipFileCheck() is true, the base selection is passed through
        // appendTrashedFilter before it is returned; otherwise it is returned unchanged.
        return shouldSkipFileCheck() ? appendTrashedFilter(Util.d(""))
                : Util.d("");
    }

    @Override
    public String[] getSelectionArgs() {
        return IMAGE_SELECTION_ARGS;
    }

    @Override
    public YixinImage parseCursorData(@NonNull Cursor cursor) {
        // Columns are looked up with getColumnIndexOrThrow, so a column absent from the cursor
        // throws IllegalArgumentException instead of yielding a default value.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor}, this, changeQuickRedirect, false, 90870,
                new Class[]{Cursor.class}, YixinImage.class);
        if (result.isSupported) {
            return (YixinImage) result.result;
        }
        //读取图片名称
        String name = cursor.getString(cursor.getColumnIndexOrThrow(Util.d("")));
        //读取图片路径
        String path =
                cursor.getString(cursor.getColumnIndexOrThrow(Util.d("")));
        //读取图片大小
        long size = cursor.getLong(cursor.getColumnIndexOrThrow(Util.d("")));
        //读取图片的宽度
        int width = cursor.getInt(cursor.getColumnIndexOrThrow(Util.d("")));
        //读取图片的高度
        int height = cursor.getInt(cursor.getColumnIndexOrThrow(Util.d("")));
        //读取图片的类型
        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(Util.d("")));
        //读取图片的添加时间
        long addTime = cursor.getLong(cursor.getColumnIndexOrThrow(
                Util.d("")));
        // The row id becomes the last path segment of the content Uri; for example, id 42 gives
        // EXTERNAL_CONTENT_URI with /42 appended.
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(
                Util.d("")));
        //创建媒体数据的ContentUri
        final Uri uri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        // The single stored time value is multiplied by 1000 and used for both add and
        // modification time, so a cursor value of 1700 becomes 1700000 in each field.
        return YixinImage.Builder.newBuilder().setName(name).setPath(path).setSize(size)
                .setWidth(width).setHeight(height).setMimeType(mimeType).setAddTime(addTime * 1000L)
                .setModTime(addTime * 1000L).setUri(uri)
                .build();
    }
}
