/*
 * Stores the app's account-key data in a local SQLite database: a key/value config table plus
 * tables for messages, login tokens, account remarks, event alarms, message tag settings, feature
 * badges, safety marks, balances, action times and recharge accounts. The constructor derives an
 * AES key from the package name and the signing signature. `open()` must run before any other
 * call, because every query goes through `mDb`. Sensitive values pass through `Krypto` and are
 * stored as Base64 text. Per-account rows are found by hashing a salted account name, encrypting
 * the digest again and comparing the resulting text. The `save*` methods throw `MigrateException`
 * on empty required input or on a failed write, while most `set*` methods ignore the write result.
 */
package com.netease.mkey.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.util.Utils;
import com.netease.mkey.gl.GlMkeyHelper;
import com.netease.mkey.migrate.MigrateException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns one `DatabaseHelper` and one writable `SQLiteDatabase`, both set by `open()`. The config
 * key names come from `EkeyDbSecrets`, so the plain names used below only apply to the dedicated
 * tables.
 */
public class EkeyDb {
    /**
     * JSON wrapper for the product list kept under the alarm-type-activity config key. It is
     * written with `Utils.jsonDumps` and read back with `Utils.jsonLoads`, and the annotations
     * keep the JSON field name as "products".
     */
    public static final class AlarmTypeActivityProductsContainer {
        @Expose
        @SerializedName("products")
        public ArrayList<String> products;
    }

    /**
     * The only alarm type `setAlarm` writes into the `type` column.
     */
    public static final class AlarmType {
        public static final String ABS_TIME = "abs_time";
    }

    /**
     * Column names of the alarm table. They are used both when building `ContentValues` in
     * `setAlarm` and when `getAlarmFromCursor` reads a row, so a renamed column must change here
     * and in `CREATE_ALARM_TABLE` together.
     */
    public static final class AlarmCol {
        public static final String ID = "_id";
        public static final String SRC = "src";
        public static final String PRODUCT = "product";
        public static final String EVENT_ID = "event_id";
        public static final String EVENT_TYPE = "event_type";
        public static final String TYPE = "type";
        public static final String NOTIFICATION_TIME = "notification_time";
        public static final String START_TIME = "start_time";
        public static final String END_TIME = "end_time";
        public static final String MSG = "msg";
        public static final String EXTRAS = "extras";

        private AlarmCol() {}
    }

    /**
     * Column names of the msg table. `getMsgFromCursor` looks up each of these by name and throws
     * if one is missing from the cursor's projection.
     */
    public static final class MsgCol {
        public static final String ID = "_id";
        public static final String CATEGORY = "category";
        public static final String TYPE = "type";
        public static final String TARGET = "target";
        public static final String TITLE = "title";
        public static final String INTRO = "intro";
        public static final String CONTENT = "content";
        public static final String USER_KEY = "user_key";
        public static final String CONTENT_TYPE = "content_type";
        public static final String ICON_URL = "icon_url";
        public static final String URL = "url";
        public static final String TAG = "tag";
        public static final String STATE = "state";
        public static final String TIME = "time";
        public static final String SHAREABILITY = "shareability";

        private MsgCol() {}
    }

    /**
     * Column names of gm_feature. Each row is unique per (feature, product) pair.
     */
    public static final class GmFeatureCol {
        public static final String FEATURE = "feature";
        public static final String PRODUCT = "product";
        public static final String VERSION = "version";
        public static final String SHOW = "show";

        private GmFeatureCol(){}
    }

    public static final class MsgTagConfigCol {
        public static final String ID = "_id";
        public static final String TAG = "tag";
        public static final String NAME = "name";
        public static final String ICON_URL = "icon_url";

        private MsgTagConfigCol(){}
    }

    /**
     * Gives meaningful names to the login table's generic `key` and `value` columns. URS holds the
     * encrypted digest of the login account, and TOKEN holds the encrypted token.
     */
    public static final class LOGIN_COLUMN {
        public static final String URS = "key";
        public static final String TOKEN = "value";

        private LOGIN_COLUMN(){}
    }

    /**
     * Columns of recharge_urs. Both hold plain, unencrypted account strings.
     */
    public static final class RECHARGE_URS_COLUMNS {
        public static final String LOGINURS = "loginUrs";
        public static final String RECHARGEURS = "rechargeUrs";

        private RECHARGE_URS_COLUMNS(){}
    }

    /**
     * Gives meaningful names to the urs_alias table's generic columns. `value2` and `value3` are
     * the columns added by ALTER statements after the table's first schema.
     */
    public static final class UrsAliasCol {
        public static final String SIGNED_URS = "key";
        public static final String ALIAS = "value";
        public static final String CONTACT = "value2";
        public static final String DETAIL = "value3";

        private UrsAliasCol(){}
    }

    /**
     * Columns of action_time. The table keeps one row per (action, target) pair.
     */
    public static final class ActionTimeCol {
        public static final String ACTION = "action";
        public static final String TARGET = "target";
        public static final String TIME = "time";

        private ActionTimeCol(){}
    }

    /**
     * Columns of safety_mark. `signed_urs` holds an encrypted salted digest, not the account
     * itself.
     */
    public static final class SafetyMarkCol {
        public static final String SIGNED_URS = "signed_urs";
        public static final String MARK = "mark";

        private SafetyMarkCol(){}
    }

    /**
     * Columns of the balance table. Both the digest key and the points value are stored encrypted.
     */
    public static final class BalanceCol {
        public static final String SIGNED_URS = "key";
        public static final String POINTS = "value";

        private BalanceCol(){}
    }

    /**
     * Result of `getNextLaunchPatternTryDelay`. `delay` is how many milliseconds remain before
     * another try is allowed, and `remainingCount` is how many failed tries may still be made
     * before the lock applies.
     */
    public static final class LaunchPatternState {
        public long delay;
        public int remainingCount;

        public LaunchPatternState(long delay, int remainingCount) {
            this.delay = delay;
            this.remainingCount = remainingCount;
        }

        @Override
        public String toString() {
            return "LaunchPatternState(" +
                    delay + ", " +
                    remainingCount +
                    ")";
        }
    }

    /**
     * Creates the schema on first open and migrates older databases. `getWritableDatabase()` in
     * `open()` is what triggers these callbacks.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs the statements in array order. An exception from any statement stops the loop and
         * leaves the later statements unrun.
         */
        private void execSQLs(SQLiteDatabase db, String[] sqls) {
            for(int i=0;i<sqls.length;i++)
                db.execSQL(sqls[i]);
        }

        /**
         * Runs only when the database file has no schema yet, and creates every table at the
         * current version. Any table added here also needs a matching block in `onUpgrade`, or
         * existing installs never get it.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_CONFIG_TABLE);
            db.execSQL(CREATE_SAFETY_MARK_TABLE);
            db.execSQL(CREATE_BALANCE_TABLE);
            db.execSQL(CREATE_ACTION_TIME_TABLE);
            db.execSQL(CREATE_RECHARGE_URS_TABLE);
            // The array forms run the base CREATE first and then the ALTER statements, so a fresh
            // msg or urs_alias table ends up with the full column set that `MSG_COLUMNS` and
            // `UrsAliasCol` expect.
            execSQLs(db, CREATE_MSG_TABLE);
            execSQLs(db, CREATE_URS_ALIAS_TABLE);
            execSQLs(db, CREATE_LOGIN_TABLE);
            execSQLs(db, CREATE_ALARM_TABLE);
            execSQLs(db, CREATE_MSG_TAG_CONFIG_TABLE);
            execSQLs(db, CREATE_GM_FEATURE_TABLE);
        }

        /**
         * The blocks are independent `if`s with no `else`, so an old database runs every block
         * from its version upward. For example, oldVersion 8 skips the first four blocks and then
         * creates action_time, urs_alias and recharge_urs. oldVersion 11 only creates
         * recharge_urs.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Databases at version 4 or lower lose all stored messages. The next block then
            // recreates msg with the current schema.
            if (oldVersion <= 4) {
                // discard all msg
                db.execSQL("DROP TABLE IF EXISTS msg");
            }
            // The CREATE statements all use IF NOT EXISTS, so tables that are already present are
            // kept. Only the attached ALTER and INDEX statements act on them.
            if (oldVersion <= 5) {
                db.execSQL(CREATE_CONFIG_TABLE);
                execSQLs(db, CREATE_MSG_TABLE);
                execSQLs(db, CREATE_LOGIN_TABLE);
                execSQLs(db, CREATE_ALARM_TABLE);
                execSQLs(db, CREATE_MSG_TAG_CONFIG_TABLE);
                execSQLs(db, CREATE_GM_FEATURE_TABLE);
                // Removes a table that no current code in this class reads or writes.
                db.execSQL("DROP TABLE IF EXISTS auth_urs");
            }
            if (oldVersion <= 6) {
                db.execSQL(CREATE_SAFETY_MARK_TABLE);
            }
            if (oldVersion <= 7) {
                db.execSQL(CREATE_BALANCE_TABLE);
            }
            if (oldVersion <= 9) {
                db.execSQL(CREATE_ACTION_TIME_TABLE);
            }
            if (oldVersion <= 10) {
                execSQLs(db, CREATE_URS_ALIAS_TABLE);
            }
            // The only block written with `<` rather than `<=`, which makes it the step that
            // brings a version 11 database to version 12.
            if (oldVersion < 12) {
                db.execSQL(CREATE_RECHARGE_URS_TABLE);
            }
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
        }
    }

    /**
     * Name of the SQLite file that `DatabaseHelper` opens.
     */
    private static final String DATABASE_NAME = "ekey";
    /**
     * Raising this number makes `onUpgrade` run on existing installs with their old number. A
     * schema change therefore needs both an `onCreate` entry and a new version check in
     * `onUpgrade`.
     */
    private static final int DATABASE_VERSION = 12;
    private static final String CONFIG_TABLE = "config";
    private static final String MSG_TABLE = "msg";
    private static final String URS_ALIAS_TABLE = "urs_alias";
    private static final String LOGIN_TABLE = "login";
    private static final String ALARM_TABLE = "alarm";
    private static final String MSG_TAG_CONFIG_TABLE = "msg_tag_config";
    private static final String GM_FEATURE_TABLE = "gm_feature";
    private static final String SAFETY_MARK_TABLE = "safety_mark";
    private static final String BALANCE_TABLE = "balance";
    private static final String ACTION_TIME_TABLE = "action_time";
    private static final String RECHARGE_URS_TABLE = "recharge_urs";

    /**
     * `key` is UNIQUE, so each `mDb.replace` on this table deletes any row with the same key
     * before inserting, which works as an upsert. `value` is declared BLOB, but SQLite's dynamic
     * typing lets the code store text there, and a long for the server time offset.
     */
    private static final String CREATE_CONFIG_TABLE =
            "CREATE TABLE IF NOT EXISTS " + CONFIG_TABLE + " (" +
            "  `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," + // rowid alias
            "  `key` TEXT NOT NULL UNIQUE," +
            "  `value` BLOB NOT NULL)";
    /**
     * `key` holds an encrypted salted digest of the account. ON CONFLICT REPLACE means a plain
     * insert with an existing key also replaces the whole row.
     */
    private static final String CREATE_URS_ALIAS_TABLE[] = {
            "CREATE TABLE IF NOT EXISTS " + URS_ALIAS_TABLE + " (" +
            " `_id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
            " `key` TEXT NOT NULL," + // md5
            " `value` TEXT NOT NULL, UNIQUE(`key`) ON CONFLICT REPLACE);",

            "ALTER TABLE " + URS_ALIAS_TABLE + " ADD COLUMN " +
            "`value2` TEXT DEFAULT NULL;",
            "ALTER TABLE " + URS_ALIAS_TABLE + " ADD COLUMN " +
            "`value3` TEXT DEFAULT NULL;",
    };
    /**
     * `key` holds the encrypted `getUrsLoginKey` digest and `value` holds the encrypted token.
     * UNIQUE on `key` lets `replace` overwrite a login's token.
     */
    private static final String CREATE_LOGIN_TABLE[] = {
            "CREATE TABLE IF NOT EXISTS " + LOGIN_TABLE + " (" +
            " `_id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
            " `key` TEXT NOT NULL UNIQUE," +
            " `value` TEXT);",
            "CREATE INDEX IF NOT EXISTS logins__key ON " +
            LOGIN_TABLE + " (`key`);"
    };
    /**
     * The (feature, product) uniqueness with REPLACE is what lets `setGmFeatureNewIconShow`
     * overwrite a pair's row in a single call.
     */
    private static final String CREATE_GM_FEATURE_TABLE[] = {
              "CREATE TABLE IF NOT EXISTS " + GM_FEATURE_TABLE + " (" +
              " `_id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
              " `feature` TEXT NOT NULL," +
              " `product` TEXT NOT NULL," +
              " `version` INTEGER NOT NULL DEFAULT 0," +
              " `show` INTEGER NOT NULL DEFAULT 0," +
              " UNIQUE (`feature`, `product`) ON CONFLICT REPLACE);",
              "CREATE INDEX IF NOT EXISTS gm_feature__feature_product ON " +
                      GM_FEATURE_TABLE + "(`product`, `feature`)"
    };
    /**
     * `tag` is UNIQUE, so `setMsgTagConfig` replaces the row for a tag instead of adding a second
     * one.
     */
    private static final String CREATE_MSG_TAG_CONFIG_TABLE[] = {
            "CREATE TABLE IF NOT EXISTS " + MSG_TAG_CONFIG_TABLE + " (" +
            "  `_id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," + // rowid alias
            "  `tag` TEXT NOT NULL UNIQUE," + // empty means all
            "  `name` TEXT NOT NULL," +
            "  `icon_url` TEXT NOT NULL" +
            ");"
    };
    /**
     * `event_id` is UNIQUE, and `setAlarm` looks an event up before choosing between update and
     * insert. Times are stored as numbers, and `purgeExpiredAlarms` compares `end_time` against
     * `System.currentTimeMillis()`.
     */
    private static final String CREATE_ALARM_TABLE[] = {
            "CREATE TABLE IF NOT EXISTS " + ALARM_TABLE + " (" +
            "  `_id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," + // rowid alias
            "  `src` TEXT NOT NULL," +
            "  `product` TEXT NOT NULL," +
            "  `event_id` TEXT NOT NULL UNIQUE," +
            "  `event_type` TEXT NOT NULL," +
            "  `type` TEXT NOT NULL," +
            "  `notification_time` INTEGER DEFAULT NULL," +
            "  `start_time` INTEGER NOT NULL," +
            "  `end_time` INTEGER NOT NULL," +
            "  `msg` TEXT," +
            "  `extras` TEXT" +
            ");",
            "CREATE INDEX IF NOT EXISTS alarm__src_notification_time ON " +
            ALARM_TABLE + " (`src`, `notification_time`);",
            "CREATE INDEX IF NOT EXISTS alarm__src_start_time ON " +
            ALARM_TABLE + " (`src`, `start_time`);",
            "CREATE INDEX IF NOT EXISTS alarm__event_id ON " +
            ALARM_TABLE + " (`event_id`);",
    };
    /**
     * `state` 0 means unread and 1 means read: `markAsRead` writes 1 and the unread queries filter
     * on 0. The later ALTERs give `tag` a default of an empty string, which the tag queries treat
     * as "no tag".
     */
    private static final String CREATE_MSG_TABLE[] = {
            "CREATE TABLE IF NOT EXISTS " + MSG_TABLE + " (" +
            "  `_id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," + // rowid alias
            "  `category` TEXT," +
            "  `type` INTEGER NOT NULL," +
            "  `content_type` INTEGER NOT NULL," +
            "  `state` INTEGER NOT NULL DEFAULT '0'," +
            "  `title` TEXT," + // content title
            "  `content` TEXT," +
            "  `intro` TEXT," +
            "  `time` INTEGER);",
            "CREATE INDEX IF NOT EXISTS msg__category_time ON " +
            MSG_TABLE + " (`category`, `time`);",
            "CREATE INDEX IF NOT EXISTS msg__time ON " +
            MSG_TABLE + " (`time`);",
            "CREATE INDEX IF NOT EXISTS msg__state_time ON " +
            MSG_TABLE + " (`state`, `time`);",

            "ALTER TABLE " + MSG_TABLE + " ADD COLUMN " +
            "`tag` TEXT NOT NULL DEFAULT \"\";",
            "ALTER TABLE " + MSG_TABLE + " ADD COLUMN " +
            "`shareability` INTEGER DEFAULT '0';",
            "ALTER TABLE msg ADD COLUMN `icon_url` TEXT DEFAULT NULL;",
            "ALTER TABLE msg ADD COLUMN `url` TEXT DEFAULT NULL;",
            "ALTER TABLE msg ADD COLUMN `user_key` TEXT DEFAULT NULL;",
            "ALTER TABLE msg ADD COLUMN `target` TEXT DEFAULT NULL;",
            "CREATE INDEX IF NOT EXISTS msg__state_tag_time ON " +
            MSG_TABLE + " (`state`, `tag`, `time`);",
            "CREATE INDEX IF NOT EXISTS msg__tag_time ON " +
            MSG_TABLE + " (`tag`, `time`);",
    };

