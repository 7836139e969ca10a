package com.netease.epay.sdk.base.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * To provide the method for obtaining the physical path according to the uri
 */
public class UriUtil {

    /**
     * Resolves a filesystem path for document, content or file URIs. Returns null when no branch
     * applies or the lookup finds nothing.
     */
    public static String getPath(Context context, Uri uri){
        String re = null;
        String wholeID;
        Uri contentUri;
        if (DocumentsContract.isDocumentUri(context, uri)) {//check uri is from the document provider or not,if it's true,choose the path from document
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The document id has the form "type:path". For example, "primary:Download/a.pdf"
                // resolves under the external storage directory. Other volumes give null.
                String[] split = docId.split(":");
                String type = split[0];

                if ("primary".equalsIgnoreCase(type)) {
                    re = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) { // DownloadsProvider
                String id = DocumentsContract.getDocumentId(uri);
                // Long.valueOf requires a purely numeric document id. Other ids give null.
                try {
                    Uri contentUri2 = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    re = getDataColumn(context, contentUri2, null, null);
                } catch (NumberFormatException e) {
                    re = null;
                }
            } else if (isMediaDocument(uri)) { // MediaProvider
                // Split at colon, use second item in the array
                wholeID = DocumentsContract.getDocumentId(uri);
                // For example, id "image:42" queries the images table for _id 42. Media types
                // other than image, video and audio pass a null uri.
                String[] idArray = wholeID.split(":");
                String media = idArray[0];
                if ("image".equals(media)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(media)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(media)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = null;
                }
                re = getDataColumn(context, contentUri, "_id=?", new String[]{idArray[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            if (isGooglePhotosUri(uri)) {
                // For Google Photos the last path segment is returned as is, without a query.
                re = uri.getLastPathSegment();
            } else {
                re = getDataColumn(context, uri, null, null);
            }

        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            re = uri.getPath();
        }
        return re;
    }

    /**
     * Get the file path stored in the "_data" column for the uri
     *
     * @param context       context
     * @param uri           uri to query
     * @param selection     Sql filtering conditions
     * @param selectionArgs Specific filters
     * @return file path, or null if not found
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {column};
        String path = null;
        try {
            // Only the first row's _data column is read. Query failures are reported and give
            // null, and the cursor is always closed.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                int indexColum = cursor.getColumnIndexOrThrow(column);
                path = cursor.getString(indexColum);
                return path;
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e,"EP01D4");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is ExternalStorageProvider
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is DownloadsProvider
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is MediaProvider
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is Google Photos
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }
}
