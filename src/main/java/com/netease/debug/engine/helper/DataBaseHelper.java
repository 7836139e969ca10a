/*
 * Lists the database names a debug screen can offer and opens one by path. getDBs returns four
 * fixed names, then the files in the app's databases directory whose whole name is a 32-character
 * lowercase alphanumeric id, either alone or after chat_. getDataBase refuses missing or empty
 * files.
 */
package com.netease.debug.engine.helper;

import android.database.sqlite.SQLiteDatabase;

import com.netease.gl.glbase.app.AppDirs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataBaseHelper {
    /**
     * Anchored, so the whole name must be exactly 32 characters from a-z or 0-9; the id followed
     * by -journal does not match.
     */
    public static final String UID_TAG = "^[a-z0-9]{32}$";
    //聊天数据库文件名正则表达式
    public static final String CHAT_TAG = "^chat_[a-z0-9]{32}$";

    private static final Pattern UID_TAG_PATTERN = Pattern.compile("(" + UID_TAG + ")");

    private static final Pattern CHAT_TAG_PATTERN = Pattern.compile("(" + CHAT_TAG + ")");


    public static List<String> getDBs() {
        List<String> dbs = new ArrayList<>();
        // These four names are always listed first, whether or not files for them exist.
        dbs.add("anonym");
        dbs.add("home");
        dbs.add("auth");
        dbs.add("log");

        String dbPath = AppDirs.dataDir + "/databases/";
        File dir = new File(dbPath);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    Matcher uidMatcher = UID_TAG_PATTERN.matcher(file.getName());
                    Matcher chatTagMatcher = CHAT_TAG_PATTERN.matcher(file.getName());
                    if (uidMatcher.find()) {
                        dbs.add(file.getName());
                    } else if (chatTagMatcher.find()) {
                        dbs.add(file.getName());
                    }
                }
            }
        }
        return dbs;
    }

    public static SQLiteDatabase getDataBase(String dbPath) {
        File file = new File(dbPath);
        // Zero-length files are rejected too, so openOrCreateDatabase is only reached for an
        // existing, non-empty file.
        if (!file.exists() || file.length() <= 0) {
            return null;
        }
        return SQLiteDatabase.openOrCreateDatabase(new File(dbPath), null);
    }
}