    /**
     * One mark per encrypted account digest. REPLACE makes `setSafetyMark` overwrite the previous
     * mark.
     */
    private static final String CREATE_SAFETY_MARK_TABLE =
            "CREATE TABLE IF NOT EXISTS " + SAFETY_MARK_TABLE + " (" +
                    " `_id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                    " `signed_urs` TEXT NOT NULL," +
                    " `mark` INTEGER NOT NULL," +
                    " UNIQUE (`signed_urs`) ON CONFLICT REPLACE);";

    /**
     * One encrypted points value per encrypted account digest. REPLACE overwrites on the same key.
     */
    private static final String CREATE_BALANCE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + BALANCE_TABLE + " (" +
                    " `_id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                    " `key` TEXT NOT NULL," +
                    " `value` TEXT NOT NULL, UNIQUE(`key`) ON CONFLICT REPLACE" +
                    ");";

    /**
     * The (action, target) uniqueness with REPLACE lets `setAccessTime` store only the latest time
     * for each pair.
     */
    private static final String CREATE_ACTION_TIME_TABLE =
            "CREATE TABLE IF NOT EXISTS " + ACTION_TIME_TABLE + " (" +
                    " `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " + // rowid alias
                    " `action` TEXT NOT NULL," +
                    " `target` TEXT NOT NULL, " +
                    " `time` INT NOT NULL," +
                    " UNIQUE (`action`, `target`) ON CONFLICT REPLACE);";

    /**
     * `loginUrs` is UNIQUE. `setRechargeUrs` therefore checks for an existing row and updates it
     * rather than inserting a second row.
     */
    private static final String CREATE_RECHARGE_URS_TABLE =
            "CREATE TABLE IF NOT EXISTS " + RECHARGE_URS_TABLE + " (" +
                    " `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " + // rowid alias
                    " `loginUrs` TEXT NOT NULL UNIQUE," +
                    " `rechargeUrs` TEXT NOT NULL" +
                    ")";

    /**
     * Projection used by most config lookups. The `value` column is read by name.
     */
    private static final String CONFIG_COLUMNS[] = { "key", "value" };

    /**
     * Full projection for `getMsgById` when the brief form is not requested. It must contain every
     * column that `getMsgFromCursor` reads when no filter is given.
     */
    private static final String MSG_COLUMNS[] = {
            "_id", "category", "content", "content_type", "icon_url",
            "intro", "shareability", "state", "tag", "target", "time",
            "title", "type", "url", "user_key",
    };

    /**
     * Columns read for a brief message. The set serves both as the projection source and as the
     * filter handed to `getMsgFromCursor`, so the reader skips every column the cursor lacks. It
     * includes ID because the reader always reads the ID.
     */
    private static final HashSet<String> MSG_BASIC_COLUMN_SET = new HashSet<>();
    static {
      MSG_BASIC_COLUMN_SET.add(MsgCol.ID);
      MSG_BASIC_COLUMN_SET.add(MsgCol.TITLE);
      MSG_BASIC_COLUMN_SET.add(MsgCol.INTRO);
      MSG_BASIC_COLUMN_SET.add(MsgCol.ICON_URL);
      MSG_BASIC_COLUMN_SET.add(MsgCol.TIME);
      MSG_BASIC_COLUMN_SET.add(MsgCol.TAG);
      MSG_BASIC_COLUMN_SET.add(MsgCol.STATE);
    }
    /**
     * Static initializers run in the order they appear in the source, so the set is already filled
     * when its size is taken here and when the next block copies it. Moving this line above the
     * first static block would produce an empty array.
     */
    private static final String MSG_BASIC_COLUMNS[] = new String[MSG_BASIC_COLUMN_SET.size()];
    static {
      MSG_BASIC_COLUMN_SET.toArray(MSG_BASIC_COLUMNS);
    }

    /**
     * Separator used in three places: joining the product list, prefixing the message type in
     * category hashing, and splitting the stored device info.
     */
    private static final String PRODUCT_SEP = ":";

    /**
     * A null filter means every column is wanted. Otherwise only the named columns are read.
     */
    private boolean checkColumnFilter(String key, HashSet<String> columns) {
        return columns == null || columns.contains(key);
    }

    private static final String MSG_TAG_CONFIG_COLUMNS[] = { "_id", "tag", "name", "icon_url", };

    private static final String LOGIN_COLUMNS[] = { "_id", "key", "value", };

    private static final String ALARM_COLUMNS[] = {
        "_id", "src", "product", "event_id", "event_type", "type",
        "notification_time",
        "start_time", "end_time", "msg", "extras",
    };

    private static final String RECHARGE_URS_COLUMN[] = {RECHARGE_URS_COLUMNS.LOGINURS, RECHARGE_URS_COLUMNS.RECHARGEURS};

    /**
     * Supplies the config-table key names. It is built from the same derived encryption key.
     */
    private EkeyDbSecrets mSecrets;

    /**
     * Created by `open()`. `close()` calls through it, so calling `close()` before `open()`
     * throws.
     */
    private DatabaseHelper mDbHelper;

    /**
     * The writable handle every query uses. It stays null until `open()` runs.
     */
    private SQLiteDatabase mDb;

    /**
     * Static, so the derived key is computed once per process and shared by every `EkeyDb`
     * instance.
     */
    private static byte[] encryptionKey;

    private final Context mCtx;

    /**
     * `mCtx` must be assigned first, because `getEncryptionKey()` reads the package name from it.
     */
    public EkeyDb(Context ctx) {
        mCtx = ctx;
        mSecrets = new EkeyDbSecrets(getEncryptionKey());
    }

    /**
     * Creating the helper and asking for a writable database is what runs `onCreate` or
     * `onUpgrade`. Returns `this` so a caller can construct and open in one expression.
     */
    public EkeyDb open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();

