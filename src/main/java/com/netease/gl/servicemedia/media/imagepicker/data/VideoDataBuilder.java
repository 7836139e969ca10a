/*
 * Supplies the parts of a MediaStore video query and turns each row into a YixinImage carrying id,
 * duration and content URI. When a row reports a zero width or height, the file is read through
 * one shared MediaMetadataRetriever, created on first need and reused across rows.
 * onFinishedParseData releases it, so it belongs after the last parseCursorData call of a run.
 */
package com.netease.gl.servicemedia.media.imagepicker.data;

import android.content.ContentUris;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

public class VideoDataBuilder extends CursorDataBuilder{

    private final String VIDEO_PROJECTION[] = new String[]{
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
    };

    private final static String VIDEO_SELECTION =
            "duration > ?";
    private static final String[] VIDEO_SELECTION_ARGS = {
            StringDecrept.de("")
    };

    /**
     * Volatile and created under the instance lock, so a retriever set on one thread is seen by
     * others; null means none is open.
     */
    private volatile MediaMetadataRetriever metadataRetriever = null;

    @Override
    public Uri getMediaStoreUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public String[] getProjection() {
        return VIDEO_PROJECTION;
    }

    @NonNull
    @Override
    public String getSelection() {
        return Util.d("");
    }

    @Override
    public String[] getSelectionArgs() {
        return VIDEO_SELECTION_ARGS;
    }

    @Override
    public void onFinishedParseData() {
        super.onFinishedParseData();
        // Release errors are only logged, and the field is cleared either way so a later parse
        // builds a fresh retriever.
        if(metadataRetriever != null){
            try {
                metadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            metadataRetriever = null;
        }
    }

    @Override
    public YixinImage parseCursorData(@NonNull Cursor data) {
        String name = data.getString(data.getColumnIndexOrThrow(Util.d("")));

        String path = data.getString(data.getColumnIndexOrThrow(Util.d("")));

        long size = data.getLong(data.getColumnIndexOrThrow(Util.d("")));

        int width = data.getInt(data.getColumnIndexOrThrow(Util.d("")));

        int height = data.getInt(data.getColumnIndexOrThrow(Util.d("")));

        String mimeType = data.getString(data.getColumnIndexOrThrow(Util.d("")));

        long lastModifyTime = data.getLong(data.getColumnIndexOrThrow(Util.d("")));

        long duration = data.getLong(data.getColumnIndexOrThrow(Util.d("")));

        long id = data.getLong(data.getColumnIndexOrThrow(Util.d("")));

        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);

        // MediaStore may lack the dimensions; fall back to reading the file's metadata
        boolean shouldReadFromRetriever = (width == 0 || height == 0) ;

        try {
            // The file is read only for a non-empty MIME type containing the given text and a
            // missing dimension; other rows never touch the retriever.
            if(!TextUtils.isEmpty(mimeType) && mimeType.contains(Util.d(""))
                    && shouldReadFromRetriever){
                // This local shadows the field; it comes from getMetadataRetriever, so all rows
                // share one instance.
                MediaMetadataRetriever metadataRetriever = getMetadataRetriever();
                metadataRetriever.setDataSource(AppProfile.getContext(), uri);
                String durationStr = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String widthStr = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String heightStr = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                // Assigned in the order width, height, duration, so a failure partway leaves the
                // earlier ones updated; a null or non-numeric string, or a duration above
                // Integer.MAX_VALUE, throws NumberFormatException, which is caught below.
                width = Integer.parseInt(widthStr);
                height = Integer.parseInt(heightStr);
                duration = Integer.parseInt(durationStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Timestamps are scaled by 1000 as for images, with the same value for add and
        // modification time.
        return YixinImage.Builder.newBuilder()
                .setName(name)
                .setPath(path)
                .setSize(size)
                .setWidth(width)
                .setHeight(height)
                .setMimeType(mimeType)
                .setAddTime(lastModifyTime * 1000)
                .setModTime(lastModifyTime * 1000)
                .setId(id)
                .setDuration(duration)
                .setUri(uri)
                .build();
    }

    private MediaMetadataRetriever getMetadataRetriever() {
        // Locking on this means two first calls at once still create only one retriever.
        synchronized (this){
            if(metadataRetriever == null){
                metadataRetriever = new MediaMetadataRetriever();
            }
            return metadataRetriever;
        }
    }
}
