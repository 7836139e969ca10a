/*
 * Supplies the parts of a MediaStore image query (table URI, projection, selection and its
 * arguments) and turns one cursor row per parseCursorData call into a YixinImage. Each entry also
 * gets a content URI built from its row id. The getters only return fixed values, so the builder
 * holds no state between rows.
 */
package com.netease.gl.servicemedia.media.imagepicker.data;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.netease.gl.geo.model.YixinImage;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

public class ImageDataBuilder extends CursorDataBuilder {

    private final String IMAGE_PROJECTION[] = new String[]{
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
    };

    private final static String IMAGE_SELECTION =
            "mime_type!=?";
    private static final String[] IMAGE_SELECTION_ARGS = {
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

    @NonNull
    @Override
    public String getSelection() {
        return Util.d("");
    }

    @Override
    public String[] getSelectionArgs() {
        return IMAGE_SELECTION_ARGS;
    }

    @Override
    public YixinImage parseCursorData(@NonNull Cursor data) {
        // Each column is found by name with getColumnIndexOrThrow, so a cursor lacking any of
        // these columns throws IllegalArgumentException instead of reading a wrong index.
        String name = data.getString(data.getColumnIndexOrThrow(Util.d("")));

        String path = data.getString(data.getColumnIndexOrThrow(Util.d("")));

        long size = data.getLong(data.getColumnIndexOrThrow(Util.d("")));

        int width = data.getInt(data.getColumnIndexOrThrow(Util.d("")));

        int height = data.getInt(data.getColumnIndexOrThrow(Util.d("")));

        String mimeType = data.getString(data.getColumnIndexOrThrow(Util.d("")));

        long lastModifyTime = data.getLong(data.getColumnIndexOrThrow(Util.d("")));

        long id = data.getLong(data.getColumnIndexOrThrow(Util.d("")));

        // The row id is appended to the external images URI, so id 42 gives that table URI
        // followed by /42.
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

        // The one timestamp is multiplied by 1000 and used for both add and modification time, so
        // a stored 1500 becomes 1500000; image entries get no id or duration.
        return YixinImage.Builder.newBuilder()
                .setName(name)
                .setPath(path)
                .setSize(size)
                .setWidth(width)
                .setHeight(height)
                .setMimeType(mimeType)
                .setAddTime(lastModifyTime * 1000)
                .setModTime(lastModifyTime * 1000)
                .setUri(uri)
                .build();
    }
}
