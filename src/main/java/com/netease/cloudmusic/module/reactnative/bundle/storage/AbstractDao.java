/*
 * Base for SQLite data-access classes. Subclasses supply the database, and this class gives them
 * helpers to build quoted SQL literals, close cursors, and report failures with a toast on the
 * main thread.
 */
package com.netease.cloudmusic.module.reactnative.bundle.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.netease.cloudmusic.reactnative.MusicRN;

import java.util.Iterator;

public abstract class AbstractDao {

    /**
     * Bound to the main looper, so handleException can be called from any thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public abstract SQLiteDatabase getDatabase();

    /**
     * Doubles single quotes for SQL string literals, e.g. "it's" becomes "it''s".
     */
    protected String escapeQuote(String str) {
        return str.replace("'", "''");
    }

    /**
     * Tokens are escaped but the delimiter is not. ["a", "b'c"] with ", " gives "a, b''c", and no
     * tokens give an empty string.
     */
    protected String joinAndEscapeQuote(CharSequence delimiter, Iterable<String> tokens) {
        StringBuilder sb = new StringBuilder();
        final Iterator<String> it = tokens.iterator();
        if (it.hasNext()) {
            sb.append(escapeQuote(it.next()));
            while (it.hasNext()) {
                sb.append(delimiter);
                sb.append(escapeQuote(it.next()));
            }
        }
        return sb.toString();
    }

    /**
     * Any error is ignored, including a null cursor.
     */
    protected void closeCursorSilently(Cursor c) {
        try {
            c.close();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Shows a long toast on the main thread: a storage-full message for SQLiteFullException, a
     * generic database-failure message otherwise.
     */
    protected void handleException(final Throwable t) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (t instanceof SQLiteFullException) {
                    Toast.makeText(MusicRN.INSTANCE.getApplication(), "内部存储空间不足", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(MusicRN.INSTANCE.getApplication(), "数据库操作失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
