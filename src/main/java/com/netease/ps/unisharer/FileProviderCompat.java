/*
 * Wraps the file provider's query so every returned cursor has a MediaStore DATA column. query
 * copies each row of the parent cursor as strings into a MatrixCursor whose columns are the
 * original ones, plus DATA appended when it is absent.
 */
package com.netease.ps.unisharer;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

/**
 * A {@link FileProvider} whose {@link #query(Uri, String[], String, String[], String)} result always
 * contains a column named {@link android.provider.MediaStore.MediaColumns#DATA}.
 */
public class FileProviderCompat extends FileProvider {

    /**
     * Returns the given array itself when it already names DATA. Otherwise it returns a copy one
     * element longer with DATA as the last element.
     */
    private String[] columnNamesWithDataField(String[] originalColumns) {
        final int len = originalColumns.length;
        for (int i = 0; i < len; i++) {
            if (MediaStore.MediaColumns.DATA.equals(originalColumns[i]))
                return originalColumns;
        }

        // ensure column MediaStore.MediaColumns.DATA exists
        String[] ret = new String[originalColumns.length + 1];
        System.arraycopy(originalColumns, 0, ret, 0, originalColumns.length);
        ret[originalColumns.length] = MediaStore.MediaColumns.DATA;
        return ret;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);

        final String[] originalColumnNames = cursor.getColumnNames();
        final String[] columnNames = columnNamesWithDataField(originalColumnNames);
        MatrixCursor matrixCursor = new MatrixCursor(columnNames, cursor.getCount());

        // Rewinds before the loop so moveToNext starts at the first row, wherever the parent left
        // the cursor.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            MatrixCursor.RowBuilder rowBuilder = matrixCursor.newRow();
            // Only the original column count is copied, so an appended DATA cell gets no value.
            // Every cell is read with getString.
            for (int i = 0; i < originalColumnNames.length; i++)
                rowBuilder.add(cursor.getString(i));
        }
        // The source cursor is closed here because the caller only receives the copy.
        cursor.close();
        return matrixCursor;
    }
}
