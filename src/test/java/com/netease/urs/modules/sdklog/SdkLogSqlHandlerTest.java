package com.netease.urs.modules.sdklog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;

/** The sign-in SDK's log buffer: each product's logs in its own database, sent 50 at a time. */
@RunWith(RobolectricTestRunner.class)
public class SdkLogSqlHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void idle(String product) {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("UrsLogHandlerThread-" + product)) {
                shadowOf(looper).idle();
            }
        }
    }

    private long count(String product, String where) {
        SQLiteDatabase db = new SdkLogDatabaseHelper(context, product).getReadableDatabase();
        try (Cursor cursor = db.rawQuery("select count(*) from log where " + where, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            db.close();
        }
    }

    @Test
    public void eachProductLogsIntoItsOwnDatabase() {
        SdkLogSqlHandler first = new SdkLogSqlHandler(context, null, "first", null);
        SdkLogSqlHandler second = new SdkLogSqlHandler(context, null, "second", null);
        first.open();
        second.open();

        first.enqueueLog("{\"step\":\"login\"}");
        idle("first");
        idle("second");

        assertEquals(1, count("first", "1"));
        assertEquals(0, count("second", "1"));
        first.close();
        second.close();
    }

    @Test
    public void onlyTheRowsSentCountAnAttempt() {
        SdkLogSqlHandler handler = new SdkLogSqlHandler(context, null, "backlog", null);
        handler.open();
        idle("backlog");
        SQLiteDatabase db = new SdkLogDatabaseHelper(context, "backlog").getWritableDatabase();
        for (int i = 0; i < 60; i++) {
            ContentValues values = new ContentValues();
            values.put("log_json", Base64.encodeToString("{}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            values.put("log_time", i);
            db.insert("log", null, values);
        }
        db.close();

        handler.requestUpload();
        idle("backlog");

        assertEquals(50, count("backlog", "upload_count > 0"));
        handler.close();
    }
}
