/*
 * Keeps queued log entries in a single SQLite table and hands them out in batches. Each row has a
 * state, 0 while waiting and 1 once taken into a batch; fetchBatch marks the lowest-scoring rows
 * only when none are marked, then returns all marked rows, so rows of an unfinished batch come
 * back on the next fetch. updateScore returns rows to state 0 with a higher score, and delivered
 * rows are deleted. Before each insert the file size is checked against the configured maximum,
 * and the newest rows are trimmed when it is exceeded.
 */
package com.netease.epay.logs.pacman;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class PacManStore {

    private Context context;
    DatabaseHelper helper;
    private SQLiteDatabase database;

    private static volatile PacManStore instance;

    /**
     * Double-checked locking on a volatile field; only the first caller's Context is kept and
     * later ones are ignored.
     */
    public static PacManStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PacManStore.class) {
                if (instance == null) {
                    instance = new PacManStore(context);
                }
            }
        }
        return instance;
    }

    private PacManStore(Context context) {
        this.context = context;
        helper = new DatabaseHelper(this.context);
        // Opening the writable database here runs onCreate or onUpgrade on first use.
        database = helper.getWritableDatabase();
    }


    /**
     * 数据库可用空间不足时腾出空间
     * 原理：
     * 1、检查可用空间是否足够，如果足够，不做处理。
     * 2、删除 create_at 最新的 30 条记录。
     * 3、删除后调用 VACUUM 命令压缩 SQLite 的数据。
     * 4、重复第一步，最多递归 10 次。
     *
     * @param maxSize 未使用，空间上限取自 DatabaseHelper 的配置
     * @param depth   当前递归深度
     */
    private void trimRecursive(long maxSize, int depth) {
        if (PacMan.enabled) {
            PacLog.verbose("PM.Stomach", "trimToConfig: " + depth);
        }

        // At most 10 rounds of 30 rows, so one call removes up to 300 rows and then stops even if
        // space is still short.
        if (depth < 10 && !helper.hasSpaceToGrow()) {
            database.execSQL("delete from t_pacman where pm_id in (select pm_id from t_pacman order by create_at desc limit 30)");
            // VACUUM rebuilds the file, so its length, which hasSpaceToGrow reads, shrinks after
            // the delete.
            database.execSQL("VACUUM");
            trimRecursive(maxSize, depth + 1);
        }
    }

    void trimToMaxSize(Config config) {
        trimRecursive(config.maxSize(), 0);
    }


    void insertEntry(PacManEntry entry) {
        if (!helper.hasSpaceToGrow()) {
            trimToMaxSize(PacMan.inst().getConfig());
        }
        // pm_state, pm_score and create_at take their column defaults, so a new row is waiting
        // with score 0.
        ContentValues values = new ContentValues();
        values.put("pm_data", entry.data);
        values.put("pm_msg_type", entry.messageType);
        values.put("pm_raw_data", entry.bytes);
        database.insert("t_pacman", null, values);
    }

    void deleteEntries(List<Long> entries) {
        // One placeholder per id: ids [4, 9, 12] give pm_id in (?,?,?) with args "4", "9", "12".
        // PacManHandler checks for an empty list before calling.
        String where = String.format("pm_id in (%s)", TextUtils.join(",", Collections.nCopies(entries.size(), "?")));
        String[] args = new String[entries.size()];
        for (int i = 0, len = entries.size(); i < len; i++) {
            args[i] = String.valueOf(entries.get(i));
        }
        database.delete("t_pacman", where, args);
    }

    void updateScore(List<Long> entries, int inc) {
        // Ids are Longs joined straight into the SQL: [4, 9] with inc 1 adds 1 to pm_score for
        // pm_id in (4,9 ), and resetting pm_state to 0 puts the rows back among those
        // markBatchPending can pick.
        String sql = "update t_pacman SET pm_score = pm_score +" + inc + ",pm_state =0  where pm_id in (" + TextUtils.join(",", entries) + " )";
        database.execSQL(sql);
    }

    private String buildPlaceholders(int len) {
        if (len < 1) {
            throw new IllegalArgumentException("No placeholders, len should no less than 1");
        }
        // Joins the character '?' len times: 3 gives "?,?,?".
        return TextUtils.join(",", Collections.nCopies(len, '?'));
    }

    void markBatchPending(int quantity) {
        // Picks the quantity lowest-scoring rows; fetchBatch calls this only when no row has state
        // 1, so all rows it can pick are waiting ones.
        String sql = "update t_pacman set pm_state=1 where pm_id in ( select pm_id from t_pacman order by pm_score asc limit " + quantity + " )";
        database.execSQL(sql);
    }

    /**
     * Needs a cursor holding pm_data, pm_msg_type, pm_id and pm_raw_data; pm_id becomes the
     * entry's third constructor argument. The cursor is left open for the caller to close.
     */
    private void readEntries(@NonNull List<PacManEntry> entries, @NonNull Cursor cursor) {
        if (cursor.moveToFirst()) {
            do {
                PacManEntry entry = new PacManEntry(
                        cursor.getString(cursor.getColumnIndex("pm_data")),
                        cursor.getString(cursor.getColumnIndex("pm_msg_type")),
                        cursor.getLong(cursor.getColumnIndex("pm_id")),
                        cursor.getBlob(cursor.getColumnIndex("pm_raw_data"))
                );
                entries.add(entry);
            } while (cursor.moveToNext());
        }
    }

    // 检查是否存在 pm_state = 1 的记录
    private boolean hasPendingEntries() {
        boolean hasPending;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(
                    "select exists (select 1 from t_pacman where pm_state=1 limit 1)",
                    null
            );
            // EXISTS yields exactly one row holding 0 or 1.
            hasPending = cursor.moveToFirst() && cursor.getInt(0) == 1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return hasPending;
    }

    /**
     * Returns every row marked 1, in no set order; the count is whatever markBatchPending marked.
     */
    List<PacManEntry> loadPendingEntries() {
        List<PacManEntry> entries = new LinkedList<>();
        Cursor cursor = null;
        try {
            cursor = database.query("t_pacman",
                    new String[]{"pm_id", "pm_msg_type", "pm_data", "pm_raw_data"},
                    "pm_state=?",
                    new String[]{"1"},
                    null,
                    null,
                    null
            );

            readEntries(entries, cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entries;
    }

    /**
     * Matches rows of the given types regardless of state or score; an empty list throws from
     * buildPlaceholders.
     */
    List<PacManEntry> loadByMsgTypes(List<String> msgTypes) {
        List<PacManEntry> entries = new LinkedList<>();
        Cursor cursor = null;
        try {
            String[] args = new String[msgTypes.size()];
            msgTypes.toArray(args);
            cursor = database.query("t_pacman",
                    new String[]{"pm_id", "pm_msg_type", "pm_data", "pm_raw_data"},
                    "pm_msg_type IN ( " + buildPlaceholders(args.length) + " )",
                    args,
                    null,
                    null,
                    null
            );

            readEntries(entries, cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entries;
    }

    /**
     * With quantity 50 and no marked rows, the 50 lowest-scoring rows are marked and returned; if
     * 20 rows are still marked from before, those 20 are returned and nothing new is marked.
     */
    List<PacManEntry> fetchBatch(int quantity) {
        if (!hasPendingEntries()) {
            // 将 pm_score 最低的 quantity 条数据状态设置为 1
            markBatchPending(quantity);
        }

        return loadPendingEntries();
    }


    public static final class DatabaseHelper extends SQLiteOpenHelper {

        final Config config;
        private final File databaseFile;

        DatabaseHelper(@Nullable Context context) {
            // Database version 3; config is read once here and used for every size check.
            super(context, "nepacman.sqlite", null, 3);
            databaseFile = context.getDatabasePath("nepacman.sqlite");
            config = PacMan.inst().getConfig();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLite applies auto_vacuum only when it is set before the first table is created.
            db.execSQL("PRAGMA auto_vacuum = FULL;");

            // This statement already has every column, so onUpgrade is reached only by files
            // created at versions 1 or 2.
            final String TABLE_SAMSARA = "CREATE TABLE t_pacman (" +
                    "pm_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "pm_data TEXT NOT NULL, " +
                    "pm_raw_data BLOB, " +
                    "pm_msg_type TEXT NOT NULL, " +
                    "pm_state TINYINT DEFAULT 0, " +
                    "pm_score INTEGER DEFAULT 0, " +
                    "create_at  DATETIME DEFAULT CURRENT_TIMESTAMP )";

            PacLog.info("PM.Stomach", "sql: " + TABLE_SAMSARA);

            db.execSQL(TABLE_SAMSARA);
        }


        private void addScoreColumn(SQLiteDatabase db) {
            String addColumnSQL = "ALTER TABLE t_pacman ADD COLUMN pm_score INTEGER DEFAULT 0";
            db.execSQL(addColumnSQL);
        }

        private void addRawDataColumn(SQLiteDatabase db) {
            String addColumnSQL = "ALTER TABLE t_pacman ADD COLUMN pm_raw_data BLOB DEFAULT NULL";
            db.execSQL(addColumnSQL);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Steps are cumulative and in order: a version 1 file gets pm_score then pm_raw_data,
            // a version 2 file only pm_raw_data.
            if (oldVersion < 2) {
                addScoreColumn(db);
            }

            if (oldVersion < 3) {
                addRawDataColumn(db);
            }
        }

        /**
         * True when no file exists yet. Otherwise the limit is the smaller of the disk's usable
         * space and maxSize: with maxSize 5 MB, 100 MB free and a 6 MB file, 5 < 6 gives false and
         * insertEntry trims.
         */
        boolean hasSpaceToGrow() {
            if (!databaseFile.exists()) {
                return true;
            }

            long maxSize = config.maxSize();
            long canUseSpace = Math.min(databaseFile.getUsableSpace(), maxSize);
            long currentSpace = databaseFile.length();

            return canUseSpace >= currentSpace;
        }
    }
}
