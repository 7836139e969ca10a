/*
 * Exposes three stored string values through read-only ContentProvider queries. query matches the
 * URI path against /logToken, /shareAuth and /ccWatchword. It reads the value with
 * GlProviderHelper.readLogToken, using the path name as the key, and wraps the result in a
 * one-column cursor. Insert, delete and update change nothing and return null or zero.
 */
package com.netease.gl.serviceipc.ipc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.gl.glbase.util.log.Logger;

public class GLProvider extends ContentProvider {
    private static final String exportedLogTokenPath = "logToken";
    private static final String exportedShareAuthPath = "shareAuth";
    private static final String exportedCCWatchwordPath = "ccWatchword";

    /**
     * When data is null or empty, the cursor still has the column but zero rows, so readers must
     * check the row count rather than expect a null cursor.
     */
    private Cursor buildSingleColumnCursor(String column,String data) {
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{column}, 1);
        if (!TextUtils.isEmpty(data)) {
            matrixCursor.addRow(new Object[]{data});
        }
        return matrixCursor;
    }

    @Override
    public boolean onCreate() {
        // Logged at error level. Returning true reports that the provider started.
        Logger.e("provider", this.getClass().getSimpleName() + " onCreate()");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Paths are compared exactly, so a trailing slash or an extra segment falls through to the
        // null return.
        if (TextUtils.equals("/" + exportedLogTokenPath, uri.getPath())) {
            String logToken = GlProviderHelper.getInstance().readLogToken(getContext(), exportedLogTokenPath);
            return buildSingleColumnCursor(exportedLogTokenPath,logToken);
        } else if (TextUtils.equals("/" + exportedShareAuthPath, uri.getPath())) {
            // The value is read through readLogToken with shareAuth as the key, but the column is
            // named content instead of the path.
            String shareAuth = GlProviderHelper.getInstance().readLogToken(getContext(), exportedShareAuthPath);
            return buildSingleColumnCursor("content",shareAuth);
        }else if (TextUtils.equals("/" + exportedCCWatchwordPath, uri.getPath())) {
            String ccWatchword = GlProviderHelper.getInstance().readLogToken(getContext(), exportedCCWatchwordPath);
            return buildSingleColumnCursor(exportedCCWatchwordPath,ccWatchword);
        }
        // Unrecognized paths yield null rather than an empty cursor.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports text/plain, including ones that query does not serve.
        return "text/plain";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
