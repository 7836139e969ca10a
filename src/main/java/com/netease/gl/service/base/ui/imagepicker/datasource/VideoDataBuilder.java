/*
 * Turns external-storage video rows from the media store into YixinImage objects that also carry
 * id and duration. The data source builds its query from getMediaStoreUri, getProjection,
 * getSelection and getSelectionArgs, and parseCursorData converts each row. When a row reports
 * zero width or height and its mime type matches, parseCursorData reads the real width, height and
 * duration from the file. It does this through one shared MediaMetadataRetriever that is created
 * lazily and released in onFinishedParseData. Methods starting with PatchProxy.proxy return the
 * redirected result when that call reports isSupported.
 */
package com.netease.gl.service.base.ui.imagepicker.datasource;

import android.content.ContentUris;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

public class VideoDataBuilder extends CursorDataBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String[] VIDEO_PROJECTION = {
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d("")
    };

    private final static String VIDEO_SELECTION = "duration > ?";

    private final static String VIDEO_SELECTION_Q = "duration > ? AND is_pending=0 AND _size>0";

    private final static String[] VIDEO_SELECTION_ARGS = {
            StringDecrept.de("")
    };

    /**
     * Reused for every row that needs metadata until onFinishedParseData releases it and sets it
     * back to null; volatile so that reset is visible to threads calling getMetadataRetriever.
     */
    private volatile MediaMetadataRetriever metadataRetriever = null;

    private MediaMetadataRetriever getMetadataRetriever() {
        // Locking on this makes the null check and the creation one step, so two threads cannot
        // each create their own retriever.
        synchronized (this) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90891,
                    new Class[0], MediaMetadataRetriever.class);
            if (result.isSupported) {
                return (MediaMetadataRetriever) result.result;
            }
            if (metadataRetriever == null) {
                metadataRetriever = new MediaMetadataRetriever();
            }
            return metadataRetriever;
        }
    }

    @Override
    public Uri getMediaStoreUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public String[] getProjection() {
        return VIDEO_PROJECTION;
    }

    @Override
    @NonNull
    public String getSelection() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90888,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // When shouldSkipFileCheck() is true, the base selection is passed through
        // appendTrashedFilter; otherwise it is returned unchanged.
        return shouldSkipFileCheck() ? appendTrashedFilter(Util.d(""))
                : Util.d("");
    }

    @Override
    public String[] getSelectionArgs() {
        return VIDEO_SELECTION_ARGS;
    }

    @Override
    public void onFinishedParseData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90890,
                new Class[0], void.class).isSupported) {
            return;
        }
        // The superclass step runs before the retriever is released.
        super.onFinishedParseData();
        // Release failures are only printed, and the field is still reset to null, so the next
        // getMetadataRetriever call creates a fresh retriever rather than reusing a released one.
        if (metadataRetriever != null) {
            try {
                metadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            metadataRetriever = null;
        }
    }

    @Override
    public YixinImage parseCursorData(@NonNull Cursor cursor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor}, this, changeQuickRedirect, false, 90889,
                new Class[]{Cursor.class}, YixinImage.class);
        if (result.isSupported) {
            return (YixinImage) result.result;
        }
        //读取视频名称
        String name = cursor.getString(cursor.getColumnIndexOrThrow(Util.d("")));
        //读取视频路径
        String path =
                cursor.getString(cursor.getColumnIndexOrThrow(Util.d("")));
        //读取视频大小
        long size = cursor.getLong(cursor.getColumnIndexOrThrow(Util.d("")));
        //读取视频的宽度
        int width = cursor.getInt(cursor.getColumnIndexOrThrow(Util.d("")));
        //读取视频的高度
        int height = cursor.getInt(cursor.getColumnIndexOrThrow(Util.d("")));
        //读取视频的类型
        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(Util.d("")));
        //读取视频的添加时间
        long addTime =
                cursor.getLong(cursor.getColumnIndexOrThrow(Util.d("")));
        //读取影音数据的时长
        long duration =
                cursor.getLong(cursor.getColumnIndexOrThrow(Util.d("")));
        //读取视频ID
        long id =
                cursor.getLong(cursor.getColumnIndexOrThrow(Util.d("")));
        //创建媒体数据的ContentUri
        final Uri uri =
                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
        // Either zero triggers the lookup, for example width 1920 with height 0, and both
        // dimensions are then replaced from the file, not just the missing one.
        boolean isMissingMetadata = width == 0 || height == 0;
        try {
            // All three conditions must hold; an empty or null mime type stops the check before
            // contains is called.
            if (!TextUtils.isEmpty(mimeType) && mimeType.contains(Util.d("")) && isMissingMetadata) {
                MediaMetadataRetriever metadataRetriever = getMetadataRetriever();
                // The file is opened through its content Uri rather than through the path column.
                metadataRetriever.setDataSource(AppProfile.getContext(), uri);
                String dur = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String widthString = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height2 = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                // Values are parsed in the order width, height, duration. If a later parse throws,
                // for instance because extractMetadata returned null, the earlier assignments
                // remain, so width can change while height and duration keep their cursor values.
                width = Integer.parseInt(widthString);
                height = Integer.parseInt(height2);
                // Duration is parsed as an int and widened to long.
                duration = Integer.parseInt(dur);
            }
        } catch (Exception e) {
            // Any failure, including setDataSource on an unreadable file, is printed, and the row
            // is still built from whatever values it holds at that point.
            e.printStackTrace();
        }
        // The stored time is multiplied by 1000 for both add and modification time, so 1700
        // becomes 1700000; id and duration are also set on the result.
        return YixinImage.Builder.newBuilder().setName(name).setPath(path).setSize(size)
                .setWidth(width).setHeight(height).setMimeType(mimeType)
                .setAddTime(addTime * 1000L)
                .setModTime(addTime * 1000L).setId(id).setDuration(duration)
                .setUri(uri)
                .build();
    }
}