        return this;
    }

    /**
     * Closes the helper, which closes the shared database handle.
     */
    public void close() {
        mDbHelper.close();
    }

    /**
     * Read-modify-write of the JSON product list in config. Returns false, without writing, when
     * the product is already listed. The internal getter never returns a null list, so `contains`
     * is always callable here.
     */
    public boolean addAlarmTypeActivityProduct(String product) {
        AlarmTypeActivityProductsContainer container =
                getAlarmTypeActivityProductsInternal();
        if (container.products.contains(product))
            return false;
        container.products.add(product);
        setAlarmTypeActivityProductsInternal(container);
        return true;
    }

    /**
     * Uses the launch-pattern-derived key, so the value can only be read back by `getAppSn` while
     * the same pattern is stored. `replace` returns -1 on failure, which becomes `false`.
     */
    public boolean setAppSn(String appSn) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColAppSn());
        cv.put("value", encryptContentWithLaunchPattern(appSn));
        return mDb.replace(CONFIG_TABLE, null, cv) != -1;
    }

    /**
     * Reverses `encryptContent`: the text is turned into bytes, Base64-decoded, then AES-decrypted
     * with `key`. Returns null for a null input, or when `aesDec` returns null.
     */
    private String decryptContent(String value, byte[] key) {
        String ret = null;
        if (value!= null) {
            byte[] bValue = value.getBytes();
            byte[] bContent = Krypto.aesDec(key, Base64.decode(bValue, Base64.NO_WRAP));
            if (bContent != null)
                ret = new String(bContent);
        }
        return ret;
    }

    /**
     * Decrypts with the base package-and-signature key.
     */
    private String decryptContent(String value) {
        return decryptContent(value, getEncryptionKey());
    }

    /**
     * Decrypts with the key that mixes in the stored launch pattern. It must match the key used by
     * the corresponding save.
     */
    private String decryptContentWithLaunchPattern(String value) {
        return decryptContent(value, getEncryptionKeyWithLaunchPattern());
    }

    /**
     * AES-encrypts, then Base64-encodes with NO_WRAP so the text has no line breaks. That keeps it
     * usable both as a column value and as the argument of a `key=?` lookup.
     */
    private String encryptContent(byte[] bVal, byte[] key) {
        byte[] bValue = Krypto.aesEnc(key, bVal);
        String v = new String(Base64.encode(bValue, Base64.NO_WRAP));
        return v;
    }

    private String encryptContent(byte[] bVal) {
        return encryptContent(bVal, getEncryptionKey());
    }

    /**
     * Turns the string into bytes with the platform default charset. `decryptContent` builds the
     * string back the same way.
     */
    private String encryptContent(String value) {
        return encryptContent(value.getBytes());
    }

    /**
     * Encrypts with the pattern-mixed key. Used for the app sn, the seed and the serial.
     */
    private String encryptContentWithLaunchPattern(String value) {
        return encryptContent(value.getBytes(), getEncryptionKeyWithLaunchPattern());
    }

    /**
     * Keeps at most six failure times, oldest first. If `t` is earlier than the last stored time,
     * the history is dropped and restarted from `t`. For example, with six stored times `[a..f]`,
     * adding `g` removes `a` and stores `[b..g]`. The readers compare these values with
     * `SystemClock.elapsedRealtime()`.
     */
    public void addLaunchPatternErrorTime(long t) {
        ArrayList<Long> times = getLaunchPatternErrorTime();
        if (times == null)
            times = new ArrayList<>();
        if (times.size()>0 && times.get(times.size()-1)>t)
            times = new ArrayList<>();
        if (times.size() >= 6)
            times.remove(0);
        times.add(t);
        setLaunchPatternErrorTime(times);
    }

    /**
     * Keeps only the logins whose accounts are in `loginUrses`. The given accounts are turned into
     * the same encrypted digests stored in `key`, every row is scanned, and each unmatched row is
     * deleted. An empty list deletes every login.
     */
    public void cleanLogins(ArrayList<String> loginUrses) {
        HashSet<String> set = new HashSet<>();
        for (String n : loginUrses) {
            set.add(encryptContent(getUrsLoginKey(n)));
        }
        List<String> toDels = new ArrayList<>();
        Cursor cur = mDb.query(true, LOGIN_TABLE, LOGIN_COLUMNS,
                null, null, null, null, null, null);
        try {
            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndexOrThrow("key");
                cur.moveToFirst();
                while(!cur.isAfterLast()) {
                    String key = cur.getString(colInd);
                    if (! set.contains(key)) toDels.add(key);
                    cur.moveToNext();
                }
            }
        } finally {
            if (cur != null)
                cur.close();
        }
        // The deletes run after the cursor is closed, so rows are never removed from under an open
        // cursor.
        for (String key : toDels) {
            mDb.delete(LOGIN_TABLE, "key=?", new String[]{key});
        }
    }

    /**
     * Stores an empty list, which `getLaunchPatternErrorTime` reads back as null.
     */
    public void clearLaunchPatternErrors() {
        setLaunchPatternErrorTime(new ArrayList<Long>());
    }

    public void clearLogins() {
        mDb.delete(LOGIN_TABLE, null, null);
    }

    /**
     * Returns false only when the newest stored time lies ahead of the current boot-relative
     * clock. That happens after a reboot, because `elapsedRealtime` restarts from zero.
     */
    private boolean checkLaunchPatternErrorTimes(ArrayList<Long> times) {
        long t = SystemClock.elapsedRealtime();
        if (times == null)
            return true;
        if (times.size()>0 && times.get(times.size()-1)>t)
            return false;
        return true;
    }

    /**
     * Looks the row up by the same encrypted digest that `saveLogin` and `setLogin` write. Returns
     * true if at least one row was deleted.
     */
    public boolean delLoginToken(String loginUrs) {
        int rc = mDb.delete(LOGIN_TABLE, "key=?",
                new String[]{encryptContent(getUrsLoginKey(loginUrs))});
        return rc != 0;
    }

    /**
     * If the deleted message was the last warning, the stored warning id is reset to -1 so it no
     * longer points at a missing row. The returned `Long` is unboxed for the comparison.
     */
    public boolean deleteMsg(long msgId) {
        int rc = mDb.delete(MSG_TABLE, "_id=?",
                new String[]{"" + msgId});
        if (msgId == getLastWarningMsgId())
            setLastWarningMsgId(-1);
        return rc != 0;
    }

    /**
     * Reads the row the cursor is on and does not move the cursor. The cursor must include every
     * alarm column, which is why the queries pass `ALARM_COLUMNS`.
     */
    private DataStructure.EventAlarm getAlarmFromCursor(Cursor cur) {
        DataStructure.EventAlarm ea =
                new DataStructure.EventAlarm(
                        cur.getLong(cur.getColumnIndex(AlarmCol.ID)),
                        cur.getString(cur.getColumnIndex(AlarmCol.SRC)),
                        cur.getString(cur.getColumnIndex(AlarmCol.PRODUCT)),
                        cur.getString(cur.getColumnIndex(AlarmCol.EVENT_ID)),
                        cur.getString(cur.getColumnIndex(AlarmCol.EVENT_TYPE)),
                        cur.getLong(cur.getColumnIndex(AlarmCol.NOTIFICATION_TIME)),
                        cur.getLong(cur.getColumnIndex(AlarmCol.START_TIME)),
                        cur.getLong(cur.getColumnIndex(AlarmCol.END_TIME)),
                        cur.getString(cur.getColumnIndex(AlarmCol.MSG)),
                        cur.getString(cur.getColumnIndex(AlarmCol.EXTRAS))
                );
        return ea;
    }

    /**
     * Returns a container with an empty list when nothing is stored or the JSON gives no list, so
     * callers can use `products` without a null check.
     */
    private AlarmTypeActivityProductsContainer
    getAlarmTypeActivityProductsInternal() {
        AlarmTypeActivityProductsContainer container =
                new AlarmTypeActivityProductsContainer();
        container.products = new ArrayList<>();
        String containerStr = getConfigValue(
                mSecrets.getColAlarmTypeActivityProducts());
        if (containerStr==null)
            return container;
        AlarmTypeActivityProductsContainer loaded = Utils.jsonLoads(containerStr,
                AlarmTypeActivityProductsContainer.class);
        if (loaded==null || loaded.products==null)
            return container;
        return loaded;
    }

    /**
     * Salted md5 of the account. `setBalance` and `getBalance` both encrypt the result, so the
     * same account always maps to the same row key.
     */
    private byte[] getBalanceKey(final String signedUrs) {
        byte [] digestedUrs = Utils.md5(
                "<BALANCE_KEY_SALT>:" + signedUrs);
        return digestedUrs;
    }

    /**
     * Returns the stored value exactly as stored, without decryption, or null when there is no
     * row. Each caller decides whether to decrypt.
     */
    private String getConfigValue(String key) {
        String ret = null;
        Cursor cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                "key=?", new String[] { key }, null, null, null, null);

        try {
            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                ret = cur.getString(colInd);
            }
        } finally {
            if (cur != null)
                cur.close();
        }
        return ret;
    }

    /**
     * Treats null, empty and undecryptable values alike, returning null for all three. For
     * example, an empty cell returns null before any decryption is tried.
     */
    private String getDecryptedStringColumn(Cursor cursor, String
            columnName) {
        String s = getStringColumn(cursor, columnName);
        if (s==null || s.equals("")) return null;
        s = decryptContent(s);
        if (s==null || s.equals("")) return null;
        return s;
    }

    private String getDecryptedStringColumnOrEmpty(Cursor cursor, String columnName) {
        String s = getDecryptedStringColumn(cursor, columnName);
        return s == null ? "" : s;
    }

    /**
     * Computes the md5 of the package name bytes and the signature bytes once, then caches it in
     * the static field.
     */
    private final byte[] getEncryptionKey() {
        if (encryptionKey == null) {
            encryptionKey = Utils.md5(new byte[][]{
                    mCtx.getPackageName().getBytes(), Krypto.getSignature()});
        }
        return encryptionKey;
    }

    /**
     * With no stored pattern, this is the base key. Otherwise it is the md5 of the base key plus
     * the pattern bytes, so changing the pattern changes the key used for the app sn, seed and
     * serial. It reads the static field directly, which the constructor has already filled.
     */
    private byte[] getEncryptionKeyWithLaunchPattern() {
        String launchPattern = getLaunchPattern();
        if (launchPattern == null)
            return getEncryptionKey();
        else
            return Utils.md5(new byte[][] {
                    encryptionKey, launchPattern.getBytes()
            });
    }

    /**
     * Builds a per-package config key as the hex md5 of the package name followed by the secret's
     * column name.
     */
    private String getGameLockEverUsedKey(String gameLockPackage) {
        return Utils.hexlify(Utils.md5(
                        gameLockPackage + mSecrets.getColGameLockEverUsed()));
    }

    /**
     * The stored value is a decrypted, newline-separated list of longs. Lines that fail to parse
     * are skipped. For example, "100\n200\n" is trimmed to "100\n200" and gives `[100, 200]`.
     * Returns null when nothing usable remains.
     */
    private ArrayList<Long> getLaunchPatternErrorTime() {
        Cursor cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                "key=?", new String[] {
                mSecrets.getColLaunchPatternErrors() }, null, null, null, null);
        ArrayList<Long> ret = null;

        try {
            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                String encValue = cur.getString(colInd);
                String value = decryptContent(encValue);
                if (value.equals(""))
                    return ret;
                String[] vs = value.trim().split("\n");
                if (vs.length == 0)
                    return ret;
                ret = new ArrayList<>();
                for (String v : vs) {
                    try {
                        long newv = Long.parseLong(v);
                        ret.add(newv);
                    } catch (NumberFormatException ignored) {
                    }
                }
                // If the newest time lies in the future (after a reboot), the stored history is
                // wiped both in the result and in the database, so stale failures do not keep a
                // lock in place.
                if (!checkLaunchPatternErrorTimes(ret)) {
                    ret = new ArrayList<>();
                    setLaunchPatternErrorTime(ret);
                }
                if (ret.size() == 0)
                    ret = null;
            }
        } finally {
            if (cur != null)
                cur.close();
        }
        return ret;
    }

    /**
     * Reads by name and throws if the column is not in the projection.
     */
    private Long getLongColumn(Cursor cursor, String columnName) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * True if any feature row for the product still has `show` set. The DISTINCT query returns one
     * row per distinct `show` value, and the loop stops at the first nonzero value.
     */
    public boolean getGmNewIconShow(String product) {
        String where = String.format("%s = ?", GmFeatureCol.PRODUCT);
        Cursor cur = mDb.query(true, GM_FEATURE_TABLE, new String[] {GmFeatureCol.SHOW},
                where, new String[] {product},
                null, null, null, null);
        try {
            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndex(GmFeatureCol.SHOW);
                while (cur.moveToNext()) {
                    if (cur.getInt(colInd) != 0)
                        return true;
                }
            }
        } finally {
            if (cur != null)
                cur.close();
        }
        return false;
    }

    /**
     * False when no row exists for the pair.
     */
    public boolean getGmFeatureNewIconShow(String feature, String product) {
        String where = String.format("%s = ? AND %s = ?",
                GmFeatureCol.FEATURE, GmFeatureCol.PRODUCT);
        Cursor cur = mDb.query(true, GM_FEATURE_TABLE, new String[] {GmFeatureCol.SHOW},
                where, new String[] {feature, product},
                null, null, null, null);
        try {
            if (cur != null && cur.getCount() != 0) {
                cur.moveToFirst();
                return cur.getInt(cur.getColumnIndex(GmFeatureCol.SHOW)) != 0;
            }
        } finally {
            if (cur != null)
                cur.close();
        }
        return false;
    }

    /**
     * Returns -1 when no row exists. That matches the `cur_version` default in
     * `setGmFeatureNewIconShow`, so any version 0 or higher counts as newer.
     */
    public int getGmFeatureVersion(String feature, String product) {
        String where = String.format("%s = ? AND %s = ?",
                GmFeatureCol.FEATURE, GmFeatureCol.PRODUCT);
        Cursor cur = mDb.query(true, GM_FEATURE_TABLE, new String[] {GmFeatureCol.VERSION},
                where, new String[] {feature, product},
                null, null, null, null);
        try {
            if (cur != null && cur.getCount() != 0) {
                cur.moveToFirst();
                return cur.getInt(cur.getColumnIndex(GmFeatureCol.VERSION));
            }
        } finally {
            if (cur != null)
                cur.close();
        }
        return -1;
    }

    /**
     * Category is the hex md5 of "type:salt". Type 1 always uses "common", so all type-1 messages
     * share one category. Every other type salts with the target. For example, type 2 with target
     * "x" hashes "2:x".
     */
    private String getMessageCategory(DataStructure.Msg msg) {
        String categoryPre;
        String categorySalt;
        if (msg.type == 1)
            categorySalt = "common";
        else if (msg.type == 2 ||
                 msg.type == 3)
            categorySalt = msg.target;
        else
            categorySalt = msg.target;
        categoryPre = msg.type + PRODUCT_SEP + categorySalt;
        return Utils.hexlify(Utils.md5(categoryPre));
    }

    /**
     * When `position` is non-null the cursor is moved there first. Columns outside a non-null
     * filter are left at their default values. Content, intro, title, user key and target are
     * decrypted, while icon URL, URL and tag are stored in plain text.
     */
    private DataStructure.Msg getMsgFromCursor(
            Cursor cur, Integer position, HashSet<String> columns) {
        if (position != null)
            cur.moveToPosition(position);
        DataStructure.Msg msg = new DataStructure.Msg();
        msg.id = getLongColumn(cur, MsgCol.ID);
        if (checkColumnFilter(MsgCol.CONTENT, columns))
            msg.content = getDecryptedStringColumnOrEmpty(cur, MsgCol.CONTENT);
        if (checkColumnFilter(MsgCol.CONTENT_TYPE, columns))
            msg.contentType = getLongColumn(cur, MsgCol.CONTENT_TYPE);
        if (checkColumnFilter(MsgCol.ICON_URL, columns))
            msg.iconUrl = getStringColumn(cur, MsgCol.ICON_URL);
        if (checkColumnFilter(MsgCol.INTRO, columns))
            msg.intro = getDecryptedStringColumnOrEmpty(cur, MsgCol.INTRO);

        if (checkColumnFilter(MsgCol.SHAREABILITY, columns))
            msg.shareability = getLongColumn(cur, MsgCol.SHAREABILITY) != 0;
        if (checkColumnFilter(MsgCol.STATE, columns))
            msg.state = getLongColumn(cur, MsgCol.STATE);
        if (checkColumnFilter(MsgCol.TAG, columns))
            msg.tag = getStringColumnOrEmpty(cur, MsgCol.TAG);
        // Unlike the other decrypted fields, `target` stays null when the column is empty.
        if (checkColumnFilter(MsgCol.TARGET, columns))
            msg.target = getDecryptedStringColumn(cur, MsgCol.TARGET);
        if (checkColumnFilter(MsgCol.TIME, columns))
            msg.time = getLongColumn(cur, MsgCol.TIME);
        if (checkColumnFilter(MsgCol.TITLE, columns))
            msg.title = getDecryptedStringColumnOrEmpty(cur, MsgCol.TITLE);
        if (checkColumnFilter(MsgCol.TYPE, columns))
            msg.type = getLongColumn(cur, MsgCol.TYPE);
        if (checkColumnFilter(MsgCol.URL, columns))
            msg.url = getStringColumn(cur, MsgCol.URL);
        if (checkColumnFilter(MsgCol.USER_KEY, columns))
            msg.userKey = getDecryptedStringColumnOrEmpty(cur, MsgCol.USER_KEY);

        return msg;
    }

    private String getStringColumn(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * Activated means a serial is stored and decrypts with the current launch-pattern key.
     */
    public boolean isActivated() {
        return getEkeySn()!=null;
    }

    /**
     * Maps a null cell to an empty string. Used for `tag`, which callers compare as text.
     */
    private String getStringColumnOrEmpty(Cursor cursor, String columnName) {
        String s = getStringColumn(cursor, columnName);
        return s == null ? "" : s;
    }

    /**
     * Salted md5 used as the urs_alias row key before encryption.
     */
    private byte[] getUrsAliasKey(final String urs) {
        byte[] digestedUrs = Utils.md5("<URS_ALIAS_KEY_SALT>:" + urs);
        return digestedUrs;
    }

    /**
     * Salted md5 used as the login row key before encryption. `cleanLogins`, `delLoginToken`,
     * `getLoginToken` and both login writers must all use this same digest.
     */
    private byte[] getUrsLoginKey(final String loginUrs) {
        byte[] digestedUrs = Utils.md5("mkey:" + loginUrs);
        return digestedUrs;
    }

    /**
     * Salted md5 used as the safety_mark row key before encryption.
     */
    private byte[] getUrsSafetyMarkKey(final String signedUrs) {
        byte[] digestedUrs = Utils.md5(
                "<SAFETY_MARK_KEY_SALT>:" + signedUrs);
        return digestedUrs;
    }

    /**
     * Sets state 1, which removes the message from the `state = 0` unread queries. It also clears
     * the last-warning pointer when it names this message.
     */
    public void markAsRead(long msgId) {
        ContentValues cv = new ContentValues();
        cv.put("state", 1);
        mDb.update(MSG_TABLE, cv, "_id=?", new String[]{ "" + msgId });
        if (msgId == getLastWarningMsgId())
            setLastWarningMsgId(-1);
    }

    /**
     * An empty `where` string deletes every row. urs_alias, action_time and recharge_urs are not
     * cleared. The helper singleton is reset afterwards so no cached state outlives the wiped
     * data.
     */
    public void purge() {
        mDb.delete(CONFIG_TABLE, "", null);
        mDb.delete(MSG_TABLE, "", null);
        mDb.delete(LOGIN_TABLE, "", null);
        mDb.delete(ALARM_TABLE, "", null);
        mDb.delete(GM_FEATURE_TABLE, "", null);
        mDb.delete(MSG_TAG_CONFIG_TABLE, "", null);
        mDb.delete(SAFETY_MARK_TABLE, "", null);
        mDb.delete(BALANCE_TABLE, "", null);
        GlMkeyHelper.Companion.getSInstances().reset();
    }

    /**
     * Like `purge`, but it keeps the features-viewed config row and the msg_tag_config table.
     */
    public void purgeActivatedTracks() {
        mDb.delete(CONFIG_TABLE, "key != ?", new String[] {
                mSecrets.getColFeaturesViewedVersion() });
        mDb.delete(MSG_TABLE, "", null);
        mDb.delete(LOGIN_TABLE, "", null);
        mDb.delete(ALARM_TABLE, "", null);
        mDb.delete(GM_FEATURE_TABLE, "", null);
        mDb.delete(SAFETY_MARK_TABLE, "", null);
        mDb.delete(BALANCE_TABLE, "", null);
        GlMkeyHelper.Companion.getSInstances().reset();
    }

    /**
     * Deletes alarms whose end time is before the current wall-clock milliseconds, so `end_time`
     * has to be stored on that same clock.
     */
    public void purgeExpiredAlarms() {
        mDb.delete(ALARM_TABLE, "end_time < ?",
                new String[] { "" + System.currentTimeMillis() });
    }

    public void removeAlarm(String eventId) {
        mDb.delete(ALARM_TABLE, "event_id = ?",
                new String[]{ eventId });
    }

    /**
     * The migration form of `setAppSn`. An empty or unencryptable value becomes null, and
     * `saveConfig` then throws because the value is required.
     */
    public void saveAppSn(String appSn) {
        saveConfig(mSecrets.getColAppSn(),
                tryEncryptContentWithLaunchPattern(appSn), true);
    }

    public void saveBindingChanged(String setting) {
        saveConfig(mSecrets.getColBindingChanged(), setting, false);
    }

    public void saveBlurredMobileNum(String num) {
        saveConfig(mSecrets.getColBlurredMobileNum(), tryEncryptContent(num), false);
    }

    public void saveChangingMobileNum(String changing) {
        saveConfig(mSecrets.getColIsChangingMobileNum(), changing, false);
    }

    public void saveChangeMobileNumAccomplishTime(String time) {
        saveConfig(mSecrets.getColChangeMobileNumAccomplishTime(), time, false);
    }

    /**
     * Empty input, including the null returned by a failed `try*` encryption, throws
     * `MigrateException` when `required` is set and is silently skipped otherwise. A failed
     * `replace` always throws.
     */
    private void saveConfig(String key, String value, boolean required) {
        if (TextUtils.isEmpty(value)) {
            if (required) throw new MigrateException("value is empty");
            else return;
        }
        ContentValues cv = new ContentValues();
        cv.put("key", key);
        cv.put("value", value);
        if (mDb.replace(CONFIG_TABLE, null, cv) == -1)
            throw new MigrateException("setConfig error");
    }

    /**
     * Encrypted with the launch-pattern key, so `getEkeySeed` only reads it back while the same
     * pattern is stored.
     */
    public boolean setEkeySeed(String seed) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColEkeySeed());
        cv.put("value", encryptContentWithLaunchPattern(seed));
        return mDb.replace(CONFIG_TABLE, null, cv) != -1;
    }

    public boolean setEkeySn(String ekeySn) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColEkeySn());
        cv.put("value", encryptContentWithLaunchPattern(ekeySn));
        return mDb.replace(CONFIG_TABLE, null, cv) != -1;
    }

    /**
     * Required: an empty seed throws instead of being skipped.
     */
    public void saveEkeySeed(String seed) {
        saveConfig(mSecrets.getColEkeySeed(),
                tryEncryptContentWithLaunchPattern(seed), true);
    }

    public void saveEkeySn(String ekeySn) {
        saveConfig(mSecrets.getColEkeySn(),
                tryEncryptContentWithLaunchPattern(ekeySn), true);
    }

    /**
     * Stores "1" under the per-package hashed key that `isGameLockEverUsed` reads.
     */
    public void saveGameLockEverUsed(String gameLockPackage) {
        saveConfig(getGameLockEverUsedKey(gameLockPackage), "1", false);
    }

    /**
     * Writes only the alias column, and does nothing for an empty remark. REPLACE on the unique
     * key removes any contact and detail stored earlier for the account.
     */
    public void saveUrsRemark(String signedUrs, String remark) {
        if (TextUtils.isEmpty(remark)) return;
        ContentValues cv = new ContentValues();
        cv.put("key", encryptContent(getUrsAliasKey(signedUrs)));
        cv.put("value", encryptContent(remark));
        if (mDb.replace(URS_ALIAS_TABLE, null, cv) == -1)
            throw new MigrateException("setConfig error");
    }

    /**
     * Skips silently when the account or the token is empty. Otherwise it upserts like `setLogin`
     * but throws on a failed write.
     */
    public void saveLogin(String loginUrs, String token) {
        if (TextUtils.isEmpty(loginUrs) || TextUtils.isEmpty(token)) return;
        ContentValues cv = new ContentValues();
        cv.put("key", encryptContent(getUrsLoginKey(loginUrs)));
        cv.put("value", encryptContent(token));
        if (mDb.replace(LOGIN_TABLE, null, cv) == -1)
            throw new MigrateException("setConfig error");
    }

    /**
     * Stores the device info, the separator and the hex of the MAC as one encrypted string.
     * `getLoginDeviceInfo` keeps only the part before the first separator. A null or empty MAC
     * skips the write entirely.
     */
    public void saveLoginDeviceInfo(String devInfo, byte[] mac) {
        if (TextUtils.isEmpty(devInfo)) return;
        if (mac==null || mac.length==0) return;
        saveConfig(mSecrets.getColUrsLoginDevInfo(), tryEncryptContent(
                devInfo + PRODUCT_SEP + Utils.hexlify(mac)), false);
    }

    /**
     * All inserts share one transaction. If any `saveMessage` throws, `setTransactionSuccessful`
     * is never reached and the whole batch is rolled back.
     */
    public void saveMessages(ArrayList<DataStructure.Msg> msgs) {
        mDb.beginTransaction();
        try {
            for (DataStructure.Msg msg : msgs)
                saveMessage(msg);
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
    }

    public void saveNewBlurredMobileNum(String num) {
        saveConfig(mSecrets.getColNewBlurredMobileNum(), tryEncryptContent(num), false);
    }

    public void savePrimaryUrsSignature(String signature) {
        saveConfig(mSecrets.getColPrimaryUrs(), tryEncryptContent(signature), false);
    }

    public void saveProduct(String product) {
        saveConfig(mSecrets.getColSelectedProduct(),
                tryEncryptContent(product), false);
    }

    /**
     * Builds a JSON object mapping each account to its position and stores it encrypted. A null
     * map or a JSON error skips the write. Unlike `saveConfig`, a failed `replace` is ignored.
     */
    public void saveUrsListOrderStrict(Map<String, Integer> order) {
        if (order == null) return;
        JSONObject json = new JSONObject();
        try {
            for (String urs : order.keySet())
                json.put(urs, order.get(urs));
        } catch (JSONException e) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColUrsListOrder());
        cv.put("value", tryEncryptContent(json.toString()));
        mDb.replace(CONFIG_TABLE, null, cv);
    }

    public void saveServerKeySpec(String keySpec) {
        saveConfig(mSecrets.getColServerKeySpec(),
                tryEncryptContent(keySpec), false);
    }

    /**
     * An unparseable offset is logged and stored as 0. The value is stored as an unencrypted
     * integer, because `getServerTimeOffset` reads it with `getLong`.
     */
    public void saveServerTimeOffset(String serverTimeOffset) {
        if (TextUtils.isEmpty(serverTimeOffset)) return;

        Long serverTimeOffsetLong = 0L;
        try {
            serverTimeOffsetLong = Long.valueOf(serverTimeOffset);
        } catch (Exception e) {
            LogUtil.e("MigrateHelper", "saveServerTimeOffset get a error : " + e.getMessage());
            e.printStackTrace();
        }

        // Inserts when no row exists and otherwise updates in place, with different error messages
        // for the two paths.
        if (getServerTimeOffset() == null) {
            ContentValues cv = new ContentValues();
            cv.put("key", mSecrets.getColServerTimeOffset());
            cv.put("value", serverTimeOffsetLong);
            if (mDb.insertOrThrow(CONFIG_TABLE, null, cv) == -1)
                throw new MigrateException("saveServerTimeOffset error");
        } else {
            ContentValues cv = new ContentValues();
            cv.put("value", serverTimeOffsetLong);
            if (mDb.update(CONFIG_TABLE, cv, "key=?",
                    new String[]{mSecrets.getColServerTimeOffset()}) < 0)
                throw new MigrateException("updateServerTimeOffset error");
        }
    }

    public void saveTimeRefreshed(String tr) {
        saveConfig(mSecrets.getColTr(), tryEncryptContent(tr), false);
    }

    public void saveTimeRefreshedTo(String trt) {
        saveConfig(mSecrets.getColTrt(), tryEncryptContent(trt), false);
    }

    public void saveTimeUsed(String tu) {
        saveConfig(mSecrets.getColTu(), tryEncryptContent(tu), false);
    }

    /**
     * Every text field except tag, icon URL and URL is encrypted, and the category hash is
     * encrypted again. Content, URL and user key are only written for content types 1 and 2. Other
     * types leave those columns at their defaults. `insertOrThrow` throws on failure, which aborts
     * the `saveMessages` transaction.
     */
    private void saveMessage(final DataStructure.Msg msg) {
        ContentValues cv = new ContentValues();
        cv.put("category", encryptContent(getMessageCategory(msg)));
        cv.put("tag", msg.tag);
        cv.put("content_type", msg.contentType);
        // target and type
        String target = msg.target;
        if (target != null)
            cv.put("target", encryptContent(target));
        else
            cv.putNull("target");
        cv.put("type", msg.type);

        cv.put("state", msg.state);

        // encrypt
        cv.put("title", encryptContent(msg.title));
        cv.put("intro", encryptContent(msg.intro));

        // Type 1 explicitly nulls the URL and user key. Type 2 fills them in.
        if (msg.contentType == 1) {
            cv.put("content", encryptContent(msg.content));
            cv.putNull("url");
            cv.putNull("user_key");
        } else if (msg.contentType == 2) {
            cv.put("content", encryptContent(msg.content));
            cv.put("url", msg.url);
            cv.put("user_key", encryptContent(msg.userKey));
        }

        cv.put("shareability", msg.shareability?1:0);
        String iconUrl = msg.iconUrl;
        if (iconUrl != null)
            cv.put("icon_url", iconUrl);
        else
            cv.putNull("icon_url");

        cv.put("time", msg.time);
        long id = mDb.insertOrThrow(MSG_TABLE, null, cv);
        // The new row id becomes the last-warning pointer. `deleteMsg` and `markAsRead` later
        // reset it to -1.
        if (msg.warningType == 1)
            setLastWarningMsgId(id);
    }

    private void setAlarmTypeActivityProductsInternal(
            AlarmTypeActivityProductsContainer container) {
        setConfig(mSecrets.getColAlarmTypeActivityProducts(),
                Utils.jsonDumps(container));
    }

    /**
     * Stored as "1" or "0". `isBindingChanged` treats only "1" as true.
     */
    public void setBindingChanged(boolean isChanged) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColBindingChanged());
        cv.put("value", isChanged ? "1" : "0");
        mDb.replace(CONFIG_TABLE, null, cv);
    }

    public void setBlurredMobileNum(String num) {
        setConfig(mSecrets.getColBlurredMobileNum(), encryptContent(num));
    }

    /**
     * Upserts one plain config value. The `replace` result is ignored, so a failed write goes
     * unnoticed.
     */
    public void setConfig(String key, String value) {
        ContentValues cv = new ContentValues();
        cv.put("key", key);
        cv.put("value", value);
        mDb.replace(CONFIG_TABLE, null, cv);
    }

    public void setPrimaryProPointName(String num) {
        setConfig(mSecrets.getColPrimaryProPointName(), num);
    }

    public String getPrimaryProPointName() {
        return getConfigValue(mSecrets.getColPrimaryProPointName());
    }

    /**
     * Serializes each time followed by "\n" and encrypts the whole string. For example, `[100,
     * 200]` becomes "100\n200\n", and an empty list becomes an empty string.
     */
    private void setLaunchPatternErrorTime(ArrayList<Long> times) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColLaunchPatternErrors());
        String value = "";
        for (long t : times)
            value += t + "\n";
        cv.put("value", encryptContent(value));
        mDb.replace(CONFIG_TABLE, null, cv);
    }

    /**
     * Stored with the base key, not the pattern key, because the pattern itself is one of the
     * inputs to the derived key.
     */
    public void setLaunchPattern(String pattern) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColLaunchPattern());
        cv.put("value", encryptContent(pattern));
        mDb.replace(CONFIG_TABLE, null, cv);
    }

    /**
     * The insert path catches its exception and falls through to `return false`. The update path
     * reports success for any non-negative row count.
     */
    public boolean setServerTimeOffset(long serverTimeOffset) {
        if (this.getServerTimeOffset() == null) {
            ContentValues cv = new ContentValues();
            cv.put("key", mSecrets.getColServerTimeOffset());
            cv.put("value", serverTimeOffset);
            try {
                return mDb.insertOrThrow(CONFIG_TABLE, null, cv)!=-1;
            } catch (Exception ignore) {
            }
        } else {
            ContentValues cv = new ContentValues();
            cv.put("value", serverTimeOffset);
            return mDb.update(CONFIG_TABLE, cv, "key=?",
                    new String[]{mSecrets.getColServerTimeOffset()})>=0;
        }
        return false;
    }

    /**
     * Stores the time as encrypted decimal text. `getTimeRefreshed` parses it back and gives 0 on
     * failure.
     */
    public boolean setTimeRefreshed(long tr) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColTr());
        cv.put("value", encryptContent(String.valueOf(tr)));
        return  mDb.replace(CONFIG_TABLE, null, cv) != -1;
    }

    public boolean setTimeRefreshedTo(long trt) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColTrt());
        cv.put("value", encryptContent(String.valueOf(trt)));
        return mDb.replace(CONFIG_TABLE, null, cv) != -1;
    }

    public boolean setTimeUsed(long tu) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColTu());
        cv.put("value", encryptContent(String.valueOf(tu)));
        return mDb.replace(CONFIG_TABLE, null, cv) != -1;
    }

    /**
     * Plain decimal text. `getUpdateCheckTime` parses it with `Long.parseLong`.
     */
    public void setUpdateCheckTime(long time) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColUpdateCheckTime());
        cv.put("value", "" + time);
        mDb.replace(CONFIG_TABLE, null, cv);
    }

    public void setUpdateViewedVersion(int v) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColUpdateViewedVersion());
        cv.put("value", "" + v);
        mDb.replace(CONFIG_TABLE, null, cv);
    }

    /**
     * Same encoding as `saveUrsListOrderStrict`, but `order` must not be null.
     */
    public void setUrsListOrder(HashMap<String, Integer> order) {
        JSONObject json = new JSONObject();
        try {
            for (String urs : order.keySet())
                json.put(urs, order.get(urs));
        } catch (JSONException e) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColUrsListOrder());
        cv.put("value", encryptContent(json.toString()));
        mDb.replace(CONFIG_TABLE, null, cv);
    }

    /**
     * -1 is the value meaning "no warning message".
     */
    public void setLastWarningMsgId(long id) {
        setConfig(mSecrets.getColLastWarningMsgId(), String.valueOf(id));
    }

    /**
     * A missing row gives a null string, and `Long.valueOf(null)` throws `NumberFormatException`,
     * so absent and malformed values both return -1.
     */
    public Long getLastWarningMsgId() {
        String value = getConfigValue(mSecrets.getColLastWarningMsgId());
        Long id;
        try {
            id = Long.valueOf(value);
        } catch (NumberFormatException e) {
            id = -1L;
        }
        return id;
    }

    /**
     * Returns null for empty input or when encryption throws. The `save*` callers then treat that
     * null as empty.
     */
    private String tryEncryptContent(final String value) {
        try {
            if (!TextUtils.isEmpty(value))
                return encryptContent(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as `tryEncryptContent`, but with the key that mixes in the launch pattern.
     */
    private String tryEncryptContentWithLaunchPattern(final String value) {
        try {
            if (!TextUtils.isEmpty(value))
                return encryptContent(
                        value.getBytes(),
                        getEncryptionKeyWithLaunchPattern());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setMsgFetchPos(String pos) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColMsgPos());
        cv.put("value", encryptContent(pos));
        mDb.replace(CONFIG_TABLE, null, cv);
    }

    public void setMsgViewedPos(String pos) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColMsgViewedPos());
        cv.put("value", encryptContent(pos));
        mDb.replace(CONFIG_TABLE, null, cv);
    }

    /**
     * Stored encrypted. `getMsgReadPos` returns 0 when the value cannot be parsed.
     */
    public void setMsgReadPos(long pos) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColMsgReadPos());
        cv.put("value", encryptContent("" + pos));
        mDb.replace(CONFIG_TABLE, null, cv);
    }

    /**
     * The tag is UNIQUE, so this overwrites any earlier name and icon for the same tag.
     */
    public void setMsgTagConfig(String tag, String name, String iconUrl) {
        ContentValues cv = new ContentValues();
        cv.put("tag", tag);
        cv.put("name", name);
        cv.put("icon_url", iconUrl);
        mDb.replace(MSG_TAG_CONFIG_TABLE, null, cv);
    }

    /**
     * Hiding (`show` false) always overwrites. Showing only overwrites when `version` is newer
     * than the stored version, so an equal or older version cannot bring back a badge already
     * dismissed. For example, with stored version 3 and show 0, a call with version 3 changes
     * nothing, while version 4 stores show 1. With no row stored, any version of 0 or more
     * inserts.
     */
    public void setGmFeatureNewIconShow(String
                    feature, String product,
                    int version, boolean show) {
        ContentValues cv = new ContentValues();
        cv.put(GmFeatureCol.FEATURE, feature);
        cv.put(GmFeatureCol.PRODUCT, product);
        cv.put(GmFeatureCol.VERSION, version);
        cv.put(GmFeatureCol.SHOW, show);
        if (!show) {
            mDb.replace(GM_FEATURE_TABLE, null, cv);
            return;
        }

        int cur_version = -1;

        String where = String.format("%s = ? AND %s = ?",
                                     GmFeatureCol.FEATURE, GmFeatureCol.PRODUCT);
        Cursor cur = mDb.query(true, GM_FEATURE_TABLE, new String[] {GmFeatureCol.VERSION},
                               where, new String[] {feature, product},
                               null, null, null, null);
        try {
            if (cur != null && cur.getCount() != 0) {
                cur.moveToFirst();
                cur_version = cur.getInt(
                        cur.getColumnIndex(GmFeatureCol.VERSION));
            }
        } finally {
            if (cur != null)
                cur.close();
        }

        if (version > cur_version) {
            mDb.replace(GM_FEATURE_TABLE, null, cv);
        }
    }

    /**
     * Covers every product of the feature. Rows at or below `version` are hidden and raised to
     * `version`. For example, with rows at versions 2 and 5, a call with 4 turns the first into
     * version 4 with show 0 and leaves the second alone.
     */
    public void setGmFeatureViewed(String feature, int version) {
        String where = String.format("%s = ? AND %s <= ?",
                GmFeatureCol.FEATURE, GmFeatureCol.VERSION);
        ContentValues cv = new ContentValues();
        cv.put(GmFeatureCol.SHOW, 0);
        cv.put(GmFeatureCol.VERSION, version);
        mDb.update(GM_FEATURE_TABLE, cv, where,
                   new String[] {feature, String.valueOf(version)});
    }

    public void setNeedDebug(boolean b) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColNeedDebug());
        cv.put("value", b ? "1" : "0");
        mDb.replace(CONFIG_TABLE, null, cv);
    }

    public void setNewBlurredMobileNum(String num) {
        setConfig(mSecrets.getColNewBlurredMobileNum(), encryptContent(num));
    }

    /**
     * Stored as plain decimal text, which `getChangeMobileNumAccomplishTime` parses with
     * `Long.valueOf`.
     */
    public void setChangeMobileNumAccomplishTime(
            Long changeAccomplishTimestamp) {
        setConfig(mSecrets.getColChangeMobileNumAccomplishTime(),
                String.valueOf(changeAccomplishTimestamp));
    }

    public void setChangingMobileNum(boolean isChanging) {
        if(isChanging)
            setConfig(mSecrets.getColIsChangingMobileNum(),
                "1");
        else
            setConfig(mSecrets.getColIsChangingMobileNum(),
                    "0");
    }

    public void setLoginDeviceInfo(String deviceInfo) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColUrsLoginDevInfo());
        cv.put("value", encryptContent(deviceInfo));
        mDb.replace(CONFIG_TABLE, null, cv);
    }

    public void setProduct(String product) {
        setConfig(mSecrets.getColSelectedProduct(), encryptContent(product));
    }

    /**
     * Joined with ":" and split on ":" by `getProducts`, so a product name must not contain that
     * character.
     */
    public void setProducts(List<String> products) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColGmProducts());
        cv.put("value", encryptContent(
            Utils.join(products, PRODUCT_SEP)));
        mDb.replace(CONFIG_TABLE, null, cv);
    }

    public void setPrimaryUrsSignature(String signature) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColPrimaryUrs());
        cv.put("value", encryptContent(signature));
        mDb.replace(CONFIG_TABLE, null, cv);
    }

    public void setServerKeySpec(String keySpec) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColServerKeySpec());
        cv.put("value", encryptContent(keySpec));
        mDb.replace(CONFIG_TABLE, null, cv);
    }

    /**
     * Skips silently when either account is empty. An existing row, even one whose stored recharge
     * account is empty (`getLastRechargeUrs` returns "" for it), is updated rather than inserted,
     * as the unique `loginUrs` requires.
     */
    public void setRechargeUrs(String loginUrs, String rechargeUrs) {
        if (TextUtils.isEmpty(loginUrs) || TextUtils.isEmpty(rechargeUrs)) return;
        ContentValues cv = new ContentValues();
        cv.put(RECHARGE_URS_COLUMNS.LOGINURS,  loginUrs);
        cv.put(RECHARGE_URS_COLUMNS.RECHARGEURS, rechargeUrs);

        if (getLastRechargeUrs(loginUrs) == null) {
           mDb.insert(RECHARGE_URS_TABLE, null, cv);
        } else {
            mDb.update(RECHARGE_URS_TABLE, cv, RECHARGE_URS_COLUMNS.LOGINURS + "=?", new String[] {loginUrs});
        }
    }

    /**
     * `isFeatureViewed` always returns true and does not read this value. `purgeActivatedTracks`
     * keeps this row.
     */
    public void setFeatureViewed() {
        setConfig(mSecrets.getColFeaturesViewedVersion(), "4.0");
    }

    /**
     * The readers treat a missing row as enabled and only "0" as disabled.
     */
    public void setScanSoundEnabled(boolean enabled) {
        setConfig(mSecrets.getColScanSoundEnabled(),
                  enabled?"1":"0");
    }

    public void setNotificationToolEnabled(boolean enabled) {
        setConfig(mSecrets.getColNotificationToolEnabled(),
                  enabled?"1":"0");
    }

    public void setMessengerEnabled(boolean enabled) {
        setConfig(mSecrets.getColMessengerEnabled(),
                  enabled?"1":"0");
    }

    /**
     * Its reader differs from the other flags: only a missing row or "1" counts as enabled.
     */
    public void setEcardProPointEnabled(boolean enabled) {
        setConfig(mSecrets.getColProPointEnabled(),
                enabled?"1":"0");
    }

    /**
     * Non-throwing form of `saveLogin`. It has no emptiness check and ignores the write result.
     */
    public void setLogin(String loginUrs, String token) {
        ContentValues cv = new ContentValues();
        cv.put(LOGIN_COLUMN.URS, encryptContent(getUrsLoginKey(loginUrs)));
        cv.put(LOGIN_COLUMN.TOKEN, encryptContent(token));
        mDb.replace(LOGIN_TABLE, null, cv);
    }

    /**
     * REPLACE deletes the old row, so a contact or detail passed as null ends up NULL rather than
     * keeping its earlier value.
     */
    public void setUrsRemark(String signedUrs, DataStructure.UrsRemark remark) {
        ContentValues cv = new ContentValues();
        cv.put(UrsAliasCol.SIGNED_URS, encryptContent(getUrsAliasKey(signedUrs)));
        cv.put(UrsAliasCol.ALIAS, encryptContent(remark.alias));
        if (remark.contact != null)
            cv.put(UrsAliasCol.CONTACT, encryptContent(remark.contact));
        if (remark.detail != null)
            cv.put(UrsAliasCol.DETAIL, encryptContent(remark.detail));
        mDb.replace(URS_ALIAS_TABLE, null, cv);
    }

    /**
     * Unlike `saveGameLockEverUsed`, this can also store "0", which `isGameLockEverUsed` reads as
     * false.
     */
    public void setGameLockEverUsed(String gameLockPackage, boolean used) {
        ContentValues cv = new ContentValues();
        cv.put("key",
                getGameLockEverUsedKey(gameLockPackage));
        cv.put("value", used?"1":"0");
        mDb.replace(CONFIG_TABLE, null, cv);
    }

    /**
     * The class lock makes the lookup and the following insert-or-update one step for every
     * instance in this process. An existing event is updated and keeps its row id. A new event is
     * inserted, and the new id (or -1 from `insert` on failure) is returned.
     */
    public long setAlarm(String src, String product, String eventId, String eventType,
                         long notificationTime, long startTime, long endTime,
                         String msg, String extras) {
        synchronized (EkeyDb.class) {
            ContentValues cv = new ContentValues();
            cv.put(AlarmCol.SRC, src);
            cv.put(AlarmCol.PRODUCT, product);
            cv.put(AlarmCol.TYPE, AlarmType.ABS_TIME);
            cv.put(AlarmCol.EVENT_TYPE, eventType);
            cv.put(AlarmCol.NOTIFICATION_TIME, notificationTime);
            cv.put(AlarmCol.START_TIME, startTime);
            cv.put(AlarmCol.END_TIME, endTime);
            cv.put(AlarmCol.MSG, msg);
            cv.put(AlarmCol.EXTRAS, extras);
            DataStructure.EventAlarm alarm = getAlarm(eventId);
            if (alarm != null) {
                mDb.update(ALARM_TABLE, cv, "event_id = ?", new String[]{ eventId });
                return alarm.id;
            }
            // `event_id` is only set on insert, because the update path already selects the row by
            // it.
            cv.put(AlarmCol.EVENT_ID, eventId);
            return mDb.insert(ALARM_TABLE, null, cv);
        }
    }

    public void setAlarmUrlPrefix(String prefix) {
        setConfig(mSecrets.getColAlarmUrlPrefix(), prefix);
    }

    public void setAlarmApiConfig(
            DataStructure.Configuration.EventAlarmApiConfig config) {
        String value = Utils.jsonDumps(config);
        setConfig(mSecrets.getColAlarmApiConfig(), encryptContent(value));
    }

    public void setLoginApiConfig(
            DataStructure.Configuration.LoginApiConfig config) {
        setConfig(mSecrets.getColLoginApiConfig(),
                encryptContent(Utils.jsonDumps(config)));
    }

    /**
     * Each alarm type gets its own config key, made from the prefix plus the type. The value is
     * stored as plain decimal text.
     */
    public void setAlarmAheadTime(String type, long time) {
        setConfig(mSecrets.getColAlarmAheadTimePrefix()+type,
                time+"");
    }

    public void setWebApiExternalConfig(
            DataStructure.Configuration.WebApiExternalConfig config) {
        String jsonText = Utils.jsonDumps(config);
        setConfig(mSecrets.getColWebApiExternalConfig(), encryptContent(jsonText));
    }

    public void setWebApiDownloadConfig(
            DataStructure.Configuration.WebApiDownloadConfig config) {
        String jsonText = Utils.jsonDumps(config);
        setConfig(mSecrets.getColWebApiDownloadConfig(),
                encryptContent(jsonText));
    }

    public void setWebApiPackageConfig(
            DataStructure.Configuration.WebApiPackageConfig config) {
        String jsonText = Utils.jsonDumps(config);
        setConfig(mSecrets.getColWebApiPackageConfig(),
                encryptContent(jsonText));
    }

    public void setSafetyPageconfig(DataStructure.SafetyPageConfig config) {
        String jsonText = Utils.jsonDumps(config);
        setConfig(mSecrets.getColSafetyPageConfig(),
                encryptContent(jsonText));
    }

    public void setOtpConfig(
            DataStructure.Configuration.OtpConfig config) {
        setConfig(mSecrets.getColOtpConfig(),
                encryptContent(Utils.jsonDumps(config)));
    }

    public void setAccountAppealConfig(
            DataStructure.Configuration.AccountAppealConfig config) {
        setConfig(mSecrets.getColAccountAppealConfig(),
                encryptContent(Utils.jsonDumps(config)));
    }

    public void setNpnsToken(String token) {
        setConfig(mSecrets.getColNpnsToken(),
                encryptContent(token));
    }

    public void setOtpDisabled(boolean otpDisabled) {
        ContentValues cv = new ContentValues();
        cv.put("key", mSecrets.getColOtpDisabled());
        cv.put("value", otpDisabled?"1":"0");
        mDb.replace(CONFIG_TABLE, null, cv);
    }

    public void setOtpMenuHintViewed() {
        setConfig(mSecrets.getColOtpMenuHint(), "1");
    }

    /**
     * The three splash-style configs are stored as plain JSON. Their getters call `validate()`
     * instead of `getCompat()`.
     */
    public void setQrCodeLoginAdConfig(DataStructure.SplashConfig qa) {
        String json = Utils.jsonDumps(qa);
        setConfig(mSecrets.getColQrCodeLoginAdConfig(),
                json);
    }

    public void setSplashConfig(DataStructure.SplashConfig sc) {
        String json = Utils.jsonDumps(sc);
        setConfig(mSecrets.getColSplashConfig(),
                json);
    }

    public void setGameCenterSplashConfig(DataStructure.SplashConfig sc) {
        String json = Utils.jsonDumps(sc);
        setConfig(mSecrets.getColGameCenterSplashConfig(),
                json);
    }

    public void setImageUploadApiConfig(
            DataStructure.Configuration.ImageUploadApiConfig ic) {
        setConfig(mSecrets.getColImageUploadApiConfig(),
                encryptContent(Utils.jsonDumps(ic)));
    }

    /**
     * Stored as plain JSON under the prefix plus the product. `getAlarmConfig` reads it without
     * decryption.
     */
    public void setAlarmConfig(String product,
                               DataStructure.EventAlarmConfig config) {
        setConfig(mSecrets.getColAlarmConfigPrefix()+product,
                Utils.jsonDumps(config));
    }

    public void setAccessTime(@NonNull String action,
                              @NonNull String target,
                              @NonNull Long time) {
        ContentValues cv = new ContentValues();
        cv.put(ActionTimeCol.ACTION, action);
        cv.put(ActionTimeCol.TARGET, target);
        cv.put(ActionTimeCol.TIME, time);
        mDb.replace(ACTION_TIME_TABLE, null, cv);
    }

    /**
     * Returns 0 when the pair has never been recorded.
     */
    public Long getAccessTime(@NonNull String action,
                              @NonNull String target) {
        String where = String.format("%s = ? and %s = ?",
                ActionTimeCol.ACTION, ActionTimeCol.TARGET);
        Cursor cur = mDb.query(true, ACTION_TIME_TABLE, new String[] {ActionTimeCol.TIME},
                where, new String[] {action, target},
                null, null, null, null);
        try {
            if (cur.getCount() == 0)
                return 0L;
            cur.moveToFirst();
            return cur.getLong(cur.getColumnIndex(ActionTimeCol.TIME));
        } finally {
            cur.close();
        }
    }

    public void setSafetyMark(String signedUrs, int mark) {
        ContentValues cv = new ContentValues();
        cv.put(SafetyMarkCol.SIGNED_URS,
                encryptContent(getUrsSafetyMarkKey(signedUrs)));
        cv.put(SafetyMarkCol.MARK, mark);
        mDb.replace(SAFETY_MARK_TABLE, null, cv);
    }

    /**
     * Returns null when no mark is stored. The lookup uses the same encrypted salted digest as
     * `setSafetyMark`.
     */
    public Integer getSafetyMark(String signedUrs) {
        Integer mark = null;
        String where = String.format("%s = ?", SafetyMarkCol.SIGNED_URS);
        Cursor cur = mDb.query(true, SAFETY_MARK_TABLE, new String[] {SafetyMarkCol.MARK},
                where, new String[] {encryptContent(getUrsSafetyMarkKey(signedUrs))},
                null, null, null, null);
        try {
            if (cur != null && cur.getCount() != 0) {
                cur.moveToFirst();
                mark = cur.getInt(cur.getColumnIndex(SafetyMarkCol.MARK));
            }
        } finally {
            if (cur != null)
                cur.close();
        }
        return mark;
    }

    /**
     * Points are stored as encrypted decimal text, so `getBalance` must decrypt before parsing.
     */
    public void setBalance(String signedUrs, int points) {
        ContentValues cv = new ContentValues();
        cv.put(BalanceCol.SIGNED_URS,
             encryptContent(getBalanceKey(signedUrs)));
        cv.put(BalanceCol.POINTS, encryptContent(String.valueOf(points)));
        mDb.replace(BALANCE_TABLE, null, cv);
    }

    /**
     * Returns null when the account has no row. A stored value that does not decrypt to a number
     * makes `Integer.valueOf` throw to the caller.
     */
    public Integer getBalance(String signedUrs) {
        Integer points = null;
        String where = String.format("%s = ?", BalanceCol.SIGNED_URS);
        Cursor cur = mDb.query(true, BALANCE_TABLE, new String[] {BalanceCol.POINTS},
                where, new String[] {encryptContent(getBalanceKey(signedUrs))},
                null, null, null, null);
        try {
            if (cur != null && cur.getCount() != 0) {
                cur.moveToFirst();
                points = Integer.valueOf(decryptContent(
                        cur.getString(cur.getColumnIndex(BalanceCol.POINTS))));
            }
        } finally {
            if (cur != null)
                cur.close();
        }
        return points;
    }

    public void setWarningMsgApiConfig(
            DataStructure.Configuration.WarningMsgApiConfig config) {
        setConfig(mSecrets.getColWarningMsgApiConfig(),
                encryptContent(Utils.jsonDumps(config)));
    }

    /**
     * Any failure while reading or decrypting is logged and turned into a null result.
     */
    public String getAppSn() {
        Cursor cur = null;
        String ret = null;
        try {
            cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                    "key=?", new String[]{ mSecrets.getColAppSn() },
                    null, null, null, null);
            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                String encValue = cur.getString(colInd);
                if (encValue != null)
                    ret = decryptContentWithLaunchPattern(encValue);
            }
        } catch(Exception e) {
            Logging.logStackTrace(e);
        } finally {
            if (cur != null)
                cur.close();
        }
        return ret;
    }

    /**
     * Decrypts with the launch-pattern key. Errors are logged and give null.
     */
    public String getEkeySeed() {
        synchronized (this) {
            String ret = null;
            Cursor cur = null;
            try {
                cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                        "key=?", new String[]{mSecrets.getColEkeySeed()},
                        null, null, null, null);
                if (cur != null && cur.getCount() != 0) {
                    int colInd = cur.getColumnIndexOrThrow("value");
                    cur.moveToFirst();
                    String encValue = cur.getString(colInd);
                    if (encValue != null)
                        ret = decryptContentWithLaunchPattern(encValue);
                }
            } catch (Exception e) {
                Logging.logStackTrace(e);
            } finally {
                if (cur != null)
                    cur.close();
            }
            return ret;
        }
    }

    /**
     * Same read path as `getEkeySeed`. A null result makes `isActivated` return false.
     */
    public String getEkeySn() {
        synchronized(this) {
            String ret = null;
            Cursor cur = null;
            try {
                cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                        "key=?", new String[]{mSecrets.getColEkeySn()},
                        null, null, null, null);
                if (cur != null && cur.getCount() != 0) {
                    int colInd = cur.getColumnIndexOrThrow("value");
                    cur.moveToFirst();
                    String encValue = cur.getString(colInd);
                    if (encValue != null)
                        ret = decryptContentWithLaunchPattern(encValue);
                }
            } catch (Exception e) {
                Logging.logStackTrace(e);
            } finally {
                if (cur != null)
                    cur.close();
            }
            return ret;
        }
    }

    /**
     * Stored with the base key and decrypted with it. Null when there is no row.
     */
    public String getPrimaryUrsSignature() {
        Cursor cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                "key=?", new String[] {
                        mSecrets.getColPrimaryUrs() }, null, null, null, null);
        String ret = null;

        try {
            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                String encValue = cur.getString(colInd);
                ret = decryptContent(encValue);
            }
        } finally {
            if (cur != null)
                cur.close();
        }
        return ret;
    }

    public String getServerKeySpec() {
        Cursor cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                "key=?", new String[] {
                        mSecrets.getColServerKeySpec() }, null, null, null, null);
        String ret = null;

        try {
            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                String encValue = cur.getString(colInd);
                ret = decryptContent(encValue);
            }
        } finally {
            if (cur != null)
                cur.close();
        }
        return ret;
    }

    /**
     * Falls back to the first entry of the stored product list when no product has been selected.
     * Returns null when neither exists.
     */
    public String getProductCompat() {
        String ret = getConfigValue(mSecrets.getColSelectedProduct());
        if (ret == null) {
            ArrayList<String> products = getProducts();
            if (products!=null && products.size()>=1) {
                return products.get(0);
            }
        }
        else
            return decryptContent(ret);
        return null;
    }

    public String getProduct() {
        String ret = getConfigValue(mSecrets.getColSelectedProduct());
        if (ret == null) return null;
        else return decryptContent(ret);
    }

    /**
     * Decrypts and splits on ":". For example, "a:b" gives `[a, b]`. Returns null when no row is
     * stored.
     */
    public ArrayList<String> getProducts() {
        Cursor cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                "key=?", new String[] {mSecrets.getColGmProducts() }, null, null, null, null);
        ArrayList<String> ret = null;

        try {
            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                String encValue = cur.getString(colInd);
                ret = new ArrayList<>(Arrays.asList(decryptContent(encValue).split(PRODUCT_SEP)));
            }
        } finally {
            if (cur != null)
                cur.close();
        }

        return ret;
    }

    /**
     * Read as a raw long because both writers store an unencrypted integer. Returns null for a
     * missing row or on error.
     */
    public Long getServerTimeOffset() {
        synchronized (this) {
            Cursor cur = null;
            try {
                cur = mDb.query(true, CONFIG_TABLE, new String[] { "key", "value" },
                        "key=?", new String[] { mSecrets.getColServerTimeOffset() }, null, null, null, null);

                if (cur != null && cur.getCount() != 0) {
                    int colInd = cur.getColumnIndexOrThrow("value");
                    cur.moveToFirst();
                    return cur.getLong(colInd);
                }
            } catch (Exception e) {
                Logging.logStackTrace(e);
            } finally {
                if (cur != null)
                    cur.close();
            }
            return null;
        }
    }

    /**
     * A missing row gives 0. A value that decrypts to null or to non-numeric text makes
     * `Long.valueOf` throw `NumberFormatException`, which is caught and also gives 0.
     */
    public long getTimeRefreshed() {
        Cursor cur = mDb.query(true, CONFIG_TABLE, new String[] { "key", "value" },
                "key=?", new String[] { mSecrets.getColTr() }, null, null, null, null);
        long ret = 0L;

        try {
            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                String encValue = cur.getString(colInd);
                ret = Long.valueOf(decryptContent(encValue));
            }
        } catch (NumberFormatException e) {
            // do nothing
        } finally {
            if (cur != null)
                cur.close();
        }
        return ret;
    }

    public long getTimeRefreshedTo() {
        Cursor cur = mDb.query(true, CONFIG_TABLE, new String[] { "key", "value" },
                "key=?", new String[] { mSecrets.getColTrt() }, null, null, null, null);
        long ret = 0L;

        try {
            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                String encValue = cur.getString(colInd);
                ret = Long.valueOf(decryptContent(encValue));
            }
        } catch (NumberFormatException e) {
            // do nothing
        } finally {
            if (cur != null)
                cur.close();
        }

        return ret;
    }

    public long getTimeUsed() {
        Cursor cur = mDb.query(true, CONFIG_TABLE, new String[] { "key", "value" },
                "key=?", new String[] { mSecrets.getColTu() }, null, null, null, null);
        long ret = 0L;

        try {
            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                String encValue = cur.getString(colInd);
                ret = Long.valueOf(decryptContent(encValue));
            }
        } catch (NumberFormatException e) {
            // do nothing
        } finally {
            if (cur != null)
                cur.close();
        }

        return ret;
    }

    /**
     * Ignores the value stored by `setFeatureViewed`.
     */
    public boolean isFeatureViewed() {
        return true;
    }

    /**
     * Enabled unless "0" is stored, so a missing row counts as enabled.
     */
    public boolean isMessengerEnabled() {
        String ret = getConfigValue(mSecrets.getColMessengerEnabled());
        return !(ret!=null && "0".equals(ret));
    }

    public boolean isNotificationToolEnabled() {
        String ret = getConfigValue(mSecrets.getColNotificationToolEnabled());
        return !(ret!=null && "0".equals(ret));
    }

    public boolean isEcardProPointEnabled() {
        String ret = getConfigValue(mSecrets.getColProPointEnabled());
        return ret == null || ret.equals("1");
    }

    public boolean isScanSoundEnabled() {
        String ret = getConfigValue(mSecrets.getColScanSoundEnabled());
        return !(ret!=null && "0".equals(ret));
    }

    /**
     * Returns an empty map, never null, when nothing is stored or decryption fails. On a JSON
     * error, the entries parsed before the error are kept.
     */
    public HashMap<String, Integer> getUrsListOrder() {
        Cursor cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                "key=?", new String[] { mSecrets.getColUrsListOrder() },
                null, null, null, null);
        HashMap<String, Integer> ret = new HashMap<>();

        try {
            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                String encValue = cur.getString(colInd);
                String value = decryptContent(encValue);
                if (value == null) return ret;
                JSONObject json = new JSONObject(value);
                for (Iterator<String> iter = json.keys(); iter.hasNext();) {
                    String urs = iter.next();
                    int order = json.getInt(urs);
                    ret.put(urs, order);
                }
            }
        } catch (JSONException e) {
            Logging.e("urs list order json error");
        } finally {
            if (cur != null)
                cur.close();
        }

        return ret;
    }

    /**
     * Returns -1 when nothing is stored. A non-numeric value makes `parseLong` throw to the
     * caller.
     */
    public long getUpdateCheckTime() {
        Cursor cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                "key=?", new String[] { mSecrets.getColUpdateCheckTime() },
                null, null, null, null);

        try {
            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                return Long.parseLong(cur.getString(colInd));
            }
        } finally {
            if (cur != null)
                cur.close();
        }

        return -1;
    }

    public int getViewedUpdateVersion() {
        Cursor cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                "key=?", new String[] { mSecrets.getColUpdateViewedVersion() },
                null, null, null, null);
        // Defaults to the current app version code, so a missing or unparseable value reads as
        // "this version already viewed".
        int ret = MyInfoStore.getVersionCode();

        try {
            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                try {
                    ret = Integer.parseInt(cur.getString(colInd));
                } catch (NumberFormatException e) {
                    // do nothing
                }
            }
        } finally {
            if (cur != null)
                cur.close();
        }

        return ret;
    }

    /**
     * An empty decrypted pattern counts as no pattern, and `getEncryptionKeyWithLaunchPattern`
     * then uses the base key. Exceptions are logged and give null.
     */
    public String getLaunchPattern() {
        Cursor cur = null;
        String ret = null;
        try {
            cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                    "key=?", new String[]{ mSecrets.getColLaunchPattern() },
                    null, null, null, null);

            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                String value = decryptContent(cur.getString(colInd));
                if (value.equals(""))
                    return null;
                ret = value;
            }
        } catch (Exception e) {
            Logging.logStackTrace(e);
        } finally {
            if (cur != null)
                cur.close();
        }
        return ret;
    }

    /**
     * Counts only the failures that happened in the last 300000 ms. Because at most six times are
     * stored, reaching six means all of them are recent. For example, with now 1000000 and six
     * failures up to a latest of 900000, the delay is 900000 + 300000 − 1000000 = 200000 ms with 0
     * tries left. With four recent failures, the delay is 0 with 2 tries left.
     */
    public LaunchPatternState getNextLaunchPatternTryDelay() {
        ArrayList<Long> times = getLaunchPatternErrorTime();
        if (times == null || times.size() == 0)
            return new LaunchPatternState(0L, 6);
        long now = SystemClock.elapsedRealtime();
        // errors within the last 5 minutes count; 6 of them lock until the latest expires
        int count = 0;
        long latest = 0L;
        for (Long t : times) {
            long time = t;
            if (time + 300000L >= now) {
                count++;
                if (time > latest)
                    latest = time;
            }
        }
        if (count >= 6)
            return new LaunchPatternState(latest + 300000L - now, 0);
        return new LaunchPatternState(0L, 6 - count);
    }

    /**
     * Null when nothing is stored. Otherwise the stored text is parsed as a long.
     */
    public Long getChangeMobileNumAccomplishTime() {
        String ret = getConfigValue(
                mSecrets.getColChangeMobileNumAccomplishTime());
        if (ret == null) return null;
        else return Long.valueOf(ret);
    }

    public String getNewBlurredMobileNum() {
        String ret = getConfigValue(mSecrets.getColNewBlurredMobileNum());
        if (ret == null) return null;
        else return decryptContent(ret);
    }

    public String getNpnsToken() {
        String ret = getConfigValue(mSecrets.getColNpnsToken());
        if (ret == null) return null;
        else return decryptContent(ret);
    }

    /**
     * Only "1" counts as disabled. A missing row or an error gives false.
     */
    public boolean isOtpDisabled() {
        synchronized (this) {
            Cursor cur = null;
            try {
                cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                        "key=?", new String[]{ mSecrets.getColOtpDisabled() },
                        null, null, null, null);

                if (cur != null && cur.getCount() != 0) {
                    int colInd = cur.getColumnIndexOrThrow("value");
                    cur.moveToFirst();
                    boolean disabled = cur.getString(colInd).equals("1");
                    return disabled;
                }
            } catch(Exception e) {
                Logging.logStackTrace(e);
            } finally {
                if (cur != null)
                    cur.close();
            }
            return false;
        }
    }

    public boolean isOtpMenuHintViewed() {
        String ret = getConfigValue(mSecrets.getColOtpMenuHint());
        return ret!=null && ret.equals("1");
    }

    /**
     * Falls back to the default when nothing is stored, decryption gives null, the JSON does not
     * parse, or `getCompat()` returns null. The following config getters use the same pattern.
     */
    public DataStructure.Configuration.WarningMsgApiConfig getWarningMsgApiConfig() {
        String value = getConfigValue(mSecrets.getColWarningMsgApiConfig());
        if (value != null)
            value = decryptContent(value);
        DataStructure.Configuration.WarningMsgApiConfig config;
        if (value != null) {
            config = Utils.jsonLoads(value,
                    DataStructure.Configuration.WarningMsgApiConfig.class);
            if (config != null) {
                config = config.getCompat();
                if (config != null)
                    return config;
            }
        }
        config = DataStructure.Configuration.WarningMsgApiConfig.getDefault();
        return config;
    }

    /**
     * Same fallback chain as the warning-message config, ending in
     * `AccountAppealConfig.getDefault()`.
     */
    public DataStructure.Configuration.AccountAppealConfig getAccountAppealConfig() {
        String value = getConfigValue(mSecrets.getColAccountAppealConfig());
        if (value != null)
            value = decryptContent(value);
        DataStructure.Configuration.AccountAppealConfig config;
        if (value != null) {
            config = Utils.jsonLoads(value,
                    DataStructure.Configuration.AccountAppealConfig.class);
            if (config != null) {
                config = config.getCompat();
                if (config != null)
                    return config;
            }
        }
        config = DataStructure.Configuration.AccountAppealConfig.getDefault();
        return config;
    }

    /**
     * Same fallback chain, ending in the image-upload default.
     */
    public DataStructure.Configuration.ImageUploadApiConfig getImageUploadApiConfig() {
        String value = getConfigValue(mSecrets.getColImageUploadApiConfig());
        if (value != null)
            value = decryptContent(value);
        DataStructure.Configuration.ImageUploadApiConfig config;
        if (value != null) {
            config = Utils.jsonLoads(value,
                    DataStructure.Configuration.ImageUploadApiConfig.class);
            if (config != null) {
                config = config.getCompat();
                if (config != null)
                    return config;
            }
        }
        config = DataStructure.Configuration.ImageUploadApiConfig.getDefault();
        return config;
    }

    /**
     * Same fallback chain, ending in the download default.
     */
    public DataStructure.Configuration.WebApiDownloadConfig getWebApiDownloadConfig() {
        String value = getConfigValue(mSecrets.getColWebApiDownloadConfig());
        if (value != null)
            value = decryptContent(value);
        DataStructure.Configuration.WebApiDownloadConfig config;
        if (value != null) {
            config = Utils.jsonLoads(value,
                    DataStructure.Configuration.WebApiDownloadConfig.class);
            if (config != null) {
                config = config.getCompat();
                if (config != null)
                    return config;
            }
        }
        config = DataStructure.Configuration.WebApiDownloadConfig.getDefault();
        return config;
    }

    /**
     * Same fallback chain, ending in the external web API default.
     */
    public DataStructure.Configuration.WebApiExternalConfig getWebApiExternalConfig() {
        String value = getConfigValue(mSecrets.getColWebApiExternalConfig());
        if (value != null)
            value = decryptContent(value);
        DataStructure.Configuration.WebApiExternalConfig config;
        if (value != null) {
            config = Utils.jsonLoads(value,
                    DataStructure.Configuration.WebApiExternalConfig.class);
            if (config != null) {
                config = config.getCompat();
                if (config != null)
                    return config;
            }
        }
        config = DataStructure.Configuration.WebApiExternalConfig.getDefault();
        return config;
    }

    /**
     * Same fallback chain, ending in the package web API default.
     */
    public DataStructure.Configuration.WebApiPackageConfig getWebApiPackageConfig() {
        String value = getConfigValue(mSecrets.getColWebApiPackageConfig());
        if (value != null)
            value = decryptContent(value);
        DataStructure.Configuration.WebApiPackageConfig config;
        if (value != null) {
            config = Utils.jsonLoads(value,
                    DataStructure.Configuration.WebApiPackageConfig.class);
            if (config != null) {
                config = config.getCompat();
                if (config != null)
                    return config;
            }
        }
        config = DataStructure.Configuration.WebApiPackageConfig.getDefault();
        return config;
    }

    /**
     * Unlike the getters above, this returns null rather than a default, and passes on whatever
     * `getCompat()` returns.
     */
    public DataStructure.Configuration.OtpConfig getOtpConfig() {
        String value = getConfigValue(mSecrets.getColOtpConfig());
        if (value != null)
            value = decryptContent(value);
        if (value != null) {
            DataStructure.Configuration.OtpConfig config = Utils.jsonLoads(value,
                    DataStructure.Configuration.OtpConfig.class);
            if (config != null)
                return config.getCompat();
        }
        return null;
    }

    /**
     * Null when nothing is stored or the JSON does not parse. Otherwise returns the `getCompat()`
     * form.
     */
    public DataStructure.SafetyPageConfig getSafetyPageConfig() {
        String value = getConfigValue(mSecrets.getColSafetyPageConfig());
        if (value == null) return null;
        DataStructure.SafetyPageConfig config = Utils.jsonLoads(
                decryptContent(value), DataStructure.SafetyPageConfig.class);
        if (config == null) return null;
        else return config.getCompat();
    }

    /**
     * Reads plain JSON, since the setter does not encrypt it, and returns the `validate()` form.
     */
    public DataStructure.SplashConfig getSplashConfig() {
        DataStructure.SplashConfig result = Utils.jsonLoads(
                getConfigValue(mSecrets.getColSplashConfig()),
                DataStructure.SplashConfig.class);
        if (result == null) return null;
        else return result.validate();
    }

    public DataStructure.SplashConfig getGameCenterSplashConfig() {
        DataStructure.SplashConfig result = Utils.jsonLoads(
                getConfigValue(mSecrets.getColGameCenterSplashConfig()),
                DataStructure.SplashConfig.class);
        if (result == null) return null;
        else return result.validate();
    }

    public DataStructure.SplashConfig getQrCodeLoginAdConfig() {
        DataStructure.SplashConfig result = Utils.jsonLoads(
                getConfigValue(mSecrets.getColQrCodeLoginAdConfig()),
                DataStructure.SplashConfig.class);
        if (result == null) return null;
        else return result.validate();
    }

    /**
     * Never null. An empty list comes back when nothing is stored.
     */
    public ArrayList<String> getAlarmTypeActivityProducts() {
        return getAlarmTypeActivityProductsInternal().products;
    }

    public String getBlurredMobileNum() {
        String ret = getConfigValue(mSecrets.getColBlurredMobileNum());
        if (ret == null) return null;
        else return decryptContent(ret);
    }

    /**
     * Looks the row up by the encrypted login digest. A missing row or an empty decrypted token
     * gives null.
     */
    public String getLoginToken(String loginUrs) {
        String ret = null;
        Cursor cur = mDb.query(true, LOGIN_TABLE, LOGIN_COLUMNS,
                "key=?", new String[] { encryptContent(getUrsLoginKey(loginUrs)) },
                null, null, null, null);
        try {
            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                ret = decryptContent(cur.getString(colInd));
                if (ret == null || ret.equals(""))
                    return null;
            }
        } finally {
            if (cur != null)
                cur.close();
        }
        return ret;
    }

    /**
     * At most one row can match, because `event_id` is UNIQUE. Null when none does.
     */
    public DataStructure.EventAlarm getAlarm(String eventId) {
        DataStructure.EventAlarm alarm = null;

        Cursor cur = mDb.query(true, ALARM_TABLE, ALARM_COLUMNS,
                "event_id = ?", new String[] { eventId },
                null, null, null, null);

        try {
            if (cur != null && cur.getCount() != 0) {
                cur.moveToFirst();
                alarm = getAlarmFromCursor(cur);
            }
        } finally {
            if (cur != null)
                cur.close();
        }

        return alarm;
    }

    /**
     * Looks up by row id, the value `setAlarm` returns. Null when no row has that id.
     */
    public DataStructure.EventAlarm getAlarm(long id) {
        DataStructure.EventAlarm alarm = null;

        Cursor cur = mDb.query(true, ALARM_TABLE, ALARM_COLUMNS,
                "_id = ?", new String[] { "" + id },
                null, null, null, null);

        try {
            if (cur != null && cur.getCount() != 0) {
                cur.moveToFirst();
                alarm = getAlarmFromCursor(cur);
            }
        } finally {
            if (cur != null)
                cur.close();
        }

        return alarm;
    }

    /**
     * Builds the WHERE clause from whichever filters are non-null, adding one argument per
     * placeholder. For example, `src` "s" with a null product gives "start_time >= ? AND src = ? "
     * with arguments `[start, "s"]`. Results are sorted by start time and capped at 100 rows. The
     * list is empty, never null, when nothing matches.
     */
    public ArrayList<DataStructure.EventAlarm>
    getAlarms(String src, String product, long startTime) {
        ArrayList<DataStructure.EventAlarm> alarms;

        ArrayList<String> args = new ArrayList<>();
        String where = "start_time >= ?";
        args.add("" + startTime);
        if (src != null) {
            where += " AND src = ? ";
            args.add(src);
        }
        if (product != null) {
            where += "AND product = ?";
            args.add(product);
        }

        Cursor cur = mDb.query(true, ALARM_TABLE, ALARM_COLUMNS,
                where, args.toArray(new String[args.size()]),
                /* groupBy */ null,
                /* having */ null,
                "start_time",
                "100"
        );

        try {
            if (cur == null || cur.getCount() == 0) {
                alarms = new ArrayList<>();
            } else {
                cur.moveToFirst();
                alarms = new ArrayList<>();
                while(!cur.isAfterLast()) {
                    alarms.add(getAlarmFromCursor(cur));
                    cur.moveToNext();
                }
            }
        } finally {
            if (cur != null)
                cur.close();
        }

        return alarms;
    }

    /**
     * Matches src, msg and notification time exactly. An empty list, never null, is returned when
     * nothing matches.
     */
    public ArrayList<DataStructure.EventAlarm>
    getAlarmsMatched(String src, String msg, long notificationTime) {
        ArrayList<DataStructure.EventAlarm> matchedAlarms;
        Cursor cur = mDb.query(true, ALARM_TABLE, ALARM_COLUMNS,
                "src = ? AND msg = ? AND notification_time = ?",
                new String[] {
                        src, msg, "" + notificationTime
                },
                /* groupBy */ null,
                /* having */ null,
                /* orderBy */ null,
                /* limit */ null
        );

        try {
            if (cur == null || cur.getCount() == 0) {
                matchedAlarms = new ArrayList<>();
            } else {
                cur.moveToFirst();
                matchedAlarms = new ArrayList<>();
                while(!cur.isAfterLast()) {
                    matchedAlarms.add(getAlarmFromCursor(cur));
                    cur.moveToNext();
                }
            }
        } finally {
            if (cur != null)
                cur.close();
        }

        return matchedAlarms;
    }

    /**
     * The DISTINCT query already returns each tag once. Null tags are collected as a single
     * empty-string entry.
     */
    public ArrayList<String> getMsgTags() {
        Cursor cur = mDb.query(true, MSG_TABLE, new String[] { MsgCol.TAG },
                null, null, null, null, null, null);
        ArrayList<String> tags;

        try {
            if (cur == null || cur.getCount() == 0) {
                tags = new ArrayList<>();
            } else {
                int colInd = cur.getColumnIndexOrThrow(MsgCol.TAG);
                tags = new ArrayList<>();
                cur.moveToFirst();
                while(!cur.isAfterLast()) {
                    String tag = cur.getString(colInd);
                    if (tag == null) {
                        if (!tags.contains(""))
                            tags.add("");
                    } else
                        tags.add(tag);
                    cur.moveToNext();
                }
            }
        } finally {
            if (cur != null)
                cur.close();
        }

        return tags;
    }

    /**
     * With no row stored, the empty tag gets a built-in entry with a fixed name and icon, and any
     * other tag gives null.
     */
    public DataStructure.MsgTag getMsgTagConfig(String tag) {
        Cursor cur = mDb.query(true, MSG_TAG_CONFIG_TABLE, MSG_TAG_CONFIG_COLUMNS,
                "tag=?", new String[] { tag }, null, null, null, null);
        DataStructure.MsgTag msgTag = null;

        try {
            if (cur == null || cur.getCount() == 0) {
                if (tag.equals("")) {
                    // all msg
                    msgTag = new DataStructure.MsgTag("", "所有消息",
                            "https://service.example/static/game_icon/game_xyq.png");
                }
            } else {
                cur.moveToFirst();
                msgTag = new DataStructure.MsgTag(
                        getStringColumn(cur, MsgTagConfigCol.TAG),
                        getStringColumn(cur, MsgTagConfigCol.NAME),
                        getStringColumn(cur, MsgTagConfigCol.ICON_URL)
                );
            }
        } finally {
            if (cur != null)
                cur.close();
        }

        return msgTag;
    }

    /**
     * Returns the decrypted position, or null when nothing is stored.
     */
    public String getMsgFetchPos() {
        Cursor cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                "key=?", new String[] { mSecrets.getColMsgPos() },
                null, null, null, null);
        String msgPos = null;

        try {
            if (cur == null || cur.getCount() == 0) {
            } else {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                msgPos = decryptContent(cur.getString(colInd));
            }
        } finally {
            if (cur !=null)
                cur.close();
        }

        return msgPos;
    }

    /**
     * Returns 0 for a missing row. A value that decrypts to null or to non-numeric text also gives
     * 0, because `parseLong` then throws `NumberFormatException`, which is caught.
     */
    public long getMsgReadPos() {
        long msgPos = 0;

        Cursor cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                "key=?", new String[] { mSecrets.getColMsgReadPos() },
                null, null, null, null);

        try {
            if (cur == null || cur.getCount() == 0) {
            } else {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                try {
                    msgPos = Long.parseLong(
                            decryptContent(cur.getString(colInd)));
                } catch(NumberFormatException ignored) {
                }
            }
        } finally {
            if (cur !=null)
                cur.close();
        }

        return msgPos;
    }

    /**
     * Same as `getMsgFetchPos`, but for the viewed position key.
     */
    public String getMsgViewedPos() {
        Cursor cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                "key=?", new String[] { mSecrets.getColMsgViewedPos() },
                null, null, null, null);
        String msgPos = null;

        try {
            if (cur == null || cur.getCount() == 0) {
            } else {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                msgPos = decryptContent(cur.getString(colInd));
            }
        } finally {
            if (cur !=null)
                cur.close();
        }

        return msgPos;
    }

    /**
     * Returns null for an empty account or when there is no row, and "" when a row exists with an
     * empty recharge account. `setRechargeUrs` relies on this difference to choose between update
     * and insert.
     */
    public String getLastRechargeUrs(String loginUrs) {
        Cursor cur = null;
        String ret = null;
        if (!TextUtils.isEmpty(loginUrs)) {
            cur = mDb.query(true, RECHARGE_URS_TABLE, RECHARGE_URS_COLUMN,
                    RECHARGE_URS_COLUMNS.LOGINURS + "=?", new String[]{loginUrs}, null, null, null, null);
            try {
                if (cur != null && cur.getCount() != 0) {
                    int colInd = cur.getColumnIndexOrThrow(RECHARGE_URS_COLUMNS.RECHARGEURS);
                    cur.moveToFirst();
                    ret = cur.getString(colInd);
                    if (TextUtils.isEmpty(ret))
                        return "";
                }
            } finally {
                if (cur != null) cur.close();
            }
        }
        return ret;
    }

    /**
     * Never returns null. A missing account gives a remark with all three fields null. Columns
     * that were never set decrypt to null, because `decryptContent` passes null through.
     */
    public DataStructure.UrsRemark getUrsRemark(String signedUrs) {
        Cursor cur;
        DataStructure.UrsRemark urs;

        String where = String.format("%s = ?", UrsAliasCol.SIGNED_URS);
        cur = mDb.query(true, URS_ALIAS_TABLE,
                        null, // all
                        where, new String[] { encryptContent(getUrsAliasKey(signedUrs))},
                        null, null, null, null);

        try {
            if (cur == null || cur.getCount() == 0) {
                urs = new DataStructure.UrsRemark(null, null, null);
            } else {
                cur.moveToFirst();
                String alias = decryptContent(
                        cur.getString(cur.getColumnIndex(UrsAliasCol.ALIAS)));
                String contact = decryptContent(
                        cur.getString(cur.getColumnIndex(UrsAliasCol.CONTACT)));
                String detail = decryptContent(
                        cur.getString(cur.getColumnIndex(UrsAliasCol.DETAIL)));
                urs = new DataStructure.UrsRemark(alias, contact, detail);
            }
        } finally {
            if (cur != null)
                cur.close();
        }

        return urs;
    }

    /**
     * Only a stored "1" is true. A missing row is false.
     */
    public boolean isBindingChanged() {
        Cursor cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                "key=?", new String[] { mSecrets.getColBindingChanged() },
                null, null, null, null);

        try {
            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                return cur.getString(colInd).equals("1");
            }
        } finally {
            if (cur != null)
                cur.close();
        }

        return false;
    }

    public boolean isChangingMobileNum() {
        String r = getConfigValue(mSecrets.getColIsChangingMobileNum());
        return r!=null && r.equals("1");
    }

    /**
     * Looks up the per-package hashed key. Only "1" counts as used.
     */
    public boolean isGameLockEverUsed(String gameLockPackage) {
        Cursor cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                "key=?", new String[] {
                        getGameLockEverUsedKey(gameLockPackage)
                }, null, null, null, null);

        try {
            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                return cur.getString(colInd).equals("1");
            }
        } finally {
            if (cur != null)
                cur.close();
        }

        return false;
    }

    public boolean isNeedDebug() {
        Cursor cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                "key=?", new String[] { mSecrets.getColNeedDebug() },
                null, null, null, null);

        try {
            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                boolean need = cur.getString(colInd).equals("1");
                return need;
            }
        } finally {
            if (cur != null)
                cur.close();
        }

        return false;
    }

    /**
     * An empty or missing stored prefix falls back to a built-in default URL.
     */
    public String getAlarmUrlPrefix() {
        String ret = getConfigValue(mSecrets.getColAlarmUrlPrefix());
        if (ret == null || ret.equals(""))
            ret = "https://game-event.example/client/recent_events/";
        return ret;
    }

    public DataStructure.Configuration.EventAlarmApiConfig
    getAlarmApiConfig() {
        DataStructure.Configuration.EventAlarmApiConfig config;
        String value = getConfigValue(mSecrets.getColAlarmApiConfig());
        if (value!=null)
            value = decryptContent(value);
        if (value != null) {
            config = Utils.jsonLoads(
                    value, DataStructure.Configuration.EventAlarmApiConfig.class);
            if (config!=null) {
                config = config.getCompat();
                if (config!=null)
                    return config;
            }
        }
        config = DataStructure.Configuration.EventAlarmApiConfig.getDefault();
        return config;
    }

    /**
     * Returns null when nothing is stored for the product. Otherwise the plain JSON is parsed and
     * its `getCompat()` form returned.
     */
    public DataStructure.EventAlarmConfig getAlarmConfig(String product) {
        String value = getConfigValue(mSecrets.getColAlarmConfigPrefix()+product);
        if (value == null) return null;
        return Utils.jsonLoads(value, DataStructure.EventAlarmConfig.class).getCompat();
    }

    /**
     * Same chain as the other API configs, but it ends in null instead of a default.
     */
    public DataStructure.Configuration.LoginApiConfig
    getLoginApiConfig() {
        String value = getConfigValue(mSecrets.getColLoginApiConfig());
        if (value!=null)
            value = decryptContent(value);
        if (value != null) {
            DataStructure.Configuration.LoginApiConfig config = Utils.jsonLoads(
                    value, DataStructure.Configuration.LoginApiConfig.class);
            if (config!=null) {
                config = config.getCompat();
                if (config!=null)
                    return config;
            }
        }
        return null;
    }

    /**
     * Returns 0 when nothing is stored. A non-numeric value is logged and also gives 0.
     */
    public long getAlarmAheadTime(String type) {
        long ret = 0L;
        String valueStr = getConfigValue(mSecrets.getColAlarmAheadTimePrefix()+type);
        if (valueStr != null) {
            try {
                ret = Long.parseLong(valueStr);
            } catch (NumberFormatException e) {
                Logging.logStackTrace(e);
            }
        }
        return ret;
    }

    /**
     * Keeps only the part before the first separator and drops the MAC hex. For example,
     * "dev:0a0b" gives `devId` "dev", and a value without a separator is used whole. Null when
     * nothing is stored.
     */
    public UrsLoginDevInfo getLoginDeviceInfo() {
        Cursor cur = mDb.query(true, CONFIG_TABLE, CONFIG_COLUMNS,
                "key=?", new String[] {
                        mSecrets.getColUrsLoginDevInfo()
                }, null, null, null, null);

        UrsLoginDevInfo urs = null;

        try {
            if (cur != null && cur.getCount() != 0) {
                int colInd = cur.getColumnIndexOrThrow("value");
                cur.moveToFirst();
                String encValue = cur.getString(colInd);
                String value = decryptContent(encValue);
                urs = new UrsLoginDevInfo();
                if (value.contains(PRODUCT_SEP))
                    urs.devId = value.split(PRODUCT_SEP, 2)[0];
                else
                    urs.devId = value;
            }
        } finally {
            if (cur != null)
                cur.close();
        }

        return urs;
    }

    /**
     * Holds only the device id recovered by `getLoginDeviceInfo`.
     */
    public static final class UrsLoginDevInfo {
        public String devId;
    }

    /**
     * Pages through message ids, newest first. SQLite reads "offset,count" as "skip offset rows,
     * return count rows", so offset 20 and count 10 give the 21st to 30th newest. A null or empty
     * tag covers every tag.
     */
    public ArrayList<Long> getMsgIDs(int offset, int count, String tag) {
        String where = null;
        String[] args = null;
        if (tag != null && !tag.equals("")) {
            where = "tag = ?";
            args = new String[]{ tag };
        }
        Cursor cur = mDb.query(MSG_TABLE, new String[]{"_id"},
                where, args,
                /* groupBy */ null,
                /* having */ null,
                "time DESC",
                String.format("%d,%d", offset, count)
        );
        ArrayList<Long> ids = new ArrayList<>();

        try {
            if (cur == null || cur.getCount() == 0) {
            } else {
                int colInd = cur.getColumnIndexOrThrow("_id");
                cur.moveToFirst();
                while(!cur.isAfterLast()) {
                    ids.add(cur.getLong(colInd));
                    cur.moveToNext();
                }
            }
        } finally {
            if (cur != null)
                cur.close();
        }

        return ids;
    }

    /**
     * Unread ids for every tag, capped at 4096 through the tag overload.
     */
    public ArrayList<Long> getUnreadMsgIDs() {
        return getUnreadMsgIDs(null);
    }

    public ArrayList<Long> getUnreadMsgIDs(int count) {
        return getUnreadMsgIDs(null, count);
    }

    /**
     * A null or empty tag means every tag. The cap is 4096 ids.
     */
    public ArrayList<Long> getUnreadMsgIDs(String tag) {
        return getUnreadMsgIDs(tag, 4096);
    }

    /**
     * Unread means `state = 0`. The optional tag adds a second condition and a second argument.
     * Ids come newest first, starting at row 0, limited to `count`.
     */
    public ArrayList<Long> getUnreadMsgIDs(String tag, int count) {
        String where = null;
        ArrayList<String> _args = new ArrayList<>();
        where = MsgCol.STATE + " = ?";
        _args.add("0");
        if (tag != null && !tag.equals("")) {
            where += " AND " + MsgCol.TAG + " = ?";
            _args.add(tag);
        }
        String args[] = new String[_args.size()];
        _args.toArray(args);
        Cursor cur = mDb.query(MSG_TABLE, new String[]{"_id"},
                where, args,
                /* groupBy */ null,
                /* having */ null,
                "time DESC",
                String.format("%d,%d", 0, count)
        );
        ArrayList<Long> ids = new ArrayList<>();

        try {
            if (cur == null || cur.getCount() == 0) {
            } else {
                int colInd = cur.getColumnIndexOrThrow("_id");
                cur.moveToFirst();
                while(!cur.isAfterLast()) {
                    ids.add(cur.getLong(colInd));
                    cur.moveToNext();
                }
            }
        } finally {
            if (cur != null)
                cur.close();
        }

        return ids;
    }

    public DataStructure.Msg getMsgById(long msgId) {
        return getMsgById(msgId, false);
    }

    /**
     * The brief form queries only the basic columns and passes the same set as the filter, so
     * `getMsgFromCursor` skips the columns the cursor lacks. Position 0 moves to the single row
     * matched by id. Returns null when no message has this id.
     */
    public DataStructure.Msg getMsgById(long msgId,
                                        boolean isBrief) {
        Cursor cur = mDb.query(MSG_TABLE,
                isBrief? MSG_BASIC_COLUMNS : MSG_COLUMNS,
                "_id=?", new String[] { ""+msgId },
                null, null, null);
        DataStructure.Msg msg = null;

        try {
            if (cur != null && cur.getCount() != 0)  {
                msg = getMsgFromCursor(
                        cur, 0,
                        isBrief? MSG_BASIC_COLUMN_SET : null);
            }
        } finally {
            if (cur != null)
                cur.close();
        }
        return msg;
    }

}
